/*
 * Drives the game's side screens from the running table: the chips store, which the table starts
 * as its own GetChipsDialog activity, and the help popup and more-apps activity, both reached from
 * the menu dialog fragment tagged showmenu. Each test starts the table and taps. Any activity it
 * starts is then built from the recorded intent, so that activity's own clicks can be checked. The
 * store test turns on BillingService's private static paid flag by reflection and turns it off in
 * a finally block, because a static flag left on would carry into later tests.
 */
package com.zenbelia.threecardpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.billing.standin.BillingService;
import com.zenbelia.threecardpoker.popups.GetChipsDialog;
import com.zenbelia.threecardpoker.popups.HelpPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

/**
 * The chips store, the instructions and "more apps", each opened as the player opens it.
 */
public class ScreensTest extends GameTestBase {

	@Test
	public void chipsStoreAddsAPackOnlyWhenPaid() throws Exception {
		start();
		tap(9);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GetChipsDialog.class.getName(), intent.getComponent().getClassName());
		controller.pause(); // the table pauses while the store is in front
		// The balance is read before buying so the paid check can expect exactly before + 4000;
		// for example 1000 before gives 5000 after.
		long before = prefs().getLong("balance", 1000);
		GetChipsDialog store = Robolectric.buildActivity(GetChipsDialog.class, intent).setup().get();

		store.findViewById(2).performClick(); // the 4,000 chips pack
		assertEquals(before, prefs().getLong("balance", 1000));
		assertEquals(store.getString(R.string.getchips_not_paid), ShadowToast.getTextOfLatestToast());
		assertFalse(store.isFinishing());

		Field paid = BillingService.class.getDeclaredField("paid");
		paid.setAccessible(true);
		// A null target works here because paid is a static field.
		paid.setBoolean(null, true);
		try {
			store.findViewById(2).performClick();
		} finally {
			paid.setBoolean(null, false);
		}
		assertEquals(before + 4000, prefs().getLong("balance", 1000));
		assertTrue(store.isFinishing());
		// The label is checked only after resume, using the same grouping pattern, so 5000 is
		// expected to read $5,000.
		controller.resume();
		assertEquals("$" + new DecimalFormat("##,###,###").format(before + 4000),
				activity.tvDollarAmount.getText().toString());
	}

	@Test
	public void helpShowsAndItsBackFreesTheInstructionsButton() {
		start();
		tap(10);
		DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("showmenu");
		menu.getView().findViewById(8).performClick();
		idle();
		// Help is shown under the same showmenu tag the menu used, so after idle() the fragment
		// under that tag is expected to be the HelpPopup.
		DialogFragment help = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("showmenu");
		assertTrue(help instanceof HelpPopup);
		assertTrue(help.getDialog().isShowing());
		// While help shows, the table's instructions button takes no clicks, and closing help has
		// to give them back.
		assertFalse(activity.ivInstructions.isClickable());

		help.getView().findViewById(2).performClick();
		idle();
		assertFalse(help.isAdded());
		assertTrue(activity.ivInstructions.isClickable());
	}

	@Test
	public void moreAppsOpensTheMakersStorePage() {
		start();
		tap(10);
		DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("showmenu");
		menu.getView().findViewById(4).performClick();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreAppsActivity.class.getName(), intent.getComponent().getClassName());

		MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup().get();
		// Setting up MoreAppsActivity is enough for it to start the store intent and finish
		// itself, so both can be checked at once.
		Intent store = shadowOf(moreApps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:YOUR_PUBLISHER_NAME", store.getDataString());
		assertTrue(moreApps.isFinishing());
	}
}
