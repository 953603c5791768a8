package com.aspose.nodejs.barcode.internal.background;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks members as reentrant or non-reentrant. <b>Default</b> is non-reentrant( false).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface Reentrant {
    /**
     * False: Non-reentrant, True: Reentrant
     *
     * @return True for reentrant methods.
     */
    boolean enabled() default false;
}
