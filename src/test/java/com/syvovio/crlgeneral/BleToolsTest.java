/*
 * Drives the app's BLE tool screens end to end under Robolectric, from the main screen through a
 * scan to the log, service-mode console, firmware upgrade and broadcast-test screens, and checks
 * what each screen sends, lists and starts. A FakeBleDevice built in setUp records every request
 * written to it and answers chosen message types. Upgrade tests feed the screen with hand-made
 * local broadcasts in the shape the DFU library uses, and read back the started service intents
 * from the application shadow. Helpers at the end navigate through the configure menu, pick a
 * file, drain the for-result queue and read rows or advertising modes.
 */
package com.syvovio.crlgeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvovio.crlgeneral.utils.FileUtil;
import com.syvovio.crlgeneral.utils.bleupgrade.DfuService;
import com.syvovio.crlgeneral.views.activities.AppSettingActivity;
import com.syvovio.crlgeneral.views.activities.BleBroadCastTestActivity;
import com.syvovio.crlgeneral.views.activities.BleUpgradeActivity;
import com.syvovio.crlgeneral.views.activities.ConfigureActivity;
import com.syvovio.crlgeneral.views.activities.LogActivity;
import com.syvovio.crlgeneral.views.activities.OneDeviceDetailActivity;
import com.syvovio.crlgeneral.views.activities.ServiceModeNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The BLE tools from the app's start: the device log, the service-mode console, the firmware
 * upgrade (Nordic DFU) and the BLE broadcast test. A FakeBleDevice plays the field device; the
 * DFU service's progress reaches the screen as the Nordic library delivers it, by its local
 * progress broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class BleToolsTest {

    /**
     * Address the fake device advertises under; every DFU intent and broadcast here is matched
     * against it.
     */
    private static final String MAC = "11:22:33:44:55:66";

    /**
     * Fresh fake device for each test, built in setUp before any screen is opened.
     */
    private FakeBleDevice dev;

    @Before
    public void setUp() throws Exception {
        // Bluetooth must be on before the device advertises, or the scan started by
        // TestApp.throughScan finds nothing.
        FakeBleDevice.bluetoothOn();
        // d_t 3: a device whose configure menu keeps the log row
        dev = FakeBleDevice.d3(MAC, "BUNN-01").advertise()
                .answer(21, "{\"messageType\":21,\"d_t\":3,\"p_v\":0}");
    }

    // ---- jobs ----

    @Test
    public void deviceLogIsListedClearedWrittenToAFileAndShared() throws Exception {
        // The device answers a log request with one complete line, so the list holds exactly one
        // row after one request.
        dev.answer(16, "{\"messageType\":16,\"Log\":\"boot ok\\n\"}");
        LogActivity log = TestApp.throughScan(TestApp.toMain(), 3, LogActivity.class);
        RecyclerView lines = log.findViewById(R.id.service_info_list);

        log.findViewById(R.id.configure_btn).performClick();
        TestApp.idle();
        // The log button writes a bare request of the log's message type and nothing else.
        assertEquals("{\"messageType\":16}", dev.lastRequest());
        // The trailing line break is dropped from the row text but kept in the file written below.
        assertEquals(Collections.singletonList("boot ok"), shown(lines));

        log.findViewById(R.id.generateFile_btn).performClick();
        TestApp.waitFor("the file", () -> "File generation succeeded".equals(TestApp.lastToast()));
        // Only .txt files in the FileUtil root are counted, so other files kept there do not
        // change the count of one.
        File[] files = new File(FileUtil.getInstance().rootPath).listFiles((d, name) -> name.endsWith(".txt"));
        assertEquals(1, files.length);
        // The file holds the log text with its line break, unlike the row shown above.
        assertEquals("boot ok\n", new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));

        assertTrue(log.findViewById(R.id.share_btn).isEnabled());
        log.findViewById(R.id.share_btn).performClick();
        TestApp.idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so a later read only
        // sees activities started after this one.
        Intent chooser = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.syvovio.crlgeneral.fileprovider", shared.getAuthority());
        // Querying through the content resolver goes through the FileProvider, which reports
        // display name and size of the file it maps the Uri to; matching them shows the Uri points
        // at the generated file.
        try (Cursor cursor = TestApp.app().getContentResolver().query(shared, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(files[0].getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(files[0].length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }

        // No idle is needed here: clearing empties the adapter at once, on the click.
        log.findViewById(R.id.clear_btn).performClick();
        assertEquals(0, lines.getAdapter().getItemCount());
    }

    @Test
    public void serviceModeWritesTheCommandAndListsEachPacketAndTheReply() {
        // Replies to message type 30 are answered so the console has a line to list after the
        // send.
        dev.answer(30, "{\"messageType\":30,\"state\":\"ok\"}");
        ServiceModeNewActivity console = TestApp.throughScan(TestApp.toMain(), 2, ServiceModeNewActivity.class);
        RecyclerView rows = console.findViewById(R.id.service_info_list);
        TextView input = console.findViewById(R.id.input_area);
        // Request count before any send, to prove an empty input writes nothing to the device.
        int written = dev.requests.size();

        console.findViewById(R.id.configure_btn).performClick();
        TestApp.idle();
        assertEquals("Please input command at first", TestApp.lastToast());
        assertEquals(written, dev.requests.size());

        String command = "{\"messageType\":30,\"cmd\":\"status\"}";
        input.setText(command);
        console.findViewById(R.id.configure_btn).performClick();
        TestApp.idle();
        // The whole command arrives at the device as one request even though the console lists it
        // in pieces.
        assertEquals(command, dev.lastRequest());
        assertEquals("", input.getText().toString());
        // 20-byte packets, each its own row, then the device's reply
        List<String> shown = shown(rows);
        // The command is 33 characters, so it splits into a 20-character packet and a 13-character
        // packet, plus one row for the reply: 3 rows.
        assertEquals(3, shown.size());
        assertTrue(shown.get(0), shown.get(0).endsWith("]send:" + command.substring(0, 20)));
        assertTrue(shown.get(1), shown.get(1).endsWith("]send:" + command.substring(20)));
        assertTrue(shown.get(2), shown.get(2).endsWith("]recv:{\"messageType\":30,\"state\":\"ok\"}"));

        // sent again; a second later the rows leave a short screen and come back with their times
        input.setText(command);
        // The second send adds the same 3 rows, making 6.
        TestApp.tap(console, R.id.configure_btn);
        shown = shown(rows);
        assertEquals(6, shown.size());
        // Waiting just over a second and then laying the list out at 1 pixel high forces rows to
        // be unbound and bound again; equal texts show each row keeps the time stamped when it was
        // added rather than the time of binding.
        TestApp.sleep(1100);
        rows.layout(0, 0, 1080, 1);
        assertEquals(shown, shown(rows));
    }

    @Test
    public void firmwareUpgradeRunsNordicDfuOnTheConnectedDeviceAndShowsItsProgress() throws Exception {
        // Opens the upgrade screen by the configure menu, which also keeps the connected device's
        // address and name for the DFU intent.
        BleUpgradeActivity upgrade = throughConfigure(R.id.ble_update_area, BleUpgradeActivity.class);
        RecyclerView rows = upgrade.findViewById(R.id.ble_list);

        upgrade.findViewById(R.id.upgrade).performClick();
        TestApp.idle();
        assertEquals(upgrade.getString(R.string.please_select_file), TestApp.lastToast());
        // With no file chosen the screen only toasts; no DFU service is started.
        assertEquals(0, startedDfuServices().size());

        Uri firmware = pick(upgrade, "firmware_v2.zip");
        // The path field shows the picked file's display name, not the content Uri.
        assertEquals("firmware_v2.zip", ((TextView) upgrade.findViewById(R.id.file_path)).getText().toString());

        upgrade.findViewById(R.id.upgrade).performClick();
        TestApp.idle();
        List<Intent> started = startedDfuServices();
        assertEquals(1, started.size());
        Intent dfu = started.get(0);
        assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());
        // The service is aimed at the same device the screen reached by scan, name included.
        assertEquals(MAC, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals("BUNN-01", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_NAME));
        assertEquals(firmware, dfu.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI));
        assertEquals(Collections.singletonList("Update start"), shown(rows));

        // while it runs, back and browse are refused
        upgrade.findViewById(R.id.back_btn).performClick();
        TestApp.idle();
        // Back is refused while a run is in progress: the activity stays open and a toast explains
        // why.
        assertFalse(upgrade.isFinishing());
        assertEquals("Bluetooth upgrade in progress, please wait", TestApp.lastToast());
        upgrade.findViewById(R.id.file_browser).performClick();
        TestApp.idle();
        // null here means the browse click started no chooser while the run is going.
        assertNull(browser(upgrade));

        dfuProgress(DfuBaseService.PROGRESS_CONNECTING);
        dfuProgress(DfuBaseService.PROGRESS_STARTING);
        dfuProgress(DfuBaseService.PROGRESS_ENABLING_DFU_MODE);
        // A progress of 12 adds no row; the expected list below holds only the 100% step among
        // plain percentages.
        dfuProgress(12);
        dfuProgress(100);
        dfuProgress(DfuBaseService.PROGRESS_VALIDATING);
        dfuProgress(DfuBaseService.PROGRESS_DISCONNECTING);
        assertEquals(Arrays.asList("Update start", "Device connected", "The upgrade process started",
                "Device upgrade mode started", "Update progress 100%", "Firmware verification in progress",
                "Device disconnected"), shown(rows));

        dfuProgress(DfuBaseService.PROGRESS_COMPLETED);
        // Completion shows a dialog rather than a row; its confirm button closes the upgrade
        // screen.
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end.isShowing());
        assertEquals("BLE upgrade successful,Please try reconnecting the device again",
                ((TextView) end.findViewById(R.id.content)).getText().toString());
        end.findViewById(R.id.confirm).performClick();
        TestApp.idle();
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void bleBroadcastStartsAndStopsAdvertisingAtTheChosenSpeed() throws Exception {
        // The broadcast test is reached from app settings, not through a device scan.
        AppSettingActivity settings = TestApp.openAppSettings(TestApp.toMain());
        settings.findViewById(R.id.bleBroadcast).performClick();
        BleBroadCastTestActivity broadcast = TestApp.next(BleBroadCastTestActivity.class);
        // The shadowed advertiser the screen uses, read back after each step.
        BluetoothLeAdvertiser advertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();

        broadcast.findViewById(R.id.start_broadcast).performClick();
        TestApp.idle();
        // Starting runs exactly one advertisement, in low-power mode, with advertising data set.
        assertEquals(Collections.singletonList(AdvertiseSettings.ADVERTISE_MODE_LOW_POWER), advertisingModes(advertiser));
        assertNotNull(shadowOf(advertiser).getLastAdvertisingData());

        RadioGroup speeds = broadcast.findViewById(R.id.radios);
        ((RadioButton) speeds.getChildAt(2)).setChecked(true);
        TestApp.idle();
        assertEquals(Collections.singletonList(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY), advertisingModes(advertiser));

        broadcast.findViewById(R.id.stop_broadcast).performClick();
        TestApp.idle();
        // Stopping leaves no advertisement requests on the shadow.
        assertEquals(0, shadowOf(advertiser).getAdvertisementRequestCount());
    }

    // ---- rules and error paths ----

    @Test
    public void logLinesSplitAcrossRepliesAreJoinedAndAGoneFileIsNotShared() throws Exception {
        // Reaches the log screen by the configure menu instead of the scan list used in the first
        // test.
        LogActivity log = throughConfigure(R.id.logArea, LogActivity.class);
        RecyclerView lines = log.findViewById(R.id.service_info_list);
        // nothing to write or share before a log has come
        assertFalse(log.findViewById(R.id.generateFile_btn).isEnabled());
        assertFalse(log.findViewById(R.id.share_btn).isEnabled());
        assertFalse(log.findViewById(R.id.clear_btn).isEnabled());

        log.findViewById(R.id.configure_btn).performClick();
        TestApp.idle();
        // dev.push sends an unsolicited reply; a piece without a line break is held, so no row
        // appears yet.
        dev.push("{\"messageType\":16,\"Log\":\"door 3 \"}");
        TestApp.idle();
        assertEquals(0, lines.getAdapter().getItemCount());
        dev.push("{\"messageType\":16,\"Log\":\"opened\\n\"}");
        TestApp.idle();
        assertEquals(Collections.singletonList("door 3 opened"), shown(lines));
        // a piece left over from one reply ends with the next, and only there
        dev.push("{\"messageType\":16,\"Log\":\"07:15:00 start\\n07:16:0\"}");
        dev.push("{\"messageType\":16,\"Log\":\"0 tick\\n\"}");
        dev.push("{\"messageType\":16,\"Log\":\"07:17:30 idle\\n\"}");
        TestApp.idle();
        assertEquals(Arrays.asList("door 3 opened", "07:15:00 start", "07:16:00 tick", "07:17:30 idle"), shown(lines));
        // every line of a reply is kept, and a lone line break ends the pending line
        dev.push("{\"messageType\":16,\"Log\":\"07:18:00 a\\n07:18:01 b\\n07:18:02 c\\n\"}");
        dev.push("{\"messageType\":16,\"Log\":\"07:19:00 d\\n07:19:0\"}");
        // A piece without a break extends the pending text to "07:19:01 e"; the lone line break
        // that follows closes it as a row.
        dev.push("{\"messageType\":16,\"Log\":\"1 e\"}");
        dev.push("{\"messageType\":16,\"Log\":\"\\n\"}");
        TestApp.idle();
        assertEquals(Arrays.asList("door 3 opened", "07:15:00 start", "07:16:00 tick", "07:17:30 idle",
                "07:18:00 a\n07:18:01 b\n07:18:02 c", "07:19:00 d", "07:19:01 e"), shown(lines));

        log.findViewById(R.id.generateFile_btn).performClick();
        TestApp.waitFor("the file", () -> "File generation succeeded".equals(TestApp.lastToast()));
        // Deleting every file after generation leaves the screen holding a path to a file that is
        // gone.
        for (File file : new File(FileUtil.getInstance().rootPath).listFiles()) {
            file.delete();
        }
        log.findViewById(R.id.share_btn).performClick();
        TestApp.idle();
        assertEquals("File does not exist", TestApp.lastToast());
        // With the file gone the share click only toasts; no chooser is started.
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
    }

    @Test
    public void anAbortedUpgradeFreesTheScreenAndADfuErrorEndsInTheFailureDialog() throws Exception {
        BleUpgradeActivity upgrade = throughConfigure(R.id.ble_update_area, BleUpgradeActivity.class);
        RecyclerView rows = upgrade.findViewById(R.id.ble_list);
        pick(upgrade, "firmware_v2.zip");

        upgrade.findViewById(R.id.upgrade).performClick();
        TestApp.idle();
        dfuProgress(DfuBaseService.PROGRESS_CONNECTING);
        // Aborting adds an interrupt row and ends the run, so browsing is allowed again below.
        dfuProgress(DfuBaseService.PROGRESS_ABORTED);
        assertEquals(Arrays.asList("Update start", "Device connected", "Upgrade interrupt"), shown(rows));
        upgrade.findViewById(R.id.file_browser).performClick();
        TestApp.idle();
        assertNotNull(browser(upgrade));

        // a second run starts a fresh list; the service reports an error
        upgrade.findViewById(R.id.upgrade).performClick();
        TestApp.idle();
        // getAllStartedServices keeps every start, so the second run makes the count 2.
        assertEquals(2, startedDfuServices().size());
        Intent error = new Intent(DfuBaseService.BROADCAST_ERROR);
        error.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, MAC);
        error.putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.ERROR_SERVICE_NOT_FOUND);
        error.putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_OTHER);
        // Error broadcasts go through the same local broadcast manager the screen listens on.
        LocalBroadcastManager.getInstance(TestApp.app()).sendBroadcast(error);
        TestApp.idle();
        // The second run's list starts fresh with its own start row; the rows of the aborted run
        // are gone.
        assertEquals(Arrays.asList("Update start", "Update failed"), shown(rows));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals("Update failed. Please reconnect Bluetooth before upgrading",
                ((TextView) failed.findViewById(R.id.content)).getText().toString());
        upgrade.findViewById(R.id.back_btn).performClick();
        // After a failure back finishes the screen at once, without waiting for the main looper.
        assertTrue(upgrade.isFinishing());
    }

    // ---- helpers ----

    /** The device's detail → its configure menu → the option → confirm. */
    private <T extends Activity> T throughConfigure(int option, Class<T> screen) {
        // Goes through scan and the device's detail screen, whose right button opens the configure
        // menu.
        OneDeviceDetailActivity detail = TestApp.throughScan(TestApp.toMain(), 1, OneDeviceDetailActivity.class);
        detail.findViewById(R.id.right_btn).performClick();
        ConfigureActivity configure = TestApp.next(ConfigureActivity.class);
        configure.findViewById(option).performClick();
        // Idle lets the option's selection settle before confirming.
        TestApp.idle();
        configure.findViewById(R.id.configure_btn).performClick();
        return TestApp.next(screen);
    }

    /** Browses and picks a firmware file as a document picker hands it back. */
    private static Uri pick(BleUpgradeActivity upgrade, String name) throws Exception {
        upgrade.findViewById(R.id.file_browser).performClick();
        TestApp.idle();
        // Fails with a NullPointerException if the browse click started no chooser.
        ShadowActivity.IntentForResult browse = browser(upgrade);
        // The chooser wraps the real request, which must be a GET_CONTENT for a document.
        Intent get = browse.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // The file is written under the app's files dir so the FileProvider authority can serve it
        // as a content Uri.
        File file = new File(TestApp.app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        }
        Uri uri = FileProvider.getUriForFile(TestApp.app(), "com.syvovio.crlgeneral.fileprovider", file);
        // Delivers the Uri as the picker's result against the exact intent the screen started, so
        // the screen's result handler sees its own request.
        shadowOf(upgrade).receiveResult(browse.intent, Activity.RESULT_OK, new Intent().setData(uri));
        TestApp.idle();
        return uri;
    }

    /** The file browser the screen started for a result, if any. */
    private static ShadowActivity.IntentForResult browser(Activity activity) {
        ShadowActivity.IntentForResult started;
        // Each call removes an entry from the shadow's queue, so non-chooser entries before the
        // chooser are consumed and a second call won't see them.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (Intent.ACTION_CHOOSER.equals(started.intent.getAction())) {
                return started;
            }
        }
        // null when the queue empties with no chooser in it.
        return null;
    }

    /** A progress broadcast as DfuBaseService sends it for the device. */
    private static void dfuProgress(int progress) {
        // Same action, device address and data extras the DFU library puts on its progress
        // broadcasts, with part 1 of 1 so the upload counts as a single part.
        Intent intent = new Intent(DfuBaseService.BROADCAST_PROGRESS);
        intent.putExtra(DfuBaseService.EXTRA_DATA, progress);
        intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, MAC);
        intent.putExtra(DfuBaseService.EXTRA_PART_CURRENT, 1);
        intent.putExtra(DfuBaseService.EXTRA_PARTS_TOTAL, 1);
        LocalBroadcastManager.getInstance(TestApp.app()).sendBroadcast(intent);
        // Idle runs the screen's receiver on the main looper before the caller checks the rows.
        TestApp.idle();
    }

    private static List<Intent> startedDfuServices() {
        List<Intent> dfu = new ArrayList<>();
        for (Intent intent : shadowOf(TestApp.app()).getAllStartedServices()) {
            // Filters by component class so services other than the DFU service are left out.
            if (DfuService.class.getName().equals(intent.getComponent().getClassName())) {
                dfu.add(intent);
            }
        }
        return dfu;
    }

    /** The advertising mode of each advertisement running, as the framework's advertiser holds it. */
    private static List<Integer> advertisingModes(BluetoothLeAdvertiser advertiser) throws Exception {
        // Reads the framework advertiser's private map of running legacy advertisements;
        // getDeclaredField throws NoSuchFieldException if that field is absent.
        Field legacy = BluetoothLeAdvertiser.class.getDeclaredField("mLegacyAdvertisers");
        legacy.setAccessible(true);
        List<Integer> modes = new ArrayList<>();
        for (Object wrapper : ((Map<?, ?>) legacy.get(advertiser)).values()) {
            // The settings field is found by its type, so its name in the wrapper class does not
            // matter.
            for (Field field : wrapper.getClass().getDeclaredFields()) {
                if (field.getType() == AdvertiseSettings.class) {
                    field.setAccessible(true);
                    modes.add(((AdvertiseSettings) field.get(wrapper)).getMode());
                }
            }
        }
        return modes;
    }

    /** The texts of a list's rows as they are laid out. */
    private static List<String> shown(RecyclerView list) {
        // Lays the list out first, so the texts are those of rows actually bound at the current
        // size.
        return TestApp.texts(TestApp.layOut(list));
    }
}
