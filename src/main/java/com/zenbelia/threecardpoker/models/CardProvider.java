/*
 * Holds three parallel tables for the 52-card deck: the image of each deck position, its rank
 * value, and a name looked up by that value. A position p lies in suit p / 13 + 1 and has value p
 * % 13 + 2, so code that shuffles or deals can work on positions alone and read image, value and
 * name from them.
 */
package com.zenbelia.threecardpoker.models;

import com.zenbelia.threecardpoker.R;

/**
 * The 52 cards in deck order. Positions 0-12, 13-25, 26-38 and 39-51 are suits 1 to 4 (spades,
 * hearts, clubs, diamonds), each from two to ace.
 */
public class CardProvider {

	/**
	 * Images are listed thirteen per suit in rank order, which keeps each index aligned with
	 * cardValue; reordering one array without the others would pair images with the wrong ranks.
	 * For example, position 30 falls in the third block (30 / 13 = 2) as its fifth card, has value
	 * cardValue[30] = 6, and is named cardName[6 - 2] = "6".
	 */
	public static final int[] cardDeck = {
			R.drawable.cardblackheart_two, R.drawable.cardblackheart_three, R.drawable.cardblackheart_four, R.drawable.cardblackheart_five, R.drawable.cardblackheart_six,
			R.drawable.cardblackheart_seven, R.drawable.cardblackheart_eight, R.drawable.cardblackheart_nine, R.drawable.cardblackheart_ten, R.drawable.cardblackheart_jack,
			R.drawable.cardblackheart_queen, R.drawable.cardblackheart_king, R.drawable.cardblackheart_ace,
			R.drawable.cardredheart_two, R.drawable.cardredheart_three, R.drawable.cardredheart_four, R.drawable.cardredheart_five, R.drawable.cardredheart_six,
			R.drawable.cardredheart_seven, R.drawable.cardredheart_eight, R.drawable.cardredheart_nine, R.drawable.cardredheart_ten, R.drawable.cardredheart_jack,
			R.drawable.cardredheart_queen, R.drawable.cardredheart_king, R.drawable.cardredheart_ace,
			R.drawable.cardblackcherry_two, R.drawable.cardblackcherry_three, R.drawable.cardblackcherry_four, R.drawable.cardblackcherry_five, R.drawable.cardblackcherry_six,
			R.drawable.cardblackcherry_seven, R.drawable.cardblackcherry_eight, R.drawable.cardblackcherry_nine, R.drawable.cardblackcherry_ten, R.drawable.cardblackcherry_jack,
			R.drawable.cardblackcherry_queen, R.drawable.cardblackcherry_king, R.drawable.cardblackcherry_ace,
			R.drawable.cardreddiamond_two, R.drawable.cardreddiamond_three, R.drawable.cardreddiamond_four, R.drawable.cardreddiamond_five, R.drawable.cardreddiamond_six,
			R.drawable.cardreddiamond_seven, R.drawable.cardreddiamond_eight, R.drawable.cardreddiamond_nine, R.drawable.cardreddiamond_ten, R.drawable.cardreddiamond_jack,
			R.drawable.cardreddiamond_queen, R.drawable.cardreddiamond_king, R.drawable.cardreddiamond_ace };

	/**
	 * Value of each deck position, 2 to 14 with the ace 14, as GameLogic ranks them.
	 */
	public static final int[] cardValue = {
			2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
			2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
			2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
			2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };

	/**
	 * Names indexed by value - 2.
	 */
	public static final String[] cardName = { "2", "3", "4", "5", "6", "7", "8", "9", "10",
			"Jack", "Queen", "King", "Ace" };
}
