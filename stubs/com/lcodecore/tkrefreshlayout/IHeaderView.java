// Stand-in for TwinklingRefreshLayout's IHeaderView: the header that shows the pull/refresh state.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** Called while the content is pulled down; releaseToRefresh is true once past the header height. */
    void onPullingDown(boolean releaseToRefresh);

    void onRefreshing();
}
