/*
 * Accumulates channel sums and a pixel count for one colour bucket and reports their average as an
 * opaque colour. Nodes order and compare only by pixel count, so sorting puts busy buckets first,
 * and two buckets with equal counts are treated as equal.
 */
package com.aspose.nodejs.barcode.internal.quantization;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class OctreeNode implements Equatable<OctreeNode>, Comparable {
    private long alpha;
    private long red;
    private long green;
    private long blue;
    private int pixelCount;

    public OctreeNode(Color2 color) {
        addColor(color.copy());
    }

    public OctreeNode(int alpha, int red, int green, int blue) {
        addComponents(alpha, red, green, blue);
    }

    /**
     * Both constructors add one sample, so pixelCount is at least 1 and these divisions never see
     * zero. Example: red sums to 600 over 3 pixels, giving 200; alpha is not used and the result
     * is always opaque.
     */
    public final Color2 toColor() {
        int count = pixelCount;
        int averageRed = (int) (red / count);
        int averageGreen = (int) (green / count);
        int averageBlue = (int) (blue / count);
        // Clamping keeps each average in 0..255 even when addComponents received values outside
        // that range.
        if (averageRed < 0) {
            averageRed = 0;
        } else {
            if (averageRed > 255) {
                averageRed = 255;
            }
        }
        if (averageGreen < 0) {
            averageGreen = 0;
        } else if (averageGreen > 255) {
            averageGreen = 255;
        }
        if (averageBlue < 0) {
            averageBlue = 0;
        } else if (averageBlue > 255) {
            averageBlue = 255;
        }
        return Color2.fromArgb(255, averageRed, averageGreen, averageBlue);
    }

    // Packs the upper six bits of each channel into one key.
    public static int colorIndex(int red, int green, int blue) {
        // Example: red 255, green 128 and blue 7 give 63<<12 + 32<<6 + 1 = 260097; colours that
        // differ only in their lowest two bits share a key.
        return (red >> 2 << 12) + (green >> 2 << 6) + (blue >> 2);
    }

    public final void addColor(Color2 color) {
        // Alpha is not accumulated here, unlike in addComponents.
        red += color.getR() & 255;
        blue += color.getB() & 255;
        green += color.getG() & 255;
        pixelCount++;
    }

    public final void addComponents(int alpha, int red, int green, int blue) {
        this.alpha += alpha;
        this.red += red;
        this.green += green;
        this.blue += blue;
        pixelCount++;
    }

    // Negated count, so that the natural order puts the most frequent colours first.
    @Override
    public int hashCode() {
        return -pixelCount;
    }

    @Override
    public boolean equals(Object obj) {
        return isSameAs(TypeUtil.asType(obj, OctreeNode.class));
    }

    public final boolean isSameAs(OctreeNode octreeNode) {
        if (TypeUtils.areSame(octreeNode, null)) {
            return false;
        }
        if (TypeUtils.areSame(this, octreeNode)) {
            return true;
        }
        if (TypeUtils.getTypeOf(this) != TypeUtils.getTypeOf(octreeNode)) {
            return false;
        }
        // Only counts are compared, so different colours with the same pixelCount are equal.
        return hashCode() == octreeNode.hashCode();
    }

    public final int difference(OctreeNode octreeNode) {
        // Example: counts 5 and 2 give -5 - (-2) = -3, so the 5-pixel node sorts before the
        // 2-pixel one.
        return hashCode() - octreeNode.hashCode();
    }

    @Override
    public int compareTo(Object other) {
        return difference((OctreeNode) other);
    }
}
