/*
 * Marker annotation for types with no members, retained so reflection can detect it.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SkipMarker {

}
