package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that serializes as the root of a document.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigInfo {
}
