/*
 * Keeps one shared instance that stores update downloads in an apk folder under FileUtil's root
 * and remembers the last target path for installing. The folder is resolved from FileUtil.rootPath
 * and cached, so FileUtil.getRootFilePath must already have filled that field. Aria then runs the
 * download, and installApk hands the remembered path to the installer.
 */
package com.syvovio.crlgeneral.utils.download;

import android.app.Activity;
import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.syvovio.crlgeneral.utils.FileUtil;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.utils.LogUtil;

import java.io.File;

/**
 * apk升级下载：用Aria下载到 rootPath/apk 下，进度和完成由注册了Aria的页面（MainActivity）接收，
 * 完成后调用installApk打开安装界面。
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private String downloadFolder;
    /**
     * 最近一次下载的apk路径，installApk安装的就是它
     */
    private String apkPath;

    private DownloadUtil() {

    }

    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * 初始化apk下载文件夹
     */
    public void initDownloadFolder() {
        File folder = new File(FileUtil.getInstance().rootPath, "apk");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Cached for later downloads. It is not recomputed if rootPath changes afterwards unless
        // initDownloadFolder is called again.
        downloadFolder = folder.getAbsolutePath();
    }

    /**
     * 开始下载，已有的同名文件会被覆盖
     */
    public void startDownload(Context context, String url, String fileName) {
        if (downloadFolder == null) {
            initDownloadFolder();
        }
        // Each call replaces apkPath, so installApk targets the most recent request even if an
        // earlier download finishes later.
        apkPath = downloadFolder + "/" + fileName;
        LogUtil.getInstance().logE("开始下载apk：" + url + " -> " + apkPath);
        // The folder is app-specific storage, so Aria's WRITE_EXTERNAL_STORAGE check is skipped.
        Aria.download(context)
                .load(url)
                .setFilePath(apkPath, true)
                .ignoreCheckPermissions()
                .create();
    }

    /**
     * 安装下载好的apk
     */
    public void installApk(Activity activity) {
        // apkPath stays null until startDownload has run at least once.
        IntentUtils.getInstance().toInstallApk(activity, apkPath);
    }
}
