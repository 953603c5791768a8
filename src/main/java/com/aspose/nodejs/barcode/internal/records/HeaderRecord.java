/*
 * Holds header fields: two rectangles, signature, version, reserved words, counters, timestamps, a
 * checksum and two points. Every field starts at zero except signature and version. size returns a
 * fixed 80 bytes rather than summing the fields, so adding or resizing a field leaves it
 * unchanged.
 */
package com.aspose.nodejs.barcode.internal.records;

public class HeaderRecord extends BaseRecord {

    public RectRecord clipBox;

    public RectRecord bounds;

    public long signature;

    public long version;

    public long reserved1;

    public long reserved2;

    public int count;

    public int flagBits;

    public long createdTime;

    public long modifiedTime;

    public long checksum;

    public PointRecord startPoint;

    public PointRecord endPoint;

    public HeaderRecord () {
        clipBox = new RectRecord();
        bounds = new RectRecord();

        signature = 0x464D4520; // EMF
        version = 0x00010000;

        reserved1 = 0;
        reserved2 = 0;
        count = 0;
        flagBits = 0;

        createdTime = 0;
        modifiedTime = 0;
        checksum = 0;

        startPoint = new PointRecord();
        endPoint = new PointRecord();
    }

    @Override
    public int size () {
        return 80;
    }
}
