/*
 * Extends BarcodeException with an index and a length that are set only inside the constructors,
 * through private setters, so callers can read them but never change them.
 */
package com.aspose.nodejs.barcode.internal.codec2;

import com.aspose.nodejs.barcode.internal.exception.SystemException2;

public class PositionException extends BarcodeException
{



    public PositionException( String message) {
        super(message);
    }

    public PositionException( String message, SystemException2 innerException){
        super(message, innerException);
    }

    /**
     * Same as the two-argument form, but also records a position span, for example index 4 and
     * length 2.
     */
    public PositionException( String message, SystemException2 innerException, int index, int length){
        super(message, innerException);
        setIndex(  index);
        setLength( length);
    }

    public PositionException( String message, int index, int length) {
        super(message);
        setIndex( index);
        setLength( length);
    }


    /**
     * Both stay 0 when a constructor without index and length is used, so a span at index 0 with
     * length 0 looks the same as an unset one.
     */
    private int index = 0;
    private int length = 0;

    public int getIndex() {
        return index;
    }

    private void setIndex( int value) {
        index = value;
    }

    public int getLength() {
        return length;
    }

    private void setLength( int value) {
        length = value;
    }
}
