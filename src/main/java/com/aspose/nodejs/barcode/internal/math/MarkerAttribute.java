package com.aspose.nodejs.barcode.internal.math;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member; FieldInfo reports whether a field carries it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MarkerAttribute {
}
