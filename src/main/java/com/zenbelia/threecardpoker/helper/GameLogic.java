/*
 * Scores each three-card hand into a rank code and three ordered card values, then decides the
 * round between the lower hand (the player's) and the upper hand (the dealer's). gameActivityLogic
 * must be called with id 1 before id 2. The first call stores the player's values in the shared
 * CardProperties singleton and plays its sound. The second stores the dealer's values, runs
 * compareCards and passes the result to the activity's chip and pair-bet payouts. Flags, pair
 * values, sums and the latest suiteKind are instance fields shared by both calls and the
 * comparison, and refreshValues clears only the flags and dealerWin.
 */
package com.zenbelia.threecardpoker.helper;

import android.content.SharedPreferences;

import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.models.CardProperties;
import com.zenbelia.threecardpoker.models.CardProvider;
import com.zenbelia.threecardpoker.popups.GameStatisticsPopup;

import java.util.Arrays;

public class GameLogic {
	/**
	 * Singleton holding both seats' values; it is fetched again on every scoring call, and
	 * compareCards reads both seats from it.
	 */
	CardProperties cardProperties;
	public static GameStatisticsPopup gameStatisticsPopup;
	/**
	 * winCondition ranks the last scored hand: 100 straight flush, 90 three of a kind, 80
	 * straight, 70 flush, 60 pair, or the top card value 2 to 14 for a high card, so any value
	 * below 15 means no made hand. suiteKind is a per-seat code for the same category (lower 1, 2,
	 * 3, 11, 10; upper 11, 22, 33, 111, 100; 12 for a high card on either seat) that drives
	 * sounds, dealer captions and payouts.
	 */
	int gameStatistics = 0, winCondition = 0, firstMax, secoundMax, thirdMax,
			suiteKind, dealerSuiteKind, pairOfValueLowerCard,
			pairOfValueUpperCard, sumOfLowerCards, sumOfUpperCards;
	/**
	 * Category flags are only set true while scoring and are cleared by refreshValues, so a flag
	 * set for the lower hand is still set while the upper hand is scored and compared.
	 */
	boolean straightFlush, threeOfKind, straight, flush, pair, dealerWin,
			playerWinOnPair;

	/* container of game obj values */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;

	public void gameActivityLogic(GamePlayActivity gamePlayActivity,
			int[] cardArray, int id, int[] cardType) {
		int firstCard = 0, secoundCard = 0, thirdCard = 0;
		int fistCardSuite, secoundCardSuite, thirdCardSuite;
		cardProperties = CardProperties.getInstance();
		gameStatisticsPopup = new GameStatisticsPopup();

		// Sorts the caller's array ascending in place so the highest card comes last; suits are
		// read by their original position, which is enough because only their equality is tested.
		Arrays.sort(cardArray);
		thirdCardSuite = cardType[2];
		secoundCardSuite = cardType[1];
		fistCardSuite = cardType[0];

		// The loop ends on the three highest entries, so a three-card hand becomes firstCard <=
		// secoundCard <= thirdCard; with fewer than three entries all three stay 0.
		for (int i = 2; i < cardArray.length; i++) {
			thirdCard = cardArray[i];
			secoundCard = cardArray[i - 1];
			firstCard = cardArray[i - 2];
		}
		// In A-2-3 the ace plays low, so the hand ranks as 1-2-3, the lowest run.
		if (thirdCard == 14 && secoundCard == 3 && firstCard == 2) {
			thirdCard = 3;
			secoundCard = 2;
			firstCard = 1;
		}

		// Sums are kept per seat for tie-breaks in compareCards, e.g. 8-8-13 sums to 29 and 5-8-8
		// to 21.
		if (id == 1)
			// lower card sum
			sumOfLowerCards = thirdCard + secoundCard + firstCard;

		if (id == 2)
			// for upper card sum
			sumOfUpperCards = thirdCard + secoundCard + firstCard;

		/* for straight flush */
		if (((thirdCard - secoundCard == 1) && (secoundCard - firstCard == 1)
				&& (thirdCardSuite == secoundCardSuite) && (secoundCardSuite == fistCardSuite))
				|| ((thirdCard == 14) && (secoundCard == 3) && (firstCard == 2)
						&& (thirdCardSuite == secoundCardSuite) && (secoundCardSuite == fistCardSuite))) {
			// A run in one suit, A-2-3 included as 1-2-3. The else-if order
			// sets precedence, so a flush (70) is only tested after the straight (80).
			straightFlush = true;
			winCondition = 100;
			if (id == 1) {
				suiteKind = 1;
			} else {
				suiteKind = 11;
			}
			firstMax = firstCard;
			secoundMax = secoundCard;
			thirdMax = firstCard;
			gamePlayActivity.showTextViewText("Straight Flush", id);

		}
		/* for three cards of kind */
		else if ((thirdCard == secoundCard) && (secoundCard == firstCard)) {
			threeOfKind = true;
			winCondition = 90;
			if (id == 1)
				suiteKind = 2;
			else
				suiteKind = 22;
			firstMax = thirdCard;
			secoundMax = secoundCard;
			thirdMax = firstCard;
			gamePlayActivity.showTextViewText("Three of a kind", id);
		}

		/* for straight cards */
		else if (((thirdCard - secoundCard) == 1 && (secoundCard - firstCard) == 1)
				|| ((thirdCard == 14) && (secoundCard == 3)
						&& (firstCard == 2) && (!threeOfKind) && (!straightFlush))) {
			straight = true;
			winCondition = 80;
			if (id == 1)
				suiteKind = 3;
			else
				suiteKind = 33;
			firstMax = thirdCard;
			secoundMax = secoundCard;
			thirdMax = firstCard;
			gamePlayActivity.showTextViewText("Straight", id);
		}

		/* for flush cards */
		else if ((thirdCardSuite == secoundCardSuite)
				&& (secoundCardSuite == fistCardSuite)) {
			flush = true;
			winCondition = 70;
			if (id == 1)
				suiteKind = 11;
			else
				suiteKind = 111;
			firstMax = thirdCard;
			secoundMax = secoundCard;
			thirdMax = firstCard;
			gamePlayActivity.showTextViewText("Flush", id);
		}
		/* for pair */
		else if ((((thirdCard - secoundCard) == 0) && ((secoundCard - firstCard) != 0))
				|| (((secoundCard - firstCard) == 0) && ((thirdCard
						- secoundCard) != 0))
				|| (((thirdCard - firstCard) == 0) && ((thirdCard - secoundCard) != 0))
				&& (!flush) && (!threeOfKind) && (!straightFlush)
				&& (!straight)) {
			// Reached when two adjacent sorted cards match but not all three; since && binds
			// tighter than ||, the trailing flag checks in the condition apply only to its last
			// alternative.
			pair = true;
			firstMax = thirdCard;
			secoundMax = secoundCard;
			thirdMax = firstCard;
			winCondition = 60;

			if (id == 1) {
				suiteKind = 10;

				// On sorted cards the pair is either the top two or the bottom two: 5-9-9 gives
				// firstMax == secoundMax, pair 9, while 5-5-9 gives secoundMax == thirdMax, pair
				// 5. Each pair value keeps its number until a pair is scored again for that seat.
				if ((firstMax == secoundMax) || (firstMax == thirdMax))
					pairOfValueLowerCard = firstMax;
				else if (secoundMax == thirdMax)
					pairOfValueLowerCard = thirdMax;
				gamePlayActivity.showTextViewPair("Pair of ",
						pairOfValueLowerCard, id);
			} else {

				suiteKind = 100;
				if ((firstMax == secoundMax) || (firstMax == thirdMax))
					pairOfValueUpperCard = firstMax;
				else if (secoundMax == thirdMax)
					pairOfValueUpperCard = thirdMax;
				gamePlayActivity.showTextViewPair("Pair of ",
						pairOfValueUpperCard, id);

			}

		} else {
			// The high-card caption is shown only for the player hand and only while the
			// activity's firstDisplayText is true; cardName is indexed by value minus 2, so a 2
			// maps to index 0 and an ace (14) to 12.
			if (id == 1 && gamePlayActivity.firstDisplayText == true) {
				gamePlayActivity.showTextViewText(CardProvider.cardName[thirdCard - 2]
						+ " is high", id);
				gamePlayActivity.firstDisplayText = false;
			}
			// The top card value becomes the rank code, e.g. K-9-4 scores 13, below a pair's 60.
			winCondition = thirdCard;
			// 12 marks a high card for either hand, so no earlier hand's code is left over.
			suiteKind = 12;
			firstMax = thirdCard;
			secoundMax = secoundCard;
			thirdMax = firstCard;

		}

		/* Setting value for comparison and audio and visual */
		if (id == 1) { /* when it is lower cards */

			// Player values must be stored before the id 2 call, because the dealer call runs
			// compareCards on both seats.
			cardProperties.setLowerCardWinCondition(winCondition);
			cardProperties.setLowerCardfirstMax(firstMax);
			cardProperties.setLowerCardsecoundMax(secoundMax);
			cardProperties.setLowerCardthirdMax(thirdMax);

			soundForSpecialCases(gamePlayActivity, suiteKind, id);
			// Set after the sound, so soundForSpecialCases plays the player's sound only on the
			// first call until the activity clears this flag.
			gamePlayActivity.isSoundForLowerCardPerformed = true;
			// Both activity fields get the player's code; the dealer call later passes one of them
			// to manageChips.
			gamePlayActivity.suiteKindPair = suiteKind;
			gamePlayActivity.suiteKindUser = suiteKind;

		} else {/* when it is upper cards */

			cardProperties.setUpperCardWinCondition(winCondition);
			cardProperties.setUpperCardfirstMax(firstMax);
			cardProperties.setUpperCardsecoundMax(secoundMax);
			cardProperties.setUpperCardthirdMax(thirdMax);

			// compareCards runs only after the dealer values are stored and sets dealerWin, which
			// the payout calls below read.
			compareCards(gamePlayActivity);

			// Payout follows which bets are non-zero: only the main bid pays through manageChips,
			// only the pair bid through calculatePairValue, and any other case, both set or both
			// zero, calls both.
			if (gamePlayActivity.bidVal != 0 && gamePlayActivity.bidValPair == 0)
				gamePlayActivity.manageChips(gamePlayActivity.dealerQualify,
						dealerWin, gamePlayActivity.suiteKindUser);
			else if (gamePlayActivity.bidVal == 0
					&& gamePlayActivity.bidValPair != 0)
				gamePlayActivity.calculatePairValue(dealerWin, suiteKind);
			else {
				gamePlayActivity.manageChips(gamePlayActivity.dealerQualify,
						dealerWin, gamePlayActivity.suiteKindPair);
				gamePlayActivity.calculatePairValue(dealerWin, suiteKind);
			}

			soundForSpecialCases(gamePlayActivity, suiteKind, id);
			gamePlayActivity.isSoundForUpperCardPerformed = true;

		}

	}

	/**
	 * Decides the round from the two stored seats and sets dealerWin, the activity's gamePush and
	 * playerWinOnPair, and the result text. It needs both gameActivityLogic calls first and also
	 * reads the pair values, sums, flags and suiteKind left in this object.
	 */
	public void compareCards(GamePlayActivity gamePlayActivity) {
		boolean playerWinCondition = false;
		// With a pair bid placed, the pair-bet result is found first so later text can be held
		// back when it has won.
		if (gamePlayActivity.bidValPair != 0) {
			playerWinCondition = compareCardsForPairVal();
			gamePlayActivity.playerWinOnPair = playerWinCondition;
		}

		// Equal rank codes with no pair on either side and no pair-bet win are settled card by
		// card from the top.
		if ((cardProperties.getLowerCardWinCondition() == cardProperties
				.getUpperCardWinCondition())
				&& (pairOfValueLowerCard == pairOfValueUpperCard)
				&& (pairOfValueLowerCard == 0 && pairOfValueUpperCard == 0)
				&& (!playerWinCondition)) {
			if (cardProperties.getLowerCardfirstMax() > cardProperties
					.getUpperCardfirstMax()) {
				dealerWin = false;
			} else if (cardProperties.getLowerCardfirstMax() < cardProperties
					.getUpperCardfirstMax()) {
				dealerWin = true;
			} else if (cardProperties.getLowerCardfirstMax() == cardProperties
					.getUpperCardfirstMax()) {
				if (cardProperties.getLowerCardsecoundMax() > cardProperties
						.getUpperCardsecoundMax()) {
					dealerWin = false;
				} else if (cardProperties.getLowerCardsecoundMax() < cardProperties
						.getUpperCardsecoundMax()) {
					dealerWin = true;
				} else if (cardProperties.getLowerCardsecoundMax() == cardProperties
						.getUpperCardsecoundMax()) {
					if (cardProperties.getLowerCardthirdMax() < cardProperties
							.getUpperCardthirdMax()) {
						dealerWin = false;
					} else if (cardProperties.getLowerCardthirdMax() > cardProperties
							.getUpperCardthirdMax()) {
						dealerWin = true;
					} else {// push
						// A push here does not return, so the chain below still runs.
						gamePlayActivity.gamePush = true;
						gamePlayActivity.gamePushOnSameAllValues();

					}

				}

			}

		}

		// displaySpecialTextOnCards is the left operand, so its dealer caption is shown on every
		// call; the dealer fails to qualify only with no special upper code and a top card below
		// 11, e.g. 10-7-3.
		if (!(displaySpecialTextOnCards(gamePlayActivity))
				&& cardProperties.getUpperCardfirstMax() < 11) {
			gamePlayActivity.showTextViewText("Dealer Doesn't Qualify", 2);
			gamePlayActivity.dealerQualify = false;
			dealerWin = false;
		} else if (cardProperties.getLowerCardWinCondition() > cardProperties
				.getUpperCardWinCondition()) {// user
			// win
			if (cardProperties.getUpperCardWinCondition() < 15)
				gamePlayActivity
						.showOnComparisonCardValues(CardProvider.cardName[cardProperties
								.getUpperCardfirstMax() - 2] + " is High");
			// A higher player code wins outright; when the dealer code is below 15 the dealer's
			// top card is shown as its caption.
			gamePlayActivity.showTextViewText("You win", 3);
			dealerWin = false;
		} else if (cardProperties.getLowerCardWinCondition() < cardProperties
				.getUpperCardWinCondition()) { // dealer
			// win
			dealerWin = true;
			if (cardProperties.getUpperCardWinCondition() < 15)
				gamePlayActivity
						.showOnComparisonCardValues(CardProvider.cardName[cardProperties
								.getUpperCardfirstMax() - 2] + " is High");
			// The dealer-win text is skipped when the pair bet has already won for the player.
			if (!playerWinCondition)
				gamePlayActivity.showTextViewText("Dealer wins", 3);
		} else if (cardProperties.getLowerCardWinCondition() < 15
				&& cardProperties.getUpperCardWinCondition() < 15
				&& cardProperties.getLowerCardWinCondition() == cardProperties
						.getUpperCardWinCondition()) {
			// Both seats hold a high card with the same top value, so values are compared from the
			// top down: K-9-4 against K-9-2 ties on 13 and 9, and the player wins on 4 over 2.
			if (cardProperties.getLowerCardfirstMax() > cardProperties
					.getUpperCardfirstMax()) { // User wins
				gamePlayActivity
						.showOnComparisonCardValues(CardProvider.cardName[cardProperties
								.getUpperCardfirstMax() - 2] + " is High");
				gamePlayActivity.showTextViewText("You win", 3);
				dealerWin = false;
			} else if (cardProperties.getLowerCardfirstMax() < cardProperties
					.getUpperCardfirstMax()) {// Dealer wins
				gamePlayActivity
						.showOnComparisonCardValues(CardProvider.cardName[cardProperties
								.getUpperCardfirstMax() - 2] + " is High");
				gamePlayActivity.showTextViewText("Dealer Wins", 3);
				dealerWin = true;
			} else if (cardProperties.getLowerCardsecoundMax() > cardProperties
					.getUpperCardsecoundMax()) {// When first max same and user
												// secound max is high
				gamePlayActivity.showOnComparisonCardValues(CardProvider.cardName[cardProperties
						.getUpperCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getUpperCardsecoundMax() - 2] + " is high");
				gamePlayActivity.showTextViewText(CardProvider.cardName[cardProperties
						.getLowerCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getLowerCardsecoundMax() - 2] + " is High", 1);
				gamePlayActivity.showTextViewText("You win", 3);
				dealerWin = false;
			} else if (cardProperties.getLowerCardsecoundMax() < cardProperties
					.getUpperCardsecoundMax()) {
				gamePlayActivity.showOnComparisonCardValues(CardProvider.cardName[cardProperties
						.getUpperCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getUpperCardsecoundMax() - 2] + " is High");
				gamePlayActivity.showTextViewText(CardProvider.cardName[cardProperties
						.getLowerCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getLowerCardsecoundMax() - 2] + " is High", 1);
				gamePlayActivity.showTextViewText("Dealer wins", 3);
				dealerWin = true;
			} else if (cardProperties.getLowerCardthirdMax() > cardProperties
					.getUpperCardthirdMax()) {// when second max same and user
												// third max high
				gamePlayActivity.showOnComparisonCardValues(CardProvider.cardName[cardProperties
						.getUpperCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getUpperCardsecoundMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getUpperCardthirdMax() - 2] + " is high");
				gamePlayActivity.showTextViewText(CardProvider.cardName[cardProperties
						.getLowerCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getLowerCardsecoundMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getLowerCardthirdMax() - 2] + " is High", 1);
				gamePlayActivity.showTextViewText("You win", 3);
				dealerWin = false;
			} else if (cardProperties.getLowerCardthirdMax() < cardProperties
					.getUpperCardthirdMax()) {
				gamePlayActivity.showOnComparisonCardValues(CardProvider.cardName[cardProperties
						.getUpperCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getUpperCardsecoundMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getUpperCardthirdMax() - 2] + " is High");
				gamePlayActivity.showTextViewText(CardProvider.cardName[cardProperties
						.getLowerCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getLowerCardsecoundMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getLowerCardthirdMax() - 2] + " is High", 1);
				dealerWin = true;
			} else {
				// Equal values in all three positions end as a push.
				gamePlayActivity.showOnComparisonCardValues(CardProvider.cardName[cardProperties
						.getUpperCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getUpperCardsecoundMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getUpperCardthirdMax() - 2] + " is High");
				gamePlayActivity.showTextViewText(CardProvider.cardName[cardProperties
						.getLowerCardfirstMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getLowerCardsecoundMax() - 2]
						+ ","
						+ CardProvider.cardName[cardProperties
								.getLowerCardthirdMax() - 2] + " is High", 1);
				dealerWin = false;

				gamePlayActivity.gamePush = true;
				gamePlayActivity.gamePushOnSameAllValues();
			}
		} else if (cardProperties.getLowerCardWinCondition() == cardProperties
				.getUpperCardWinCondition()) {
			// Both seats hold the same made-hand category.
			if (cardProperties.getLowerCardWinCondition() > 14
					&& cardProperties.getUpperCardWinCondition() > 14) {// both
																		// have
																		// same
				// same conditions
				if (pairOfValueLowerCard != 0 && pairOfValueUpperCard != 0
						&& !flush && !threeOfKind && !straightFlush
						&& !straight) {// when
					// workign
					// on
					// pair
					// case
					if (pairOfValueLowerCard == pairOfValueUpperCard
							&& sumOfLowerCards == sumOfUpperCards) {
						// Same pair and same sum means the third card matches too, e.g. 8-8-5
						// against 5-8-8, so the round is a push.
						gamePlayActivity.gamePush = true;
						gamePlayActivity.gamePushOnSameAllValues();
						if (!playerWinCondition)
							gamePlayActivity.showTextViewText("Push", 3);
						dealerWin = false;
					} else if (pairOfValueLowerCard == pairOfValueUpperCard) {
						// Equal pairs are decided by the third card, the only card the sums differ by.
						dealerWin = sumOfLowerCards < sumOfUpperCards;
					} else if (pairOfValueLowerCard < pairOfValueUpperCard
							&& !playerWinCondition) {
						// A higher dealer pair goes to the dealer whether or not the pair bet has
						// won.
						dealerWin = true;
					} else if (pairOfValueLowerCard > pairOfValueUpperCard) {
						dealerWin = false;
					} else if (pairOfValueLowerCard < pairOfValueUpperCard
							&& playerWinCondition) {
						dealerWin = true;
					}

				} else if (cardProperties.getLowerCardWinCondition() == cardProperties
						.getUpperCardWinCondition()) {
					// For other equal categories the sums decide, e.g. straights 4-5-6 (15)
					// against 7-8-9 (24) go to the dealer; when the player's sum is not lower and
					// no flush is set, dealerWin keeps its earlier value.
					if (sumOfLowerCards < sumOfUpperCards && !pair && !flush) {
						dealerWin = true;
					} else if ((cardProperties.getLowerCardWinCondition() == cardProperties
							.getUpperCardWinCondition())
							&& (flush)
							&& (!pair)) {
						// Flushes are compared on the top card, then the middle card, then the
						// sum, which by then differs only by the low card: A-10-4 (28) against
						// A-10-7 (31) goes to the dealer.
						if (cardProperties.getLowerCardfirstMax() > cardProperties
								.getUpperCardfirstMax()) {
							dealerWin = false;
						} else if (cardProperties.getLowerCardfirstMax() < cardProperties
								.getUpperCardfirstMax()) {
							dealerWin = true;
						} else if (cardProperties.getLowerCardsecoundMax() < cardProperties
								.getUpperCardsecoundMax()) {
							dealerWin = true;
						} else if (cardProperties.getLowerCardsecoundMax() > cardProperties
								.getUpperCardsecoundMax()) {
							dealerWin = false;
						} else if (sumOfLowerCards < sumOfUpperCards) {
							dealerWin = true;
						} else {
							dealerWin = false;
						}
					}
				}
			}
		}
	}

	/* Performing sound effects */
	public void soundForSpecialCases(GamePlayActivity gamePlayActivity,
			int suiteKind, int labelid) {
		// Plays only while the seat's performed flag is still false and sound is enabled; codes
		// with no case, such as 1, 2 and 12, play nothing.
		if (labelid == 1) {
			if (!gamePlayActivity.isSoundForLowerCardPerformed && gamePlayActivity.isSoundEnabled) {
				switch (suiteKind) {
				case 3:
					/* Straight */
					Soundpool.playSound(13);
					break;
				case 11:
					/* Flush */
					Soundpool.playSound(14);
					break;
				case 10:
					/* Pair */
					Soundpool.playSound(16);
				}
			}

		} else {
			if (!gamePlayActivity.isSoundForUpperCardPerformed && gamePlayActivity.isSoundEnabled) {
				switch (suiteKind) {
				// Code 11 means flush on the player seat but straight flush on this seat, and this
				// sound also needs winCondition to still be 100.
				case 11:
					/* Straight Flush */
					if (winCondition == 100) {
						Soundpool.playSound(18);
					}
					break;
				case 22:
					/* Three of Kind */
					Soundpool.playSound(20);
					break;
				case 33:
					/* Straight */
					Soundpool.playSound(19);
					break;
				case 100:
					/* Dealer Pair */
					Soundpool.playSound(20);
					break;
				case 111:
					/* Flush */
					Soundpool.playSound(21);
				}
			}
		}
	}

	/* this method will display text on opponents cards on gameplay */
	public boolean displaySpecialTextOnCards(GamePlayActivity gamePlayActivity) {
		// Every special dealer code except 100 also shows its caption on label 2.
		boolean visibility = true;
		// Reads the suiteKind field left by the latest call, so from compareCards it reflects the
		// upper hand. Returns false when no special upper code is set.
		if (suiteKind == 11) {
			gamePlayActivity.showTextViewText("Straight Flush", 2);
		} else if (suiteKind == 22) {
			gamePlayActivity.showTextViewText("Three of Kind", 2);
		} else if (suiteKind == 100) {
			// dealer pair counts as special without extra text
		} else if (suiteKind == 111) {
			gamePlayActivity.showTextViewText("Flush", 2);
		} else if (suiteKind == 33) {
			gamePlayActivity.showTextViewText("Straight", 2);
		} else {
			visibility = false;
		}

		return visibility;

	}

	/**
	 * True when the player's rank code is above 14, that is any pair or better; the dealer hand is
	 * not consulted.
	 */
	public boolean compareCardsForPairVal() {
		boolean playerWinCondition = false;
		if (cardProperties.getLowerCardWinCondition() > 14) {
			playerWinCondition = true;
		}
		return playerWinCondition;
	}

	/**
	 * Call before scoring a new round, because each scoring branch only ever sets its flag true.
	 * Rank codes and sums are rewritten by the next scoring calls, while pair values change only
	 * when a pair is scored.
	 */
	public void refreshValues() {
		flush = false;
		straight = false;
		straightFlush = false;
		pair = false;
		threeOfKind = false;
		dealerWin = false;
	}

}
