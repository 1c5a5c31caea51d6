/*
 * Reports the full file name on success, or message and exception text.
 */
package com.syvovio.crlgeneral.utils.interfaces;

public interface GenerateFileCallBack {
    void generateFileSuccess(String fileFullName);
    void generateFileFail(String msg,String exceptionMsg);
}
