package com.aspose.nodejs.barcode.internal.runtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Threading options of a member: an order and a mode.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadAttribute {
    int order();

    int mode();
}
