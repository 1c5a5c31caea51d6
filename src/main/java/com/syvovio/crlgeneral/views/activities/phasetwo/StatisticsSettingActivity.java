/*
 * Fetches per-interface send and receive counts from the connected BLE device and lists them.
 * onCreate sets up the list over an empty statisticsBeanList, registers for event bus messages and
 * then sends the query. A 30-second countdown and a loading dialog cover the wait. The answer
 * arrives as notify data through receiveEventBusMessage: a messageType 32 reply stops the
 * countdown, closes the dialog and rebuilds the rows. A write failure or the countdown's timeOut
 * instead closes the dialog and shows a message, leaving the list as it was.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.phase.StatisticsBean;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.adaptersphasse.StatisticsAdapter;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
统计数据页面：配置页检测到统计功能开启后进入，进入后通过蓝牙请求各接口的收发统计。
请求为 {"messageType":32}（31 传感器与 33 南向之间未用的查询号），设备回复 messageType 32：
{"messageType":32,"statistics":[{"type":0,"sendData":120,"receivedData":80,"unitType":0},...]}
type 按 DeviceUtil.parseStatisticsType 解析（0 UART … 7 W5500），unitType 0 字节 / 1 帧。
 */
public class StatisticsSettingActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.statistics_list)
    RecyclerView statisticsList;

    /**
     * Never changed in place: showStatistics builds a fresh list for each reply and hands it to
     * the adapter.
     */
    private List<StatisticsBean> statisticsBeanList = new ArrayList<>();
    private StatisticsAdapter statisticsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_setting);
        ButterKnife.bind(this);
        middleTitle.setText("Statistics");
        // The adapter starts on the empty list, so no rows show until a reply has been parsed.
        statisticsAdapter = new StatisticsAdapter(R.layout.adapter_statistics_item, statisticsBeanList);
        statisticsList.setLayoutManager(new LinearLayoutManager(this));
        statisticsList.setAdapter(statisticsAdapter);
        // Registered before the query is sent, so the reply always has a receiver.
        registerEventBus();
        getStatistics();
    }

    @OnClick(R.id.back_btn)
    public void onClick(View view) {
        finish();
    }

    /**
     * 获取统计数据
     */
    private void getStatistics() {
        // Started before the write, so a device that never answers still ends in timeOut after
        // 30000 ms. Both the write failure and a matching reply stop it.
        startTimeCountdown(30000);
        DialogUtil.getInstance().showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("messageType", 32);
        // The map serialises to {"messageType":32}, and BleUtil.constructQueryBleInfo turns that
        // text into the bytes written to the device.
        byte[] bytes = BleUtil.constructQueryBleInfo(GsonUtil.getInstance().objectToString(map));
        BaseApplication.getInstance().getBleService().sendMessageToBle(bytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // Success only means the bytes went out; the statistics come later as an event,
                // not through this callback.
                Log.e("info", "查询统计数据的蓝牙消息发送成功：" + new String(justWrite));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                stopTimeCountdown();
                DialogUtil.getInstance().dismissLoadingDialog();
                showMessage("Ble send data fail");
            }
        });
    }

    @Override
    public void receiveEventBusMessage(MyEventData event) {
        // Every notify packet from the device comes through here, including answers to other
        // queries, so it filters first by event id and then by messageType.
        if (event.getEventId() == EventIdConstant.BluetoothReceiveNotifyData) {
            try {
                // Non-JSON data throws JSONException, which is only printed. The countdown keeps
                // running, so it still ends in timeOut unless a valid reply follows.
                JSONObject jsonObject = new JSONObject(event.getData().toString());
                // optInt gives 0 for a missing key, so a packet without messageType is ignored.
                if (jsonObject.optInt("messageType") == 32) {
                    stopTimeCountdown();
                    DialogUtil.getInstance().dismissLoadingDialog();
                    // optJSONArray returns null when "statistics" is absent or not an array;
                    // showStatistics then clears the list to zero rows.
                    showStatistics(jsonObject.optJSONArray("statistics"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示统计数据，没有statistics数组时列表为空
     */
    private void showStatistics(JSONArray statistics) {
        List<StatisticsBean> list = new ArrayList<>();
        // Because the null check sits in the loop condition, a null array gives an empty list
        // rather than an exception. Entries that are not JSON objects are skipped.
        for (int i = 0; statistics != null && i < statistics.length(); i++) {
            JSONObject item = statistics.optJSONObject(i);
            if (item == null) {
                continue;
            }
            StatisticsBean statisticsBean = new StatisticsBean();
            // Missing numeric fields default to 0 through optInt. For example,
            // {"type":0,"sendData":120} becomes a row for type 0 with 120 sent, 0 received and
            // unit type 0.
            statisticsBean.setTypeName(DeviceUtil.getInstance().parseStatisticsType(item.optInt("type")));
            statisticsBean.setSendData(item.optInt("sendData"));
            statisticsBean.setReceivedData(item.optInt("receivedData"));
            statisticsBean.setUnitType(item.optInt("unitType"));
            list.add(statisticsBean);
        }
        // Replacing the field and passing the same list to setNewInstance keeps the field and the
        // adapter's data the same object.
        statisticsBeanList = list;
        statisticsAdapter.setNewInstance(statisticsBeanList);
    }

    @Override
    public void timeOut() {
        // Reached only when neither a reply nor a write failure stopped the countdown. Rows from
        // an earlier reply stay on screen.
        DialogUtil.getInstance().dismissLoadingDialog();
        showMessage("Get statistics failed, please try again later");
    }
}
