/*
 * Gives package code a shallow, field-by-field copy through Object.clone.
 */
package com.aspose.nodejs.barcode.internal.state;

public class Snapshot implements Cloneable {
    final Snapshot copy() throws CloneNotSupportedException {
        return (Snapshot) super.clone();
    }
}
