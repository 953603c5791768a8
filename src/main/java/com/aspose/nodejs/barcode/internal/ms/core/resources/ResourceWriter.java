/*
 * Builds the "PAK" archive that ResourceArchive reads: header, timestamp, entry count, then each
 * entry's length-prefixed UTF-8 name and length-prefixed compressed data. writeFiles opens source
 * files as entries, and writeEntries lays out the bytes. writeEntry compresses each entry into
 * memory first, because its length must be written before its data.
 */
package com.aspose.nodejs.barcode.internal.ms.core.resources;

import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.tables.CompressionStream;

import java.util.ArrayList;
import java.util.List;

public class ResourceWriter {
    public final static String MAGIC = "PAK";
    public static void writeFiles(String[] sources, ColorProfile destination)
    {
        List<ResourceEntry> entries = new ArrayList<ResourceEntry>();
        try
        {
            for (String srcFileName : sources)
            {
                FileStream opened = FileOperations.openReadWriteShared(srcFileName);
                ColorProfile entryDataStream = opened;
                // Only the file-name part of the path becomes the entry name, so sources with the
                // same file name in different folders produce duplicate entry names.
                entries.add(new ResourceEntry(Path.getFileName(srcFileName), entryDataStream));
            }
            writeEntries(entries, destination);
            destination.flush();
        }
        finally
        {
            // Disposes every stream opened so far, including when opening a later file or writing
            // the archive fails.
            for (ResourceEntry entry : entries)
            {
                entry.getData().dispose();
            }
        }

    }
    public static void writeEntries(List<ResourceEntry> entries, ColorProfile outputStream)
    {
        // write header
        outputStream.write(TextEncoding.getASCII().getBytes(MAGIC), 0, MAGIC.length());

        // write metadata
        outputStream.write(ByteConverter.getBytes2(System.currentTimeMillis()),0, 8);

        // write entries count
        outputStream.write(ByteConverter.getBytes2(entries.size()),0, 4);


        // write entries
        for (ResourceEntry entry : entries)
        {
            // write entry name
            byte[] nameBytes = TextEncoding.getUTF8().getBytes(entry.getName());
            // The length counts UTF-8 bytes, which matches what ResourceArchive reads back before
            // it decodes the name.
            outputStream.write(ByteConverter.getBytes2(nameBytes.length),0, 4);
            outputStream.write(nameBytes,0, nameBytes.length);
            // write entry data
            writeEntry(entry.getData(), outputStream);
        }

        outputStream.flush();
    }

    private static void writeEntry(ColorProfile entryStream, ColorProfile outputStream)
    {
        ByteStream tmpStream = new ByteStream();
        try
        {
            // deflateTo disposes its compression stream before it returns, and only after that is
            // the temporary stream rewound and its length used as the entry's data length.
            deflateTo(entryStream, tmpStream);
            tmpStream.setPosition(0);
            outputStream.write(ByteConverter.getBytes2((int) tmpStream.getLength()),0, 4);
            ResourceArchive.copyAll(tmpStream, outputStream);
        }
        finally
        {
            tmpStream.dispose();
        }
    }

    private static void deflateTo(ColorProfile src, ColorProfile dest)
    {
        // The CompressionStream writes into dest, and the whole source, by its reported length, is
        // copied through it.
        ColorProfile deflateStream = new CompressionStream(dest, 1, 9, true);
        try
        {
            ResourceArchive.copyAll(src, deflateStream);
        }
        finally
        {
            deflateStream.dispose();
        }
    }
}
