/*
 * Reads and unpacks a "PAK" archive. The layout is three ASCII bytes "PAK", an 8-byte timestamp
 * and a 4-byte entry count, then for each entry a 4-byte name length, the UTF-8 name, a 4-byte
 * data length and that many stored bytes. readEntries and readIntoMap read every entry, findEntry
 * stops at the first name match, and extractAll writes entries out as files. The input must start
 * at the archive header, and it is read strictly in sequence. copyAll and copyCount are also used
 * by ResourceWriter.
 */
package com.aspose.nodejs.barcode.internal.ms.core.resources;

import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.tables.CompressionStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResourceArchive {
    public static void extractAll(List<ResourceEntry> src, String destDir)
    {
        // Each entry becomes a file inside destDir, named after the entry. The file stream is
        // disposed even if copying fails, while the entry's own data stream is not disposed here.
        for (ResourceEntry entry : src)
        {
            FileStream writeStream = FileOperations.createFile(Path.combine(destDir, entry.getName()));
            try
            {
                copyAll(entry.getData(), writeStream);
                writeStream.flush();
            }
            finally
            {
                writeStream.dispose();
            }
        }
    }

    public static List<ResourceEntry> readEntries(ColorProfile inputStream)
    {
        // Reads exactly as many bytes as the magic string has. Anything other than "PAK" throws
        // IllegalArgumentException before any entry is read.
        byte[] header = new byte["PAK".length()];
        inputStream.read(header, 0, "PAK".length());
        String headerString = TextEncoding.getASCII().getString(header);
        if (!StringUtil.equalsOrdinal("PAK", headerString))
        {
            throw new IllegalArgumentException("unknown format");
        }

        byte[] buffer = new byte[8];
        inputStream.read(buffer, 0, 8);
        // not really used
        long timestamp = ByteConverter.readLong(buffer, 0);

        List<ResourceEntry> result = new ArrayList<ResourceEntry>();
        buffer = new byte[4];
        inputStream.read(buffer, 0, 4);
        int entryCount = ByteConverter.readInt32(buffer, 0);
        // An entry count of zero or less yields an empty list.
        for (int  i= 0; i < entryCount; i++)
        {
            buffer = new byte[4];
            inputStream.read(buffer, 0, 4);
            // The name length counts UTF-8 bytes, not characters.
            int nameLength = ByteConverter.readInt32(buffer, 0);
            buffer = new byte[nameLength];
            inputStream.read(buffer, 0, nameLength);
            String name = TextEncoding.getUTF8().getString(buffer);

            buffer = new byte[4];
            inputStream.read(buffer, 0, 4);
            int dataLength = ByteConverter.readInt32(buffer, 0);
            // Consumes exactly dataLength bytes, which leaves the stream at the next entry's name
            // length.
            ByteStream entryStream = readEntryData(inputStream, dataLength);
            result.add(new ResourceEntry(name, entryStream));
        }

        return result;
    }
    public static void readIntoMap(ColorProfile inputStream, Map<String, ResourceEntry> map)
    {
        readIntoMap(inputStream, map, true);
    }

    public static void readIntoMap(ColorProfile inputStream, Map<String, ResourceEntry> map, boolean loadDataStreamsIntoMemory)
    {
        byte[] header = new byte["PAK".length()];
        inputStream.read(header, 0, "PAK".length());
        String headerString = TextEncoding.getASCII().getString(header);
        if (!StringUtil.equalsOrdinal("PAK", headerString))
        {
            throw new IllegalArgumentException("unknown format");
        }

        byte[] buffer = new byte[8];
        inputStream.read(buffer, 0, buffer.length);
        // not really used
        long timestamp = ByteConverter.readLong(buffer, 0);

        buffer = new byte[4];
        inputStream.read(buffer, 0, buffer.length);
        int entryCount = ByteConverter.readInt32(buffer, 0);
        for (int  i= 0; i < entryCount; i++)
        {
            buffer = new byte[4];
            inputStream.read(buffer, 0, buffer.length);
            int nameLength = ByteConverter.readInt32(buffer, 0);
            buffer = new byte[nameLength];
            inputStream.read(buffer, 0, nameLength);
            String name = TextEncoding.getUTF8().getString(buffer);

            buffer = new byte[4];
            inputStream.read(buffer, 0, buffer.length);
            int dataLength = ByteConverter.readInt32(buffer,0);
            ByteStream entryStream = readEntryData(inputStream, dataLength, loadDataStreamsIntoMemory);
            ResourceEntry resourceEntry = new ResourceEntry(name, entryStream);
            // Keys are lowercased, so names that differ only in case share one key and the later
            // entry replaces the earlier one.
            map.put(name.toLowerCase(), resourceEntry);
        }
    }
    public static ResourceEntry findEntry(ColorProfile inputStream, String fileName) {
        byte[] header = new byte["PAK".length()];
        inputStream.read(header, 0, "PAK".length());
        String headerString = TextEncoding.getASCII().getString(header);
        if (!StringUtil.equalsOrdinal("PAK", headerString))
        {
            throw new IllegalArgumentException("unknown format");
        }

        byte[] buffer = new byte[8];
        inputStream.read(buffer, 0, 8);
        // The value is read only to move past the timestamp field.
        long timestamp = ByteConverter.readLong(buffer, 0);

        buffer = new byte[4];
        inputStream.read(buffer, 0, buffer.length);
        int entryCount = ByteConverter.readInt32(buffer, 0);
        for (int  i= 0; i < entryCount; i++)
        {
            buffer = new byte[4];
            inputStream.read(buffer, 0, 4);
            int nameLength = ByteConverter.readInt32(buffer, 0);
            buffer = new byte[nameLength];
            inputStream.read(buffer, 0, nameLength);
            String name = TextEncoding.getUTF8().getString(buffer);

            buffer = new byte[4];
            inputStream.read(buffer, 0, buffer.length);
            int dataLength = ByteConverter.readInt32(buffer, 0);
            // The comparison is ordinal and case-sensitive. The first matching entry is returned,
            // with the stream left just past its data.
            if (StringUtil.equalsOrdinal(fileName, name))
            {
                ByteStream entryStream = readEntryData(inputStream, dataLength);
                return new ResourceEntry(name, entryStream);
            }
            else
            {
                // Entries that do not match are stepped over without reading their data, so the
                // loop next reads the following entry's name length.
                skipBytes(inputStream, dataLength);
            }
        }

        // Reached when no name matches, which includes an archive with zero entries.
        return null;
    }

    private static ByteStream readEntryData(ColorProfile inputStream, int dataLength)
    {
        return readEntryData(inputStream, dataLength, true);
    }

    /**
     * The first copy takes exactly dataLength stored bytes off the archive stream, which keeps the
     * stream aligned on entry boundaries. With loadDataStreamsIntoMemory false, those stored bytes
     * are returned unchanged, rewound to 0. Otherwise they go through copyStream into a second
     * stream, the first stream is disposed, and the second is rewound and returned.
     */
    private static ByteStream readEntryData(ColorProfile inputStream, int dataLength, boolean loadDataStreamsIntoMemory)
    {
        ByteStream result = new ByteStream(dataLength);
        copyCount(inputStream, result, dataLength);
        result.setPosition(0);
        if (!loadDataStreamsIntoMemory)
            return result;
        ByteStream memoryStream = new ByteStream(dataLength);
        try
        {
            copyStream(result, memoryStream);
        }
        finally
        {
            result.dispose();
        }
        memoryStream.setPosition(0);
        return memoryStream;
    }

    private static void skipBytes(ColorProfile inputStream, int count)
    {
        inputStream.seek(count, 1);
    }

    private static void copyStream(ColorProfile source, ColorProfile destination)
    {
        // Reads the source through a CompressionStream and writes each chunk until a read returns
        // 0 or less. The 64 KiB buffer limits the chunk size.
        ColorProfile inflateStream = new CompressionStream(source, 0, true);
        try
        {
            byte[] buffer = new byte[65536];
            int read;
            while ((read = inflateStream.read(buffer, 0, buffer.length)) > 0)
                destination.write(buffer, 0, read);
        }
        finally
        {
            inflateStream.dispose();
        }
    }

    static void copyAll(ColorProfile src, ColorProfile dest)
    {
        // Copies exactly the source's reported length, cast to int, starting from its current
        // position. The loop repeats partial reads until that many bytes are written, and a source
        // that ends early throws IllegalArgumentException.
        int size = (int) src.getLength();
        byte[] buffer = new byte[size];
        int total = size;
        int read;
        while ((read = src.read(buffer, 0, total)) > 0)
        {
            dest.write(buffer, 0, read);
            total -= read;
            if (total <= 0)
                return;
        }
        if (total > 0)
            throw new IllegalArgumentException("input stream length less then Count");
    }

    static void copyCount(ColorProfile src, ColorProfile dest, int size)
    {
        // Runs the same loop as copyAll but with an explicit byte count, so only size bytes are
        // taken even when the source holds more. With size 0 the loop body never runs and the
        // method returns without error.
        byte[] buffer = new byte[size];
        int total = size;
        int read;
        while ((read = src.read(buffer, 0, total)) > 0)
        {
            dest.write(buffer, 0, read);
            total -= read;
            if (total <= 0)
                return;
        }
        if (total > 0)
            throw new IllegalArgumentException("input stream length less then Count");
    }
}
