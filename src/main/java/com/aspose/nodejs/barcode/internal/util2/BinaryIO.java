/*
 * Reads and writes fixed-size little-endian fields at explicit offsets in byte arrays. The fields
 * are signed and unsigned 8, 16 and 32-bit integers, and values built from them: points, sizes,
 * rectangles, 2x3 float transforms, colors and glyph metrics. Most readers have a writer with the
 * same layout. The Short variants use 16-bit fields where the others use 32-bit ones. Rectangles
 * are stored as left, top, right and bottom edges. No method checks bounds, so an offset too near
 * the end of the array throws an index exception.
 */
package com.aspose.nodejs.barcode.internal.util2;

import com.aspose.nodejs.barcode.internal.structs.GlyphMetrics;
import com.aspose.nodejs.barcode.internal.records.IntSize;
import com.aspose.nodejs.barcode.internal.structs.IntTriple;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryIO
{
    /**
     * Rounds up to a multiple of 4 from the low two bits: 5 has mod4 1 and becomes 5 + 4 - 1 = 8,
     * and 8 is returned as is.
     */
    public static int align4(int n) {
        int mod4 = n & 0x03;
        if (mod4 == 0) {
            return n;
        } else {
            return n + 4 - mod4;
        }
    }
    
    /**
     * Adds the low bit to round up to even: 5 becomes 6, 4 stays 4.
     */
    public static int align2(int n) {
        return n + (n & 0x1);
    }
    
    public static int readUnsignedByte(byte[] buffer, int offset) {
        int n = buffer[offset];
        // Java bytes are signed, so a stored 0xFF reads as -1, and adding 256 turns it into 255.
        if (n < 0) {
            n += 256;
        }
        return n;
    }
    
    public static short readShort(byte[] buffer, int offset) {
        // Low byte first, so bytes 0x34, 0x12 give 0x1234; the short cast turns 0xFF, 0xFF into
        // -1, where readUnsignedShort gives 65535.
        return (short)(readUnsignedByte(buffer, offset++) | readUnsignedByte(buffer, offset) << 8);
    }
    
    public static int readUnsignedShort(byte[] buffer, int offset) {
        return readUnsignedByte(buffer, offset++) | readUnsignedByte(buffer, offset) << 8;
    }
    
    public static int readInt(byte[] buffer, int offset) {
        // Shifts bind tighter than |, so each byte fills its own 8 bits, and a last byte of 0x80
        // or more makes the result negative.
        return readUnsignedByte(buffer, offset++) | readUnsignedByte(buffer, offset++) << 8 | readUnsignedByte(buffer, offset++) << 16 | readUnsignedByte(buffer, offset) << 24;
    }
    
    public static long readUnsignedInt(byte[] buffer, int offset) {
        // Widening to long before shifting keeps bit 31 from being a sign bit: four 0xFF bytes
        // give 4294967295 here but -1 from readInt.
        return readUnsignedByte(buffer, offset++) | (long)readUnsignedByte(buffer, offset++) << 8 | (long)readUnsignedByte(buffer, offset++) << 16 | (long)readUnsignedByte(buffer, offset) << 24;
    }
    
    public static Rectangle readRectangle(byte[] buffer, int offset) {
        final int x = readInt(buffer, offset);
        final int y = readInt(buffer, offset + 4);
        final int r = readInt(buffer, offset + 8);
        final int b = readInt(buffer, offset + 12);
        // Turns edges into a size: left 10, top 20, right 110, bottom 70 gives a 100 by 50
        // rectangle at (10, 20).
        return new Rectangle(x, y, r - x, b - y);
    }
    
    public static Rectangle readRectangleShort(byte[] buffer, int offset) {
        final short x = readShort(buffer, offset);
        final short y = readShort(buffer, offset + 2);
        final short r = readShort(buffer, offset + 4);
        final short b = readShort(buffer, offset + 6);
        // The shorts are sign-extended and subtracted as ints, so x = -30000 and r = 30000 give
        // width 60000 without wrapping.
        return new Rectangle(x, y, r - x, b - y);
    }
    
    public static Point readPoint(byte[] buffer, int offset) {
        return new Point(readInt(buffer, offset), readInt(buffer, offset + 4));
    }
    
    public static Point readPointShort(byte[] buffer, int offset) {
        return new Point(readShort(buffer, offset), readShort(buffer, offset + 2));
    }
    
    public static Dimension readDimension(byte[] buffer, int offset) {
        return new Dimension(readInt(buffer, offset), readInt(buffer, offset + 4));
    }
    
    public static Dimension readDimensionShort(byte[] buffer, int offset) {
        return new Dimension(readShort(buffer, offset), readShort(buffer, offset + 2));
    }
    
    public static AffineTransform readTransform(byte[] buffer, int offset) {
        // Throws if fewer than 24 bytes follow offset; the floats come in AffineTransform
        // constructor order m00, m10, m01, m11, m02, m12.
        final ByteBuffer b = ByteBuffer.wrap(buffer, offset, 6 * 4).order(ByteOrder.LITTLE_ENDIAN);
        final float m00 = b.getFloat();
        final float m10 = b.getFloat();
        final float m01 = b.getFloat();
        final float m11 = b.getFloat();
        final float m02 = b.getFloat();
        final float m12 = b.getFloat();
        return new AffineTransform(m00, m10, m01, m11, m02, m12);
    }
    
    public static Color readColor(byte[] buffer, int offset) {
        // Bytes are in red, green, blue order; the fourth byte is not read, and alpha is always
        // 255.
        return new Color(readUnsignedByte(buffer, offset), readUnsignedByte(buffer, offset + 1), readUnsignedByte(buffer, offset + 2), 255);
    }
    
    public static char readChar(byte[] buffer, int offset) {
        return (char)readShort(buffer, offset);
    }
    
    /**
     * 16 bytes: origin x and y as ints, then four shorts.
     */
    public static GlyphMetrics readFontInfo(byte[] buffer, int offset) {
        final int originX = readInt(buffer, offset);
        offset += 4;
        final int originY = readInt(buffer, offset);
        offset += 4;
        final short advance = readShort(buffer, offset);
        offset += 2;
        final short bearingX = readShort(buffer, offset);
        offset += 2;
        final short bearingY = readShort(buffer, offset);
        offset += 2;
        final short flags = readShort(buffer, offset);
        return new GlyphMetrics(originX, originY, advance, bearingX, bearingY, flags);
    }
    
    public static IntSize readSize(byte[] buffer, int offset) {
        final int width = readInt(buffer, offset);
        final int height = readInt(buffer, offset + 4);
        return new IntSize(width, height);
    }
    
    public static IntTriple readVector3(byte[] buffer, int offset) {
        final int x = readInt(buffer, offset);
        offset += 4;
        final int y = readInt(buffer, offset);
        offset += 4;
        final int z = readInt(buffer, offset);
        return new IntTriple(x, y, z);
    }
    
    public static void writeInt(byte[] buffer, int offset, int value) {
        // Each byte cast keeps the low 8 bits of the shifted value, so 0x12345678 is stored as 78,
        // 56, 34, 12.
        buffer[offset] = (byte)(value & 0xFF);
        buffer[offset + 1] = (byte)(value >> 8);
        buffer[offset + 2] = (byte)(value >> 16);
        buffer[offset + 3] = (byte)(value >> 24);
    }
    
    public static void writeRectangle(byte[] buffer, int offset, Rectangle value) {
        writeInt(buffer, offset, value.x);
        offset += 4;
        writeInt(buffer, offset, value.y);
        offset += 4;
        // Right and bottom are computed as x + width and y + height, the layout readRectangle
        // expects.
        writeInt(buffer, offset, value.x + value.width);
        offset += 4;
        writeInt(buffer, offset, value.y + value.height);
        offset += 4;
    }
    
    public static void writeRectangleShort(byte[] buffer, int offset, Rectangle value) {
        // Each short cast keeps the low 16 bits, so a coordinate of 70000 is stored as 4464.
        writeShort(buffer, offset, (short)value.x);
        offset += 2;
        writeShort(buffer, offset, (short)value.y);
        offset += 2;
        writeShort(buffer, offset, (short)(value.x + value.width));
        offset += 2;
        writeShort(buffer, offset, (short)(value.y + value.height));
        offset += 2;
    }
    
    /**
     * Bottom, right, top, left: the four shorts of writeRectangleShort in reverse order.
     */
    public static void writeRectangleReversed(byte[] buffer, int offset, Rectangle value) {
        writeShort(buffer, offset, (short)(value.y + value.height));
        offset += 2;
        writeShort(buffer, offset, (short)(value.x + value.width));
        offset += 2;
        writeShort(buffer, offset, (short)value.y);
        offset += 2;
        writeShort(buffer, offset, (short)value.x);
        offset += 2;
    }
    
    public static void writePoint(byte[] buffer, int offset, Point value) {
        writeInt(buffer, offset, value.x);
        offset += 4;
        writeInt(buffer, offset, value.y);
        offset += 4;
    }
    
    public static void writePointShort(byte[] buffer, int offset, Point value) {
        writeShort(buffer, offset, (short)value.x);
        offset += 2;
        writeShort(buffer, offset, (short)value.y);
        offset += 2;
    }
    
    public static void writePointReversed(byte[] buffer, int offset, Point value) {
        writeShort(buffer, offset, (short)value.y);
        offset += 2;
        writeShort(buffer, offset, (short)value.x);
        offset += 2;
    }
    
    public static void writeDimension(byte[] buffer, int offset, Dimension value) {
        writeInt(buffer, offset, value.width);
        offset += 4;
        writeInt(buffer, offset, value.height);
        offset += 4;
    }
    
    public static void writeDimensionShort(byte[] buffer, int offset, Dimension value) {
        writeShort(buffer, offset, (short)value.width);
        offset += 2;
        writeShort(buffer, offset, (short)value.height);
        offset += 2;
    }
    
    public static void writeDimensionReversed(byte[] buffer, int offset, Dimension value) {
        writeShort(buffer, offset, (short)value.height);
        offset += 2;
        writeShort(buffer, offset, (short)value.width);
        offset += 2;
    }
    
    public static void writeTransform(byte[] buffer, int offset, AffineTransform value) {
        final ByteBuffer b = ByteBuffer.wrap(buffer, offset, 6 * 4).order(ByteOrder.LITTLE_ENDIAN);
        // Entries go in readTransform's order, each narrowed from double to float, so precision
        // beyond float is lost on a round trip.
        b.putFloat((float)value.getScaleX());
        b.putFloat((float)value.getShearY());
        b.putFloat((float)value.getShearX());
        b.putFloat((float)value.getScaleY());
        b.putFloat((float)value.getTranslateX());
        b.putFloat((float)value.getTranslateY());
    }
    
    public static void writeColor(byte[] buffer, int offset, Color value) {
        buffer[offset++] = (byte)value.getRed();
        buffer[offset++] = (byte)value.getGreen();
        buffer[offset++] = (byte)value.getBlue();
        // readColor ignores this byte and sets alpha to 255, so a color's alpha does not survive a
        // write and a read.
        buffer[offset] = 0;
    }
    
    public static void writeChar(byte[] buffer, int offset, char value) {
        writeShort(buffer, offset, (short)value);
    }
    
    public static void writeFontInfo(byte[] buffer, int offset, GlyphMetrics value) {
        writeInt(buffer, offset, value.getOriginX());
        offset += 4;
        writeInt(buffer, offset, value.getOriginY());
        offset += 4;
        writeShort(buffer, offset, value.getAdvance());
        offset += 2;
        writeShort(buffer, offset, value.getBearing());
        offset += 2;
        writeShort(buffer, offset, value.getKerning());
        offset += 2;
        writeShort(buffer, offset, value.getFlags());
    }
    
    public static void writeSize(byte[] buffer, int offset, IntSize value) {
        writeInt(buffer, offset, value.getWidth());
        writeInt(buffer, offset + 4, value.getHeight());
    }
    
    public static void writeVector3(byte[] buffer, int offset, IntTriple value) {
        writeInt(buffer, offset, value.getFirst());
        offset += 4;
        writeInt(buffer, offset, value.getSecond());
        offset += 4;
        writeInt(buffer, offset, value.getThird());
    }
    
    public static void writeShort(byte[] buffer, int offset, short value) {
        buffer[offset] = (byte)(value & 0xFF);
        // Shifting the short sign-extends it, but the byte cast keeps only bits 8 to 15, so -1 is
        // written as 0xFF, 0xFF.
        buffer[offset + 1] = (byte)(value >> 8);
    }
}
