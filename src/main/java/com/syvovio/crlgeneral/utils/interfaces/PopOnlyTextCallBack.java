/*
 * Returns the selected item's text string to the implementer.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface PopOnlyTextCallBack {
    void itemSelect(String s);
}
