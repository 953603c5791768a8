/*
 * Converts Y, Cb, Cr pixels to 3-byte blue, green, red output using the inherited static chroma
 * tables and the byte table that setup copies into palette. convertLine reads interleaved triples.
 * convertPlanarLine reads one byte from each of three planes at a shared index inside a rectangle.
 * Both add luma to a chroma offset and look the sum up in the byte table at tableOffset.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public class YCbCrToRgbConverter extends YCbCrToRgbTableBase {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int tableOffset = this.palette.getTableOffset();
        byte[] byteTable = this.palette.getByteTable();
        // These are local references to the shared static tables, taken once per call.
        int[] crToRed = crToRedTable;
        int[] cbToGreen = cbToGreenTable;
        int[] crToGreen = crToGreenTable;
        int[] cbToBlue = cbToBlueTable;
        // Converts width triples per row, reading each row from srcOffset plus the row times
        // sourceLineSize and writing it from dstOffset plus the row times dstStride.
        for (int row = 0; row < height; row++) {
        int dstIndex = dstOffset + row * dstStride;
        int srcStart = srcOffset + row * sourceLineSize;
        for (int srcIndex = srcStart; srcIndex < srcStart + width * 3; srcIndex += 3) {
            byte luma = src[srcIndex];
            byte cb = src[srcIndex + 1];
            byte cr = src[srcIndex + 2];
            int base = tableOffset + (luma & 255);
            byte red = byteTable[base + crToRed[cr & 255]];
            // Green combines two 16.16 terms, of which only cbToGreen carries the rounding half,
            // and shifts once.
            byte green = byteTable[base + ((cbToGreen[cb & 255] + crToGreen[cr & 255]) >> 16)];
            byte blue = byteTable[base + cbToBlue[cb & 255]];
            // The bytes are written blue first and red last.
            dst[dstIndex++] = blue;
            dst[dstIndex++] = green;
            dst[dstIndex++] = red;
        }
        }
    }

    @Override
    protected void convertPlanarLine(Rect rect, byte[][] planes, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride, int planeStride) {
        int dstIndex = 0;
        // Rows run from 0 to height and columns span the rectangle. After each row the shared
        // plane index skips planeStride minus the rectangle width; for example, planeStride 64 and
        // width 40 skip 24 bytes.
        int rowSkip = planeStride - rect.getWidth();
        int srcIndex = srcOffset + rect.getLeft();
        int tableOffset = this.palette.getTableOffset();
        byte[] byteTable = this.palette.getByteTable();
        byte[] lumaPlane = planes[0];
        byte[] cbPlane = planes[1];
        byte[] crPlane = planes[2];
        int[] crToRed = crToRedTable;
        int[] cbToGreen = cbToGreenTable;
        int[] crToGreen = crToGreenTable;
        int[] cbToBlue = cbToBlueTable;
        for (int row = 0; row < height; row++) {
            dstIndex = (row * dstStride) + dstOffset;
            for (int col = rect.getLeft(); col < rect.getRight(); col++) {
                byte luma = lumaPlane[srcIndex];
                byte cb = cbPlane[srcIndex];
                byte cr = crPlane[srcIndex];
                int base = tableOffset + (luma & 255);
                byte red = byteTable[base + crToRed[cr & 255]];
                byte green = byteTable[base + ((cbToGreen[cb & 255] + crToGreen[cr & 255]) >> 16)];
                byte blue = byteTable[base + cbToBlue[cb & 255]];
                dst[dstIndex++] = blue;
                dst[dstIndex++] = green;
                dst[dstIndex++] = red;
                srcIndex++;
            }
            srcIndex += rowSkip;
        }
    }
}
