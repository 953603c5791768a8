package com.aspose.nodejs.barcode.internal.detect;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an image, a count and a list of related bitmaps.
 */
public class Detection {

    public ByteBitmap image;

    public int count = 0;

    /**
     * Starts as an empty list, so items can be added without a null check.
     */
    public List<ByteBitmap> points = new ArrayList<ByteBitmap>();
}
