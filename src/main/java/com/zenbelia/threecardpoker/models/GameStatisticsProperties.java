/*
 * Keeps counts of hand types (straight flush, three of a kind, straight, pair, flush) and of
 * dealer and player wins in one shared instance from getInstance. Every counter starts at 0. The
 * setters overwrite rather than add, so counting up means reading the getter and writing back the
 * sum.
 */
package com.zenbelia.threecardpoker.models;

public class GameStatisticsProperties {

	/**
	 * Null until the first getInstance call.
	 */
	private static GameStatisticsProperties ref = null;
	private int straightFlush;
	private int threeOfKind;
	private int straight;
	private int pair;
	private int flush;
	private int dealerwin;
	private int playerwin;

	public static GameStatisticsProperties getInstance() {
		if (ref == null) {
			ref = new GameStatisticsProperties();
		}
		return ref;
	}

	public int getStraightFlush() {
		return straightFlush;
	}

	public void setStraightFlush(int straightFlush) {
		this.straightFlush = straightFlush;
	}

	public int getThreeOfKind() {
		return threeOfKind;
	}

	public void setThreeOfKind(int threeOfKind) {
		this.threeOfKind = threeOfKind;
	}

	public int getStraight() {
		return straight;
	}

	public void setStraight(int straight) {
		this.straight = straight;
	}

	public int getPair() {
		return pair;
	}

	public void setPair(int pair) {
		this.pair = pair;
	}

	public int getFlush() {
		return flush;
	}

	public void setFlush(int flush) {
		this.flush = flush;
	}

	public int getDealerWin() {
		return dealerwin;
	}

	public void setDealerWin(int dealerwin) {
		this.dealerwin = dealerwin;
	}

	public int getPlayerWin() {
		return playerwin;
	}

	public void setPlayerWin(int playerwin) {
		this.playerwin = playerwin;
	}
}
