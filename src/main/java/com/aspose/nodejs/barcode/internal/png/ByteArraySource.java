package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SegmentBuffer;
import com.aspose.nodejs.barcode.internal.codecs.BitmapProvider;

/**
 * Represents a byte array source.
 */
class ByteArraySource implements BitmapProvider
{
    /**
     * an array of bytes to read from.
     */
    private final byte[] data;

    /**
     * Initializes a new instance of the ByteArraySource class.
     *
     * @param data Data of the image
     */
    public ByteArraySource(byte[] data)
    {
        this.data = data;
    }
    
    @Override
	public SegmentBuffer getBitmap() {
		SegmentBuffer segment=new SegmentBuffer();

        try
        {
            segment.offset = data.length;
            segment.data = data;
            segment.length = 0;
        }
        catch (RuntimeException ex)
        {
            segment.tag = ex.toString();
            segment.length = 2;
        }

        return segment;
	}
}
