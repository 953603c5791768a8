/*
 * Links an identity to a test of whether a name belongs to it.
 */
package com.aspose.nodejs.barcode.internal.security2;

public interface Membership {
    Identity getIdentity();

    boolean contains(String name);
}
