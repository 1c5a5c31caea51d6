/*
 * Binds MainPageItemBean cards, each with a title, an image, two name/value property pairs and a
 * detail button. Each property value gets its own color resource, or a default when the bean holds
 * -1. A tap on the detail button reports the card's position through a MainPageItemChildCallBack,
 * which the owner sets with setMainPageItemChildCallBack. Until one is set, taps do nothing.
 */
package com.syvovio.crlgeneral.views.widgets.adaptersphasse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.phase.MainPageItemBean;
import com.syvovio.crlgeneral.interfaces.MainPageItemChildCallBack;

import java.util.List;

public class MainPageItemAdapter extends BaseQuickAdapter<MainPageItemBean, BaseViewHolder> {

    /**
     * The listener reads this field when a tap happens, not when the row is bound. A callback set
     * after rows are already shown still receives their clicks.
     */
    private MainPageItemChildCallBack mainPageItemChildCallBack;
    public MainPageItemAdapter(int layoutResId, @Nullable List<MainPageItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainPageItemBean mainPageItemBean) {
        holder.setText(R.id.itemName, mainPageItemBean.getItemName());
        ((ImageView)holder.getView(R.id.showItemImage)).setImageResource(mainPageItemBean.getItemPic());
        holder.setText(R.id.propertyOneName, mainPageItemBean.getPropertyOneName());
        holder.setText(R.id.propertyOneValue, mainPageItemBean.getPropertyOneValue());
        holder.setText(R.id.propertyTwoName, mainPageItemBean.getPropertyTwoName());
        holder.setText(R.id.propertyTwoValue, mainPageItemBean.getPropertyTwoValue());
        holder.setText(R.id.showDetail, mainPageItemBean.getBtnName());

        // This is the same showDetail view whose text was just set to the bean's button label, and
        // it also takes the click listener below.
        TextView textView = holder.getView(R.id.showDetail);
        // Each property color is a color resource id. The value -1 gives that value text the
        // layout's color, color_333333.
        if (mainPageItemBean.getPropertyOneValueColor() != -1){
            holder.setTextColor(R.id.propertyOneValue, ContextCompat.getColor(getContext(), mainPageItemBean.getPropertyOneValueColor()));
        } else {
            holder.setTextColor(R.id.propertyOneValue, ContextCompat.getColor(getContext(), R.color.color_333333));
        }

        if (mainPageItemBean.getPropertyTwoValueColor() != -1){
            holder.setTextColor(R.id.propertyTwoValue, ContextCompat.getColor(getContext(), mainPageItemBean.getPropertyTwoValueColor()));
        } else {
            holder.setTextColor(R.id.propertyTwoValue, ContextCompat.getColor(getContext(), R.color.color_333333));
        }

        // Each bind sets a new listener that replaces the old one, so a recycled view always
        // reports the item it now shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainPageItemChildCallBack != null){
                    // The position is looked up from the bean's place in the adapter data at click
                    // time. It stays correct if rows above were added or removed after this row
                    // was bound.
                    mainPageItemChildCallBack.toDetail(getItemPosition(mainPageItemBean));
                }
            }
        });
    }

    public MainPageItemChildCallBack getMainPageItemChildCallBack() {
        return mainPageItemChildCallBack;
    }

    public void setMainPageItemChildCallBack(MainPageItemChildCallBack mainPageItemChildCallBack) {
        this.mainPageItemChildCallBack = mainPageItemChildCallBack;
    }
}
