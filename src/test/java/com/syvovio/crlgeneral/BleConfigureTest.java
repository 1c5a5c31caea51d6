/*
 * Drives the configure screens end to end under Robolectric. Each test connects a FakeBleDevice
 * from the home screen through the scan, opens the configure menu, then checks the screens,
 * toasts, dialogs and the JSON requests the device receives. The fields dev and main are set by
 * connect (or by a test directly) and are read later by toConfigureNetwork and the assertions, so
 * they must be set before those run. Replies are queued on dev with answer before the tap that
 * sends the matching request, and the test idles before asserting. Constant.currentUseDevice is
 * static app state, and some tests set it directly before launching a screen.
 */
package com.syvovio.crlgeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.PreferencesUtils;
import com.syvovio.crlgeneral.views.activities.ChangeDeviceNetworkActivity;
import com.syvovio.crlgeneral.views.activities.Configure4GActivity;
import com.syvovio.crlgeneral.views.activities.ConfigureActivity;
import com.syvovio.crlgeneral.views.activities.ConfigureNetworkActivity;
import com.syvovio.crlgeneral.views.activities.ConfigureWiFiActivity;
import com.syvovio.crlgeneral.views.activities.OneDeviceDetailActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.DeviceInfoShowActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.PhaseConfigure4GActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.PhaseMainActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.StatisticsSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Issue 4: the configure menu, Wi-Fi and 4G setup over BLE, the interface change, the network
 * setup entries and the statistics, each followed from the app's start with a FakeBleDevice.
 */
@RunWith(RobolectricTestRunner.class)
public class BleConfigureTest {

    /**
     * The simulated device of the current test, set by connect; its requests list is read as the
     * messages the app wrote, in order, so the last and second-to-last entries tell the order of a
     * query and its setup.
     */
    private FakeBleDevice dev;
    /**
     * Home screen of the current test; toConfigureNetwork needs it, so tests that never connect
     * assign it themselves.
     */
    private MainActivity main;

    // ---- jobs ----

    @Test
    public void menuHidesOptionsByDeviceType() {
        // With device type 99 the log, statistics and mobile rows are hidden while the
        // interface-management row stays.
        ConfigureActivity configure = toConfigure(99);
        assertEquals(View.GONE, configure.findViewById(R.id.logArea).getVisibility());
        assertEquals(View.GONE, configure.findViewById(R.id.statisticsArea).getVisibility());
        assertEquals(View.GONE, configure.findViewById(R.id.mobile_configure_area).getVisibility());
        assertEquals(View.VISIBLE, configure.findViewById(R.id.device_net_manage_area).getVisibility());
        // the other groups: 6 to 8 lose the mobile row, 0 to 2 and 100 log and statistics
        Constant.currentUseDevice = 7;
        ConfigureActivity seven = TestApp.launch(ConfigureActivity.class, new Intent(configure, ConfigureActivity.class));
        assertEquals(View.GONE, seven.findViewById(R.id.mobile_configure_area).getVisibility());
        assertEquals(View.VISIBLE, seven.findViewById(R.id.statisticsArea).getVisibility());
        Constant.currentUseDevice = 100;
        ConfigureActivity hundred = TestApp.launch(ConfigureActivity.class, new Intent(configure, ConfigureActivity.class));
        assertEquals(View.VISIBLE, hundred.findViewById(R.id.mobile_configure_area).getVisibility());
        assertEquals(View.GONE, hundred.findViewById(R.id.statisticsArea).getVisibility());
        assertEquals(View.GONE, hundred.findViewById(R.id.logArea).getVisibility());
    }

    @Test
    public void goReconnectsWhenTheLinkIsDown() {
        ConfigureActivity configure = toConfigure(5);
        // The link is dropped and the app idled first, so Go finds no connection.
        dev.drop();
        TestApp.idle();
        // The access-point option is chosen before Go, so the reconnect happens in place of
        // running it.
        TestApp.tap(configure, R.id.ap_configure_area);
        // Reset so showedToast below sees only toasts raised by this press of Go.
        ShadowToast.reset();
        TestApp.tap(configure, R.id.configure_btn);
        TestApp.idleFor(1000);
        // Both toasts must appear, the success toast being the last.
        assertTrue(ShadowToast.showedToast(TestApp.str(R.string.reconnect_device)));
        assertEquals(TestApp.str(R.string.connect_ble_success), TestApp.lastToast());
        // connected again: the chosen option runs now
        TestApp.tap(configure, R.id.configure_btn);
        // function_notice is what the access-point option gives, as the choose calls in
        // eachOptionOpensItsScreen also show.
        assertEquals(TestApp.str(R.string.function_notice), TestApp.lastToast());
    }

    @Test
    public void eachOptionOpensItsScreen() {
        ConfigureActivity configure = toConfigure(5);
        assertNull(choose(configure, R.id.configure_btn));   // nothing chosen yet
        // Each choose taps an option, presses Go and takes the next recorded start, so the checked
        // option moves with every line here.
        assertEquals(PhaseConfigure4GActivity.class.getName(), choose(configure, R.id.mobile_configure_area));
        assertEquals(ChangeDeviceNetworkActivity.class.getName(), choose(configure, R.id.device_net_manage_img));
        assertEquals("com.syvovio.crlgeneral.views.activities.BleUpgradeActivity", choose(configure, R.id.ble_update_area));
        assertEquals("com.syvovio.crlgeneral.views.activities.LogActivity", choose(configure, R.id.logArea));
        // Fast configure and the access-point option start no screen; the last of them leaves
        // function_notice as the toast.
        assertNull(choose(configure, R.id.fast_configure_area));
        assertNull(choose(configure, R.id.ap_configure_img));
        assertEquals(TestApp.str(R.string.function_notice), TestApp.lastToast());
        // one option checked at a time
        assertTrue(((CheckBox) configure.findViewById(R.id.ap_configure_img)).isChecked());
        assertFalse(((CheckBox) configure.findViewById(R.id.log_img)).isChecked());
        assertFalse(((CheckBox) configure.findViewById(R.id.fast_configure_img)).isChecked());
    }

    @Test
    public void wifiSetupOverBle() {
        ConfigureActivity configure = toConfigure(5);
        // The scan holds an empty name and a second Home, yet the list shows just Home and Office:
        // empty and repeated names are dropped.
        TestApp.wifiScanResults("", "Home", "Office", "Home");
        // The stored SSID and password preselect the matching row and fill its password, as the
        // checks on row 1 confirm.
        PreferencesUtils.putString(TestApp.app(), "SSID", "Office");
        PreferencesUtils.putString(TestApp.app(), "WiFiPassword", "secret123");
        ConfigureWiFiActivity wifi = openWifiSetup(configure);
        RecyclerView list = wifi.findViewById(R.id.wifi_list);
        assertEquals(Arrays.asList("Home", "Office"), TestApp.rowTexts(list, R.id.wifi_name));
        View office = TestApp.row(list, 1);
        assertTrue(((CheckBox) office.findViewById(R.id.wifi_check)).isChecked());
        assertEquals("secret123", ((EditText) office.findViewById(R.id.wifi_password)).getText().toString());

        // Two replies are queued: the type-4 reply answers the query sent first, the type-0 reply
        // acknowledges the Wi-Fi setup that follows it.
        dev.answer(4, "{\"messageType\":4,\"networkType\":3}").answer(0, "{\"messageType\":0,\"result\":\"ok\"}");
        TestApp.tap(wifi, R.id.start_configure);
        TestApp.idleFor(1000);
        // The second-to-last request must be type 4, proving the app queries before sending the
        // setup, which is the last request.
        assertEquals(4, FakeBleDevice.type(dev.requests.get(dev.requests.size() - 2)));
        JSONObject setup = FakeBleDevice.json(dev.lastRequest());
        assertEquals(0, setup.optInt("messageType"));
        assertEquals("Office", setup.optJSONObject("data").optString("ssid"));
        assertEquals("secret123", setup.optJSONObject("data").optString("password"));
        assertEquals(TestApp.str(R.string.order_served), TestApp.lastToast());
        // A successful setup closes both the Wi-Fi screen and the menu that opened it.
        assertTrue(wifi.isFinishing());
        assertTrue(configure.isFinishing());
    }

    @Test
    public void fourGSetupOverBleFromTheConfigureMenu() {
        ConfigureActivity configure = toConfigure(5);
        PhaseConfigure4GActivity phase = openPhase4G(configure);
        TestApp.tap(phase, R.id.operators_icon);
        clickPopupRow(1);   // soracom.io, with its user name and password
        assertEquals("soracom.io", TestApp.text(phase, R.id.operators_value));
        assertEquals("sora", TestApp.text(phase, R.id.user_name_et));
        TestApp.tap(phase, R.id.system_icon);
        clickPopupRow(2);   // LTE, for device type 5
        assertEquals("LTE", TestApp.text(phase, R.id.apn_et));

        // As with Wi-Fi, the type-4 query comes first and the type-5 message carries the 4G
        // settings.
        dev.answer(4, "{\"messageType\":4,\"networkType\":3}").answer(5, "{\"messageType\":5,\"result\":\"ok\"}");
        TestApp.tap(phase, R.id.start_configure);
        TestApp.idleFor(1000);
        assertEquals(4, FakeBleDevice.type(dev.requests.get(dev.requests.size() - 2)));
        assertEquals(5, FakeBleDevice.type(dev.lastRequest()));
        JSONObject data = FakeBleDevice.json(dev.lastRequest()).optJSONObject("data");
        assertEquals("soracom.io", data.optString("apn"));
        assertEquals("sora", data.optString("username"));
        // The system choice reaches the device as a_t: LTE here gives 5, while GSM in
        // fourGChecksBeforeSendingAndAFailedResult gives 1.
        assertEquals(5, data.optInt("a_t"));
        assertEquals(TestApp.str(R.string.order_served), TestApp.lastToast());
        assertTrue(phase.isFinishing());
    }

    @Test
    public void fourGSetupOverBleFromTheNetworkEntry() {
        // This path starts from the home list's network entry rather than the configure menu, but
        // still needs a connected device for the writes.
        connect(5);
        ConfigureNetworkActivity entry = toConfigureNetwork();
        TestApp.tap(entry, R.id.mobile_configure_area);
        TestApp.tap(entry, R.id.configure_btn);
        Configure4GActivity fourG = TestApp.next(Configure4GActivity.class);
        // Opened from this entry, the send button is labelled next_step.
        assertEquals(TestApp.str(R.string.next_step), TestApp.text(fourG, R.id.start_configure));
        TestApp.tap(fourG, R.id.operators_value);
        clickPopupRow(6);   // T-Mobile
        assertEquals("T-Mobile", TestApp.text(fourG, R.id.operators_value));
        // the PIN type and DHCP server popups show their choice
        TestApp.tap(fourG, R.id.select_pin_area);
        // The wait lets the popup's choice reach show_selected_pin before the check.
        TestApp.tap(popupView(), R.id.pin_two_area);
        TestApp.idleFor(600);
        assertEquals(TestApp.str(R.string.pin_two_title), TestApp.text(fourG, R.id.show_selected_pin));
        TestApp.tap(fourG, R.id.ehcpsrv_value);
        View dhcp = popupView();
        TestApp.tap(dhcp, R.id.ehcpsrv_false_area);
        // The value field must show the text of the chosen popup row, read from that row itself.
        assertEquals(((TextView) dhcp.findViewById(R.id.ehcpsrv_false)).getText().toString(), TestApp.text(fourG, R.id.ehcpsrv_value));

        // a failed setup says so and stays; a second try succeeds
        dev.answer(4, "{\"messageType\":4,\"networkType\":4}").answer(5, "{\"messageType\":5,\"result\":\"fail\"}");
        TestApp.tap(fourG, R.id.start_configure);
        TestApp.idleFor(1000);
        assertEquals(4, FakeBleDevice.type(dev.requests.get(dev.requests.size() - 2)));
        // Operator row 6 is sent as its APN, not as the name shown.
        assertEquals("fast.t-mobile.com", FakeBleDevice.json(dev.lastRequest()).optJSONObject("data").optString("apn"));
        // confirm checks the failure dialog's text and dismisses it, so later taps reach the
        // screen.
        confirm(TestApp.str(R.string.configure_failed));
        assertFalse(fourG.isFinishing());
        // Only a new type-5 reply is queued for the second try.
        dev.answer(5, "{\"messageType\":5,\"result\":\"ok\"}");
        TestApp.tap(fourG, R.id.start_configure);
        TestApp.idleFor(1000);
        assertEquals(TestApp.str(R.string.order_served), TestApp.lastToast());
        assertTrue(fourG.isFinishing());
    }

    @Test
    public void interfaceChangeOverBle() {
        ConfigureActivity configure = toConfigure(5);
        // the screen asks the device for its interface and checks it
        dev.answer(4, "{\"messageType\":4,\"networkType\":4}");
        ChangeDeviceNetworkActivity change = openInterfaceChange(configure);
        TestApp.idleFor(1000);
        assertEquals(4, FakeBleDevice.type(dev.lastRequest()));
        assertTrue(((CheckBox) change.findViewById(R.id.mobile_configure_img)).isChecked());
        assertEquals(View.GONE, change.findViewById(R.id.configure_btn).getVisibility());
        TestApp.tap(change, R.id.configure_btn_by_ble);
        // Asking for the mode the device already has is refused with set_one_connect_way.
        assertEquals(TestApp.str(R.string.set_one_connect_way), TestApp.lastToast());

        // another result: the device needs settings for the new mode, 2 or 4 the 4G setup
        TestApp.tap(change, R.id.eth_and_cell_img);
        dev.answer(2, "{\"messageType\":2,\"result\":4}");
        TestApp.tap(change, R.id.configure_btn_by_ble);
        TestApp.idleFor(1000);
        assertEquals(6, FakeBleDevice.json(dev.lastRequest()).optInt("networkType"));
        confirm(TestApp.str(R.string.need_to_configure));
        // After need_to_configure is confirmed, result 4 leads to the 4G setup screen.
        assertEquals(PhaseConfigure4GActivity.class.getName(), TestApp.started(null, 0).getComponent().getClassName());
        // 1: Wi-Fi is turned on, then the Wi-Fi setup over BLE gives the device the network
        dev.answer(2, "{\"messageType\":2,\"result\":1}");
        TestApp.tap(change, R.id.configure_btn_by_ble);
        TestApp.idleFor(1000);
        confirm(TestApp.str(R.string.need_to_configure));
        Intent intent = TestApp.started(null, 6000);
        // The started Wi-Fi screen is launched by hand below; its paramOne extra must be
        // fromBleConfigure.
        assertEquals(Constant.fromBleConfigure, intent.getStringExtra(IntentUtils.getInstance().paramOne));
        TestApp.wifiScanResults("Office");
        ConfigureWiFiActivity wifi = TestApp.launch(ConfigureWiFiActivity.class, intent);
        RecyclerView list = wifi.findViewById(R.id.wifi_list);
        TestApp.tap(TestApp.row(list, 0), R.id.wifi_check);
        type(TestApp.row(list, 0).findViewById(R.id.wifi_password), "secret123");
        // From this flow the Wi-Fi setup goes out with networkType 3 and is answered by a type-2
        // reply, where result 0 is success.
        dev.answer(2, "{\"messageType\":2,\"result\":0}");
        TestApp.tap(wifi, R.id.start_configure);
        TestApp.idleFor(1000);
        JSONObject setup = FakeBleDevice.json(dev.lastRequest());
        assertEquals(3, setup.optInt("networkType"));
        assertEquals("Office", setup.optJSONObject("data").optString("ssid"));
        assertEquals("secret123", setup.optJSONObject("data").optString("password"));
        // 0: done, on both screens
        assertEquals(TestApp.str(R.string.order_served), TestApp.lastToast());
        assertTrue(wifi.isFinishing());
        // Success closes the interface-change screen as well as the Wi-Fi screen.
        assertTrue(change.isFinishing());
        // -1: failed, the page closes
        change = openInterfaceChange(configure);
        TestApp.tap(change, R.id.wifi_configure_area);
        assertTrue(((CheckBox) change.findViewById(R.id.wifi_configure_img)).isChecked());
        dev.answer(2, "{\"messageType\":2,\"result\":-1}");
        TestApp.tap(change, R.id.configure_btn_by_ble);
        TestApp.idleFor(1000);
        assertEquals(3, FakeBleDevice.json(dev.lastRequest()).optInt("networkType"));
        // Result -1 shows this toast and closes the screen.
        assertEquals("configure fail ,please try again later", TestApp.lastToast());
        assertTrue(change.isFinishing());
    }

    @Test
    public void networkEntryChoosesWifiOrFourG() {
        // No device is connected here; main is set directly for toConfigureNetwork.
        main = TestApp.toMain();
        ConfigureNetworkActivity entry = toConfigureNetwork();
        TestApp.tap(entry, R.id.configure_btn);   // nothing chosen: stays
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        TestApp.tap(entry, R.id.bluetooth_configure_img);
        assertTrue(((CheckBox) entry.findViewById(R.id.bluetooth_configure_img)).isChecked());
        TestApp.tap(entry, R.id.configure_btn);
        Intent intent = TestApp.started(null, 6000);
        assertEquals(ConfigureWiFiActivity.class.getName(), intent.getComponent().getClassName());
        // The Wi-Fi screen gets the same fromBleConfigure extra as in the interface-change flow.
        assertEquals(Constant.fromBleConfigure, intent.getStringExtra(IntentUtils.getInstance().paramOne));
        // no network around: the scan gives up after 10 s, and there is nothing to pick
        ConfigureWiFiActivity wifi = TestApp.launch(ConfigureWiFiActivity.class, intent);
        TestApp.idleFor(10000);
        TestApp.tap(wifi, R.id.start_configure);
        assertEquals(TestApp.str(R.string.scan_no_wifi), TestApp.lastToast());

        // 4G with no device connected: the write fails and says so
        TestApp.tap(entry, R.id.mobile_configure_img);
        TestApp.tap(entry, R.id.configure_btn);
        Configure4GActivity fourG = TestApp.next(Configure4GActivity.class);
        TestApp.tap(fourG, R.id.start_configure);   // list mode, no operator picked
        assertEquals(TestApp.str(R.string.select_operator), TestApp.lastToast());
        // Tapping the custom title unchecks select_list, switching the screen to a typed APN.
        TestApp.tap(fourG, R.id.custom_title);
        assertFalse(((RadioButton) fourG.findViewById(R.id.select_list)).isChecked());
        TestApp.tap(fourG, R.id.start_configure);
        // In custom mode an empty APN is refused before any write.
        assertEquals(TestApp.str(R.string.input_apn_notice), TestApp.lastToast());
        ((EditText) fourG.findViewById(R.id.apn_et)).setText("my.apn");
        TestApp.tap(fourG, R.id.start_configure);
        // With no device connected the write fails with set_fail and the screen stays open.
        assertEquals(TestApp.str(R.string.set_fail), TestApp.lastToast());
        assertFalse(fourG.isFinishing());
    }

    @Test
    public void phaseCardsOpenDetailsWhoseButtonsOpenTheSetups() {
        // No device here either: the phase screens are checked for navigation only.
        main = TestApp.toMain();
        // Home row 5 opens PhaseMainActivity.
        TestApp.clickRow(main.findViewById(R.id.application_list), 5);
        PhaseMainActivity phase = TestApp.next(PhaseMainActivity.class);
        RecyclerView cards = phase.findViewById(R.id.item_list);
        TestApp.clickRow(cards, 1);   // Network card showing "WiFi"
        DeviceInfoShowActivity wifiInfo = TestApp.next(DeviceInfoShowActivity.class);
        assertEquals("WiFi Detail", TestApp.text(wifiInfo, R.id.middle_title));
        TestApp.tap(wifiInfo, R.id.right_btn);
        // The Wi-Fi detail's right button starts the Wi-Fi setup.
        assertEquals(ConfigureWiFiActivity.class.getName(), TestApp.started(null, 0).getComponent().getClassName());
        TestApp.tap(TestApp.row(cards, 1), R.id.showDetail);   // its button: the same detail
        assertEquals("WiFi Detail", TestApp.text(TestApp.next(DeviceInfoShowActivity.class), R.id.middle_title));
        // what a Network card showing "4G" opens
        DeviceInfoShowActivity fourGInfo = TestApp.launch(DeviceInfoShowActivity.class,
                new Intent(phase, DeviceInfoShowActivity.class).putExtra(IntentUtils.getInstance().paramOne, 1));
        assertEquals("4G Detail", TestApp.text(fourGInfo, R.id.middle_title));
        TestApp.tap(fourGInfo, R.id.right_btn);
        assertEquals(Configure4GActivity.class.getName(), TestApp.started(null, 0).getComponent().getClassName());
        TestApp.clickRow(fourGInfo.findViewById(R.id.deviceInfo), 8);   // GPS, the last row
        assertEquals("GPS Detail", TestApp.text(TestApp.next(DeviceInfoShowActivity.class), R.id.middle_title));
        // the configure menu, with no device ever connected: Go reports the failed connection
        TestApp.tap(phase, R.id.right_btn);
        ConfigureActivity configure = TestApp.next(ConfigureActivity.class);
        assertNull(choose(configure, R.id.device_net_manage_area));
        assertEquals(TestApp.str(R.string.connect_ble_fail), TestApp.lastToast());
    }

    @Test
    public void statisticsCheckThenStatistics() {
        ConfigureActivity configure = toConfigure(5);
        // The statistics option first sends a bare type-30 check; an off result stops there with a
        // toast and no new screen.
        dev.answer(30, "{\"messageType\":30,\"result\":\"off\"}");
        assertNull(choose(configure, R.id.statistics_img));
        TestApp.idleFor(1000);
        assertEquals("{\"messageType\":30}", dev.lastRequest());
        assertEquals("The statistics function is disabled", TestApp.lastToast());
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());

        // Now the check passes, Go opens the statistics screen, and that screen asks with type 32
        // by itself.
        dev.answer(30, "{\"messageType\":30,\"result\":\"ok\"}")
                .answer(32, "{\"messageType\":32,\"statistics\":[{\"type\":0,\"sendData\":120,\"receivedData\":80,\"unitType\":0},"
                        + "{\"type\":7,\"sendData\":3,\"receivedData\":4,\"unitType\":1}]}");
        TestApp.tap(configure, R.id.configure_btn);
        TestApp.idleFor(1000);
        StatisticsSettingActivity statistics = TestApp.next(StatisticsSettingActivity.class);
        TestApp.idleFor(1000);
        assertEquals("{\"messageType\":32}", dev.lastRequest());
        RecyclerView list = statistics.findViewById(R.id.statistics_list);
        TestApp.row(list, 1);
        List<String> shown = TestApp.texts(list);
        // Unit type 0 is shown with byte and unit type 1 with frame, per the expected texts; the
        // full list is the failure message.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("120 byte", "80 byte", "3 frame", "4 frame")));
    }

    // ---- rules and error paths ----

    @Test
    public void wifiChecksBeforeSendingAndTheSwitchToWifi() {
        ConfigureActivity configure = toConfigure(5);
        TestApp.wifiScanResults("Home", "Office");
        ConfigureWiFiActivity wifi = openWifiSetup(configure);
        // Count of requests so far; later checks compare against it to prove the refused attempts
        // wrote nothing.
        int sent = dev.requests.size();
        TestApp.tap(wifi, R.id.start_configure);
        // With no row checked the app refuses before any write.
        assertEquals(TestApp.str(R.string.select_one_wifi_at_least), TestApp.lastToast());

        // a short password asks first
        RecyclerView list = wifi.findViewById(R.id.wifi_list);
        TestApp.tap(TestApp.row(list, 0), R.id.wifi_check);
        type(TestApp.row(list, 0).findViewById(R.id.wifi_password), "short");
        TestApp.tap(wifi, R.id.start_configure);
        // A short password raises a dialog; its negative button cancels without sending.
        AlertDialog weak = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(weak.isShowing());
        weak.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle();
        assertEquals(sent, dev.requests.size());
        // a password of other than ASCII characters is refused
        type(TestApp.row(list, 0).findViewById(R.id.wifi_password), "pässwörd1");
        TestApp.tap(wifi, R.id.start_configure);
        Dialog refused = ShadowDialog.getLatestDialog();
        // The refusal is a custom dialog, found by its text and closed with its confirm button.
        assertTrue(TestApp.texts(refused.getWindow().getDecorView()).toString().contains("only English characters"));
        assertEquals(sent, dev.requests.size());
        TestApp.tap(refused.getWindow().getDecorView(), R.id.confirm);
        // the custom box checked then unchecked leaves no network picked
        TestApp.tap(wifi, R.id.custom_wifi);
        TestApp.tap(wifi, R.id.custom_wifi);
        // Reset so the toast checked next must come from this press, not from the earlier one with
        // the same text.
        ShadowToast.reset();
        TestApp.tap(wifi, R.id.start_configure);
        assertEquals(TestApp.str(R.string.select_one_wifi_at_least), TestApp.lastToast());

        // a typed network wins over the list; the device is not on Wi-Fi yet, so it is switched (2)
        TestApp.tap(wifi, R.id.custom_wifi);
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.ssidAndPsdArea).getVisibility());
        // A checked custom box with an empty SSID is refused with not_set_ssid.
        TestApp.tap(wifi, R.id.start_configure);
        assertEquals(TestApp.str(R.string.not_set_ssid), TestApp.lastToast());
        ((EditText) wifi.findViewById(R.id.custom_wifi_ssid)).setText("Lab");
        ((EditText) wifi.findViewById(R.id.custom_wifi_password)).setText("lab");
        // The type-4 reply reports networkType 2, so the app sends a type-2 change to networkType
        // 3 carrying the typed SSID.
        dev.answer(4, "{\"messageType\":4,\"networkType\":2}").answer(2, "{\"messageType\":2,\"result\":0}");
        TestApp.tap(wifi, R.id.start_configure);
        // lab is short, so the short-password dialog appears again; its positive button goes on
        // with the send.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idleFor(1000);
        // The first request after the refused attempts is the bare type-4 query.
        assertEquals("{\"messageType\":4}", dev.requests.get(sent));
        JSONObject change = FakeBleDevice.json(dev.lastRequest());
        assertEquals(2, change.optInt("messageType"));
        assertEquals(3, change.optInt("networkType"));
        assertEquals("Lab", change.optJSONObject("data").optString("ssid"));
        assertEquals(TestApp.str(R.string.order_served), TestApp.lastToast());
        assertTrue(wifi.isFinishing());
        // The typed SSID is stored under SSID, the key that preselects a row in wifiSetupOverBle.
        assertEquals("Lab", PreferencesUtils.getString(TestApp.app(), "SSID"));
    }

    @Test
    public void fourGChecksBeforeSendingAndAFailedResult() {
        ConfigureActivity configure = toConfigure(5);
        PhaseConfigure4GActivity phase = openPhase4G(configure);
        int sent = dev.requests.size();
        TestApp.tap(phase, R.id.start_configure);
        // Nothing typed or picked yields input_apn_notice.
        assertEquals(TestApp.str(R.string.input_apn_notice), TestApp.lastToast());
        TestApp.tap(phase, R.id.select_area);
        clickPopupRow(0);   // Arm, whose name is then edited into an APN of one's own
        ((EditText) phase.findViewById(R.id.operators_value)).setText(" my.apn ");
        TestApp.tap(phase, R.id.start_configure);
        // Without a network system the send is refused, and nothing has been written yet.
        assertEquals(TestApp.str(R.string.select_net_system), TestApp.lastToast());
        assertEquals(sent, dev.requests.size());
        TestApp.tap(phase, R.id.sys_select_area);
        clickPopupRow(0);   // GSM
        dev.answer(4, "{\"messageType\":4,\"networkType\":4}").answer(5, "{\"messageType\":5,\"result\":\"fail\"}");
        TestApp.tap(phase, R.id.start_configure);
        TestApp.idleFor(1000);
        JSONObject data = FakeBleDevice.json(dev.lastRequest()).optJSONObject("data");
        assertEquals("my.apn", data.optString("apn"));
        assertEquals(1, data.optInt("a_t"));
        // An unset user name and PIN are sent as a single space.
        assertEquals(" ", data.optString("username"));
        assertEquals(" ", data.optString("pincode"));
        // A fail result keeps the screen open.
        assertFalse(phase.isFinishing());
    }

    // ---- helpers ----

    /** From the app's start: connects a device of type dT through the BLE scan and opens its detail page. */
    private OneDeviceDetailActivity connect(int dT) {
        FakeBleDevice.bluetoothOn();
        // The type-21 reply carries d_t, which becomes the device type, so dT decides the menu
        // layout.
        dev = FakeBleDevice.d3("11:22:33:44:55:66", "BUNN-01").advertise()
                .answer(21, "{\"messageType\":21,\"d_t\":" + dT + ",\"p_v\":0}");
        main = TestApp.toMain();
        // Home row 1 opens the BLE scan.
        return TestApp.throughScan(main, 1, OneDeviceDetailActivity.class);
    }

    private ConfigureActivity toConfigure(int dT) {
        // The detail screen's right button opens the configure menu.
        TestApp.tap(connect(dT), R.id.right_btn);
        return TestApp.next(ConfigureActivity.class);
    }

    private ConfigureNetworkActivity toConfigureNetwork() {
        // Home row 4 opens the network setup entry; main must already be set.
        TestApp.clickRow(main.findViewById(R.id.application_list), 4);
        return TestApp.next(ConfigureNetworkActivity.class);
    }

    /** Taps an option then Go; gives the screen it started, or null. */
    private static String choose(ConfigureActivity configure, int option) {
        TestApp.tap(configure, option);
        TestApp.tap(configure, R.id.configure_btn);
        // Robolectric only records started activities; taking the next one off the queue lets
        // later calls see fresh starts.
        Intent intent = shadowOf(TestApp.app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static ConfigureWiFiActivity openWifiSetup(ConfigureActivity configure) {
        // The bluetooth option plus Go opens the Wi-Fi setup.
        TestApp.tap(configure, R.id.bluetooth_configure_area);
        TestApp.tap(configure, R.id.configure_btn);
        return TestApp.next(ConfigureWiFiActivity.class, 6000);
    }

    private static PhaseConfigure4GActivity openPhase4G(ConfigureActivity configure) {
        // choose consumes the recorded start, so the screen is launched by hand with the same
        // target.
        assertEquals(PhaseConfigure4GActivity.class.getName(), choose(configure, R.id.mobile_configure_area));
        return TestApp.launch(PhaseConfigure4GActivity.class, new Intent(configure, PhaseConfigure4GActivity.class));
    }

    private static ChangeDeviceNetworkActivity openInterfaceChange(ConfigureActivity configure) {
        assertEquals(ChangeDeviceNetworkActivity.class.getName(), choose(configure, R.id.device_net_manage_area));
        return TestApp.launch(ChangeDeviceNetworkActivity.class, new Intent(configure, ChangeDeviceNetworkActivity.class));
    }

    /** The content of the popup window shown last. */
    private static View popupView() {
        return shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
    }

    private static void clickPopupRow(int position) {
        // Each popup picked from here lists its rows under id operators; the 600 ms wait lets the
        // choice land before checks.
        TestApp.clickRow(popupView().findViewById(R.id.operators), position);
        TestApp.idleFor(600);
    }

    /** Types as the user does: the field has the focus. */
    private static void type(View field, String text) {
        field.requestFocus();
        ((EditText) field).setText(text);
        TestApp.idle();
    }

    /** Presses the button of the one-button notice showing this text. */
    private static void confirm(String notice) {
        // Reads the latest dialog, so it must run right after the notice appears.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestApp.texts(dialog).contains(notice));
        TestApp.tap(dialog, R.id.confirm);
    }
}
