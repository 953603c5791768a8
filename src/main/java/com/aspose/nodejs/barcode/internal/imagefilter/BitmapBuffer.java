/*
 * Locks the whole bitmap as 32bpp ARGB for read-write access in the constructor and copies its
 * pixel memory into a byte array that callers edit through getBytes or setBytes. commit copies
 * length bytes from that array back into the locked memory and returns the same bitmap, and
 * dispose releases the lock. A caller therefore edits, then commits, then disposes.
 */
package com.aspose.nodejs.barcode.internal.imagefilter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.BitmapLockMode;
import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.interop.MemoryHelper;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.LongKey;

/**
 * Locks a bitmap as 32bpp ARGB and keeps a byte copy of its pixels.
 */
class BitmapBuffer implements Disposable2
{
    private Bitmap bitmap;
    private BitmapData lock;
    private LongKey pixels;
    private int length;
    private byte[] bytes;

    /**
     * Returns the stride in bytes per row.
     */
    public final int getStride()
    {
        return lock.getStride();
    }

    public BitmapBuffer(Bitmap src)
    {
        bitmap = src;
        lock = bitmap.lockBits(new Rect(0, 0, bitmap.getWidth2(), bitmap.getHeight2()), BitmapLockMode.ReadWrite, PixelFormat.Format32bppArgb);
        pixels = lock.getScan0();
        // The byte count is stride times height; for example, a 10x3 bitmap with a 40-byte stride
        // yields 120 bytes.
        length = getStride() * bitmap.getHeight2();
        bytes = new byte[length];
        MemoryHelper.copyPointerToBytes(pixels, bytes, 0, length);
    }

    public final byte[] getBytes()
    {
        return bytes;
    }

    public final void setBytes(byte[] value)
    {
        bytes = value;
    }

    public final Bitmap commit()
    {
        MemoryHelper.copyBytesToPointer(bytes, 0, pixels, length);
        return bitmap;
    }

    @Override
    public final void dispose()
    {
        // Unlocking does not copy the byte array back, so edits made after the last commit are
        // lost.
        bitmap.unlockBits(lock);
    }

    public final int getWidth()
    {
        return lock.getWidth();
    }

    public final int getHeight()
    {
        return lock.getHeight();
    }
}
