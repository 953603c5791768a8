/*
 * Builds a drawing image from an EMF+ image record. convertImage chooses by the class of the
 * record's target: a Bounds becomes a Bitmap, a Link becomes a BarcodeImage read from its label
 * bytes, and anything else throws IllegalArgumentException. A bitmap is built in one of two ways:
 * raw payload bytes are copied into its locked pixel buffer, or a byte buffer is passed to a
 * Bitmap constructor through a ByteStream.
 */
package com.aspose.nodejs.barcode.internal.emfplus.convert;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.model.Bounds;
import com.aspose.nodejs.barcode.internal.model.BufferView;
import com.aspose.nodejs.barcode.internal.model.Chunk;
import com.aspose.nodejs.barcode.internal.model.Link;
import com.aspose.nodejs.barcode.internal.model.Reference;

/**
 * Converts EMF+ image object to GDI+ image.
 */
public class ImageConverter
{
    /**
     * Converts image from EMF+ to GDI+ Metafile or Bitmap.
     *
     * @param imageData The EMF+ image object.
     * @return Returns converted image object of GDI+ type.
     */
    public static ImageBase convertImage(final Reference imageData) {
        // getTarget is read again for each test; a null target matches neither class and reaches
        // the exception.
        if (imageData.getTarget() instanceof Bounds) {
            return convertBitmap((Bounds)imageData.getTarget());
        }
        if (imageData.getTarget() instanceof Link) {
            return convertMetafile((Link)imageData.getTarget());
        }
        throw new IllegalArgumentException("Unknown type of EMF+ Image");
    }
    
    /**
     * A Chunk pen supplies raw bytes that are copied into a new bitmap; a BufferView pen supplies
     * bytes wrapped in a ByteStream. A pen of any other class throws IllegalArgumentException.
     */
    private static Bitmap convertBitmap(final Bounds bitmapData) {
        if (bitmapData.getPen() instanceof Chunk) {
            final byte[] colors = ((Chunk)bitmapData.getPen()).getPayload();
            // The constructor takes getInset, getLeft and getTop in that argument order.
            final Bitmap bitmap = new Bitmap(bitmapData.getInset(), bitmapData.getLeft(), bitmapData.getTop());
            // Locks the whole bitmap, from (0,0) to its full width and height, with the fixed mode
            // 3 and the bitmap's own pixel format, so the copy targets its full buffer.
            final BitmapData bmpData = bitmap.lockBits(new Rect(0, 0, bitmap.getWidth2(), bitmap.getHeight2()), 3, bitmap.getPixelFormat());
            // Copies colors.length bytes from offset 0 into the locked buffer. If the payload is
            // longer than that buffer, System.arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(colors, 0, (byte[])bmpData.getScan0().getHandle().getTarget(), 0, colors.length);
            bitmap.unlockBits(bmpData);
            return bitmap;
        }
        if (bitmapData.getPen() instanceof BufferView) {
            final BufferView bitmapDataStream = (BufferView)bitmapData.getPen();
            return new Bitmap(new ByteStream(bitmapDataStream.getBuffer().getData()));
        }
        throw new IllegalArgumentException("Unknown type of EMF+ Bitmap");
    }
    
    private static BarcodeImage convertMetafile(final Link metafileData) {
        // The label's byte data is wrapped in a ByteStream and handed to the BarcodeImage
        // constructor.
        return new BarcodeImage(new ByteStream(metafileData.getLabel().getData()));
    }
}
