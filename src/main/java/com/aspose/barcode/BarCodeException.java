package com.aspose.barcode;

/**
 * Thrown when a barcode cannot be generated or read: a wrong codetext, setting or symbology.
 */
public class BarCodeException extends RuntimeException
{
    public BarCodeException()
    {
        super();
    }

    public BarCodeException(String message)
    {
        super(message);
    }

    public BarCodeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
