/*
 * MIME type strings for sharing; with SOURCE retention the annotation only marks parameters for
 * compile-time checks and is not kept at runtime.
 */
package com.syvovio.crlgeneral.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String IMAGE = "image/*";
    String VIDEO = "video/*";
    String AUDIO = "audio/*";
    String TEXT = "text/plain";
    String FILE = "*/*";
}
