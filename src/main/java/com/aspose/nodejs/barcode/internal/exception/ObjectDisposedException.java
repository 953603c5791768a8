/*
 * InvalidOperationException subclass for use of a disposed object. It can name that object on a
 * second message line.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class ObjectDisposedException extends InvalidOperationException {
    private static final String defaultMessage = "Cannot access a disposed object.";
    private static final String objectNameFormat = "Object name: \'{0}\'.";
    private String objectName;

    /**
     * Private, so outside callers must supply an object name or a message.
     */
    private ObjectDisposedException() {
        this(null, defaultMessage);
    }

    public ObjectDisposedException(String objectName) {
        this(objectName, defaultMessage);
    }

    /**
     * Leaves objectName null, so getMessage returns only the given message.
     */
    public ObjectDisposedException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public ObjectDisposedException(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }

    @Override
    public String getMessage() {
        // For a non-empty name, appends a newline and objectNameFormat filled with the name
        // through StringUtil.format. A null or empty name adds nothing.
        if (objectName != null && objectName.length() > 0) {
            return super.getMessage() + "\n" + StringUtil.format(objectNameFormat, objectName);
        } else {
            return super.getMessage();
        }
    }

    public String getObjectName() {
        // Returns an empty string instead of null.
        return objectName == null ? "" : objectName;
    }
}
