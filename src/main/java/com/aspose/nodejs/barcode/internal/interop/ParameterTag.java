/*
 * Marker annotation with no members, retained at runtime so reflection can find it on method
 * parameters.
 */
package com.aspose.nodejs.barcode.internal.interop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParameterTag {
}
