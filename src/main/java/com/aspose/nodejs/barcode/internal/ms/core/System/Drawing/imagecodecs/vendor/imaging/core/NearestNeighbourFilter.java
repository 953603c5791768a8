package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.codecs.ScanlineReader;

/**
 * Resizes by taking, for each target pixel, the source pixel under its centre. Each block of
 * source rows is turned into the target rows whose centres fall inside it and handed on at once.
 */
class NearestNeighbourFilter extends Resampler {

    NearestNeighbourFilter(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, ScanlineReader source) {
        super(sourceWidth, sourceHeight, targetWidth, targetHeight, source);
    }

    @Override
    public void read(ImageCodec rect, int[] colors, IntPoint scanlinePos, IntPoint sourcePos) {
        ImageCodec target = mapRect(rect.copy());
        if (target.getWidth() <= 0 || target.getHeight() <= 0) {
            return;
        }

        int[] pixels = new int[target.getWidth() * target.getHeight()];
        int index = 0;
        for (int ty = target.getTop(); ty < target.getBottom(); ty++) {
            int sy = Math.min(rect.getBottom() - 1, Math.max(rect.getTop(), (int) ((ty + 0.5) * getInverseScaleY())));
            int row = (sy - rect.getTop()) * rect.getWidth();
            for (int tx = target.getLeft(); tx < target.getRight(); tx++) {
                int sx = Math.min(rect.getRight() - 1, Math.max(rect.getLeft(), (int) ((tx + 0.5) * getInverseScaleX())));
                pixels[index++] = colors[row + sx - rect.getLeft()];
            }
        }

        getSource().read(target.copy(), pixels, target.getLocation(), new IntPoint(target.getRight(), target.getBottom()));
    }
}
