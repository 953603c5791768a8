package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the XML type that a member serializes as.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StyleInfo {
    String name() default "";
}
