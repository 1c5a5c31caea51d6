/*
 * Home screen fragment: a banner holding one local image, and a list with one entry per
 * applicationNames item. The three static arrays are read in parallel by position. A click at
 * position i opens applicationPages[i] and adds applicationParams[i] when that value is not null.
 * The fragment registers itself as the adapter's click listener, so onItemClick gets positions in
 * list order.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.BannerBean;
import com.syvovio.crlgeneral.beans.IotApplicationBean;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.views.activities.ConfigureNetworkActivity;
import com.syvovio.crlgeneral.views.activities.DeviceListForApplicationActivity;
import com.syvovio.crlgeneral.views.activities.ScanBleDeviceActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.PhaseMainActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.PhaseMainTwoActivity;
import com.syvovio.crlgeneral.views.widgets.adapters.ImageBannerAdapter;
import com.syvovio.crlgeneral.views.widgets.adapters.IotApplicationsAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: a banner and the list of applications; a click on an entry opens its screen.
 */
public class MainFragment extends BaseFragment implements OnItemClickListener {

    //入口名称, 与下面的页面和参数一一对应
    private static final String[] applicationNames = {"Device List", "BLE Configure", "Service Mode", "Query Log",
            "Network Configure", "Phase Main", "Phase Main Two"};
    /**
     * Three entries open ScanBleDeviceActivity; only their value in applicationParams tells them
     * apart.
     */
    private static final Class<?>[] applicationPages = {DeviceListForApplicationActivity.class, ScanBleDeviceActivity.class,
            ScanBleDeviceActivity.class, ScanBleDeviceActivity.class, ConfigureNetworkActivity.class,
            PhaseMainActivity.class, PhaseMainTwoActivity.class};
    /**
     * Must match the other two arrays in length and order. If applicationNames were longer, a
     * click on an extra row would throw ArrayIndexOutOfBoundsException in onItemClick.
     */
    private static final String[] applicationParams = {null, null, "serviceMode", "QueryLog", null, null, null};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        List<BannerBean> bannerList = new ArrayList<>();
        BannerBean bannerBean = new BannerBean();
        bannerBean.setNativeImage(R.mipmap.start_logo);
        bannerList.add(bannerBean);
        Banner banner = view.findViewById(R.id.main_banner);
        banner.setAdapter(new ImageBannerAdapter(bannerList));

        List<IotApplicationBean> applicationList = new ArrayList<>();
        // Built in array order, so a row's position equals its index in all three arrays.
        for (String name : applicationNames) {
            applicationList.add(new IotApplicationBean(name));
        }
        RecyclerView applicationListView = view.findViewById(R.id.application_list);
        applicationListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        IotApplicationsAdapter adapter = new IotApplicationsAdapter(R.layout.adapter_iot_application_item, applicationList);
        adapter.setOnItemClickListener(this);
        applicationListView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // For example, position 2 ("Service Mode") opens ScanBleDeviceActivity with "serviceMode".
        // Position 0 has null, so it goes through the overload that takes no parameter.
        if (applicationParams[position] == null) {
            IntentUtils.getInstance().toNextActivity(getActivity(), applicationPages[position], false);
        } else {
            IntentUtils.getInstance().toNextActivity(getActivity(), applicationPages[position], false, applicationParams[position]);
        }
    }
}
