package com.zenbelia.threecardpoker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appraterlibrary.activity.AppRaterActivity;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.nineoldandroids.view.ViewHelper;
import com.pokercasino.dailybonus.SetAlarmNotification;
import com.zenbelia.threecardpoker.customview.TintableImageView;
import com.zenbelia.threecardpoker.helper.ChipsSelection;
import com.zenbelia.threecardpoker.helper.CreateWinningChips;
import com.zenbelia.threecardpoker.helper.DialogFragmentStarter;
import com.zenbelia.threecardpoker.helper.GameLogic;
import com.zenbelia.threecardpoker.helper.Soundpool;
import com.zenbelia.threecardpoker.models.CardProperties;
import com.zenbelia.threecardpoker.models.CardProvider;
import com.zenbelia.threecardpoker.models.GameStatisticsProperties;
import com.zenbelia.threecardpoker.models.TranslationPoint;
import com.zenbelia.threecardpoker.popups.BribePopup;
import com.zenbelia.threecardpoker.popups.ChangeTablePopup;
import com.zenbelia.threecardpoker.popups.CollectBonusPopup;
import com.zenbelia.threecardpoker.popups.FoldPopup;
import com.zenbelia.threecardpoker.popups.GameStatisticsPopup;
import com.zenbelia.threecardpoker.popups.GetChipsDialog;
import com.zenbelia.threecardpoker.popups.InsufficientBalancePopup;
import com.zenbelia.threecardpoker.popups.MenuOptionsPopup;
import com.zenbelia.threecardpoker.util.Constants;
import com.zenbelia.threecardpoker.util.GameAnimation;
import com.zenbelia.threecardpoker.util.Utilities;
import com.zenbelia.threecardpoker.views.ViewGamePlay;
import com.zenbelia.threecardpoker.webservice.WebServiceManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class GamePlayActivity extends BaseGameActivity implements View.OnClickListener {

	/**
	 * Fixed view ids, used both with findViewById and as the case labels in onClick; each must be
	 * unique within rootView, because findViewById returns the first view that matches.
	 */
	public static final int ID_FL_FRAG_CONTAINER = 1;
	/**
	 * getViewDrawable adds the loop index to these two bases, so the lower cards use ids 100 to
	 * 102 and the upper cards ids 104 to 106.
	 */
	public static final int ID_IV_CARDS = 100;
	public static final int ID_IV_CARDS_PLAYER = ID_IV_CARDS + 4;
	public static final int ID_IV_ANTE = 2;
	public static final int ID_IV_PLAY = 3;
	public static final int ID_IV_PAIR = 4;
	public static final int ID_IV_CHIP1 = 5;
	public static final int ID_IV_CHIP5 = 6;
	public static final int ID_IV_CHIP50 = 7;
	public static final int ID_IV_CHIP100 = 8;
	public static final int ID_IV_GET_CHIPS = 9;
	public static final int ID_IV_MENU = 10;
	public static final int ID_IV_BONUS = 11;
	public static final int ID_RL_BET_CHIP_ANTE = 12;
	public static final int ID_IV_CHANGETABLE = 13;
	public static final int ID_IV_CLEAR_ALLBETS = 14;
	public static final int ID_IV_DEAL = 15;
	public static final int ID_IV_TOPCARD_SLIDE = 16;
	public static final int ID_IV_FOLD = 17;
	public static final int ID_IV_PLAYGAME = 18;
	public static final int ID_IV_TOPRIGHTCARD = 19;
	public static final int ID_IV_TRANSLATING_CARD = 20;
	public static final int ID_IV_CLEAR_LAST = 21;
	public static final int ID_IV_TOPLEFT_FIRSTCARD = 22;
	public static final int ID_IV_TOPLEFTCARD = 23;
	public static final int ID_IV_TOPLEFT_BOXCARD2 = 24;
	public static final int ID_IV_TOPLEFT_BOXCARD1 = 25;
	public static final int ID_IV_TOPLEFTLOWERCARD = 26;
	public static final int ID_IV_CHIP_5_ANTE = 27;
	public static final int ID_IV_REPEATBET = 28;
	public static final int ID_IV_CHIPVALUEBOX1 = 29;
	public static final int ID_TV_CHIPVALUEBOX1 = 30;
	public static final int ID_IV_CHIPVALUEBOX2 = 31;
	public static final int ID_TV_CHIPVALUEBOX2 = 32;
	public static final int ID_RL_BET_CHIP_PLAY = 33;
	public static final int ID_TV_TOPCARDLABEL = 35;
	public static final int ID_TV_LOWERCARDLABEL = 37;
	public static final int ID_TV_UPPERCARDLABEL = 36;
	public static final int ID_RL_LAYOUTVIEW = 39;
	public static final int ID_IV_CHIP500 = 40;
	public static final int ID_IV_CHIP1K = 41;
	public static final int ID_IV_CHIP1M = 42;
	public static final int ID_IV_CHIP5M = 43;
	public static final int ID_IV_CHIP5K = 44;
	public static final int ID_IV_CHIP10K = 45;
	public static final int ID_IV_CHIP10M = 47;
	public static final int ID_TV_MESSAGEPOPUP = 48;
	public static final int ID_IV_MESSAGEPOPUP = 49;
	public static final int ID_TV_CURRENTBALANCE = 50;
	public static final int ID_IV_WINNINGCHIPS = 51;
	public static final int ID_RL_RLWINNINGCHIPS = 52;
	public static final int ID_TV_WINNINGCHIPS = 53;
	public static final int ID_TV_WINNINGAMOUNT = 54;
	public static final int ID_TV_BONUS = 55;
	public static final int ID_RL_BET_CHIP_PAIR = 56;
	public static final int ID_IV_CHIPVALUEBOXPAIR = 57;
	public static final int ID_TV_CHIPVALUEBOXPAIR = 58;
	public static final int ID_IV_CHIP50k = 59;
	
	public int cardAnimationCount;

	private static final String TAG = "gamescreenactivity";

	private RelativeLayout rlBetChipsPlay;
	ImageView ivWinningChips, ivcardlabel;
	TextView tvWinningChips;
	TextView tvuppercardlabel;
	public ImageView ivChipValueBox2, ivChipValue5, ivChipValue50, ivChipValue100,
			ivChipValueBoxPair, ivChipValueBox1, ivChipValue1;
	/**
	 * Counts draws made through generateRandomNumber; ID_IV_CLEAR_LAST resets it to 0 at the end
	 * of each hand.
	 */
	int cardReplaced;
	public CardProperties cardProperties;
	public GameStatisticsPopup gameStatistics = new GameStatisticsPopup();
	public GameLogic gameLogic = new GameLogic();
	public FoldPopup foldPopup = new FoldPopup();
	/**
	 * Card views and, per slot, the rank value and suit code (1 to 4) of the current deal; init
	 * fills all four arrays together, so index i always describes the same card.
	 */
	private ImageView[] lowerCards = new ImageView[3];
	private ImageView[] upperCards = new ImageView[3];
	private int[] cardValUpper = new int[3];
	private int[] cardValLower = new int[3];
	private int[] cardTypeLower = new int[3];
	private int[] cardTypeUpper = new int[3];
	/**
	 * Deck positions not yet drawn in the current deal.
	 */
	List<Integer> indices = new ArrayList<Integer>(52);
	public ImageView repeatBetView, ivGameStatistics, ivSetting, ivInstructions,
			ivBuyChips;
	Random randomGenerator = new Random();
	/**
	 * Set by FOLD and cleared by ID_IV_CLEAR_LAST and ID_IV_REPEATBET; while it is true,
	 * manageChips pays nothing and shows the fold message, and onDestroy does not return the
	 * stakes.
	 */
	public boolean foldEnable = false;
	boolean dealerwin;
	/**
	 * Outcome flags read during settlement and message selection; this class itself only ever sets
	 * them to false, on FOLD and on clear.
	 */
	public boolean gamePush, playerWinOnPair;
	public ImageView ivFold, ivPlayGame, ivChangeTable;
	public ImageView ivClear, ivGetChips, ivTopLeftCard, ivTopLeftLowerCard;
	private TintableImageView imgCollectBonus;
	public TextView tvDollarAmount, tvlowercardlabel, tvChipValueBox1, tvChipValueBox2,
			tvMessagePopup, tvChipValueBoxPair;
	public ImageView ivMessagePopup;
	private TextView tvCollectBonus;

	/**
	 * Chip drawable names in rising order of the denomination in their names; chipsDrawablesValues
	 * indexes into this array.
	 */
	private String chipsDrawablesName[] = { "gametable_chip_1",
			"gametable_chip_5", "gametable_chip_50", "gametable_chip_100",
			"gametable_chip_500", "gametable_chip_1k", "gametable_chip_5k",
			"gametable_chip_10k", "gametable_chip_1m", "gametable_chip_10m" };
	/**
	 * One row per table type (0 to 4) and one column per chip button; each entry is an index into
	 * chipsDrawablesName, which changeChipsDrawables resolves to a selector drawable.
	 */
	private int[][] chipsDrawablesValues = { { 0, 1, 2, 3 }, { 1, 2, 3, 4 },
			{ 2, 4, 5, 6 }, { 6, 7, 8, 9 }, { 7, 8, 9, 9 } };

	/**
	 * Amount one tap adds to the stake, by table type and chip column. placeBet adds this to
	 * bidVal but deducts the amount parsed from Constants.TABLE_WISE_CHIPS_VALUE at the same
	 * position, so the two tables must hold the same numbers for the stake and the balance to move
	 * together.
	 */
	private long[][] chipsBidArray = { { 1, 5, 50, 100 },
			{ 5, 50, 100, 500 }, { 50,500, 1000, 5000 },
			{ 5000, 10000, 1000000, 10000000 },
			{ 10000, 1000000, 10000000, 10000000 } };

	/**
	 * Row index into the chip tables and the limit checks, 0 to 4; changeBackgroundDrawable sets
	 * it to the stored table_number minus one.
	 */
	private int tableType = 0;

	/**
	 * Shared scratch point: every get...TranslationPoint method writes into it and its caller
	 * reads it right away, so nothing may run between that write and the read.
	 */
	public TranslationPoint mTranslationPoint;

	public RelativeLayout tableView;
	/**
	 * Result of canBetRepeateCheck; it is only written when at least one repeat amount is nonzero,
	 * otherwise the previous result stays.
	 */
	boolean canBetRepeate = false;

	private long chipVal;
	public boolean firstDisplayText = true;

	private long subtractAmount = 0;
	/**
	 * Stakes on the ante and pair circles; both are already taken out of balance when placed,
	 * which is why table change, clear all and onDestroy add them back.
	 */
	public long bidVal, bidValPair;
	/**
	 * Half the balance at the last reset; checkBalanceAmount doubles it, so the ante plus the play
	 * bet that later matches it stay within that balance. Example: balance 1001 gives anteBet 500
	 * and a cap of 1000.
	 */
	long anteBet;
	public SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;
	private long repeatBetValue = 0;
	public long balance = 0;

	public GameStatisticsProperties gameStatisticsProperties;

	/**
	 * In-memory copies of the statistics stored under the same preference keys (dealerWinCount
	 * under "dealerwin"); updateGameStatisticsFinal writes them all back.
	 */
	private int gamestatistics = 0;
	private int gamewon = 0;
	private int straightflush = 0;
	private int threeofkind = 0;
	private int straight = 0;
	private int flush = 0;
	private int pair = 0;
	private int dealerWinCount = 0;
	private int playerwin = 0;
	/**
	 * Sum of every amount passed to subtractBalanceText since the last settlement; manageChips
	 * uses it as the ante for payouts on a qualifying dealer and then zeroes it.
	 */
	private long anteBonusPays = 0;
	private long pairBonusPays = 0;
	/**
	 * False until the first chip of a new round; that chip then zeroes the remembered repeat
	 * amount, so repeateBet and repeateBetPair come from this round's chips only.
	 */
	boolean isRepeatBetFirstTime = false;
	boolean isRepeateBetPairFirstTime = false;

	/**
	 * True for a played hand and false after a fold; showTextViewText and the settlement methods
	 * use it to choose between the fold message and the normal results.
	 */
	public boolean countChips = true;
	public boolean isSoundEnabled,isMusicEnabled;
	private MediaPlayer player;
	public boolean isPairEnabled;

	private RelativeLayout rlBetChipsAnte, rlWinningChips;
	public RelativeLayout rlBetChipsPair;

	/**
	 * Static, so shared by every instance of this activity; here cardCounter is only read, as the
	 * index of the card whose position sets the deal animation's offset.
	 */
	public static int cardCounter = 0, lowerCardCounter = 0;
	/**
	 * Ante and pair stakes of the last round, kept after the hand so ID_IV_REPEATBET can stake
	 * them again; placeBet and placePairBet keep them equal to bidVal and bidValPair.
	 */
	private long repeateBet, repeateBetPair;
	public int suiteKindUser;
	public int suiteKindPair;
	/**
	 * State of the winning-chip animation: the target total, the step added per tick, and the
	 * amount drawn so far in tempWinAmount.
	 */
	private double totalWinAmout;

	private double incrementer;

	public boolean isSoundForUpperCardPerformed,
			isSoundForLowerCardPerformed;

	public boolean dealerQualify = true;
	public boolean ifFoldPref;
	/**
	 * Stakes saved by onPause while no hand was dealt; the next onCreate adds them back to balance
	 * through reStoreGameBetValueIfGameWasKilled.
	 */
	long storedBetValueIfGameKilled;

	private boolean mSignedIn = false;
	private boolean leaderboard = false;
	private boolean isClearPressed = false;

	public static boolean bribePopUpSession;
	private DecimalFormat mFormatter;

	private GoogleApiClient mGoogleApiClient;

	private TimerTask mTimerTaskBonus;

	int count = 0;
	private Handler bonusHandler = new Handler();

	/**
	 * A Timer runs its tasks on one background thread; onDestroy cancels it, and a cancelled Timer
	 * cannot schedule again.
	 */
	private Timer bonusTimer = new Timer();

	/**
	 * Main-thread Handler created in onCreate; it runs the winning-chip runnable and lets
	 * ID_IV_REPEATBET remove it.
	 */
	private Handler handler;
	private long tempWinAmount;
	/**
	 * Static, so it always holds the view tree of the most recently created instance.
	 */
	public static ViewGamePlay rootView;
	/**
	 * True from DEAL until ID_IV_CLEAR_LAST; while true, onPause stores 0 instead of the stakes,
	 * because the hand is already in play.
	 */
	public boolean isDealEnabled;
	public boolean isPlayPressed;

	public boolean clearViewEnable;

	long pairBet;

	/**
	 * Payouts of the current hand for the ante side and the pair side; the message popup and the
	 * winning-chip animation read them, and the animation zeroes both when it finishes.
	 */
	private long winningAmount=0, winningAmountPair=0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null means the framework restores no saved fragment or view state, so the table
		// is rebuilt from preferences every time.
		super.onCreate(null);

		rootView = new ViewGamePlay(this);
		setContentView(rootView);
		
		// Zero automatic attempts means Games sign-in starts only when checkSignInOrNot calls
		// beginUserInitiatedSignIn.
		getGameHelper().setMaxAutoSignInAttempts(0);

		handler = new Handler();

		final ViewTreeObserver vto = rootView.getViewTreeObserver();

		prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		prefEditor = prefs.edit();
		prefEditor.putBoolean("is_to_show_ads", true).commit();

		// A first run, with no stored balance, starts with 1000 chips; every later read in this
		// class uses the same default.
		balance = prefs.getLong("balance", 1000);
		gamestatistics = prefs.getInt("gamestatistics", 0);
		straightflush = prefs.getInt("straightflush", 0);
		straight = prefs.getInt("straight", 0);
		threeofkind = prefs.getInt("threeofkind", 0);
		flush = prefs.getInt("flush", 0);
		pair = prefs.getInt("pair", 0);
		playerwin = prefs.getInt("playerwin", 0);
		dealerWinCount = prefs.getInt("dealerwin", 0);
		isSoundEnabled = prefs.getBoolean("is_sound_enabled", true);
		isMusicEnabled = prefs.getBoolean("is_music_enabled", true);
		ifFoldPref = prefs.getBoolean("isfold", false);
		storedBetValueIfGameKilled = prefs.getLong(
				"stored_betvalue_if_game_killed", 0);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

		// Groups digits in threes for the balance text; in an English locale 1234567 shows as
		// 1,234,567.
		mFormatter = new DecimalFormat("##,###,###");

		// Runs before the first layout, so tvDollarAmount is still null here: only the field and
		// the stored balance take the notification reward.
		updateCoinsFromNotification(prefs.getInt("notification_amount", 0));

		showAds();

		// Child views exist only after rootView.initViews runs in this callback, so view lookups,
		// the first deal, the balance text and the bonus countdown all wait for the first global
		// layout.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener first makes the setup run once; further layout passes
				// would otherwise deal again and credit stored stakes twice.
				Utilities.removeOnGlobalLayoutListener(rootView, this);
				rootView.initViews();
				getViewDrawable();
				init();
				mTranslationPoint = TranslationPoint.getInstance();
				gameStatisticsProperties = GameStatisticsProperties
						.getInstance();

				// Must run before setBalanceText so the text includes the returned stakes; its
				// edits are saved by the next commit on prefEditor.
				reStoreGameBetValueIfGameWasKilled();
				setBalanceText();

				// Both betting caps come from the balance at this moment: the ante check uses
				// twice anteBet, the pair check the whole pairBet.
				anteBet = balance / 2;
				pairBet = balance;
				// Sets tableType and the chip faces; it has to come before any bet, since the
				// limits and chip tables are indexed by tableType.
				changeBackgroundDrawable();

				startBonusCounter();

				showTvMessagePopupOnLowBalance(3, 0);

				// onGlobalLayout already runs on the main thread, so runOnUiThread executes this
				// block at once rather than queueing it.
				runOnUiThread(new Runnable() {
					public void run() {
						Soundpool.getSoundPool(GamePlayActivity.this);

						if (isMusicEnabled) {
							Soundpool.playBackgroundMusic(GamePlayActivity.this,
									R.raw.background);
						}
						showAppRater();

						SetAlarmNotification.getInstance()
								.cancelIfAnyAlarmStarted(GamePlayActivity.this);

					}
				});
			}
		});
	}

	private void showAds() {
		WebServiceManager.getInstance(this).initialiseAdSdks(this);

		WebServiceManager.getInstance(this).initServerConfigValues(
				getApplicationContext(), this, true);

	}

	/**
	 * Opens the rating screen once game_played reaches app_rater_count and raises that threshold
	 * by 50 each time; with defaults it fires at 20, then 70, 120 and so on. game_played grows by
	 * one on every PLAY through setGameSessionCout.
	 */
	private void showAppRater() {

		if (Utilities.isOnline(this)
				&& prefs.getInt("game_played", 0) >= prefs.getInt(
						"app_rater_count", 20)) {
			prefEditor.putInt("app_rater_count",
					prefs.getInt("app_rater_count", 20) + 50);
			prefEditor.commit();
			Intent mIntent = new Intent(this, AppRaterActivity.class);
			mIntent.putExtra("package_name", this.getPackageName());
			startActivity(mIntent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onPause stops the music, so it is restarted on every return to the screen when enabled.
		if (isMusicEnabled) {
			Soundpool.playBackgroundMusic(this, R.raw.background);
		}

		// Rereads the stored balance and derives both betting caps from it; before the first
		// layout tvDollarAmount is null and this is skipped.
		if (tvDollarAmount != null) {
			balance = prefs.getLong("balance", 1000);
			anteBet = balance / 2;
			pairBet = balance;
			tvDollarAmount.setText("$" + mFormatter.format(balance));
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent to the running activity can carry a notification reward, which is credited
		// here as in onCreate.
		updateCoinsFromNotification(prefs.getInt("notification_amount", 0));
		super.onNewIntent(intent);
	}

	/**
	 * Adds notification_amount to the stored balance, commits the sum, and then zeroes the key so
	 * each reward is credited once; a toast appears only for a nonzero amount. Example: stored
	 * 1000 and amount 500 give 1500. With amount 0 it still reloads balance from preferences.
	 */
	private void updateCoinsFromNotification(int notificationAmount) {
		if (notificationAmount != 0) {
			Toast.makeText(
					this,
					String.format("You have been rewarded with %d chips!",
							notificationAmount), Toast.LENGTH_LONG).show();
		}

		long coins = 0;

		if (prefs != null) {
			coins = prefs.getLong("balance", 1000);
		}
		if (tvDollarAmount != null) {
			tvDollarAmount.setText("$"
					+ mFormatter.format(notificationAmount + coins));
		}
		if (prefEditor != null) {
			prefEditor.putLong("balance", notificationAmount + coins);
			prefEditor.commit();
		}
		balance = notificationAmount + coins;

		prefs.edit().putInt("notification_amount", 0).commit();
	}

	/**
	 * Refills the deck indices, then draws three lower and three upper cards without replacement,
	 * setting each view's face and recording its rank and suit, and finally hands the arrays to
	 * CardProperties. It writes into the card views, so it must run after getViewDrawable.
	 */
	public void init() {

		cardProperties = CardProperties.getInstance();

		indicesArrayList();

		for (int i = 0; i < lowerCards.length; i++) {

			int cardNumber = generateRandomNumber();

			lowerCards[i].setImageResource(CardProvider.cardDeck[cardNumber]);

			cardValLower[i] = CardProvider.cardValue[(cardNumber)];

			// deck positions 0-12, 13-25, 26-38 and 39-51 map to suits 1-4
			if (cardNumber <= 12)
				cardTypeLower[i] = 1;
			else if (cardNumber > 12 && cardNumber <= 25)
				cardTypeLower[i] = 2;
			else if (cardNumber > 25 && cardNumber <= 38)
				cardTypeLower[i] = 3;
			else if (cardNumber > 38 && cardNumber <= 51)
				cardTypeLower[i] = 4;
		}
		for (int j = 0; j < upperCards.length; j++) {

			int cardNumber = generateRandomNumber();

			upperCards[j].setImageResource(CardProvider.cardDeck[cardNumber]);

			cardValUpper[j] = CardProvider.cardValue[(cardNumber)];
			if (cardNumber <= 12) {
				cardTypeUpper[j] = 1;
			} else if (cardNumber > 12 && cardNumber <= 25) {
				cardTypeUpper[j] = 2;
			} else if (cardNumber > 25 && cardNumber <= 38) {
				cardTypeUpper[j] = 3;
			} else if (cardNumber > 38 && cardNumber <= 51) {
				cardTypeUpper[j] = 4;
			}

		}
		cardProperties.setLowerCardArray(cardValLower);
		cardProperties.setUpperCardArray(cardValUpper);
		cardProperties.setCardTypeLower(cardTypeLower);
		cardProperties.setCardTypeUpper(cardTypeUpper);
	}

	/**
	 * Refills with every position from 0 to the deck length minus one; clearing first keeps cards
	 * left over from the previous deal out of the list.
	 */
	private void indicesArrayList() {
		indices.clear();
		
		int max=CardProvider.cardDeck.length;
		for (int c = 0; c < max; c++) {
			indices.add(c);
		}
	}

	/**
	 * Returns stakes that onPause saved, then zeroes both the stored copy and the field so the
	 * same stakes cannot be credited again; the edits are committed by the next commit on
	 * prefEditor.
	 */
	public void reStoreGameBetValueIfGameWasKilled() {
		balance = balance + storedBetValueIfGameKilled;
		prefEditor.putLong("balance", balance);
		prefEditor.putLong("stored_betvalue_if_game_killed", 0);
		storedBetValueIfGameKilled = 0;
	}

	/**
	 * Draws one card position without replacement. The chosen entry is removed from indices, so
	 * the six cards of one deal are always distinct. The bound is the size of the list, so every
	 * card left in it can be drawn.
	 */
	private int generateRandomNumber() {

		cardReplaced++;
		int randomNumber, randomIndex;

		// Example: with 46 positions left, nextInt returns 0 to 45 and the deck position held in
		// that slot is the card.
		randomNumber = randomGenerator.nextInt(indices.size());
		randomIndex = indices.get(randomNumber);

		// remove(int) removes by list position, not by value, because randomNumber is a primitive
		// int; this is what takes the drawn card out.
		indices.remove(randomNumber);

		return randomIndex;
	}

	/**
	 * Caches the views this class uses by their fixed ids; it runs in the layout callback after
	 * rootView.initViews, and fields stay null until then.
	 */
	private void getViewDrawable() {
		rlBetChipsAnte = (RelativeLayout) findViewById(ID_RL_BET_CHIP_ANTE);

		rlBetChipsPlay = (RelativeLayout) findViewById(ID_RL_BET_CHIP_PLAY);

		rlBetChipsPair = (RelativeLayout) findViewById(ID_RL_BET_CHIP_PAIR);

		rlWinningChips = (RelativeLayout) findViewById(ID_RL_RLWINNINGCHIPS);
		ivTopLeftCard = (ImageView) rootView.findViewById(ID_IV_TOPLEFTCARD);
		ivGetChips = (ImageView) rootView.findViewById(ID_IV_GET_CHIPS);
		ivChangeTable = (ImageView) rootView.findViewById(ID_IV_CHANGETABLE);
		tvWinningChips = (TextView) findViewById(ID_TV_WINNINGAMOUNT);
		ivChipValueBoxPair = (ImageView) findViewById(ID_IV_CHIPVALUEBOXPAIR);
		tvChipValueBoxPair = (TextView) findViewById(ID_TV_CHIPVALUEBOXPAIR);
		ivTopLeftLowerCard = (ImageView) rootView
				.findViewById(ID_IV_TOPLEFTLOWERCARD);
		repeatBetView = (ImageView) findViewById(ID_IV_REPEATBET);
		tvChipValueBox1 = (TextView) findViewById(ID_TV_CHIPVALUEBOX1);
		ivChipValueBox1 = (ImageView) findViewById(ID_IV_CHIPVALUEBOX1);
		ivChipValueBox2 = (ImageView) findViewById(ID_IV_CHIPVALUEBOX2);
		ivChipValue1 = (ImageView) findViewById(ID_IV_CHIP1);
		ivChipValue5 = (ImageView) findViewById(ID_IV_CHIP5);

		ivChipValue50 = (ImageView) findViewById(ID_IV_CHIP50);
		ivChipValue100 = (ImageView) findViewById(ID_IV_CHIP100);
		tvChipValueBox2 = (TextView) findViewById(ID_TV_CHIPVALUEBOX2);
		tvuppercardlabel = (TextView) findViewById(ID_TV_UPPERCARDLABEL);
		tvlowercardlabel = (TextView) findViewById(ID_TV_LOWERCARDLABEL);
		tvMessagePopup = (TextView) findViewById(ID_TV_MESSAGEPOPUP);
		ivMessagePopup = (ImageView) findViewById(ID_IV_MESSAGEPOPUP);
		tvDollarAmount = (TextView) findViewById(ID_TV_CURRENTBALANCE);
		tvCollectBonus = (TextView) findViewById(ID_TV_BONUS);
		imgCollectBonus = (TintableImageView) findViewById(ID_IV_BONUS);
		ivPlayGame = (ImageView) findViewById(ID_IV_PLAYGAME);
		ivFold = (ImageView) findViewById(ID_IV_FOLD);
		ivClear = (ImageView) findViewById(ID_IV_CLEAR_LAST);
		ivWinningChips = (ImageView) findViewById(ID_IV_WINNINGCHIPS);

		// lowerCards[i] gets id ID_IV_CARDS + i and upperCards[i] id ID_IV_CARDS_PLAYER + i, so
		// both arrays have three entries in on-screen id order.
		for (int i = 0; i < lowerCards.length; i++) {

			lowerCards[i] = (ImageView) findViewById(ID_IV_CARDS + i);

			upperCards[i] = (ImageView) findViewById(ID_IV_CARDS_PLAYER + i);

		}
	}

	/**
	 * time_till_end holds the wall-clock millisecond when the next bonus opens, 0 when none is
	 * pending. A positive remainder resumes the countdown; otherwise the countdown text is hidden.
	 * Example: an end 10 minutes ahead gives timeDiff 600000, and the first tick shows 00:09:59.
	 */
	private void startBonusCounter() {

		long timeToComplete = prefs.getLong("time_till_end", 0);
		long timeNow = Calendar.getInstance().getTimeInMillis();

		long timeDiff = timeToComplete - timeNow;

		if (timeDiff > 0) {
			timertaskBonus(timeDiff);
		} else {
			tvCollectBonus.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Soundpool.stopBackgroundMusic();

		// Stakes placed but not yet dealt are saved so the next onCreate returns them; after DEAL
		// the hand is in play and 0 is saved. onDestroy zeroes this key again when it settles the
		// stakes itself.
		storedBetValueIfGameKilled = isDealEnabled ? 0 : bidVal + bidValPair;
		prefEditor.putLong("stored_betvalue_if_game_killed",
				storedBetValueIfGameKilled);
		prefEditor.commit();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Writes the in-memory statistics counters to preferences before the activity may be
		// killed.
		updateGameStatisticsFinal();

		FlurryAgent.onEndSession(this);

		if (!prefs.getBoolean("is_ever_used", false)) {
			prefEditor.putBoolean("is_ever_used", true).commit();
		}

		// Notifications are scheduled only when enabled (default true); an earlier alarm is
		// cancelled and then one is started with Constants.ONE_DAY_TIME.
		if (SetAlarmNotification.getInstance() != null
				&& prefs.getBoolean("is_notifcation_enable", true)) {

			// A low-balance reminder is scheduled when the balance is 200 or less.
			if (balance <= 200) {
				SetAlarmNotification.getInstance()
						.notificationAfterFifteenMin(this, 2);
			}

			SetAlarmNotification.getInstance().cancelIfAnyAlarmStarted(this);
			SetAlarmNotification.getInstance().startAlarmService(this, prefs,
					Constants.ONE_DAY_TIME, 1);
		}

		KeyEvent event = null;
		if (event != null) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				moveTaskToBack(true);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (rootView != null) {
			// Frees the drawables of the view tree held in the static rootView.
			Utilities.unbindDrawables(rootView);
		}
		// The bonus countdown's thread ends with the game.
		bonusTimer.cancel();

		updateGameStatisticsFinal();

		// Bets that were neither played nor folded were deducted when placed, so they are returned
		// here, unless a pair-plus-only hand was dealt and so settled. bidVal and bidValPair are
		// then zeroed.
		if ((bidVal != 0 || bidValPair != 0) && !isPlayPressed && !foldEnable
				&& !(isDealEnabled && bidVal == 0)) {
			balance = balance + bidVal + bidValPair;
		}

		// Bets on the table come back here or were settled, so onPause's copy is not credited again.
		prefEditor.putLong("stored_betvalue_if_game_killed", 0);
		prefEditor.putLong("balance", balance);
		prefEditor.commit();

		bidVal = 0;
		bidValPair = 0;

	}

	/**
	 * Dispatches every button by its fixed id. A round goes: chip taps, DEAL, then PLAY or FOLD,
	 * then ID_IV_CLEAR_LAST or ID_IV_REPEATBET before the next bets.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// When isfold is false the confirmation popup decides; once it is true the fold settles
		// here at once. Because foldEnable is already set, manageChips credits nothing and shows
		// the fold message, and subtractBalanceText with callFrom 4 leaves balance as it is, so
		// the deducted ante stays lost.
		case ID_IV_FOLD:

			foldEnable = true;
			ifFoldPref = prefs.getBoolean("isfold", false);

			if (!ifFoldPref) {
				showFoldPopupDialog();
			} else {
				countChips = false;
				translateUpperCards();
				translateTopRightCard();
				translateTopRightCard();

				gamePush = false;
				manageChips(true, false, 0);
				setPlayInvisibility(View.INVISIBLE);
				chipsCalculation();
				subtractBalanceText(0, 4);

			}
			break;
		// PLAY stakes a play bet equal to the ante: subtractBalanceText(0, 2) falls to its final
		// branch and deducts repeateBet, which placeBet kept equal to bidVal. Example: ante 50
		// with balance 950 leaves 900 and shows $50 in the play box.
		case ID_IV_PLAYGAME:
			setGameSessionCout();
			translateUpperCards();

			countChips = true;
			translateTopRightCard();

			if (repeatBetView.getVisibility() == View.VISIBLE) {
				repeatBetView.setVisibility(View.INVISIBLE);
			}
			setPlayInvisibility(View.INVISIBLE);

			// The clear button stays dimmed and disabled until displayUpperCardsLabel enables it,
			// 700 ms plus 300 ms after the upper cards start moving.
			ViewHelper.setAlpha(ivClear, 0.5f);
			ivClear.setEnabled(false);
			chipsCalculation();
			showChipsValuePlayView(View.VISIBLE);
			subtractBalanceText(0, 2);
			chipsCalculationPlay();
			

			isPlayPressed=true;
			break;

		// DEAL draws a fresh six-card deal with init, hides the betting controls, shows PLAY and
		// FOLD dimmed and disabled, and blocks a table change for the rest of the hand.
		case ID_IV_DEAL:

			if (isSoundEnabled) {
				Soundpool.playSound(6);
			}

			init();

			// Shows PLAY and FOLD only when an ante is staked; the next call then hides clear all,
			// deal, the four chips and the menu.
			if (bidVal != 0) {
				setIvplayVisibility(View.VISIBLE);
			}
			setIvplayInvisibility(View.INVISIBLE);
			tvlowercardlabel.setText("");
			ViewHelper.setAlpha(ivPlayGame, 0.5f);
			ViewHelper.setAlpha(ivFold, 0.5f);
			ivPlayGame.setEnabled(false);
			ivFold.setEnabled(false);
			ivGetChips.setVisibility(View.INVISIBLE);
			translateLowerCards();
			isSoundForLowerCardPerformed = false;
			// From here onPause saves no stakes, since the dealt hand is in play.
			isDealEnabled = true;

			ivChangeTable.setClickable(false);

			// with only a pair bet there is no play decision, so reveal the dealer's cards automatically
			if (bidValPair != 0 && bidVal == 0) {

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						translateUpperCards();
						countChips = true;
						translateTopRightCard();

						if (repeatBetView.getVisibility() == View.VISIBLE) {
							repeatBetView.setVisibility(View.INVISIBLE);
						}
						setPlayInvisibility(View.INVISIBLE);

						ViewHelper.setAlpha(ivClear, 0.7f);
						ivClear.setEnabled(false);
						chipsCalculation();
					}
				}, 1300);
			}
		
			break;

		// Chooses which circle later chip taps stake; the choice holds until the other circle is
		// tapped or clear all resets it to the ante.
		case ID_IV_ANTE:
			isPairEnabled = false;
			break;

		case ID_IV_PAIR:
			isPairEnabled = true;
			break;

		// Each chip button maps to column 0 to 3 of the current table's row; the first tap of a
		// round also clears shown winnings and the remembered repeat amounts.
		case ID_IV_CHIP1:
			if (isSoundEnabled) {
				Soundpool.playSound(4);
			}
			repeatEnabledOrDisabled();
			repeatPairEnabledOrDisabled();
			if (isPairEnabled) {
				placePairBet(0, 1);
			} else {
				placeBet(0, 1);
			}
			break;

		case ID_IV_CHIP5:
			if (isSoundEnabled) {
				Soundpool.playSound(4);
			}
			repeatEnabledOrDisabled();
			repeatPairEnabledOrDisabled();
			if (isPairEnabled) {
				placePairBet(1, 1);
			} else {
				placeBet(1, 1);
			}
			break;

		case ID_IV_CHIP50:
			if (isSoundEnabled) {
				Soundpool.playSound(4);
			}
			repeatEnabledOrDisabled();
			repeatPairEnabledOrDisabled();
			if (isPairEnabled) {
				placePairBet(2, 1);
			} else {
				placeBet(2, 1);
			}

			break;

		case ID_IV_CHIP100:
			if (isSoundEnabled) {
				Soundpool.playSound(4);
			}
			repeatEnabledOrDisabled();
			repeatPairEnabledOrDisabled();
			if (isPairEnabled) {
				placePairBet(3, 1);
			} else {
				placeBet(3, 1);
			}
			break;

		// Opens GetChipsDialog as an activity; onResume rereads the balance when this screen
		// returns.
		case ID_IV_GET_CHIPS:
			if (isSoundEnabled) {
				Soundpool.playSound(8);
			}
			showGetChipsDialog();

			break;

		case ID_IV_MENU:
			if (isSoundEnabled) {
				Soundpool.playSound(7);
			}
			// Reloads the counters from preferences so the menu and the statistics popup read the
			// stored values.
			maintainedStateGameStatistics();
			showMenuOptionsPopupDialog();
			break;

		case ID_IV_BONUS:
			showCollectBonusPopup();
			onBonusClicked();

			break;

		// Stakes on the table go back to balance and all bet state is zeroed before the table
		// picker opens. Example: balance 900 with ante 50 and pair 50 becomes 1000.
		case ID_IV_CHANGETABLE:

			maintainedStateGameStatistics();

			if (isSoundEnabled) {
				Soundpool.playSound(2);
			}

			if (bidVal != 0 || bidValPair != 0) {
				rlBetChipsAnte.removeAllViews();
				rlBetChipsPair.removeAllViews();
				rlBetChipsPlay.removeAllViews();
				balance = balance + bidVal + bidValPair;
				prefEditor.putLong("balance", balance);
				prefEditor.commit();
				pairBet = balance;
				anteBet = balance / 2;
				setBalanceText();
				repeateBet = 0;
				repeateBetPair=0;
				bidVal = 0;
				bidValPair = 0;
				anteBonusPays = 0;

				tvChipValueBoxPair.setVisibility(View.INVISIBLE);
				ivChipValueBoxPair.setVisibility(View.INVISIBLE);
				tvChipValueBox1.setVisibility(View.INVISIBLE);
				ivChipValueBox1.setVisibility(View.INVISIBLE);
				hideViewsOnTableChange(View.INVISIBLE);
				repeatBetView.setVisibility(View.INVISIBLE);
				repeateBet = 0;
				repeateBetPair = 0;

			}
			showChangeTableDialog();
			setIvClearLastVisibility(View.VISIBLE);
			repeatBetView.setVisibility(View.INVISIBLE);
			break;
		// Returns the stakes through subtractBalanceText callFrom 5 and 6, which add repeateBet
		// and repeateBetPair; these equal the stakes after placing, and they must be read before
		// they are zeroed below. Example: ante 25 and pair 10 with balance 965 give 1000.
		case ID_IV_CLEAR_ALLBETS:
			removeAllBets(View.INVISIBLE);
			removeAllBetPair(View.INVISIBLE);
			tvChipValueBox1.setVisibility(View.INVISIBLE);
			ivChipValueBox1.setVisibility(View.INVISIBLE);
			subtractBalanceText(0, 5);
			subtractBalanceText(0, 6);

			tvChipValueBoxPair.setVisibility(View.INVISIBLE);
			ivChipValueBoxPair.setVisibility(View.INVISIBLE);
			isPairEnabled = false;
			setIvClearLastVisibility(View.VISIBLE);
			repeateBet = 0;
			repeateBetPair = 0;
			anteBet = balance / 2;
			pairBet = balance;
			bidVal = 0;
			bidValPair = 0;
			anteBonusPays = 0;
			hideTvMessagePopup();
			placeYourBetPopup();
			break;

		// Ends a finished hand: cards move back to the deck spots, stakes, win displays and round
		// flags reset, and the ad and special-popup checks run. The stakes are zeroed here without
		// being added to balance.
		case ID_IV_CLEAR_LAST:
			
			maintainedStateGameStatistics();
			
			hideCardLabels();
			finalTranslationLowerCards();
			finalTranslationUpperCards();
			showTextViewText("", View.INVISIBLE);
			ivClear.setVisibility(View.INVISIBLE);
			removeAllBets(View.INVISIBLE);
			removeAllBetPair(View.INVISIBLE);
			removeAllWinningChips();
			tvChipValueBox1.setVisibility(View.INVISIBLE);
			ivChipValueBox1.setVisibility(View.INVISIBLE);
			tvChipValueBox2.setVisibility(View.INVISIBLE);
			ivChipValueBox2.setVisibility(View.INVISIBLE);
			tvChipValueBoxPair.setVisibility(View.INVISIBLE);
			ivChipValueBoxPair.setVisibility(View.INVISIBLE);
			tvMessagePopup.setText("");

			isSoundForUpperCardPerformed = false;
			isRepeateBetPairFirstTime = false;

			isRepeatBetFirstTime = false;
			firstDisplayText = true;
			dealerQualify = true;
			foldEnable = false;
			isDealEnabled=false;
			ivWinningChips.setVisibility(View.INVISIBLE);
			tvWinningChips.setText("");
			tvWinningChips.setVisibility(View.INVISIBLE);
			tvMessagePopup.setText("");
			gamePush = false;
			anteBet = balance / 2;
			pairBet = balance;
			bidVal=0;
			bidValPair=0;
			playerWinOnPair=false;
			// Resets the draw counter for the next deal.
			cardReplaced = 0;

			if (Utilities.isOnline(GamePlayActivity.this)) {
				WebServiceManager.getInstance(GamePlayActivity.this)
						.checkForInGameAdvertisement(true, GamePlayActivity.this);
			}

			if (WebServiceManager.getInstance(GamePlayActivity.this)
					.getSpacialPopupStatus()
					) {
				showBribePopup();
			}
			// Tells the winning-chip runnable to stop and remove its chips at its next tick.
			isClearPressed = true;
			isPlayPressed=false;
			gameLogic.refreshValues();
			break;

		// Stakes the last round's ante and pair again once canBetRepeateCheck allows it;
		// subtractBalanceText with callFrom 3 deducts whichever repeat amounts are set. Example:
		// repeat ante 50 and pair 25 with balance 1000 leave 925.
		case ID_IV_REPEATBET:
			canBetRepeateCheck();

			if (canBetRepeate) {

				repeatBetView.setVisibility(View.INVISIBLE);

				repeatExistingBet(View.VISIBLE);
				setIvplayInvisibility(View.INVISIBLE);
				setIvVisibility(View.VISIBLE);
				
				// Redraws and labels only the circles that carry a repeat stake.
				if(repeateBet !=0 && repeateBetPair==0){
					chipsCalculation();
					showChipsValue(View.VISIBLE);
				}else if(repeateBet == 0 && repeateBetPair!=0){
					chipsCalculationPair();
					showChipsValuePair(View.VISIBLE);
				}else{
					chipsCalculation();
					chipsCalculationPair();
					showChipsValuePair(View.VISIBLE);
					showChipsValue(View.VISIBLE);
				}
				
				setIvClearLastVisibility(View.VISIBLE);
				tvlowercardlabel.setText("");
				subtractBalanceText(repeateBet, 3);
				setIvplayInvisibility(View.INVISIBLE);
				setIvVisibility(View.VISIBLE);

				isRepeatBetFirstTime = false;
				isRepeateBetPairFirstTime = false;
				tvMessagePopup.setText("");
				
				dealerQualify = true;
				foldEnable = false;
				winningAmountPair=0;
				winningAmount=0;
				// Stops a running win animation before the winning area is redrawn with 0 and
				// emptied.
				this.handler.removeCallbacks(runnable);
				ChipsSelection.chipsView(this, rlWinningChips, 140, winningAmount,
						1);

				if (Utilities.isOnline(this)) {

					WebServiceManager.getInstance(GamePlayActivity.this)
							.checkForInGameAdvertisement(true, this);
				}

				isClearPressed = false;
				winningAmountPair=0;
				winningAmount=0;
				removeAllWinningChips();

			}

			break;
		default:
			break;
		}

	}

	/**
	 * Shows the special offer only when online, when is_bribe_show is true, when the server flag
	 * reads "true" in any case, when games played (player plus dealer wins) exceed the server's
	 * game count and when the stored balance is under 100; afterwards is_bribe_show is set false,
	 * which blocks later calls.
	 */
	public void showBribePopup() {

		boolean isBribePopupShow = prefs.getBoolean("is_bribe_show", true);

		if (Utilities.isOnline(this)) {

			if (WebServiceManager.getInstance(this).serverData
					.getServerShowSpecialPopup() != null) {
				if (isBribePopupShow) {

					int showSpecialPopup;

					if (WebServiceManager.getInstance(this).serverData
							.getServerShowSpecialPopup()
							.equalsIgnoreCase("true"))
						showSpecialPopup = 100;
					else
						showSpecialPopup = 0;

					int no_games_bribe = 0;

					String xgames = WebServiceManager.getInstance(this).serverData
							.getServerAfterXgamesShowSpecialPopup();

					if (xgames != null)
						no_games_bribe = Integer.parseInt(xgames);

					int i_games_played = (prefs.getInt("playerwin", 0) + prefs
							.getInt("dealerwin", 0));

					double totdollars = getTotalCoins();

					if ((i_games_played > no_games_bribe)
							&& (showSpecialPopup == 100) && totdollars < 100) {
						FragmentManager fm = getSupportFragmentManager();
						BribePopup.newInstance(rootView.getAdjustedValue(876, true),
								rootView.getAdjustedValue(610, false)).show(fm,
								"BribePopup");
						prefs.edit().putBoolean("is_bribe_show", false).commit();
					}
				}
			}

		}

	}

	/**
	 * Reloads every counter from preferences into the fields and the shared
	 * GameStatisticsProperties, so the fields and the popups agree with what is stored.
	 */
	public void maintainedStateGameStatistics() {

		pair = prefs.getInt("pair", 0);
		gamestatistics = prefs.getInt("gamestatistics", 0);
		straightflush = prefs.getInt("straightflush", 0);
		straight = prefs.getInt("straight", 0);
		threeofkind = prefs.getInt("threeofkind", 0);
		flush = prefs.getInt("flush", 0);
		playerwin = prefs.getInt("playerwin", 0);
		dealerWinCount = prefs.getInt("dealerwin", 0);

		gameStatisticsProperties.setThreeOfKind(threeofkind);
		gameStatisticsProperties.setStraightFlush(straightflush);
		gameStatisticsProperties.setStraight(straight);
		gameStatisticsProperties.setPair(pair);
		gameStatisticsProperties.setFlush(flush);
		gameStatisticsProperties.setPlayerWin(playerwin);
		gameStatisticsProperties.setDealerWin(dealerWinCount);
	}

	private long getTotalCoins() {
		return prefs.getLong("balance", 1000);
	}

	/**
	 * Decides canBetRepeate from the current balance; when the stake would reach or pass the
	 * balance it shows the rebet message instead.
	 */
	private void canBetRepeateCheck() {

		if (balance == 0) {
			FragmentManager fm = getSupportFragmentManager();
			InsufficientBalancePopup.newInstance(
					this,
					new DialogFragmentStarter().getAdjustedValue(760, true,
							rootView),
					new DialogFragmentStarter().getAdjustedValue(443, false,
							rootView)).show(fm, "InsufficientBalancePopup");
		}
		
		// the ante bet counts twice because the play bet has to match it
		if(repeateBet !=0 && repeateBetPair==0){
		
		// Example: a repeat ante of 300 with balance 600 fails, since 600 >= 600; with balance 601
		// it passes.
		if (repeateBet * 2 >= balance) {
			canBetRepeate = false;
			showTvMessageOnRepeateBet();
		} else {
			canBetRepeate = true;
		}
		
		} else if(repeateBet == 0 && repeateBetPair!=0){
			
			if (repeateBetPair >= balance) {
				canBetRepeate = false;
				showTvMessageOnRepeateBet();
			} else {
				canBetRepeate = true;
			}
		}else if(repeateBet!=0 && repeateBetPair!=0){
			// Example: repeat ante 100 and pair 50 need a balance above 250.
			if (repeateBet * 2 + repeateBetPair >= balance) {
				canBetRepeate = false;
				showTvMessageOnRepeateBet();
			} else {
				canBetRepeate = true;
			}
		}

	}

	/**
	 * Adds one chip of column index to the ante when both the balance cap and the table limit
	 * allow it, then redraws the stack, deducts the chip and shows the total. The balance check
	 * comes first, so a chip failing both reports insufficient balance.
	 */
	private void placeBet(int index, int callFrom) {

		boolean availableBalance = checkBalanceAmount(index);
		if (availableBalance) {
			setIvVisibility(View.VISIBLE);
		}

		if (availableBalance && checkTableBettingLimit(index)) {
			bidVal = bidVal + chipsBidArray[tableType][index];
			repeateBet = bidVal;
			chipsCalculation();
			subtractAmount = Long
					.parseLong(Constants.TABLE_WISE_CHIPS_VALUE[tableType][index]);
			subtractBalanceText(subtractAmount, callFrom);
			showChipsValue(View.VISIBLE);
			hideTvMessagePopup();
		} else if (!availableBalance) {
			showTvMessagePopupOnLowBalance(1, chipsBidArray[tableType][index]);
		} else {
			showTvMessagePopupOnLowBalance(2, 0);
		}

	}

	/**
	 * Same flow for the pair circle; subtractBalanceByPairBet does the deduction, and
	 * subtractBalanceText(0, callFrom) then subtracts 0 and only refreshes the text.
	 */
	private void placePairBet(int index, int callFrom) {

		boolean availableBalance = checkBalanceAmountPair(index);
		if (availableBalance) {
			setIvVisibility(View.VISIBLE);
		}
		if (availableBalance && checkTableBettingLimitPair(index)) {
			bidValPair = bidValPair + chipsBidArray[tableType][index];
			repeateBetPair = bidValPair;
			chipsCalculationPair();
			hideTvMessagePopup();
			subtractAmount = Long
					.parseLong(Constants.TABLE_WISE_CHIPS_VALUE[tableType][index]);
			subtractBalanceByPairBet(subtractAmount, callFrom);
			subtractBalanceText(0, callFrom);
			showChipsValuePair(View.VISIBLE);
		} else if (!availableBalance) {
			showTvMessagePopupOnLowBalance(1, chipsBidArray[tableType][index]);
		} else {
			showTvMessagePopupOnLowBalance(2, 0);
		}

	}

	/**
	 * Runs before every chip tap: with a zero balance it opens the insufficient-balance popup, it
	 * clears shown winnings, and on the first chip of a round it zeroes repeateBet so it restarts
	 * from this round's stakes.
	 */
	private void repeatEnabledOrDisabled() {
		
		if (balance == 0) {
			FragmentManager fm = getSupportFragmentManager();
			InsufficientBalancePopup.newInstance(
					this,
					new DialogFragmentStarter().getAdjustedValue(760, true,
							rootView),
					new DialogFragmentStarter().getAdjustedValue(443, false,
							rootView)).show(fm, "InsufficientBalancePopup");
		}
		isClearPressed = false;
		winningAmountPair=0;
		removeAllWinningChips();
		winningAmount=0;
		if (isRepeatBetFirstTime == false) {
			repeateBet = 0;
			isRepeatBetFirstTime = true;
		}

		if (repeatBetView.getVisibility() == View.VISIBLE) {
			repeatBetView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Pair counterpart of repeatEnabledOrDisabled without the zero-balance popup; the first chip
	 * of a round zeroes repeateBetPair.
	 */
	private void repeatPairEnabledOrDisabled() {
		isClearPressed = false;
		winningAmountPair=0;
		removeAllWinningChips();
		winningAmount=0;
		if (isRepeateBetPairFirstTime == false) {
			repeateBetPair = 0;
			isRepeateBetPairFirstTime = true;
		}
	}

	private void showCollectBonusPopup() {
		FragmentManager fm = getSupportFragmentManager();
		CollectBonusPopup.newInstance(
				this,
				new DialogFragmentStarter().getAdjustedValue(846, true,
						rootView),
				new DialogFragmentStarter().getAdjustedValue(533, false,
						rootView)).show(fm, "showCollectBonusPopup");
	}

	/**
	 * Limits on the running ante per table type: 100, 500, 5000, 1000000 and 10000000. Example: on
	 * type 0 with 60 staked, a 50 chip makes 110 and is refused, a 5 chip makes 65 and is
	 * accepted. A type outside 0 to 4 is always refused.
	 */
	private boolean checkTableBettingLimit(int index) {
		boolean isLessThanTableLimit = false;

		if (tableType == 0 && bidVal + chipsBidArray[tableType][index] <= 100) {
			isLessThanTableLimit = true;
		} else if (tableType == 1
				&& bidVal + chipsBidArray[tableType][index] <= 500) {
			isLessThanTableLimit = true;
		} else if (tableType == 2
				&& bidVal + chipsBidArray[tableType][index] <= 5000) {
			isLessThanTableLimit = true;
		} else if (tableType == 3
				&& bidVal + chipsBidArray[tableType][index] <= 1000000) {
			isLessThanTableLimit = true;
		} else if (tableType == 4
				&& bidVal + chipsBidArray[tableType][index] <= 10000000) {
			isLessThanTableLimit = true;
		}

		return isLessThanTableLimit;
	}

	/**
	 * The same limits, applied to the pair stake alone.
	 */
	private boolean checkTableBettingLimitPair(int index) {
		boolean isLessThanTableLimit = false;

		if (tableType == 0
				&& bidValPair + chipsBidArray[tableType][index] <= 100) {
			isLessThanTableLimit = true;
		} else if (tableType == 1
				&& bidValPair + chipsBidArray[tableType][index] <= 500) {
			isLessThanTableLimit = true;
		} else if (tableType == 2
				&& bidValPair + chipsBidArray[tableType][index] <= 5000) {
			isLessThanTableLimit = true;
		} else if (tableType == 3
				&& bidValPair + chipsBidArray[tableType][index] <= 1000000) {
			isLessThanTableLimit = true;
		} else if (tableType == 4
				&& bidValPair + chipsBidArray[tableType][index] <= 10000000) {
			isLessThanTableLimit = true;
		}

		return isLessThanTableLimit;
	}

	/**
	 * Bets are deducted as they are placed, so the cap uses anteBet, fixed at the last reset,
	 * rather than the current balance. The ante and the new chip count twice to reserve the
	 * matching play bet. Example: anteBet 500, ante 200, pair 100, chip 100: 1000 - (400 + 100 +
	 * 200) = 300, accepted.
	 */
	private boolean checkBalanceAmount(int index) {
		System.out.println("Balance in checkBalanceAmount : " + balance);
		boolean totalBalance = false;
		if (balance > 0 && anteBet * 2 - (bidVal*2 + bidValPair + chipsBidArray[tableType][index]*2) >= 0) {
			totalBalance = true;
		}

		return totalBalance;

	}

	/**
	 * pairBet is the whole balance at the last reset; the ante counts twice and the new pair chip
	 * once. Example: pairBet 1000, ante 200, pair 0, chip 100: 1000 - 500 = 500, accepted.
	 */
	private boolean checkBalanceAmountPair(int index) {
		System.out.println("Balance in checkBalanceAmountPair : " + balance);
		boolean totalBalance = false;
		if (balance > 0
				&& (pairBet - (2 * bidVal + bidValPair + chipsBidArray[tableType][index]) >= 0)) {
			totalBalance = true;
		}

		return totalBalance;

	}

	private void hideViewsOnTableChange(int invisibility) {
		findViewById(ID_IV_CLEAR_ALLBETS).setVisibility(invisibility);
		findViewById(ID_IV_DEAL).setVisibility(invisibility);

	}

	/**
	 * Grants 100 chips only when the stored end time has passed, then sets the next end one hour
	 * and two seconds ahead and restarts the countdown. Example: claimed at time t, the next claim
	 * opens at t + 3602000 ms.
	 */
	private void onBonusClicked() {

		if (isSoundEnabled) {
			Soundpool.playSound(24);
		}

		long timeToComplete = prefs.getLong("time_till_end", 0);
		long timeNow = Calendar.getInstance().getTimeInMillis();

		long timeDiff = timeToComplete - timeNow;

		if (timeDiff <= 0) {
			long bonusTime = Calendar.getInstance().getTimeInMillis()
					+ 1000 * 60 * 60 + 2000;

			balance = prefs.getLong("balance", 1000);
			balance = balance + 100;
			anteBet = balance / 2;
			pairBet = balance;

			tvDollarAmount.setText("$" + mFormatter.format(balance));
			prefEditor.putLong("balance", balance);
			prefEditor.commit();

			tvCollectBonus.setText("");

			prefEditor.putLong("time_till_end", bonusTime);
			prefEditor.commit();

			// Only one countdown task may run, since both would tick the same count field.
			if (mTimerTaskBonus != null) {
				mTimerTaskBonus.cancel();
				mTimerTaskBonus = null;
			}

			timertaskBonus(bonusTime - Calendar.getInstance().getTimeInMillis());
		}
	}

	/**
	 * The TimerTask runs on the Timer thread. Each tick therefore posts to bonusHandler, which
	 * was created with the activity on the main thread, before touching views. count holds the
	 * ticks since scheduling: one per second after a one-second delay. Remaining seconds =
	 * timeDiff / 1000 - count.
	 */
	private void timertaskBonus(final long timeDiff) {
		count = 0;
		mTimerTaskBonus = new TimerTask() {
			@Override
			public void run() {
				bonusHandler.post(new Runnable() {
					public void run() {

						count++;

						// Example: timeDiff 3602000 gives 3602 - 1 = 3601 at the first tick, shown
						// as 01:00:01.
						int remainingSeconds = (int) (timeDiff / 1000) - count;

						if (remainingSeconds > 0) {
							StringBuilder mStringBuilder = new StringBuilder("0"
									+ getHours(remainingSeconds));
							mStringBuilder.append(":" + getminutes(remainingSeconds));
							mStringBuilder.append(":" + getSeconds(remainingSeconds));
							tvCollectBonus.setVisibility(View.VISIBLE);
							tvCollectBonus.setText(mStringBuilder);
							imgCollectBonus.setImageDrawable(getResources()
									.getDrawable(R.drawable.gametable_bonusdeals));
							imgCollectBonus.setEnabled(false);

						} else {

							// At zero the task cancels itself, clears time_till_end, shows the
							// claim image and enables the button again.
							mTimerTaskBonus.cancel();
							mTimerTaskBonus = null;
							prefEditor.putLong("time_till_end", 0);
							tvCollectBonus.setVisibility(View.GONE);
							imgCollectBonus.setImageDrawable(getResources()
									.getDrawable(R.drawable.gametable_claim_bonus));
							imgCollectBonus.setEnabled(true);
						}

					}
				});

			}
		};
		// First tick after one second, then every second, matching the one-second step in count.
		bonusTimer.schedule(mTimerTaskBonus, 1000, 1000);
	}

	/**
	 * Hides the message popup and redraws the whole ante stack from bidVal, so it must follow any
	 * change to bidVal.
	 */
	public void chipsCalculation() {
		hideYourBetPopup();
		try {
			rlBetChipsAnte.removeAllViews();
		} catch (Exception e) {
			Log.d(TAG, "  " + e);
		}

		ChipsSelection.chipsView(this, rlBetChipsAnte, 120, bidVal,0);
	}

	/**
	 * The play stack is drawn from bidVal as well, because the play bet always equals the ante.
	 */
	public void chipsCalculationPlay() {
		
		try {
			rlBetChipsPlay.removeAllViews();
		} catch (Exception e) {
			Log.d(TAG, "  " + e);
		}

		ChipsSelection.chipsView(this, rlBetChipsPlay, 120, bidVal,0);
	}

	public void chipsCalculationPair() {

		try {
			rlBetChipsPair.removeAllViews();
		} catch (Exception e) {
			Log.d(TAG, "  " + e);
		}

		ChipsSelection.chipsView(this, rlBetChipsPair, 120, bidValPair,0);
	}

	/**
	 * Starts the win animation only when the player won without folding or won on the pair. With
	 * only an ante it animates winningAmount, with only a pair a nonzero winningAmountPair, and
	 * with both the sum.
	 */
	private void winningChipsCalculation() {

		try {
			rlWinningChips.removeAllViews();
		} catch (Exception e) {
			Log.d(TAG, "  " + e);
		}
		if ((!dealerwin && !foldEnable) || playerWinOnPair) {
			if (bidVal != 0 && bidValPair == 0) {
				showWinningChip(winningAmount);
			} else if (bidVal == 0 && bidValPair != 0) {
				if (winningAmountPair != 0) {
					showWinningChip(winningAmountPair);
				}
			} else {
				showWinningChip(winningAmountPair+ winningAmount);
			}
		}
	}

	// grows the winning chip stack step by step until the total win is reached
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Each tick adds incrementer and redraws, every 150 ms, until the total is reached;
			// the last draw uses the exact total and then zeroes both win amounts. Example: total
			// 300 with step 100 draws 100, 200, then 300.
			tempWinAmount = (long) (tempWinAmount + incrementer);
			if (tempWinAmount >= totalWinAmout || isClearPressed) {
				handler.removeCallbacks(runnable);
				rlWinningChips.removeAllViews();
				ChipsSelection.chipsView(GamePlayActivity.this, rlWinningChips, 140,
						(long)totalWinAmout, 1);
				winningAmountPair=winningAmount=0;
				// After a clear the final draw is removed at once, so no chips remain on the
				// table.
				if(isClearPressed){
					removeAllWinningChips();
				}
				isClearPressed = false;
			} else {
				rlWinningChips.removeAllViews();
				ChipsSelection.chipsView(GamePlayActivity.this, rlWinningChips, 140,
						tempWinAmount, 1);
				handler.postDelayed(this, 150);
			}
		}
	};

	/**
	 * Resets the animation to 0, takes the step size for this total from CreateWinningChips, and
	 * schedules the first tick in 150 ms.
	 */
	public void showWinningChip(double winningAmt) {
		if (isSoundEnabled) {
			Soundpool.playSound(24);
		}
		totalWinAmout = winningAmt;
		tempWinAmount = 0;
		incrementer = CreateWinningChips
				.getBalanceIncreementValue(totalWinAmout);
		handler.postDelayed(runnable, 150);

	}

	/**
	 * Win animation for a dealer that does not qualify: it skips the outcome check and picks by
	 * which stakes exist; with both stakes, or with neither, no animation starts.
	 */
	private void notQuolifyWinningChipsCalculation() {

		try {
			rlWinningChips.removeAllViews();
		} catch (Exception e) {
			Log.d(TAG, "  " + e);
		}

		if (bidVal != 0 && bidValPair == 0) {
			showWinningChip(winningAmount);
		} else if (bidVal == 0 && bidValPair != 0) {
			if (winningAmountPair != 0) {
				showWinningChip(winningAmountPair);
			} else {
				showWinningChip(winningAmountPair+winningAmount);
			}
		}

	}

	public void setPlayInvisibility(int invisibility) {
		findViewById(ID_IV_PLAYGAME).setVisibility(invisibility);
		findViewById(ID_IV_FOLD).setVisibility(invisibility);

	}

	/**
	 * Shows the raw stake without digit grouping, unlike the balance text.
	 */
	public void showChipsValue(int visibility) {
		ivChipValueBox1.setVisibility(visibility);
		tvChipValueBox1.setVisibility(visibility);
		tvChipValueBox1.setText("$" + bidVal);
	}

	public void showChipsValuePair(int visibility) {
		ivChipValueBoxPair.setVisibility(visibility);
		tvChipValueBoxPair.setVisibility(visibility);
		tvChipValueBoxPair.setText("$" + bidValPair);
	}

	public void showChipsValuePlayView(int visibility) {
		ivChipValueBox2.setVisibility(visibility);
		tvChipValueBox2.setVisibility(visibility);
		tvChipValueBox2.setText("$" + bidVal);
	}

	public void translateTopRightCard() {
		View view = findViewById(ID_IV_TOPRIGHTCARD);
		GameAnimation.translationTopRightCard(GamePlayActivity.this, view,
				new DialogFragmentStarter().getAdjustedValue(10, true, rootView),
				new DialogFragmentStarter().getAdjustedValue(-13, true, rootView));

	}

	public void showGetChipsDialog() {
		GetChipsDialog.newInstance(
				this,
				new DialogFragmentStarter().getAdjustedValue(1024, true,
						rootView),
				new DialogFragmentStarter().getAdjustedValue(768, false,
						rootView));
		Intent mIntent = new Intent(this, GetChipsDialog.class);
		startActivity(mIntent);
	}

	public void showMenuOptionsPopupDialog() {

		FragmentManager fm = getSupportFragmentManager();
		MenuOptionsPopup.newInstance(
				this,
				new DialogFragmentStarter().getAdjustedValue(1024, true,
						rootView),
				new DialogFragmentStarter().getAdjustedValue(768, false,
						rootView)).show(fm, "showmenu");

	}

	private void showFoldPopupDialog() {
		FragmentManager fm = getSupportFragmentManager();
		FoldPopup.newInstance(this,
				new DialogFragmentStarter().getAdjustedValue(719, true, rootView),
				new DialogFragmentStarter().getAdjustedValue(505, false, rootView))
				.show(fm, "showFoldPopup");

	}

	private void showChangeTableDialog() {
		FragmentManager fm = getSupportFragmentManager();
		ChangeTablePopup.newInstance(
				this,
				new DialogFragmentStarter().getAdjustedValue(1024, true, rootView),
				new DialogFragmentStarter().getAdjustedValue(768, false, rootView))
				.show(fm, "showchangetable");
	}

	/**
	 * The deal and clear-all buttons are only changed while the balance is positive.
	 */
	private void setIvVisibility(int visibility) {
		if (balance > 0) {

			findViewById(ID_IV_CLEAR_ALLBETS).setVisibility(visibility);
			findViewById(ID_IV_DEAL).setVisibility(visibility);
		}

	}

	private void setIvplayVisibility(int visibility) {
		findViewById(ID_IV_PLAYGAME).setVisibility(visibility);
		findViewById(ID_IV_FOLD).setVisibility(visibility);

	}

	/**
	 * Applies the given visibility to the betting controls: clear all, deal, the four chips and
	 * the menu.
	 */
	private void setIvplayInvisibility(int invisibility) {
		findViewById(ID_IV_CLEAR_ALLBETS).setVisibility(invisibility);
		findViewById(ID_IV_DEAL).setVisibility(invisibility);
		findViewById(ID_IV_CHIP1).setVisibility(invisibility);
		findViewById(ID_IV_CHIP5).setVisibility(invisibility);
		findViewById(ID_IV_CHIP50).setVisibility(invisibility);
		findViewById(ID_IV_CHIP100).setVisibility(invisibility);
		findViewById(ID_IV_MENU).setVisibility(invisibility);

	}

	/**
	 * Applies the visibility to the four chips and the menu, but always shows the get-chips
	 * button.
	 */
	public void setIvClearLastVisibility(int visibility) {
		if (findViewById(ID_IV_CHIP1) != null) {
			findViewById(ID_IV_CHIP1).setVisibility(visibility);
		}
		if (findViewById(ID_IV_CHIP5) != null) {
			findViewById(ID_IV_CHIP5).setVisibility(visibility);
		}
		if (findViewById(ID_IV_CHIP50) != null) {
			findViewById(ID_IV_CHIP50).setVisibility(visibility);
		}
		if (findViewById(ID_IV_CHIP100) != null) {
			findViewById(ID_IV_CHIP100).setVisibility(visibility);

		}
		
		findViewById(ID_IV_MENU).setVisibility(visibility);
		
		ivGetChips.setVisibility(View.VISIBLE);
	}

	/**
	 * One offset, from lowerCards[cardCounter] to the target getTranslationPoint derives, is
	 * applied to all three lower cards by GameAnimation.
	 */
	public void translateLowerCards() {
		translateTopRightCard();
		getTranslationPoint(lowerCards[cardCounter]);
		GameAnimation.translationImageView(GamePlayActivity.this, lowerCards,
				mTranslationPoint.getX(), mTranslationPoint.getY());
	}

	/**
	 * The upper label and the clear button appear 700 ms after the animation starts;
	 * displayUpperCardsLabel then evaluates the upper cards and starts the win chips 300 ms later.
	 */
	public void translateUpperCards() {
		translateTopRightCard();
		Handler handler = new Handler();
		getTranslationPoint(upperCards[cardCounter]);

		GameAnimation.translationImageView(GamePlayActivity.this, upperCards,
				mTranslationPoint.getX(), mTranslationPoint.getY());

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				displayUpperCardsLabel();
				ivClear.setVisibility(View.VISIBLE);

			}
		}, 700);

	}

	/**
	 * Zeroes only the ante stake and clears its stacks; balance is not changed, so callers return
	 * the money themselves, as clear all does through subtractBalanceText callFrom 5.
	 */
	private void removeAllBets(int invisibility) {
		bidVal = 0;
		findViewById(ID_IV_CLEAR_ALLBETS).setVisibility(invisibility);
		findViewById(ID_IV_DEAL).setVisibility(invisibility);
		try {
			rlBetChipsAnte.removeAllViews();
			rlBetChipsPlay.removeAllViews();
		} catch (Exception e) {
			Log.d(TAG, "  " + e);
		}

	}

	private void removeAllBetPair(int invisibility) {
		bidValPair = 0;
		try {
			rlBetChipsPair.removeAllViews();
		} catch (Exception e) {
			Log.d(TAG, "  " + e);
		}

	}
	
	private void removeAllWinningChips() {
		rlWinningChips.removeAllViews();
	}

	/**
	 * Restores both stakes from the repeat amounts and clears their stacks; the caller redraws
	 * them through chipsCalculation and chipsCalculationPair.
	 */
	private void repeatExistingBet(int visibility) {
		bidVal = repeateBet;
		bidValPair = repeateBetPair;
		findViewById(ID_IV_CLEAR_ALLBETS).setVisibility(visibility);
		findViewById(ID_IV_DEAL).setVisibility(visibility);
		try {
			rlBetChipsAnte.removeAllViews();
			rlBetChipsPair.removeAllViews();
		} catch (Exception e) {
			Log.d(TAG, "  " + e);
		}

	}

	/**
	 * Offset = target minus the view's on-screen position, both in screen pixels. Example: with an
	 * adjusted target of (900, 40) and the view at (300, 500), the offset is (600, -460).
	 */
	public void getTranslationPoint(View view) {
		int[] location = new int[2];
		int x, y;
		view.getLocationOnScreen(location);
		int targetX = new DialogFragmentStarter().getAdjustedValue(860, true, rootView);
		int targetY = new DialogFragmentStarter().getAdjustedValue(38, false, rootView);
		x = targetX - location[0];
		y = targetY - location[1];
		mTranslationPoint.setX(x);
		mTranslationPoint.setY(y);
	}

	public void finalTranslationUpperCards() {
		for (int i = 0; i < upperCards.length; i++) {
			getFinalTranslationPoint(upperCards[i]);
			GameAnimation.foldCardForFinalDeck(GamePlayActivity.this,
					upperCards[i], mTranslationPoint.getX(),
					mTranslationPoint.getY(), 1);
		}

	}

	public void finalTranslationLowerCards() {
		for (int i = 0; i < lowerCards.length; i++) {
			getFinalTranslationPointLowerCards(lowerCards[i]);
			GameAnimation.foldCardForFinalDeck(GamePlayActivity.this,
					lowerCards[i], mTranslationPoint.getX(),
					mTranslationPoint.getY(), 2);
		}

	}

	/**
	 * Offset that moves an upper card onto ivTopLeftCard; finalTranslationUpperCards uses it for
	 * each card in turn.
	 */
	public void getFinalTranslationPoint(View view) {
		int[] locationUpperCard = new int[2];
		int[] locationTopLeftCard = new int[2];
		int x, y;
		view.getLocationOnScreen(locationUpperCard);
		ivTopLeftCard.getLocationOnScreen(locationTopLeftCard);

		x = (locationTopLeftCard[0]) - (locationUpperCard[0]);
		y = (locationTopLeftCard[1]) - (locationUpperCard[1]);
		mTranslationPoint.setX(x);
		mTranslationPoint.setY(y);

	}

	/**
	 * Offset that moves a lower card onto ivTopLeftLowerCard, for finalTranslationLowerCards.
	 */
	public void getFinalTranslationPointLowerCards(View view) {
		int[] locationLowerCard = new int[2];
		int[] locationTopLeftLowerCard = new int[2];
		int x, y;
		view.getLocationOnScreen(locationLowerCard);
		ivTopLeftLowerCard.getLocationOnScreen(locationTopLeftLowerCard);

		x = (locationTopLeftLowerCard[0]) - (locationLowerCard[0]);
		y = locationTopLeftLowerCard[1] - locationLowerCard[1];
		mTranslationPoint.setX(x);
		mTranslationPoint.setY(y);

	}

	/**
	 * Offset from ivTopLeftCard's on-screen position to an adjusted target point, written into
	 * mTranslationPoint.
	 */
	public void getFlippedTopCardTranslationPoint() {

		int[] locationTopLeftCard = new int[2];
		int x, y;
		ivTopLeftCard.getLocationOnScreen(locationTopLeftCard);

		int targetX = new DialogFragmentStarter().getAdjustedValue(25, true, rootView);
		int targetY = new DialogFragmentStarter().getAdjustedValue(15, false, rootView);
		x = targetX - locationTopLeftCard[0];
		y = targetY - locationTopLeftCard[1];
		mTranslationPoint.setX(x);
		mTranslationPoint.setY(y);
	}

	public void getFlippedLowerCardTranslationPoint() {
		int[] locationTopLeftLowerCard = new int[2];
		int x, y;
		

		ivTopLeftLowerCard.getLocationOnScreen(locationTopLeftLowerCard);
		int targetX = new DialogFragmentStarter().getAdjustedValue(25, true, rootView);
		int targetY = new DialogFragmentStarter().getAdjustedValue(15, false, rootView);
		x = targetX - locationTopLeftLowerCard[0];
		y = targetY - locationTopLeftLowerCard[1];
		mTranslationPoint.setX(x);
		mTranslationPoint.setY(y);
	}

	/**
	 * Counts played hands for the rating prompt; only PLAY calls it, so pair-only and folded hands
	 * are not counted.
	 */
	public void setGameSessionCout() {
		prefEditor.putInt("game_played", prefs.getInt("game_played", 0) + 1);
		prefEditor.commit();
	}

	public void getFlippedCardTranslationPoint2(View view) {
		int[] location = new int[2];
		int x, y;
		view.getLocationOnScreen(location);
		int targetX = new DialogFragmentStarter().getAdjustedValue(160, true, rootView);
		int targetY = new DialogFragmentStarter().getAdjustedValue(100, false, rootView);
		x = targetX - location[0];
		y = targetY - location[1];
		mTranslationPoint.setX(x);
		mTranslationPoint.setY(y);
	}

	/**
	 * Label id 1 matches the lower-label branch of showTextViewText and showTextViewPair.
	 */
	public void displayLowerCardsLabel() {

		tvlowercardlabel.setVisibility(View.VISIBLE);
		tvlowercardlabel.setTypeface(Typeface.DEFAULT_BOLD);
		tvlowercardlabel.getBackground().setAlpha(200);
		gameLogic.gameActivityLogic(GamePlayActivity.this,
				cardProperties.getLowerCardArray(), 1,
				cardProperties.getCardTypeLower());

	}

	/**
	 * Label id 2 matches the upper-label branch; the winnings and the clear button follow 300 ms
	 * after the evaluation.
	 */
	public void displayUpperCardsLabel() {

		tvuppercardlabel.setVisibility(View.VISIBLE);
		tvuppercardlabel.setTypeface(Typeface.DEFAULT_BOLD);
		tvuppercardlabel.getBackground().setAlpha(200);

		gameLogic.gameActivityLogic(GamePlayActivity.this,
				cardProperties.getUpperCardArray(), 2,
				cardProperties.getCardTypeUpper());
		Handler handler = new Handler();

		handler.postDelayed(new Runnable() {
			public void run() {

				winningChipsCalculation();
				ViewHelper.setAlpha(ivClear, 1f);
				ivClear.setEnabled(true);
			}
		}, 300);

	}

	public void hideCardLabels() {

		if (tvuppercardlabel != null) {
			tvuppercardlabel.setText("");
			tvuppercardlabel.setText("");
			tvuppercardlabel.setVisibility(View.INVISIBLE);
		}
		if (tvlowercardlabel != null) {
			tvlowercardlabel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * table_number is stored from 1 (default 1) while tableType counts from 0; tableType must be
	 * set before any bet, since the limits and chip tables are indexed by it.
	 */
	public void changeBackgroundDrawable() {

		final int tableNumber = prefs.getInt("table_number", 1);
		tableView = (RelativeLayout) findViewById(ID_RL_LAYOUTVIEW);
		tableType = tableNumber - 1;
		switch (tableNumber) {
		case 1:
			tableView.setBackgroundResource(R.drawable.gametable_bg1);
			break;
		case 2:
			tableView.setBackgroundResource(R.drawable.gametable_bg2);
			break;
		case 3:
			tableView.setBackgroundResource(R.drawable.gametable_bg3);
			break;
		case 4:
			tableView.setBackgroundResource(R.drawable.gametable_bg4);
			break;
		case 5:
			tableView.setBackgroundResource(R.drawable.gametable_bg5);
			break;

		default:
			break;
		}
		changeChipsDrawables(tableNumber - 1);

	}

	/**
	 * Example: tableNo 2 uses row { 2, 4, 5, 6 }, so the buttons show gametable_chip_50,
	 * gametable_chip_500, gametable_chip_1k and gametable_chip_5k.
	 */
	public void changeChipsDrawables(int tableNo) {

		ivChipValue1.setImageDrawable(Utilities.getDrawableSelector(
				GamePlayActivity.this,
				chipsDrawablesName[chipsDrawablesValues[tableNo][0]]));
		ivChipValue5.setImageDrawable(Utilities.getDrawableSelector(
				GamePlayActivity.this,
				chipsDrawablesName[chipsDrawablesValues[tableNo][1]]));
		ivChipValue50.setImageDrawable(Utilities.getDrawableSelector(
				GamePlayActivity.this,
				chipsDrawablesName[chipsDrawablesValues[tableNo][2]]));
		ivChipValue100.setImageDrawable(Utilities.getDrawableSelector(
				GamePlayActivity.this,
				chipsDrawablesName[chipsDrawablesValues[tableNo][3]]));

	}

	/**
	 * label_id 1 writes the lower label, 2 the upper label (adding the fold message when
	 * countChips is false), 4 hides the message popup, and any other id shows it without changing
	 * its text.
	 */
	public void showTextViewText(String text, int label_id) {

		if (label_id == 1) {
			tvlowercardlabel.setVisibility(View.VISIBLE);
			tvlowercardlabel.setText(text);

		} else if (label_id == 2) {
			if (countChips) {
				tvuppercardlabel.setVisibility(View.VISIBLE);
				tvuppercardlabel.setText(text);
			} else {
				tvuppercardlabel.setVisibility(View.VISIBLE);
				tvuppercardlabel.setText(text);
				ivMessagePopup.setVisibility(View.VISIBLE);
				tvMessagePopup.setVisibility(View.VISIBLE);
				tvMessagePopup.setText("You folded");
			}

		} else if (label_id == 4) {
			tvMessagePopup.setVisibility(View.INVISIBLE);
			ivMessagePopup.setVisibility(View.INVISIBLE);
		} else {
			tvMessagePopup.setVisibility(View.VISIBLE);
			ivMessagePopup.setVisibility(View.VISIBLE);

		}
	}

	public void showOnComparisonCardValues(String text) {
		tvuppercardlabel.setVisibility(View.VISIBLE);
		tvuppercardlabel.setText(text);

	}

	private void setBalanceText() {
		tvDollarAmount.setText("$" + mFormatter.format(balance));
	}

	/**
	 * Only hand codes 1, 2, 3, 10 and 11 are counted; any other code leaves the statistics
	 * unchanged.
	 */
	public void gameStatisticsSpecialCases(int suiteKindUser) {
		switch (suiteKindUser) {

		case 1:
			updateGameStatistics(1);

			break;
		case 2:
			updateGameStatistics(2);

			break;
		case 3:
			updateGameStatistics(3);

			break;
		case 10:
			updateGameStatistics(10);

			break;
		case 11:
			updateGameStatistics(11);

			break;

		default:
			break;
		}
	}

	/**
	 * Settles ante and play once the outcome is known. A fold pays nothing; a dealer that does not
	 * qualify pays three times the ante plus the hand bonus; a qualifying dealer beaten by the
	 * player pays four times anteBonusPays plus the bonus; a dealer win only counts statistics.
	 * The balance is then committed, anteBonusPays zeroed and anteBet refreshed.
	 */
	public void manageChips(boolean ifDealerQualify, boolean dealerWin,
			int suiteKindUser) {

		gameStatisticsSpecialCases(suiteKindUser);
		dealerwin = dealerWin;

		// A player win is counted whenever the dealer did not win and there is no push, before the
		// fold check.
		if (!dealerwin && !gamePush) {
			updateGameStatisticsPlayerWin(1, suiteKindUser);
		}
		if (!foldEnable) {
			if (!ifDealerQualify) {

				// dealer does not qualify: ante pays 3x plus the ante bonus for the hand
				switch (suiteKindUser) {
				case 1:// straight flush

					// Example: ante 10 with a straight flush adds 30 + 50 = 80; with no bonus hand
					// it adds 30, which covers the ante and play already deducted.
					balance = balance + (3 * bidVal) + (5 * bidVal);
					winningAmount=(3 * bidVal) + (5 * bidVal);
					break;

				case 2:// three of a kind

					balance = balance + (3 * bidVal) + (4 * bidVal);
					winningAmount=(3 * bidVal) + (4 * bidVal);
					break;

				case 3:// straight

					balance = balance + (3 * bidVal) + (bidVal);
					winningAmount=(3 * bidVal) + (bidVal);
					break;

				default:
					balance = balance + (3 * bidVal);
					winningAmount=(3 * bidVal);
					break;
				}
				showTvMessageForNotQuolify(false, suiteKindUser,winningAmount);
				notQuolifyWinningChipsCalculation();
				
			} else {

				if (!gamePush) {

					if (countChips) {

						if (!dealerwin) {

							switch (suiteKindUser) {
							case 1:// straight flush

								// anteBonusPays holds the ante staked this round. Example: ante 10
								// with a straight flush adds 40 + 50 = 90; with a pair or flush it
								// adds 40.
								balance = balance + (4 * anteBonusPays)
										+ (5 * anteBonusPays);
								winningAmount=(4 * anteBonusPays)
										+ (5 * anteBonusPays);
								break;

							case 2:// three of a kind

								balance = balance + (4 * anteBonusPays)
										+ (4 * anteBonusPays);
								winningAmount=(4 * anteBonusPays)
										+ (4 * anteBonusPays);
								break;

							case 3:// straight

								balance = balance + (4 * anteBonusPays)
										+ (anteBonusPays);
								winningAmount=(4 * anteBonusPays)
										+ (anteBonusPays);
								break;

							case 10:// pair
								balance = balance + (4 * anteBonusPays);
								winningAmount=(4 * anteBonusPays);
								break;

							case 11:// flush
								balance = balance + (4 * anteBonusPays);
								winningAmount=(4 * anteBonusPays);
								break;

							default:
								updateGameStatistics(4);

								balance = balance + (4 * anteBonusPays);
								winningAmount=(4 * anteBonusPays);
								break;

							}
						} else {
							
							if(!playerWinOnPair){
							updateGameStatisticsPlayerWin(2, suiteKindUser);
							}
							if(playerWinOnPair&&(bidVal!=0)){
								
								updateGameStatisticsPlayerWin(1,suiteKindUser);
								
							}
						}
					}

				} else {
					if(!playerWinOnPair)
					showTvMessagePopupOnLowBalance(4, 0);
				}

				// The result message is shown here only while dealerQualify is true and the pair
				// did not win.
				if (dealerQualify && !playerWinOnPair) {
					showTvMessagePopupValue(dealerwin, countChips);
				}
			}
		}  else {
			ivMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setText("You folded");
		}
		tvDollarAmount.setText("$" + mFormatter.format(balance));

		prefEditor.putLong("balance", balance);
		prefEditor.commit();

		repeatBetValue = anteBonusPays;
		anteBonusPays = 0;
		anteBet = (balance) / 2;

	}

	/**
	 * Settles the pair stake from the field suiteKindPair. A fold without a pair win only shows
	 * the message; a dealer win without a pair win counts a dealer win when no ante was staked.
	 * Otherwise the stake comes back plus 40, 30, 5, 1 or 4 times itself for hand codes 1, 2, 3,
	 * 10 and 11, and pairBet is then reset to the balance.
	 */
	public void calculatePairValue(boolean dealerwin, int suiteKind) {

	if(foldEnable && !playerWinOnPair){
		ivMessagePopup.setVisibility(View.VISIBLE);
		tvMessagePopup.setVisibility(View.VISIBLE);
		tvMessagePopup.setText("You folded");
	}else if((!playerWinOnPair)&&(dealerwin)){
		if(bidVal==0){
		updateGameStatisticsPlayerWin(2,suiteKindPair);
		}
	}else{
		if(bidVal==0){
		updateGameStatisticsPlayerWin(1,suiteKindPair);
		}
		switch (suiteKindPair) {

		case 1:// straight flush
			if (bidVal == 0) {
				updateGameStatistics(1);
			}
			// Example: a pair stake of 10 with a straight flush adds 10 + 400 = 410.
			balance = balance + bidValPair + (40 * bidValPair);
			winningAmountPair=bidValPair + (40 * bidValPair);
			break;

		case 2:// three of a kind
			if (bidVal == 0) {
				updateGameStatistics(2);
			}
			balance = balance + bidValPair + (30 * bidValPair);
			winningAmountPair=bidValPair + (30 * bidValPair);
			break;

		case 3:// straight
			if (bidVal == 0) {
				updateGameStatistics(3);
			}
			balance = balance + bidValPair + (5 * bidValPair);
			winningAmountPair=bidValPair + (5 * bidValPair);
			break;

		case 10:// pair
			if (bidVal == 0) {
				updateGameStatistics(10);
			}
			balance = balance + bidValPair + (bidValPair);
			winningAmountPair=2*bidValPair;
			break;

		case 11:// flush
			if (bidVal == 0) {
				updateGameStatistics(11);
			}
			balance = balance + bidValPair + (4 * bidValPair);
			winningAmountPair=bidValPair + (bidValPair * 4);
			break;
		default:
			showTvMessagePopupValue(false, countChips);
			break;
		}
	}
		
		showTvMessagePopupValue(dealerwin, countChips);

		tvDollarAmount.setText("$" + mFormatter.format(balance));
		prefEditor.putLong("balance", balance);
		prefEditor.commit();

		pairBet = balance;
	}

	/**
	 * The given amount is always added to anteBonusPays first. callFrom 1 subtracts it, 3
	 * subtracts whichever repeat amounts are set, 4 changes nothing, 5 and 6 add back repeateBet
	 * and repeateBetPair, and any other value (2 on PLAY) subtracts repeateBet. The new balance is
	 * shown and committed.
	 */
	public void subtractBalanceText(long subtractAmount, int callFrom) {

		anteBonusPays = anteBonusPays + (subtractAmount);

		if (callFrom == 1) {
			balance = balance - (subtractAmount);
		} else if (callFrom == 3) {
			if(repeateBet !=0 && repeateBetPair==0){
				balance = balance - (repeateBet);
			}else if(repeateBet == 0 && repeateBetPair!=0){
				balance = balance - (repeateBetPair);
			}else{
				balance = balance - (repeateBet);
				balance = balance - (repeateBetPair);
			}
		} else if (callFrom == 4) {
			balance = balance;
		} else if(callFrom==5){
			balance = balance + repeateBet;
		}else if(callFrom==6){
			balance = balance + repeateBetPair;
		}
		else {

			balance = balance - repeateBet;
		}
		tvDollarAmount.setText("$" + mFormatter.format(balance));

		prefEditor.putLong("balance", balance);
		prefEditor.commit();

	}

	/**
	 * On a push the ante and play come back as 2 x bidVal; example: ante 25 adds 50.
	 */
	public void gamePushOnSameAllValues() {

		if (gamePush) {
			balance = balance + (2 * bidVal);
			prefEditor.putLong("balance", balance);
			prefEditor.commit();
		}
	}

	/**
	 * Pair chips add to pairBonusPays; only callFrom 1 deducts the amount from balance.
	 */
	public void subtractBalanceByPairBet(long subtractAmount, int callFrom) {

		pairBonusPays = pairBonusPays + (subtractAmount);

		if (callFrom == 1) {
			balance = balance - (subtractAmount);
		}

		tvDollarAmount.setText("$" + mFormatter.format(balance));

		prefEditor.putLong("balance", balance);
		prefEditor.commit();

	}

	/**
	 * Message for a dealer that does not qualify: ante only shows the passed amount, pair only the
	 * pair stake, and both the pair stake plus 3 x ante; the board shows the matching win amounts,
	 * and a sound plays 1300 ms later when enabled.
	 */
	private void showTvMessageForNotQuolify(boolean dealerQualify,
			int suiteKindUser,long winningAmountOnNotQolify) {
		final Handler handler = new Handler();
		if (!dealerQualify) {
			ivWinningChips.setVisibility(View.VISIBLE);
			tvMessagePopup.setVisibility(View.VISIBLE);
			ivMessagePopup.setVisibility(View.VISIBLE);
			tvWinningChips.setVisibility(View.VISIBLE);
			
			if (bidVal != 0 && bidValPair == 0) {
				tvMessagePopup.setText("You win $"
						+ String.valueOf(winningAmountOnNotQolify));
				tvWinningChips.setText("$"
						+ String.valueOf(winningAmount));
			}else if(bidVal==0 && bidValPair!=0){
				tvMessagePopup.setText("You win $"
						+ String.valueOf(bidValPair));
				tvWinningChips.setText("$"
						+ String.valueOf(winningAmountPair));
			} else{
				tvMessagePopup.setText("You win $"
						+ String.valueOf(bidValPair+(3*bidVal)));
				tvWinningChips.setText("$"
						+ String.valueOf(winningAmount+winningAmountPair));
			}
			

			handler.postDelayed(new Runnable() {
				public void run() {
					if (isSoundEnabled) {
						Soundpool.playSound(11);
					}
				}
			}, 1300);

		}
	}

	/**
	 * Picks the result message: dealer wins, a player win with the amounts from the stakes
	 * present, or the fold message; a push reaches none of these branches and leaves the popup as
	 * it is.
	 */
	private void showTvMessagePopupValue(boolean dealerwin, boolean countChips) {

		final Handler handler = new Handler();
		if (dealerwin && countChips && !playerWinOnPair) {
			ivMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setText("Dealer wins");
			handler.postDelayed(new Runnable() {
				public void run() {
					if (isSoundEnabled) {
						Soundpool.playSound(15);
					}
				}
			}, 1300);

		} else if ((!dealerwin && !gamePush&&!foldEnable)||playerWinOnPair) {

			ivMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setVisibility(View.VISIBLE);
			
			if(winningAmount !=0 || winningAmountPair !=0){
				showWinningChipsBoard();
			}
			
			if (bidVal != 0 && bidValPair == 0) {
				tvMessagePopup.setText("You win $"
						+ String.valueOf(winningAmount));
				tvWinningChips.setText("$"
						+ String.valueOf(winningAmount));
				
			}else if(bidVal!=0 && bidValPair!=0){
				
				tvMessagePopup.setText("You win $"
						+ String.valueOf(winningAmount+winningAmountPair));
				tvWinningChips.setText("$"
						+ String.valueOf(winningAmount+winningAmountPair));
			}
			
			else {

				tvMessagePopup.setText("You win $"
						+ String.valueOf(winningAmountPair));
				tvWinningChips.setText("$"
						+ String.valueOf(winningAmountPair));
			}
			
			handler.postDelayed(new Runnable() {
				public void run() {
					if (isSoundEnabled) {
						Soundpool.playSound(11);
					}
				}
			}, 1000);

		}else if(foldEnable){
			ivMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setText("You folded");
		}

	}

	private void showWinningChipsBoard() {
		ivWinningChips.setVisibility(View.VISIBLE);
		tvWinningChips.setVisibility(View.VISIBLE);
		
	}

	/**
	 * messageType 1 is insufficient balance, 2 the table limit, 3 the place-your-bets prompt, 4 a
	 * push; any other type does nothing.
	 */
	public void showTvMessagePopupOnLowBalance(int messageType, long currentBidVal) {

		switch (messageType) {

		case 1:
			tvMessagePopup.setVisibility(View.VISIBLE);
			ivMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setText("Insufficient Balance For This Bet");
			break;

		case 2:
			tvMessagePopup.setVisibility(View.VISIBLE);
			ivMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setText("You Have Reached Table Limit");

			break;

		case 3:
			placeYourBetPopup();
			break;
		case 4:
			tvMessagePopup.setVisibility(View.VISIBLE);
			ivMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setText("Push");
			break;

		default:
			break;
		}

	}

	public void showTvMessageOnRepeateBet() {
		tvMessagePopup.setVisibility(View.VISIBLE);
		ivMessagePopup.setVisibility(View.VISIBLE);
		tvMessagePopup.setText("Insufficient Balance To Rebet");
	}

	public void hideTvMessagePopup() {
		tvMessagePopup.setVisibility(View.INVISIBLE);
		ivMessagePopup.setVisibility(View.INVISIBLE);
		if (tvMessagePopup.getText() != null) {
			tvMessagePopup.setText(" ");
		}
	}

	public void placeYourBetPopup() {

		tvMessagePopup.setVisibility(View.VISIBLE);
		ivMessagePopup.setVisibility(View.VISIBLE);
		tvMessagePopup.setText("Place your Bets!");
		if (isSoundEnabled) {
			Soundpool.playSound(23);
		}
	}

	public void hideYourBetPopup() {
		tvMessagePopup.setVisibility(View.INVISIBLE);
		ivMessagePopup.setVisibility(View.INVISIBLE);
	}

	/**
	 * For ranks up to 10 the label is the prefix plus the number and "'s", for 11 to 14 the prefix
	 * plus a name; e.g. pairValue 12 appends "Queen's". Label id 1 is lower, 2 upper, and any
	 * other id writes the message popup.
	 */
	public void showTextViewPair(String text, int pairValue, int label_id) {
		if (label_id == 1) {
			tvlowercardlabel.setVisibility(View.VISIBLE);
			if (pairValue > 10) {
				switch (pairValue) {
				case 11:
					tvlowercardlabel.setText(text);
					tvlowercardlabel.append("Jack's");
					break;
				case 12:
					tvlowercardlabel.setText(text);
					tvlowercardlabel.append("Queen's");
					break;
				case 13:
					tvlowercardlabel.setText(text);
					tvlowercardlabel.append("King's");
					break;
				case 14:
					tvlowercardlabel.setText(text);
					tvlowercardlabel.append("Ace's");
					break;
				default:
					tvlowercardlabel.setText(text);
					break;
				}
			} else {
				tvlowercardlabel.setText(text + pairValue + "'s");
			}
		} else if (label_id == 2) {
			tvuppercardlabel.setVisibility(View.VISIBLE);
			if (pairValue > 10) {
				switch (pairValue) {
				case 11:
					tvuppercardlabel.setText(text);
					tvuppercardlabel.append("Jack's");
					break;
				case 12:
					tvuppercardlabel.setText(text);
					tvuppercardlabel.append("Queen's");
					break;
				case 13:
					tvuppercardlabel.setText(text);
					tvuppercardlabel.append("King's");
					break;
				case 14:
					tvuppercardlabel.setText(text);
					tvuppercardlabel.append("Ace's");
					break;
				default:
					tvuppercardlabel.setText(text);
					break;
				}
			} else {
				tvuppercardlabel.setText(text + pairValue + "'s");
			}
		} else {
			tvMessagePopup.setVisibility(View.VISIBLE);
			ivMessagePopup.setVisibility(View.VISIBLE);
			tvMessagePopup.setText(text);
		}
	}

	/**
	 * Whole hours of a second count; 3601 gives 1.
	 */
	private long getHours(int time) {
		return time / 3600;
	}

	/**
	 * Minutes within the hour, padded to two digits; 3725 seconds give "02".
	 */
	private String getminutes(int time) {
		String temp;
		int min = (time / 60) % 60;

		if (min < 10) {
			temp = "0" + min;
		} else {
			temp = "" + min;
		}
		return temp;
	}

	/**
	 * Seconds within the minute, padded to two digits; 3725 gives "05".
	 */
	private String getSeconds(int time) {
		String temp;

		int sec = (time % 60);

		if (sec < 10) {
			temp = "0" + sec;
		} else {
			temp = "" + sec;
		}
		return temp;
	}

	/**
	 * winId 1 adds a player win and any other value a dealer win; each reads the stored count
	 * first, so the field and the preference stay equal.
	 */
	public void updateGameStatisticsPlayerWin(int winId, int suiteKind) {
		if (winId == 1) {
			playerwin = prefs.getInt("playerwin", 0);
			playerwin = playerwin + 1;
			prefEditor.putInt("playerwin", playerwin);

			gameStatisticsProperties.setPlayerWin(playerwin);
			prefEditor.commit();
		} else {
			dealerWinCount = prefs.getInt("dealerwin", dealerWinCount);
			dealerWinCount = dealerWinCount + 1;
			prefEditor.putInt("dealerwin", dealerWinCount);
			prefEditor.commit();
			gameStatisticsProperties.setDealerWin(dealerWinCount);

		}
	}

	/**
	 * Shows the leaderboard at once when signed in; otherwise remembers the request in leaderboard
	 * and starts sign-in, and onSignInSucceeded opens it.
	 */
	public void checkSignInOrNot() {

		if (Utilities.isOnline(this)) {
			mGoogleApiClient = getApiClient();

			if (mSignedIn) {
				showLeaderBoard();
			} else {
				leaderboard = true;
				beginUserInitiatedSignIn();
			}

		} else {
			Toast.makeText(this, "No Network Available", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Submits the current balance as the score, then opens the leaderboard screen.
	 */
	private void showLeaderBoard() {
		leaderboard = false;
		if (mSignedIn) {
			Games.Leaderboards.submitScoreImmediate(mGoogleApiClient,
					getResources().getString(R.string.leaderboard_poker_id),
					balance);
			startActivityForResult(
					Games.Leaderboards
							.getLeaderboardIntent(mGoogleApiClient,
									getResources().getString(
											R.string.leaderboard_poker_id)),
					10001);

		} else {
			Toast.makeText(this, "connection error", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adds one to the counter for the hand code in the field, the preference and
	 * GameStatisticsProperties; other codes change nothing, though the commit still runs.
	 */
	public void updateGameStatistics(int suiteKind) {

		switch (suiteKind) {

		case 1:
			straightflush++;
			prefEditor.putInt("straightflush", straightflush);
			gameStatisticsProperties.setStraightFlush(straightflush);
			break;
		case 2:
			threeofkind++;
			prefEditor.putInt("threeofkind", threeofkind);
			gameStatisticsProperties.setThreeOfKind(threeofkind);
			break;
		case 3:
			straight++;
			prefEditor.putInt("straight", straight);
			gameStatisticsProperties.setStraight(straight);
			break;
		case 10:
			pair++;
			prefEditor.putInt("pair", pair);
			gameStatisticsProperties.setPair(pair);
			break;
		case 11:

			flush++;
			prefEditor.putInt("flush", flush);
			gameStatisticsProperties.setFlush(flush);
			break;
		default:
			break;
		}
		prefEditor.commit();
	}

	/**
	 * Flips the stored sound setting, taking the field's value only when none is stored.
	 */
	public void toggleSoundStatus() {

		isSoundEnabled = prefs.getBoolean("is_sound_enabled", isSoundEnabled);
		if (isSoundEnabled) {
			isSoundEnabled = false;
		} else {
			isSoundEnabled = true;
		}
		prefEditor.putBoolean("is_sound_enabled", isSoundEnabled);

		prefEditor.commit();
	}

	public void toggleMusicStatus() {

		isMusicEnabled = prefs.getBoolean("is_music_enabled", isMusicEnabled);

		isMusicEnabled = !isMusicEnabled;

		prefEditor.putBoolean("is_music_enabled", isMusicEnabled);

		prefEditor.commit();
	}

	/**
	 * Stores whether later folds skip the confirmation popup; the FOLD case reads isfold anew each
	 * time.
	 */
	public void onFoldConfirmation(boolean isFold) {
		prefEditor.putBoolean("isfold", isFold);
		prefEditor.commit();
	}


	@Override
	public void onSignInFailed() {
		mSignedIn = false;
	}

	@Override
	public void onSignInSucceeded() {
		mSignedIn = true;

		if (leaderboard) {
			showLeaderBoard();
		}

	}

	@Override
	public void onBackPressed() {
		// Back sends the task to the background instead of finishing, so the activity and the
		// table state stay alive.
		moveTaskToBack(true);
	}

	/**
	 * Writes every in-memory counter back under its key; onStop and onDestroy call it.
	 */
	public void updateGameStatisticsFinal() {

		prefEditor.putInt("playerwin", playerwin);
		prefEditor.putInt("dealerwin", dealerWinCount);
		prefEditor.putInt("straightflush", straightflush);
		prefEditor.putInt("threeofkind", threeofkind);
		prefEditor.putInt("straight", straight);
		prefEditor.putInt("pair", pair);
		prefEditor.putInt("flush", flush);
		prefEditor.commit();

	}

}
