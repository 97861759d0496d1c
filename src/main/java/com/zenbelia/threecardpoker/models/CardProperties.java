/*
 * Holds shared state for two card sets, named upper and lower. For each set it keeps a card array,
 * a card type array, a win condition and a first, second and third maximum, plus one card value
 * shared by both. getInstance lazily creates one instance, so every caller reads and writes the
 * same fields. The accessors are plain reads and writes with no validation.
 */
package com.zenbelia.threecardpoker.models;

public class CardProperties {
	private int cardValue;
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static CardProperties ref = null;
	/**
	 * The array fields start null and the int fields start at 0 until a setter runs.
	 */
	private int[] UpperCardArray;
	private int[] LowerCardArray;
	private int[] cardTypeLower;
	private int[] cardTypeUpper;
	private int UpperCardWinCondition;
	private int LowerCardWinCondition;
	private int LowerCardfirstMax;
	private int LowerCardsecoundMax;
	private int LowerCardthirdMax;
	private int UpperCardfirstMax;
	private int UpperCardsecoundMax;
	private int UpperCardthirdMax;

	public static CardProperties getInstance() {
		if (ref == null) {
			ref = new CardProperties();
		}
		return ref;
	}

	public int[] getUpperCardArray() {
		return UpperCardArray;
	}

	/**
	 * Stores the caller's array reference, not a copy, so later changes to that array show through
	 * getUpperCardArray; the other array setters work the same way.
	 */
	public void setUpperCardArray(int[] upperCardArray) {
		this.UpperCardArray = upperCardArray;
	}

	public void setLowerCardArray(int[] lowerCardArray) {
		this.LowerCardArray = lowerCardArray;
	}

	public int[] getLowerCardArray() {
		return LowerCardArray;
	}

	public int getCardValue() {
		return cardValue;
	}

	public void setCardValue(int cardValue) {
		this.cardValue = cardValue;
	}

	public int[] getCardTypeLower() {
		return cardTypeLower;
	}

	public void setCardTypeLower(int[] cardTypeLower) {
		this.cardTypeLower = cardTypeLower;
	}

	public int[] getCardTypeUpper() {
		return cardTypeUpper;
	}

	public void setCardTypeUpper(int[] cardTypeUpper) {
		this.cardTypeUpper = cardTypeUpper;
	}

	public int getUpperCardWinCondition() {
		return UpperCardWinCondition;
	}

	public void setUpperCardWinCondition(int upperCardWinCondition) {
		this.UpperCardWinCondition = upperCardWinCondition;
	}

	public int getLowerCardWinCondition() {
		return LowerCardWinCondition;
	}

	public void setLowerCardWinCondition(int lowerCardWinCondition) {
		this.LowerCardWinCondition = lowerCardWinCondition;
	}

	public int getLowerCardfirstMax() {
		return LowerCardfirstMax;
	}

	public void setLowerCardfirstMax(int lowerCardfirstMax) {
		this.LowerCardfirstMax = lowerCardfirstMax;
	}

	public int getLowerCardsecoundMax() {
		return LowerCardsecoundMax;
	}

	public void setLowerCardsecoundMax(int lowerCardsecoundMax) {
		LowerCardsecoundMax = lowerCardsecoundMax;
	}

	public int getLowerCardthirdMax() {
		return LowerCardthirdMax;
	}

	public void setLowerCardthirdMax(int lowerCardthirdMax) {
		LowerCardthirdMax = lowerCardthirdMax;
	}

	public int getUpperCardfirstMax() {
		return UpperCardfirstMax;
	}

	public void setUpperCardfirstMax(int upperCardfirstMax) {
		UpperCardfirstMax = upperCardfirstMax;
	}

	public int getUpperCardsecoundMax() {
		return UpperCardsecoundMax;
	}

	public void setUpperCardsecoundMax(int upperCardsecoundMax) {
		UpperCardsecoundMax = upperCardsecoundMax;
	}

	public int getUpperCardthirdMax() {
		return UpperCardthirdMax;
	}

	public void setUpperCardthirdMax(int upperCardthirdMax) {
		UpperCardthirdMax = upperCardthirdMax;
	}
}
