/*
 * Runtime-retained marker for methods, types and constructors with a cancellable flag that is
 * false unless set.
 */
package com.aspose.nodejs.barcode.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface Cancellable {
    boolean cancellable() default false;
}
