/*
 * Base for most exceptions here, extending SystemException2. Every constructor sets the same
 * HResult value, which subclasses such as TimeoutException then overwrite.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class SystemException extends SystemException2 {

    public SystemException() {
        super("System error.");
        super.setHResult(-2146233087);
    }

    public SystemException(String message) {
        super(message);
        super.setHResult(-2146233087);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
        super.setHResult(-2146233087);
    }


    public SystemException(Throwable cause) {
        super(cause);
        super.setHResult(-2146233087);
    }


}
