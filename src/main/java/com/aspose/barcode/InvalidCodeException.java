package com.aspose.barcode;

/**
 * Thrown when a codetext cannot be encoded in the chosen symbology.
 */
public class InvalidCodeException extends BarCodeException
{
    public InvalidCodeException(String message)
    {
        super(message);
    }
}
