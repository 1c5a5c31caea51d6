/*
 * Shows a popup that lists four device types plus a cancel button, and reports a tap as an int
 * code through PopItemSelectCallBack. onCreateContentView builds the content and wires all five
 * buttons to this class's onClick. Every tap, cancel included, closes the popup. Both animations
 * scale only vertically, so the panel unfolds and folds over 300 ms.
 */
package com.syvovio.crlgeneral.views.widgets.popupwindows;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.views.widgets.interfaces.PopItemSelectCallBack;

import razerdp.basepopup.BasePopupWindow;

public class SelectDeviceTypePop extends BasePopupWindow implements View.OnClickListener{

    private TextView device485, device422, deviceI2C, deviceUart;
    private TextView cancelBtn;
    private PopItemSelectCallBack popItemSelectCallBack;
    public SelectDeviceTypePop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_select_device_type);
        initView(contentView);
        return contentView;
    }


    private void initView(View contentView){
        device485 = contentView.findViewById(R.id.device_485);
        device422 = contentView.findViewById(R.id.device_422);
        deviceI2C = contentView.findViewById(R.id.device_I2C);
        deviceUart = contentView.findViewById(R.id.device_Uart);

        cancelBtn = contentView.findViewById(R.id.cancel);

        cancelBtn.setOnClickListener(this);
        device485.setOnClickListener(this);
        device422.setOnClickListener(this);
        deviceI2C.setOnClickListener(this);
        deviceUart.setOnClickListener(this);
    }

    public void setPopItemSelectCallBack(PopItemSelectCallBack popItemSelectCallBack) {
        this.popItemSelectCallBack = popItemSelectCallBack;
    }

    @Override
    public void onClick(View v) {
        // Codes follow the button order: 485 gives 0, 422 gives 1, I2C gives 2 and Uart gives 3.
        // Cancel matches no case and sends nothing.
        switch (v.getId()){
            case R.id.device_485:
                if (popItemSelectCallBack != null){
                    popItemSelectCallBack.selectValue(0);
                }
                break;
            case R.id.device_422:
                if (popItemSelectCallBack != null){
                    popItemSelectCallBack.selectValue(1);
                }
                break;
            case R.id.device_I2C:
                if (popItemSelectCallBack != null){
                    popItemSelectCallBack.selectValue(2);
                }
                break;
            case R.id.device_Uart:
                if (popItemSelectCallBack != null){
                    popItemSelectCallBack.selectValue(3);
                }
                break;
        }
        // This sits outside the switch, so the popup closes on cancel and on every pick, even when
        // no callback is set.
        dismiss(true);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Width stays at full scale while height grows from 0 to 1. No pivot is given, so scaling
        // starts from the top edge and the panel unrolls downward.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f);
        scaleAnimation.setDuration(300);
        return scaleAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // This reverses the show animation: height shrinks from 1 to 0 toward the top edge over
        // the same 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0f);
        scaleAnimation.setDuration(300);
        return scaleAnimation;
    }
}
