/*
 * Receives the NetSystemBean picked in SelectNetworkSystemPop's list.
 */
package com.syvovio.crlgeneral.views.widgets.interfaces;

import com.syvovio.crlgeneral.beans.phase.NetSystemBean;

public interface NetworkSystemSelecteCallBack {

    void systemSelected(NetSystemBean netSystemBean);
}
