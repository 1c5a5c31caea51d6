/*
 * Robolectric tests of the app update flow that starts with MainActivity. Each test starts an
 * AppUpdateServer on a local port with a latest and a minimum version code, points
 * UrlConstant.baseUrl at it and starts the app through TestApp.toMain. awaitCheckAnswer polls the
 * log until the version check has answered, and awaitOffer then checks the offer dialog. The tests
 * click its buttons and inspect dialogs and started activities through Robolectric shadows.
 * tearDown restores the URL and the Aria speed limit and stops the server.
 */
package com.syvovio.crlgeneral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.ProgressBar;

import com.arialyy.aria.core.Aria;
import com.syvovio.crlgeneral.utils.APKVersionCodeUtils;
import com.syvovio.crlgeneral.utils.FileUtil;
import com.syvovio.crlgeneral.utils.network.UrlConstant;
import com.syvovio.crlgeneral.views.widgets.ProgressDialog;
import com.syvovio.server.AppUpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The app update from the app's start, against the update server stand-in on a free local port:
 * MainActivity checks its version, offers a newer one, downloads it with Aria and opens the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private static final String NEW_VERSION = "1.2.24";
    /**
     * Saved before any test changes the static baseUrl, so tearDown can put it back for later
     * tests in the same process.
     */
    private final String defaultBaseUrl = UrlConstant.baseUrl;
    private AppUpdateServer server;
    private byte[] packageBytes;
    /**
     * The installed app's version code; each test sets the server's latest and minimum codes
     * relative to it.
     */
    private int currentCode;

    @Before
    public void setUp() throws Exception {
        // Robolectric's StatFs reports no free space, which Aria checks before it downloads.
        ShadowStatFs.registerStats(TestApp.app().getExternalFilesDir(null), 100000, 100000, 100000);
        currentCode = APKVersionCodeUtils.getVersionCode(TestApp.app());
        packageBytes = new byte[250 * 1024];
        // A fixed seed gives the same 250 * 1024 = 256000 bytes on every run; they only need to
        // match in the byte comparisons.
        new Random(7).nextBytes(packageBytes);
    }

    @After
    public void tearDown() throws IOException {
        UrlConstant.baseUrl = defaultBaseUrl;
        // Undoes the limit set by the download tests so it does not slow later tests.
        Aria.get(TestApp.app()).getDownloadConfig().setMaxSpeed(0);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void currentVersionShowsNoDialog() throws IOException {
        // Latest equals the installed code and minimum is 0, so no update is due.
        MainActivity main = startWithServer(currentCode, 0);
        awaitCheckAnswer();

        // Checked only after the answer was handled, so a missing dialog is not just a dialog that
        // has not appeared yet.
        assertNull("no dialog for the current version", ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerVersionDownloadsWithProgressAndOpensTheInstaller() throws IOException {
        // One code newer than installed, with minimum 0.
        startWithServer(currentCode + 1, 0);
        AlertDialog offer = awaitOffer();
        // About 2.5 s at 100 KB/s, so Aria reports progress (once a second) before it completes.
        Aria.get(TestApp.app()).getDownloadConfig().setMaxSpeed(100);

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();

        assertFalse(offer.isShowing());
        Dialog progressDialog = ShadowDialog.getLatestDialog();
        assertTrue("the progress dialog shows", progressDialog instanceof ProgressDialog && progressDialog.isShowing());
        ProgressBar bar = progressDialog.findViewById(R.id.downloadProgress);
        List<Integer> progress = new ArrayList<>();
        // Records the starting value and then each changed value. A size above one proves that at
        // least one progress update reached the bar.
        progress.add(bar.getProgress());
        Intent install = null;
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s: sleeps 50 ms, runs the main looper so queued callbacks execute,
        // and stops as soon as an activity start is recorded.
        while (install == null && System.currentTimeMillis() < end) {
            TestApp.sleep(50);
            TestApp.idle();
            if (bar.getProgress() != progress.get(progress.size() - 1)) {
                progress.add(bar.getProgress());
            }
            install = shadowOf(TestApp.app()).getNextStartedActivity();
        }
        assertTrue("the download's progress reached the dialog: " + progress, progress.size() > 1);

        assertNotNull("the installer was not opened", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer reads the package through the content URI, so the intent has to carry read
        // permission.
        assertNotEquals(0, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(TestApp.app().getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/" + NEW_VERSION + ".apk"));
        // Querying through the app's own ContentResolver checks that the provider maps the URI to
        // a file with the expected name and a size of 256000 bytes.
        try (Cursor file = TestApp.app().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(NEW_VERSION + ".apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(packageBytes.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The file on disk, under rootPath/apk/1.2.24.apk, must hold exactly the bytes the server
        // sent.
        File downloaded = new File(FileUtil.getInstance().rootPath, "apk/" + NEW_VERSION + ".apk");
        assertArrayEquals("the installer gets the downloaded package", packageBytes, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void cancelInTheProgressDialogStopsTheDownload() throws IOException {
        MainActivity main = startWithServer(currentCode + 1, 0);
        AlertDialog offer = awaitOffer();
        // About 5 s at 50 KB/s; Cancel comes once the download reports its first progress.
        Aria.get(TestApp.app()).getDownloadConfig().setMaxSpeed(50);
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Dialog progressDialog = ShadowDialog.getLatestDialog();
        ProgressBar bar = progressDialog.findViewById(R.id.downloadProgress);
        TestApp.waitFor("the download's progress", () -> bar.getProgress() != 50);

        // Clicked while the download is still running, since the full file takes about 5 s at this
        // speed.
        progressDialog.findViewById(R.id.cancel).performClick();
        TestApp.idle();

        assertFalse(progressDialog.isShowing());
        // 60 rounds of 100 ms, about 6 s, is longer than the whole download would take. A download
        // that kept going would have finished and opened the installer within this time.
        for (int i = 0; i < 60; i++) {
            TestApp.sleep(100);
            TestApp.idle();
        }
        assertNull("no installer", shadowOf(TestApp.app()).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void cancelOfAnOptionalUpdateJustClosesTheDialog() throws IOException {
        // Optional: the current version is the oldest one still supported.
        MainActivity main = startWithServer(currentCode + 1, currentCode);
        AlertDialog offer = awaitOffer();

        // With minimum equal to the installed code, the negative button is expected only to close
        // the offer.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle();

        assertFalse(offer.isShowing());
        // The latest dialog is still the offer, which shows that no progress dialog was created.
        assertSame("no progress dialog", offer, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    private MainActivity startWithServer(int latestCode, int minimumCode) throws IOException {
        // The server serves this temporary copy of packageBytes; deleteOnExit removes it when the
        // JVM exits.
        File packageFile = File.createTempFile("update", ".apk");
        packageFile.deleteOnExit();
        Files.write(packageFile.toPath(), packageBytes);
        server = new AppUpdateServer(latestCode, minimumCode, NEW_VERSION, packageFile);
        // Set before toMain, so the version check MainActivity makes on start reaches this server.
        UrlConstant.baseUrl = server.getUrl();
        return TestApp.toMain();
    }

    /** Runs the main looper until MainActivity has handled the update check's answer. */
    private static void awaitCheckAnswer() {
        // The answer is recognised by a "logInfo" log line with the given prefix. A final idle
        // then runs work queued by that time, such as showing a dialog, before the caller checks.
        TestApp.waitFor("the update check's answer", 10000,
                () -> ShadowLog.getLogsForTag("logInfo").stream().anyMatch(item -> item.msg.startsWith("版本升级信息")));
        TestApp.idle();
    }

    private static AlertDialog awaitOffer() {
        awaitCheckAnswer();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the check answered but no update dialog is showing.
        assertTrue("no update offered", dialog instanceof AlertDialog && dialog.isShowing());
        AlertDialog offer = (AlertDialog) dialog;
        assertEquals("New Version", shadowOf(offer).getTitle().toString());
        assertTrue(shadowOf(offer).getMessage().toString().contains("please upgrade"));
        return offer;
    }
}
