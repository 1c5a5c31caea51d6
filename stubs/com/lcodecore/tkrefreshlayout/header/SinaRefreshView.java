// Stand-in for TwinklingRefreshLayout's SinaRefreshView: a header TextView showing the state texts.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends TextView implements IHeaderView {

    /**
     * The default texts here are English, and the header is only a centred TextView. The library's
     * SinaRefreshView defaults to Chinese texts and also shows an arrow and a progress spinner.
     */
    private String pullDownStr = "Pull down to refresh";
    private String releaseRefreshStr = "Release to refresh";
    private String refreshingStr = "Refreshing";

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setPullDownStr(String pullDownStr) {
        this.pullDownStr = pullDownStr;
    }

    public void setReleaseRefreshStr(String releaseRefreshStr) {
        this.releaseRefreshStr = releaseRefreshStr;
    }

    public void setRefreshingStr(String refreshingStr) {
        this.refreshingStr = refreshingStr;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(boolean releaseToRefresh) {
        setText(releaseToRefresh ? releaseRefreshStr : pullDownStr);
    }

    @Override
    public void onRefreshing() {
        setText(refreshingStr);
    }
}
