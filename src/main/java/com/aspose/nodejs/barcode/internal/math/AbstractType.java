package com.aspose.nodejs.barcode.internal.math;

/**
 * Base of the delegate and dispatcher types, holding what Delegate holds of the last call. A subtype names the type it stands for by
 * overriding getTypeName; the base names none.
 */
public abstract class AbstractType extends Delegate {

    public String getTypeName() {
        return null;
    }
}
