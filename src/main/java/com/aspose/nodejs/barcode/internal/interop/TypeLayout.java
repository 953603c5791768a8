/*
 * Runtime-retained annotation for types carrying four required int values, first through fourth;
 * none has a default, so every use must set all four.
 */
package com.aspose.nodejs.barcode.internal.interop;

import com.aspose.nodejs.barcode.internal.system.Metadata;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Metadata(maxLength = 12, enabled = false)
public @interface TypeLayout {
    int first();

    int second();

    int third();

    int fourth();
}
