/*
 * Builds the profile screen by inflating its layout, binding views with ButterKnife, and filling
 * the user name with fixed text and the version label from APKVersionCodeUtils. Taps on the
 * settings row open AppSettingActivity, while taps on the help and about rows are received but do
 * nothing. The Unbinder from binding is kept in a field and released in onDestroy.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.APKVersionCodeUtils;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.views.activities.AppSettingActivity;
import com.liji.circleimageview.CircleImageView;

public class PersonalFragment extends Fragment {


    @BindView(R.id.head_icon)
    CircleImageView headIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.help_area)
    LinearLayout helpArea;
    @BindView(R.id.about_area)
    LinearLayout aboutArea;
    @BindView(R.id.version_area)
    LinearLayout versionArea;
    @BindView(R.id.setting_area)
    LinearLayout settingArea;
    @BindView(R.id.app_version_name)
    TextView appVersionName;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // Binding has to come before initView, because initView writes to userName and
        // appVersionName, which stay null until bind assigns them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The name shown is the fixed string "admin", not a value read from anywhere.
     */
    private void initView() {
        userName.setText("admin");
        appVersionName.setText(APKVersionCodeUtils.getVerName(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null if the fragment is destroyed before onCreateView ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * version_area is bound but not listed here, so taps on it reach no handler in this class.
     */
    @OnClick({R.id.setting_area, R.id.help_area, R.id.about_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_area:
                IntentUtils.getInstance().toNextActivity(getActivity(), AppSettingActivity.class, false);
                break;
            case R.id.about_area:
                break;
            case R.id.help_area:
                break;
        }
    }

}
