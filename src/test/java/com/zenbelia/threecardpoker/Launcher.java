/*
 * Starts the table and replays the tap ids from the taps property against whatever dialog or
 * activity is on top. It follows the activities the game starts inside its own package. At the end
 * it saves screenshots and prints the table's texts, the texts of any other screen or dialog, and
 * the last toast.
 */
package com.zenbelia.threecardpoker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the game in its host and plays the taps given as -Dtaps=5,15,18 (view ids, in order):
 * a tap goes to the open dialog when one shows, else to the screen on top. Then it saves
 * target/screen.png (and target/dialog.png when a dialog is open) and prints the texts shown.
 * It does the host's part only; the game does the rest.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends GameTestBase {

	@Test
	public void run() throws IOException {
		Activity screen = start();
		String taps = System.getProperty("taps", "");
		for (String tap : taps.split(",")) {
			// With no property set, the default "" splits into one empty entry, which is skipped
			// here, so the run only renders the starting table.
			if (tap.trim().isEmpty()) {
				continue;
			}
			int id = Integer.parseInt(tap.trim());
			Dialog dialog = openDialog();
			View root = dialog != null ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
			View view = root.findViewById(id);
			if (view == null) {
				System.out.println("No view with id " + id + " on the screen");
				continue;
			}
			view.performClick();
			idle();
			Intent started = shadowOf(screen).getNextStartedActivity();
			if (started != null) {
				System.out.println("Started: " + started);
				// An intent naming a component in this package is built and becomes the new
				// screen. One without a component, such as a plain ACTION_VIEW of an address, is
				// only printed.
				if (started.getComponent() != null && started.getComponent().getPackageName().equals(screen.getPackageName())) {
					screen = Robolectric.buildActivity(classOf(started), started).setup().get();
					idle();
				}
			}
			// A second screen that has finished itself, such as the chips store after a purchase,
			// hands back to the table. Pausing and resuming the table's controller runs its
			// onResume, where the saved balance is read again.
			if (screen.isFinishing() && screen != activity) {
				screen = activity;
				controller.pause().resume();
				idle();
			}
		}
		save(screen.getWindow().getDecorView(), "target/screen.png");
		// These four texts always come from the table activity, whatever screen is on top.
		System.out.println("Balance: " + text(GamePlayActivity.ID_TV_CURRENTBALANCE));
		System.out.println("Message: " + text(GamePlayActivity.ID_TV_MESSAGEPOPUP));
		System.out.println("Player's hand: " + text(GamePlayActivity.ID_TV_LOWERCARDLABEL));
		System.out.println("Dealer's hand: " + text(GamePlayActivity.ID_TV_UPPERCARDLABEL));
		if (screen != activity) {
			System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView()));
		}
		Dialog dialog = openDialog();
		if (dialog != null) {
			save(dialog.getWindow().getDecorView(), "target/dialog.png");
			System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Dialog openDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog can still be the latest one, so it is dropped unless it is showing.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Collects the text of each shown TextView, subclasses included, in brackets, depth first in
	 * child order; hidden ones add nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return view.isShown() ? "[" + ((TextView) view).getText() + "] " : "";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	private static void save(View view, String path) throws IOException {
		// A view that was never laid out has zero size, and a bitmap cannot be created with a zero
		// side, so each side is at least one pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}
