/*
 * Delivers one list of Baidu map SearchResult objects to the implementer.
 */
package com.syvovio.crlgeneral.utils.interfaces;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public interface BleSearchCallBack {
    void searchResult(List<SearchResult> list);
}
