/*
 * Base for ColorProfile subclasses that hold another ColorProfile, reached through getWrapped, and
 * record at construction whether they own it. Subclasses must supply the five capability checks.
 */
package com.aspose.nodejs.barcode.internal.security;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public abstract class WrappedColorProfile
        extends ColorProfile {

    private boolean ownsWrapped;

    protected WrappedColorProfile(ColorProfile wrapped, boolean ownWrapped) {

        this.wrapped = wrapped;
        ownsWrapped = ownWrapped;
    }

    private ColorProfile wrapped;

    protected ColorProfile getWrapped() {

        return wrapped;
    }

    public abstract boolean isReadable();

    public abstract boolean isWritable();

    public abstract boolean isSeekable();

    public abstract boolean isPurgeable();

    public abstract boolean isSyncable();

    public boolean isOwned() {
        return ownsWrapped;
    }

    /**
     * Acts only when disposing is true and a profile is still held. An owned profile is disposed,
     * and the reference is cleared either way, so a second call does nothing and getWrapped
     * returns null afterwards.
     */
    protected void dispose(boolean disposing) {
        if (disposing && wrapped != null) {
            if (ownsWrapped) {

                wrapped.dispose();
            }
            wrapped = null;
        }
    }
}
