package com.aspose.nodejs.barcode.internal.attributes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Maps a member to an XML element: the element name, or the name of an element holding the
 * given type.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Attribute {
    String name() default "";

    String elementName() default "";

    Class<?> type() default Object.class;
}
