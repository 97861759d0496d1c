package com.zenbelia.threecardpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.zenbelia.threecardpoker.popups.GetChipsDialog;

import org.junit.Test;

import java.util.Random;

/**
 * The table's jobs, tapped as a player taps them: bets, deal, play, fold, next hand, rebet.
 */
public class TableTest extends GameTestBase {

	private int chipsIn(int boxId) {
		return ((ViewGroup) activity.findViewById(boxId)).getChildCount();
	}

	private boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private DialogFragment popup(String tag) {
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	private void tapIn(String tag, int id) {
		popup(tag).getView().findViewById(id).performClick();
		idle();
	}

	@Test
	public void newInstallStartsWithBalanceAndPlaceYourBets() {
		start();
		assertEquals("$1,000", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		assertEquals("Place your Bets!", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
	}

	@Test
	public void anteChipsStackInTheAnteBoxAndLeaveTheBalance() {
		start();
		tap(GamePlayActivity.ID_IV_CHIP50);
		tap(GamePlayActivity.ID_IV_CHIP1);
		assertEquals(2, chipsIn(GamePlayActivity.ID_RL_BET_CHIP_ANTE));
		assertEquals("$51", text(GamePlayActivity.ID_TV_CHIPVALUEBOX1));
		assertEquals("$949", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		assertTrue(shown(GamePlayActivity.ID_IV_DEAL) && shown(GamePlayActivity.ID_IV_CLEAR_ALLBETS));
		tap(GamePlayActivity.ID_IV_CHIP100);
		assertEquals("You Have Reached Table Limit", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		assertEquals("$949", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}

	@Test
	public void anteOverHalfTheBalanceIsRefused() {
		prefs().edit().putLong("balance", 150).commit();
		start();
		tap(GamePlayActivity.ID_IV_CHIP100);
		assertEquals("Insufficient Balance For This Bet", text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		assertEquals("$150", text(GamePlayActivity.ID_TV_CURRENTBALANCE));
	}
}
