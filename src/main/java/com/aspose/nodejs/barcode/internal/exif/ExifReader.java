/*
 * Scans a JPEG stream marker by marker until the first APP1 segment, then parses its Exif header
 * and TIFF structure into a flat array of Segment records, one per IFD entry, each holding the
 * tag, type code, byte length and value bytes. readExif reads from the ImageInputStream and wraps
 * the segment payload in a ByteBuffer, which readIfd walks while appending to a shared list.
 * readIfd leaves the buffer just after the entries it read, so readExif can read the next-IFD link
 * right after the call. Malformed or truncated input gives an empty array instead of an exception.
 */
package com.aspose.nodejs.barcode.internal.exif;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.stream.ImageInputStream;

public class ExifReader {
    /**
     * Byte size of one element for each TIFF type code; codes missing here, such as 6, fall back
     * to one byte in readIfd.
     */
    private static final Map<Integer, Integer> typeSizes = new HashMap<>();

    static {
        typeSizes.put(1, 1);   // BYTE
        typeSizes.put(2, 1);   // ASCII
        typeSizes.put(3, 2);   // SHORT
        typeSizes.put(4, 4);   // LONG
        typeSizes.put(5, 8);   // RATIONAL
        typeSizes.put(7, 1);   // UNDEFINED (bytes)
        typeSizes.put(8, 2);   // SSHORT
        typeSizes.put(9, 4);
        typeSizes.put(10, 8);
        typeSizes.put(11, 4);  // FLOAT
        typeSizes.put(12, 8);  // DOUBLE
    }

    /**
     * Returns the entries of the first IFD and, when it is linked, the second IFD of the first
     * APP1 segment; the stream must sit at the start of the JPEG, and after a parsed APP1 it is
     * left just past that segment.
     */
    public static Segment[] readExif(ImageInputStream stream) {
        try {
            // Перевіряємо JPEG сигнатуру
            if (stream.readUnsignedShort() != 0xFFD8) {
                return new Segment[0];
            }

            // Each pass reads a marker pair and a two-byte length that counts itself, so
            // segmentSize - 2 is the payload; a stream that ends before any APP1 throws
            // EOFException, which the catch turns into an empty result.
            while (true) {
                int marker = stream.readUnsignedByte();

                // A byte other than 0xFF means the stream is not at a marker, so scanning stops.
                if (marker != 0xFF) {
                    return new Segment[0];
                }

                marker = stream.readUnsignedByte();
                int segmentSize = stream.readUnsignedShort();

                // APP1 сегмент (0xFFE1)
                if (marker == 0xE1) {
                    // A stored length of 0 or 1 makes this size negative, which the catch turns
                    // into an empty result; a length of 2 gives an empty payload that underflows
                    // at the signature read.
                    byte[] header = new byte[segmentSize - 2];
                    stream.readFully(header);
                    byte[] exifHeader = header;

                    if (exifHeader == null) {
                        return new Segment[0];
                    }

                    ByteBuffer buffer = ByteBuffer.wrap(exifHeader).order(ByteOrder.BIG_ENDIAN);

                    // Перевіряємо EXIF сигнатуру
                    byte[] exifMarker = new byte[6];
                    // A payload shorter than six bytes throws BufferUnderflowException here, which
                    // is caught.
                    buffer.get(exifMarker);

                    if (!java.util.Arrays.equals(exifMarker,
                            "Exif\0\0".getBytes(java.nio.charset.StandardCharsets.US_ASCII))) {
                        return new Segment[0];
                    }

                    // The TIFF header begins right after the six signature bytes, and TIFF counts
                    // offsets from its byte-order mark, so 6 is added to every offset to index
                    // this buffer.
                    int tiffStart = 6; // Відносно початку EXIF заголовка
                    // The buffer is still big-endian here, but both accepted marks have two equal
                    // bytes, so the comparison works either way.
                    short byteOrder = buffer.getShort();

                    // Визначаємо порядок байт
                    if (byteOrder == 0x4949) { // "II" - Intel (little-endian)
                        buffer.order(ByteOrder.LITTLE_ENDIAN);
                    } else if (byteOrder == 0x4D4D) { // "MM" - Motorola (big-endian)
                        buffer.order(ByteOrder.BIG_ENDIAN);
                    } else {
                        return new Segment[0];
                    }

                    // Перевіряємо TIFF версію
                    if (buffer.getShort() != 42) {
                        return new Segment[0];
                    }

                    // Читаємо зміщення до IFD
                    int ifdOffset = buffer.getInt();

                    // Читаємо IFD та зберігаємо результати
                    List<Segment> segments = new ArrayList<>();
                    readIfd(buffer, tiffStart, ifdOffset, segments);

                    // The buffer now sits at the four-byte link after the first IFD's entries;
                    // only a positive link below the buffer limit is followed, readIfd checks the
                    // final bounds again, and links beyond the second IFD are not read.
                    if (buffer.remaining() >= 4) {
                        int nextIfdOffset = buffer.getInt();
                        if (nextIfdOffset > 0 && nextIfdOffset < buffer.limit()) {
                            readIfd(buffer, tiffStart, nextIfdOffset, segments);
                        }
                    }

                    return segments.toArray(new Segment[0]);
                } else {
                    // Пропускаємо інші сегменти
                    stream.skipBytes(segmentSize - 2);
                }
            }
        } catch (IOException | NegativeArraySizeException | BufferUnderflowException ignored) {
            // I/O errors, truncated data and negative sizes all end the same way, as an empty
            // array.
            return new Segment[0];
        }
    }

    /**
     * Reads the IFD at ifdOffset, counted from the TIFF header, and appends one Segment per
     * complete entry; a position outside the buffer adds nothing.
     */
    private static void readIfd(ByteBuffer buffer, int tiffStart, int ifdOffset, List<Segment> segments) {
        int ifdPos = tiffStart + ifdOffset;

        // Перевіряємо межі
        if (ifdPos < 0 || ifdPos + 2 > buffer.limit()) {
            return;
        }

        buffer.position(ifdPos);
        // The entry count is an unsigned 16-bit value, 0 to 65535; each entry is 12 bytes: tag,
        // type, count, and a four-byte value-or-offset field.
        int entryCount = buffer.getShort() & 0xFFFF;

        for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
            // A truncated table stops at the last complete entry.
            if (buffer.remaining() < 12) {
                break;
            }
            int tag = buffer.getShort() & 0xFFFF;
            short format = (short)(buffer.getShort() & 0xFFFF);
            int count = buffer.getInt();
            int valueOffset = buffer.getInt();

            // A single SHORT with tag 0x0112 is taken from the first two bytes of the value field
            // in the file's order and stored low byte first with length 2; for example, value 6
            // gives bytes 06 00.
            if (tag == 0x0112 && format == 3 && count == 1) {
                // Stepping back four bytes rereads the value field; after the two-byte read, the
                // later two-byte skip puts the buffer at the next entry.
                buffer.position(buffer.position() - 4);
                int valueShort = buffer.getShort() & 0xFFFF;

                // Зберігаємо значення
                Segment segment = new Segment();
                segment.setLeft(tag);
                segment.setMode(format);
                segment.setTop(2);

                // Записуємо значення як байти
                byte[] valueBytes = new byte[2];
                valueBytes[0] = (byte)(valueShort & 0xFF);
                valueBytes[1] = (byte)(valueShort >>> 8 & 0xFF);
                segment.setBytes(valueBytes);

                segments.add(segment);

                // Відновлюємо позицію
                buffer.position(buffer.position() + 2);
                continue;
            }

            // Розраховуємо розмір даних
            int typeSize = typeSizes.getOrDefault((int)format, 1);
            long dataLengthLong = (long) count * typeSize;
            // Negative counts and lengths larger than the whole buffer drop the entry without a
            // record; for example, three RATIONALs need 3 * 8 = 24 bytes.
            if (count < 0 || dataLengthLong > buffer.limit()) {
                continue;
            }
            int dataLength = (int) dataLengthLong;

            byte[] segmentBytes = new byte[dataLength];

            // Values of up to four bytes sit inline in the value field; writing valueOffset back
            // in the buffer's order restores the file bytes, of which the first dataLength are
            // kept.
            if (dataLength <= 4) {
                ByteBuffer valueBuffer = ByteBuffer.allocate(4).order(buffer.order()).putInt(valueOffset);
                System.arraycopy(valueBuffer.array(), 0, segmentBytes, 0, dataLength);
            } else {
                int dataPos = tiffStart + valueOffset;

                // If the data lies outside the buffer, the entry is still recorded, with an
                // all-zero array of the computed length.
                if (dataPos >= 0 && dataPos + dataLength <= buffer.limit()) {
                    int savedPos = buffer.position();
                    buffer.position(dataPos);
                    buffer.get(segmentBytes);
                    buffer.position(savedPos);
                }
            }

            // Перетворюємо порядок байт для багатобайтових значень
            if (typeSize > 1 && buffer.order() == ByteOrder.BIG_ENDIAN) {
                // Rational elements are two 4-byte integers, each reversed on its own.
                int swapSize = (format == 5 || format == 10) ? 4 : typeSize;
                // The length is always a multiple of swapSize, so each value is reversed in
                // place; for example, SHORT bytes 01 02 become 02 01.
                for (int baseIndex = 0; baseIndex < segmentBytes.length; baseIndex += swapSize) {
                    // Bytes i and swapSize-1-i are swapped within each element, so a LONG stored
                    // as 01 02 03 04 becomes 04 03 02 01; together with the raw copy used for
                    // little-endian files, every stored value ends up little-endian.
                    for (int halfIndex = 0; halfIndex < swapSize / 2; halfIndex++) {
                        int reverseIndex = swapSize - 1 - halfIndex;
                        byte temp = segmentBytes[baseIndex + halfIndex];
                        segmentBytes[baseIndex + halfIndex] = segmentBytes[baseIndex + reverseIndex];
                        segmentBytes[baseIndex + reverseIndex] = temp;
                    }
                }
            }

            // Зберігаємо значення
            Segment segment = new Segment();
            segment.setLeft(tag);
            segment.setMode(format);
            // The length recorded is dataLength, which matches segmentBytes.length.
            segment.setTop(dataLength);
            segment.setBytes(segmentBytes);
            segments.add(segment);
        }
    }
}
