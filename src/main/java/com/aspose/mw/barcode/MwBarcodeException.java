package com.aspose.mw.barcode;

/**
 * The one failure that the wrappers hand to the Node.js caller: it carries the message of the
 * failure underneath.
 */
public class MwBarcodeException extends Exception
{
    public MwBarcodeException(String message)
    {
        super(message);
    }

    public MwBarcodeException(String message, String details)
    {
        super(message + ": " + details);
    }
}
