package com.aspose.nodejs.barcode.internal.math;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// <summary>
// Marks types, constructors and methods for internal use.
// </summary>
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface Internal {
    // This defaults to false, so a bare @Internal reports not enabled. Runtime retention makes the
    // annotation visible to reflection.
    boolean enabled() default false;
}
