/*
 * Shows the game's settings menu as a modal, frameless dialog, with toggles for sound, music,
 * notifications and fold confirmation, plus buttons that open more apps, chips, help, statistics
 * and sign-in. newInstance records the size in the arguments and in GlobalData. onCreateView
 * builds a DialogView scaled from a 1024x768 design grid, then looks up the toggle views by id to
 * paint their current state. onClick dispatches on those ids: it calls back into the static
 * GamePlayActivity for sound, music, sign-in and fold, and writes the notification flag to the
 * "prefs" SharedPreferences. newInstance must run before showing, because the activity reference
 * and the GlobalData sizes come from it.
 */
package com.zenbelia.threecardpoker.popups;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.MoreAppsActivity;
import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.customview.AbstractRelativeLayout;
import com.zenbelia.threecardpoker.customview.TintableImageView;
import com.zenbelia.threecardpoker.helper.DialogFragmentStarter;
import com.zenbelia.threecardpoker.helper.Soundpool;
import com.zenbelia.threecardpoker.util.GlobalData;
import com.zenbelia.threecardpoker.util.Utilities;

public class MenuOptionsPopup extends DialogFragment implements View.OnClickListener {
    private DialogView view;
    /**
     * View ids 1 to 10 are assigned in DialogView and used both by onClick and by the findViewById
     * lookups in onCreateView, so each must be unique within this view.
     */
    private static final int ID_IV_CROSS = 10;
    private static final int ID_IV_MENU_SOUND = 1;
    private static final int ID_IV_MENU_MUSIC = 6;
    private static final int ID_IV_MENU_MOREAPPS = 4;
    private static final int ID_IV_GAME_STATISTICS = 2;
    private static final int ID_IV_MENU_INSTRUCTION = 8;
    private static final int ID_IV_MENU_GETCHIPS = 5;
    private static final int ID_IV_MENU_GAMECENTER = 7;
    private static final int ID_IV_MENU_NOTIFICATION = 3;
    private static final int ID_IV_FOLDCONFORMATION = 9;
    private static MenuOptionsPopup frag;
    /**
     * Loaded in onCreate. The notification flag is written back on every toggle, while isfold is
     * only read here; its new value goes to the activity through onFoldConfirmation.
     */
    private SharedPreferences prefs;
    boolean isNotificationEnable;
    boolean isfold;
    /**
     * Static, so each newInstance call replaces the activity used by every click handler.
     */
    private static GamePlayActivity mGamePlayActivity;
    ImageView ivCheck;
    ImageView gameSound;
    ImageView gameMusic;
    GameStatisticsPopup getGameStatistics;
    ImageView ivNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyCustomTheme);
        prefs = getActivity().getSharedPreferences("prefs",
                Context.MODE_PRIVATE);
        // Notifications count as enabled until the player turns them off, because the default is
        // true.
        isNotificationEnable = prefs.getBoolean("is_notifcation_enable", true);
        isfold = prefs.getBoolean("isfold", false);
        // Back and outside touches do not close the menu; the cross button dismisses it and
        // re-enables the activity's settings icon.
        setCancelable(false);
    }

    public static MenuOptionsPopup newInstance(GamePlayActivity gamePlayActivity, int width, int height) {
        frag = new MenuOptionsPopup();
        mGamePlayActivity = gamePlayActivity;
        Bundle args = new Bundle();
        // GlobalData carries the size to onCreateView and onResume, which read it instead of the
        // arguments.
        GlobalData.deviceWidth = width;
        GlobalData.deviceHeight = height;
        args.putInt("width", width);
        args.putInt("height", height);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ID_IV_FOLDCONFORMATION:
                onFoldCheckConfirmation();
                break;
            case ID_IV_MENU_SOUND:
                // The click sound plays after the toggle, and the icons are repainted from the
                // activity's new state.
                mGamePlayActivity.toggleSoundStatus();
                setImgeViewOnclick();
                Soundpool.playSound(10);
                break;
            case ID_IV_MENU_MUSIC:
                // The click sound is decided by the sound setting before the music toggle; the new
                // music state then starts or stops the background track.
                if (mGamePlayActivity.isSoundEnabled)
                    Soundpool.playSound(10);

                mGamePlayActivity.toggleMusicStatus();
                setImgeViewOnclick();
                if (mGamePlayActivity.isMusicEnabled)
                    Soundpool.playBackgroundMusic(mGamePlayActivity, R.raw.background);
                else
                    Soundpool.stopBackgroundMusic();

                break;

            case ID_IV_MENU_MOREAPPS:
                if (mGamePlayActivity.isSoundEnabled)
                    Soundpool.playSound(10);

                showMoreAppsActivity();
                break;

            case ID_IV_MENU_NOTIFICATION:
                if (mGamePlayActivity.isSoundEnabled)
                    Soundpool.playSound(10);

                notificationOnOff();
                break;

            case ID_IV_MENU_GETCHIPS:
                if (mGamePlayActivity.isSoundEnabled)
                    Soundpool.playSound(10);

                showGetChipsDialog();
                break;

            case ID_IV_MENU_INSTRUCTION:
                // ivInstructions was pointed at this menu's instruction button in onCreateView, so
                // the button is made unclickable before the help popup opens and the menu is
                // dismissed.
                mGamePlayActivity.ivInstructions.setClickable(false);
                if (mGamePlayActivity.isSoundEnabled)
                    Soundpool.playSound(10);

                showHelpPopup();
                dismiss();
                break;

            case ID_IV_GAME_STATISTICS:
                // Same pattern as the instructions button: the statistics button assigned in
                // onCreateView is disabled before its popup opens and the menu closes.
                mGamePlayActivity.ivGameStatistics.setClickable(false);
                if (mGamePlayActivity.isSoundEnabled)
                    Soundpool.playSound(10);

                showGameStatisticsPopup();
                dismiss();
                break;

            case ID_IV_MENU_GAMECENTER:

                if (mGamePlayActivity.isSoundEnabled)
                    Soundpool.playSound(10);

                mGamePlayActivity.checkSignInOrNot();
                break;

            case ID_IV_CROSS:
                // ivSetting may be null, hence the check; re-enabling it lets the player open the
                // menu again.
                dismiss();
                if (mGamePlayActivity.ivSetting != null)
                    mGamePlayActivity.ivSetting.setEnabled(true);
                break;
        }
    }

    /**
     * Flips the flag, then repaints the icon, where the _pressed drawable means off. commit writes
     * the new value synchronously, so it survives the next onCreate.
     */
    private void notificationOnOff() {
        if (isNotificationEnable) {
            isNotificationEnable = false;
        } else {
            isNotificationEnable = true;
        }
        if (isNotificationEnable) {
            ivNotification.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_notification));
        } else {
            ivNotification.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_notification_pressed));
        }
        prefs.edit().putBoolean("is_notifcation_enable", isNotificationEnable).commit();
    }

    private void showMoreAppsActivity() {
        Intent mIntent = new Intent(getActivity(), MoreAppsActivity.class);
        startActivity(mIntent);
        dismiss();
    }

    private void showHelpPopup() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The help popup is sized from a 1024x768 base relative to this menu's view and shown
        // through the activity's support FragmentManager; the caller dismisses the menu
        // afterwards.
        HelpPopup helpPopup = HelpPopup.newInstance(mGamePlayActivity, new DialogFragmentStarter().getAdjustedValue(1024, true, view),
                new DialogFragmentStarter().getAdjustedValue(768, false, view));
        helpPopup.show(fm, "showmenu");
    }

    private void showGameStatisticsPopup() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The reference is kept in getGameStatistics after the popup is shown with the tag
        // "showstatistics".
        getGameStatistics = GameStatisticsPopup.newInstance(mGamePlayActivity, new DialogFragmentStarter().getAdjustedValue(1024, true, view),
                new DialogFragmentStarter().getAdjustedValue(768, false, view));
        getGameStatistics.show(fm, "showstatistics");
    }

    @Override
    public void onDestroyView() {
        if (getView() != null)
            Utilities.unbindDrawables(getView());

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only GlobalData is normalized to landscape here; the window attributes are re-applied
        // unchanged.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width becomes the larger side and height the smaller one, both from the sizes before
        // the swap. A landscape 1280x720 stays 1280x720, and a portrait 720x1280 becomes 1280x720.
        int width = GlobalData.deviceWidth;
        GlobalData.deviceWidth = width < GlobalData.deviceHeight ? GlobalData.deviceHeight : width;
        GlobalData.deviceHeight = width < GlobalData.deviceHeight ? width : GlobalData.deviceHeight;
        window.setAttributes(params);
    }

    private void showGetChipsDialog() {
        // As in the buy flow, the adjusted 1024x768 sizes go to newInstance with a null activity,
        // and the chips screen is opened as an activity.
        GetChipsDialog.newInstance(null, new DialogFragmentStarter().getAdjustedValue(1024, true, view),
                new DialogFragmentStarter().getAdjustedValue(768, false, view));
        Intent mIntent = new Intent(getActivity(), GetChipsDialog.class);
        getActivity().startActivity(mIntent);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new DialogView(this);
        // The height passed to layout is the smaller side, so a 720x1280 size yields 720.
        int height = GlobalData.deviceHeight;
        if (GlobalData.deviceWidth < GlobalData.deviceHeight) {
            height = GlobalData.deviceWidth;
        }
        view.initViews(height);
        // These lookups must follow initViews, which creates the views. The three paint calls
        // below use the fields found here.
        gameSound = (ImageView) view.findViewById(ID_IV_MENU_SOUND);
        gameMusic = (ImageView) view.findViewById(ID_IV_MENU_MUSIC);
        ivCheck = (ImageView) view.findViewById(ID_IV_FOLDCONFORMATION);
        ivNotification = (ImageView) view.findViewById(ID_IV_MENU_NOTIFICATION);
        mGamePlayActivity.ivGameStatistics= (ImageView) view.findViewById(ID_IV_GAME_STATISTICS);
        mGamePlayActivity.ivInstructions= (ImageView) view.findViewById(ID_IV_MENU_INSTRUCTION);
        onFoldDrawableConfirmation();
        notificationOnOffDrawable();
        setImgeViewOnclick();
        return view;
    }

    /**
     * Paints the sound and music icons from the activity's flags: the normal drawable when
     * enabled, _pressed when disabled. It is called both at creation and after each toggle.
     */
    public void setImgeViewOnclick() {
        if (mGamePlayActivity.isSoundEnabled) {
            gameSound.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_sound));
        } else {
            gameSound.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_sound_pressed));
        }
        if (mGamePlayActivity.isMusicEnabled) {
            gameMusic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_music));
        } else {
            gameMusic.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_music_pressed));
        }
    }

    public void notificationOnOffDrawable() {
        if (!isNotificationEnable) {
            ivNotification.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_notification_pressed));
        } else {
            ivNotification.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_notification));
        }
    }

    /**
     * Flips isfold and repaints the check, where _pressed means false; the new value is then
     * handed to the activity.
     */
    public void onFoldCheckConfirmation() {
        if (isfold) {
            isfold = false;
            ivCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_check_pressed));
        } else {
            isfold = true;
            ivCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_check));
        }
        mGamePlayActivity.onFoldConfirmation(isfold);
    }

    /**
     * Paints the check from isfold without changing it, matching the drawables used by
     * onFoldCheckConfirmation.
     */
    public void onFoldDrawableConfirmation() {
        if (!isfold) {
            ivCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_check_pressed));
        } else {
            ivCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gametable_menu_iv_check));
        }
    }

    class DialogView extends AbstractRelativeLayout {
        private float wRatio, hRatio;
        private MenuOptionsPopup fragment;

        public DialogView(MenuOptionsPopup frag) {
            super(frag.getActivity());
            fragment = frag;
        }

        /**
         * Ratios compare the target with the 1024x768 grid; a width of 1280 and a height of 720
         * give wRatio 1.25 and hRatio 0.9375.
         */
        public void initViews(int height) {
            float hOriginal = 768;
            float wOriginal = 1024;
            float hNew = height;
            float wNew = GlobalData.deviceWidth;
            wRatio = wNew / wOriginal;
            hRatio = hNew / hOriginal;

            ImageView themeBg = new ImageView(fragment.getActivity());
            // FIT_XY stretches the background to its box, 1016x672 at (30,40); with the ratios
            // above that is 1270x630 at (37,37).
            themeBg.setLayoutParams(getParamsForFragment(1016, 672, 30, 40));
            themeBg.setImageDrawable(getResources().getDrawable(R.drawable.gametable_popup_bg));
            themeBg.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(themeBg);

            // The buttons form two columns at left 256 and 538, in rows at top 200, 290, 380 and
            // 470; the game center button fills (256,380) further below.
            createMenuOptions(ID_IV_MENU_SOUND, 263, 79, 256, 200, "gametable_menu_iv_sound");
            createMenuOptions(ID_IV_MENU_MUSIC, 263, 79, 538, 200, "gametable_menu_iv_music");
            createMenuOptions(ID_IV_MENU_GETCHIPS, 263, 79, 538, 290, "gametable_menu_iv_getchips");
            createMenuOptions(ID_IV_MENU_MOREAPPS, 263, 79, 256, 290, "gametable_menu_iv_moreapps");
            createMenuOptions(ID_IV_MENU_NOTIFICATION, 263, 79, 538, 470, "gametable_menu_iv_notification");
            createMenuOptions(ID_IV_GAME_STATISTICS, 263, 79, 538, 380, "gametable_menu_iv_statistics");
            createMenuOptions(ID_IV_MENU_INSTRUCTION, 263, 79, 256, 470, "gametable_menu_iv_instructions");
            // The fold checkbox is a plain ImageView with no tint, unlike the menu buttons.
            createMenuCheckBox(ID_IV_FOLDCONFORMATION, 263, 79, 180, 605, "gametable_menu_iv_check");

            TintableImageView ivCross = new TintableImageView(fragment.getActivity());
            ivCross.setLayoutParams(getParamsForFragment(65, 67, 875, 60));
            ivCross.setImageDrawable(getResources().getDrawable(R.drawable.cross_btn));
            ivCross.setColorFilter(Utilities.getTintColor(fragment.getActivity(), R.drawable.color_selector_black));
            ivCross.setId(ID_IV_CROSS);
            ivCross.setOnClickListener(fragment);
            addView(ivCross);

            TintableImageView ivLeaderBoard = new TintableImageView(fragment.getActivity());
            ivLeaderBoard.setLayoutParams(getParamsForFragment(263, 79, 256, 380));
            ivLeaderBoard.setImageDrawable(getResources().getDrawable(R.drawable.gametable_menu_iv_gamecenter));
            ivLeaderBoard.setColorFilter(Utilities.getTintColor(fragment.getActivity(), R.drawable.color_selector_black));
            ivLeaderBoard.setId(ID_IV_MENU_GAMECENTER);
            ivLeaderBoard.setOnClickListener(fragment);
            addView(ivLeaderBoard);
        }

        /**
         * Builds one tinted menu button whose selector drawable is resolved by name through
         * Utilities.getDrawableSelector, and wires its clicks to the fragment.
         */
        private void createMenuOptions(int imgViewId, int width, int height, int leftMargin, int topMargin, String drawableString) {
            TintableImageView ivMenuOption = new TintableImageView(fragment.getActivity());
            ivMenuOption.setLayoutParams(getParamsForFragment(width, height, leftMargin, topMargin));
            ivMenuOption.setColorFilter(Utilities.getTintColor(fragment.getActivity(), R.drawable.color_selector_black));
            ivMenuOption.setImageDrawable(Utilities.getDrawableSelector(fragment.getActivity(), drawableString));
            ivMenuOption.setId(imgViewId);
            ivMenuOption.setOnClickListener(fragment);
            addView(ivMenuOption);
        }

        private void createMenuCheckBox(int imgViewId, int width, int height, int leftMargin, int topMargin, String drawableString) {
            ImageView ivMenuCheckBox = new ImageView(fragment.getActivity());
            ivMenuCheckBox.setLayoutParams(getParamsForFragment(width, height, leftMargin, topMargin));
            ivMenuCheckBox.setImageDrawable(Utilities.getDrawableSelector(fragment.getActivity(), drawableString));
            ivMenuCheckBox.setId(imgViewId);
            ivMenuCheckBox.setOnClickListener(fragment);
            addView(ivMenuCheckBox);
        }


        /**
         * Scales a design-grid box by wRatio and hRatio, truncating toward zero; right and bottom
         * margins stay 0. It must be called after initViews sets the ratios.
         */
        public RelativeLayout.LayoutParams getParamsForFragment(int width, int height, int leftMargin, int topMargin) {
            LayoutParams params = new LayoutParams((int) (width * wRatio),
                    (int) (height * hRatio));
            params.setMargins((int) (leftMargin * wRatio), (int) (topMargin * hRatio), 0, 0);
            return params;
        }
    }

}
