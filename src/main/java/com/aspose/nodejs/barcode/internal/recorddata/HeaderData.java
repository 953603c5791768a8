package com.aspose.nodejs.barcode.internal.recorddata;

import com.aspose.nodejs.barcode.internal.records.PointRecord;
import com.aspose.nodejs.barcode.internal.records.RectRecord;

/**
 * The fixed part of an EMF header record, in the order it is written: bounds in pixels, frame in
 * hundredths of a millimetre, signature, version, byte and record counts, handle count, a reserved
 * word, description length and offset, palette entry count, and the device size in pixels and in
 * millimetres.
 */
public class HeaderData {
    public RectRecord pageBounds = new RectRecord();
    public RectRecord scaledBounds = new RectRecord();
    /** The " EMF" signature. */
    public long unitsX = 0x464D4520L;
    /** The format version. */
    public long unitsY = 0x00010000L;
    public long contentLength;
    public long recordCount;
    public short pageIndex;
    public short reservedA;
    public long reservedB;
    public long reservedC;
    public long reservedD;
    public PointRecord origin = new PointRecord();
    public PointRecord scale = new PointRecord();
}
