/*
 * Exception that carries a socket status code. The int constructor stores the code and appends it
 * to the message, so 5 gives "SocketException ErrorCode: 5". The no-argument constructor leaves
 * getErrorCode at 0, which equals SocketErrorCode.Success.
 */
package com.aspose.nodejs.barcode.internal.socket2;

import com.aspose.nodejs.barcode.internal.exception.SystemException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public class SocketErrorException extends SystemException {

    private int errorCode;

    public SocketErrorException() {
        super("SocketException");
    }

    public SocketErrorException(int errorCode) {
        super("SocketException" + " ErrorCode: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
