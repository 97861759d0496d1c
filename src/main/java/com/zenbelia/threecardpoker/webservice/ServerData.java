package com.zenbelia.threecardpoker.webservice;

/**
 * The game's config as the server sent it, kept as text. Every value is null until the server has
 * answered. The loading thread writes the fields and the main thread reads them, hence volatile.
 */
public class ServerData {

	private volatile String serverShowSpecialPopup;
	private volatile String serverAfterXgamesShowSpecialPopup;
	private volatile String serverAdsAfterXHands;

	/**
	 * "true" when the server switches the special offer on.
	 */
	public String getServerShowSpecialPopup() {
		return serverShowSpecialPopup;
	}

	void setServerShowSpecialPopup(String serverShowSpecialPopup) {
		this.serverShowSpecialPopup = serverShowSpecialPopup;
	}

	/**
	 * The number of games that must be exceeded before the special offer may show, e.g. "10".
	 */
	public String getServerAfterXgamesShowSpecialPopup() {
		return serverAfterXgamesShowSpecialPopup;
	}

	void setServerAfterXgamesShowSpecialPopup(String serverAfterXgamesShowSpecialPopup) {
		this.serverAfterXgamesShowSpecialPopup = serverAfterXgamesShowSpecialPopup;
	}

	/**
	 * How many hands are played between two ads, e.g. "5".
	 */
	String getServerAdsAfterXHands() {
		return serverAdsAfterXHands;
	}

	void setServerAdsAfterXHands(String serverAdsAfterXHands) {
		this.serverAdsAfterXHands = serverAdsAfterXHands;
	}
}
