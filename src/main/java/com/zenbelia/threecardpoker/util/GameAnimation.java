/*
 * Runs the card animations for GamePlayActivity with the nineoldandroids animator classes: dealing
 * three cards, sweeping cards to a deck corner, flipping cards face down and sliding them to the
 * middle, and nudging the top-right card. Each step is an AnimatorSet, and its end listener either
 * moves a static index on to the next View and starts the next step, or resets the index and hands
 * control back to the activity. Targets are read from gamePlayActivity.mTranslationPoint, so the
 * activity's get...TranslationPoint call must fill it before it is read. The View arrays are
 * indexed 0 to 2, so they need at least three entries.
 */
package com.zenbelia.threecardpoker.util;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.helper.Soundpool;

/**
 * Chains animations by starting the next step from onAnimationEnd. Progress lives in static
 * counters (topcardflipCounter, GamePlayActivity.cardCounter, lowerCardCounter), so two chains on
 * the same counter at once would interfere. Each chain resets its counter to 0 when done.
 */
public class GameAnimation {

	/**
	 * Counts the repeats of the nudge in translationTopRightCard. It is 0 between runs and 2 on
	 * the last move outward.
	 */
	public static int topcardflipCounter = 0;

	// animation for top right card (to show that it is flipped)
	public static void translationTopRightCard(
			final GamePlayActivity gamePlayActivity, final View view, final int i, final int j) {
		// Each call moves the view from its place (0,0) to (-i,-j) in 200 ms. Because every
		// recursive call starts from 0 again, the view jumps back and slides out once more, which
		// makes a repeated nudge.
		AnimatorSet dealCard = new AnimatorSet();
		ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX",
				0, -i);
		ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY",
				0, -j);
		dealCard.playTogether(translateX, translateY);
		dealCard.setDuration(200);
		if (dealCard != null) {
			dealCard.start();
			dealCard.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator arg0) {

				}

				@Override
				public void onAnimationRepeat(Animator arg0) {
				}

				@Override
				public void onAnimationEnd(Animator arg0) {
					// Trace from counter 0: the first end plays the sound and sets the counter to
					// 1, the second sets it to 2, and the third takes the else branch. So the view
					// moves out three times, the sound plays twice and cardAnimationCount rises by
					// 2 before the 50 ms return to (0,0).
					if (topcardflipCounter < 2) {
						if (gamePlayActivity.isSoundEnabled)
							Soundpool.playSound(6);
						topcardflipCounter++;
						gamePlayActivity.cardAnimationCount++;
						translationTopRightCard(gamePlayActivity,view, i, j);
					} else {
						AnimatorSet dealCard = new AnimatorSet();
						ObjectAnimator translateX = ObjectAnimator.ofFloat(
								view, "translationX", -i, 0);
						ObjectAnimator translateY = ObjectAnimator.ofFloat(
								view, "translationY", -j, 0);
						dealCard.playTogether(translateX, translateY);
						dealCard.setDuration(50);
						dealCard.start();
						// Resetting here lets the next call run the full three-step nudge again.
						topcardflipCounter = 0;
					}
				}

				@Override
				public void onAnimationCancel(Animator arg0) {

				}
			});
		}
	}

	// animation for distributing cards to player
	public static void translationImageView(
			final GamePlayActivity gamePlayActivity, final View[] view, final int i,
			final int j) {
		// Deals the card at GamePlayActivity.cardCounter: the card becomes visible and flies in
		// from offset (i,j) to its place while turning from -70 degrees and growing from 0.75 to
		// 1. Callers set cardCounter (normally 0) and pass the offset for that card.
		view[GamePlayActivity.cardCounter].setVisibility(View.VISIBLE);
		AnimatorSet dealCard = new AnimatorSet();

		ObjectAnimator translateX = ObjectAnimator.ofFloat(
				view[GamePlayActivity.cardCounter], "translationX", i, 0);
		ObjectAnimator translateY = ObjectAnimator.ofFloat(
				view[GamePlayActivity.cardCounter], "translationY", j, 0);
		ObjectAnimator rotate = ObjectAnimator.ofFloat(view[GamePlayActivity.cardCounter], "rotation", -70, 0);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view[GamePlayActivity.cardCounter], "scaleX", 0.75f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view[GamePlayActivity.cardCounter], "scaleY", 0.75f, 1f);
		dealCard.playTogether(translateX, translateY,rotate,scaleX,scaleY);
		dealCard.setDuration(200);
		dealCard.start();
		dealCard.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {

				// After cards 0 and 1 the chain moves on to the next card. After card 2 it ends,
				// so three cards are dealt in order.
				if (GamePlayActivity.cardCounter < 2) {
					GamePlayActivity.cardCounter++;
					// Fills mTranslationPoint for the next card. The recursive call below reads
					// it, so this line must come first.
					gamePlayActivity.getTranslationPoint(view[GamePlayActivity.cardCounter]);
					translationImageView(gamePlayActivity, view,
							gamePlayActivity.mTranslationPoint.getX(),
							gamePlayActivity.mTranslationPoint.getY());
				} else {
					// The Play and Fold buttons stay dimmed until the last card lands. Then they
					// are shown at full alpha and enabled, and the lower card labels are
					// displayed.
					GamePlayActivity.cardCounter = 0;
					ViewHelper.setAlpha(gamePlayActivity.ivPlayGame, 1f);
					gamePlayActivity.ivPlayGame.setEnabled(true);
					ViewHelper.setAlpha(gamePlayActivity.ivFold, 1f);
					gamePlayActivity.ivFold.setEnabled(true);
					gamePlayActivity.displayLowerCardsLabel();
				}

			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});
	}

	// method to translate image
	private static void finalTranslateImageView(final GamePlayActivity gamePlayActivity, final View[] view, final int i,
			final int j) {
		// Sends the card at cardCounter from its place toward (i,j) while shrinking it from 1 to
		// 0.5 and turning it from 70 to 0 degrees, which sweeps it to the top-left deck.
		AnimatorSet dealCard = new AnimatorSet();
		ObjectAnimator translateX = ObjectAnimator.ofFloat(view[GamePlayActivity.cardCounter], "translationX", 0, i);
		ObjectAnimator translateY = ObjectAnimator.ofFloat(view[GamePlayActivity.cardCounter], "translationY", 0, j);
		ObjectAnimator rotate = ObjectAnimator.ofFloat(view[GamePlayActivity.cardCounter], "rotation", 70, 0);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view[GamePlayActivity.cardCounter], "scaleX", 1f, 0.5f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view[GamePlayActivity.cardCounter], "scaleY", 1f, 0.5f);
		dealCard.playTogether(translateX, translateY,rotate,scaleX,scaleY);
		dealCard.setDuration(300);
		dealCard.start();
		dealCard.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Once a card arrives, ivTopLeftCard is shown and the moving card is hidden, so
				// the deck image stands in for the card that was swept.
				gamePlayActivity.ivTopLeftCard.setVisibility(View.VISIBLE);
				view[GamePlayActivity.cardCounter].setVisibility(View.INVISIBLE);
				if (GamePlayActivity.cardCounter < 2) {
					GamePlayActivity.cardCounter++;
					gamePlayActivity.getFinalTranslationPoint(view[GamePlayActivity.cardCounter]);
					finalTranslateImageView(gamePlayActivity, view, gamePlayActivity.mTranslationPoint.getX(),
							gamePlayActivity.mTranslationPoint.getY());
				} else {
					// After the third card the index is reset. The activity then works out the
					// flipped top card point and hides the labels.
					GamePlayActivity.cardCounter = 0;
					gamePlayActivity.getFlippedTopCardTranslationPoint();
					gamePlayActivity.hideCardLabels();
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}

		});

	}

	// translate image to lower card area
	public static void finalTranslateLowerImageView(final GamePlayActivity gamePlayActivity, final View[] view,
			final int i, final int j) {
		// Uses lowerCardCounter rather than cardCounter, so this chain keeps its own index apart
		// from the upper-card chains.
		AnimatorSet dealCard = new AnimatorSet();
		ObjectAnimator translateX = ObjectAnimator.ofFloat(view[GamePlayActivity.lowerCardCounter], "translationX", 0, i);
		ObjectAnimator translateY = ObjectAnimator.ofFloat(view[GamePlayActivity.lowerCardCounter], "translationY", 0, j);
		ObjectAnimator rotate = ObjectAnimator.ofFloat(view[GamePlayActivity.lowerCardCounter], "rotation", 70, 0);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view[GamePlayActivity.lowerCardCounter], "scaleX", 1f, 0.5f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view[GamePlayActivity.lowerCardCounter], "scaleY", 1f, 0.5f);
		dealCard.playTogether(translateX, translateY,rotate,scaleX,scaleY);
		dealCard.setDuration(300);
		dealCard.start();
		dealCard.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Same hand-off as the upper chain: the lower deck image appears and the card that
				// was moved is hidden.
				gamePlayActivity.ivTopLeftLowerCard.setVisibility(View.VISIBLE);
				view[GamePlayActivity.lowerCardCounter].setVisibility(View.INVISIBLE);
				if (GamePlayActivity.lowerCardCounter < 2) {
					GamePlayActivity.lowerCardCounter++;
					gamePlayActivity.getFinalTranslationPointLowerCards(view[GamePlayActivity.lowerCardCounter]);
					finalTranslateLowerImageView(gamePlayActivity, view, gamePlayActivity.mTranslationPoint.getX(),
							gamePlayActivity.mTranslationPoint.getY());
				} else {
					GamePlayActivity.lowerCardCounter = 0;
					// This fills mTranslationPoint, which translateTopleftLowerCard reads as soon
					// as it starts, so the order of these two calls matters.
					gamePlayActivity.getFlippedLowerCardTranslationPoint();
					GameAnimation.translateTopleftLowerCard(gamePlayActivity);
				}
				// Runs after every card, not only the last one, so the repeat-bet and clear
				// controls appear once the first lower card lands.
				gamePlayActivity.repeatBetView.setVisibility(View.VISIBLE);
				gamePlayActivity.setIvClearLastVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

	}

	// move top left lower card to the flipped card position
	public static void translateTopleftLowerCard(final GamePlayActivity gamePlayActivity) {
		// Slides ivTopLeftLowerCard from its place to mTranslationPoint over 500 ms, then hides
		// it.
		AnimatorSet dealCard = new AnimatorSet();
		ObjectAnimator translateX = ObjectAnimator.ofFloat(gamePlayActivity.ivTopLeftLowerCard, "translationX", 0,
				gamePlayActivity.mTranslationPoint.getX());
		ObjectAnimator translateY = ObjectAnimator.ofFloat(gamePlayActivity.ivTopLeftLowerCard, "translationY", 0,
				gamePlayActivity.mTranslationPoint.getY());
		dealCard.playTogether(translateX, translateY);
		dealCard.setDuration(500);
		dealCard.start();
		dealCard.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				gamePlayActivity.ivTopLeftLowerCard.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});
	}

	// flip the card face down, then move it to the middle
	public static void foldCardForFinalDeck(final GamePlayActivity gamePlayActivity, final View view,
			final int translatePointX, final int translatePointY,final int callFrom) {
		AnimatorSet dealCard = new AnimatorSet();
		// Turns the card 180 degrees around its vertical axis over 300 ms. The drawable is swapped
		// at 150 ms, halfway through, when the card is edge-on.
		ObjectAnimator rotateX = ObjectAnimator.ofFloat(view, "rotationY", 0, -180);
		dealCard.playTogether(rotateX);
		// swap the card image halfway through the flip
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				((ImageView) view).setImageDrawable(gamePlayActivity.getResources().getDrawable(R.drawable.leftsidefirstshowcard));			}
		}, 150);
		dealCard.setDuration(300);
		dealCard.start();
		dealCard.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// The move to the middle starts only after the flip has finished, and it keeps the
				// same target and callFrom.
				GameAnimation.translateCardToMid(gamePlayActivity,view, translatePointX, translatePointY,callFrom);
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

	}

	// to translate card from top to the middle of play,dealer and pair plus
	// card hand
	public static void translateCardToMid(final GamePlayActivity gamePlayActivity, final View view, int translatePointX,
			int translatePointY , final int callFrom) {
		AnimatorSet dealCard = new AnimatorSet();
		// Moves the card to the target point while shrinking it from 1 to 0.7 over 300 ms.
		ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", 0, translatePointX);
		ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", 0, translatePointY);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.7f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.7f);
		dealCard.playTogether(translateX, translateY, scaleX, scaleY);
		dealCard.setDuration(300);
		dealCard.start();
		dealCard.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Hiding the view and clearing every transform, including the -180 rotationY left
				// by foldCardForFinalDeck, returns the view to its resting state so it can be
				// animated again.
				view.setVisibility(View.INVISIBLE);
				ViewHelper.setTranslationX(view, 0);
				ViewHelper.setTranslationY(view, 0);
				ViewHelper.setScaleX(view, 1f);
				ViewHelper.setScaleY(view, 1f);
				ViewHelper.setRotation(view, 0);
				ViewHelper.setRotationX(view, 0);
				ViewHelper.setRotationY(view, 0);
				// cardCounter counts finished calls rather than driving a recursion, because each
				// card here is started by its own call. For example, starting from 0, the first
				// end sets it to 1 and the second sets it to 2, which triggers the deck step and
				// resets it to 0.
				GamePlayActivity.cardCounter++;
				if (GamePlayActivity.cardCounter == 2) {
					View finalCardView = null;
					// callFrom 1 means the top cards and callFrom 2 the lower cards. Each case
					// fills mTranslationPoint before translateCardToDeck reads it. With any other
					// value, finalCardView stays null.
					if(callFrom == 1){
						gamePlayActivity.getFlippedTopCardTranslationPoint();
						finalCardView = gamePlayActivity.ivTopLeftCard;
					} else 	if(callFrom == 2){
						gamePlayActivity.getFlippedLowerCardTranslationPoint();
						finalCardView = gamePlayActivity.ivTopLeftLowerCard;
					}
					translateCardToDeck(gamePlayActivity,finalCardView ,callFrom);
					GamePlayActivity.cardCounter = 0;
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

	}

	// to translate card to top after transition
	public static void translateCardToDeck(final GamePlayActivity gamePlayActivity, final View finalCardView,final int callFrom) {
		// Shows the deck card, slides it to mTranslationPoint, and then hides it and clears its
		// translation so it is back at its place for the next round.
		finalCardView.setVisibility(View.VISIBLE);
		AnimatorSet dealCard = new AnimatorSet();
		ObjectAnimator translateX = ObjectAnimator.ofFloat(finalCardView, "translationX", 0,
				gamePlayActivity.mTranslationPoint.getX());
		ObjectAnimator translateY = ObjectAnimator.ofFloat(finalCardView, "translationY", 0,
				gamePlayActivity.mTranslationPoint.getY());
		dealCard.playTogether(translateX, translateY);
		dealCard.setDuration(300);
		dealCard.start();
		dealCard.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				finalCardView.setVisibility(View.INVISIBLE);
				ViewHelper.setTranslationX(finalCardView, 0);
				ViewHelper.setTranslationY(finalCardView, 0);
				
				// Only the lower-card flow (callFrom 2) turns the repeat-bet and clear controls
				// back on and makes table change clickable again.
				if(callFrom == 2){
					gamePlayActivity.repeatBetView.setVisibility(View.VISIBLE);
					gamePlayActivity.setIvClearLastVisibility(View.VISIBLE);
					gamePlayActivity.ivChangeTable.setClickable(true);
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}
		});

	}

	// move card back from the given offset to its place while rotating it
	public static void getFlippedCardTranslation2(GamePlayActivity gamePlayActivity, final View view, int i, int j) {
		// Returns the view from offset (i,j) to its place while turning it from 70 to 0 degrees
		// over 2 s. No listener is attached, so nothing follows it in a chain.
		AnimatorSet dealCard = new AnimatorSet();
		ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", i, 0);
		ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", j, 0);
		ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 70, 0);
		dealCard.playTogether(translateX, translateY, rotate);
		dealCard.setDuration(2000);
		dealCard.start();
	}

	// tilt image view around the X axis and back
	public static void rotateImageView(GamePlayActivity gamePlayActivity, final View view) {
		AnimatorSet dealCard = new AnimatorSet();
		// The three values make one motion: the view tilts to -60 degrees around the X axis and
		// back to 0 within the same 2 s.
		ObjectAnimator rotateX = ObjectAnimator.ofFloat(view, "rotationX", 0, -60, 0);
		dealCard.playTogether(rotateX);
		dealCard.setDuration(2000);
		dealCard.start();
	}

}
