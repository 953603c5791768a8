/*
 * Runtime-retained annotation for types, methods, fields, parameters and constructors holding a
 * required flag, one value per primitive type, a string and a class.
 */
package com.aspose.nodejs.barcode.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface ValueSpec {
    // Every element has a default, so any subset may be given.
    boolean required() default false;

    byte octet() default 0;

    // Defaults to the null character.
    char letter() default '\0';

    double ratio() default 0.0d;

    short shortValue() default 0;

    int count() default 0;

    long bigValue() default 0L;

    float scale() default 0.0f;

    String label() default "";

    Class kind() default Object.class;
}
