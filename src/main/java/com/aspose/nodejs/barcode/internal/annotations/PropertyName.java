/*
 * Declares a runtime-visible annotation for methods that carries a single property name string,
 * empty by default.
 */
package com.aspose.nodejs.barcode.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PropertyName
{
	/** 
	 The name of the property.
	 
	*/
	String value() default "";
}
