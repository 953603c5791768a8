/*
 * Style record for alignment that keeps three switches in inherited flag bits 14 (enabled), 13
 * (visible) and 11 (active), and a byte value through the low-byte accessors. A start point, a
 * frame rectangle, a level and a target array sit in plain fields.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class AlignmentRecord extends BaseStyle
{
    private int startX;
    private int startY;
    /**
     * Starts as a new rectangle, so getFrame works before any setFrame call.
     */
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle frame = new com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle();
    private int level;
    private com.aspose.nodejs.barcode.internal.math.SystemArray target;

    public AlignmentRecord(RecordBase src)
    {
        super(src);
    }

    /**
     * Reads flag bit 14 through testFlag, and setEnabled writes the same bit, so the two must keep
     * the same index.
     */
    public final boolean isEnabled()
    {
        return testFlag(14);
    }

    public final void setEnabled(boolean value)
    {
        setFlag(14, value);
    }

    public final byte getValue()
    {
        return getLowByte();
    }

    public final void setValue(byte value)
    {
        setLowByte(value);
    }

    public final boolean isVisible()
    {
        return testFlag(13);
    }

    public final void setVisible(boolean value)
    {
        setFlag(13, value);
    }

    public final boolean isActive()
    {
        return testFlag(11);
    }

    public final void setActive(boolean value)
    {
        setFlag(11, value);
    }

    public final int getStartX()
    {
        return startX;
    }

    public final void setStartX(int value)
    {
        startX = value;
    }

    public final int getStartY()
    {
        return startY;
    }

    public final void setStartY(int value)
    {
        startY = value;
    }

    /**
     * Hands out frame.copy() instead of the field, and setFrame stores value.copy(), so the record
     * keeps a rectangle of its own. A null argument to setFrame fails at the copy call.
     */
    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle getFrame()
    {
        return frame.copy();
    }

    public final void setFrame(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle value)
    {
        frame = value.copy();
    }

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int value)
    {
        level = value;
    }

    /**
     * The array reference is stored and returned as is, so the caller and the record share one
     * array.
     */
    public final com.aspose.nodejs.barcode.internal.math.SystemArray getTarget()
    {
        return target;
    }

    public final void setTarget(com.aspose.nodejs.barcode.internal.math.SystemArray value)
    {
        target = value;
    }
}
