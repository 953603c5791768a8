package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that XML serialization skips.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Marker {
}
