package com.aspose.nodejs.barcode.internal.drawing2;

/**
 * Base of the drawing objects that wrap an inner implementation object. dirty tells that the
 * inner object changed since the wrapper last read it.
 */
public abstract class NativeWrapper {
    private Object inner;
    protected boolean dirty;

    protected NativeWrapper(Object inner) {
        this.inner = inner;
    }

    public Object getInner() {
        return inner;
    }

    protected void setInner(Object value) {
        inner = value;
        dirty = true;
    }

    public abstract Object deepClone();
}
