/*
 * Shows a modal, frameless dialog telling the player they lack chips, with a buy button and a
 * close button. newInstance stores the requested pixel size in the arguments bundle. onCreateView
 * builds a DialogView that scales artwork laid out on a 1280x720 design grid to that size, and
 * onResume resizes the dialog window to match. Both buttons report to the fragment's onClick,
 * which dispatches on fixed view ids. The static fields hold the latest instance and activity, so
 * newInstance must run before the dialog is shown.
 */
package com.zenbelia.threecardpoker.popups;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.customview.AbstractRelativeLayout;
import com.zenbelia.threecardpoker.customview.MyRelativeLayout;
import com.zenbelia.threecardpoker.customview.TintableImageView;
import com.zenbelia.threecardpoker.helper.DialogFragmentStarter;
import com.zenbelia.threecardpoker.util.Utilities;

public class InsufficientBalancePopup extends DialogFragment implements View.OnClickListener {
    /**
     * Static, so every newInstance call overwrites these references for all instances of the
     * popup.
     */
    private static InsufficientBalancePopup frag;
    private static MyRelativeLayout parent;
    /**
     * View ids set on the two buttons in initViews and matched in onClick; they must stay distinct
     * from each other.
     */
    private static final int ID_IV_BUY = 1003;
    private static final int ID_IV_CANCEL = 1002;
    private static GamePlayActivity mGamePlayActivity;
    private DialogView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable set to false, back and outside touches do not dismiss the dialog, so
        // only the two buttons close it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FragmentTheme);
        view = new DialogView(this);
        setCancelable (false);
    }

    public static InsufficientBalancePopup newInstance(GamePlayActivity gameplayActivity, int width, int height) {
        mGamePlayActivity = gameplayActivity;
        frag = new InsufficientBalancePopup();
        Bundle args = new Bundle();
        args.putInt("width", width);
        args.putInt("height", height);
        frag.setArguments(args);
        return frag;
    }



    @Override
    public void onDestroyView() {
        // getView can be null if onCreateView produced no view. Drawables are released before the
        // superclass tears the view down.
        if (getView() != null) {
            Utilities.unbindDrawables(getView());
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window exists only once the dialog is shown, so the size from newInstance is
        // applied here; arguments of 1024 and 768 give a 1024x768 window.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = getArguments().getInt("height");
        params.width = getArguments().getInt("width");
        window.setAttributes(params);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new DialogView(this);
        view.initViews();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ID_IV_BUY: {
                // Passes null as the activity, with sizes adjusted from a 1024x768 base against
                // the game's root view. The chips screen is then opened as an activity through an
                // Intent.
                GetChipsDialog.newInstance(null, new DialogFragmentStarter().getAdjustedValue(1024, true, GamePlayActivity.rootView),
                        new DialogFragmentStarter().getAdjustedValue(768, false, GamePlayActivity.rootView));
                Intent mIntent = new Intent(getActivity(), GetChipsDialog.class);
                getActivity().startActivity(mIntent);
                // Dismissing after starting the chips screen keeps this popup from remaining
                // underneath it.
                dismiss();

                break;
            }
            case ID_IV_CANCEL:
                dismiss();
                break;
        }
    }


    class DialogView extends AbstractRelativeLayout {
        private float wRatio;
        private float hRatio;
        private InsufficientBalancePopup fragment;


        public DialogView(InsufficientBalancePopup insufficientBalancePopup) {
            super(insufficientBalancePopup.getActivity());
            fragment = insufficientBalancePopup;
        }

        /**
         * The scale ratios compare the requested size with the 1280x720 design grid; a 1920x1080
         * request gives wRatio and hRatio of 1.5. getParamsForFragment depends on these ratios, so
         * it is only called after they are set here.
         */
        public void initViews() {
            float wOriginal;
            float hOriginal;
            float wNew;
            float hNew;
            hNew = fragment.getArguments().getInt("height");
            hOriginal = 720;
            wOriginal = 1280;
            wNew = fragment.getArguments().getInt("width");
            float yPadding = (fragment.getArguments().getInt("width") - wNew) / 2;
            wRatio = wNew / wOriginal;
            hRatio = hNew / hOriginal;

            // The root child fills the whole dialog and is also stored in the static parent field;
            // every other view is added inside it.
            parent = new MyRelativeLayout(fragment.getActivity());
            LayoutParams paramsParent = new LayoutParams((int) (wNew),
                    (int) (hNew));
            paramsParent.setMargins(0, 0, 0, 0);
            parent.setLayoutParams(paramsParent);
            addView(parent);

            MyRelativeLayout parentSetting = new MyRelativeLayout(fragment.getActivity());
            // The background panel is 758x443 at (280,160) on the design grid, so at a ratio of
            // 1.5 it becomes 1137x664 at (420,240).
            parentSetting.setLayoutParams(getParamsForFragment(758, 443, 280, 160));
            parentSetting.setBackgroundResource(R.drawable.insufficientmoney);
            parent.addView(parentSetting);

            TintableImageView nextBtn = new TintableImageView(fragment.getActivity());
            nextBtn.setLayoutParams(getParamsForFragment(152, 57, 580, 440));
            nextBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
            nextBtn.setImageDrawable(getResources().getDrawable(R.drawable.craps_buy_btn));
            nextBtn.setId(ID_IV_BUY);
            nextBtn.setOnClickListener(fragment);
            parent.addView(nextBtn);

            TintableImageView cancelBtn = new TintableImageView(fragment.getActivity());
            cancelBtn.setLayoutParams(getParamsForFragment(67, 68, 970, 150));
            cancelBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cancelBtn.setImageDrawable(getResources().getDrawable(R.drawable.cross_btn));
            cancelBtn.setId(ID_IV_CANCEL);
            cancelBtn.setOnClickListener(fragment);
            parent.addView(cancelBtn);

        }

        /**
         * Scales a design-grid size and its left and top margins by the current ratios, truncating
         * toward zero; right and bottom margins are always 0. For example, 152x57 at (580,440)
         * with both ratios at 0.8 gives 121x45 at (464,352).
         */
        public RelativeLayout.LayoutParams getParamsForFragment(int width, int height, int leftMargin, int topMargin) {
            LayoutParams params = new LayoutParams((int) (width * wRatio),
                    (int) (height * hRatio));
            params.setMargins((int) (leftMargin * wRatio), (int) (topMargin * hRatio), 0, 0);
            return params;
        }
    }
}
