/*
 * Declares a runtime-retained marker annotation for method parameters; it carries no values of its
 * own.
 */
package com.aspose.nodejs.barcode.internal.interop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Pinned
{
}
