/*
 * Style record holding content data: column, row and depth counts, an array of points, a short
 * lookup table, a count, a color-space matrix and a label. Only the byte value and the enabled
 * switch live in inherited record state, through the low-byte accessors and flag bit 15. Every
 * other member is a plain field. Arrays and the matrix are kept by reference, so changes a caller
 * makes after a set or a get show up in the record.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class ContentRecord extends BaseStyle
{
    private int columns;
    private int rows;
    private int depth;
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[] components;
    private short[] lookup;
    private int count;
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix colorSpace;
    private String label;

    public ContentRecord(RecordBase src)
    {
        super(src);
    }

    public final byte getValue()
    {
        return getLowByte();
    }

    public final void setValue(byte value)
    {
        setLowByte(value);
    }

    public final int getColumns()
    {
        return columns;
    }

    public final void setColumns(int value)
    {
        columns = value;
    }

    public final int getRows()
    {
        return rows;
    }

    public final void setRows(int value)
    {
        rows = value;
    }

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[] getComponents()
    {
        return components;
    }

    public final void setComponents(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[] value)
    {
        components = value;
    }

    public final short[] getLookup()
    {
        return lookup;
    }

    public final void setLookup(short[] value)
    {
        lookup = value;
    }

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String value)
    {
        label = value;
    }

    /**
     * Bit 15 here, while the sibling style records use bit 14 for their enabled switch, so the
     * same flags value does not mean the same thing across record types.
     */
    public final boolean isEnabled()
    {
        return testFlag(15);
    }

    public final void setEnabled(boolean value)
    {
        setFlag(15, value);
    }

    /**
     * Count is its own field. Nothing ties it to the length of components or lookup.
     */
    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix getColorSpace()
    {
        return colorSpace;
    }

    public final void setColorSpace(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix value)
    {
        colorSpace = value;
    }
}
