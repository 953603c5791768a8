/*
 * Marker annotation with no elements for type declarations, kept at runtime so reflection can find
 * it.
 */
package com.aspose.nodejs.barcode.internal.math;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeAnnotation
{
}
