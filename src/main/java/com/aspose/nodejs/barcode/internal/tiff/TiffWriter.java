/*
 * Builds the file in one pass. Pixels are first converted into an interleaved byte array, RGB or
 * CMYK derived from RGB. Then thirteen directory entries are built, and the pixel strip's offset
 * is computed from the entries before anything is written. Header, directory, out-of-line entry
 * values and pixels follow in that order. The strip offset entry starts as 0 and is patched once
 * the layout is known, so a reference to it is kept outside the array.
 */
package com.aspose.nodejs.barcode.internal.tiff;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffRationalArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffShortArrayValue;
import com.aspose.nodejs.barcode.internal.tagtypes.UIntArrayTag;
import com.aspose.nodejs.barcode.internal.tiff2.LongRational;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;

import java.awt.image.BufferedImage;

/**
 * Writes a bitmap as a single-page, uncompressed TIFF file: 8 bits per sample, RGB or CMYK
 * (photometric "separated"), one strip, little-endian. The directory follows the 8-byte header,
 * then the values that do not fit their entries, then the pixels.
 */
public class TiffWriter {
    private final Bitmap bitmap;
    private final float dpiX;
    private final float dpiY;

    public TiffWriter(Bitmap bitmap, float dpiX, float dpiY) {
        this.bitmap = bitmap;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    public void write(ColorProfile output, boolean inCmyk) {
        BufferedImage image = this.bitmap.getBufferedImage();
        int width = image.getWidth();
        int height = image.getHeight();
        int samples = inCmyk ? 4 : 3;
        byte[] pixels = new byte[width * height * samples];
        int p = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // getRGB returns the pixel as default-model ARGB, and the alpha byte is dropped
                // here.
                int argb = image.getRGB(x, y);
                int r = (argb >> 16) & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = argb & 0xFF;
                if (inCmyk) {
                    // Example: r=200, g=100, b=50 gives k=55 and rest=200, so c=0, m=127, y=191;
                    // pure black has rest 0 and gives c=m=y=0, k=255.
                    int k = 255 - Math.max(r, Math.max(g, b));
                    int rest = 255 - k;
                    pixels[p++] = (byte) (rest == 0 ? 0 : (rest - r) * 255 / rest);
                    pixels[p++] = (byte) (rest == 0 ? 0 : (rest - g) * 255 / rest);
                    pixels[p++] = (byte) (rest == 0 ? 0 : (rest - b) * 255 / rest);
                    pixels[p++] = (byte) k;
                } else {
                    pixels[p++] = (byte) r;
                    pixels[p++] = (byte) g;
                    pixels[p++] = (byte) b;
                }
            }
        }

        int[] bitsPerSample = new int[samples];
        for (int i = 0; i < samples; i++) {
            bitsPerSample[i] = 8;
        }

        UIntArrayTag stripOffsets = longTag(273, 0);
        TiffEntry[] entries = new TiffEntry[] {
            longTag(256, width),
            longTag(257, height),
            shortTag(258, bitsPerSample),
            shortTag(259, new int[] { 1 }),
            shortTag(262, new int[] { inCmyk ? 5 : 2 }),
            stripOffsets,
            shortTag(277, new int[] { samples }),
            longTag(278, height),
            longTag(279, pixels.length),
            rationalTag(282, this.dpiX),
            rationalTag(283, this.dpiY),
            shortTag(284, new int[] { 1 }),
            shortTag(296, new int[] { 2 }),
        };

        // Header, entry count, the entries and the next-directory offset.
        long valueOffset = 8 + 2 + 12L * entries.length + 4;
        // The pixels start after the directory plus the amount each entry reports through
        // getUnsignedValue; the writing loop below advances by the same amounts, so both loops
        // must stay in step.
        long pixelOffset = valueOffset;
        for (TiffEntry entry : entries) {
            pixelOffset += entry.getUnsignedValue();
        }

        stripOffsets.setData(new long[] { pixelOffset });

        TiffStreamWriter writer = new TiffStreamWriter(output, false);
        // 0x4949 ('II') marks little-endian order and 42 is the TIFF magic number; the directory
        // offset 8 points just past this header.
        writer.writeShorts(new short[] { 0x4949, 42 });
        writer.writeUInt32(8);
        writer.writeUInt16(entries.length);
        long offset = valueOffset;
        for (TiffEntry entry : entries) {
            // Each entry is given the offset where its out-of-line value will sit.
            entry.write(writer, offset);
            offset += entry.getUnsignedValue();
        }

        // A zero next-directory offset ends the chain, so the file has a single page.
        writer.writeUInt32(0);
        for (TiffEntry entry : entries) {
            if (entry.isValueOffset()) {
                long written = entry.readValue(writer);
                // Pads with zeros up to the space reserved for the entry, so later values and the
                // pixels land at the offsets already written.
                writer.write(new byte[(int) (entry.getUnsignedValue() - written)]);
            }
        }

        writer.write(pixels);
        output.flush();
    }

    private static UIntArrayTag longTag(int tag, long value) {
        UIntArrayTag entry = new UIntArrayTag(tag);
        entry.setData(new long[] { value });
        return entry;
    }

    private static TiffShortArrayValue shortTag(int tag, int[] values) {
        TiffShortArrayValue entry = new TiffShortArrayValue(tag);
        entry.setUshorts(values);
        return entry;
    }

    private static TiffRationalArrayValue rationalTag(int tag, float value) {
        TiffRationalArrayValue entry = new TiffRationalArrayValue(tag);
        entry.setValues(new LongRational[] { LongRational.fromDouble(value) });
        return entry;
    }
}
