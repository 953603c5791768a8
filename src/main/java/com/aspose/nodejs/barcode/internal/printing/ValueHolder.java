package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.background.CancelArgs;

/**
 * Cancellable arguments holding an integer value.
 *
 *
 */
public class ValueHolder extends CancelArgs {

    int value;

    public ValueHolder() {
    }

    /**
     * Package-private, so only this package can preset the value; otherwise value starts at 0.
     */
    ValueHolder(int x) {
        this();
        this.value = x;
    }

    /**
     * Gets the held value.
     *
     */
    public int getValue() {
        return value;
    }

}
