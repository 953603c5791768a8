/*
 * Abstract base for readers that turn a source image of one size into a target of another, pushing
 * results to the ScanlineReader it holds. It stores both sizes and precomputes the scale factors
 * (target over source) and their inverses once. create() picks the subclass for a ResizeType
 * value. mapRect() turns a source rectangle into the span of target pixels whose sampling points
 * fall inside it.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineReader;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

abstract class Resampler extends AbstractOptions implements ScanlineReader {
    private final double inverseScaleX;
    private final double inverseScaleY;
    private final double scaleX;
    private final double scaleY;
    private final int targetWidth;
    private final int targetHeight;
    private final int sourceWidth;
    private final int sourceHeight;
    private final ScanlineReader source;

    protected Resampler(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, ScanlineReader source) {
        this.source = source;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        // Scaling a 200-pixel-wide source to 100 gives scaleX 0.5 and inverseScaleX 2.
        scaleX = (double) targetWidth / sourceWidth;
        scaleY = (double) targetHeight / sourceHeight;
        inverseScaleX = 1 / scaleX;
        inverseScaleY = 1 / scaleY;
    }

    public double getInverseScaleX() {
        return inverseScaleX;
    }

    public double getInverseScaleY() {
        return inverseScaleY;
    }

    public ScanlineReader getSource() {
        return source;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    /**
     * Values 1 to 5 crop through RegionTiler, 6 uses LanczosFilter and 7 uses
     * NearestNeighbourFilter; none (0) and any other value throw.
     */
    public static Resampler create(int resizeType, int sourceWidth, int sourceHeight, int targetWidth, int targetHeight,
                                   ScanlineReader source) {
        Resampler resizer;
        switch (resizeType) {
            case ResizeType.leftTopToLeftTop:
            case ResizeType.rightTopToRightTop:
            case ResizeType.rightBottomToRightBottom:
            case ResizeType.leftBottomToLeftBottom:
            case ResizeType.centerToCenter:
                resizer = new RegionTiler(resizeType, sourceWidth, sourceHeight, targetWidth, targetHeight, source);
                break;
            case ResizeType.lanczosResample:
                resizer = new LanczosFilter(sourceWidth, sourceHeight, targetWidth, targetHeight, source);
                break;
            case ResizeType.nearestNeighbourResample:
                resizer = new NearestNeighbourFilter(sourceWidth, sourceHeight, targetWidth, targetHeight, source);
                break;
            default:
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }
        return resizer;
    }

    @Override
    public abstract void read(ImageCodec rect, int[] colors, IntPoint scanlinePos, IntPoint sourcePos);

    /**
     * Each edge is first rounded to the nearest target column, then adjusted. The target pixel
     * whose center, mapped back and truncated, lands at or after the source left edge becomes the
     * first pixel, and the right edge is exclusive. Example with inverse 2 and columns 10 to 20:
     * x1 is 5 and x0 is 10. Pixel 5 maps to source column 11, which is not before 10, and pixel 4
     * maps to 9, not 10, so x1 stays 5. Pixel 9 maps to 19, which is below 20, and pixel 10 maps
     * to 21, so x0 stays 10, giving width 5.
     */
    public ImageCodec mapRect(ImageCodec sourceRect) {
        int x0 = (int) (sourceRect.getRight() * scaleX + 0.5);
        int x1 = (int) (sourceRect.getLeft() * scaleX + 0.5);
        if ((int) ((x1 + 0.5) * inverseScaleX) < sourceRect.getLeft()) {
            x1++;
        }

        // The pixel before x1 is pulled in when its center maps exactly onto the left edge.
        if (x1 > 0 && (int) ((x1 - 0.5) * inverseScaleX) == sourceRect.getLeft()) {
            x1--;
        }

        if ((int) ((x0 - 0.5) * inverseScaleX) >= sourceRect.getRight()) {
            x0--;
        }

        // The end is never pushed past targetWidth.
        if (x0 < targetWidth && (int) ((x0 + 0.5) * inverseScaleX) < sourceRect.getRight()) {
            x0++;
        }

        // Rows use the same four corrections as columns, with scaleY and targetHeight.
        int y0 = (int) (sourceRect.getBottom() * scaleY + 0.5);
        int y1 = (int) (sourceRect.getTop() * scaleY + 0.5);
        if ((int) ((y1 + 0.5) * inverseScaleY) < sourceRect.getTop()) {
            y1++;
        }

        if (y1 > 0 && (int) ((y1 - 0.5) * inverseScaleY) == sourceRect.getTop()) {
            y1--;
        }

        if ((int) ((y0 - 0.5) * inverseScaleY) >= sourceRect.getBottom()) {
            y0--;
        }

        if (y0 < targetHeight && (int) ((y0 + 0.5) * inverseScaleY) < sourceRect.getBottom()) {
            y0++;
        }

        return new ImageCodec(x1, y1, x0 - x1, y0 - y1);
    }
}
