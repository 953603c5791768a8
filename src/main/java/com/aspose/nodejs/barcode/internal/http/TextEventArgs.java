package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.background.CompletedEventArgs;

/**
 Implements completion event data carrying a text result.
*/
public class TextEventArgs extends CompletedEventArgs
{
    // -- Data --

    private String text;
    
    /**
     Instantiates a new event data block.

     @param text The retrieved content.
     @param error The error that occurred, if any.
     @param cancelled Indicates whether the request was cancelled.
     @param userState The user state value passed to the operation.
    */
    TextEventArgs(String text, Exception error, boolean cancelled, Object userState)
    {
        // The error, cancellation flag and user state are kept by the base class; only the text is
        // stored here.
        super(error, cancelled, userState);
        this.text = text;
    }

    // -- Methods --

    /**
     Returns the content of the retrieved data.

     @return The retrieved content.
    */
    public String getText()
    {
        // Returns the text exactly as it was given to the constructor.
        return this.text;
    }
}
