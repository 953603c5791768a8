package com.aspose.nodejs.barcode.internal.math;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the field that a collection hands out as its synchronization root.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SyncRootMarker {
}
