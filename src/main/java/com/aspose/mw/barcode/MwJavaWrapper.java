package com.aspose.mw.barcode;

/**
 * Base of the wrappers: holds the native object and lets each wrapper build its nested wrappers
 * in init(), which the constructor calls once.
 */
public abstract class MwJavaWrapper<T>
{
    protected T nativeObject;

    protected MwJavaWrapper(T nativeObject) throws MwBarcodeException
    {
        this.nativeObject = nativeObject;
        init();
    }

    protected abstract void init() throws MwBarcodeException;

    public T getNativeObject()
    {
        return nativeObject;
    }
}
