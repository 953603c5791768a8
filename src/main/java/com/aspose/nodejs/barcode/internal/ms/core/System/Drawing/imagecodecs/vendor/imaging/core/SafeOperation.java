/*
 * Runs a subclass's execute step and reports failure as a boolean instead of an exception. The
 * exception is rethrown only when it is a SystemException2 of a type other than the configured
 * one.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

public abstract class SafeOperation {
    /**
     * The exception type that runSafely absorbs. It is compared by reference, and the constructor
     * and setter both keep it non-null.
     */
    private TypeBase exceptionType;

    protected SafeOperation(TypeBase exceptionType) {
        if (exceptionType == null) {
            throw new ArgumentNullException("exceptionType");
        }
        this.exceptionType = exceptionType;
    }

    public TypeBase getExceptionType() {
        return this.exceptionType;
    }

    public void setExceptionType(TypeBase value) {
        if (value == null) {
            throw new ArgumentNullException("ExceptionType");
        }
        if (value != this.exceptionType) {
            this.exceptionType = value;
        }
    }

    /**
     * Returns false when execute completes and true when it throws something absorbed. A
     * SystemException2 is absorbed only if getExceptionType returns the very same reference as
     * exceptionType; any other type is rethrown. Every other Exception, and OutOfMemoryError, also
     * yields true, while all other Errors propagate.
     */
    public boolean runSafely() {
        boolean hasErrors = false;
        try {
            this.execute();
        } catch (SystemException2 caughtException) {
            if (caughtException.getExceptionType() != this.exceptionType) {
                throw caughtException;
            }
            hasErrors = true;
        } catch (Exception | OutOfMemoryError e) {
            hasErrors = true;
        }
        return hasErrors;
    }

    protected abstract void execute();
}
