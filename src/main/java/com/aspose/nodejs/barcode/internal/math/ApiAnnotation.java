package com.aspose.nodejs.barcode.internal.math;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type or member as part of the ported runtime's API surface; TypeBase.isAnnotated looks
 * it up at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiAnnotation {
}
