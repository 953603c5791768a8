/*
 * MissingMemberException for fields. When it is built from class and field names, its message
 * names the missing field.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class MissingFieldException extends MissingMemberException {

    public MissingFieldException() {
        super("Attempted to access a non-existing field.");
    }

    public MissingFieldException(String message) {
        super(message);
    }

    public MissingFieldException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    /**
     * Sets the inherited name fields directly. The implicit super() first runs
     * MissingMemberException's no-argument constructor.
     */
    public MissingFieldException(String className, String fieldName) {
        this.className = className;
        this.memberName = fieldName;
    }

    @Override
    public String getMessage() {
        // With className set, class C and field f give "Field 'C.f' not found."; if memberName is
        // null, no arguments are passed to the format.
        if (className == null)
            return super.getMessage();
        return StringUtil.formatWith(com.aspose.nodejs.barcode.internal.calendar.CultureInfo.getCurrentCulture(),
                "Field '{0}' not found.", (className != null && memberName != null) ? new Object[]{className + "." + memberName} : new Object[0]);
    }
}
