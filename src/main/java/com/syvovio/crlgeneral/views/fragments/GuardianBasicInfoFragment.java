/*
 * Shows one device's basic information: its connect ID, network type, hardware and software
 * versions, optional BLE versions, and a list of DeviceBasicInfo items. The connect ID comes from
 * the DeviceBasicInfoBean; every other field comes from the DeviceSearchInfo. Calls must come in
 * order: the view must be bound and setDeviceBasicInfo must already have run before
 * setDeviceSearchInfo, because refreshInfo writes to the views and reads deviceBasicInfo.
 * deviceBasicInfoList starts empty, and nothing in this class adds to it.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.beans.guardian.DeviceBasicInfo;
import com.syvovio.crlgeneral.beans.guardian.DeviceSearchInfo;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.guardian.AdapterGuardianBasicItem;

import java.util.ArrayList;
import java.util.List;

public class GuardianBasicInfoFragment extends BaseFragment {
    @BindView(R.id.device_img)
    ImageView deviceImg;
    @BindView(R.id.item_list)
    RecyclerView itemList;
    /**
     * A TextView that displays the ID; it is not the ID string itself.
     */
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.tem_area)
    LinearLayout temArea;
    @BindView(R.id.to_show_tem_detail)
    ImageView toShowTemDetail;
    @BindView(R.id.show_network_type)
    TextView showNetworkType;
    @BindView(R.id.hum_area)
    LinearLayout humArea;
    @BindView(R.id.to_show_hum_detail)
    ImageView toShowHumDetail;
    @BindView(R.id.hardware_version)
    TextView hardwareVersion;
    @BindView(R.id.hardware_version_area)
    LinearLayout hardwareVersionArea;
    @BindView(R.id.software_version)
    TextView softwareVersion;
    @BindView(R.id.software_version_area)
    LinearLayout softwareVersionArea;
    @BindView(R.id.ble_hardware_version)
    TextView bleHardwareVersion;
    @BindView(R.id.ble_hardware_version_area)
    LinearLayout bleHardwareVersionArea;
    @BindView(R.id.ble_software_version)
    TextView bleSoftwareVersion;
    @BindView(R.id.ble_software_version_area)
    LinearLayout bleSoftwareVersionArea;
    private AdapterGuardianBasicItem adapterGuardianBasicItem;
    /**
     * Handed to the adapter as its data.
     */
    private List<DeviceBasicInfo> deviceBasicInfoList = new ArrayList<>();
    private DeviceSearchInfo deviceSearchInfo;
    private DeviceBasicInfoBean deviceBasicInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guardian_basic, container, false);
        ButterKnife.bind(this, view);
        // Runs for each new view; a freshly bound RecyclerView has no adapter, so it takes the
        // set-up branch.
        initAndRefreshData();
        return view;
    }

    private void initAndRefreshData() {
        // A RecyclerView without an adapter, a new view's included, gets the adapter, layout
        // manager and a spacing of 3. Otherwise the list is only passed to the adapter again.
        if (null == itemList.getAdapter()) {
            adapterGuardianBasicItem = new AdapterGuardianBasicItem(R.layout.guardian_basic_item, deviceBasicInfoList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //设置布局管理器
            itemList.setLayoutManager(linearLayoutManager);
            //设置分割线
            itemList.addItemDecoration(new SpaceItemDecoration(3));
            //设置Adapter
            itemList.setAdapter(adapterGuardianBasicItem);
        } else {
            adapterGuardianBasicItem.setNewInstance(deviceBasicInfoList);
        }
    }

    public DeviceSearchInfo getDeviceSearchInfo() {
        return deviceSearchInfo;
    }

    public void setDeviceSearchInfo(DeviceSearchInfo deviceSearchInfo) {
        // The stored info is shown at once, so the views must already be bound.
        this.deviceSearchInfo = deviceSearchInfo;
        refreshInfo(deviceSearchInfo);
    }

    /**
     * Reads from the parameter, which shadows the field of the same name.
     */
    public void refreshInfo(DeviceSearchInfo deviceSearchInfo) {
        // The ID comes from deviceBasicInfo, which setDeviceBasicInfo must have set first.
        deviceId.setText(deviceBasicInfo.getDeviceConnectId());
        // DeviceUtil turns the raw network type into the text shown.
        showNetworkType.setText(DeviceUtil.getInstance().parseDeviceNetWorkType(deviceSearchInfo.getNetworkType()));
        hardwareVersion.setText(deviceSearchInfo.getHardWareVersion());
        softwareVersion.setText(deviceSearchInfo.getSoftWareVersion());
        // An empty or null BLE version hides its row with INVISIBLE, which keeps the row's space
        // so the rows below do not shift; a later non-empty one shows the row again.
        if (TextUtils.isEmpty(deviceSearchInfo.getBleHardVersion())) {
            bleHardwareVersionArea.setVisibility(View.INVISIBLE);
        } else {
            bleHardwareVersionArea.setVisibility(View.VISIBLE);
            bleHardwareVersion.setText(deviceSearchInfo.getBleHardVersion());
        }
        if (TextUtils.isEmpty(deviceSearchInfo.getBleSoftVersion())) {
            bleSoftwareVersionArea.setVisibility(View.INVISIBLE);
        } else {
            bleSoftwareVersionArea.setVisibility(View.VISIBLE);
            bleSoftwareVersion.setText(deviceSearchInfo.getBleSoftVersion());
        }
    }

    public DeviceBasicInfoBean getDeviceBasicInfo() {
        return deviceBasicInfo;
    }

    public void setDeviceBasicInfo(DeviceBasicInfoBean deviceBasicInfo) {
        // Only stores the value; the screen changes on the next refreshInfo.
        this.deviceBasicInfo = deviceBasicInfo;
    }
}
