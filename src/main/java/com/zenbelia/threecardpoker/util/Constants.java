/*
 * Groups shared constants: string keys, chip denominations for each table, and two durations in
 * milliseconds. Code gets them by implementing this interface or by referencing its fields
 * statically, since it declares no methods.
 */
package com.zenbelia.threecardpoker.util;

public interface Constants {

	String IS_SOUND_ENABLED = "is_sound_enabled";
	String IS_MUSIC_ENABLED = "is_music_enabled";
	String IS_BRIBE_SHOW = "is_bribe_show";
	String IS_FOLD = "isfold";
	String DEALERWIN = "dealerwin";
	String PLAYERWIN = "playerwin";
	String THREEOFKIND = "threeofkind";
	String STRAIGHT_FLUSH = "straightflush";
	String STRAIGHT = "straight";
	String FLUSH = "flush";
	String PAIR = "pair";

	String BALANCE = "balance";
	String IS_BUYER = "is_buyer";
	String IS_AD_RUNNING = "is_ad_running";
	String SHOW_AD_BTN = "show_ad_btn";
	String GAMES_PLAYED = "game_played";
	String NO_GAMES_SHOW_ADVERT = "no_games_show_advert";
	String IS_EVER_USED = "is_ever_used";
	String IS_TO_SHOW_ADS = "is_to_show_ads";
	String NOTIFICATION_INTERVAL = "notification_interval";
	String NOTIFICATION_AMOUNT = "notification_amount";
	
	String GAME_STATISTICS = "gamestatistics";
	String IS_NOTIFICATIONS_ENABLED = "is_notifcation_enable";

	String IS_REGISTERED = "is_register";
	String CHIPS_60_THOUSAND = "chips_4";
	String CHIPS_15_THOUSAND = "chips_3";
	String CHIPS_4_THOUSAND = "chips_2";
	String CHIPS_2_LAKHS = "chip_5";
	String CHIPS_1_THOUSAND = "chips_1";

	String FIRST_LOGIN = "first_login";
	String UNLOCKTABLE5 = "unlocktable5";
	String UNLOCKTABLE4 = "unlocktable4";

	String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

	String APPS_FLYER_KEY = "YOUR_APPS_FLYER_KEY";

	/**
	 * Five rows of four chip values stored as decimal strings, and each row is in non-decreasing
	 * order. For example, row 0 holds 1, 5, 50 and 100, and the last row lists 10000000 twice.
	 */
	String[][] TABLE_WISE_CHIPS_VALUE = new String[][] {
			{ "1", "5", "50", "100" }, { "5", "50", "100", "500" },
			{ "50", "500", "1000", "5000" },
			{ "5000", "10000", "1000000", "10000000" },
			{ "10000", "1000000", "10000000", "10000000" } };
	
	String FREE_CHIPS_ACTIVITY = "free_chips_activity";
	String FREE_CHIPS = "free_chips";
	String APP_RATER_COUNT = "app_rater_count";
	String BRIBE_POPUP_COUNT = "bribe_popup_count";
	String BRIBE_POPUP_APPEARED = "bribe_popup_appeared";
	String STORED_BET_VALUE_IF_GAME_KILLED = "stored_betvalue_if_game_killed";
	String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	String TABLE_NUMBER = "table_number";
	String APP_ID = "YOUR_APP_ID";
	String PREFERENCE_NAME = "prefs";
	String PREFERENCE_NAME_FOLD = "fold";
	String INTERNAL_AD_COUNT = "internal_ad_count";
	String TIME_TILL_END = "time_till_end";
	/**
	 * The product is worked out in int arithmetic before it is widened to long. 7*24*60*60*1000 =
	 * 604800000, which stays below Integer.MAX_VALUE, so it does not overflow.
	 */
	long SEVEN_DAY_TIME = 7 * 24 * 60 * 60 * 1000;
	/**
	 * One day in milliseconds: 24*60*60*1000 = 86400000.
	 */
	long ONE_DAY_TIME = 1*24*60*60*1000;
}
