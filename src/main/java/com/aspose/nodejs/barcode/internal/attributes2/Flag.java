package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member as flagged for XML serialization.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Flag {
}
