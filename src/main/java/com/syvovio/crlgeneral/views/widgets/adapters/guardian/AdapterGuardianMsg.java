/*
 * Shows a chat-style message history, one row per MessageBean, holding both a sent and a received
 * text view. Message type picks which view is shown, and the source type picks a bus label for the
 * first line. For example, type 0 with source 2 and content "abc" shows "To I2C:\nabc" in
 * send_msg.
 */
package com.syvovio.crlgeneral.views.widgets.adapters.guardian;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvovio.crlgeneral.R;
import com.syvovio.crlgeneral.beans.guardian.MessageBean;

import java.util.List;

public class AdapterGuardianMsg extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public AdapterGuardianMsg(int layoutId, @Nullable List<MessageBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean messageBean) {
        // Type 0 means sent; any other value is treated as received.
        if(messageBean.getMessageType() == 0) {
            holder.setVisible(R.id.received_msg, false);
            holder.setVisible(R.id.send_msg, true);
            // Source types 0 to 3 map to RS485, RS232, I2C and UART. Any other value leaves the
            // prefix empty, so the text starts with a bare newline.
            String from = "";
            if(messageBean.getMessageFromType() == 0) {
                from = "To RS485:";
            } else if(messageBean.getMessageFromType() == 1){
                from = "To RS232:";
            } else if(messageBean.getMessageFromType() == 2){
                from = "To I2C:";
            } else if(messageBean.getMessageFromType() == 3){
                from = "To UART:";
            }
            holder.setText(R.id.send_msg, from + "\n" + messageBean.getMessageContent());
        } else {
            String from = "";
            if(messageBean.getMessageFromType() == 0) {
                from = "From RS485:";
            } else if(messageBean.getMessageFromType() == 1){
                from = "From RS232:";
            } else if(messageBean.getMessageFromType() == 2){
                from = "From I2C:";
            } else if(messageBean.getMessageFromType() == 3){
                from = "From UART:";
            }
            // Each branch sets both views' visibility, so a reused row never shows a stale bubble
            // from its previous item.
            holder.setVisible(R.id.send_msg, false);
            holder.setVisible(R.id.received_msg, true);
            holder.setText(R.id.received_msg, from + "\n" + messageBean.getMessageContent());
        }
    }
}
