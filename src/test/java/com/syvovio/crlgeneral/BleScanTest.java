/*
 * Covers the BLE scan screen, connecting and disconnecting, device identification and the detail
 * screens under Robolectric, with FakeBleDevice advertising and answering requests and TestApp
 * driving taps and the clock. Each test switches Bluetooth on and advertises its fake devices
 * before openScan, since the scan only lists what is advertised during its 5 s run. Replies are
 * queued with answer, and dev.types or dev.requests then show which messages the screens sent, in
 * order. Timeouts that run on java.util.Timer threads are shortened by fastCountdown, which swaps
 * BaseActivity's timer field by reflection.
 */
package com.syvovio.crlgeneral;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.phase.DeviceInfoItemBean;
import com.syvovio.crlgeneral.services.BleService;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.PreferencesUtils;
import com.syvovio.crlgeneral.views.activities.BLEFilterSetting;
import com.syvovio.crlgeneral.views.activities.ConfigureActivity;
import com.syvovio.crlgeneral.views.activities.OneDeviceDetailActivity;
import com.syvovio.crlgeneral.views.activities.ScanBleDeviceActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.PhaseMainTwoActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.ShowDeviceDetailActivity;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.adaptersphasse.MainPageItemTwoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Issue 3: scanning with the name filters, connecting, identifying the device and reading its
 * details over BLE, each from the app's start, with the device played by FakeBleDevice.
 */
@RunWith(RobolectricTestRunner.class)
public class BleScanTest {

    /**
     * Fixed addresses so service checks and detail fields can be matched to a device.
     */
    private static final String MAC_1 = "11:22:33:44:55:01";
    private static final String MAC_2 = "11:22:33:44:55:02";
    private static final String MAC_3 = "11:22:33:44:55:03";
    private static final String MAC_4 = "11:22:33:44:55:04";

    /**
     * TYPE_V0 gives device type 1 with p_v 0 and leads to OneDeviceDetailActivity; TYPE_V1 gives
     * type 3 with p_v 1 and leads to ShowDeviceDetailActivity.
     */
    private static final String TYPE_V0 = "{\"messageType\":21,\"d_t\":1,\"p_v\":0}";
    private static final String TYPE_V1 = "{\"messageType\":21,\"d_t\":3,\"p_v\":1}";

    @Test
    public void scanShowsTheFilteredDevicesSwitchesToAllAndRefreshes() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice.d3(MAC_1, "BUNN-01").advertise();
        FakeBleDevice.d5(MAC_2, "Flowater-7").advertise();
        FakeBleDevice.other(MAC_3, "Phone").advertise();
        // Phone matches no default filter and the last device has no name, so only Phone joins the
        // list under Show all.
        FakeBleDevice.other(MAC_4, null).advertise();
        ScanBleDeviceActivity scan = openScan();
        assertEquals(asList("BUNN-01", "Flowater-7"), shown(scan));
        assertFalse(loadingShown());

        TextView switchFilter = scan.findViewById(R.id.switch_filter);
        switchFilter.performClick();
        TestApp.idle();
        assertEquals(asList("BUNN-01", "Flowater-7", "Phone"), shown(scan));
        assertEquals("Show less", switchFilter.getText().toString());
        switchFilter.performClick();
        TestApp.idle();
        assertEquals(asList("BUNN-01", "Flowater-7"), shown(scan));
        assertEquals("Show all", switchFilter.getText().toString());

        // Advertised after the first scan, so only the refresh's scan finds it, with the loading
        // dialog up meanwhile.
        FakeBleDevice.d3("11:22:33:44:55:05", "EG1000-2").advertise();
        scan.findViewById(R.id.right_btn).performClick();
        TestApp.idle();
        assertTrue(loadingShown());
        TestApp.idleFor(6000);
        assertEquals(asList("BUNN-01", "EG1000-2", "Flowater-7"), shown(scan));
        assertFalse(loadingShown());
    }

    @Test
    public void bluetoothOffIsSwitchedOnAndTheScanFollows() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice.d3(MAC_1, "BUNN-01").advertise();
        // Bluetooth is off when the scan opens; the screen switches it on, but the list stays
        // empty until the state broadcast.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ScanBleDeviceActivity scan = openScan();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(asList(), shown(scan));

        // the system tells that Bluetooth is on
        TestApp.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        TestApp.idle();
        TestApp.idleFor(6000);
        assertEquals(asList("BUNN-01"), shown(scan));
    }

    @Test
    public void connectDisconnectAndSwitchDevices() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice.d3(MAC_1, "BUNN-01").advertise();
        FakeBleDevice.d5(MAC_2, "BUNN-02").advertise();
        ScanBleDeviceActivity scan = openScan();
        // The service is read from the application so connection state can be checked apart from
        // the buttons.
        BleService service = BaseApplication.getInstance().getBleService();

        tap(rowButton(scan, "BUNN-01"));
        assertEquals("Bluetooth connected", TestApp.lastToast());
        assertTrue(service.bluetoothIsConnected(MAC_1));
        assertEquals("Disconnect", rowButton(scan, "BUNN-01").getText().toString());

        tap(rowButton(scan, "BUNN-01"));
        assertFalse(service.bluetoothIsConnected(MAC_1));
        assertEquals("Connect", rowButton(scan, "BUNN-01").getText().toString());
        assertFalse(loadingShown());

        tap(rowButton(scan, "BUNN-01"));
        // Connecting BUNN-02 while BUNN-01 is connected drops the first link.
        tap(rowButton(scan, "BUNN-02"));
        assertFalse(service.bluetoothIsConnected(MAC_1));
        assertTrue(service.bluetoothIsConnected(MAC_2));
        assertEquals(MAC_2, service.getConnectDevice().getMac());
        // Connecting a d5 device selects the d5 service UUID.
        assertEquals(Constant.d5_service_uuid, Constant.service_uuid);
        assertEquals("Connect", rowButton(scan, "BUNN-01").getText().toString());
        assertEquals("Disconnect", rowButton(scan, "BUNN-02").getText().toString());
        assertFalse(loadingShown());
    }

    @Test
    public void aDeviceThatNeverAnswersFailsToConnect() {
        FakeBleDevice.bluetoothOn();
        // seen by the scan, but nothing answers its connection
        BluetoothDevice mute = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC_1);
        shadowOf(mute).setName("BUNN-01");
        // A bare scan result with no FakeBleDevice behind it, so the connection is never answered.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(mute, null, -60, 0));
        ScanBleDeviceActivity scan = openScan();
        tap(rowButton(scan, "BUNN-01"));
        // 10000 ms covers the connection timeout.
        TestApp.idleFor(10000);
        assertEquals("Bluetooth connection failed", TestApp.lastToast());
        assertFalse(BaseApplication.getInstance().getBleService().bluetoothIsConnected());
        assertFalse(loadingShown());
    }

    @Test
    public void aDeviceWithoutTheD3OrD5ServiceIsRefused() {
        FakeBleDevice.bluetoothOn();
        // other devices lack the d3 and d5 services, so the app shows a mismatch notice and stays
        // unconnected.
        FakeBleDevice.other(MAC_1, "BUNN-01").advertise();
        ScanBleDeviceActivity scan = openScan();
        tap(rowButton(scan, "BUNN-01"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(TestApp.texts(notice.getWindow().getDecorView())
                .contains("The devices you connected do not match. Please try another device"));
        assertFalse(BaseApplication.getInstance().getBleService().bluetoothIsConnected(MAC_1));
    }

    @Test
    public void nextStepAsksForAConnectionThenOpensTheScreenOfTheProtocolVersion() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice dev = FakeBleDevice.d3(MAC_1, "BUNN-01").advertise().answer(21, TYPE_V1);
        ScanBleDeviceActivity scan = openScan();
        // Next step with no connection warns and sends nothing.
        scan.findViewById(R.id.start_configure).performClick();
        TestApp.idle();
        assertEquals("Please connect a Bluetooth device first", TestApp.lastToast());
        assertTrue(dev.requests.isEmpty());

        tap(rowButton(scan, "BUNN-01"));
        scan.findViewById(R.id.start_configure).performClick();
        TestApp.idleFor(1000);
        // The only request is the type-21 query, whose reply sets device type 3 and version 1.
        assertEquals(asList("{\"messageType\":21}"), dev.requests);
        assertEquals(3, Constant.currentUseDevice);
        assertEquals(1, Constant.deviceAgreementVersion);
        open(ShowDeviceDetailActivity.class);
    }

    @Test
    public void nextStepWithASilentDeviceOpensTheDetailWithDefaults() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice.d3(MAC_1, "BUNN-01").advertise();
        ScanBleDeviceActivity scan = openScan();
        tap(rowButton(scan, "BUNN-01"));
        // left by an earlier device
        Constant.currentUseDevice = 6;
        Constant.deviceAgreementVersion = 1;
        // No type-21 reply is queued, so the query times out; the faster countdown keeps that wait
        // short.
        fastCountdown(scan);
        scan.findViewById(R.id.start_configure).performClick();
        open(OneDeviceDetailActivity.class);
        // On timeout the statics fall back to type 2 and version 0, replacing the stale 6 and 1,
        // and the version-0 screen opens.
        assertEquals(2, Constant.currentUseDevice);
        assertEquals(0, Constant.deviceAgreementVersion);
    }

    @Test
    public void oneDeviceDetailShowsTheDeviceInfoAndOpensConfigure() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice dev = FakeBleDevice.d3(MAC_1, "BUNN-01").advertise().answer(21, TYPE_V0)
                .answer(14, "{\"messageType\":14,\"networkType\":4,\"hardWareVersion\":\"HW 1.2\","
                        + "\"softWareVersion\":\"SW 3.4\",\"bleHardVersion\":\"BH 5\",\"bleSoftVersion\":\"BS 6\"}");
        OneDeviceDetailActivity detail = TestApp.throughScan(TestApp.toMain(), 1, OneDeviceDetailActivity.class);
        // After identification the detail screen asks with type 14.
        assertEquals("{\"messageType\":14}", dev.lastRequest());
        assertEquals("BUNN-01", TestApp.text(detail, R.id.device_id));
        // networkType 4 is shown as 4G.
        assertEquals("4G", TestApp.text(detail, R.id.show_network_type));
        assertEquals("HW 1.2", TestApp.text(detail, R.id.hardware_version));
        assertEquals("SW 3.4", TestApp.text(detail, R.id.software_version));
        assertEquals("BH 5", TestApp.text(detail, R.id.ble_hardware_version));
        assertEquals("BS 6", TestApp.text(detail, R.id.ble_software_version));
        ImageView icon = detail.findViewById(R.id.device_icon);
        // The icon is checked by the resource it was created from.
        assertEquals(R.mipmap.flowater_device_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.right_btn).performClick();
        assertEquals(ConfigureActivity.class.getName(),
                shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showDeviceDetailReads4GThenGpsThenSensorsAndRefreshes() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice dev = FakeBleDevice.d3(MAC_1, "BUNN-01").advertise().answer(21, TYPE_V1)
                .answer(22, "{\"messageType\":22,\"b_m\":\"" + MAC_1 + "\",\"d_t\":3,\"n_t\":4,\"h_v\":\"H1\","
                        + "\"s_v\":\"S1\",\"bh_v\":\"BH1\",\"bs_v\":\"BS1\",\"s_t\":0,\"c_t\":0}")
                .answer(24, "{\"messageType\":24,\"n_t\":4,\"c_s\":8,\"ip\":\"10.0.0.5\",\"a_v\":\"A1\","
                        + "\"o_s\":\"O1\",\"s_q\":\"23\",\"r_s\":\"1\",\"s_i\":\"Op\",\"n_s\":\"LTE\","
                        + "\"imsi\":\"46000\",\"apn\":\"cmnet\",\"u_n\":\" \",\"f_w\":\"F1\"}")
                .answer(25, "{\"messageType\":25,\"lon\":\"121.5\",\"lat\":\"31.2\",\"utc\":\"\","
                        + "\"a_d\":\"10\",\"s_n\":\"7\"}")
                .answer(31, "{\"messageType\":31,\"sensors\":{\"pl\":\"0A0B\",\"mac\":\"AA:BB\",\"ts\":0,"
                        + "\"freq\":868,\"rs\":-70,\"sf\":7,\"bw\":125}}");
        ShowDeviceDetailActivity detail = TestApp.throughScan(TestApp.toMain(), 1, ShowDeviceDetailActivity.class);
        // The chain after the type-21 query: 22 device info, 24 network, then for this 4G device
        // 25 GPS and 31 sensors.
        assertEquals(asList(21, 22, 24, 25, 31), dev.types());
        assertEquals(MAC_1, TestApp.text(detail, R.id.ble_mac));
        assertEquals("GIIICM680L-CM2", TestApp.text(detail, R.id.dev_type));
        // s_t 0 and the empty utc below both show as --.
        assertEquals("--", TestApp.text(detail, R.id.device_start_time));
        assertEquals("Internet available", TestApp.text(detail, R.id.network_state));
        assertEquals("4G", TestApp.text(detail, R.id.network_type));
        assertEquals("10.0.0.5", TestApp.text(detail, R.id.network_ip));
        assertEquals("LTE", TestApp.text(detail, R.id.network_system));
        // A user name of one space shows as --.
        assertEquals("--", TestApp.text(detail, R.id.username));
        assertEquals("31.2", TestApp.text(detail, R.id.Latitude));
        assertEquals("--", TestApp.text(detail, R.id.UTC));
        assertEquals("0A0B", TestApp.text(detail, R.id.sensorData));
        assertEquals("868", TestApp.text(detail, R.id.frequency));
        assertEquals("-70", TestApp.text(detail, R.id.rssi));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mobile_area).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.GPSArea).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.SensorArea).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.SouthBoundsArea).getVisibility());
        assertFalse(loadingShown());

        // Cleared so the refresh's requests are checked alone; refresh skips the type-21 query.
        dev.requests.clear();
        detail.findViewById(R.id.refresh_btn).performClick();
        TestApp.idle();
        assertEquals(asList(22, 24, 25, 31), dev.types());
        assertFalse(loadingShown());
    }

    @Test
    public void showDeviceDetailReadsTheSouthboundOfAWiFiGateway() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice dev = FakeBleDevice.d3(MAC_1, "BUNN-01").advertise().answer(21, TYPE_V1)
                .answer(22, "{\"messageType\":22,\"b_m\":\"\",\"d_t\":4,\"n_t\":3}")
                .answer(24, "{\"messageType\":24,\"n_t\":3,\"c_s\":2,\"ip\":\"\",\"s_d\":\"Home\"}")
                .answer(33, "{\"messageType\":33,\"c_s\":1,\"ip\":\"0.0.0.0\",\"a_t\":1,\"l_k\":0,\"p_t\":502}");
        ShowDeviceDetailActivity detail = TestApp.throughScan(TestApp.toMain(), 1, ShowDeviceDetailActivity.class);
        // A Wi-Fi gateway (n_t 3) gets the type-33 southbound query after the network reply, with
        // no GPS or sensor query.
        assertEquals(asList(21, 22, 24, 33), dev.types());
        // An empty b_m shows as --.
        assertEquals("--", TestApp.text(detail, R.id.ble_mac));
        assertEquals("GIIICM680E-CN", TestApp.text(detail, R.id.dev_type));
        assertEquals("Wi-Fi", TestApp.text(detail, R.id.net_type));
        assertEquals("-.-.-.-", TestApp.text(detail, R.id.network_ip));
        assertEquals("Home", TestApp.text(detail, R.id.ssid));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.WiFiArea).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.mobile_area).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.SensorArea).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.SouthBoundsArea).getVisibility());
        assertEquals("Connected", TestApp.text(detail, R.id.sb_connect_state));
        assertEquals("--", TestApp.text(detail, R.id.sb_ip));
        // a_t 1 is shown as UDP and l_k 0 as Disconnected.
        assertEquals("UDP", TestApp.text(detail, R.id.sb_agreement));
        assertEquals("Disconnected", TestApp.text(detail, R.id.sb_link));
        assertEquals("502", TestApp.text(detail, R.id.sb_port));
        assertFalse(loadingShown());
    }

    @Test
    public void showDeviceDetailOfAnotherNetworkTypeEndsLoadingWithoutTimeout() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice dev = FakeBleDevice.d3(MAC_1, "BUNN-01").advertise().answer(21, TYPE_V1)
                .answer(22, "{\"messageType\":22,\"b_m\":\"\",\"d_t\":1,\"n_t\":1}")
                .answer(24, "{\"messageType\":24,\"n_t\":1,\"c_s\":1,\"ip\":\"10.0.0.7\"}");
        // n_t 1 ends the chain at the network reply; the fast countdown lets the test wait past
        // the timeout to show no timeout toast follows.
        ShowDeviceDetailActivity detail = TestApp.throughScan(TestApp.toMain(), 1, ShowDeviceDetailActivity.class, BleScanTest::fastCountdown);
        assertEquals(asList(21, 22, 24), dev.types());
        assertEquals("10.0.0.7", TestApp.text(detail, R.id.network_ip));
        assertFalse(loadingShown());
        TestApp.sleep(1000);   // past the countdown
        TestApp.idle();
        assertFalse("Refresh failed, please try again later".equals(TestApp.lastToast()));
    }

    @Test
    public void showDeviceDetailOfASilentDeviceEndsInTheTimeoutMessage() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice dev = FakeBleDevice.d3(MAC_1, "BUNN-01").advertise().answer(21, TYPE_V1);
        TestApp.throughScan(TestApp.toMain(), 1, ShowDeviceDetailActivity.class, BleScanTest::fastCountdown);
        assertEquals("{\"messageType\":22}", dev.lastRequest());
        // The toast comes from a Timer thread, so the test polls for it instead of idling once.
        TestApp.waitFor("the screen to show it", () -> "Refresh failed, please try again later".equals(TestApp.lastToast()));
        assertFalse(loadingShown());
    }

    @Test
    public void phaseMainTwoListsTheChainAndRefreshes() {
        FakeBleDevice.bluetoothOn();
        // No type-21 reply: this screen sends only 22, 24 and 25.
        FakeBleDevice dev = FakeBleDevice.d3(MAC_1, "BUNN-01").advertise()
                .answer(22, "{\"messageType\":22,\"b_m\":\"" + MAC_1 + "\",\"d_t\":0,\"n_t\":4,\"h_v\":\"H1\","
                        + "\"s_v\":\"S1\",\"bh_v\":\"BH1\",\"bs_v\":\"BS1\",\"s_t\":0,\"c_t\":0}")
                .answer(24, "{\"messageType\":24,\"n_t\":4,\"c_s\":1,\"ip\":\"10.0.0.5\",\"s_i\":\"Op\"}")
                .answer(25, "{\"messageType\":25,\"lon\":\"121.5\",\"lat\":\"31.2\"}");
        MainActivity main = TestApp.toMain();
        ScanBleDeviceActivity scan = openScan(main);
        tap(rowButton(scan, "BUNN-01"));
        // Leaving the scan keeps the connection for the next screen.
        scan.findViewById(R.id.back_btn).performClick();
        TestApp.idle();
        assertTrue(scan.isFinishing());
        // Home row 6 opens PhaseMainTwoActivity.
        TestApp.clickRow(main.findViewById(R.id.application_list), 6);
        PhaseMainTwoActivity phase = open(PhaseMainTwoActivity.class);
        TestApp.idle();
        assertEquals(asList(22, 24, 25), dev.types());
        List<DeviceInfoItemBean> rows = items(phase);
        // 9 device rows, 13 network rows for 4G and 5 GPS rows, in that order, as indexes 9 and 22
        // show.
        assertEquals(9 + 13 + 5, rows.size());
        assertEquals("BLE Mac", rows.get(0).getItemName());
        assertEquals(MAC_1, rows.get(0).getItemValue());
        assertEquals("EG1000", rows.get(1).getItemValue());
        assertEquals("Network", rows.get(9).getCategoryName());
        // c_s 1 is shown as Up.
        assertEquals("Up", rows.get(9).getItemValue());
        assertEquals("GPS", rows.get(22).getCategoryName());
        assertEquals("121.5", rows.get(22).getItemValue());
        // A GPS row absent from the reply shows --.
        assertEquals("--", rows.get(24).getItemValue());
        assertFalse(loadingShown());

        // the device is now on Wi-Fi: the chain ends with the network reply
        dev.answer(24, "{\"messageType\":24,\"n_t\":3,\"c_s\":2,\"ip\":\"10.0.0.6\",\"s_d\":\"Home\"}");
        dev.requests.clear();
        phase.findViewById(R.id.refresh_btn).performClick();
        TestApp.idle();
        assertEquals(asList(22, 24), dev.types());
        rows = items(phase);
        // Wi-Fi adds 4 network rows, the SSID being the last.
        assertEquals(9 + 4, rows.size());
        assertEquals("Home", rows.get(12).getItemValue());
        assertFalse(loadingShown());

        // a network type with no rows of its own ends the chain too
        dev.answer(24, "{\"messageType\":24,\"n_t\":1}");
        phase.findViewById(R.id.refresh_btn).performClick();
        TestApp.idle();
        assertEquals(9, items(phase).size());
        assertFalse(loadingShown());
    }

    @Test
    public void phaseMainTwoWithoutADeviceTellsTheRequestFailed() {
        MainActivity main = TestApp.toMain();
        TestApp.clickRow(main.findViewById(R.id.application_list), 6);
        open(PhaseMainTwoActivity.class);
        // With no device the first write fails, the toast reports it and loading is dismissed.
        assertEquals("Ble send data fail", TestApp.lastToast());
        assertFalse(loadingShown());
    }

    @Test
    public void bleFilterSettingEditsAndSavesAndTheScanFollows() {
        FakeBleDevice.bluetoothOn();
        FakeBleDevice.d3(MAC_1, "BUNN-01").advertise();
        FakeBleDevice.d3(MAC_2, "Phone-9").advertise();
        MainActivity main = TestApp.toMain();
        BLEFilterSetting filters = openFilters(main);
        // The stored default filters in order; the add button stays hidden until edit mode.
        assertEquals(asList("BUNN", "GIIICM680", "EG1000", "Flowater"), filterTexts(filters));
        assertEquals(View.INVISIBLE, filters.findViewById(R.id.filter_add).getVisibility());

        filters.findViewById(R.id.right_btn).performClick();
        assertEquals("Save", TestApp.text(filters, R.id.right_btn));
        assertEquals(View.VISIBLE, filters.findViewById(R.id.filter_add).getVisibility());
        // Deleting row 0 removes BUNN.
        TestApp.row(filters.findViewById(R.id.filters), 0).findViewById(R.id.delete_btn).performClick();
        TestApp.idle();
        addFilter(filters, "Phone");
        assertEquals(asList("GIIICM680", "EG1000", "Flowater", "Phone"), filterTexts(filters));

        // filter_set_btn saves the list joined by commas and closes the screen.
        filters.findViewById(R.id.filter_set_btn).performClick();
        TestApp.idle();
        assertEquals("Configuration successful", TestApp.lastToast());
        assertTrue(filters.isFinishing());
        assertEquals("GIIICM680,EG1000,Flowater,Phone", PreferencesUtils.getString(filters, Constant.bleFilters));

        // Without BUNN, BUNN-01 is no longer listed, while Phone-9 now is.
        assertEquals(asList("Phone-9"), shown(openScan(main)));
    }

    @Test
    public void addingAFilterChecksTheInput() {
        BLEFilterSetting filters = openFilters(TestApp.toMain());
        // Adding outside edit mode is refused.
        filters.findViewById(R.id.filter_add).performClick();
        TestApp.idle();
        assertEquals("It can only be added in editing status", TestApp.lastToast());

        filters.findViewById(R.id.right_btn).performClick();
        addFilter(filters, "");
        assertEquals("Please Enter filter info", TestApp.lastToast());
        // Blank input counts as empty, so input is trimmed before the checks.
        addFilter(filters, "   ");
        assertEquals("Please Enter filter info", TestApp.lastToast());
        // Trimmed before the duplicate check.
        addFilter(filters, " EG1000 ");
        assertEquals("You already have the same filter conditions", TestApp.lastToast());
        addFilter(filters, "AB,CD");
        assertEquals("Your input cannot contain ','", TestApp.lastToast());
        // 21 characters is refused; the limit is 20.
        addFilter(filters, "ABCDEFGHIJKLMNOPQRSTU");
        assertEquals(" Filter condition maximum support 20 characters", TestApp.lastToast());
        // Exactly 20 characters after trimming is accepted.
        addFilter(filters, " ABCDEFGHIJKLMNOPQRST ");
        assertEquals(asList("BUNN", "GIIICM680", "EG1000", "Flowater", "ABCDEFGHIJKLMNOPQRST"), filterTexts(filters));

        // "Save" asks first, then stores the list and leaves edit mode
        filters.findViewById(R.id.right_btn).performClick();
        TestApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals("Edit", TestApp.text(filters, R.id.right_btn));
        assertEquals(View.INVISIBLE, filters.findViewById(R.id.filter_add).getVisibility());
        assertEquals("BUNN,GIIICM680,EG1000,Flowater,ABCDEFGHIJKLMNOPQRST",
                PreferencesUtils.getString(filters, Constant.bleFilters));
    }

    // ---- helpers ----

    private ScanBleDeviceActivity openScan() {
        return openScan(TestApp.toMain());
    }

    /** Home row 1, then the 5 s scan. */
    private ScanBleDeviceActivity openScan(MainActivity main) {
        TestApp.clickRow(main.findViewById(R.id.application_list), 1);
        ScanBleDeviceActivity scan = open(ScanBleDeviceActivity.class);
        // 6000 ms covers the 5 s scan.
        TestApp.idleFor(6000);
        return scan;
    }

    private BLEFilterSetting openFilters(MainActivity main) {
        TestApp.openAppSettings(main).findViewById(R.id.ble_filter_area).performClick();
        return open(BLEFilterSetting.class);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return TestApp.next(screen, 5000);
    }

    private static void addFilter(BLEFilterSetting filters, String input) {
        filters.findViewById(R.id.filter_add).performClick();
        TestApp.idle();
        // The add dialog is an AlertDialog whose text field is found by walking its views.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = findEditText(dialog.getWindow().getDecorView());
        assertNotNull(field);
        field.setText(input);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    /**
     * Depth-first search returning the first EditText, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> filterTexts(BLEFilterSetting filters) {
        return TestApp.rowTexts(filters.findViewById(R.id.filters), R.id.filter_value);
    }

    /** Names of the devices the scan list shows, sorted (the scan finds them in any order). */
    private static List<String> shown(ScanBleDeviceActivity scan) {
        List<String> names = TestApp.rowTexts(scan.findViewById(R.id.ble_list), R.id.device_name);
        Collections.sort(names);
        return names;
    }

    /** The connect button of the listed device of that name. */
    private static TextView rowButton(ScanBleDeviceActivity scan, String name) {
        RecyclerView list = scan.findViewById(R.id.ble_list);
        // Looks only at the adapter's rows and fails the test if no row has that name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestApp.row(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.device_name)).getText().toString())) {
                return row.findViewById(R.id.connect_btn);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static void tap(View button) {
        // Idles, then lets 1000 ms pass, so a connect or disconnect set off by the click can
        // finish.
        button.performClick();
        TestApp.idle();
        TestApp.idleFor(1000);
    }

    private static List<DeviceInfoItemBean> items(PhaseMainTwoActivity phase) {
        RecyclerView list = phase.findViewById(R.id.item_list);
        // Reads the adapter's data rather than the views, so rows not laid out are counted too.
        return ((MainPageItemTwoAdapter) list.getAdapter()).getData();
    }

    /** True while the app's loading dialog is up. */
    private static boolean loadingShown() {
        // Checks every dialog shown so far, since the loading dialog need not be the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && TestApp.texts(dialog.getWindow().getDecorView()).contains("Loading...")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The screens time out on java.util.Timer threads, outside Robolectric's clock: hand the
     * screen a timer that runs its countdown a hundred times faster.
     */
    private static void fastCountdown(Activity screen) {
        try {
            // The field is declared on BaseActivity, so it is looked up there and not on the
            // screen's own class.
            Field timer = BaseActivity.class.getDeclaredField("timer");
            timer.setAccessible(true);
            timer.set(screen, new Timer() {
                @Override
                public void schedule(TimerTask task, long delay) {
                    // Delays are divided by 100: a 10000 ms timeout fires after 100 ms.
                    super.schedule(task, delay / 100);
                }

                @Override
                public void schedule(TimerTask task, long delay, long period) {
                    // The period is kept at least 1 ms because Timer throws on a zero period, e.g.
                    // 50 / 100 gives 0.
                    super.schedule(task, delay / 100, Math.max(1, period / 100));
                }
            });
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of leaving the slow timer in place.
            throw new AssertionError(e);
        }
    }
}
