/*
 * SystemException subclass for arrays with the wrong number of dimensions. Constructors take a
 * message, a cause, both or neither, with a fixed default message.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class RankException extends SystemException {
    private static final String defaultMessage = "Attempted to operate on an array with the incorrect number of dimensions.";

    public RankException() {
        super(defaultMessage);
    }

    public RankException(String message) {
        super(message);
    }

    public RankException(String message, Throwable cause) {
        super(message, cause);
    }

    public RankException(Throwable cause) {super(cause);}
}
