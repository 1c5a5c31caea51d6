/*
 * Shows a list of Wi-Fi networks, each row with a check box, a password field and a show/hide
 * toggle. The rows are built from WifiConfigureBean state and never change that state themselves.
 * Check, show/hide and password-edit events go to one optional WifiConfigureCheckCallBack along
 * with the item's current adapter position. The callback owner is expected to update the beans and
 * refresh the list, which then runs convert again.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.WifiConfigureBean;
import com.syvovio.crlgeneral.views.widgets.interfaces.WifiConfigureCheckCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterWifiConfigure extends BaseQuickAdapter<WifiConfigureBean, BaseViewHolder> {

    /**
     * Optional receiver of all row events; each use checks for null, so with none set, clicks and
     * edits are simply dropped.
     */
    private WifiConfigureCheckCallBack wifiConfigureCheckCallBack;
    private Map<String, String> editInfoMap = new HashMap<>();

    public AdapterWifiConfigure(int layoutResId, @Nullable List<WifiConfigureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WifiConfigureBean item) {
        // Holders are not recycled, so each row view stays tied to its own item's field and
        // listeners.
        helper.setIsRecyclable(false);
        CheckBox checkBox = helper.getView(R.id.wifi_check);
        CheckBox showAndHideBox = helper.getView(R.id.show_or_hide);
        EditText editText = helper.getView(R.id.wifi_password);
        editText.setTag(item.getWifiName());
        // Clearing focus first means the afterTextChanged fired by the setText call further down
        // sees no focus and is not reported as a user edit.
        editText.clearFocus();

        // consume all editor actions of the password field
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });

        //add listener, hold wifi's password
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only text typed while the field has focus is forwarded; text filled in from the
                // bean during binding is ignored.
                if (editText.hasFocus()) {
                    if(wifiConfigureCheckCallBack != null) {
                        // The position is looked up when the event happens rather than captured at
                        // bind time, so it follows the item if the list has shifted.
                        wifiConfigureCheckCallBack.editTextEditCallBack(getItemPosition(item), item.getWifiName(), editable.toString());
                    }
                }
            }
        });

        // A selected item shows the password area and divider and checks the box; an unselected
        // one hides both with GONE, so they take no space.
        if (item.isSelected()) {
            helper.getView(R.id.password_area).setVisibility(View.VISIBLE);
            helper.getView(R.id.divide_line).setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        } else {
            helper.getView(R.id.password_area).setVisibility(View.GONE);
            helper.getView(R.id.divide_line).setVisibility(View.GONE);
            checkBox.setChecked(false);
        }

        // show or hide password
        if(item.isNeedShowPlaintext()) {
            showAndHideBox.setChecked(true);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            showAndHideBox.setChecked(false);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        editText.setText(item.getWifiPassword());
        helper.setText(R.id.wifi_name, item.getWifiName());

        // The box toggles itself before onClick runs, so isChecked() reports the new state the
        // user asked for.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wifiConfigureCheckCallBack != null) {
                    wifiConfigureCheckCallBack.checkCallBack(getItemPosition(item), checkBox.isChecked());
                }
            }
        });

        showAndHideBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wifiConfigureCheckCallBack != null) {
                    Log.e("info", "\u5728\u5207\u6362\u663e\u793a\u4e0e\u9690\u85cf\u4e4b\u524d\u7684\u503c\uff1a" + editText.getText().length());
                    wifiConfigureCheckCallBack.showOrHideCallBack(getItemPosition(item), showAndHideBox.isChecked());
                }
            }
        });
    }

    public WifiConfigureCheckCallBack getWifiConfigureCheckCallBack() {
        return wifiConfigureCheckCallBack;
    }

    public void setWifiConfigureCheckCallBack(WifiConfigureCheckCallBack wifiConfigureCheckCallBack) {
        this.wifiConfigureCheckCallBack = wifiConfigureCheckCallBack;
    }

    public Map<String, String> getEditInfoMap() {
        return editInfoMap;
    }

    public void setEditInfoMap(Map<String, String> editInfoMap) {
        this.editInfoMap = editInfoMap;
    }
}
