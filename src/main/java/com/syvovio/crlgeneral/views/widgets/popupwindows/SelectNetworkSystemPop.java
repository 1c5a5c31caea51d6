/*
 * Shows a popup list of network systems and passes the tapped NetSystemBean to a
 * NetworkSystemSelecteCallBack. onCreateContentView finds the RecyclerView, then initBaseValues
 * fills the bean list with entries that depend on Constant.currentUseDevice. It then hands off to
 * initListInfos, which builds the adapter on its first call and afterwards only resets the
 * adapter's data. The adapter is created over the same list object that initBaseValues fills.
 */
package com.syvovio.crlgeneral.views.widgets.popupwindows;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.NetSystemBean;
import com.syvovio.crlgeneral.utils.Constant;
import com.syvovio.crlgeneral.views.widgets.RxSpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterSelectNetworkSys;
import com.syvovio.crlgeneral.views.widgets.interfaces.NetworkSystemSelecteCallBack;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectNetworkSystemPop extends BasePopupWindow {

    private RecyclerView netSystemList;
    private NetworkSystemSelecteCallBack networkSystemSelecteCallBack;
    private List<NetSystemBean> netSystemBeanList;
    private AdapterSelectNetworkSys adapterSelectNetworkSys;
    public SelectNetworkSystemPop(Context context) {
        super(context);
        // The list starts empty, and initBaseValues appends the entries.
        netSystemBeanList = new ArrayList<>();
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_select_system_type);
        netSystemList = contentView.findViewById(R.id.operators);
        initBaseValues();
        return contentView;
    }

    private void initBaseValues(){
        // Guards the adds below against a list that has not been created yet.
        if (netSystemBeanList == null){
            netSystemBeanList = new ArrayList<>();
        }

        // GSM with value 1 and LTE_NB with value 3 are added for every device.
        NetSystemBean netSystemBean = new NetSystemBean();
        netSystemBean.setSystemName("GSM");
        netSystemBean.setSystemValue(1);
        netSystemBeanList.add(netSystemBean);

        NetSystemBean netSystemBeanB = new NetSystemBean();
        netSystemBeanB.setSystemName("LTE_NB");
        netSystemBeanB.setSystemValue(3);
        netSystemBeanList.add(netSystemBeanB);
        // For device values 4, 5, 11 or 12, the list becomes GSM 1, LTE_NB 3, LTE 5, WCDMA 6. For
        // any other value it is GSM 1, LTE_NB 3, LTE_M 2. The number set on each bean reaches the
        // callback along with its name.
        if (Constant.currentUseDevice == 4 || Constant.currentUseDevice == 5 || Constant.currentUseDevice == 11 || Constant.currentUseDevice == 12){
            NetSystemBean netSystemBean5 = new NetSystemBean();
            netSystemBean5.setSystemName("LTE");
            netSystemBean5.setSystemValue(5);
            netSystemBeanList.add(netSystemBean5);

            NetSystemBean netSystemBean6 = new NetSystemBean();
            netSystemBean6.setSystemName("WCDMA");
            netSystemBean6.setSystemValue(6);
            netSystemBeanList.add(netSystemBean6);

        }else {
            NetSystemBean netSystemBeanM = new NetSystemBean();
            netSystemBeanM.setSystemName("LTE_M");
            netSystemBeanM.setSystemValue(2);
            netSystemBeanList.add(netSystemBeanM);
        }
        // This runs only after the entries are added, so a newly built adapter starts with every
        // entry.
        initListInfos();
    }

    private void initListInfos(){
        // The first call builds the adapter, sets a vertical layout and spacing, and registers the
        // click handler. Later calls only hand the list to the existing adapter through
        // setNewInstance.
        if (adapterSelectNetworkSys == null){
            adapterSelectNetworkSys = new AdapterSelectNetworkSys(R.layout.adapter_operators_item, netSystemBeanList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            netSystemList.setLayoutManager(layoutManager);
            netSystemList.addItemDecoration(new RxSpaceItemDecoration(0,5,0,0));
            netSystemList.setAdapter(adapterSelectNetworkSys);

            adapterSelectNetworkSys.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (networkSystemSelecteCallBack != null){
                        // The bean is read from the adapter's current data at the tapped position,
                        // so it matches what the row shows. No dismiss follows, so the popup stays
                        // shown after a pick.
                        List<NetSystemBean> data = (List<NetSystemBean>) adapter.getData();
                        networkSystemSelecteCallBack.systemSelected(data.get(position));
                    }

                }
            });
        }else {
            adapterSelectNetworkSys.setNewInstance(netSystemBeanList);
        }

    }

    public void setSelectedSystemInfo(NetSystemBean netSystemBean){

    }

    public NetworkSystemSelecteCallBack getNetworkSystemSelecteCallBack() {
        return networkSystemSelecteCallBack;
    }

    /**
     * The click handler reads this field on each tap, so it can be set at any time.
     */
    public void setNetworkSystemSelecteCallBack(NetworkSystemSelecteCallBack networkSystemSelecteCallBack) {
        this.networkSystemSelecteCallBack = networkSystemSelecteCallBack;
    }
}
