/*
 * Contract for an identity that reports a type string, a name, and whether it has a name.
 */
package com.aspose.nodejs.barcode.internal.security2;

public interface Identity {
    String getType();

    boolean hasName();

    String getName();
}
