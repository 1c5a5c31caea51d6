/*
 * Shows a three-column grid of test functions with a back button. The list object allFunctions
 * starts empty and is handed to the adapter by the first initAdapter call in onCreate.
 * initFunctions then adds the entries and calls initAdapter again, which takes the else branch and
 * resets the adapter to the same list so the new entry is displayed. The back button closes the
 * screen.
 */
package com.syvovio.crlgeneral.views.activities.testmod;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.testmod.TestFunctionBean;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.RxSpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.testmod.AdapterTestFunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * @business：主要用于：测试功能列表
 */
public class TestFunctionMenuActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.testFunctions)
    RecyclerView testFunctions;

    private AdapterTestFunctions adapterTestFunctions;

    /**
     * The adapter is given this very list object, and initFunctions reloads the adapter after
     * adding to it.
     */
    private List<TestFunctionBean> allFunctions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_function_menu);
        // Runs after setContentView because the bound fields are looked up in that layout, and
        // before initAdapter, which uses testFunctions.
        ButterKnife.bind(this);
        initAdapter();
        initFunctions();
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }

    private void initAdapter() {
        // Null only on the first call; later calls just reload allFunctions into the existing
        // adapter, so the layout manager and spacing decoration are set once.
        if (adapterTestFunctions == null) {
            adapterTestFunctions = new AdapterTestFunctions(R.layout.adapter_test_function_item, allFunctions);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            testFunctions.setLayoutManager(gridLayoutManager);
            testFunctions.addItemDecoration(new RxSpaceItemDecoration(5, 5, 5, 5));
            testFunctions.setAdapter(adapterTestFunctions);

            adapterTestFunctions.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

                }
            });
        } else {
            adapterTestFunctions.setNewInstance(allFunctions);
        }
    }

    private void initFunctions() {
        TestFunctionBean testFunctionBean = new TestFunctionBean();
        testFunctionBean.setFunctionName("BLE stress test");
        testFunctionBean.setFunctionKey(1);
        allFunctions.add(testFunctionBean);

        // Reloads the adapter, since the entry was added after the adapter was created in
        // onCreate.
        initAdapter();
    }
}
