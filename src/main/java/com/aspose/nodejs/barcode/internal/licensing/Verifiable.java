/*
 * Single-method contract for objects that report through isValid whether they are valid.
 */
package com.aspose.nodejs.barcode.internal.licensing;

public interface Verifiable
{

    boolean isValid();
}
