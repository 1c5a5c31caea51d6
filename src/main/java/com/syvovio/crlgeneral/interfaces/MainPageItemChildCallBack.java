package com.syvovio.crlgeneral.interfaces;

/**
 * 首页listitem子view回调接口
 */
public interface MainPageItemChildCallBack {

    /**
     * 跳转详情
     *
     * @param position 列表item
     */
    void toDetail(int position);
}
