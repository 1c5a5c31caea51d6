/*
 * Builds a page that lists two fixed entries in a vertical RecyclerView. onCreateView inflates the
 * layout and binds the image and list through ButterKnife. It then calls initData, which fills the
 * shared bean list and, for a list without an adapter, attaches the adapter, layout manager,
 * spacing and listeners. The bean list outlives the view, so each new view reuses it after it is
 * cleared. onDestroyView releases the bindings, after which deviceImg and itemList are null.
 */
package com.syvovio.crlgeneral.views.fragments.phasetwo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.MainPageItemBean;
import com.syvovio.crlgeneral.interfaces.MainPageItemChildCallBack;
import com.syvovio.crlgeneral.views.fragments.BaseFragment;
import com.syvovio.crlgeneral.views.widgets.SpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adaptersphasse.MainPageItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhaseTwoMainFragment extends BaseFragment {

    @BindView(R.id.device_img)
    ImageView deviceImg;
    @BindView(R.id.item_list)
    RecyclerView itemList;

    private Unbinder unbinder;

    private MainPageItemAdapter mainPageItemAdapter;

    /**
     * Handed to the adapter by reference, so clearing and refilling it changes what the adapter
     * shows.
     */
    private List<MainPageItemBean> mainPageItemBeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout params from the XML are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_phase_two_layout, null);
        // Binding must come before initData, which reads itemList.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Refills mainPageItemBeanList with the two entries; the adapter and listeners are created for
     * a RecyclerView that has no adapter yet, a new view's included.
     */
    private void initData() {
        //添加数据源头
        mainPageItemBeanList.clear();
        // Both entries share the button label and the two property labels; only the item name and
        // the icon differ.
        MainPageItemBean basicInfoItemBean = new MainPageItemBean();
        basicInfoItemBean.setBtnName("Detail");
        basicInfoItemBean.setItemName("Basic Info");
        basicInfoItemBean.setItemPic(R.mipmap.basic_info_icon);
        basicInfoItemBean.setPropertyOneName("Hardware Version");
        basicInfoItemBean.setPropertyTwoName("Software Version");
        mainPageItemBeanList.add(basicInfoItemBean);
        MainPageItemBean networkItemBean = new MainPageItemBean();
        networkItemBean.setBtnName("Detail");
        networkItemBean.setItemName("Network");
        networkItemBean.setItemPic(R.mipmap.network_state_icon);
        networkItemBean.setPropertyOneName("Hardware Version");
        networkItemBean.setPropertyTwoName("Software Version");
        mainPageItemBeanList.add(networkItemBean);

        // The guard keeps the setup from running twice on one view; addItemDecoration stacks, so a
        // repeat would add the spacing again.
        if (itemList.getAdapter() == null) {
            mainPageItemAdapter = new MainPageItemAdapter(R.layout.adapter_phase_main_item, mainPageItemBeanList);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            itemList.addItemDecoration(new SpaceItemDecoration(5));
            itemList.setLayoutManager(linearLayoutManager);
            itemList.setAdapter(mainPageItemAdapter);
            // Both listeners have empty bodies, so taps on a row or on its detail action reach
            // them and stop there.
            mainPageItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //点击成员
                }
            });

            mainPageItemAdapter.setMainPageItemChildCallBack(new MainPageItemChildCallBack() {
                @Override
                public void toDetail(int position) {
                    //点击了子项目展开
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; a second call throws IllegalStateException from the binding
        // class, so it must run once per view.
        unbinder.unbind();
    }
}
