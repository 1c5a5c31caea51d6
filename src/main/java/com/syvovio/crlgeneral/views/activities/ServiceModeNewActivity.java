/*
 * Provides a console-style screen: the user types a raw command, it is written to the device over
 * Bluetooth, and both the written bytes and incoming notification data are appended to one
 * chat-like list. onCreate binds views, registers for bus events and builds the list through
 * initAndRefresh. The configure button feeds sendCommand, whose write callback adds an outgoing
 * entry, while receiveEventBusMessage adds incoming entries. Both paths share serviceModeBeanList
 * and then call refreshAndAlwaysShowLastOne, so the adapter must exist before any write or
 * notification arrives.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.syvovio.crlgeneral.beans.ServiceModeBean;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterServiceMode;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： service mode
 */

public class ServiceModeNewActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.service_info_list)
    RecyclerView serviceInfoList;
    @BindView(R.id.input_area)
    EditText inputArea;
    @BindView(R.id.configure_btn)
    Button configureBtn;

    /**
     * Backing list handed to the adapter; entries are only ever appended, and
     * refreshAndAlwaysShowLastOne relies on the newest entry sitting at the last index.
     */
    private List<ServiceModeBean> serviceModeBeanList = new ArrayList<>();
    private AdapterServiceMode adapterServiceMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowater_service_mode);
        // Views must be bound before setText and initAndRefresh touch middleTitle and
        // serviceInfoList.
        ButterKnife.bind(this);
        middleTitle.setText("Service mode");
        registerEventBus();
        initAndRefresh();
    }

    @OnClick({R.id.back_btn, R.id.configure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.configure_btn:
                // The typed text is converted with String.getBytes in the platform default
                // charset, and the field is cleared once sendCommand returns, whether or not the
                // write later succeeds.
                String originalCommand = inputArea.getText().toString();
                if (TextUtils.isEmpty(originalCommand)) {
                    showMessage("Please input command at first");
                    return;
                }
                sendCommand(originalCommand.getBytes());
                inputArea.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化和刷新列表
     */
    private void initAndRefresh() {
        // The first call creates the adapter over serviceModeBeanList and attaches it with a
        // vertical layout; later calls hand the same list back and redraw every row.
        if (adapterServiceMode == null) {
            adapterServiceMode = new AdapterServiceMode(R.layout.adapter_flowater_service_mode, serviceModeBeanList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            serviceInfoList.setLayoutManager(manager);
            serviceInfoList.addItemDecoration(new SpaceItemDecoration(2));
            serviceInfoList.setAdapter(adapterServiceMode);
        } else {
            adapterServiceMode.setNewInstance(serviceModeBeanList);
            adapterServiceMode.notifyDataSetChanged();
        }
    }

    /**
     * 更新最新的一条数据，并且自动滑到底部
     */
    private void refreshAndAlwaysShowLastOne() {
        // 在主线程中才能刷新adapter和recycleView哦
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the final position is announced as inserted, so each call stands for
                // exactly one appended item; with three entries, index 2 is inserted and scrolled
                // into view.
                adapterServiceMode.notifyItemInserted(serviceModeBeanList.size() - 1);
                serviceInfoList.scrollToPosition(serviceModeBeanList.size() - 1);
            }
        });
    }

    /**
     * 将命令一条条发出去
     *
     * @param command
     */
    private void sendCommand(byte[] command) {
        // Decodes the bytes only to test for emptiness; the original byte array is what gets
        // written.
        String originalCommand = new String(command);
        if (TextUtils.isEmpty(originalCommand)) {
            showMessage(getResources().getString(R.string.input_command));
            return;
        }
        BaseApplication.getInstance().getBleService().sendMessageToBle(command, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                String message = new String(justWrite);
                ServiceModeBean serviceModeBean = new ServiceModeBean();
                serviceModeBean.setContent(message);
                // false marks an outgoing entry; receiveEventBusMessage uses true for incoming
                // ones, so the adapter can tell the two apart.
                serviceModeBean.setReceiver(false);
                serviceModeBeanList.add(serviceModeBean);
                refreshAndAlwaysShowLastOne();
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // On failure nothing is appended; any countdown and loading dialog are cleared and
                // the user sees "send fail".
                stopTimeCountdown();
                showMessage("send fail");
                DialogUtil.getInstance().dismissLoadingDialog();
            }
        });
    }

    @Override
    public void receiveEventBusMessage(final MyEventData myEventData) {
        super.receiveEventBusMessage(myEventData);
        if (myEventData.getEventId() == EventIdConstant.BluetoothReceiveNotifyData) {
            // Only BluetoothReceiveNotifyData events are handled; the countdown and loading dialog
            // are cleared even when the payload turns out to be empty.
            Log.e("info", "service mode收到的数据：" + myEventData.getData().toString());
            stopTimeCountdown();
            DialogUtil.getInstance().dismissLoadingDialog();

            String receiveMessage = myEventData.getData().toString();
            // An empty payload string adds no entry, so only non-empty notifications reach the
            // list.
            if (!TextUtils.isEmpty(receiveMessage)) {
                ServiceModeBean serviceModeBean = new ServiceModeBean();
                serviceModeBean.setContent(receiveMessage);
                serviceModeBean.setReceiver(true);
                serviceModeBeanList.add(serviceModeBean);
                refreshAndAlwaysShowLastOne();
            }
        }
    }

    @Override
    public void timeOut() {
        // Runs when the countdown expires; it only dismisses the dialog and shows a notice,
        // leaving the list untouched.
        super.timeOut();
        DialogUtil.getInstance().dismissLoadingDialog();
        showMessage("Device not response");
    }
}
