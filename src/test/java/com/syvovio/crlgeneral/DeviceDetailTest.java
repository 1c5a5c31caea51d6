/*
 * Drives the device detail screens under Robolectric through the app's own navigation and checks
 * what they show and send. The elevator detail (DeviceType 0) is tested with its CAN and RS422
 * console tabs, and the Guardian detail (DeviceType 2) with its message page. Each test starts
 * with a reset LocalIotHub, both twins connected, the static lists in Constant emptied and no
 * DeviceCurrency row for the elevator; it then seeds rows over JDBC and pushes device messages
 * with LocalIotHub.sendFromDevice. Requests the app sends are read back with TestApp.awaitSent and
 * parsed as JSON, and screens are polled with TestApp.waitFor because answers arrive off the main
 * thread.
 */
package com.syvovio.crlgeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.azure.sdk.iot.service.LocalIotHub;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.services.DeviceStateCheckService;
import com.syvovio.crlgeneral.services.IotDataReceiveService;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.views.activities.DeviceDetailNewActivity;
import com.syvovio.crlgeneral.views.activities.DeviceListForApplicationActivity;
import com.syvovio.crlgeneral.views.activities.DeviceSettingActivity;
import com.syvovio.crlgeneral.views.activities.GuardianDetailActivity;
import com.syvovio.crlgeneral.views.fragments.CanDeviceFragment;
import com.syvovio.crlgeneral.views.fragments.GuardianMessageFragment;
import com.syvovio.crlgeneral.views.fragments.Rs422Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Collections;

/**
 * Device detail (type 0) and Guardian (type 2) from the app's start: home, the device list,
 * a click on the device. Rows go into the MariaDB table that JDBCUtil reads; the devices are twins
 * of the hub stand-in and answer through it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {

    /**
     * Both twin names are used for hub calls and for lookups in Constant.allDeviceList; rows are
     * only ever inserted for ELEVATOR, which is why deleteRows clears just that one.
     */
    private static final String ELEVATOR = "EG-detail-7";
    private static final String GUARDIAN = "GD-detail-7";

    /**
     * Both services are created in setUp and destroyed in tearDown, so every test gets fresh
     * instances.
     */
    private ServiceController<IotDataReceiveService> receiver;
    private ServiceController<DeviceStateCheckService> stateCheck;

    @Before
    public void setUp() throws Exception {
        // The hub is put back in its reset state before the twins are registered, and tearDown
        // resets it again.
        LocalIotHub.reset();
        // These lists are static and outlive any activity. Without clearing them, an entry left by
        // an earlier test could be found by indexOf or count as online.
        Constant.allDeviceList.clear();
        Constant.receiveDeviceOnlineList.clear();
        // Removes a leftover elevator row so the no-row and failing-database tests really find
        // none.
        deleteRows();
        // The DeviceType property decides the screen a click opens: 0 leads to
        // DeviceDetailNewActivity and 2 to GuardianDetailActivity, as openDetail's callers expect.
        LocalIotHub.registerTwin(ELEVATOR, "CONNECTED", Collections.singletonMap("DeviceType", "0"));
        LocalIotHub.registerTwin(GUARDIAN, "CONNECTED", Collections.singletonMap("DeviceType", "2"));
        // Robolectric creates no service on startService/bindService: the host's part is played here
        receiver = Robolectric.buildService(IotDataReceiveService.class).create();
        // The instance is kept so tearDown can stop its thread through the binder and then destroy
        // it.
        stateCheck = Robolectric.buildService(DeviceStateCheckService.class).create();
        // Registers this service's binder under its component name, so a bindService call from the
        // app connects to the instance created above.
        shadowOf(TestApp.app()).setComponentNameAndServiceForBindService(
                new ComponentName(TestApp.app(), DeviceStateCheckService.class), stateCheck.get().onBind(null));
    }

    /**
     * The state check thread is stopped through the binder before the services are destroyed, and
     * the table is restored before deleteRows runs.
     */
    @After
    public void tearDown() throws Exception {
        ((DeviceStateCheckService.MyBinder) stateCheck.get().onBind(null)).stopThread();
        stateCheck.destroy();
        receiver.destroy();
        LocalIotHub.reset();
        // The table must be back under its own name before deleteRows, whose DELETE names
        // DeviceCurrency. The rename throws when the table is already in place, which is the usual
        // case, and that exception is dropped.
        try (Connection connection = connect()) {
            connection.createStatement().execute("RENAME TABLE DeviceCurrency_off TO DeviceCurrency");
        } catch (Exception alreadyInPlace) {
            // only the failing-database test moves the table away
        }
        deleteRows();
    }

    // ---- jobs ----

    @Test
    public void detailShowsTheStoredStateOfTheDevice() throws Exception {
        // Network type 3 is stored and should show as Wi-Fi; the Ble versions come from the JSON
        // held in DeviceMessage.
        insertRow(ELEVATOR, 3, "1.2.0", "2.4.1", deviceMessage("B-HW1", "B-SW2", "C0FFEE000001"));
        DeviceDetailNewActivity detail = openDetail(ELEVATOR, DeviceDetailNewActivity.class);

        // The row is read off the main thread, so the test waits on one field and checks the
        // others after it.
        TestApp.waitFor("the stored versions", () -> TestApp.text(detail, R.id.hardware_version).equals("1.2.0"));
        assertEquals(ELEVATOR, TestApp.text(detail, R.id.device_id));
        assertEquals("Wi-Fi", TestApp.text(detail, R.id.show_network_type));
        assertEquals("2.4.1", TestApp.text(detail, R.id.software_version));
        assertEquals("B-HW1", TestApp.text(detail, R.id.ble_hardware_version));
        assertEquals("B-SW2", TestApp.text(detail, R.id.ble_software_version));
    }

    @Test
    public void aDeviceWithNoRowIsRetriedThreeTimesThenFails() throws Exception {
        // No row is inserted, so every query finds nothing.
        DeviceDetailNewActivity detail = openDetail(ELEVATOR, DeviceDetailNewActivity.class);

        // The 20 s bound covers all the attempts; the failure toast only appears after the last
        // one.
        TestApp.waitFor("get_data_fail", 20000, () -> detail.getString(R.string.get_data_fail).equals(TestApp.lastToast()));
        // Four failure logs against three retry logs means the first query plus three retries,
        // with no retry after the fourth failure.
        assertEquals(4, TestApp.logged("获取设备数据失败"));
        assertEquals(3, TestApp.logged("马上重新获取"));
        // There is one toast for the whole sequence, not one per attempt.
        assertEquals(1, ShadowToast.shownToastCount());
        // the page keeps what the device list knew
        assertEquals(ELEVATOR, TestApp.text(detail, R.id.device_id));
    }

    @Test
    public void liveDataUpdatesTheSystemPageAndTheDoorSensors() throws Exception {
        // Stored network type 2 shows as Ethernet. This is the baseline the live data has to
        // replace.
        insertRow(ELEVATOR, 2, "1.0", "1.0", deviceMessage("B1", "B1", "C0FFEE000001"));
        DeviceDetailNewActivity detail = openDetail(ELEVATOR, DeviceDetailNewActivity.class);
        // Waiting for the stored state first keeps the DB load from racing with the live data and
        // overwriting it.
        TestApp.waitFor("the stored state", () -> TestApp.text(detail, R.id.show_network_type).equals("Ethernet"));

        // The live data carries network 4 (shown as 4G) and Door0 AA0000000001.
        LocalIotHub.sendFromDevice(ELEVATOR, liveData(4, "3.0.1", "3.1.0", "B-HW3", "B-SW3", "AA0000000001"));
        TestApp.waitFor("the live data", () -> TestApp.text(detail, R.id.hardware_version).equals("3.0.1"));
        // another device's data leaves the page as it is
        LocalIotHub.sendFromDevice(GUARDIAN, liveData(3, "9.9", "9.9", "B9", "B9", "AA0000000009"));
        // GUARDIAN enters receiveDeviceOnlineList once its message has been handled; idle then
        // lets any queued UI work run before the page is checked again.
        TestApp.waitFor("the other device's data", () -> Constant.receiveDeviceOnlineList.contains(GUARDIAN));
        TestApp.idle();
        assertEquals("3.0.1", TestApp.text(detail, R.id.hardware_version));
        assertEquals("4G", TestApp.text(detail, R.id.show_network_type));
        assertEquals("3.1.0", TestApp.text(detail, R.id.software_version));
        assertEquals("B-HW3", TestApp.text(detail, R.id.ble_hardware_version));
        assertEquals("B-SW3", TestApp.text(detail, R.id.ble_software_version));

        // the settings screen gets the door sensors of the latest data (empty and zero MACs skipped)
        TestApp.click(detail.findViewById(R.id.right_btn));
        // Index 0 is the first recorded start of DeviceSettingActivity; the bean travels as its
        // paramOne extra.
        Intent settings = TestApp.started(DeviceSettingActivity.class, 0);
        DeviceBasicInfoBean bean = (DeviceBasicInfoBean) settings.getSerializableExtra(IntentUtils.getInstance().paramOne);
        // The doors from liveData are: Door0 AA0000000001, Door1 000000000000 (zero, skipped),
        // Door2 empty (skipped) and Door3 AA0000000003. That leaves two sensors, in door order.
        assertEquals(Arrays.asList("AA0000000001", "AA0000000003"), bean.getAllConnectedDoorSensor());
        // The bean holds the live network type 4, not the stored 2.
        assertEquals(4, bean.getNetworkType());
        assertEquals("B-HW3", bean.getBleHardwareVersion());
    }

    @Test
    public void canConsoleSendsAFrameShowsTheAnswerAndListsReceivedFrames() throws Exception {
        // openConsole leaves the elevator online, so the console opens its dialog instead of an
        // offline toast.
        CanDeviceFragment can = openConsole(R.id.can_page, CanDeviceFragment.class);

        TestApp.click(can.getView().findViewById(R.id.can_control));
        Dialog dialog = ShadowDialog.getLatestDialog();
        fill(dialog, R.id.bus_id, "1");
        // The CAN id is typed in hex: 1A is sent as 26.
        fill(dialog, R.id.can_id, "1A");
        fill(dialog, R.id.can_message, "hello can");
        TestApp.click(dialog.findViewById(R.id.confirm));
        // Valid input closes the dialog at once, before the device answers.
        assertFalse(dialog.isShowing());

        // This is the first message to the elevator twin, and its text travels base64 encoded.
        JSONObject sent = new JSONObject(TestApp.awaitSent(ELEVATOR, 1).body);
        assertEquals(7, sent.getInt("messageType"));
        assertEquals(1, sent.getInt("busId"));
        assertEquals(26, sent.getInt("canId"));
        assertEquals("hello can", decode(sent.getString("message")));

        // An answer with the same messageType 7 and result ok gives set_success.
        LocalIotHub.sendFromDevice(ELEVATOR, "{\"messageType\":7,\"result\":\"ok\"}");
        TestApp.waitFor("set_success", () -> can.getString(R.string.set_success).equals(TestApp.lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An unsolicited frame: its fields are strings inside Message, and data is base64.
        LocalIotHub.sendFromDevice(ELEVATOR, "{\"Message\":{\"busId\":\"0\",\"canId\":\"255\",\"data\":\""
                + encode("frame one") + "\",\"packageId\":\"3\"}}");
        RecyclerView frames = can.getView().findViewById(R.id.can_data);
        TestApp.waitFor("the received frame", () -> frames.getAdapter() != null && frames.getAdapter().getItemCount() == 1);
        // The columns are bus id, canId shown in hex (decimal 255 becomes 0xff), package id and
        // the decoded data.
        assertEquals(Arrays.asList("0", "0xff", "3", "frame one"), TestApp.texts(TestApp.row(frames, 0)));
        // a frame without packageId is listed too
        LocalIotHub.sendFromDevice(ELEVATOR, "{\"Message\":{\"busId\":\"1\",\"canId\":\"16\",\"data\":\""
                + encode("frame two") + "\"}}");
        TestApp.waitFor("the second frame", () -> frames.getAdapter().getItemCount() == 2);
        // A missing packageId is listed as 0, and canId 16 becomes 0x10.
        assertEquals(Arrays.asList("1", "0x10", "0", "frame two"), TestApp.texts(TestApp.row(frames, 1)));

        TestApp.click(can.getView().findViewById(R.id.info_clear));
        // Clear empties the adapter right away, so no wait is needed.
        assertEquals(0, frames.getAdapter().getItemCount());
    }

    @Test
    public void rs422ConsoleSendsAMessageShowsTheAnswerAndListsReceivedData() throws Exception {
        Rs422Fragment rs422 = openConsole(R.id.Rs422_page, Rs422Fragment.class);

        TestApp.click(rs422.getView().findViewById(R.id.rs422_control));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // RS422 sends go out as messageType 10 with the port as a number.
        fill(dialog, R.id.port_id, "2");
        fill(dialog, R.id.rs_message, "hello rs422");
        TestApp.click(dialog.findViewById(R.id.confirm));
        assertFalse(dialog.isShowing());

        JSONObject sent = new JSONObject(TestApp.awaitSent(ELEVATOR, 1).body);
        assertEquals(10, sent.getInt("messageType"));
        assertEquals(2, sent.getInt("port"));
        assertEquals("hello rs422", decode(sent.getString("message")));

        LocalIotHub.sendFromDevice(ELEVATOR, "{\"messageType\":10,\"result\":\"ok\"}");
        TestApp.waitFor("set_success", () -> rs422.getString(R.string.set_success).equals(TestApp.lastToast()));

        // Here packageId is a JSON number, unlike the strings in the CAN frame; the row shows it
        // as 5 either way.
        LocalIotHub.sendFromDevice(ELEVATOR, "{\"Message\":{\"port\":\"2\",\"packageId\":5,\"data\":\""
                + encode("line one") + "\"}}");
        RecyclerView data = rs422.getView().findViewById(R.id.rs422_data);
        TestApp.waitFor("the received data", () -> data.getAdapter() != null && data.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("2", "5", "line one"), TestApp.texts(TestApp.row(data, 0)));

        TestApp.click(rs422.getView().findViewById(R.id.info_clear));
        assertEquals(0, data.getAdapter().getItemCount());
    }

    @Test
    public void guardianShowsTheBasicInfoTheDeviceAnswers() throws Exception {
        // Opening the Guardian page makes the app ask the device for its basic info on its own, as
        // messageType 17.
        GuardianDetailActivity guardian = openDetail(GUARDIAN, GuardianDetailActivity.class);

        JSONObject request = new JSONObject(TestApp.awaitSent(GUARDIAN, 1).body);
        assertEquals(17, request.getInt("messageType"));
        // networkType 2 shows as Ethernet. The empty bleSoftVersion is checked at the end.
        LocalIotHub.sendFromDevice(GUARDIAN, "{\"messageType\":17,\"networkType\":2,\"hardWareVersion\":\"G-HW1\","
                + "\"softWareVersion\":\"G-SW2\",\"bleHardVersion\":\"G-BH3\",\"bleSoftVersion\":\"\"}");

        TestApp.waitFor("the basic info", () -> TestApp.text(guardian, R.id.hardware_version).equals("G-HW1"));
        assertEquals(GUARDIAN, TestApp.text(guardian, R.id.device_id));
        assertEquals("Ethernet", TestApp.text(guardian, R.id.show_network_type));
        assertEquals("G-SW2", TestApp.text(guardian, R.id.software_version));
        assertEquals("G-BH3", TestApp.text(guardian, R.id.ble_hardware_version));
        // An empty BLE software version hides its area as INVISIBLE, so the layout keeps its
        // space.
        assertEquals(View.INVISIBLE, guardian.findViewById(R.id.ble_software_version_area).getVisibility());
    }

    @Test
    public void guardianMessagesAreSentWithTheBusTypeAndReceivedDecoded() throws Exception {
        GuardianDetailActivity guardian = openDetail(GUARDIAN, GuardianDetailActivity.class);
        // The info request is consumed here, so the message sent below is the second to this twin.
        TestApp.awaitSent(GUARDIAN, 1);
        TestApp.click(guardian.findViewById(R.id.page_one));
        // page_one brings up the message fragment, which is then looked up among the activity's
        // fragments.
        GuardianMessageFragment messages = fragment(guardian, GuardianMessageFragment.class);
        View page = messages.getView();
        RecyclerView list = page.findViewById(R.id.messages);

        // an empty message is refused
        TestApp.click(page.findViewById(R.id.send_message));
        // Empty input gives a toast; nothing is sent and no row is added.
        assertEquals("Please enter message!", TestApp.lastToast());
        assertEquals(0, list.getAdapter().getItemCount());

        // bus type UART from the popup
        TestApp.click(page.findViewById(R.id.select_area));
        // The bus type comes from a popup window. Picking device_Uart labels it Uart, and the
        // message below is sent with type 3.
        TestApp.click(shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.device_Uart));
        assertEquals("Uart", ((TextView) page.findViewById(R.id.device_type)).getText().toString());

        ((TextView) page.findViewById(R.id.input_message)).setText("ping guardian");
        TestApp.click(page.findViewById(R.id.send_message));
        JSONObject sent = new JSONObject(TestApp.awaitSent(GUARDIAN, 2).body);
        assertEquals(19, sent.getInt("messageType"));
        assertEquals(3, sent.getInt("type"));
        // The send asks for a reply (isNeedRes 1), and the input is cleared afterwards.
        assertEquals(1, sent.getInt("isNeedRes"));
        assertEquals("ping guardian", decode(sent.getString("data")));
        assertEquals("", ((TextView) page.findViewById(R.id.input_message)).getText().toString());

        // Type 0 with an extra field; the data is base64 as in every Guardian message.
        LocalIotHub.sendFromDevice(GUARDIAN, "{\"messageType\":19,\"type\":0,\"data\":\"" + encode("pong") + "\",\"extra\":\"ack\"}");
        TestApp.waitFor("the received message", () -> list.getAdapter().getItemCount() == 2);
        // A sent row names the bus that was chosen, and a received row the bus its type maps to:
        // type 0 shows as RS485 here and type 1 as RS232 below. The extra follows the decoded data
        // on its own line.
        assertEquals(Collections.singletonList("To UART:\nping guardian"), TestApp.texts(TestApp.row(list, 0)));
        assertEquals(Collections.singletonList("From RS485:\npong\nack"), TestApp.texts(TestApp.row(list, 1)));

        TestApp.click(page.findViewById(R.id.clear_btn));
        assertEquals(0, list.getAdapter().getItemCount());
        // a row shows its own bubble, whatever it showed before
        LocalIotHub.sendFromDevice(GUARDIAN, "{\"messageType\":19,\"type\":1,\"data\":\"" + encode("again") + "\"}");
        TestApp.waitFor("the next message", () -> list.getAdapter().getItemCount() == 1);
        // Without an extra, the row ends in an empty line after the data. The row used after clear
        // now shows the received bubble.
        assertEquals(Collections.singletonList("From RS232:\nagain\n"), TestApp.texts(TestApp.row(list, 0)));
    }

    // ---- rules and error paths ----

    @Test
    public void aFailingDatabaseIsRetriedUntilItAnswers() throws Exception {
        try (Connection connection = connect()) {
            // Renaming the table makes the app's query fail while its connection settings stay
            // valid.
            connection.createStatement().execute("RENAME TABLE DeviceCurrency TO DeviceCurrency_off");
        }
        DeviceDetailNewActivity detail = openDetail(ELEVATOR, DeviceDetailNewActivity.class);
        // Waiting for exactly one failure lets the table come back while the first retry is still
        // pending.
        TestApp.waitFor("the first query to fail", () -> TestApp.logged("获取设备数据失败") == 1);
        try (Connection connection = connect()) {
            connection.createStatement().execute("RENAME TABLE DeviceCurrency_off TO DeviceCurrency");
        }
        // An empty DeviceMessage still gives hardware, software and network type from the columns.
        insertRow(ELEVATOR, 4, "5.0", "5.1", "");

        // The 10 s bound covers the wait before a retry.
        TestApp.waitFor("the state after a retry", 10000, () -> TestApp.text(detail, R.id.hardware_version).equals("5.0"));
        assertEquals("4G", TestApp.text(detail, R.id.show_network_type));
        // One retry was enough, and no failure toast appears because the attempts never ran out.
        assertEquals(1, TestApp.logged("马上重新获取"));
        assertNull(TestApp.lastToast());
    }

    @Test
    public void consoleDialogsRefuseWrongInput() throws Exception {
        CanDeviceFragment can = openConsole(R.id.can_page, CanDeviceFragment.class);
        TestApp.click(can.getView().findViewById(R.id.can_control));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The columns are bus id, CAN id, data and the expected toast; each row breaks only the
        // field its toast names. Bus ids are 0 or 1, and CAN ids must be hex no larger than
        // 0x1FFFFFFF, so 20000000 is one too many. The 17-digit id is 16^16 = 2^64, beyond a long,
        // yet it gets the range toast. Data is limited to 2048 units; 1025 Chinese characters
        // count as 2050.
        String[][] canCases = {
                {"", "1A", "data", "please input busInfo"},
                {"x", "1A", "data", "BusId support number only"},
                {"2", "1A", "data", "BusId support 0 or 1"},
                {"0", "", "data", "please input CanId"},
                {"0", "1G", "data", can.getString(R.string.enter_right_canId)},
                {"0", "20000000", "data", "CanId Out of range"},
                {"0", "FFFFFFFF", "data", "CanId Out of range"},
                {"0", "10000000000000000", "data", "CanId Out of range"},
                {"0", "1FFFFFFF", "", "please input CanData"},
                {"0", "1FFFFFFF", "a".repeat(2049), "Data is too long"},
                // a Chinese character counts twice
                {"0", "1FFFFFFF", "中".repeat(1025), "Data is too long"},
        };
        // The same dialog is reused. Each case refills all three fields, and after each refusal
        // the dialog must still be showing.
        for (String[] input : canCases) {
            fill(dialog, R.id.bus_id, input[0]);
            fill(dialog, R.id.can_id, input[1]);
            fill(dialog, R.id.can_message, input[2]);
            TestApp.click(dialog.findViewById(R.id.confirm));
            assertEquals(Arrays.toString(input), input[3], TestApp.lastToast());
            assertTrue(dialog.isShowing());
        }
        // Only the data changes, so bus 0 and id 1FFFFFFF carry over from the last case: the
        // largest accepted id goes out with 2048 characters.
        fill(dialog, R.id.can_message, "a".repeat(2048));
        TestApp.click(dialog.findViewById(R.id.confirm));
        assertFalse(dialog.isShowing());
        JSONObject sent = new JSONObject(TestApp.awaitSent(ELEVATOR, 1).body);
        // 0x1FFFFFFF is 536870911.
        assertEquals(0x1FFFFFFF, sent.getInt("canId"));

        // The tab is switched through the hosting activity, and the RS422 fragment is then looked
        // up there.
        TestApp.click(can.getActivity().findViewById(R.id.Rs422_page));
        Rs422Fragment rs422 = fragment(can.getActivity(), Rs422Fragment.class);
        TestApp.click(rs422.getView().findViewById(R.id.rs422_control));
        dialog = ShadowDialog.getLatestDialog();
        // The columns are port, message and the expected toast; the port is checked before the
        // message.
        String[][] rs422Cases = {
                {"", "data", "please input portId"},
                {"1", "", "please input message"},
                {"1", "a".repeat(2049), "Data is too long"},
        };
        for (String[] input : rs422Cases) {
            fill(dialog, R.id.port_id, input[0]);
            fill(dialog, R.id.rs_message, input[1]);
            TestApp.click(dialog.findViewById(R.id.confirm));
            assertEquals(Arrays.toString(input), input[2], TestApp.lastToast());
            assertTrue(dialog.isShowing());
        }
        // a port that is not a number closes the dialog and sends nothing
        fill(dialog, R.id.port_id, "p1");
        fill(dialog, R.id.rs_message, "data");
        TestApp.click(dialog.findViewById(R.id.confirm));
        assertFalse(dialog.isShowing());
        // The sleep gives a send time to arrive. The count stays 1, which is the CAN frame sent
        // above.
        TestApp.sleep(300);
        assertEquals(1, TestApp.sentTo(ELEVATOR).size());
    }

    @Test
    public void consolesReportOfflineRefusedAndFailedSettings() throws Exception {
        // A row is stored, but no live data has come in, so the elevator is still offline.
        insertRow(ELEVATOR, 2, "1.0", "1.0", "");
        DeviceDetailNewActivity detail = openDetail(ELEVATOR, DeviceDetailNewActivity.class);
        TestApp.click(detail.findViewById(R.id.can_page));
        CanDeviceFragment can = fragment(detail, CanDeviceFragment.class);

        // no data from the device yet: offline
        TestApp.click(can.getView().findViewById(R.id.can_control));
        // Offline means a toast and no dialog.
        assertEquals(detail.getString(R.string.device_is_offline), TestApp.lastToast());
        // The null check is needed because no dialog may have been shown yet in this test.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        LocalIotHub.sendFromDevice(ELEVATOR, liveData(2, "1.0", "1.0", "B1", "B1", ""));
        // The first live data marks the device online in Constant.allDeviceList.
        TestApp.waitFor("the device online", () -> isOnline(ELEVATOR));

        // the device answers with another result than ok
        TestApp.click(can.getView().findViewById(R.id.can_control));
        Dialog dialog = ShadowDialog.getLatestDialog();
        fill(dialog, R.id.bus_id, "0");
        fill(dialog, R.id.can_id, "7FF");
        fill(dialog, R.id.can_message, "x");
        TestApp.click(dialog.findViewById(R.id.confirm));
        TestApp.awaitSent(ELEVATOR, 1);
        // A result other than ok gives set_fail and closes the dialog.
        LocalIotHub.sendFromDevice(ELEVATOR, "{\"messageType\":7,\"result\":\"busy\"}");
        TestApp.waitFor("set_fail", () -> detail.getString(R.string.set_fail).equals(TestApp.lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the hub fails to send
        TestApp.click(detail.findViewById(R.id.Rs422_page));
        Rs422Fragment rs422 = fragment(detail, Rs422Fragment.class);
        // Resetting the toasts keeps the set_fail left by the CAN answer from satisfying the wait
        // below.
        ShadowToast.reset();
        // The hub's send is made to fail with this message; the console reports it as set_fail and
        // closes the dialog.
        LocalIotHub.setFailure("hub unreachable");
        TestApp.click(rs422.getView().findViewById(R.id.rs422_control));
        dialog = ShadowDialog.getLatestDialog();
        fill(dialog, R.id.port_id, "1");
        fill(dialog, R.id.rs_message, "x");
        TestApp.click(dialog.findViewById(R.id.confirm));
        TestApp.waitFor("set_fail", () -> detail.getString(R.string.set_fail).equals(TestApp.lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers ----

    /** Home row 0, the device list (it lists the hub's devices on entry), a click on the device's row. */
    private <T extends Activity> T openDetail(String deviceName, Class<T> screen) {
        MainActivity main = TestApp.toMain();
        // Row 0 of the home list leads to the device list.
        TestApp.clickRow(main.findViewById(R.id.application_list), 0);
        RecyclerView list = TestApp.next(DeviceListForApplicationActivity.class).findViewById(R.id.device_list);
        // The test waits until the adapter count matches Constant.allDeviceList, so the index
        // indexOf finds is also the adapter position that gets clicked.
        TestApp.waitFor(deviceName + " in the device list", () -> indexOf(deviceName) >= 0
                && list.getAdapter() != null && list.getAdapter().getItemCount() == Constant.allDeviceList.size());
        TestApp.clickRow(list, indexOf(deviceName));
        // The next started activity is returned as the expected screen type.
        return TestApp.next(screen);
    }

    /**
     * A linear search by name that returns -1 when the device is absent.
     */
    private static int indexOf(String deviceName) {
        for (int i = 0; i < Constant.allDeviceList.size(); i++) {
            if (Constant.allDeviceList.get(i).getDeviceName().equals(deviceName)) {
                return i;
            }
        }
        return -1;
    }

    /** The elevator's detail with a stored row, the device online (it has sent data), then the tab. */
    private <T extends Fragment> T openConsole(int tab, Class<T> console) throws Exception {
        // Stores a row so the detail page has a state, then sends live data so the console counts
        // the device as online.
        insertRow(ELEVATOR, 2, "1.0", "1.0", "");
        DeviceDetailNewActivity detail = openDetail(ELEVATOR, DeviceDetailNewActivity.class);
        LocalIotHub.sendFromDevice(ELEVATOR, liveData(2, "1.0", "1.0", "B1", "B1", ""));
        TestApp.waitFor("the device online", () -> isOnline(ELEVATOR));
        TestApp.click(detail.findViewById(tab));
        return fragment(detail, console);
    }

    /**
     * The -1 check comes first, since get would throw on a missing device.
     */
    private static boolean isOnline(String name) {
        return indexOf(name) >= 0 && Constant.allDeviceList.get(indexOf(name)).isOnline();
    }

    /**
     * Returns the first attached fragment of the given type and fails the test if there is none.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void fill(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * NO_WRAP adds no line breaks, so the result can sit inside a JSON string as it is; decode
     * uses DEFAULT, which accepts either form.
     */
    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** A device's message as stored: Door0..Door3 and Ble, each a JSON string. */
    private static String deviceMessage(String bleHard, String bleSoft, String bleMac) throws Exception {
        // Each door and Ble value is JSON text stored as a string, so the app parses JSON inside
        // JSON. Door0 is a MAC, Door1 is all zeros, Door2 is empty and Door3 is a second MAC.
        JSONObject message = new JSONObject();
        message.put("Door0", new JSONObject().put("Mac", "AA0000000001").toString());
        message.put("Door1", new JSONObject().put("Mac", "000000000000").toString());
        message.put("Door2", new JSONObject().put("Mac", "").toString());
        message.put("Door3", new JSONObject().put("Mac", "AA0000000003").toString());
        message.put("Ble", new JSONObject().put("HardVersion", bleHard).put("SoftVersion", bleSoft).put("Mac", bleMac).toString());
        return message.toString();
    }

    /** The device's periodic data: {NetworkTypeId, Message: the versions, doors and Ble as JSON text}. */
    private static String liveData(int networkType, String hardware, String software, String bleHard, String bleSoft,
                                   String door0) throws Exception {
        // Starts from deviceMessage so Door1 to Door3 and Ble keep their values, with a fixed Ble
        // MAC; only Door0 is replaced.
        JSONObject message = new JSONObject(deviceMessage(bleHard, bleSoft, "C0FFEE000001"));
        message.put("Door0", new JSONObject().put("Mac", door0).toString());
        message.put("HardwareVersion", hardware);
        message.put("SoftwareVersion", software);
        // Message is put in as text, not as an object, so the receiver has to parse it a second
        // time.
        return new JSONObject().put("NetworkTypeId", networkType).put("Message", message.toString()).toString();
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection(Constant.jdbcUrl, Constant.jdbcUser, Constant.jdbcPassword);
    }

    private static void insertRow(String deviceId, int networkType, String hardware, String software, String message)
            throws Exception {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(
                "INSERT INTO DeviceCurrency (DeviceId, DeviceType, HardwareVersion, SoftwareVersion, NetworkType, DeviceMessage) VALUES (?, ?, ?, ?, ?, ?)")) {
            statement.setString(1, deviceId);
            // DeviceType is stored as "0" whatever device id is given.
            statement.setString(2, "0");
            statement.setString(3, hardware);
            statement.setString(4, software);
            statement.setInt(5, networkType);
            statement.setString(6, message);
            statement.executeUpdate();
        }
    }

    private static void deleteRows() throws Exception {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(
                "DELETE FROM DeviceCurrency WHERE DeviceId = ?")) {
            // Only the elevator's rows are deleted.
            statement.setString(1, ELEVATOR);
            statement.executeUpdate();
        }
    }
}
