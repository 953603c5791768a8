/*
 * Runtime-retained annotation for methods, types and constructors that carries one text string,
 * empty unless supplied.
 */
package com.aspose.nodejs.barcode.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface Description2 {

    String text() default "";
}
