package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member whose value serializes as the text of its element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LayoutInfo {
}
