/*
 * Robolectric tests drive the app from MainActivity into the device list and its detail, settings
 * and setup screens, with devices registered as twins in LocalIotHub. Each test plays a device: it
 * sends that device's messages with sendFromDevice and reads what the app sent to it through
 * TestApp.sentTo, matched by the messageType field. setUp resets the hub and the static lists in
 * Constant and creates the receive service; tearDown destroys it and stops the check thread if a
 * test bound one. Hub answers arrive on other threads, so every check on them polls with
 * TestApp.waitFor instead of asserting at once.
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.azure.sdk.iot.service.LocalIotHub;
import com.syvovio.crlgeneral.beans.DeviceBasicInfoBean;
import com.syvovio.crlgeneral.services.DeviceStateCheckService;
import com.syvovio.crlgeneral.services.IotDataReceiveService;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.views.activities.Configure4GActivity;
import com.syvovio.crlgeneral.views.activities.ConfigureWiFiActivity;
import com.syvovio.crlgeneral.views.activities.DeviceDetailNewActivity;
import com.syvovio.crlgeneral.views.activities.DeviceListForApplicationActivity;
import com.syvovio.crlgeneral.views.activities.DeviceSettingActivity;
import com.syvovio.crlgeneral.views.activities.GuardianDetailActivity;
import com.syvovio.crlgeneral.views.activities.SetDeviceConnectWayActivity;

import org.json.JSONException;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud jobs from the app's start, with devices registered in the hub stand-in: a test plays
 * each device by sending its messages and answering the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {

    /**
     * Kept so tearDown can destroy the service that setUp creates.
     */
    private ServiceController<IotDataReceiveService> receiveService;
    /**
     * Set only by the two tests that bind the state-check service and null in all others, hence
     * the null check in tearDown.
     */
    private DeviceStateCheckService.MyBinder checkBinder;

    @Before
    public void setUp() {
        // The hub keeps its twins, failures and sent messages in static state, so each test starts
        // by clearing what an earlier test left.
        LocalIotHub.reset();
        // These lists are static and outlive a test; clearing them keeps counts such as the 2
        // asserted in devicesComeOnlineWithTheirMessages free of devices from earlier tests.
        Constant.allDeviceList.clear();
        Constant.receiveDeviceOnlineList.clear();
        // MainActivity starts it; Robolectric creates no service on startService
        receiveService = Robolectric.buildService(IotDataReceiveService.class).create();
    }

    @After
    public void tearDown() {
        receiveService.destroy();
        // Stops the state-check thread through its binder so its polling does not go on into later
        // tests.
        if (checkBinder != null) {
            checkBinder.stopThread();
        }
        // Reset again so no twin or failure from this test reaches the next test class.
        LocalIotHub.reset();
    }

    @Test
    public void deviceListShowsTheHubsDevicesAndPullToRefreshKeepsTheElevators() {
        // Types 0, 1 and 2 give an elevator, a flowater and a guardian row; no device has sent a
        // message yet, so each row shows its offline or plain icon.
        device("E1", 0);
        device("F1", 1);
        device("G1", 2);
        DeviceListForApplicationActivity screen = openDeviceList(3);
        RecyclerView list = screen.findViewById(R.id.device_list);
        assertRow(list, 0, "E1", R.string.device_elevator, R.mipmap.blue_device_offline);
        assertRow(list, 1, "F1", R.string.device_flowater, R.mipmap.flowater_device_icon);
        assertRow(list, 2, "G1", R.string.device_guardian, R.mipmap.guardian_icon_offline);

        // E2 is registered after the first load, so only the refresh below can bring it in.
        device("E2", 0);
        pull(screen.findViewById(R.id.refresh_layout_twin));
        // A positive translation means the list is pushed down by the refresh header.
        assertTrue("the header shows while refreshing", list.getTranslationY() > 0);
        // After the refresh the hub holds four twins but the list shows two rows, E1 and E2: only
        // the elevators are kept.
        TestApp.waitFor("the refresh to end", () -> list.getTranslationY() == 0 && list.getAdapter().getItemCount() == 2);
        assertRow(list, 0, "E1", R.string.device_elevator, R.mipmap.blue_device_offline);
        assertRow(list, 1, "E2", R.string.device_elevator, R.mipmap.blue_device_offline);
    }

    @Test
    public void hubErrorShowsItsMessageAndEndsTheRefresh() {
        device("E1", 0);
        // Every hub query now fails, so the first load must show the app's error toast and leave
        // the list empty.
        LocalIotHub.setFailure("hub unavailable");
        DeviceListForApplicationActivity screen = openDeviceList(0);
        TestApp.waitFor("the error message", () -> ShadowToast.showedToast("Failed to retrieve device list"));

        RecyclerView list = screen.findViewById(R.id.device_list);
        pull(screen.findViewById(R.id.refresh_layout_twin));
        assertTrue("the header shows while refreshing", list.getTranslationY() > 0);
        TestApp.waitFor("the refresh to end", () -> list.getTranslationY() == 0);
        // The failing refresh ends its header but adds no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheListBeforeTheRefreshAnswersIsQuiet() {
        device("E1", 0);
        DeviceListForApplicationActivity screen = openDeviceList(1);
        // Uncaught exceptions from any thread are collected here instead of ending the run; the
        // previous handler is put back before the assertion.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        synchronized (LocalIotHub.class) {   // the hub answers once the screen is gone
            pull(screen.findViewById(R.id.refresh_layout_twin));
            TestApp.tap(screen, R.id.back_btn);
            TestApp.closeAll();
        }
        // One second gives the held-back refresh answer time to arrive after the screen has
        // closed; any crash it causes lands in the list.
        TestApp.sleep(1000);
        Thread.setDefaultUncaughtExceptionHandler(before);
        // List equality compares elements, so this passes only when nothing was caught.
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void aClickOpensTheDetailByDeviceType() {
        device("E1", 0);
        device("F1", 1);
        device("G1", 2);
        RecyclerView list = openDeviceList(3).findViewById(R.id.device_list);

        // Row 1 is the flowater device: it opens no screen, only the not_support toast.
        TestApp.clickRow(list, 1);
        assertEquals(TestApp.str(R.string.not_support), TestApp.lastToast());
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());

        // A guardian row opens GuardianDetailActivity and an elevator row DeviceDetailNewActivity,
        // each handed the row's bean.
        TestApp.clickRow(list, 2);
        assertEquals("G1", startedDevice(GuardianDetailActivity.class).getDeviceName());
        TestApp.clickRow(list, 0);
        DeviceBasicInfoBean elevator = startedDevice(DeviceDetailNewActivity.class);
        assertEquals("E1", elevator.getDeviceName());
        // 3 comes from the NetworkType "3" that device() puts in the twin.
        assertEquals(3, elevator.getNetworkType());
    }

    @Test
    public void devicesComeOnlineWithTheirMessages() {
        device("E1", 0);
        device("E2", 0);
        RecyclerView list = openDeviceList(2).findViewById(R.id.device_list);

        // A data message from E1 turns only E1's row online; E2 stays offline until its own
        // message.
        LocalIotHub.sendFromDevice("E1", data(3));
        TestApp.waitFor("E1 online", () -> icon(TestApp.row(list, 0)) == R.mipmap.blue_device_online);
        assertEquals(R.mipmap.blue_device_offline, icon(TestApp.row(list, 1)));

        LocalIotHub.sendFromDevice("E2", data(3));
        TestApp.waitFor("E2 online", () -> icon(TestApp.row(list, 1)) == R.mipmap.blue_device_online);
        // Both devices are now in the shared online list.
        assertEquals(2, Constant.receiveDeviceOnlineList.size());
    }

    @Test
    public void twinStatesSetOnlineAndOfflineAndAnOfflineDeviceIsRefusedRemote4G() {
        // MainActivity binds the check service; Robolectric binds only what it is handed
        DeviceStateCheckService service = Robolectric.buildService(DeviceStateCheckService.class).create().get();
        // onBind hands back the service's binder directly, which is then registered so the app's
        // bindService call receives this same binder.
        checkBinder = (DeviceStateCheckService.MyBinder) service.onBind(null);
        shadowOf(TestApp.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(TestApp.app(), DeviceStateCheckService.class),
                new ComponentName(TestApp.app(), DeviceStateCheckService.class), checkBinder);
        device("E1", 0);
        // E2's twin reports DISCONNECTED, yet its data message below still brings it online, until
        // the next twin poll.
        LocalIotHub.registerTwin("E2", "DISCONNECTED", reported(0, 3));
        RecyclerView list = openDeviceList(2).findViewById(R.id.device_list);
        LocalIotHub.sendFromDevice("E2", data(3));
        TestApp.waitFor("E2 online by its message", () -> icon(TestApp.row(list, 1)) == R.mipmap.blue_device_online);
        // The 4G screen is opened while E2 still shows online.
        Configure4GActivity configure = openFromSettings(list, 1, R.id.configure_4G_area, Configure4GActivity.class);

        // the check service polls every 30 s
        TestApp.waitFor("the twins' states", 40000, () -> icon(TestApp.row(list, 0)) == R.mipmap.blue_device_online
                && icon(TestApp.row(list, 1)) == R.mipmap.blue_device_offline);
        // By the time this runs the poll has marked E2 offline, so starting the setup must show
        // the offline notice and send no type 4 query.
        TestApp.tap(configure, R.id.custom_title);
        ((TextView) configure.findViewById(R.id.apn_et)).setText("internet");
        TestApp.tap(configure, R.id.start_configure);
        waitForNotice(R.string.device_is_offline);
        assertTrue(sent("E2", 4).isEmpty());
    }

    @Test
    public void aDeviceTypeReportedAsANumberIsListed() {
        // DeviceType is given as an Integer here, unlike the strings that reported() builds, and
        // the row still reads as a guardian.
        LocalIotHub.registerTwin("G1", "CONNECTED", Collections.singletonMap("DeviceType", 2));
        RecyclerView list = openDeviceList(1).findViewById(R.id.device_list);
        assertRow(list, 0, "G1", R.string.device_guardian, R.mipmap.guardian_icon_offline);
    }

    @Test
    public void theStateCheckPollsAgainWhenItsServiceReconnectsAndStopsWithTheService() {
        // The controller is kept so the service can be destroyed later in the test.
        ServiceController<DeviceStateCheckService> check = Robolectric.buildService(DeviceStateCheckService.class).create();
        checkBinder = (DeviceStateCheckService.MyBinder) check.get().onBind(null);
        ComponentName name = new ComponentName(TestApp.app(), DeviceStateCheckService.class);
        shadowOf(TestApp.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(TestApp.app(), DeviceStateCheckService.class), name, checkBinder);
        LocalIotHub.registerTwin("E1", "DISCONNECTED", reported(0, 3));
        // The activity is kept to reach its serviceConnection directly.
        MainActivity main = TestApp.toMain();
        RecyclerView list = openDeviceList(main, 1).findViewById(R.id.device_list);
        // E1 shows online by its message although its twin says DISCONNECTED.
        online(list, 0, "E1");

        // the host drops the connection and makes it again: the check polls at once
        main.serviceConnection.onServiceDisconnected(name);
        // Reconnecting makes the check poll at once; the poll reads the DISCONNECTED twin and
        // turns E1 offline.
        main.serviceConnection.onServiceConnected(name, checkBinder);
        TestApp.waitFor("E1 offline by its twin", () -> icon(TestApp.row(list, 0)) == R.mipmap.blue_device_offline);

        // the service ends: no poll 30 s later
        String poll = "设备列表fragment收到需要刷新列表上下线的消息";
        // Counts how often the poll's log line has appeared so far, to compare after the service
        // ends.
        int polls = TestApp.logged(poll);
        check.destroy();
        // 32 s is 2 s past the 30 s poll period, so a poll still running would have logged again.
        TestApp.sleep(32000);
        // Runs the main looper's queued tasks so a posted poll would be counted too.
        TestApp.idle();
        assertEquals(polls, TestApp.logged(poll));
    }

    @Test
    public void deviceSettingsShowTheDeviceAndOpenItsSetupScreens() {
        device("E1", 0);
        RecyclerView list = openDeviceList(1).findViewById(R.id.device_list);
        // Settings refuse an offline device, as the next test shows, so E1 is brought online
        // first.
        online(list, 0, "E1");
        DeviceSettingActivity settings = openSettings(list, 0);
        // Values come from the twin: NetworkType 3 reads "Wi-Fi" and version "1.2" reads "V1.2".
        assertEquals("E1", TestApp.text(settings, R.id.deviceId));
        assertEquals("Wi-Fi", TestApp.text(settings, R.id.connect_way));
        assertEquals("V1.2", TestApp.text(settings, R.id.hardware_version));
        assertEquals("V3.4", TestApp.text(settings, R.id.software_version));
        assertEquals("V5.6", TestApp.text(settings, R.id.ble_hardware_version));
        assertEquals("V7.8", TestApp.text(settings, R.id.ble_software_version));
        assertEquals("0", TestApp.text(settings, R.id.ble_count));

        // A data message with NetworkTypeId 4 changes the shown connect way to "4G".
        LocalIotHub.sendFromDevice("E1", data(4));
        TestApp.waitFor("the new connect way", () -> "4G".equals(TestApp.text(settings, R.id.connect_way)));

        TestApp.tap(settings, R.id.configure_wifi_area);
        Intent wifi = TestApp.started(ConfigureWiFiActivity.class, 0);
        // The Wi-Fi screen is started with Constant.fromDeviceSet and the device id as extras.
        assertEquals(Constant.fromDeviceSet, wifi.getStringExtra(IntentUtils.getInstance().paramOne));
        assertEquals("E1", wifi.getStringExtra(IntentUtils.getInstance().paramTwo));
        TestApp.tap(settings, R.id.connect_way_area);
        DeviceBasicInfoBean bean = (DeviceBasicInfoBean) TestApp.started(SetDeviceConnectWayActivity.class, 0)
                .getSerializableExtra(IntentUtils.getInstance().paramOne);
        // The bean handed on already carries networkType 4 from the last message.
        assertEquals(4, bean.getNetworkType());
        TestApp.tap(settings, R.id.configure_4G_area);
        Intent mobile = TestApp.started(Configure4GActivity.class, 0);
        assertEquals("remote", mobile.getStringExtra(IntentUtils.getInstance().paramOne));
        assertEquals("E1", mobile.getStringExtra(IntentUtils.getInstance().paramTwo));
    }

    @Test
    public void settingsOfAnOfflineDeviceRefuseEverySetup() {
        device("E1", 0);
        RecyclerView list = openDeviceList(1).findViewById(R.id.device_list);
        DeviceSettingActivity settings = openSettings(list, 0);
        String offline = TestApp.str(R.string.device_is_offline);
        // Each of the three setup areas is tried in turn.
        for (int area : new int[]{R.id.configure_wifi_area, R.id.connect_way_area, R.id.configure_4G_area}) {
            // Cleared so showedToast checks only the toast of this tap.
            ShadowToast.reset();
            TestApp.tap(settings, area);
            assertTrue(ShadowToast.showedToast(offline));
            assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        }
    }

    @Test
    public void remoteConnectWayChangeEndsOrOffersTheFollowUpSetup() throws JSONException {
        device("E1", 0);
        RecyclerView list = openDeviceList(1).findViewById(R.id.device_list);
        online(list, 0, "E1");
        SetDeviceConnectWayActivity screen = openFromSettings(list, 0, R.id.connect_way_area, SetDeviceConnectWayActivity.class);
        // The Wi-Fi box starts checked because the twin's NetworkType is 3.
        assertTrue("the device's current way", ((CheckBox) screen.findViewById(R.id.wifi_configure_img)).isChecked());

        TestApp.tap(screen, R.id.mobile_configure_area);
        TestApp.tap(screen, R.id.configure_btn);
        // The first type 2 message to E1 asks the device to move to networkType 4.
        JSONObject sent = awaitSent("E1", 2, 1);
        assertEquals(4, sent.getInt("networkType"));
        // Result 1 brings the need_to_configure notice; its confirm button opens the remote 4G
        // setup for E1.
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":2,\"result\":1}");
        waitForNotice(R.string.need_to_configure).findViewById(R.id.confirm).performClick();
        Intent next = TestApp.started(Configure4GActivity.class, 0);
        assertEquals("remote", next.getStringExtra(IntentUtils.getInstance().paramOne));
        assertEquals("E1", next.getStringExtra(IntentUtils.getInstance().paramTwo));

        // The second request is the second type 2 message, so count 2 is awaited; result 0 ends
        // the screen with the order_served toast.
        TestApp.tap(screen, R.id.configure_btn);
        awaitSent("E1", 2, 2);
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":2,\"result\":0}");
        TestApp.waitFor("the screen to end", screen::isFinishing);
        assertTrue(ShadowToast.showedToast(TestApp.str(R.string.order_served)));
    }

    @Test
    public void remote4GSetupQueriesThenConfiguresOrSwitchesTheDevice() throws JSONException {
        device("E1", 0);
        RecyclerView list = openDeviceList(1).findViewById(R.id.device_list);
        online(list, 0, "E1");
        Configure4GActivity screen = openFromSettings(list, 0, R.id.configure_4G_area, Configure4GActivity.class);
        // Starting without an APN shows input_apn_notice and sends no query.
        TestApp.tap(screen, R.id.custom_title);
        TestApp.tap(screen, R.id.start_configure);
        assertTrue(ShadowToast.showedToast(TestApp.str(R.string.input_apn_notice)));
        assertTrue(sent("E1", 4).isEmpty());

        ((TextView) screen.findViewById(R.id.apn_et)).setText("internet");
        TestApp.tap(screen, R.id.start_configure);
        // Starting the setup first sends a type 4 query to the device.
        awaitSent("E1", 4, 1);
        // a device already on 4G gets only the settings
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":4,\"networkType\":4}");
        // The device answered that it is on 4G, so only a type 5 message with the APN follows.
        assertEquals("internet", awaitSent("E1", 5, 1).getJSONObject("data").getString("apn"));
        // A "fail" result shows configure_failed and keeps the screen open for another try.
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":5,\"result\":\"fail\"}");
        waitForNotice(R.string.configure_failed);
        assertFalse(screen.isFinishing());

        // another network is switched to 4G with the settings
        TestApp.tap(screen, R.id.start_configure);
        // Sent messages add up over the test, so this second query is awaited with count 2.
        awaitSent("E1", 4, 2);
        // A device on networkType 3 instead gets a type 2 message asking for networkType 4 with
        // the APN in its data.
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":4,\"networkType\":3}");
        JSONObject sent = awaitSent("E1", 2, 1);
        assertEquals(4, sent.getInt("networkType"));
        assertEquals("internet", sent.getJSONObject("data").getString("apn"));
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":2,\"result\":0}");
        TestApp.waitFor("the screen to end", screen::isFinishing);
        assertTrue(ShadowToast.showedToast(TestApp.str(R.string.order_served)));
    }

    @Test
    public void remoteWiFiSetupQueriesThenSendsTheNetwork() throws JSONException {
        // The phone's scan will list a network named Office.
        TestApp.wifiScanResults("Office");
        device("E1", 0);
        RecyclerView list = openDeviceList(1).findViewById(R.id.device_list);
        online(list, 0, "E1");
        ConfigureWiFiActivity screen = openFromSettings(list, 0, R.id.configure_wifi_area, ConfigureWiFiActivity.class);
        TestApp.waitFor("the phone's scan", () -> TestApp.texts(screen.findViewById(R.id.wifi_list)).contains("Office"));

        TestApp.tap(screen, R.id.custom_wifi);
        ((TextView) screen.findViewById(R.id.custom_wifi_ssid)).setText("Office");
        ((TextView) screen.findViewById(R.id.custom_wifi_password)).setText("secret-pass");
        TestApp.tap(screen, R.id.start_configure);
        awaitSent("E1", 4, 1);
        // The device reports 4G, so the app sends a type 2 message moving it to networkType 3 with
        // the typed ssid and password.
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":4,\"networkType\":4}");
        JSONObject sent = awaitSent("E1", 2, 1);
        assertEquals(3, sent.getInt("networkType"));
        assertEquals("Office", sent.getJSONObject("data").getString("ssid"));
        assertEquals("secret-pass", sent.getJSONObject("data").getString("password"));

        // Here result 1 shows configure_failed and the screen stays open.
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":2,\"result\":1}");
        waitForNotice(R.string.configure_failed);
        assertFalse(screen.isFinishing());
        TestApp.tap(screen, R.id.start_configure);
        awaitSent("E1", 4, 2);
        // A device already on Wi-Fi still gets a type 2 message, the second of the test.
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":4,\"networkType\":3}");
        awaitSent("E1", 2, 2);
        LocalIotHub.sendFromDevice("E1", "{\"messageType\":2,\"result\":0}");
        TestApp.waitFor("the screen to end", screen::isFinishing);
        assertTrue(ShadowToast.showedToast(TestApp.str(R.string.order_served)));
    }

    // ---- helpers ----

    private static Map<String, Object> reported(int type, int networkType) {
        // Builds the twin's reported properties with every value as a string; reported(0, 3) gives
        // DeviceType "0" and NetworkType "3", and the settings screen shows the versions as "V1.2"
        // to "V7.8".
        Map<String, Object> reported = new HashMap<>();
        reported.put("DeviceType", String.valueOf(type));
        reported.put("NetworkType", String.valueOf(networkType));
        reported.put("HardwareVersion", "1.2");
        reported.put("SoftwareVersion", "3.4");
        reported.put("BLEHardVersion", "5.6");
        reported.put("BLESoftVersion", "7.8");
        return reported;
    }

    /** A connected device of the type on Wi-Fi. */
    private static void device(String id, int type) {
        // NetworkType 3 is what the settings screen shows as Wi-Fi.
        LocalIotHub.registerTwin(id, "CONNECTED", reported(type, 3));
    }

    /** The device's periodic data. */
    private static String data(int networkType) {
        // Message holds a second JSON object encoded as a string, hence the escaped quotes inside
        // it.
        return "{\"NetworkTypeId\":" + networkType + ",\"Message\":\"{\\\"HardwareVersion\\\":\\\"1.2\\\",\\\"SoftwareVersion\\\":\\\"3.4\\\"}\"}";
    }

    private static DeviceListForApplicationActivity openDeviceList(int rows) {
        // Each call starts again from MainActivity.
        return openDeviceList(TestApp.toMain(), rows);
    }

    private static DeviceListForApplicationActivity openDeviceList(MainActivity main, int rows) {
        // Row 0 of the application list opens the device list.
        TestApp.clickRow(main.findViewById(R.id.application_list), 0);
        DeviceListForApplicationActivity screen = TestApp.next(DeviceListForApplicationActivity.class);
        RecyclerView list = screen.findViewById(R.id.device_list);
        // The adapter may still be null until the hub answers, so the wait checks it before
        // counting rows.
        TestApp.waitFor(rows + " devices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return screen;
    }

    private static void online(RecyclerView list, int position, String id) {
        LocalIotHub.sendFromDevice(id, data(3));
        // Waits for the row's online icon, which shows the app has handled the message.
        TestApp.waitFor(id + " online", () -> icon(TestApp.row(list, position)) == R.mipmap.blue_device_online);
    }

    private static DeviceSettingActivity openSettings(RecyclerView list, int position) {
        TestApp.clickRow(list, position);
        DeviceDetailNewActivity detail = TestApp.next(DeviceDetailNewActivity.class);
        // The detail screen's right button opens the settings.
        TestApp.tap(detail, R.id.right_btn);
        return TestApp.next(DeviceSettingActivity.class);
    }

    private static <T extends Activity> T openFromSettings(RecyclerView list, int position, int area, Class<T> screen) {
        TestApp.tap(openSettings(list, position), area);
        return TestApp.next(screen);
    }

    private static int icon(View row) {
        // Icons are compared by the mipmap id their drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.device_icon)).getDrawable()).getCreatedFromResId();
    }

    private static void assertRow(RecyclerView list, int position, String name, int type, int icon) {
        View row = TestApp.row(list, position);
        assertEquals(name, ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        // The type is compared as the text of its string resource.
        assertEquals(TestApp.str(type), ((TextView) row.findViewById(R.id.device_type)).getText().toString());
        assertEquals(icon, icon(row));
    }

    /** A pull down the list by far more than the header. */
    private static void pull(View layout) {
        // All four events share the down time t and come 10 ms apart at x 100; y goes 10, 60, 400
        // and lifts at 400, a drag of 390 pixels.
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
    }

    private static DeviceBasicInfoBean startedDevice(Class<? extends Activity> screen) {
        return (DeviceBasicInfoBean) TestApp.started(screen, 0).getSerializableExtra(IntentUtils.getInstance().paramOne);
    }

    /** The messages of the type that the app sent to the device. */
    private static List<JSONObject> sent(String id, int messageType) {
        List<JSONObject> sent = new ArrayList<>();
        for (LocalIotHub.SentMessage message : TestApp.sentTo(id)) {
            // A body that is not JSON parses to an empty object; optInt then gives -1, which
            // matches none of the types the tests use.
            JSONObject body = parse(message.body);
            if (body.optInt("messageType", -1) == messageType) {
                sent.add(body);
            }
        }
        return sent;
    }

    /** Waits for the count-th message of the type to the device. */
    private static JSONObject awaitSent(String id, int messageType, int count) {
        // Waits until at least count messages of the type exist, then returns the count-th; count
        // 2 returns the second, since the list holds every such message of the test.
        TestApp.waitFor(count + " message(s) " + messageType + " to " + id, () -> sent(id, messageType).size() >= count);
        return sent(id, messageType).get(count - 1);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // Falls back to an empty object so one bad body does not stop the search in sent.
            return new JSONObject();
        }
    }

    private static Dialog waitForNotice(int content) {
        String text = TestApp.str(content);
        // Passes only when the latest dialog is showing and its content TextView holds exactly the
        // resource text.
        TestApp.waitFor("the notice " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog == null ? null : dialog.findViewById(R.id.content);
            return dialog != null && dialog.isShowing() && view instanceof TextView && text.equals(((TextView) view).getText().toString());
        });
        // The dialog is returned so a caller can press its buttons, as the connect-way test does
        // with confirm.
        return ShadowDialog.getLatestDialog();
    }
}
