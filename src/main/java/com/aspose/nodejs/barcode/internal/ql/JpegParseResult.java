/*
 * Carries what parseJpeg collects from one stream to decodeImage: image size, color type, the
 * renderer that produces pixel rows, profile data, JFIF header, Exif directory, XMP metadata,
 * comment and the marker-position map. It does no validation, and fields the parse did not set
 * keep their defaults of null or 0.
 */
package com.aspose.nodejs.barcode.internal.ql;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exif3.ExifDirectory;
import com.aspose.nodejs.barcode.internal.jpeg4.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpegcodec2.BarcodeRenderer;
import com.aspose.nodejs.barcode.internal.values.ObjectValue;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

public class JpegParseResult
{
    /**
     * Maps each marker byte to the stream positions where parseJpeg read it, in reading order;
     * decodeImage later publishes it to JpegDecoder's static field.
     */
    private ActiveSet<Byte, ObjectList<Integer>> huffmanTables;

    /**
     * Set by a frame builder from the frame header as an unsigned 16-bit value, so it lies in 0 to
     * 65535.
     */
    public final int getWidth()
    {
        return width;
    }

    public final void setWidth(int value)
    {
        width = value;
    }

    private int width;

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        height = value;
    }

    private int height;

    /**
     * The frame builders fold type 2 into 1, so a value set by them is one of 0, 1, 3, 4 or 5.
     */
    public final int getColorType()
    {
        return colorType;
    }

    public final void setColorType(int value)
    {
        colorType = value;
    }

    private int colorType;

    public final BarcodeRenderer getFrameData()
    {
        return frameData;
    }

    public final void setFrameData(BarcodeRenderer value)
    {
        frameData = value;
    }

    private BarcodeRenderer frameData;

    /**
     * Holds the rewound profile buffer, set only when that buffer is non-empty; exifData is set to
     * the sRGB profile in the same case.
     */
    public final ObjectValue getThumbnail()
    {
        return thumbnail;
    }

    public final void setThumbnail(ObjectValue value)
    {
        thumbnail = value;
    }

    private ObjectValue thumbnail;

    public final ObjectValue getExifData()
    {
        return exifData;
    }

    public final void setExifData(ObjectValue value)
    {
        exifData = value;
    }

    private ObjectValue exifData;

    public final JfifHeader getFrameHeader()
    {
        return frameHeader;
    }

    public final void setFrameHeader(JfifHeader value)
    {
        frameHeader = value;
    }

    private JfifHeader frameHeader;

    /**
     * Holds the Exif directory read from a -31 segment, or null when none was parsed.
     */
    public final ExifDirectory getColorTable()
    {
        return colorTable;
    }

    public final void setColorTable(ExifDirectory value)
    {
        colorTable = value;
    }

    private ExifDirectory colorTable;

    public final XmpMetadata getExtraInfo()
    {
        return extraInfo;
    }

    public final void setExtraInfo(XmpMetadata value)
    {
        extraInfo = value;
    }

    private XmpMetadata extraInfo;

    public final String getComment()
    {
        return comment;
    }

    public final void setComment(String value)
    {
        comment = value;
    }

    private String comment;

    public final ActiveSet<Byte, ObjectList<Integer>> getHuffmanTables()
    {
        return huffmanTables;
    }

    public final void setHuffmanTables(ActiveSet<Byte, ObjectList<Integer>> value)
    {
        huffmanTables = value;
    }
}
