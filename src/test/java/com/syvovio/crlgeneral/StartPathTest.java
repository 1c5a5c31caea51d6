/*
 * Drives the app through Robolectric with the TestApp helpers, from the launcher StartActivity
 * through the login to the home screen and its app settings. The checks go through preferences and
 * static fields the app shares with the tests, such as PreferencesUtils and
 * Constant.currentUseDevice. Where a test launches StartActivity itself, no permission is granted
 * beforehand, and answerPermissions plays the system's permission screen. Each started intent is
 * taken once from the shadow application's queue, so the order of getNextStartedActivity calls
 * decides which screen a check sees.
 */
package com.syvovio.crlgeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.PreferencesUtils;
import com.syvovio.crlgeneral.views.activities.AppSettingActivity;
import com.syvovio.crlgeneral.views.activities.BLEFilterSetting;
import com.syvovio.crlgeneral.views.activities.BleBroadCastTestActivity;
import com.syvovio.crlgeneral.views.activities.ConfigureNetworkActivity;
import com.syvovio.crlgeneral.views.activities.DeviceListForApplicationActivity;
import com.syvovio.crlgeneral.views.activities.LoginActivity;
import com.syvovio.crlgeneral.views.activities.ScanBleDeviceActivity;
import com.syvovio.crlgeneral.views.activities.StartActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.PhaseMainActivity;
import com.syvovio.crlgeneral.views.activities.phasetwo.PhaseMainTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Issue 2: the start, the login, the home and personal tabs, and the app settings. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** The system's permission screen answers the request as the user chose. */
    private static void answerPermissions(StartActivity start, int result) {
        // Gives every requested permission the same answer.
        answerPermissions(start, result, result);
    }

    /** The first permission answered with first, the others with rest. */
    private static void answerPermissions(StartActivity start, int first, int rest) {
        // The permission request arrives as a started activity, so it must be the next intent in
        // the queue; if nothing was started, asked is null and getAction throws.
        Intent asked = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] permissions = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The request must name exactly Constant.needPermissions, in the same order.
        assertEquals(Arrays.asList(Constant.needPermissions), Arrays.asList(permissions));
        int[] results = new int[permissions.length];
        // With three permissions, GRANTED first and DENIED for the rest, results becomes [GRANTED,
        // DENIED, DENIED]; an empty request would make results[0] throw.
        Arrays.fill(results, rest);
        results[0] = first;
        // Only granted permissions are granted in the shadow application, so later permission
        // checks in the app agree with the reported results.
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(TestApp.app()).grantPermissions(permissions[i]);
            }
        }
        // Hands the result back to the activity for the same request intent, carrying the names
        // and results extras the platform uses, so the activity's permission callback sees these
        // answers.
        shadowOf(start).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs what the callback posted, such as the notice dialog or the login countdown.
        TestApp.idle();
    }

    /**
     * A first start must store autoLogin as true and a filter list containing BUNN, then open the
     * login only after its countdown; next polls up to 6000 ms of real time for it.
     */
    @Test
    public void firstStartSeedsSettingsAsksPermissionsAndOpensLoginAfterThreeSeconds() {
        StartActivity start = TestApp.launch(StartActivity.class, null);
        assertEquals(TestApp.str(R.string.copy_right), ((TextView) start.findViewById(R.id.copy_right_text)).getText().toString());
        assertTrue(PreferencesUtils.getBoolean(start, "autoLogin"));
        assertTrue(PreferencesUtils.getString(start, Constant.bleFilters).contains("BUNN"));

        answerPermissions(start, PackageManager.PERMISSION_GRANTED);
        // The permission intent was already taken from the queue, so anything here would be a
        // login started too early.
        assertNull("the login waits for the countdown", shadowOf(TestApp.app()).getNextStartedActivity());
        TestApp.next(LoginActivity.class, 6000);
    }

    /**
     * Marks the filters as set up but stores a list without BUNN; the first start replaces it with
     * Constant.bleFilterInitValue. A later list without BUNN ("Phone") must survive the second
     * start, which shows the reset runs once and not on every start.
     */
    @Test
    public void storedFiltersWithoutBunnAreResetOnceOnStart() {
        PreferencesUtils.putBoolean(TestApp.app(), "isInitFilters", true);
        PreferencesUtils.putString(TestApp.app(), Constant.bleFilters, "EG1000,Phone");
        TestApp.start();
        assertEquals(Constant.bleFilterInitValue, PreferencesUtils.getString(TestApp.app(), Constant.bleFilters));
        PreferencesUtils.putString(TestApp.app(), Constant.bleFilters, "Phone");   // edited later
        TestApp.start();
        assertEquals("Phone", PreferencesUtils.getString(TestApp.app(), Constant.bleFilters));
    }

    /**
     * With every permission denied, the notice dialog shows; its confirm button closes it and
     * raises a second permission request, which answerPermissions checks is the next started
     * intent.
     */
    @Test
    public void deniedPermissionsShowTheNoticeWhoseSureAsksAgainAndCancelCloses() {
        StartActivity start = TestApp.launch(StartActivity.class, null);
        answerPermissions(start, PackageManager.PERMISSION_DENIED);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(TestApp.str(R.string.notice_permission), ((TextView) notice.findViewById(R.id.content)).getText().toString());

        notice.findViewById(R.id.confirm).performClick();
        TestApp.idle();
        assertFalse(notice.isShowing());
        answerPermissions(start, PackageManager.PERMISSION_DENIED);

        // The latest dialog is the notice for the second denial; cancelling it must finish the
        // start screen without opening anything.
        ShadowDialog.getLatestDialog().cancel();
        TestApp.idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
    }

    /**
     * One granted permission out of several is not enough: the notice shows, and started(null,
     * 4000) polls 4 s of real time, longer than the countdown, expecting no screen.
     */
    @Test
    public void partlyGrantedPermissionsShowTheNoticeAndOpenNoLogin() {
        StartActivity start = TestApp.launch(StartActivity.class, null);
        answerPermissions(start, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull("no login without every permission", TestApp.started(null, 4000));
    }

    /**
     * TestApp.start grants the permissions so the countdown begins; after back and closeAll
     * destroy the screen, the countdown must not open the login within 4 s.
     */
    @Test
    public void leavingTheStartScreenDuringItsCountdownOpensNoLogin() {
        StartActivity start = TestApp.start();
        start.onBackPressed();
        TestApp.closeAll();
        assertNull("no login after the user left", TestApp.started(null, 4000));
    }

    /**
     * Logs in on the same login screen with each account and the password ending in i + 1; the
     * device index must follow the order, from tenantone giving 1 to admin giving 5.
     */
    @Test
    public void eachAccountOpensTheHomeWithItsDevice() {
        TestApp.start();
        LoginActivity login = TestApp.next(LoginActivity.class, 6000);
        String[] users = {"tenantone", "tenanttwo", "guardianC", "guardian", "admin"};
        for (int i = 0; i < users.length; i++) {
            TestApp.login(login, users[i], "PASSWORD_PLACEHOLDER_" + (i + 1));
            assertEquals(i + 1, Constant.currentUseDevice);
        }
    }

    /**
     * Four refusals: empty account, empty password, admin with tenantone's password, and an
     * unknown account. Each must show its toast and start no screen.
     */
    @Test
    public void loginRefusesEmptyOrWrongInputAndStays() {
        TestApp.start();
        LoginActivity login = TestApp.next(LoginActivity.class, 6000);
        String[][] cases = {{"", "x", TestApp.str(R.string.input_account_notice)},
                {"admin", "", TestApp.str(R.string.input_password_notice)},
                {"admin", "PASSWORD_PLACEHOLDER_1", TestApp.str(R.string.incorrect_password)},
                {"nobody", "PASSWORD_PLACEHOLDER_5", TestApp.str(R.string.incorrect_password)}};
        for (String[] c : cases) {
            ((TextView) login.findViewById(R.id.username)).setText(c[0]);
            ((TextView) login.findViewById(R.id.password)).setText(c[1]);
            login.findViewById(R.id.login_btn).performClick();
            TestApp.idle();
            assertEquals(c[2], TestApp.lastToast());
            assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        }
        // No refused attempt may store a user name; the key stays absent (null), not empty.
        assertNull(PreferencesUtils.getString(login, "userName"));
    }

    /**
     * Logging in through toMain stores admin as userName. The device index is reset to 0, so the
     * final 5 can only come from the next start logging admin in without input, the login screen
     * forwarding to the home screen by itself.
     */
    @Test
    public void autoLoginKeepsTheUserAndTheNextStartLogsInByItself() {
        MainActivity main = TestApp.toMain();
        assertEquals(TestApp.USER, PreferencesUtils.getString(main, "userName"));
        Constant.currentUseDevice = 0;
        TestApp.start();
        TestApp.next(LoginActivity.class, 6000);
        TestApp.next(MainActivity.class);
        assertEquals(5, Constant.currentUseDevice);
    }

    /**
     * The selected tab turns 336CE6 and the other 999999. The personal tab shows the version name
     * and hides the application list, and the home tab shows it again.
     */
    @Test
    public void tabsSwitchWithTheirColoursAndPersonalShowsTheVersion() {
        MainActivity main = TestApp.toMain();
        TextView home = main.findViewById(R.id.myHomePage);
        TextView personal = main.findViewById(R.id.personalPage);
        personal.performClick();
        TestApp.idle();
        assertEquals(main.getColor(R.color.color_336CE6), personal.getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_999999), home.getCurrentTextColor());
        assertEquals("1.2.23", ((TextView) main.findViewById(R.id.app_version_name)).getText().toString());
        assertFalse(main.findViewById(R.id.application_list).isShown());

        home.performClick();
        TestApp.idle();
        assertEquals(main.getColor(R.color.color_336CE6), home.getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_999999), personal.getCurrentTextColor());
        assertTrue(main.findViewById(R.id.application_list).isShown());
    }

    /**
     * Home rows 0 to 6 open these screens in order. Rows 1 to 3 all open ScanBleDeviceActivity and
     * differ only by the paramOne extra: none, serviceMode, QueryLog. Each click takes exactly one
     * intent from the queue.
     */
    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity main = TestApp.toMain();
        Class<?>[] screens = {DeviceListForApplicationActivity.class, ScanBleDeviceActivity.class, ScanBleDeviceActivity.class,
                ScanBleDeviceActivity.class, ConfigureNetworkActivity.class, PhaseMainActivity.class, PhaseMainTwoActivity.class};
        String[] modes = {null, null, "serviceMode", "QueryLog", null, null, null};
        for (int i = 0; i < screens.length; i++) {
            TestApp.clickRow(main.findViewById(R.id.application_list), i);
            Intent intent = shadowOf(TestApp.app()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(modes[i], intent.getStringExtra(IntentUtils.getInstance().paramOne));
        }
    }

    /**
     * Auto login starts on, with the on icon. Two taps turn it off and back on, checking both the
     * stored value and the icon.
     */
    @Test
    public void appSettingsFlipAutoLoginOpenTheBleEntriesAndLogOut() {
        MainActivity main = TestApp.toMain();
        AppSettingActivity settings = TestApp.openAppSettings(main);

        ImageView autoLogin = settings.findViewById(R.id.auto_login_switch);
        assertEquals(R.mipmap.auto_login_on, shadowOf(autoLogin.getDrawable()).getCreatedFromResId());
        autoLogin.performClick();
        TestApp.idle();
        assertFalse(PreferencesUtils.getBoolean(settings, "autoLogin"));
        assertEquals(R.mipmap.auto_login_off, shadowOf(autoLogin.getDrawable()).getCreatedFromResId());
        autoLogin.performClick();
        TestApp.idle();
        assertTrue(PreferencesUtils.getBoolean(settings, "autoLogin"));

        settings.findViewById(R.id.ble_filter_area).performClick();
        TestApp.idle();
        assertEquals(BLEFilterSetting.class.getName(), shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.bleBroadcast).performClick();
        TestApp.idle();
        assertEquals(BleBroadCastTestActivity.class.getName(), shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());

        // Logging out stores an empty user name rather than removing it and finishes both the
        // settings and home screens.
        settings.findViewById(R.id.login_out).performClick();
        assertEquals("", PreferencesUtils.getString(settings, "userName"));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        LoginActivity login = TestApp.next(LoginActivity.class);
        // With the user name empty, the login screen must stay and not forward to the home screen,
        // even though autoLogin is still true.
        assertNull("no automatic login after logout", shadowOf(TestApp.app()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
