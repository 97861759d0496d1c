package com.zenbelia.threecardpoker.models;

/**
 * Process-wide holder of the offset a card animation moves by. The activity fills it and
 * GameAnimation reads it.
 */
public class TranslationPoint {
	private static TranslationPoint ref = null;
	private int x;
	private int y;

	public static TranslationPoint getInstance() {
		if (ref == null) {
			ref = new TranslationPoint();
		}
		return ref;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
