/*
 * Exception for a member that cannot be found. It holds optional class and member names, which
 * subclasses fill and which replace the stored message text in getMessage.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class MissingMemberException extends MemberAccessException {

    protected String className;
    protected String memberName;
    protected byte[] data;

    public MissingMemberException() {
        super("Attempted to access a missing member.");
    }

    public MissingMemberException(String message) {
        super(message);
    }

    public MissingMemberException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The implicit super() stores "Cannot access member.", which getMessage skips because
     * className is set.
     */
    public MissingMemberException(String className, String memberName) {
        this.className = className;
        this.memberName = memberName;
    }

    @Override
    public String getMessage() {
        // A null className falls back to the message stored by a constructor.
        if (className == null)
            return super.getMessage();
        return StringUtil.formatWith(com.aspose.nodejs.barcode.internal.calendar.CultureInfo.getCurrentCulture(),
                "Member '{0}' not found.", (className != null && memberName != null) ? new Object[]{className + "." + memberName} : new Object[0]);
    }
}
