/*
 * Keeps one shared instance that finds or creates the app's CRLGeneral folder, writes log lists
 * into it and turns picked-file Uris into display text. setContext must run before getRootFilePath
 * or writeListInfoToFile, because both read the stored context. rootPath stays empty until
 * getRootFilePath has run once, and DownloadUtil reads that field directly.
 */
package com.syvovio.crlgeneral.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.syvovio.crlgeneral.beans.LogBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 文件工具：应用文件目录为外部私有目录（没有时为内部files目录）下的CRLGeneral文件夹
 */
public class FileUtil {

    private static FileUtil fileUtil;
    private Context context;
    /**
     * 应用文件根目录，结尾不带"/"，getRootFilePath之后才有值
     */
    public String rootPath = "";

    private FileUtil() {

    }

    public static FileUtil getInstance() {
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }
        return fileUtil;
    }

    public void setContext(Context context) {
        // The application context is stored instead of the caller's, so this long-lived instance
        // does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * 获取并创建应用文件根目录
     */
    public String getRootFilePath() {
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // internal files directory is used as a fallback.
        File baseDir = context.getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = context.getFilesDir();
        }
        File rootDir = new File(baseDir, "CRLGeneral");
        if (!rootDir.exists()) {
            // The result of mkdirs is not checked; a folder that could not be created only
            // surfaces later, as an IOException when a file inside it is opened.
            rootDir.mkdirs();
        }
        rootPath = rootDir.getAbsolutePath();
        return rootPath;
    }

    /**
     * 将log逐行写入根目录下的文件
     *
     * @return 是否写入成功
     */
    public boolean writeListInfoToFile(String fileName, List<LogBean> logBeanList) {
        // Every call resolves the folder again, and FileOutputStream opened without append
        // truncates an existing file of the same name.
        File file = new File(getRootFilePath(), fileName);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (LogBean logBean : logBeanList) {
                String log = logBean.getLog() == null ? "" : logBean.getLog();
                // Each entry ends with exactly one newline: "abc" is written as "abc\n", "abc\n"
                // stays as it is, and a null log becomes the blank line "\n".
                writer.write(log.endsWith("\n") ? log : log + "\n");
            }
            // The writer is closed after this value is computed. An IOException thrown by that
            // close is caught below, and the method then returns false.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将选择文件返回的Uri转换为显示用的路径：file返回路径，content返回文件名
     */
    public String getRealFilePath(Context context, Uri uri) {
        // Uses the context argument rather than the stored field, so this works even without
        // setContext.
        if (uri == null) {
            return "";
        }
        // Uris with a file scheme or no scheme at all return their path component unchanged.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The projection holds only DISPLAY_NAME, so column index 0 below is that column.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full Uri string is shown instead when the cursor is null or empty, when the name is
        // null, or when the query throws.
        return path == null ? uri.toString() : path;
    }
}
