package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Maps a member to an XML attribute: its name and its XML data type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FooterInfo {
    String name() default "";

    String dataType() default "";
}
