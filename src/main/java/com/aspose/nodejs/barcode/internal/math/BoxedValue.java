/*
 * Pairs any object with a boolean flag; both are set once in the constructor and only read
 * afterwards.
 */
package com.aspose.nodejs.barcode.internal.math;

public class BoxedValue {
    private Object value;
    private boolean flag;

    public BoxedValue(Object value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public Object getValue() {
        return value;
    }

    public boolean getFlag() {
        return flag;
    }
}
