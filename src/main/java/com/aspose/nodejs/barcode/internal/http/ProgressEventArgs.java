package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.background.ProgressArgs;

/**
 Implements progress reporting event data.
*/
public class ProgressEventArgs extends ProgressArgs
{
    // -- Data --

    private long bytesDone;
    private long totalBytes;

    /**
     Instantiates a new event data block.

     @param bytesDone The number of data units exchanged.
     @param totalBytes The number of data units for the entire operating set, or -1 if unknown.
     @param userState The user state value passed to the operation.
    */
    ProgressEventArgs(long bytesDone, long totalBytes, Object userState)
    {
        // The percentage is 0 when the total is unknown (-1). Multiplying before dividing keeps
        // integer precision: 50 of 200 bytes gives 50 * 100 / 200 = 25.
        super(totalBytes != -1 && totalBytes != 0 ? (int)(bytesDone * 100 / totalBytes) : 0, userState);

        this.bytesDone = bytesDone;
        // Both raw counts are kept alongside the computed percentage.
        this.totalBytes = totalBytes;
    }

    // -- Properties --

    /**
     Gets the number of data units exchanged.
    */
    public long getBytesDone()
    {
        return this.bytesDone;
    }

    /**
     Gets the number of data units for the entire operating set.
    */
    public long getTotalBytes()
    {
        return this.totalBytes;
    }
}
