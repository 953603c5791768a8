/*
 * Helpers that turn an InputStream into an in-memory ByteStream and copy bytes between ByteStream,
 * ColorProfile and OutputStream objects in BUFFER_SIZE chunks. fromStream first tries to wrap a
 * ByteArrayInputStream's own buffer by reflection and otherwise copies the stream. The copy
 * helpers rewind or restore positions so callers find the streams where they expect them. readWith
 * and writeWith just run a StreamReader or StreamWriter.
 */
package com.aspose.nodejs.barcode.internal.streams2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.ByteStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class StreamUtil
{
    /**
     * Chunk size of 65536 bytes used by each copy loop in this class.
     */
    public static final int BUFFER_SIZE = 64 * 1024;

    public static ByteStream fromStream(InputStream stream)
    {
        ByteStream dstStream = null;

        // A null from fromByteArrayStream, from an unsupported runtime or a reflection failure,
        // falls through to the copying path below.
        if (stream instanceof ByteArrayInputStream)
            dstStream = fromByteArrayStream(stream);

        if (dstStream == null) {
            int size;
            try {
                // available() only supplies the number passed to the ByteStream constructor; on
                // IOException zero is passed and copyStream still reads until the end.
                size = stream.available();
            }
            catch (IOException e) {
                size = 0;
            }
            dstStream = new ByteStream(size);
            copyStream(stream, dstStream);
        }

        return dstStream;
    }

    static ByteStream fromByteArrayStream(InputStream stream)
    {
        try {
            String version = System.getProperty("java.version");

            // The internal buffer is only read when the third character of the version is below '8'
            if ((version == null) || (version.length() < 3) || (version.charAt(2) - '6' >= 2))
                return null;

            // The buf Field is looked up once and kept in the static bufferField; pos is looked up
            // again on every call.
            if (bufferField == null) {
                bufferField = ByteArrayInputStream.class.getDeclaredField("buf");
                bufferField.setAccessible(true);
            }
            byte[] bytes = (byte[])bufferField.get(stream);
            int count = stream.available() ;
            Field posField = ByteArrayInputStream.class.getDeclaredField("pos");
            posField.setAccessible(true);
            int pos = posField.getInt(stream);
            // The view starts at the stream's current position and covers the available bytes.
            // The source stream's position is not advanced.
            return new ByteStream(bytes, pos, count, true, true);
        }
        catch (Throwable e) {
            // Any reflection or access failure yields null, so fromStream copies the stream
            // instead.
            return null;
        }
    }

    /**
     * Reads srcStream until read returns 0 or less, writes it all to dstStream, then rewinds
     * dstStream to 0 so it can be read from the start; srcStream is left at its end.
     */
    public static void copyStream(InputStream srcStream, ByteStream dstStream)
    {
        if (srcStream == null) throw new  NullPointerException("srcStream");
        if (dstStream == null) throw new  NullPointerException("dstStream");

        byte[] buffer = new byte[BUFFER_SIZE];

        int readed = 0;
        while (true) {
            try {
                readed = srcStream.read(buffer, 0, buffer.length);
            }
            catch (IOException ex)
            {
                // copyStream declares no throws clause, so the checked IOException is wrapped in
                // IOException2.
                throw new com.aspose.nodejs.barcode.internal.exception.IOException2("exception", ex);
            }
            if (readed <= 0)
                break;

            dstStream.write(buffer, 0, readed);
        }
        // Set the current position to the start
        dstStream.setPosition(0L);
    }

    /**
     * Same loop as copyStream but reading a ColorProfile from its current position into a new
     * ByteStream, which is returned rewound to 0.
     */
    public static ByteStream readAll(ColorProfile srcStream)
    {
        if (srcStream == null) throw new  NullPointerException("srcStream");

        ByteStream strm = new ByteStream();

        byte[] buffer = new byte[BUFFER_SIZE];

        int readed = 0;
        while ((readed = srcStream.read(buffer, 0, buffer.length)) > 0) {
            strm.write(buffer, 0, readed);
        }
        // Set the current position to the start
        strm.setPosition(0L);

        return strm;
    }

    public static void copyTo(ColorProfile srcStream, OutputStream dstStream)
    {
        copyToOffset(srcStream, dstStream, 0L);
    }

    /**
     * Copies from readStart until read returns 0, then puts srcStream back at its original
     * position so the caller's position is unchanged.
     */
    public static void copyToOffset(ColorProfile srcStream, OutputStream dstStream, long readStart)
    {
        if (srcStream == null) throw new  NullPointerException("srcStream");
        if (dstStream == null) throw new  NullPointerException("dstStream");

        long oldPos = srcStream.getPosition();
        srcStream.setPosition(readStart);

        byte[] buffer = new byte[BUFFER_SIZE];

        while (true) {
            int readed = srcStream.read(buffer, 0, buffer.length);
            if (readed == 0)
                break;
            try{
                dstStream.write(buffer, 0, readed);
            }
            catch (IOException ex) {
                throw new com.aspose.nodejs.barcode.internal.exception.IOException2("exception", ex);
            }
        }
        srcStream.setPosition(oldPos);
    }

    /**
     * Copies all of srcStream, starting at position 0, into dstStream, then restores srcStream's
     * position.
     */
    public static void copyBetween(ColorProfile srcStream, ColorProfile dstStream)
    {
        if (srcStream == null) throw new  NullPointerException("srcStream");
        if (dstStream == null) throw new  NullPointerException("dstStream");

        long oldPos = srcStream.getPosition();
        srcStream.setPosition(0L);

        byte[] buffer = new byte[BUFFER_SIZE];

        while (true) {
            int readed = srcStream.read(buffer, 0, buffer.length);
            if (readed == 0)
                break;

            dstStream.write(buffer, 0, readed);
        }
        srcStream.setPosition(oldPos);
    }

    public static <T> T readWith(StreamReader<T> reader)
    {
        return reader.read();
    }

    public static void writeWith(StreamWriter writer)
    {
        writer.write();
    }

    private static Field bufferField = null;
}
