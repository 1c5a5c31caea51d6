/*
 * Shows a scrolling log of text messages exchanged with one device, with a bus type (RS485, RS232,
 * IIC or UART) picked from a popup. Typed text is added to the log as an outgoing entry, then
 * encoded, wrapped in a SendMessageBean, serialized with GsonUtil and sent through DeviceUtil to
 * the device's connection id. Incoming data arrives through eventBusMessageBack, is filtered by
 * event id and deviceId, then parsed as JSON, decoded and appended. messageBeanList backs the
 * adapter, and selectType is shared between the popup and the send path. Callers must set
 * deviceBasicInfoBean before sending and deviceId before events arrive.
 */
package com.syvovio.crlgeneral.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.beans.guardian.MessageBean;
import com.syvovio.crlgeneral.beans.guardian.SendMessageBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DataUtil;
import com.syvovio.crlgeneral.utils.DeviceUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.views.widgets.RxSpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.guardian.AdapterGuardianMsg;
import com.syvovio.crlgeneral.views.widgets.interfaces.PopItemSelectCallBack;
import com.syvovio.crlgeneral.views.widgets.popupwindows.SelectDeviceTypePop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class GuardianMessageFragment extends BaseFragment {
    @BindView(R.id.messages)
    RecyclerView messages;
    @BindView(R.id.clear_btn)
    TextView clearBtn;
    @BindView(R.id.input_message)
    EditText inputMessage;
    @BindView(R.id.send_message)
    TextView sendMessage;

    /**
     * Backing list handed to the adapter. Entries are added only in refreshAddMessage and removed
     * only by the clear button or the 300-entry cap on incoming data.
     */
    private List<MessageBean> messageBeanList = new ArrayList<>();
    private AdapterGuardianMsg adapterGuardianMsg;
    @BindView(R.id.device_type)
    TextView deviceType;
    @BindView(R.id.select_area)
    LinearLayout selectArea;
    @BindView(R.id.type_icon)
    ImageView typeIcon;

    /**
     * Set only by the popup callback. It becomes the outgoing SendMessageBean type and the
     * from-type of the echoed outgoing entry.
     */
    private int selectType = 0;
    //  0 RS485;   1 RS232；    2 IIC；    3 UART

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guardian_message, container, false);
        ButterKnife.bind(this, view);

        // Each onCreateView inflates a fresh RecyclerView with no adapter, so this call always
        // takes the setup branch here.
        initAndRefreshList();
        return view;
    }

    /**
     * The adapter, layout manager and spacing are set up on a RecyclerView that has no adapter,
     * a new view's included; otherwise the same list is rebound and redrawn.
     */
    private void initAndRefreshList() {
        if (messages.getAdapter() == null) {
            adapterGuardianMsg = new AdapterGuardianMsg(R.layout.adapter_guardian_message, messageBeanList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            // The spacing decoration is added only in the setup branch, because adding it on every
            // refresh would stack the spacing.
            messages.addItemDecoration(new RxSpaceItemDecoration(0, 5, 0, 0));
            messages.setLayoutManager(manager);
            messages.setAdapter(adapterGuardianMsg);
        } else {
            // Rebinds the same list object and redraws every row instead of building a new
            // adapter.
            adapterGuardianMsg.setNewInstance(messageBeanList);
            adapterGuardianMsg.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.clear_btn, R.id.send_message, R.id.select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                // Empties the log in place and redraws everything. No message is sent to the
                // device.
                messageBeanList.clear();
                adapterGuardianMsg.notifyDataSetChanged();
                break;
            case R.id.send_message:
                String sendMessageString = inputMessage.getText().toString();
                // Empty input shows a prompt and returns before anything is logged or sent.
                if (TextUtils.isEmpty(sendMessageString)) {
                    showMessage("Please enter message!");
                    return;
                }
                // Without setDeviceBasicInfoBean having been called there is no connection id, so
                // the text is neither logged nor sent.
                if (deviceBasicInfoBean == null) {
                    showMessage("Data abort");
                    return;
                }
                // The text is echoed into the log as an outgoing entry (type 0) before it is
                // encoded and sent.
                refreshAddMessage(sendMessageString, 0);
                String base64String = DataUtil.getInstance().base64StartEncoderThree(sendMessageString);
                SendMessageBean sendMessageBean = new SendMessageBean();
                Log.e("数据", "编码之后的数据：" + base64String);
                sendMessageBean.setData(base64String);
                // Every field except data and type is fixed; type carries the bus chosen in the
                // popup.
                sendMessageBean.setMessageType(19);
                sendMessageBean.setIsNeedRes(1);
                sendMessageBean.setTo(0);
                sendMessageBean.setType(selectType);
                Log.e("info", "即将发送的数据");
                // The bean is serialized to a JSON string and sent to the device's connection id,
                // with null as the third argument.
                DeviceUtil.getInstance().sendMessageToDevice(deviceBasicInfoBean.getDeviceConnectId(), GsonUtil.getInstance().objectToString(sendMessageBean), null);
                // The input field is cleared only after the send call returns.
                inputMessage.setText("");
                break;
            case R.id.select_area:
                showSelectPop();
                break;
        }
    }

    @Override
    public void eventBusMessageBack(MyEventData myEventData) {
        super.eventBusMessageBack(myEventData);
        // Events with any other id are ignored. The event's message string must contain this
        // fragment's deviceId, which lets several fragments share one event stream.
        if (myEventData.getEventId() == Constant.hubReceiveGuradianGeneralData) {
            if (myEventData.getMessage().contains(deviceId)) {
                refreshAddMessage(myEventData.getData().toString(), 1);
            }
        }
    }

    /**
     * messageType 0 means outgoing, and data is logged as typed; any other value means incoming,
     * and data must be a JSON object with type, data and extra keys.
     */
    private void refreshAddMessage(String data, int messageType) {
        if (messageType == 0) {
            MessageBean messageBean = new MessageBean();
            messageBean.setMessageType(messageType);
            messageBean.setMessageContent(data);
            messageBean.setMessageFromType(selectType);
            messageBeanList.add(messageBean);
            adapterGuardianMsg.notifyItemInserted(messageBeanList.size() - 1);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                MessageBean messageBean = new MessageBean();
                messageBean.setMessageType(messageType);
                // optInt gives 0 and optString gives an empty string when a key is missing, so
                // partial JSON still produces an entry.
                messageBean.setMessageFromType(jsonObject.optInt("type"));
                String encodedData = jsonObject.optString("data");
                String extra = jsonObject.optString("extra");
                String decodedMessage = DataUtil.getInstance().base64Decoder(encodedData);
                // The cap applies only to incoming data: with 301 entries, a new incoming message
                // clears the log and leaves 1 entry; outgoing entries never trigger it.
                if (messageBeanList.size() > 300) {
                    messageBeanList.clear();
                    adapterGuardianMsg.notifyDataSetChanged();
                }
                // The content is the decoded text, a newline, then extra. With no extra key it
                // ends in a bare newline.
                messageBean.setMessageContent(decodedMessage + "\n" + extra);
                messageBeanList.add(messageBean);
                adapterGuardianMsg.notifyItemInserted(messageBeanList.size() - 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private DeviceBasicInfoBean deviceBasicInfoBean;

    /**
     * Must be called before the send button can do anything.
     */
    public void setDeviceBasicInfoBean(DeviceBasicInfoBean device) {
        this.deviceBasicInfoBean = device;
    }

    private SelectDeviceTypePop selectDeviceTypePop;

    /**
     * The popup is created once and reused. Opening it flips the arrow icon up, and a selection
     * flips it back down.
     */
    private void showSelectPop() {
        if (selectDeviceTypePop == null) {
            selectDeviceTypePop = new SelectDeviceTypePop(getContext());
            selectDeviceTypePop.setPopItemSelectCallBack(new PopItemSelectCallBack() {
                @Override
                public void selectValue(int value) {
                    selectType = value;
                    // Values outside 0 to 3 still change selectType but leave the label text
                    // unchanged.
                    switch (value) {
                        case 0:
                            deviceType.setText("RS485");
                            break;
                        case 1:
                            deviceType.setText("RS232");
                            break;
                        case 2:
                            deviceType.setText("IC2");
                            break;
                        case 3:
                            deviceType.setText("Uart");
                            break;
                    }
                    typeIcon.setImageResource(R.mipmap.j_down);
                }
            });

        }
        typeIcon.setImageResource(R.mipmap.j_up);
        // Places the popup above selectArea, which serves as the anchor.
        selectDeviceTypePop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);
        selectDeviceTypePop.showPopupWindow(selectArea);
    }

    /**
     * Matched by substring against incoming event messages, so it must be set before data arrives.
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
