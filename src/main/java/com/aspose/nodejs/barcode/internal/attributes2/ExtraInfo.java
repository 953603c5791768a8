package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member whose type is included among the known types.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ExtraInfo {
}
