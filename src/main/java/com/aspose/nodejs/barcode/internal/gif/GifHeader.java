/*
 * Holds the GIF signature, version and logical screen descriptor: width, height, packed flags,
 * background color index and pixel aspect ratio. read parses these from the start of a stream, and
 * writeTo serializes them back at offset 0. Setters store a value only when it differs from the
 * current one and then set modified, which writeTo clears. The packed byte holds four settings,
 * and the accessors read or rewrite just their own bits: bit 7 is the global-table flag, bits 4–6
 * the color resolution, bit 3 the sort flag and bits 0–2 the table-size exponent.
 */
package com.aspose.nodejs.barcode.internal.gif;

import com.aspose.nodejs.barcode.internal.codec2.CodecException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class GifHeader {
    /**
     * Six bytes of signature plus version, and seven bytes of logical screen descriptor, as read
     * expects them in sequence.
     */
    private static final int FORMAT_VERSION_LENGTH = 6;
    private static final int LOGICAL_DESCRIPTOR_LENGTH = 7;

    private final byte[] signature;
    private final byte[] version;
    private int width;
    private int height;
    private byte packedFields;
    private byte backgroundColorIndex;
    private byte pixelAspectRatio;

    /**
     * Starts false even though the constructor sets every field; only setters that change a value,
     * or bits of the packed flags, set it.
     */
    private boolean modified;

    /**
     * Uses the GIF89a prefix when the caller gives no format bytes.
     */
    public GifHeader(int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio) {
        this(new byte[]
                        {
                                (byte) 'G', (byte) 'I', (byte) 'F', (byte) '8', (byte) '9', (byte) 'a'
                        },
                width, height, packedFields, backgroundColorIndex, pixelAspectRatio);
    }

    public GifHeader(byte[] formatVersion, int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio) {
        if (formatVersion == null) {
            throw new ArgumentNullException("formatVersion");
        }
        // Only the length is checked here; read is what checks the GIF87a/GIF89a content before
        // calling this constructor.
        if (formatVersion.length != FORMAT_VERSION_LENGTH) {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        }

        this.signature = new byte[3];
        this.version = new byte[3];
        // The first three bytes become the signature and the last three the version, each in a new
        // array owned by this header.
        SystemArray.copy(formatVersion, signature, 3);
        SystemArray.copy(formatVersion, 3, version, 0, 3);

        this.width = width;
        this.height = height;
        this.packedFields = packedFields;
        this.backgroundColorIndex = backgroundColorIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    public boolean isModified() {
        return modified;
    }

    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public void setBackgroundColorIndex(byte value) {
        // Only a real change sets modified; assigning the current value again leaves the header
        // unmodified.
        if (TypeUtil.toInt32(Byte.valueOf(value), 6) != TypeUtil.toInt32(Byte.valueOf(backgroundColorIndex), 6)) {
            backgroundColorIndex = value;
            modified = true;
        }
    }

    public String getSignature() {
        return TextEncoding.getASCII().getString(signature, 0, signature.length);
    }

    public String getVersion() {
        return TextEncoding.getASCII().getString(version, 0, version.length);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        // The old and new widths are compared after TypeUtil's 16-bit conversion, and modified is
        // set only when those converted values differ.
        if (TypeUtil.toUInt16(Integer.valueOf(value), 8) != TypeUtil.toUInt16(Integer.valueOf(width), 8)) {
            width = value;
            modified = true;
        }
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        if (TypeUtil.toUInt16(Integer.valueOf(value), 8) != TypeUtil.toUInt16(Integer.valueOf(height), 8)) {
            height = value;
            modified = true;
        }
    }

    public byte getPixelAspectRatio() {
        return pixelAspectRatio;
    }

    public void setPixelAspectRatio(byte value) {
        if (TypeUtil.toInt32(Byte.valueOf(pixelAspectRatio), 6) != TypeUtil.toInt32(Byte.valueOf(value), 6)) {
            pixelAspectRatio = value;
            modified = true;
        }
    }

    /**
     * Bit 7 of the packed byte; for example, a packed value of 0xF7 reports a global color table.
     */
    public boolean hasGlobalColorTable() {
        // get the high bit.
        return (TypeUtil.toInt32(Byte.valueOf(packedFields), 6) & 0x80) != 0;
    }

    public void setGlobalColorTable(boolean value) {
        if (value != hasGlobalColorTable()) {
            if (value) {
                // OR with 0x80 sets bit 7 and AND with 0x7F clears it, leaving the other seven
                // bits untouched.
                packedFields = (byte) (TypeUtil.toInt32(packedFields, 6) | 0x80);
            } else {
                packedFields = (byte) (TypeUtil.toInt32(packedFields, 6) & 0x7F);
            }
            modified = true;
        }
    }

    public boolean isColorTableSorted() {
        // Bit 3 is the sort flag; 0xF7 in the clear branch below drops only that bit.
        return (TypeUtil.toInt32(Byte.valueOf(packedFields), 6) & 0x08) != 0;
    }

    public void setColorTableSorted(boolean value) {
        if (value != isColorTableSorted()) {
            if (value) {
                packedFields = (byte) (TypeUtil.toInt32(packedFields, 6) | 0x08);
            } else {
                packedFields = (byte) (TypeUtil.toInt32(packedFields, 6) & 0xF7);
            }
            modified = true;
        }
    }

    public byte getColorResolution() {
        // mask away all but bit 4-6
        int i = (TypeUtil.toInt32(Byte.valueOf(packedFields), 6) & 0x70) >> 4;
        return TypeUtil.toByte(Integer.valueOf(i), 9);
    }

    public void setColorResolution(byte value) {
        if (TypeUtil.toInt32(Byte.valueOf(value), 6) != TypeUtil.toInt32(Byte.valueOf(getColorResolution()), 6)) {
            // zero the 3 bits first ... then just "or" in the
            // bits
            packedFields = (byte) (TypeUtil.toInt32(packedFields, 6) & 0x8F);
            packedFields = (byte) (TypeUtil.toInt32(packedFields, 6)
                    | TypeUtil.toInt32(TypeUtil.toByte(Integer.valueOf((TypeUtil.toInt32(Byte.valueOf(value), 6) & 0x07) << 4), 9), 6));
            modified = true;
        }
    }

    public int getGlobalColorTableSize() {
        // The low three bits n give a table size of 2 << n: 0 gives 2 entries and 7 gives 256.
        return 2 << (TypeUtil.toInt32(packedFields, 6) & 0x07);
    }

    public void setGlobalColorTableSize(int value) {
        if (value != getGlobalColorTableSize()) {
            byte b = 0;
            // Counts halvings until value is at most 3, which inverts 2 << n for powers of two.
            // For 256 the loop stops after seven halvings, giving 7, and for 16 it gives 3.
            // Non-powers round down: 100 gives 5, which reads back as 64.
            while (value > 3) {
                value >>= 1;
                b++;
            }
            // zero the last 3 bits first ... then get the bits from the max size.
            packedFields = (byte) (TypeUtil.toInt32(packedFields, 6) & 0xF8);
            packedFields = (byte) (TypeUtil.toInt32(packedFields, 6) | TypeUtil.toInt32(b, 6));
            modified = true;
        }
    }

    /**
     * Builds a packed byte with the same bit layout the accessors use. For example, size 256, a
     * global table, unsorted, resolution 7 gives 7 | 0x70 | 0x80 = 0xF7. A resolution above 7
     * throws, but only after the size bits have been computed.
     */
    public static byte packFields(int globalColorTableSize, boolean hasGlobalColorTable, boolean isGlobalSorted, byte globalColorResoluton) {
        byte res = 0;

        while (globalColorTableSize > 3) {
            globalColorTableSize >>= 1;
            ++res;
        }

        if (isGlobalSorted) {
            res = (byte) (TypeUtil.toInt32(res, 6) | 0x08);
        }

        if (TypeUtil.toInt32(globalColorResoluton, 6) > 7) {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }

        // put color resolution at bit 4-6.
        res = (byte) (TypeUtil.toInt32(res, 6)
                | TypeUtil.toInt32(TypeUtil.toByte(Integer.valueOf(TypeUtil.toInt32(Byte.valueOf(globalColorResoluton), 6) << 4), 9), 6));

        if (hasGlobalColorTable) {
            // this has global color table
            res = (byte) (TypeUtil.toInt32(res, 6) | 0x80);
        }
        return res;
    }

    public void writeTo(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // Always seeks to 0 first, so the header overwrites the start of the stream whatever the
        // current position; modified is cleared only after every field has been written.
        stream.seekTo(0L);
        stream.writeBytes(signature);
        stream.writeBytes(version);
        stream.writeBytes(ByteConverter.getBytes(width));
        stream.writeBytes(ByteConverter.getBytes(height));
        stream.writeByte(packedFields);
        stream.writeByte(backgroundColorIndex);
        stream.writeByte(pixelAspectRatio);
        modified = false;
    }

    public static GifHeader read(OffsetStream stream, boolean errorHandling) {
        // Rewinds first, so parsing always starts at the stream start. With errorHandling true, a
        // short read or wrong signature returns null; with it false, each case throws
        // CodecException. Both GIF87a and GIF89a are accepted.
        stream.rewind();

        GifHeader s = null;
        byte[] header = new byte[GifHeader.FORMAT_VERSION_LENGTH];
        int bytesRead = stream.readBytes(header);
        if (bytesRead == header.length) {
            if (TypeUtil.toInt32(Byte.valueOf(header[0]), 6) == 'G' &&
                    TypeUtil.toInt32(Byte.valueOf(header[1]), 6) == 'I' &&
                    TypeUtil.toInt32(Byte.valueOf(header[2]), 6) == 'F' &&
                    TypeUtil.toInt32(Byte.valueOf(header[3]), 6) == '8' &&
                    (TypeUtil.toInt32(Byte.valueOf(header[4]), 6) == '9' || TypeUtil.toInt32(Byte.valueOf(header[4]), 6) == '7') &&
                    TypeUtil.toInt32(Byte.valueOf(header[5]), 6) == 'a') {
                byte[] descriptor = new byte[GifHeader.LOGICAL_DESCRIPTOR_LENGTH];
                bytesRead = stream.readBytes(descriptor);
                if (bytesRead == descriptor.length) {
                    // Descriptor layout: bytes 0–1 hold the width, bytes 2–3 the height, then the
                    // packed flags, the background index and the aspect ratio.
                    int width = ByteConverter.readUInt16(descriptor, 0);
                    int height = ByteConverter.readUInt16(descriptor, 2);
                    byte packedFields = descriptor[4];
                    byte backgroundColorIndex = descriptor[5];
                    byte pixelAspectRatio = descriptor[6];
                    // The six-byte header array is passed whole; the constructor splits it into
                    // signature and version.
                    s = new GifHeader(header, width, height, packedFields, backgroundColorIndex, pixelAspectRatio);
                } else if (!errorHandling) {
                    throw new CodecException(StringUtil.format(
                            "Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                            new Object[]{TypeUtil.box(descriptor.length),
                                    TypeUtil.box(bytesRead)}
                    ));
                }
            } else if (!errorHandling) {
                throw new CodecException("The GIF version is not supported.");
            }
        } else if (!errorHandling) {
            throw new CodecException(StringUtil.format(
                    "Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                    new Object[]{TypeUtil.box(header.length),
                            TypeUtil.box(bytesRead)}
            ));
        }
        return s;
    }

}
