/*
 * Reads an 8-bit lookup-table tag into the curve, CLUT and matrix slots of LutTag. read() walks a
 * fixed layout in this order: header, channel counts, grid size, nine matrix elements, entry
 * counts, input curves, CLUT and output curves. readEntryCount, readTable, getEntrySize and
 * validateType are the hooks Lut16Tag overrides. The matrix elements are only held until setRange
 * builds the matrix object from them.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.icc.IccReader;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;

public class Lut8Tag extends LutTag
{
    private float[] matrixElements;

    @Override
    public void read(IccReader reader)
    {
        type = (int) reader.readUInt32();
        validateType();
        reserved = reader.readUInt32();
        // Channel counts must be read before any getOrCreate call, because they size the curve
        // arrays and the CLUT.
        inputChannels = reader.readByte();
        outputChannels = reader.readByte();
        byte gridPoints = reader.readByte();
        // Skips one padding byte.
        reader.readByte();
        matrixElements = reader.readFixed16s(9);
        // Two counts are taken, the input curves' and then the output curves'; in this class each
        // is fixed at 256 and reads nothing.
        int inEntryCount = readEntryCount(reader);
        int outEntryCount = readEntryCount(reader);
        // With forward left true, the B curves are sized by inputChannels and the A curves by
        // outputChannels.
        readCurves(getOrCreateBCurves(), reader, inEntryCount);
        getOrCreateClut(gridPoints, getEntrySize()).readTable(reader);
        readCurves(getOrCreateACurves(), reader, outEntryCount);
    }

    @Override
    public void setRange(long start, long end)
    {
        // Builds the matrix from the saved elements before the base class stores the range; a
        // matrix that already exists is kept.
        getOrCreateMatrix(matrixElements);
        super.setRange(start, end);
    }
    protected int readEntryCount(IccReader reader)
    {
        return 256;
    }
    protected float[] readTable(IccReader reader, int entryCount)
    {
        return reader.readNormalizedBytes(entryCount & 0xFFFF);
    }
    private void readCurves(ToneCurve[] curves, IccReader reader, int tableSize)
    {
        // ch & 0xFF treats the byte counter as unsigned.
        for (byte ch = 0; (ch & 0xFF) < curves.length; ch++)
        {

            // Each channel gets a new CurveTag whose points are set directly, since these tables
            // carry no per-curve header.
            curves[ch & 0xFF] = (ToneCurve) Tag.create(IccTagType.curveType);
            curves[ch & 0xFF].setPoints(readTable(reader, tableSize));
        }
    }

    protected void validateType()
    {
        if (type != IccTagType.lut8Type)
            throw new ColorProfileException();
    }
    protected byte getEntrySize()
    {
        return 1;
    };
}
