/*
 * Shows the shared device list Constant.allDeviceList in a vertical list and keeps it current.
 * Pulling down queries devices through DeviceUtil, keeps the elevator devices and merges them into
 * the shared list by device name. Event-bus messages set online flags on its entries. Every path
 * ends in initList, which builds the adapter on first use and afterwards reloads the same shared
 * list. Tapping a row opens the detail screen matching its device type.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.beans.DeviceInfoBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.GetDeviceListCallBack;
import com.syvovio.crlgeneral.views.activities.DeviceDetailNewActivity;
import com.syvovio.crlgeneral.views.activities.GuardianDetailActivity;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterDeviceList;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.io.IOException;
import java.util.List;

/**
 * @描述 用于：以列表形式，展示所有设备
 */

public class AllDeviceForListFragment extends BaseFragment {

    @BindView(R.id.hub_icon_show)
    ImageView hubIconShow;
    @BindView(R.id.device_list)
    RecyclerView deviceList;
    @BindView(R.id.refresh_layout_twin)
    TwinklingRefreshLayout refreshLayoutTwin;

    private Unbinder unbinder;

    /**
     * Created by the first initList call and reused, so later calls only reload its data.
     */
    private AdapterDeviceList adapterDeviceList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_device_for_list, container, false);
        // Binding must precede initView and initList, which use the bound views.
        unbinder = ButterKnife.bind(this, view);

        initView();
        // Shows what the shared list already holds; no query is made until the user pulls to
        // refresh.
        initList(Constant.allDeviceList);

        return view;
    }

    private void initView(){
        hubIconShow.setImageResource(R.mipmap.iot_img_four);

        // Only pull-down refresh is enabled; there is no load-more at the bottom.
        refreshLayoutTwin.setEnableLoadmore(false);
        refreshLayoutTwin.setEnableRefresh(true);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setPullDownStr("drop-down refresh");
        headerView.setRefreshingStr("Loading......");
        headerView.setReleaseRefreshStr("Release refresh");
        refreshLayoutTwin.setHeaderView(headerView);
        refreshLayoutTwin.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                try {
                    // UI work in both callbacks goes through post on the refresh layout, which
                    // runs it on the UI thread whichever thread delivers the result.
                    DeviceUtil.getInstance().queryDeviceList(new GetDeviceListCallBack() {
                        @Override
                        public void getDeviceListSuccess(List<DeviceInfoBean> deviceInfoBeanList) {
                            //筛选出电梯设备
                            List<DeviceInfoBean> elevatorDeviceList = DeviceUtil.getInstance().getElevatorDevice(deviceInfoBeanList);

                            // Only the devices picked out by getElevatorDevice reach the list,
                            // which the adapter shows, so it changes on the UI thread. Posted
                            // through the view, so nothing runs once the screen is gone.
                            refreshLayoutTwin.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshDeviceList(elevatorDeviceList);
                                }
                            });

                            // Posted after the list update on the same view, so the list changes
                            // before the refresh header closes.
                            stopRefresh();
                        }

                        @Override
                        public void getDeviceListError() {
                            // On error only the refresh indicator stops; the shown list is kept.
                            stopRefresh();
                        }
                    });
                } catch (IOException ioException) {
                    // A synchronous IOException from queryDeviceList stops the indicator here and
                    // shows a toast.
                    ioException.printStackTrace();
                    stopRefresh();
                    showMessage("Refresh data error");
                }
            }
        });
    }

    private void stopRefresh() {
        // finishRefreshing is posted because stopRefresh is called from inside the query callbacks
        // as well as from the refresh listener.
        refreshLayoutTwin.post(new Runnable() {
            @Override
            public void run() {
                refreshLayoutTwin.finishRefreshing();
            }
        });
    }

    //刷新设备列表
    private void refreshDeviceList(List<DeviceInfoBean> deviceInfoBeanList) {
        //先做依次筛选，再做最终判断
        if (Constant.allDeviceList != null && Constant.allDeviceList.size() > 0
                && deviceInfoBeanList != null && deviceInfoBeanList.size() > 0) {
            //筛选原有设备列表中，有无下线的设备
            for (int i = 0; i < Constant.allDeviceList.size(); i++) {
                // Entries are matched by device name only. A name missing from the new list
                // removes the old entry. A name already present keeps the old object with its
                // online flag and discards the new one.
                boolean containInList = false;

                String oldName = Constant.allDeviceList.get(i).getDeviceName();
                for (int j = 0; j < deviceInfoBeanList.size(); j++) {
                    String newName = deviceInfoBeanList.get(j).getDeviceName();
                    if (TextUtils.equals(oldName, newName)) {
                        //找到了（未下线）
                        containInList = true;
                        break;
                    }
                }

                if (!containInList) {
                    //当前设备已经下线
                    Constant.allDeviceList.remove(i);
                    //此行代码，是必须的，
                    // 如果不减 1，那么在下次循环中，索引 i 会往后移动一位，会错过之前紧跟在已删除元素后的那个元素
                    i = i - 1;
                }
            }

            //删除完下线的设备，再和新获取的设备列表做对比，确认有无新增的设备
            if(Constant.allDeviceList.size()!= deviceInfoBeanList.size()){
                // Skipped when the sizes already match after removals. Example: old [A, B, C], new
                // [B, C, D]: the first pass removes A, leaving [B, C]; sizes 2 and 3 differ, so
                // this pass appends D, giving [B, C, D].
                for (int i = 0; i < deviceInfoBeanList.size(); i++) {
                    String newName = deviceInfoBeanList.get(i).getDeviceName();

                    boolean containInList = false;
                    for (int j = 0; j < Constant.allDeviceList.size(); j++) {
                        String oldName = Constant.allDeviceList.get(j).getDeviceName();
                        if (TextUtils.equals(newName, oldName)) {
                            //当前设备已存在于原有列表中
                            containInList = true;
                            break;
                        }
                    }

                    //不包含，那就是新设备，添加到列表
                    if(!containInList){
                        // New devices go to the end, after the kept old entries.
                        Constant.allDeviceList.add(deviceInfoBeanList.get(i));
                    }
                }
            }

        } else if (deviceInfoBeanList != null && deviceInfoBeanList.size() > 0) {
            //刷完数据，新数据有（新数据的最新数据）
            Constant.allDeviceList.addAll(deviceInfoBeanList);
        } else {
            //刷完数据，新数据为空（设备全部下线）
            Constant.allDeviceList.clear();
        }

        // Whether merged, filled from an empty list or cleared because the query returned no
        // devices, the shared list is redrawn in place.
        initList(Constant.allDeviceList);
    }

    /**
     * The list passed on the first call becomes both the adapter's data and the list the click
     * handler reads. In every call here that is Constant.allDeviceList, so rows and clicks use the
     * same list.
     */
    private void initList(List<DeviceInfoBean> deviceInfoBeanList) {
        if (adapterDeviceList == null) {
            adapterDeviceList =
                    new AdapterDeviceList(R.layout.adapter_for_device_list, deviceInfoBeanList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Added only here, on first creation, so repeated initList calls do not stack extra
            // spacing.
            deviceList.addItemDecoration(new SpaceItemDecoration(5));
            deviceList.setLayoutManager(linearLayoutManager);
            deviceList.setAdapter(adapterDeviceList);

            adapterDeviceList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    // Copies the tapped device's identity, type, network, online flag and version
                    // fields into the object handed to the next screen.
                    DeviceBasicInfoBean deviceBasicInfoBean = new DeviceBasicInfoBean();
                    deviceBasicInfoBean.setDeviceConnectId(deviceInfoBeanList.get(position).getDeviceConnectId());
                    deviceBasicInfoBean.setDeviceName(deviceInfoBeanList.get(position).getDeviceName());
                    deviceBasicInfoBean.setDeviceType(deviceInfoBeanList.get(position).getDeviceType());
                    deviceBasicInfoBean.setNetworkType(deviceInfoBeanList.get(position).getNetworkType());
                    deviceBasicInfoBean.setOnline(deviceInfoBeanList.get(position).isOnline());

                    deviceBasicInfoBean.setHardwareVersion(deviceInfoBeanList.get(position).getHardwareV());
                    deviceBasicInfoBean.setSoftwareVersion(deviceInfoBeanList.get(position).getSoftwareV());
                    deviceBasicInfoBean.setBleHardwareVersion(deviceInfoBeanList.get(position).getBleHardwareV());
                    deviceBasicInfoBean.setBleSoftwareVersion(deviceInfoBeanList.get(position).getBleSoftwareV());

                    // Elevators open DeviceDetailNewActivity, the flowater type shows a
                    // not-supported toast, guardians open GuardianDetailActivity, and any other
                    // type does nothing.
                    if (deviceInfoBeanList.get(position).getDeviceType() == Constant.deviceTypeForElevator) {
                        //跳转：普通告警设备界面
                        IntentUtils.getInstance()
                                .toNextActivity(getActivity(), DeviceDetailNewActivity.class, false, deviceBasicInfoBean);
                    } else if (deviceInfoBeanList.get(position).getDeviceType() == Constant.deviceTypeForFlowater) {
                        showMessage(getResources().getString(R.string.not_support));
                    } else if (deviceInfoBeanList.get(position).getDeviceType() == Constant.deviceTypeForGuardian) {
                        IntentUtils.getInstance()
                                .toNextActivity(getActivity(), GuardianDetailActivity.class, false, deviceBasicInfoBean);
                    }
                }
            });
        } else {
            // Later calls reload the list into the existing adapter and redraw every row.
            adapterDeviceList.setNewInstance(deviceInfoBeanList);
            adapterDeviceList.notifyDataSetChanged();
        }
    }

    /**
     * For name-based updates, hubReceiveDataSuccess and hubReceiveDeviceOnline both mark the named
     * device online and never mark any offline; needUpdateDeviceState only redraws.
     */
    @Override
    public void eventBusMessageBack(MyEventData myEventData) {
        super.eventBusMessageBack(myEventData);

        // Both events recompute every online flag from receiveDeviceOnlineList.
        if (myEventData.getEventId() == Constant.waitDeviceOnlineMsgTimeOut) {
            parseAndShowOnline();
        } else if (myEventData.getEventId() == Constant.allDeviceOnline) {
            parseAndShowOnline();
        } else if (myEventData.getEventId() == Constant.hubReceiveDataSuccess) {
            updasteDeviceState(myEventData.getMessage());
        }  else if (myEventData.getEventId() == Constant.hubReceiveDeviceOnline) {
            Log.e("info", "设备列表fragment收到在线消息，设备ID是：" + myEventData.getMessage());
            showDeviceOnline(myEventData.getMessage());
        } else if (myEventData.getEventId() == Constant.needUpdateDeviceState) {
            Log.e("info", "设备列表fragment收到需要刷新列表上下线的消息");
            initList(Constant.allDeviceList);
        }
    }

    /**
     * Sets every entry with this name online, without stopping at the first match, then always
     * redraws, even when no name matched.
     */
    private void updasteDeviceState(String message) {
        if (Constant.allDeviceList != null && Constant.allDeviceList.size() > 0) {
            for (int j = 0; j < Constant.allDeviceList.size(); j++) {
                if (TextUtils.equals(message, Constant.allDeviceList.get(j).getDeviceName())) {
                    Constant.allDeviceList.get(j).setOnline(true);
                }
            }
        }
        initList(Constant.allDeviceList);
    }

    private void parseAndShowOnline() {
        if (Constant.allDeviceList != null && Constant.allDeviceList.size() > 0) {
            for (int i = 0; i < Constant.allDeviceList.size(); i++) {
                // Example: entries A and B, with receiveDeviceOnlineList holding only B, leave A
                // offline and B online, whatever their flags were.
                if (Constant.receiveDeviceOnlineList.contains(Constant.allDeviceList.get(i).getDeviceName())) {
                    Constant.allDeviceList.get(i).setOnline(true);
                } else {
                    Constant.allDeviceList.get(i).setOnline(false);
                }
            }
        }
        initList(Constant.allDeviceList);
    }

    //将某个设备显示在线
    private void showDeviceOnline(String deviceId) {
        // Stays true unless the matched device was already online. An id found nowhere still
        // triggers a redraw, while a repeated online message for an online device does not.
        boolean continueRequest = true;

        if (Constant.allDeviceList != null && Constant.allDeviceList.size() > 0) {
            for (int i = 0; i < Constant.allDeviceList.size(); i++) {
                if (TextUtils.equals(Constant.allDeviceList.get(i).getDeviceName(), deviceId)) {
                    //如果该设备并不是在线，将它标记为在线，并更新列表；
                    // 如果已经是在线，就不再刷新列表(在线状态的设备列表的正常回调，可能会多次发送)
                    if (!Constant.allDeviceList.get(i).isOnline()) {
                        Constant.allDeviceList.get(i).setOnline(true);
                        Log.e("info", "将设备状态置为在线");
                    } else {
                        continueRequest = false;
                    }
                    // Only the first entry with this name is examined.
                    break;
                }
            }
        }

        if (continueRequest) {
            initList(Constant.allDeviceList);
        }
    }

    //提供给外部调用的刷新数据
    public void updateDeviceList() {
        // Lets other classes redraw from the shared list without a query.
        initList(Constant.allDeviceList);
    }

    @Override
    public void onStop() {
        super.onStop();

        dismissLoading();
    }
}
