/*
 * ArgumentException subclass for enum values that are invalid for their enum.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

public class InvalidEnumArgumentException extends ArgumentException {

    private static final String messageFormat = "The value of argument '{0}' ({1}) is invalid for Enum '{2}'.";

    public InvalidEnumArgumentException() {
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }

    public InvalidEnumArgumentException(String message) {
        super(message);
    }

    public InvalidEnumArgumentException(String message, java.lang.Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Passes the argument name, the boxed value and enumClass.getName() as {0}, {1} and {2} of
     * messageFormat to StringUtil.format. It also hands argumentName separately to the superclass.
     * enumClass must not be null.
     */
    public InvalidEnumArgumentException(String argumentName, int invalidValue, TypeBase enumClass) {
        super(StringUtil.format(messageFormat, new Object[]{argumentName, Integer.valueOf(invalidValue), enumClass.getName()}), argumentName);
    }
}
