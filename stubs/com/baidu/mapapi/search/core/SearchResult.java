// Stand-in for the Baidu map SDK's SearchResult: named only as a type by BleSearchCallBack.
package com.baidu.mapapi.search.core;

public class SearchResult {
}
