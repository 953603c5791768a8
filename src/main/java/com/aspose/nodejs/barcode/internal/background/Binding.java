package com.aspose.nodejs.barcode.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Represents binding settings.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface Binding {
    /**
     * Gets the name.
     */
    String name() default "";

    /**
     * Gets the source binding type.
     */
    Class source() default Object.class;

    /**
     * Gets the target binding type.
     */
    Class target() default Object.class;

}
