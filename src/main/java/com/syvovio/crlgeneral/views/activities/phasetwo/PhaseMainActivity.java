/*
 * Shows a device detail screen with a vertical list of two fixed cards, basic info and network,
 * each opened by tapping its row or its button. Both paths reach one item click listener, which
 * picks an integer type and starts DeviceInfoShowActivity with it. ButterKnife fills the view
 * fields in onCreate, and onDestroy releases them. The header's right button opens
 * ConfigureActivity.
 */
package com.syvovio.crlgeneral.views.activities.phasetwo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.MainPageItemBean;
import com.syvovio.crlgeneral.interfaces.MainPageItemChildCallBack;
import com.syvovio.crlgeneral.utils.IntentUtils;
import com.syvovio.crlgeneral.views.activities.ConfigureActivity;
import com.syvovio.crlgeneral.views.base.BaseActivity;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adaptersphasse.MainPageItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhaseMainActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.hole_back)
    LinearLayout holeBack;
    @BindView(R.id.device_img)
    ImageView deviceImg;
    @BindView(R.id.item_list)
    RecyclerView itemList;

    private Unbinder unbinder;
    private MainPageItemAdapter mainPageItemAdapter;
    /**
     * The adapter is built on this same list, and the click listener reads a row's bean from it by
     * position, so row positions always match list indices.
     */
    private List<MainPageItemBean> mainPageItemBeanList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phase_main_two);
        // Binding must follow setContentView because the generated binding looks views up in the
        // window's decor view. The title and icon writes below need the bound fields.
        unbinder = ButterKnife.bind(this);
        middleTitle.setText("Device detail");
        rightBtn.setImageResource(R.drawable.background_btn_setting);
        initData();
    }

    /**
     * Builds the two cards in display order, basic info at index 0 and network at index 1. The
     * click listener relies on that order.
     */
    private void initData(){
        MainPageItemBean basicInfoItemBean = new MainPageItemBean();
        basicInfoItemBean.setBtnName("Detail");
        basicInfoItemBean.setItemName("Basic Info");
        basicInfoItemBean.setItemPic(R.mipmap.basic_info_icon);
        basicInfoItemBean.setPropertyOneName("Hardware Version");
        basicInfoItemBean.setPropertyOneValue("1.0.25");
        basicInfoItemBean.setPropertyTwoName("Software Version");
        basicInfoItemBean.setPropertyTwoValue("1.3.21");
        mainPageItemBeanList.add(basicInfoItemBean);
        MainPageItemBean networkItemBean = new MainPageItemBean();
        networkItemBean.setBtnName("Detail");
        networkItemBean.setItemName("Network");
        networkItemBean.setItemPic(R.mipmap.network_state_icon);
        networkItemBean.setPropertyOneName("Network type");
        networkItemBean.setPropertyTwoName("State");
        networkItemBean.setPropertyOneValue("WiFi");
        networkItemBean.setPropertyTwoValue("Connected");
        networkItemBean.setPropertyOneValueColor(R.color.color_18A830);
        networkItemBean.setPropertyTwoValueColor(R.color.color_18A830);
        mainPageItemBeanList.add(networkItemBean);

        // The adapter, decoration and listeners are set up only on the first call, but the two
        // items above are added on every call.
        if (mainPageItemAdapter == null){
            mainPageItemAdapter = new MainPageItemAdapter(R.layout.adapter_phase_main_item, mainPageItemBeanList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            itemList.addItemDecoration(new SpaceItemDecoration(5));
            itemList.setLayoutManager(manager);
            itemList.setAdapter(mainPageItemAdapter);
            mainPageItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Type 0 stands for the basic info card. Any other row maps its first property
                    // value to a type.
                    int type = 0;
                    if (position == 0){
                        type = 0;
                        IntentUtils.getInstance().toNextActivity(PhaseMainActivity.this, DeviceInfoShowActivity.class, false, type);
                    }else {
                        String netWorkType = mainPageItemBeanList.get(position).getPropertyOneValue();
                        // unknown network types fall back to the item position
                        type = position;
                        // Example: the network card holds WiFi, so a tap on position 1 gives type
                        // 2. With 4G it would give 1, and any other value keeps 1 from the
                        // position.
                        if (TextUtils.equals(netWorkType, "4G")){
                            type = 1;
                        }else if (TextUtils.equals(netWorkType, "WiFi")){
                            type = 2;
                        }
                        IntentUtils.getInstance().toNextActivity(PhaseMainActivity.this, DeviceInfoShowActivity.class, false, type);

                    }
                }
            });
            // The child button opens the same detail as a click on its row.
            mainPageItemAdapter.setMainPageItemChildCallBack(new MainPageItemChildCallBack() {
                @Override
                public void toDetail(int position) {
                    // Reuses the row listener. itemList is passed as the view argument, which that
                    // listener never reads.
                    mainPageItemAdapter.getOnItemClickListener().onItemClick(mainPageItemAdapter, itemList, position);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate stopped before binding. After unbind the view fields are cleared,
        // so nothing here may touch them afterwards.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Both buttons share this handler, which picks the action by view ID. Clicks arrive through
     * the debouncing listeners set by the generated binding.
     */
    @OnClick({R.id.back_btn, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn://返回键
                finish();
                break;
            case R.id.right_btn://打开配网界面
                IntentUtils.getInstance().toNextActivity(this, ConfigureActivity.class, false);
                break;
        }
    }
}
