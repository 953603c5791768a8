/*
 * Value record holding an array of image codecs by reference and splitting its 16-bit flags into
 * an enabled top bit and a 15-bit index.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class TileRecord extends AbstractValueRecord
{
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec[] tiles;

    public TileRecord(RecordBase src)
    {
        super(src);
    }

    /**
     * This also works when the short is negative: sign extension keeps bit 15 set after promotion
     * to int.
     */
    public final boolean isEnabled()
    {
        return (getFlags() & 0x8000) != 0;
    }

    /**
     * Masks off bit 15, giving an index from 0 to 32767. For example, flags 0x8005 read as enabled
     * with index 5.
     */
    public final short getIndex()
    {
        return (short) (getFlags() & 0x7FFF);
    }

    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec[] getTiles()
    {
        return tiles;
    }

    public final void setTiles(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec[] value)
    {
        tiles = value;
    }
}
