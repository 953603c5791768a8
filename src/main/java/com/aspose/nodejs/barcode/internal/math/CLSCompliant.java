package com.aspose.nodejs.barcode.internal.math;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tells whether a member keeps to the common language rules; false marks one that takes or
 * gives unsigned values.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CLSCompliant {
    boolean value();
}
