/*
 * Lets the user view, add, remove and save a list of BLE filter strings, kept in preferences under
 * Constant.bleFilters as one comma-joined string. initData splits that string into allUseFilters
 * and hands the list to a two-column grid adapter. Edits are made through the adapter and the add
 * dialog, and saveFilters joins the list back and writes it. An Edit/Save toggle on the title bar,
 * recorded in isEdit and the adapter's edit flag, gates adding and decides whether leaving the
 * screen asks to save first.
 */
package com.syvovio.crlgeneral.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.utils.DialogUtil;
import com.syvovio.crlgeneral.utils.PreferencesUtils;
import com.syvovio.crlgeneral.utils.interfaces.BleFilterDeleteCallBack;
import com.syvovio.crlgeneral.utils.interfaces.DialogOnlyNoticeCallBack;
import com.syvovio.crlgeneral.utils.interfaces.InputDialogCallBack;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterBleFilterSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BLEFilterSetting extends BaseActivity implements View.OnClickListener {
    private ImageButton back_btn;
    private TextView middle_title;
    private TextView right_btn;
    private RecyclerView filters;
    private Button filterSetBtn;
    private ImageView filterAdd;//bleFilter的添加按钮

    /**
     * True while the screen is in edit mode. It is set only together with the right button's text
     * and the adapter's edit flag, and the back and add buttons branch on it.
     */
    private boolean isEdit;

    /**
     * Working copy of the filters, filled from preferences in initData and turned back into the
     * stored string by saveFilters. Changes reach preferences only when saveFilters runs.
     */
    private List<String> allUseFilters = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ble_filter);
        // DialogUtil is a shared instance, so its context is set to this activity before any of
        // its dialogs are shown from here.
        DialogUtil.getInstance().setContext(BLEFilterSetting.this);
        initView();
        initData();
    }

    //初始化view
    private void initView(){
        back_btn = findViewById(R.id.back_btn);
        middle_title = findViewById(R.id.middle_title);
        right_btn = findViewById(R.id.right_btn);
        filters = findViewById(R.id.filters);
        filterSetBtn = findViewById(R.id.filter_set_btn);
        filterAdd = findViewById(R.id.filter_add);
        middle_title.setText("BLE Filter Setting");
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setText("Edit");

        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        filterSetBtn.setOnClickListener(this);
        filterAdd.setOnClickListener(this);
    }

    private void initData(){
        String storedFilters = PreferencesUtils.getString(this, Constant.bleFilters);
        allUseFilters.clear();
        // A null or empty stored value leaves the list empty. With a comma, split yields one entry
        // per segment, so "A,B" gives [A, B]. Java's split drops trailing empty segments, so
        // "A,B," also gives [A, B].
        if (!TextUtils.isEmpty(storedFilters)){
            if(storedFilters.contains(",")){//存在多个蓝牙过滤条件
                String[] filterArray = storedFilters.split(",");
                allUseFilters.addAll(Arrays.asList(filterArray));
            }else {//单个过滤条件
                allUseFilters.add(storedFilters);
            }
        }
        initAndRefreshAdapters(allUseFilters);
    }

    private AdapterBleFilterSetting adapterBleFilterSetting;
    //初始化或刷新蓝牙过滤器适配器
    private void initAndRefreshAdapters(List<String> allUseFilters){
        // The adapter, layout manager, spacing and listeners are set up only on the first call.
        // Later calls just hand the adapter a new list.
        if (adapterBleFilterSetting == null){
            adapterBleFilterSetting = new AdapterBleFilterSetting(R.layout.adapter_filter_list_item, allUseFilters);
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            filters.setLayoutManager(manager);
            filters.addItemDecoration(new SpaceItemDecoration(5));
            filters.setAdapter(adapterBleFilterSetting);
            adapterBleFilterSetting.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Only taps on the item's delete button remove an entry. The removal stays
                    // local to the list and reaches preferences only when the filters are saved.
                    if (view.getId() == R.id.delete_btn){//点击删除
                        adapterBleFilterSetting.getData().remove(position);
                        Log.e("info", "剩余过滤条件："+BLEFilterSetting.this.allUseFilters.size());
                        adapterBleFilterSetting.notifyItemRemoved(position);
                    }
                }
            });

            // Second deletion route, driven by the adapter itself with the position to remove. It
            // removes and animates the row in the same way as the item click above.
            adapterBleFilterSetting.setBleFilterDeleteCallBack(new BleFilterDeleteCallBack() {
                @Override
                public void deleteCallBack(int position) {
                    adapterBleFilterSetting.getData().remove(position);
                    Log.e("info", "剩余过滤条件："+BLEFilterSetting.this.allUseFilters.size());
                    adapterBleFilterSetting.notifyItemRemoved(position);
                }
            });
        }else {
            adapterBleFilterSetting.setNewInstance(allUseFilters);
        }

    }






    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                // Leaving while in edit mode asks first. Sure saves, resets edit mode and closes;
                // cancel keeps the user on this screen with the edits unsaved.
                if (isEdit){//退出之前先提示是否保存
                    DialogUtil.getInstance().showTwoBtnDialog("Notice","Changes are not save. Please click sure to save ", new DialogOnlyNoticeCallBack() {
                        @Override
                        public void sure() {
                            saveFilters();
                            right_btn.setText("Edit");
                            adapterBleFilterSetting.setEdit(false);
                            adapterBleFilterSetting.notifyDataSetChanged();
                            isEdit = false;
                            filterAdd.setVisibility(View.INVISIBLE);
                            showMessage(getResources().getString(R.string.configure_successful));
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }else {
                    finish();
                }
                break;
            case R.id.filter_add://添加filter
                // Adding is refused outside edit mode, even if the add button is visible.
                if (!isEdit){
                    showMessage("It can only be added in editing status");
                    return;
                }
                DialogUtil.getInstance().showInputDialog("Add filter", new InputDialogCallBack() {
                    @Override
                    public void sure(String filter) {
                        // Trimmed first so that blank input counts as empty and input with
                        // surrounding spaces still matches an existing filter in the duplicate check.
                        filter = filter.trim();
                        // Checks run in order: empty, duplicate, comma, then length. A comma is
                        // refused because it is the separator in the stored string, and 20
                        // characters is accepted while 21 is refused.
                        if (!TextUtils.isEmpty(filter)){
                            //如果已经存在需要过滤的条件，提示已经有此条件
                            if (allUseFilters.contains(filter)){
                                showMessage("You already have the same filter conditions");
                            }else {
                                if (filter.contains(",")){//带有英文的“，”号
                                    showMessage("Your input cannot contain ','");
                                    return;
                                }
                                if (filter.length() > 20){
                                    showMessage(" Filter condition maximum support 20 characters");
                                    return;

                                }
                                // New entries go into allUseFilters and the whole adapter is
                                // refreshed. Like deletions, they are stored only on save.
                                allUseFilters.add(filter);
                                adapterBleFilterSetting.notifyDataSetChanged();
                            }
                        }else {
                            showMessage("Please Enter filter info");
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.filter_set_btn://保存过滤设置
                // Saves and closes whether or not edit mode is on.
                saveFilters();
                showMessage(getResources().getString(R.string.configure_successful));
                finish();
                break;
            case R.id.right_btn://提交编辑
                // The mode is read back from the button label, so the "Edit" and "Save" texts set
                // here and in the dialog are part of the logic. Any other label does nothing.
                String name = right_btn.getText().toString();
                if (TextUtils.equals(name, "Save")){
                    DialogUtil.getInstance().showTwoBtnDialog("Notice","Changes are not save. Please click sure to save", new DialogOnlyNoticeCallBack() {
                        @Override
                        public void sure() {
                            saveFilters();
                            right_btn.setText("Edit");
                            adapterBleFilterSetting.setEdit(false);
                            isEdit = false;
                            showMessage(getResources().getString(R.string.configure_successful));
                            adapterBleFilterSetting.notifyDataSetChanged();

                            filterAdd.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }else if (TextUtils.equals(name, "Edit")){
                    right_btn.setText("Save");
                    adapterBleFilterSetting.setEdit(true);
                    isEdit = true;
                    adapterBleFilterSetting.notifyDataSetChanged();
                    filterAdd.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    //保存信息到sp缓存
    private void saveFilters(){
        // Builds the stored string by joining entries with commas, so [A, B] becomes "A,B". An
        // empty list stores "", so initData later reads no filters.
        int size = allUseFilters.size();
        if (size > 0){
            String joinedFilters = "";
            for (String filter:allUseFilters
            ) {
                if (TextUtils.isEmpty(joinedFilters)){
                    joinedFilters += filter;
                }else {
                    joinedFilters += ","+filter;
                }
            }
            PreferencesUtils.putString(this, Constant.bleFilters, joinedFilters);
        }else {
            PreferencesUtils.putString(this, Constant.bleFilters, "");
        }
    }


}
