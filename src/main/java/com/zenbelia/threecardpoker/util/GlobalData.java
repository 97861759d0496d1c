/*
 * Keeps the device's screen width and height in shared static fields.
 */
package com.zenbelia.threecardpoker.util;

public class GlobalData {

	public static int deviceWidth, deviceHeight;

}
