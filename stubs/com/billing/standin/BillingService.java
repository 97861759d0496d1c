/*
 * Stand-in for an app store's in-app billing service (such as Google Play Billing): the chips
 * store asks it to buy a product and hears back whether the purchase was paid. No store can be
 * reached from this build, so every purchase comes back unpaid and nothing is charged.
 */
package com.billing.standin;

public class BillingService {

	/**
	 * Nothing in the app sets this, so purchases stay unpaid; only the tests turn it on, to follow
	 * the paid path.
	 */
	private static boolean paid;

	/**
	 * Hears the outcome of one purchase.
	 */
	public interface PurchaseListener {
		void onPurchaseFinished(String productId, boolean paid);
	}

	/**
	 * Answers at once, on the caller's thread.
	 */
	public static void purchase(String productId, PurchaseListener listener) {
		listener.onPurchaseFinished(productId, paid);
	}
}
