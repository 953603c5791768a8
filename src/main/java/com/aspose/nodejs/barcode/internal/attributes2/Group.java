package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member whose items serialize as a group of elements.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Group {
}
