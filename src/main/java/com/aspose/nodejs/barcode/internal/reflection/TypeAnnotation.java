/*
 * Marker annotation with no elements, applicable only to types and kept at run time for reflective
 * lookup.
 */
package com.aspose.nodejs.barcode.internal.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TypeAnnotation {
}
