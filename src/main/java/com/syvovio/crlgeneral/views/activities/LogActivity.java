/*
 * Shows device log text fetched over Bluetooth LE as a scrolling list, and lets the user save it
 * to a text file and share that file. Pressing the configure button sends a messageType 16
 * request, starts a 30-second countdown and shows a loading dialog. Replies arrive through the
 * event bus, which stops the countdown and hands the payload to refreshInsert. refreshInsert
 * stitches chunked log text into whole rows using completeInfo and restInfo, which persist between
 * replies, and appends each row to logBeanList, the list the adapter was built on. Buttons unlock
 * in stages: clear and generate after the first log reply, and share only after a file has been
 * written.
 */
package com.syvovio.crlgeneral.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.app.BaseApplication;
import com.syvovio.crlgeneral.beans.LogBean;
import com.syvovio.crlgeneral.beans.LogCommandBean;
import com.syvovio.crlgeneral.utils.BleUtil;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.FileUtil;
import com.syvovio.crlgeneral.utils.GsonUtil;
import com.syvovio.crlgeneral.utils.TimeUtil;
import com.syvovio.crlgeneral.utils.eventbus.EventIdConstant;
import com.syvovio.crlgeneral.utils.eventbus.MyEventData;
import com.syvovio.crlgeneral.utils.interfaces.DialogOnlyNoticeCallBack;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogActivity extends BaseActivity {

    @BindView(R.id.service_info_list)
    RecyclerView serviceInfoList;
    @BindView(R.id.configure_btn)
    Button configureBtn;

    /**
     * Rows are appended here one at a time, and the adapter is then told of an insert at the last
     * index.
     */
    private List<LogBean> logBeanList = new ArrayList<>();
    private AdapterLog adapterLog;
    /**
     * Text being assembled for the next row. It is cleared right after each row is added, so it
     * only carries text across replies while no row has been emitted.
     */
    private String completeInfo = "";
    private String restInfo = ""; // 冗余数据的临时存储
    private String secondRestInfo = ""; // 持续存放增加的冗余数据
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.clear_btn)
    Button clearBtn;
    @BindView(R.id.share_btn)
    Button shareBtn;
    @BindView(R.id.generateFile_btn)
    Button generateFileBtn;

    /**
     * Path of the last file written. It is set on the worker thread in onClick and read by the
     * share branch, and stays empty until a write succeeds.
     */
    private String generatedFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_flowater_log);
        ButterKnife.bind(this);
        middleTitle.setText("Log");
        registerEventBus();
        initAndRefresh();
        resumeBtns(1);
    }

    /**
     * State 1 disables and greys clear, generate and share. State 2 enables clear and generate and
     * leaves share as it is. State 3 enables share. Any other value does nothing. The isEnabled
     * checks in case 2 avoid resetting the backgrounds on every reply.
     */
    private void resumeBtns(int type) {
        switch (type) {
            case 1:
                shareBtn.setEnabled(false);
                generateFileBtn.setEnabled(false);
                shareBtn.setBackgroundResource(R.drawable.bg_ripple_gray_drawable);
                generateFileBtn.setBackgroundResource(R.drawable.bg_ripple_gray_drawable);
                clearBtn.setEnabled(false);
                clearBtn.setBackgroundResource(R.drawable.bg_ripple_gray_drawable);
                break;
            case 2:
                if (!clearBtn.isEnabled()) {
                    clearBtn.setEnabled(true);
                    clearBtn.setBackgroundResource(R.drawable.background_btn_blue_coner);

                }
                if (!generateFileBtn.isEnabled()) {
                    generateFileBtn.setEnabled(true);
                    generateFileBtn.setBackgroundResource(R.drawable.background_btn_blue_coner);
                }
                break;

            case 3:
                shareBtn.setEnabled(true);
                shareBtn.setBackgroundResource(R.drawable.background_btn_blue_coner);
                break;
        }
    }

    @OnClick(R.id.configure_btn)
    public void onViewClicked() {
        // The request carries messageType 16, the same type refreshInsert accepts as a log reply.
        // It is serialised to JSON and wrapped with "-" before sending.
        LogCommandBean logCommandBean = new LogCommandBean();
        logCommandBean.setMessageType(16);
        String logContent = GsonUtil.getInstance().objectToString(logCommandBean);
        sendCommand(BleUtil.constructCommonInfo("-", logContent));
    }


    @OnClick(R.id.back_btn)
    public void onViewBackClicked() {
        finish();
    }

    /**
     * The first call creates the adapter over logBeanList with a vertical layout manager. Later
     * calls hand the list back to the existing adapter and redraw every row.
     */
    private void initAndRefresh() {
        if (adapterLog == null) {
            adapterLog = new AdapterLog(R.layout.adapter_flowater_service_mode, logBeanList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            serviceInfoList.setLayoutManager(manager);
            serviceInfoList.setAdapter(adapterLog);
        } else {
            adapterLog.setNewInstance(logBeanList);
            adapterLog.notifyDataSetChanged();
        }
    }

    private void sendCommand(byte[] sendInfo) {
        // The bytes are decoded only to reject an empty command; the original bytes are what is
        // sent. Without a reply, the 30-second countdown ends in timeOut.
        String information = new String(sendInfo);
        if (TextUtils.isEmpty(information)) {
            showMessage(getResources().getString(R.string.input_command));
            return;
        }
        startTimeCountdown(30 * 1000);
        DialogUtil.getInstance().showLoadingDialog();
        BaseApplication.getInstance().getBleService().sendMessageToBle(sendInfo);
    }
    @Override
    public void receiveEventBusMessage(MyEventData eventData) {
        // Any BluetoothReceiveNotifyData event counts as the reply. It closes the dialog and
        // cancels the countdown before parsing, and a newline is appended to the payload text
        // before it is turned into bytes.
        super.receiveEventBusMessage(eventData);
        if (eventData.getEventId() == EventIdConstant.BluetoothReceiveNotifyData) {
            DialogUtil.getInstance().dismissLoadingDialog();
            stopTimeCountdown();
            byte[] receiveMessage = (eventData.getData().toString() + "\n").getBytes();
            refreshInsert(receiveMessage);
        }
    }

    private void refreshInsert(byte[] receiveMessage) {
        String receivedText = new String(receiveMessage);
        LogBean logBean = new LogBean();
        Log.e("info", "接收到log：" + receivedText);
        try {
            JSONObject JSObj = new JSONObject(receivedText);
            // optInt yields 0 when the key is missing or not numeric, so such replies fall to the
            // else branch and add no row.
            int messageType = JSObj.optInt("messageType");
            if (messageType == 16) {
                resumeBtns(2);
                String result = JSObj.optString("Log");
                // An empty or missing Log value ends processing with no row, although the buttons
                // were already unlocked.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // 是冗余字段， 不停的进行处理
                if (!result.contains("\n")) {
                    // 当前的信息是否包括换行符
                    if (!TextUtils.isEmpty(restInfo)) {
                        // With a leftover from the previous reply, the leftover goes first, then
                        // the accumulated text, then this chunk, and the leftover is cleared.
                        // Example: completeInfo "", restInfo "e", result "f" gives completeInfo
                        // "ef".
                        secondRestInfo = restInfo;
                        completeInfo = secondRestInfo + completeInfo + result;
                        restInfo = "";
                        Log.e("info", "secondRestInfo:" + secondRestInfo);
                    } else {
                        completeInfo = completeInfo + result;
                    }
                    Log.e("info", "当前 completeInfo:" + completeInfo);
                    // A chunk with no newline leaves the row open, so nothing is shown yet.
                    return;
                }
                Log.e("info", "判断当前数据包含换行符");
                // String.split drops trailing empty pieces, so "x\n" splits to ["x"] and "\n"
                // alone to an empty array. len therefore counts content pieces, not newlines.
                String[] currentResult = result.split("\n");
                int len = currentResult.length;
                // With two or more pieces, piece 0 finishes the open row and the last piece waits
                // in restInfo to start the next row. Trace: completeInfo "ab", restInfo "", result
                // "c\nd\ne" gives pieces [c, d, e]. completeInfo becomes "abc" and restInfo "d",
                // then the loop makes completeInfo "abc\nd" and restInfo "e".
                if (len > 1) {
                    if (!TextUtils.isEmpty(restInfo)) {
                        secondRestInfo = restInfo;
                        // Here the row starts from the leftover, and the earlier completeInfo is
                        // not carried into it.
                        completeInfo = secondRestInfo + currentResult[0];
                        restInfo = currentResult[1];
                    } else {
                        completeInfo = completeInfo + currentResult[0];
                        restInfo = currentResult[1];
                    }
                    // The lines after the second are shown too. A chunk ending in a line break
                    // leaves no piece over.
                    for (int i = 2; i < len; i++) {
                        completeInfo = completeInfo + "\n" + restInfo;
                        restInfo = currentResult[i];
                    }
                    if (result.endsWith("\n")) {
                        completeInfo = completeInfo + "\n" + restInfo;
                        restInfo = "";
                    }
                    Log.e("info", "剩余数据：" + restInfo);
                    Log.e("info", "显示输出的：" + completeInfo);
                } else {
                    // 仅仅处理换行符
                    if (!TextUtils.isEmpty(restInfo)) {
                        // With one piece or none, the chunk is a single piece followed by
                        // newlines, or newlines alone. A pending leftover replaces completeInfo
                        // and is cleared.
                        secondRestInfo = restInfo;
                        completeInfo = restInfo;
                        restInfo = "";
                    }
                    // 以换行符结尾
                    if (result.endsWith("\n") && len > 0) {
                        // With len 0 (newlines only) there is no piece to add, so the row is
                        // whatever completeInfo or the leftover already held, possibly empty.
                        completeInfo = completeInfo + currentResult[0];
                    }
                    Log.e("info", "显示输出的：" + completeInfo);
                }

                // Every reply that reaches this point adds exactly one row, even an empty one.
                // completeInfo is then reset so the next row starts fresh.
                logBean.setSend(false);
                logBean.setLog(completeInfo);
                completeInfo = "";
            } else {
                return;
            }

        } catch (JSONException e) {
            // A reply that is not valid JSON is shown whole, trailing newline included, as its own
            // row. completeInfo and restInfo are left as they were.
            e.printStackTrace();
            logBean.setSend(false);
            logBean.setLog(receivedText);
        }
        logBeanList.add(logBean);
        // The row is added at the end, and the list scrolls there so the newest row is visible.
        adapterLog.notifyItemInserted(logBeanList.size() -1);
        serviceInfoList.scrollToPosition(logBeanList.size() - 1);
    }

    @Override
    public void timeOut() {
        super.timeOut();
        // Closes the dialog opened by sendCommand and reports failure; no row is added.
        DialogUtil.getInstance().dismissLoadingDialog();
        showMessage("Get log fail");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("info", "fragment OnResume");
    }

    @OnClick(R.id.clear_btn)
    public void onClearClicked() {
        // Empties the shown rows but leaves the button states, completeInfo, restInfo and
        // generatedFilePath unchanged, so an earlier file can still be shared.
        if (adapterLog != null && logBeanList != null) {
            logBeanList.clear();
            adapterLog.notifyDataSetChanged();
        }
    }



    @OnClick({R.id.generateFile_btn, R.id.share_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.generateFile_btn:
                DialogUtil.getInstance().showLoadingDialog();
                // The copy is taken on the UI thread so the worker writes a fixed snapshot while
                // replies may keep appending to logBeanList.
                final List<LogBean> lines = new ArrayList<>(logBeanList);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The file name is the current formatted time plus .txt. The path is
                        // recorded only when the write reports success, and the result goes back
                        // to the UI thread in either case.
                        String fileName = TimeUtil.getInstance().getFormatTimeString() + ".txt";
                        boolean result = FileUtil.getInstance().writeListInfoToFile(fileName, lines);
                        if (result) {
                            generatedFilePath = FileUtil.getInstance().rootPath + "/" + fileName;
                        }
                        showGenerateFileResult(result);
                    }
                }).start();
                break;
            case R.id.share_btn:
                Log.e("info", "需要分享的文件的路径：" + generatedFilePath);
                // Both checks must pass: a path must have been recorded, and the file must still
                // be on disk.
                if (TextUtils.isEmpty(generatedFilePath)) {
                    showMessage("No file to share");
                    return;
                }
                File shareFile = new File(generatedFilePath);
                if (!shareFile.exists()) {
                    showMessage("File does not exist");
                    return;
                }
                currentShareFile(generatedFilePath);
                break;
        }
    }

    public void showGenerateFileResult(boolean isSuccess) {
        // This is called from the worker thread, so all UI work is posted to the main thread. On
        // success, state 3 unlocks share.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().dismissLoadingDialog();
                if (isSuccess) {
                    showMessage("File generation succeeded");
                    resumeBtns(3);
                } else {
                    showMessage("File generation failed");
                }
            }
        });
    }

    private void showFileNotice(File generatedFile) {
        DialogUtil.getInstance().showTwoBtnDialog("Notice", "File generation succeeded,Whether to view the file", new DialogOnlyNoticeCallBack() {
            @Override
            public void sure() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setData(FileProvider.getUriForFile(LogActivity.this, getPackageName() + ".FileProvider",generatedFile));
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 200);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void currentShareFile(String filePath) {
        // 先分享文件
        File shareFile = new File(filePath);
        if (!shareFile.exists()) {
            showMessage("文件不存在");
            return;
        }
        // Replaces the process VM policy with one built from an empty builder, which turns on no
        // checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Uri imageUri;
        // Below Android N a plain file URI is used; from N on, a content URI comes from
        // FileProvider.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(shareFile);
        } else{
            imageUri = getFileContentUri(this, shareFile);
        }
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    private static Uri getFileContentUri(Context context, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths set up for this authority (package name plus ".fileprovider"), so the written
        // file must sit under one of them.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
