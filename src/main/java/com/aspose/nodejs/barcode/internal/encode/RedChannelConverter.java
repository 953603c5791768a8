package com.aspose.nodejs.barcode.internal.encode;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.graphics.PixelFormatConverter;
import com.aspose.nodejs.barcode.internal.locking.LockRegion;

public class RedChannelConverter extends Int16PixelConverter {
    public RedChannelConverter(Bitmap bitmap, LockRegion levelRegion) {
        super(bitmap, levelRegion);
    }

    @Override
    protected int toEncodedColor(int argbColor) {
        // toArgb1555 packs the color into 16 bits, which Int16PixelConverter writes low byte
        // first.
        return PixelFormatConverter.toArgb1555(argbColor);
    }
}
