package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Label text attached to a method, field or parameter.
 */
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
	// Kept at runtime so reflection can read it. NodeState keeps only the last Label found.
	String value() default "";
}
