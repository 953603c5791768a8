/*
 * Runtime-retained annotation for methods, types and constructors with a single threadsafe flag
 * that defaults to false.
 */
package com.aspose.nodejs.barcode.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface Threadsafe {
    boolean threadsafe() default false;
}
