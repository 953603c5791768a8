/*
 * Wraps one RuntimeMetadata reference, null included, that is set in the constructor and never
 * reassigned.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.metadata.RuntimeMetadata;

public class ElementHolder {
    private RuntimeMetadata element;

    public ElementHolder(RuntimeMetadata element) {
        this.element = element;
    }

    public RuntimeMetadata getElement() {
        return this.element;
    }
}
