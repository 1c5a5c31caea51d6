/*
 * Shows a single entry screen whose only button opens the BLE device scan: onCreateView inflates
 * the layout and wires the button to this fragment, and onClick routes taps by view id.
 */
package com.syvovio.crlgeneral.views.fragments.phasetwo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.views.activities.ScanBleDeviceActivity;
import com.syvovio.crlgeneral.views.fragments.BaseFragment;

public class PhaseMainFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout bleBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phase_main, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The listener must be set before the view is returned, so the button responds from its
        // first display.
        bleBtn = view.findViewById(R.id.bleBtn);
        bleBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the button id registered in initView reaches here; any other id falls through with
        // no action.
        switch (v.getId()) {
            case R.id.bleBtn:
                IntentUtils.getInstance().toNextActivity(getActivity(), ScanBleDeviceActivity.class, false);
                break;
        }
    }
}
