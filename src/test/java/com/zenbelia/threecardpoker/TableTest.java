/*
 * Plays the table as a player would and checks the labels, chip boxes, popups and stored
 * SharedPreferences that each tap leaves. A deal is made repeatable by putting a seeded Random, or
 * one whose nextInt always returns bound - 1, into activity.randomGenerator before the deal tap.
 * Popups are dialog fragments found by tag, and their buttons are clicked by id. Some tests pause,
 * stop or destroy the table and start it again to show that the balance, the counts and any bets
 * left on the table come back from storage. Chip values depend on the table: on table 1 the 50
 * chip bets 50, on table 3 the 5 chip bets 500.
 */
package com.zenbelia.threecardpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.zenbelia.threecardpoker.helper.Soundpool;
import com.zenbelia.threecardpoker.popups.GetChipsDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Random;

/**
 * The table's jobs, tapped as a player taps them. Deals are made with a seeded Random so the hands
 * are known: seed 770 gives the player a pair of 8's against the dealer's Jack high, seed 103 Ace
 * high against a pair of 7's, seed 114 a flush against the dealer's 3, 6, 7, who doesn't qualify,
 * and seed 21 the player a flush.
 */
public class TableTest extends GameTestBase {

	/**
	 * Each chip placed is a child view of the bet box, so this counts chips, not their value.
	 */
	private int chipsIn(int boxId) {
		return ((ViewGroup) activity.findViewById(boxId)).getChildCount();
	}

	private boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private DialogFragment popup(String tag) {
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * idle() after the click lets its follow-up, such as closing the popup, happen before the next
	 * check.
	 */
	private void tapIn(String tag, int id) {
		popup(tag).getView().findViewById(id).performClick();
		idle();
	}

	/** An ante of 50 on table 1, dealt with the given seed. */
	private void anteAndDeal(int seed) {
		// Set before the deal tap, since the deal draws its cards from this generator.
		activity.randomGenerator = new Random(seed);
		tap(GamePlayActivity.ID_IV_CHIP50);
		tap(GamePlayActivity.ID_IV_DEAL);
	}

	@Test
	public void newInstallStartsWithBalancePlaceYourBetsAndMusic() throws Exception {
		start();
		assertEquals("$1,000", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		assertEquals("Place your Bets!", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		// The music player is a private static field of Soundpool, read by reflection with a null
		// target; pausing the table has to release it, which the shadow reports as END.
		Field music = Soundpool.class.getDeclaredField("bgPlayer");
		music.setAccessible(true);
		MediaPlayer player = (MediaPlayer) music.get(null);
		assertTrue(player.isPlaying());
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		controller.resume();
	}

	@Test
	public void anteChipsStackInTheAnteBoxUpToTheTableLimit() {
		start();
		tap(GamePlayActivity.ID_IV_CHIP50);
		tap(GamePlayActivity.ID_IV_CHIP1);
		assertEquals(2, chipsIn(GamePlayActivity.ID_RL_BET_CHIP_ANTE));
		// 50 + 1 = 51 in the ante box leaves 1000 - 51 = 949.
		assertEquals("$51", text(GamePlayActivity.ID_TV_CHIPVALUEBOX1));
		assertEquals("$949", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		assertTrue(shown(GamePlayActivity.ID_IV_DEAL) && shown(GamePlayActivity.ID_IV_CLEAR_ALLBETS));
		// Adding 100 to the 51 is refused as over the table limit, and nothing more is taken from
		// the balance.
		tap(GamePlayActivity.ID_IV_CHIP100);
		assertEquals("You Have Reached Table Limit", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		assertEquals("$949", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void anteOverHalfTheBalanceIsRefused() {
		// With 150, an ante of 100 is more than half of it (75), so the bet is refused and the
		// balance stays 150.
		prefs().edit().putLong("balance", 150).commit();
		start();
		tap(GamePlayActivity.ID_IV_CHIP100);
		assertEquals("Insufficient Balance For This Bet", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		assertEquals("$150", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void pairPlusBetThenClearAllRefundsEveryBet() {
		start();
		tap(GamePlayActivity.ID_IV_CHIP50);
		tap(GamePlayActivity.ID_IV_PAIR);
		// The pair tap just before sends this 5 to the pair-plus box: 1000 - 50 - 5 = 945.
		tap(GamePlayActivity.ID_IV_CHIP5);
		assertEquals(1, chipsIn(GamePlayActivity.ID_RL_BET_CHIP_PAIR));
		assertEquals("$5", text(GamePlayActivity.ID_TV_CHIPVALUEBOXPAIR));
		assertEquals("$945", text(GamePlayActivity.ID_TV_CURRENTBALANCE));

		// Clear-all returns both the 50 and the 5 to the shown and the stored balance.
		tap(GamePlayActivity.ID_IV_CLEAR_ALLBETS);
		assertEquals("$1,000", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		assertEquals(1000, prefs().getLong("balance", 0));
		assertEquals(0, chipsIn(GamePlayActivity.ID_RL_BET_CHIP_ANTE) + chipsIn(GamePlayActivity.ID_RL_BET_CHIP_PAIR));
		assertEquals("Place your Bets!", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
	}

	@Test
	public void dealShowsThePlayersCardsAndHand() {
		start();
		anteAndDeal(770);
		// Card views use ids counted up from a base, three each; those from ID_IV_CARDS show after
		// the deal, while those from ID_IV_CARDS_PLAYER stay hidden until the hand is settled.
		for (int i = 0; i < 3; i++) {
			assertTrue(shown(GamePlayActivity.ID_IV_CARDS + i));
			assertFalse(shown(GamePlayActivity.ID_IV_CARDS_PLAYER + i));
		}
		assertEquals("Pair of 8's", text(GamePlayActivity.ID_TV_LOWERCARDLABEL));
		assertTrue(shown(GamePlayActivity.ID_IV_PLAYGAME) && shown(GamePlayActivity.ID_IV_FOLD));

		// Drawing the last card left each time deals the player Q, K and A of diamonds.
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		tap(GamePlayActivity.ID_IV_CLEAR_LAST);
		// Overriding nextInt makes every draw take the last index, so this deal does not depend on
		// any seed.
		activity.randomGenerator = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		tap(GamePlayActivity.ID_IV_CHIP50);
		tap(GamePlayActivity.ID_IV_DEAL);
		assertEquals("Straight Flush", text(GamePlayActivity.ID_TV_LOWERCARDLABEL));
	}

	@Test
	public void pairPlusAloneIsSettledWithoutPlay() {
		start();
		// The pair box is chosen before the chip and there is no ante, so the deal settles the
		// hand at once with no play step.
		activity.randomGenerator = new Random(21);
		tap(GamePlayActivity.ID_IV_PAIR);
		tap(GamePlayActivity.ID_IV_CHIP50);
		tap(GamePlayActivity.ID_IV_DEAL);
		assertTrue(shown(GamePlayActivity.ID_IV_CARDS_PLAYER));
		assertEquals("Flush", text(GamePlayActivity.ID_TV_LOWERCARDLABEL));
		assertEquals("You win $250", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		// 1000 - 50 + 250 = 1200: the $250 win is added after the 50 bet was taken.
		assertEquals(1200, prefs().getLong("balance", 0));
		assertEquals(1, prefs().getInt("flush", 0));
		// Destroying the table and starting it again shows the balance is read back from storage.
		controller.pause().stop().destroy();
		start();
		assertEquals("$1,200", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void playWinsPaysAnteAndPlayAndCountsTheHand() {
		start();
		anteAndDeal(770);
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		assertEquals(1, chipsIn(GamePlayActivity.ID_RL_BET_CHIP_PLAY));
		assertTrue(shown(GamePlayActivity.ID_IV_CARDS_PLAYER));
		assertEquals("Jack is High", text(GamePlayActivity.ID_TV_UPPERCARDLABEL));
		// Ante 50 and play 50 put 100 on the table; the $200 win turns 900 into 1100.
		assertEquals("You win $200", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		assertEquals("$1,100", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		assertTrue(chipsIn(GamePlayActivity.ID_RL_RLWINNINGCHIPS) > 0);
		assertEquals(1100, prefs().getLong("balance", 0));
		// One hand adds to the win count, to the count for its hand type and to the games-played
		// count.
		assertEquals(1, prefs().getInt("playerwin", 0));
		assertEquals(1, prefs().getInt("pair", 0));
		assertEquals(1, prefs().getInt("game_played", 0));
	}

	@Test
	public void playLosesToTheDealer() {
		start();
		anteAndDeal(103);
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		assertEquals("Dealer wins", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		// Both the ante and the play are lost: 1000 - 50 - 50 = 900.
		assertEquals(900, prefs().getLong("balance", 0));
		assertEquals(1, prefs().getInt("dealerwin", 0));
	}

	@Test
	public void handsOfEqualRankAreDecidedByTheirCards() {
		start();
		anteAndDeal(111389); // King-high straight against the dealer's A-2-3, the lowest
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		assertEquals("Straight", text(GamePlayActivity.ID_TV_UPPERCARDLABEL));
		assertEquals("You win $250", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));

		tap(GamePlayActivity.ID_IV_CLEAR_LAST);
		anteAndDeal(20881); // 8, 8, 10 against the dealer's 5, 8, 8
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		assertEquals("You win $200", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		// 1000 - 100 + 250 = 1150 after the straight, then 1150 - 100 + 200 = 1250 after the pair.
		assertEquals(1250, prefs().getLong("balance", 0));
	}

	@Test
	public void dealerWhoDoesNotQualifyPaysTheAnte() {
		start();
		anteAndDeal(114);
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		assertEquals("Dealer Doesn't Qualify", text(GamePlayActivity.ID_TV_UPPERCARDLABEL));
		assertEquals("You win $150", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		// 1000 - 100 staked + 150 won = 1050.
		assertEquals(1050, prefs().getLong("balance", 0));
	}

	@Test
	public void foldAsksFirstThenFoldsAtOnceOnceTheBoxIsTicked() {
		start();
		anteAndDeal(770);
		tap(GamePlayActivity.ID_IV_FOLD);
		assertNotNull(popup("showFoldPopup"));
		tapIn("showFoldPopup", 3); // don't ask again
		tapIn("showFoldPopup", 2); // yes
		assertEquals("You folded", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		// A fold loses only the 50 ante: 1000 - 50 = 950.
		assertEquals(950, prefs().getLong("balance", 0));
		// The ticked box is stored as isfold, which is why the second fold below skips the popup.
		assertTrue(prefs().getBoolean("isfold", false));

		tap(GamePlayActivity.ID_IV_CLEAR_LAST);
		anteAndDeal(103);
		tap(GamePlayActivity.ID_IV_FOLD);
		assertNull(popup("showFoldPopup"));
		assertEquals("You folded", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		// The second fold costs another 50, 950 - 50 = 900, with no popup.
		assertEquals(900, prefs().getLong("balance", 0));
	}

	@Test
	public void nextHandCollectsTheCardsAndRebetPlacesTheLastBetsAgain() {
		start();
		anteAndDeal(770);
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		tap(GamePlayActivity.ID_IV_CLEAR_LAST);
		for (int i = 0; i < 3; i++) {
			assertFalse(shown(GamePlayActivity.ID_IV_CARDS + i) || shown(GamePlayActivity.ID_IV_CARDS_PLAYER + i));
		}
		assertFalse(shown(GamePlayActivity.ID_TV_LOWERCARDLABEL) || shown(GamePlayActivity.ID_TV_UPPERCARDLABEL));
		assertEquals(0, chipsIn(GamePlayActivity.ID_RL_BET_CHIP_ANTE) + chipsIn(GamePlayActivity.ID_RL_BET_CHIP_PLAY));
		assertTrue(shown(GamePlayActivity.ID_IV_REPEATBET));

		// The rebet places the last 50 ante again: the 1100 left after the win less 50 is 1050.
		tap(GamePlayActivity.ID_IV_REPEATBET);
		assertEquals("$50", text(GamePlayActivity.ID_TV_CHIPVALUEBOX1));
		assertEquals(1, chipsIn(GamePlayActivity.ID_RL_BET_CHIP_ANTE));
		assertEquals("$1,050", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void rebetBeyondTheBalanceIsRefused() {
		prefs().edit().putLong("balance", 150).commit();
		start();
		anteAndDeal(103);
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		tap(GamePlayActivity.ID_IV_CLEAR_LAST);
		tap(GamePlayActivity.ID_IV_REPEATBET);
		// Losing the 100 staked leaves 150 - 100 = 50, and the refused rebet leaves those 50
		// untouched.
		assertEquals("Insufficient Balance To Rebet", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		assertEquals("$50", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void changeTableRefundsBetsAndChangesChipsWhileBigTablesStayLocked() {
		start();
		tap(GamePlayActivity.ID_IV_CHIP50);
		tap(GamePlayActivity.ID_IV_CHANGETABLE);
		// Opening the table change returns the 50 ante at once, back to 1000.
		assertEquals("$1,000", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		// Table 4 is still locked at this balance, so picking it leaves table_number at 1; picking
		// table 3 works and closes the popup.
		tapIn("showchangetable", 4);
		assertEquals(1, prefs().getInt("table_number", 1));
		tapIn("showchangetable", 3);
		assertEquals(3, prefs().getInt("table_number", 1));
		assertNull(popup("showchangetable"));
		// On table 3 the 5 chip bets 500, leaving 1000 - 500 = 500.
		tap(GamePlayActivity.ID_IV_CHIP5);
		assertEquals("$500", text(GamePlayActivity.ID_TV_CHIPVALUEBOX1));
		assertEquals("$500", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void betsRefundedByAChangeOfTableAreNotPaidOnTheNextWin() {
		start();
		tap(GamePlayActivity.ID_IV_CHIP50);
		tap(GamePlayActivity.ID_IV_CHANGETABLE);
		tapIn("showchangetable", 1);
		anteAndDeal(770);
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		assertEquals("You win $200", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		// The refunded 50 is not counted again: the new ante and play of 50 each give 1000 - 100 +
		// 200 = 1100.
		assertEquals(1100, prefs().getLong("balance", 0));
	}

	@Test
	public void aMillionUnlocksTableFourWhoseChipsTakeWhatTheyBet() {
		// At 2,000,000 table 4 can be picked; its 50 chip bets 1,000,000 and leaves 1,000,000, and
		// the bet box shows the amount without digit grouping, unlike the balance.
		prefs().edit().putLong("balance", 2000000).commit();
		start();
		tap(GamePlayActivity.ID_IV_CHANGETABLE);
		tapIn("showchangetable", 4);
		assertEquals(4, prefs().getInt("table_number", 1));
		tap(GamePlayActivity.ID_IV_CHIP50);
		assertEquals("$1000000", text(GamePlayActivity.ID_TV_CHIPVALUEBOX1));
		assertEquals("$1,000,000", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void changeTableScreenOpensTheStoreAndTheMenu() {
		start();
		tap(GamePlayActivity.ID_IV_CHANGETABLE);
		tapIn("showchangetable", 12);
		assertEquals(GetChipsDialog.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tapIn("showchangetable", 13);
		assertNotNull(popup("showmenu"));
	}

	@Test
	public void menuSwitchesAreSaved() {
		start();
		tap(GamePlayActivity.ID_IV_MENU);
		tapIn("showmenu", 1);
		tapIn("showmenu", 6);
		tapIn("showmenu", 3);
		tapIn("showmenu", 9);
		// Each switch is read back from SharedPreferences rather than from the views, to show it
		// was saved.
		assertFalse(prefs().getBoolean("is_sound_enabled", true));
		assertFalse(prefs().getBoolean("is_music_enabled", true));
		assertFalse(prefs().getBoolean("is_notifcation_enable", true));
		assertTrue(prefs().getBoolean("isfold", false));
		tapIn("showmenu", 10);
		assertNull(popup("showmenu"));
	}

	@Test
	public void statisticsShowTheCountedHands() {
		prefs().edit().putInt("playerwin", 3).putInt("dealerwin", 4).putInt("flush", 2).putInt("pair", 5).commit();
		start();
		tap(GamePlayActivity.ID_IV_MENU);
		tapIn("showmenu", 2);
		View board = popup("showstatistics").getView();
		// The first value is 3 + 4 = 7 and the second is the player's 3; counts not set show 0,
		// and the flush 2 and pair 5 come last, in TextViews with ids 1 to 7.
		String[] expected = { "7", "3", "0", "0", "0", "2", "5" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], ((android.widget.TextView) board.findViewById(i + 1)).getText().toString());
		}
		// findViewById(2) would find the second value first, so the back button is reached as the
		// last child of the board's first child.
		ViewGroup screen = (ViewGroup) ((ViewGroup) board).getChildAt(0);
		screen.getChildAt(screen.getChildCount() - 1).performClick(); // back, which shares id 2
		idle();
		assertNull(popup("showstatistics"));
	}

	@Test
	public void chipAtNoBalanceOpensTheInsufficientBalancePopup() {
		prefs().edit().putLong("balance", 0).commit();
		start();
		tap(GamePlayActivity.ID_IV_CHIP1);
		// At zero balance a chip tap opens this popup instead of betting; button 1003 starts the
		// store and closes the popup, and 1002 only closes it.
		tapIn("InsufficientBalancePopup", 1003);
		assertEquals(GetChipsDialog.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(popup("InsufficientBalancePopup"));
		tap(GamePlayActivity.ID_IV_CHIP1);
		tapIn("InsufficientBalancePopup", 1002);
		assertNull(popup("InsufficientBalancePopup"));
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi") // wider than the popup, which is centred
	public void hourlyBonusAddsAHundredAndCountsDown() throws InterruptedException {
		start();
		tap(GamePlayActivity.ID_IV_BONUS);
		View ok = popup("showCollectBonusPopup").getView().findViewById(0);
		View art = ((ViewGroup) ok.getParent()).getChildAt(0);
		// The ok button must sit 798/846 of the art's width from the art's left edge, within 1 px;
		// art 846 px wide at left 0 puts it at 798.
		assertEquals(art.getLeft() + art.getWidth() * 798 / 846, ok.getLeft(), 1);
		assertEquals("$1,100", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		assertEquals(1100, prefs().getLong("balance", 0));
		Thread.sleep(1500);
		idle();
		// Waiting 1.5 s lets the timer tick; any last digit is accepted, so a little timing drift
		// does not fail the check.
		assertTrue(text(GamePlayActivity.ID_TV_BONUS).startsWith("01:00:0"));
		tap(GamePlayActivity.ID_IV_BONUS);
		// A second tap inside the countdown adds nothing, so the stored balance stays 1100.
		assertEquals(1100, prefs().getLong("balance", 0));
	}

	@Test
	public void betsLeftWhenTheGameIsKilledComeBackOnce() {
		start();
		tap(GamePlayActivity.ID_IV_CHIP100);
		controller.pause().stop();
		// The 100 was never cleared before the stop, so on restart it is back in the balance at
		// $1,000.
		start();
		assertEquals("$1,000", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		tap(GamePlayActivity.ID_IV_CHIP100);
		// A second 100 is placed and cleared by hand; the restart after that must not add the
		// earlier 100 again, so $1,000 shows once more.
		controller.pause().resume();
		tap(GamePlayActivity.ID_IV_CLEAR_ALLBETS);
		controller.pause().stop();
		start();
		assertEquals("$1,000", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void betsLeftWhenTheGameIsClosedComeBackOnce() {
		start();
		tap(GamePlayActivity.ID_IV_CHIP100);
		// Destroying as well as stopping still brings the bet back at the next start.
		controller.pause().stop().destroy();
		start();
		assertEquals("$1,000", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void backMovesTheGameAwayAndKeepsTheHand() {
		start();
		tap(GamePlayActivity.ID_IV_CHIP100);
		activity.onBackPressed();
		// Back leaves the activity running, so the 100 stays in the ante box.
		assertFalse(activity.isFinishing());
		assertEquals("$100", text(GamePlayActivity.ID_TV_CHIPVALUEBOX1));
	}
}
