/*
 * MissingMemberException for methods. Built from class C and method m, its message reads "Method
 * 'C.m' not found.".
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class MissingMethodException extends MissingMemberException {

    public MissingMethodException() {
        super("Attempted to access a missing method.");
    }

    public MissingMethodException(String message) {
        super(message);
    }

    public MissingMethodException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only sets the inherited names. The implicit super() stores a default text that getMessage
     * then bypasses.
     */
    public MissingMethodException(String className, String methodName) {
        this.className = className;
        this.memberName = methodName;
    }

    @Override
    public String getMessage() {
        // A null className returns the stored message. A set className with a null memberName
        // passes an empty argument array.
        if (className == null)
            return super.getMessage();
        return StringUtil.formatWith(com.aspose.nodejs.barcode.internal.calendar.CultureInfo.getCurrentCulture(),
                "Method '{0}' not found.", (className != null && memberName != null) ? new Object[]{className + "." + memberName} : new Object[0]);
    }

}
