/*
 * Shows the device list screen. onCreate binds the views, places an AllDeviceForListFragment in
 * the load_fragment container, registers for bus events and then posts a needGetDeviceList event.
 * When that event comes back through receiveEventBusMessage, the device list is queried. The
 * shared cache Constant.allDeviceList is reconciled with the result, and then the fragment is told
 * to refresh on the UI thread. Failures are only reported as a message.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceInfoBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.eventbus.MyEventBus;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.GetDeviceListCallBack;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.fragments.AllDeviceForListFragment;

import java.io.IOException;
import java.util.List;

/**
 * 设备列表
 */
public class DeviceListForApplicationActivity extends BaseActivity {

    /**
     * Created once in initFragments and reused, so later refreshes reach the same instance that
     * was placed in the container.
     */
    private AllDeviceForListFragment allDeviceForListFragment;


    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;

    @BindView(R.id.load_fragment)
    LinearLayout loadFragment;


    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        unbinder = ButterKnife.bind(this);
        // The right button gets a label and is then made INVISIBLE, which hides it but keeps its
        // space in the title bar; its click case below does nothing.
        rightBtn.setText(R.string.title_map);
        middleTitle.setText(R.string.device_list_title);
        rightBtn.setVisibility(View.INVISIBLE);
        initFragments();
        // 进入页面时获取一次设备列表
        registerEventBus();
        // Registration comes first so this activity's own receiveEventBusMessage can pick up the
        // request posted here.
        MyEventBus.getInstance().eventBusSendMessage(Constant.needGetDeviceList, "", "");

    }

    private void initFragments() {
        // The null check keeps an existing fragment instead of making a second one if this runs
        // again.
        if (allDeviceForListFragment == null) {
            allDeviceForListFragment = new AllDeviceForListFragment();
        }

        switchFragment(allDeviceForListFragment, R.id.load_fragment);

    }

    @OnClick({R.id.back_btn, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                break;
        }
    }


    @Override
    public void receiveEventBusMessage(MyEventData data) {
        super.receiveEventBusMessage(data);
        if (data.getEventId() == Constant.needGetDeviceList) {
            Log.e("info", "接收到需要重新获取设备列表的消息");
            try {
                // The query can fail in two ways: queryDeviceList can throw IOException at call
                // time, or the callback can report getDeviceListError later. Both show the same
                // message and leave the cache untouched.
                DeviceUtil.getInstance().queryDeviceList(new GetDeviceListCallBack() {
                    @Override
                    public void getDeviceListSuccess(List<DeviceInfoBean> deviceInfoBeanList) {
                        Log.e("info", "重新获取列表成功");
                        if (deviceInfoBeanList != null && deviceInfoBeanList.size() > 0) {
                            // An empty cache simply takes every returned device.
                            if (Constant.allDeviceList == null || Constant.allDeviceList.size() <= 0) {
                                Constant.allDeviceList.addAll(deviceInfoBeanList);
                            } else {
                                //删除最近没有在设备列表里找到的设备
                                for (int i = 0; i < Constant.allDeviceList.size(); i++) {
                                    // Devices are matched by name only. A cached device that is
                                    // not named in the new list is removed, and i is stepped back
                                    // so the element that slides into slot i is not skipped. For
                                    // example, cache [A,B,C] with new list [A,C] removes B at i=1,
                                    // steps i back to 0, then checks C at i=1 and keeps it,
                                    // leaving [A,C]. This branch only removes entries and adds
                                    // none.
                                    DeviceInfoBean cachedDevice = Constant.allDeviceList.get(i);
                                    boolean find = false;
                                    for (int j = 0; j < deviceInfoBeanList.size(); j++) {
                                        if (TextUtils.equals(deviceInfoBeanList.get(j).getDeviceName(), cachedDevice.getDeviceName())) {
                                            find = true;
                                            break;
                                        }
                                    }
                                    if (!find) {
                                        Constant.allDeviceList.remove(i);
                                        i--;
                                    }
                                }
                            }

                            updateFragmentList();
                        } else {
                            // A null or empty result clears the whole cache before the refresh.
                            Constant.allDeviceList.clear();
                            updateFragmentList();
                        }
                    }

                    @Override
                    public void getDeviceListError() {
                        showMessage("Failed to retrieve device list");
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                showMessage("Failed to retrieve device list");
            }
        }
    }


    private void updateFragmentList() {
        // runOnUiThread makes the fragment update happen on the UI thread whichever thread the
        // callback runs on; the null check covers a fragment not yet created.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (allDeviceForListFragment != null) {
                    allDeviceForListFragment.updateDeviceList();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a binding that never happened; unbind itself throws if called
        // twice.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
