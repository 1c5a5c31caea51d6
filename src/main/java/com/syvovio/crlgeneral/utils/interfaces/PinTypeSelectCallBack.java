/*
 * Returns the selected pin type as a string.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface PinTypeSelectCallBack {
   void getSelectType(String pinType);
}
