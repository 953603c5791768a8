/*
 * Runtime-retained annotation for methods only, carrying a single string value that defaults to an
 * empty string.
 */
package com.aspose.nodejs.barcode.internal.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodLabel {
    /**
     * Name of method label.
     */
    String value() default "";
}
