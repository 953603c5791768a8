package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * Base of the extended codetext builders: it collects segments in order, and each builder writes
 * them as one codetext in its symbology's escape syntax.
 */
public abstract class SegmentBuilder
{
    protected ObjectList<Segment> segments = new ObjectList<Segment>();

    public void clear()
    {
        segments.clear();
    }

    public void appendText(String codetext)
    {
        segments.add(new TextSegment(codetext));
    }

    /**
     * The encoding is one of the ECIEncodings values.
     */
    public void appendEciText(int eciEncoding, String codetext)
    {
        segments.add(new EciSegment(eciEncoding, codetext));
    }

    /**
     * True when the segment before the given one is an ECI run, so the text at that index must
     * switch back to the default encoding.
     */
    boolean isAfterEci(int index)
    {
        return index > 0 && segments.get(index - 1) instanceof EciSegment;
    }

    public abstract String build();
}
