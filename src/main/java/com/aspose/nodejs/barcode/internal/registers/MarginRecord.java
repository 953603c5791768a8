/*
 * Style record for margins whose fixed size depends on one flag: when flag bit 14 (compact) is set
 * the size is 0x1C, otherwise 0x24. getExtra and getSize both report that size, and setExtra and
 * setLength accept only the matching value, throwing InvalidDataException for anything else. The
 * record also keeps a mode byte through the low-byte accessors, left and right margin floats, and
 * a bounds rectangle that setBounds copies into.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.exception.InvalidDataException;

public class MarginRecord extends BaseStyle
{
    /**
     * Each limit equals its size, so the setters accept exactly one value per mode: 0x1C (28) when
     * compact and 0x24 (36) otherwise.
     */
    private static final int LARGE_SIZE = 0x24;
    private static final int SMALL_SIZE = 0x1C;
    private static final int LARGE_LIMIT = LARGE_SIZE;
    private static final int SMALL_LIMIT = SMALL_SIZE;
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle bounds = new com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle();
    private float leftMargin;
    private float rightMargin;

    public MarginRecord(RecordBase src)
    {
        super(src);
    }

    // compact records use the smaller length, the others the larger one
    @Override
    public int getExtra()
    {
        return isCompact() ? SMALL_SIZE : LARGE_SIZE;
    }

    @Override
    public void setExtra(int value)
    {
        if (isCompact() && value == SMALL_LIMIT)
        {
            super.setLength(value);
        }
        else if (!isCompact() && value == LARGE_LIMIT)
        {
            super.setLength(value);
        }
        else
        {
            throw new InvalidDataException("Invalid value");
        }
    }

    public final boolean isCompact()
    {
        return testFlag(14);
    }

    /**
     * getSize and getExtra derive their answer from this flag alone, so toggling it switches them
     * between 28 and 36 at once.
     */
    public final void setCompact(boolean value)
    {
        setFlag(14, value);
    }

    public final byte getMode()
    {
        return getLowByte();
    }

    public final void setMode(byte value)
    {
        setLowByte(value);
    }

    @Override
    public int getSize()
    {
        return isCompact() ? SMALL_SIZE : LARGE_SIZE;
    }

    @Override
    public void setLength(int value)
    {
        // Example: a compact record given 0x1C passes it to the base setLength, while 0x24 or any
        // other value throws. A non-compact record accepts only 0x24.
        if (isCompact() && value == SMALL_LIMIT)
        {
            super.setLength(value);
        }
        else if (!isCompact() && value == LARGE_LIMIT)
        {
            super.setLength(value);
        }
        else
        {
            throw new InvalidDataException("Invalid value");
        }
    }

    public final float getLeftMargin()
    {
        return leftMargin;
    }

    public final void setLeftMargin(float value)
    {
        leftMargin = value;
    }

    public final float getRightMargin()
    {
        return rightMargin;
    }

    public final void setRightMargin(float value)
    {
        rightMargin = value;
    }

    /**
     * Returns the live rectangle. setBounds fills this same object with copyTo, so it never
     * replaces the reference.
     */
    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle getBounds()
    {
        return bounds;
    }

    public final void setBounds(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle value)
    {
        value.copyTo(bounds);
    }
}
