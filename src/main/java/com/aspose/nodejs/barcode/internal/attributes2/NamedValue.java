package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names an enumeration value for XML serialization; flagged marks one kept apart from the named 
 * ones.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedValue {
    String getName() default "";

    boolean isFlagged() default false;

    String getValue() default "";
}
