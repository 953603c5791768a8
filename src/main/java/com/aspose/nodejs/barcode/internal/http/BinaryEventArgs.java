package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.background.CompletedEventArgs;

/**
 Implements completion event data carrying a byte array result.
*/
public class BinaryEventArgs extends CompletedEventArgs
{
    // -- Data --

    private byte[] data;

    /**
     Instantiates a new event data block.

     @param data The retrieved data.
     @param error The error that occurred, if any.
     @param cancelled Indicates whether the request was cancelled.
     @param userState The user state value passed to the operation.
    */
    BinaryEventArgs(byte[] data, Exception error, boolean cancelled, Object userState)
    {
        // The error, cancellation flag and user state are kept by the base class; only the byte
        // array is stored here.
        super(error, cancelled, userState);
        this.data = data;
    }

    // -- Methods --

    /**
     Returns the retrieved data array.

     @return The retrieved data.
    */
    public byte[] getData()
    {
        // Returns the array reference given to the constructor, so callers share it.
        return this.data;
    }
}
