/*
 * Receives query results as a list of QuerResultBaseBean entries.
 */
package com.syvovio.crlgeneral.utils.interfaces;

import com.syvovio.crlgeneral.beans.QuerResultBaseBean;

import java.util.List;

public interface DataBaseCallBack {
    void queryCallBack(List<QuerResultBaseBean> list);
}
