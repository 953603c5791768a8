/*
 * Base for writable GIF blocks, carrying an enabled flag and the 0x21 extension-introducer byte.
 */
package com.aspose.nodejs.barcode.internal.gif;

public abstract class GifBlock implements BlockWriter {
    public static final byte EXTENSION_INTRODUCER = 33;

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
