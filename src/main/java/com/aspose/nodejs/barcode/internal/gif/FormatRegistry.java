/*
 * Keeps a static list of GIF block readers: five built-in readers added at class load, plus any
 * added or removed through register and unregister. findOpener wraps the source in an OffsetStream
 * and probes the readers from the last registered back to the first. It rewinds before each
 * canRead check and returns the first reader that accepts. loadImage calls findOpener and then
 * lets that reader parse a fresh wrapper with the given settings, returning null when no reader
 * matches. The list is shared static state, so registration changes what every later lookup sees.
 */
package com.aspose.nodejs.barcode.internal.gif;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.gifreader.ApplicationExtensionReader;
import com.aspose.nodejs.barcode.internal.gifreader.CommentExtensionReader;
import com.aspose.nodejs.barcode.internal.gifreader.GraphicControlReader;
import com.aspose.nodejs.barcode.internal.gifreader.ImageDescriptorReader;
import com.aspose.nodejs.barcode.internal.gifreader.PlainTextBlockReader;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

import java.io.IOException;

/**
 * Provides registry for GIF codec openers.
 */
public class FormatRegistry {
    /**
     * List order matters: lookups walk it from the end, so a reader added by registerOpener is
     * probed before the built-in readers.
     */
    private static final ObjectList<BlockReader> OPENERS = new ObjectList<>();

    static {
        OPENERS.addItem(new ImageDescriptorReader());
        OPENERS.addItem(new ApplicationExtensionReader());
        OPENERS.addItem(new CommentExtensionReader());
        OPENERS.addItem(new GraphicControlReader());
        OPENERS.addItem(new PlainTextBlockReader());
    }

    /**
     * Returns the readers as an array in list order, which is the reverse of the order findOpener
     * probes them.
     */
    public static BlockReader[] getOpeners() {
        return OPENERS.toArray(new BlockReader[0]);
    }

    /**
     * Finds the opener by name.
     *
     * @param name The name.
     * @return The opener instance.
     */
    public static BlockReader findOpenerByName(String name) {
        BlockReader s = null;
        // The loop runs from the end and never breaks, so each match overwrites the previous one.
        // If two readers share a type name, the one at the lowest index is returned; if none
        // match, null is returned.
        for (int i = OPENERS.size() - 1; i >= 0; i--) {
            BlockReader opener = OPENERS.getItem(i);
            if (StringUtil.equalsOrdinal(TypeUtils.getType(opener).getName(), name)) {
                s = opener;
            }
        }
        return s;
    }

    /**
     * Finds the opener for specified stream.
     *
     * @param source The data stream.
     * @return The opener instance.
     */
    public static BlockReader findOpener(ColorProfile source) {
        BlockReader s = null;
        // create temporary wrapper stream to rewind stream back and restore its position
        OffsetStream tempStream = new OffsetStream(source);
        try {
            for (int i = OPENERS.size() - 1; i >= 0; i--) {
                BlockReader opener = OPENERS.getItem(i);
                // Each probe starts from a rewound wrapper so that bytes consumed by an earlier
                // reader's canRead do not shift the data the next reader inspects.
                tempStream.rewind();

                // find first opener
                if (opener.canRead(tempStream)) {
                    s = opener;
                    break;
                }
            }
            // Rewinding once more leaves the wrapper at its start after the last probe, whether or
            // not a reader matched, before it is disposed.
            tempStream.rewind();
            return s;
        } finally {
            if (tempStream != null) {
                tempStream.dispose();
            }
        }
    }

    /**
     * Loads the image from the stream.
     *
     * @param source   The image stream.
     * @param settings The loading settings.
     * @return The instance of image descriptor.
     */
    public static BlockWriter loadImage(ColorProfile source, PaletteSource settings) throws IOException {
        BlockWriter s = null;
        // Probing and reading use separate wrappers, so read starts from a fresh wrapper rather
        // than wherever canRead stopped.
        BlockReader opener = findOpener(source);
        if (opener != null) {
            OffsetStream tempStream = new OffsetStream(source);
            try {
                s = opener.read(tempStream, settings);
            } finally {
                if (tempStream != null) {
                    tempStream.dispose();
                }
            }
        }
        return s;
    }

    public static void registerOpener(BlockReader openerDescriptor) {
        // A null reader is rejected up front rather than being stored, where it would break later
        // canRead calls during probing.
        if (openerDescriptor == null) {
            throw new ArgumentNullException("openerDescriptor");
        }

        OPENERS.addItem(openerDescriptor);
    }

    public static void unregisterOpener(BlockReader openerDescriptor) {
        if (openerDescriptor == null) {
            throw new ArgumentNullException("openerDescriptor");
        }

        // Removal goes through the list's removeItem; readers added in the static block can be
        // removed the same way.
        OPENERS.removeItem(openerDescriptor);
    }
}
