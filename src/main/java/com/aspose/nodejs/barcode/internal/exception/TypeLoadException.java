package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

// Represents the error that occurs when type-loader routines cannot load a type.
public class TypeLoadException extends SystemException {

    private String typeName;
    private String assemblyName;

    // Initializes a new instance with the default message.
    public TypeLoadException() {
        super("A type load exception has occurred.");
    }

    // Initializes a new instance with a specified error message.
    public TypeLoadException(String message) {
        super(message);
    }

    // Initializes a new instance with a specified error message and inner exception.
    public TypeLoadException(String message, SystemException2 innerException) {
        super(message, innerException);
    }

    /**
     * Package-private. It runs this() first so that the default message stays as a fallback, then
     * records the names that getMessage uses.
     */
    TypeLoadException(String typeName, String assemblyName) {
        this();
        this.typeName = typeName;
        this.assemblyName = assemblyName;
    }

    // Gets the error message and the name of the type that caused
    // this exception.
    @Override
    public String getMessage() {
        // ("Foo", "Lib") gives "Could not load type 'Foo' from assembly 'Lib'." ("Foo" with a null
        // or empty assembly) gives "Could not load type 'Foo'." Without a type name, the stored
        // message is returned.
        if (typeName != null) {
            if (assemblyName != null && !StringUtil.equalsOrdinal(assemblyName, StringUtil.EMPTY)) {
                return StringUtil.format("Could not load type '{0}' from assembly '{1}'.", typeName, assemblyName);
            }
            else {
                return StringUtil.format("Could not load type '{0}'.", typeName);
            }
        }
        return super.getMessage();
    }


    // Gets the name of the type that caused the exception.
    public String getTypeName() {
        // Never returns null.
        if (typeName == null) {
            return StringUtil.EMPTY;
        }
        return typeName;
    }
}
