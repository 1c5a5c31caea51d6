/*
 * Shows a popup with four mutually exclusive pin-type options, each made of a row area and a check
 * box. Tapping either part clears all four boxes, checks the matching one, reports that option's
 * title string to the callback if one is set, and then dismisses the popup. Showing and dismissing
 * both animate the popup's vertical scale over 500 ms.
 */
package com.syvovio.crlgeneral.views.widgets.popupwindows;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.interfaces.PinTypeSelectCallBack;

import razerdp.basepopup.BasePopupWindow;

public class SelectPinTypePop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Keeps the inflated root so setClick can look up the rows and check boxes inside it.
     */
    private View view;
    private LinearLayout pinOne;
    private LinearLayout pinTwo;
    private LinearLayout pinThree;
    private LinearLayout pinFour;
    private CheckBox pinOneCheck;
    private CheckBox pinTwoCheck;
    private CheckBox pinThreeCheck;
    private CheckBox pinFourCheck;
    /**
     * Optional; when it is null, a tap still updates the check boxes and dismisses the popup, but
     * nothing is reported.
     */
    private PinTypeSelectCallBack pinTypeSelectCallBack;

    public void setPinTypeSelectCallBack(PinTypeSelectCallBack pinTypeSelectCallBack) {
        this.pinTypeSelectCallBack = pinTypeSelectCallBack;
    }

    public SelectPinTypePop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.popup_select_pin_type);
        // Must run after createPopupById, because setClick looks up its views inside view.
        setClick();
        return view;
    }

    private void setClick() {
        if (view != null) {
            pinOne = view.findViewById(R.id.pin_one_area);
            pinOneCheck = view.findViewById(R.id.pin_one_check);
            // Both the row and its check box route to this popup's onClick, so tapping either one
            // selects the same option.
            pinOne.setOnClickListener(this);
            pinOneCheck.setOnClickListener(this);

            pinTwo = view.findViewById(R.id.pin_two_area);
            pinTwoCheck = view.findViewById(R.id.pin_two_check);
            pinTwo.setOnClickListener(this);
            pinTwoCheck.setOnClickListener(this);

            pinThree = view.findViewById(R.id.pin_three_area);
            pinThreeCheck = view.findViewById(R.id.pin_three_check);
            pinThree.setOnClickListener(this);
            pinThreeCheck.setOnClickListener(this);

            pinFour = view.findViewById(R.id.pin_four_area);
            pinFourCheck = view.findViewById(R.id.pin_four_check);
            pinFour.setOnClickListener(this);
            pinFourCheck.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing all four boxes first keeps exactly one box checked. For example, if option one
        // was checked and option three is tapped, only option three ends up checked.
        pinOneCheck.setChecked(false);
        pinTwoCheck.setChecked(false);
        pinThreeCheck.setChecked(false);
        pinFourCheck.setChecked(false);
        // Each option's area id and check id share one case, so both views produce the same
        // result.
        switch (v.getId()) {
            case R.id.pin_one_area:
            case R.id.pin_one_check:
                pinOneCheck.setChecked(true);
                if (pinTypeSelectCallBack != null) {
                    // Reports the localized title text, not an index, so the receiver gets the
                    // displayed wording in the current locale.
                    pinTypeSelectCallBack.getSelectType(getContext().getResources().getString(R.string.pin_one_title));
                }
                break;
            case R.id.pin_two_area:
            case R.id.pin_two_check:
                pinTwoCheck.setChecked(true);
                if (pinTypeSelectCallBack != null) {
                    pinTypeSelectCallBack.getSelectType(getContext().getResources().getString(R.string.pin_two_title));
                }
                break;
            case R.id.pin_three_area:
            case R.id.pin_three_check:
                pinThreeCheck.setChecked(true);
                if (pinTypeSelectCallBack != null) {
                    pinTypeSelectCallBack.getSelectType(getContext().getResources().getString(R.string.pin_three_title));
                }
                break;
            case R.id.pin_four_area:
            case R.id.pin_four_check:
                pinFourCheck.setChecked(true);
                if (pinTypeSelectCallBack != null) {
                    pinTypeSelectCallBack.getSelectType(getContext().getResources().getString(R.string.pin_four_title));
                }
                break;
        }
        // Runs after every handled click, so each selection closes the popup.
        dismiss(true);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Width stays at full scale while height grows from 0 to 1. With the default pivot at
        // (0,0), the popup unrolls downward from its top edge.
        Animation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        animation.setDuration(500);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation, collapsing the height from 1 to 0 toward the top edge over
        // the same 500 ms.
        Animation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
        animation.setDuration(500);
        return animation;
    }
}
