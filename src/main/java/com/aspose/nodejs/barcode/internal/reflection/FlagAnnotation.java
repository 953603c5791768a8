/*
 * Annotation kept at run time that carries one boolean option, enabled, which defaults to false.
 */
package com.aspose.nodejs.barcode.internal.reflection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FlagAnnotation {
    boolean enabled() default false;
}
