/*
 * Shows a popup that lists a fixed set of cellular operators, each with an access point name and,
 * for some, login details, and lets the user pick one. onCreateContentView inflates the layout and
 * finds the RecyclerView, then initData builds the operator list and hands it to initOrShowList,
 * which binds it to the RecyclerView. Tapping a row passes that row's OperatorBean to the
 * registered OperatorSelectCallBack, if there is one. The popup does not mark the row as selected
 * or close itself, so the caller decides what happens next. The click listener reads the callback
 * field at tap time, so the callback can be set at any point before a tap.
 */
package com.syvovio.crlgeneral.views.widgets.popupwindows;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.OperatorBean;
import com.syvovio.crlgeneral.utils.interfaces.OperatorSelectCallBack;
import com.syvovio.crlgeneral.views.widgets.RxSpaceItemDecoration;
import com.syvovio.crlgeneral.views.widgets.adapters.AdapterOperator;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectOperatorsPop extends BasePopupWindow {

    /**
     * Found in onCreateContentView; it must be assigned before initData runs, because
     * initOrShowList configures it directly.
     */
    private RecyclerView operatorList;
    /**
     * Rebuilt from scratch on every initData call; the order of the adds is the order of the rows
     * on screen.
     */
    private List<OperatorBean> operatorBeanList;
    /**
     * Stays null until the first initOrShowList call; being non-null is what sends later calls to
     * the refresh branch.
     */
    private AdapterOperator adapterOperator;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OperatorSelectCallBack operatorSelectCallBack;

    public SelectOperatorsPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        // The inflated root is both searched for the list and returned as the popup's content.
        View inflate = createPopupById(R.layout.pop_select_operator);

        operatorList = inflate.findViewById(R.id.operators);
        // Called after operatorList is assigned, because initData ends by binding the adapter to
        // it.
        initData();
        return inflate;
    }

    private void initData() {

        // A new list replaces any previous one, so repeated calls do not append duplicates.
        operatorBeanList = new ArrayList<>();

        // Most entries follow this pattern: needSetUserName is false and only an operator name and
        // access point name are set, with no login fields.
        OperatorBean bean = new OperatorBean();
        bean.setNeedSetUserName(false);
        bean.setOperatorName("Arm");
        bean.setVPNName("pelion");
        bean.setSelected(false);
        operatorBeanList.add(bean);

        // This entry sets needSetUserName to true and supplies both a user name and a password.
        OperatorBean bean1 = new OperatorBean();
        bean1.setOperatorName("soracom.io");
        bean1.setVPNName("soracom.io");
        bean1.setUserName("sora");
        bean1.setPassword("sora");
        bean1.setNeedSetUserName(true);
        bean1.setSelected(false);
        operatorBeanList.add(bean1);

        OperatorBean bean2 = new OperatorBean();
        bean2.setNeedSetUserName(false);
        bean2.setOperatorName("Mesh");
        bean2.setVPNName("mesh.com.attz");
        bean2.setSelected(false);
        operatorBeanList.add(bean2);

        OperatorBean bean3 = new OperatorBean();
        bean3.setNeedSetUserName(false);
        bean3.setOperatorName("Mint");
        bean3.setVPNName("wholesale");
        bean3.setSelected(false);
        operatorBeanList.add(bean3);

        OperatorBean bean4 = new OperatorBean();
        bean4.setNeedSetUserName(false);
        bean4.setOperatorName("PodIoT");
        bean4.setVPNName("data641003");
        bean4.setSelected(false);
        operatorBeanList.add(bean4);

        OperatorBean bean5 = new OperatorBean();
        bean5.setNeedSetUserName(false);
        bean5.setOperatorName("PodIoTVZ");
        bean5.setVPNName("PODSYSTE.VZWENTP");
        bean5.setSelected(false);
        operatorBeanList.add(bean5);

        OperatorBean bean6 = new OperatorBean();
        bean6.setNeedSetUserName(false);
        bean6.setOperatorName("T-Mobile");
        bean6.setVPNName("fast.t-mobile.com");
        bean6.setSelected(false);
        operatorBeanList.add(bean6);

        OperatorBean bean7 = new OperatorBean();
        bean7.setNeedSetUserName(false);
        bean7.setOperatorName("AT&T");
        bean7.setVPNName("NXTGENPHONE");
        bean7.setSelected(false);
        operatorBeanList.add(bean7);

        OperatorBean bean8 = new OperatorBean();
        bean8.setNeedSetUserName(false);
        bean8.setOperatorName("Sprint");
        bean8.setVPNName("Sprint");
        bean8.setSelected(false);
        operatorBeanList.add(bean8);

        OperatorBean bean9 = new OperatorBean();
        bean9.setNeedSetUserName(false);
        bean9.setOperatorName("Ulta");
        bean9.setVPNName("wholesale");
        bean9.setSelected(false);
        operatorBeanList.add(bean9);

        OperatorBean bean10 = new OperatorBean();
        bean10.setNeedSetUserName(false);
        bean10.setOperatorName("iTalkBB");
        bean10.setVPNName("wholesale");
        bean10.setSelected(false);
        operatorBeanList.add(bean10);

        OperatorBean bean11 = new OperatorBean();
        bean11.setNeedSetUserName(false);
        bean11.setOperatorName("Metro");
        bean11.setVPNName("fast.metropcs.com");
        bean11.setSelected(false);
        operatorBeanList.add(bean11);

        OperatorBean bean12 = new OperatorBean();
        bean12.setNeedSetUserName(false);
        bean12.setOperatorName("Google Fi");
        bean12.setVPNName("h2g2");
        bean12.setSelected(false);
        operatorBeanList.add(bean12);

        OperatorBean bean13 = new OperatorBean();
        bean13.setNeedSetUserName(false);
        bean13.setOperatorName("Consumer Cellular");
        bean13.setVPNName("ccdata");
        bean13.setSelected(false);
        operatorBeanList.add(bean13);

        // This entry also sets needSetUserName to true, but it supplies only a user name, so its
        // password keeps whatever default OperatorBean gives it.
        OperatorBean bean14 = new OperatorBean();
        bean14.setNeedSetUserName(true);
        bean14.setOperatorName("Boost Mobile");
        bean14.setVPNName("Boost_Mobile");
        bean14.setUserName("Boost_Mobile");
        bean14.setNeedSetUserName(true);
        bean14.setSelected(false);
        operatorBeanList.add(bean14);

        OperatorBean bean15 = new OperatorBean();
        bean15.setNeedSetUserName(false);
        bean15.setOperatorName("Cricket");
        bean15.setVPNName("ndo");
        bean15.setSelected(false);
        operatorBeanList.add(bean15);

        OperatorBean bean16 = new OperatorBean();
        bean16.setNeedSetUserName(false);
        bean16.setOperatorName("1nce.com");
        bean16.setVPNName("iot.1nce.net");
        bean16.setSelected(false);
        operatorBeanList.add(bean16);

        OperatorBean bean17 = new OperatorBean();
        bean17.setNeedSetUserName(false);
        bean17.setOperatorName("Republic Wireless");
        bean17.setVPNName("wholesal");
        bean17.setSelected(false);
        operatorBeanList.add(bean17);

        OperatorBean bean18 = new OperatorBean();
        bean18.setNeedSetUserName(false);
        bean18.setOperatorName("US Mobile");
        bean18.setVPNName("pwg");
        bean18.setSelected(false);
        operatorBeanList.add(bean18);

        OperatorBean bean19 = new OperatorBean();
        bean19.setNeedSetUserName(false);
        bean19.setOperatorName("Twigby");
        bean19.setVPNName("n.si.ispsn");
        bean19.setSelected(false);
        operatorBeanList.add(bean19);

        OperatorBean bean20 = new OperatorBean();
        bean20.setNeedSetUserName(false);
        bean20.setOperatorName("Simple Mobile");
        bean20.setVPNName("simple");
        bean20.setSelected(false);
        operatorBeanList.add(bean20);

        OperatorBean bean21 = new OperatorBean();
        bean21.setNeedSetUserName(false);
        bean21.setOperatorName("TING Mobile");
        bean21.setVPNName("wireless.dish.com");
        bean21.setSelected(false);
        operatorBeanList.add(bean21);

        // Binding happens only after all 22 entries are added, so the adapter gets the complete
        // list in one step.
        initOrShowList();
    }

    private void initOrShowList() {
        // The first call builds the adapter, layout manager, decoration and click listener once.
        // Later calls only swap the data, which avoids stacking another item decoration on each
        // call.
        if (adapterOperator == null) {
            adapterOperator = new AdapterOperator(R.layout.adapter_operators_item, operatorBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Lays the rows out in a single vertical column.
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            operatorList.setLayoutManager(linearLayoutManager);
            operatorList.addItemDecoration(new RxSpaceItemDecoration(0, 3, 0, 0));
            operatorList.setAdapter(adapterOperator);
            // The same listener serves every row; the position decides which bean is reported.
            adapterOperator.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (operatorSelectCallBack != null) {
                        // Reads from the adapter's current data rather than operatorBeanList, so
                        // the position still matches after the refresh branch has replaced the
                        // list. For example, position 2 reports the third entry in whatever list
                        // is currently bound.
                        List<?> data = adapter.getData();
                        operatorSelectCallBack.operatorSelected((OperatorBean) data.get(position));
                    }
                }
            });
        } else {
            // Replaces the adapter's list with the freshly built one, so the rows on screen match
            // the new operatorBeanList.
            adapterOperator.setNewInstance(operatorBeanList);
        }
    }


    public void showCurrentSelectedData(String data) {
    }

    /**
     * Returns null if no callback has been set.
     */
    public OperatorSelectCallBack getOperatorSelectCallBack() {
        return operatorSelectCallBack;
    }

    /**
     * 设置回调
     *
     * @param operatorSelectCallBack
     */
    public void setOperatorSelectCallBack(OperatorSelectCallBack operatorSelectCallBack) {
        // Passing null turns off tap reporting without removing the click listener.
        this.operatorSelectCallBack = operatorSelectCallBack;
    }
}
