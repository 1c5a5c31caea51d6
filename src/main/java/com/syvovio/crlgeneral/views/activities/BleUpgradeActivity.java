/*
 * Lets the user pick a firmware zip file, then runs a Nordic DFU upgrade on the device that the
 * application's BLE service reports as connected, and shows each stage as a row in a RecyclerView.
 * Tapping upgrade sets isStartedTest, starts DfuService through DfuServiceInitiator, and starts a
 * background thread that posts a tick every 200 ms to animate the button label. Most DFU callbacks
 * become handler message codes 0 to 7, which handleMessage turns into list rows and label changes.
 * Completion and errors instead show a dialog through runOnUiThread. isStartedTest is the shared
 * flag: it blocks back, file choice and a second upgrade, ends the tick loop, and picks the button
 * backgrounds.
 */
package com.syvovio.crlgeneral.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.BleUpgradeBean;
import com.syvovio.crlgeneral.beans.phase.BLEUpdateInfoBean;
import com.syvovio.crlgeneral.utils.ActivityManagerUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.FileUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.bleupgrade.DfuService;
import com.syvovio.crlgeneral.utils.interfaces.DialogOnlyNoticeCallBack;
import com.syvovio.crlgeneral.views.activities.phasetwo.ShowDeviceDetailActivity;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterBLEUpdateProgress;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterBleUpgrade;
import com.syvovio.crlgeneral.views.widgets.interfaces.UpgradeBleCheckCallBack;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class BleUpgradeActivity extends BaseActivity {

    private List<BleUpgradeBean> allBleDeviceList = new ArrayList<>();
    /**
     * Rows shown in bleList: dealList appends to it, updateProgress rewrites its progress row in
     * place, and it is cleared when an upgrade starts.
     */
    private List<BLEUpdateInfoBean> updateInfoList = new ArrayList<>();
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.file_browser)
    Button fileBrowser;
    @BindView(R.id.file_path)
    TextView filePath;
    @BindView(R.id.upgrade)
    Button upgrade;
    @BindView(R.id.connect)
    Button connect;
    @BindView(R.id.ble_list)
    RecyclerView bleList;
    private AdapterBleUpgrade bleDeviceScanedAdapter;
    /**
     * Stays null until the file chooser returns data; while it is null or its path is empty, the
     * upgrade button only shows a prompt.
     */
    private Uri upgradeUri;//选择的文件路径
    private String selectedMac;
    private String selectDeviceName;
    /**
     * Passed to the initiator only when non-null; otherwise setScope is not called.
     */
    private Integer scope;
    private AdapterBLEUpdateProgress adapterBLEUpdateProgress;

    /**
     * True from the upgrade tap until completion, error or abort; the tick thread loops while it
     * is true.
     */
    private boolean isStartedTest;
    /**
     * Last percent reported by onProgressChanged, read when message 0 is handled.
     */
    private int updateProgress = 0;
    /**
     * Tick counter for the animated label, cycling 1 to 6 and then resetting to 0.
     */
    private int updateNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_upgrade);

        // The dialog singleton is given this activity as its context before any dialog here is
        // shown.
        DialogUtil.getInstance().setContext(BleUpgradeActivity.this);
        ButterKnife.bind(this);

        //初始化dfu升级框架
        DfuServiceInitiator.createDfuNotificationChannel(this);
        // Registers the listener so DFU events reach this activity; it is unregistered in
        // onDestroy.
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener);

        middleTitle.setText(getResources().getString(R.string.ble_upgrade_title));
        // Installs the progress adapter on bleList; this must follow ButterKnife.bind, which
        // assigns bleList.
        initProgressInfo();
    }

    /**
     * middle_title is bound to this handler but has no case in the switch, so tapping it does
     * nothing.
     */
    @OnClick({R.id.back_btn, R.id.upgrade, R.id.file_browser, R.id.middle_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                if (!isStartedTest) {
                    finish();
                } else {
                    showMessage("Bluetooth upgrade in progress, please wait");
                }
                break;
            case R.id.file_browser:
                if (!isStartedTest) {
                    IntentUtils.getInstance().OpenFileChoser(BleUpgradeActivity.this, 1000);
                } else {
                    showMessage("Bluetooth upgrade in progress, please wait");
                }

                break;
            case R.id.upgrade:

                if (upgradeUri == null || TextUtils.isEmpty(upgradeUri.getPath())) {
                    showMessage(getResources().getString(R.string.please_select_file));
                    return;
                }

                if (!isStartedTest) {
                    //更新提示信息
                    dealList(2, "", true);
                    // The flag is set before showUpdatingState starts its thread, because that
                    // loop exits at once if the flag is false.
                    isStartedTest = true;
                    // The target is whatever device the BLE service currently reports as
                    // connected, which replaces any earlier selection.
                    selectedMac = BaseApplication.getInstance().getBleService().getConnectDevice().getMac();
                    selectDeviceName = BaseApplication.getInstance().getBleService().getConnectDevice().getName();
                    onUploadClicked(selectedMac, selectDeviceName, upgradeUri, upgradeUri.getPath());
                    showUpdatingState();
                    // Called after the flag is set, so both buttons get the disabled background.
                    updateTwoBtnState();

                } else {
                    showMessage("Bluetooth upgrade in progress, please wait");
                }
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void initBleDeviceAdapter() {
        if (bleDeviceScanedAdapter == null) {
            bleDeviceScanedAdapter = new AdapterBleUpgrade(R.layout.adapter_ble_upgrade_item, allBleDeviceList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BleUpgradeActivity.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            bleList.setLayoutManager(linearLayoutManager);
            bleList.addItemDecoration(new SpaceItemDecoration(3));
            bleList.setAdapter(bleDeviceScanedAdapter);
            bleDeviceScanedAdapter.setUpgradeBleCheckCallBack(new UpgradeBleCheckCallBack() {
                @Override
                public void checkedCallBack(int position, boolean checked, String mac, String name) {

                    for (int i = 0; i < allBleDeviceList.size(); i++) {
                        if (i == position) {
                            allBleDeviceList.get(i).setSelected(checked);
                        } else {
                            allBleDeviceList.get(i).setSelected(false);
                        }
                    }
                    if (checked) {
                        selectDeviceName = name;
                        selectedMac = mac;
                    } else {
                        selectDeviceName = "";
                        selectedMac = "";
                    }
                    bleDeviceScanedAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Maps the DFU stages to handler codes: connecting 2, process starting 3, enabling DFU mode 4,
     * validating 5, disconnecting 6, aborted 7, progress 0, error 1.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            Log.e("info", "onDeviceConnecting:" + deviceAddress);
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            Log.e("info", "onDfuProcessStarting:" + deviceAddress);
            handler.sendEmptyMessage(3);
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            Log.e("info", "onEnablingDfuMode:" + deviceAddress);
            handler.sendEmptyMessage(4);
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            Log.e("info", "onFirmwareValidating:" + deviceAddress);
            handler.sendEmptyMessage(5);
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            Log.e("info", "onDeviceDisconnecting:" + deviceAddress);
            handler.sendEmptyMessage(6);
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            Log.e("info", "onDfuCompleted:" + deviceAddress);
            // Clearing the flag here ends the tick loop; success is shown through a dialog, not a
            // handler message.
            isStartedTest = false;
            upgradeSuccess();
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            Log.e("info", "onDfuAborted:" + deviceAddress);
            handler.sendEmptyMessage(7);
            isStartedTest = false;
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent,
                                      final float speed, final float avgSpeed,
                                      final int currentPart, final int partsTotal) {
            Log.e("info", "onProgressChanged:" + percent);
            // The percent goes through a field rather than the message, so a queued message 0
            // shows whatever value is current when it is handled; for example, 37 becomes the row
            // text "Update progress 37%".
            updateProgress = percent;
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType,
                            final String message) {
            Log.e("info", "onError:" + deviceAddress);
            // The flag is cleared before upgradeFail runs, so updateTwoBtnState inside it restores
            // the enabled backgrounds.
            isStartedTest = false;
            handler.sendEmptyMessage(1);
            upgradeFail(message);

        }
    };

    public void onUploadClicked(String selectedMac, String selectDeviceName, Uri upgradeUri, String path) {

        // value starts as the library default; parsing its own string form gives the same number,
        // and the empty catch keeps the default.
        String temp = String.valueOf(DfuServiceInitiator.DEFAULT_PRN_VALUE);
        int value = DfuServiceInitiator.DEFAULT_PRN_VALUE;
        try {
            value = Integer.parseInt(temp);
        } catch (NumberFormatException e) {
        }
        // Builds the DFU request for the chosen address: no bond kept, no forced DFU, receipt
        // notifications off, a 400 ms delay before each data object, and buttonless DFU without
        // bond allowed.
        final DfuServiceInitiator starter = new DfuServiceInitiator(selectedMac)
                .setDeviceName(selectDeviceName)
                .setKeepBond(false)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(false)
                .setPacketsReceiptNotificationsValue(value)
                .setPrepareDataObjectDelay(400L)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // The firmware is given as both a Uri and a path string.
        starter.setZip(upgradeUri, path);

        if (scope != null) {
            starter.setScope(scope);
        }

        // start hands the job to DfuService; every later stage comes back through
        // dfuProgressListener.
        starter.start(BleUpgradeActivity.this, DfuService.class);
        Log.e("info", "starter.start已经执行");

        // The list was cleared in onViewClicked, so "Update start" is the first row, and
        // updateProgress later finds a non-empty list.
        dealList(2, "Update start", false);

    }

    /**
     * 升级失败
     */
    private void upgradeFail(String message) {
        // All view and dialog work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateTwoBtnState();
                upgrade.setText("Update failed");
                DialogUtil.getInstance().dismissLoadingDialog();
                DialogUtil.getInstance().showOneBtnDialog("Notice", "Update failed. Please reconnect Bluetooth before upgrading", new DialogOnlyNoticeCallBack() {
                    @Override
                    public void sure() {
                        // Confirming the dialog closes ConfigureActivity, ShowDeviceDetailActivity
                        // and this screen; cancel does nothing.
                        ActivityManagerUtil.getAppManager().finishActivityByName(ConfigureActivity.class);
                        ActivityManagerUtil.getAppManager().finishActivityByName(ShowDeviceDetailActivity.class);
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });

            }
        });

    }

    /**
     * 升级成功
     */
    private void upgradeSuccess() {
        // The label and backgrounds are set in the same way as in upgradeFail, and the success
        // dialog closes the same three screens.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                upgrade.setText("Update succeeded");
                updateTwoBtnState();
                DialogUtil.getInstance().dismissLoadingDialog();
                DialogUtil.getInstance().showOneBtnDialog("Notice", "BLE upgrade successful,Please try reconnecting the device again", new DialogOnlyNoticeCallBack() {
                    @Override
                    public void sure() {
                        ActivityManagerUtil.getAppManager().finishActivityByName(ConfigureActivity.class);
                        ActivityManagerUtil.getAppManager().finishActivityByName(ShowDeviceDetailActivity.class);
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });

            }
        });
    }

    /**
     * Created while the activity is being constructed, so messages are handled on that thread's
     * looper. Codes 1, 6 and 7 add rows with state 4, and the other stage codes add rows with
     * state 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    updateProgress(updateProgress);
                    break;
                case 1:
                    upgrade.setText(getResources().getString(R.string.upgrade_name));
                    dealList(4, "Update failed", false);
                    break;
                case 2:
                    dealList(2, "Device connected", false);
                    break;
                case 3:

                    dealList(2, "The upgrade process started", false);
                    break;
                case 4:
                    dealList(2, "Device upgrade mode started", false);
                    break;
                case 5:
                    dealList(2, "Firmware verification in progress", false);

                    break;
                case 6:

                    dealList(4, "Device disconnected", false);
                    break;
                case 7:
                    upgrade.setText(getResources().getString(R.string.upgrade_name));
                    updateTwoBtnState();
                    dealList(4, "Upgrade interrupt", false);
                    break;
                // Each tick adds one dot, up to six. For example, counter 5 shows five dots, and
                // counter 6 shows six dots and resets to 0, so the next tick shows one dot again.
                case 8:
                    // A tick still queued when the upgrade ends leaves the final label alone.
                    if (!isStartedTest) {
                        break;
                    }
                    updateNumber++;
                    if (updateNumber == 1) {
                        upgrade.setText("Updating .");
                    } else if (updateNumber == 2) {
                        upgrade.setText("Updating ..");
                    } else if (updateNumber == 3) {
                        upgrade.setText("Updating ...");
                    } else if (updateNumber == 4) {
                        upgrade.setText("Updating ....");
                    } else if (updateNumber == 5) {
                        upgrade.setText("Updating .....");
                    } else if (updateNumber == 6) {
                        upgrade.setText("Updating ......");
                        updateNumber = 0;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On a second call, the existing adapter is just pointed at updateInfoList again instead of
     * being rebuilt.
     */
    private void initProgressInfo() {
        if (adapterBLEUpdateProgress == null) {
            adapterBLEUpdateProgress = new AdapterBLEUpdateProgress(R.layout.adapter_ble_update_progress, updateInfoList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BleUpgradeActivity.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            bleList.setLayoutManager(linearLayoutManager);
            bleList.setAdapter(adapterBLEUpdateProgress);
        } else {
            adapterBLEUpdateProgress.setNewInstance(updateInfoList);
        }
    }

    /**
     * 更新处理列表
     */
    private void dealList(int updateState, String info, boolean clear) {
        // With clear set, the list is emptied and state and info are ignored. Otherwise one row is
        // appended, for example (2, "Device connected"), the adapter is told about the insert at
        // the new last index, and the list scrolls to it.
        if (adapterBLEUpdateProgress != null && updateInfoList != null) {

            if (clear) {
                //清除列表
                updateInfoList.clear();
                adapterBLEUpdateProgress.notifyDataSetChanged();
            } else {
                BLEUpdateInfoBean bleUpdateInfoBean = new BLEUpdateInfoBean();
                bleUpdateInfoBean.setUpdateState(updateState);
                bleUpdateInfoBean.setUpdateInfo(info);
                updateInfoList.add(updateInfoList.size(), bleUpdateInfoBean);

                adapterBLEUpdateProgress.notifyItemInserted(updateInfoList.size() - 1);
                bleList.scrollToPosition(updateInfoList.size() - 1);
            }

        }
    }

    /**
     * 更新升级进度
     */
    private void updateProgress(int progress) {
        // Only the first row whose text starts with "Update progress " is rewritten. For example,
        // 37% then 52% updates one row in place. If there is no such row, a new state-2 row is
        // appended. An empty list is left unchanged.
        if (updateInfoList != null && updateInfoList.size() > 0) {

            int index = -1;
            for (int i = 0; i < updateInfoList.size(); i++) {
                if (updateInfoList.get(i).getUpdateInfo().startsWith("Update progress ")) {
                    index = i;
                    updateInfoList.get(i).setUpdateInfo("Update progress " + progress + "%");
                    break;
                }
            }
            if (index != -1) {
                adapterBLEUpdateProgress.notifyItemChanged(index);
            } else {
                BLEUpdateInfoBean bleUpdateInfoBean = new BLEUpdateInfoBean();
                bleUpdateInfoBean.setUpdateInfo("Update progress " + progress + "%");
                bleUpdateInfoBean.setUpdateState(2);
                updateInfoList.add(bleUpdateInfoBean);
                adapterBLEUpdateProgress.notifyItemInserted(updateInfoList.size() - 1);
            }
        }


    }

    /**
     * The thread posts message 8 every 200 ms and stops within about one sleep after isStartedTest
     * turns false.
     */
    private void showUpdatingState() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isStartedTest) {
                    handler.sendEmptyMessage(8);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    /**
     * Reflects isStartedTest only through the backgrounds; clicks are still blocked by the checks
     * in onViewClicked.
     */
    private void updateTwoBtnState() {
        if (isStartedTest) {
            fileBrowser.setBackgroundResource(R.drawable.bg_btn_disable_state);
            upgrade.setBackgroundResource(R.drawable.bg_btn_disable_state);
        } else {
            fileBrowser.setBackgroundResource(R.drawable.background_btn_blue_coner);
            upgrade.setBackgroundResource(R.drawable.background_btn_blue_coner);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code passed to OpenFileChoser. Null data, for example when the
        // chooser is cancelled, clears both the Uri and the shown path.
        if (requestCode == 1000) {
            if (data != null) {
                //handle the data
                upgradeUri = data.getData();
                // The resolved path is only displayed; the upgrade itself uses upgradeUri and its
                // getPath.
                String path = FileUtil.getInstance().getRealFilePath(BleUpgradeActivity.this, upgradeUri);
                filePath.setText(path);
            } else {
                Log.e("info", "data为空");
                upgradeUri = null;
                filePath.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the helper no longer calls into this
        // finished activity.
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);
    }
}
