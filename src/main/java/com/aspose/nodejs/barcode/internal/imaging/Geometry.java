package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.List;

public class Geometry {
    // calculate the angle and report the base angle considering the values array sized 4 pixels
    public static float estimateAngle(float[] values4) {
        float maxVal = 0.0F;
        int maxInd = 0;
        int secondInd = 0;
        float secondVal = 0.0F;
        float angle2 = 0.0F;
        float sign = 1.0F;
        // Works on a copy so the caller's array is left unchanged; values4 needs at least four
        // entries.
        float[] arrLocal = values4.clone();

        // reduce common part
        float delta = MathHelper.min(arrLocal[0], arrLocal[2]);
        arrLocal[0] -= delta;
        arrLocal[2] -= delta;
        delta = MathHelper.min(arrLocal[1], arrLocal[3]);
        arrLocal[1] -= delta;
        arrLocal[3] -= delta;

        // Ties keep the lowest index. Example: {6,10,2,2} reduces to {4,8,0,0}, so maxInd is 1.
        maxVal = arrLocal[0];
        for (int i = 1; i < arrLocal.length; ++i) {
            if (maxVal < arrLocal[i]) {
                maxVal = arrLocal[i];
                maxInd = i;
            }
        }
        // Everything cancelled out, so there is no dominant direction and the angle is 0.
        if (arrLocal[maxInd] == 0.0F)
            return 0.0F;
        // Flips bit 1 of the index, pairing 0 with 2 and 1 with 3.
        int oppositeInd = (~maxInd & 2) | (maxInd & 1);

        // find higher component inside 1:4, except maxInd and oppositeInd
        for (int i = 0; i < arrLocal.length; ++i) {
            if (i != maxInd && i != oppositeInd) {
                if (secondVal < arrLocal[i]) {
                    secondVal = arrLocal[i];
                    secondInd = i;
                }
            }
        }

        // Base angle per direction, nudged toward the stronger neighbour by at most pi/8; with no
        // positive neighbour the sign has no effect.
        switch (maxInd) {
            case 1:
                angle2 = (float) Math.PI / 4.0F;
                if (0 == secondInd)
                    sign = -1.0F;
                break;
            case 2:
                angle2 = (float) Math.PI / 2.0F;
                if (1 == secondInd)
                    sign = -1.0F;
                break;
            case 3:
                angle2 = -(float) Math.PI / 4.0F;
                if (2 == secondInd)
                    sign = -1.0F;
                break;
            case 0:
                if (3 == secondInd)
                    sign = -1.0F;
                break;
        }

        // Example: {4,8,0,0} gives pi/4 - pi/8 * 4/8 = 3pi/16.
        return angle2 + sign * ((float) Math.PI / 8.0F) * (secondVal / arrLocal[maxInd]);
    }

    /**
     * Adds into values without resetting it. Border pixels are skipped so the 3x3 window stays
     * inside the bitmap.
     */
    public static void accumulatePattern(List<Point2> pointsJ, ByteBitmap ch, float[] values) {
        byte[] ucData = ch.data;
        int sx = ch.width;
        int gradient[] = new int[4];
        for (int k = 0; k < pointsJ.size(); k++) {
            int x = pointsJ.get(k).getX();
            int y = pointsJ.get(k).getY();
            if (x <= 0 || y <= 0 || ch.width - 1 <= x || ch.height - 1 <= y)
                continue;
            int pos = (y - 1) * sx + x - 1;
            gradient[1] = 0xff & ucData[pos++]; // NW
            gradient[0] = 0xff & ucData[pos++]; // N
            gradient[3] = 0xff & ucData[pos]; // NE
            // Moves from column x+1 of one row to column x-1 of the next row.
            pos += sx - 2;
            gradient[2] = 0xff & ucData[pos++]; // W
            int center = 0xff & ucData[pos++]; // current pixel
            gradient[0] = MathHelper.abs(gradient[0] - center);
            gradient[3] = MathHelper.abs(gradient[3] - center);
            gradient[2] = MathHelper.abs(gradient[2] - center);
            gradient[1] = MathHelper.abs(gradient[1] - center);
            gradient[2] += MathHelper.abs((int) (0xff & ucData[pos]) - center); // E
            pos += sx - 2;
            gradient[3] += MathHelper.abs((int) (0xff & ucData[pos++]) - center); // SW
            gradient[0] += MathHelper.abs((int) (0xff & ucData[pos++]) - center); // S
            // gradient sums per axis: [0] N-S, [1] NW-SE, [2] W-E, [3] NE-SW
            gradient[1] += MathHelper.abs((int) (0xff & ucData[pos]) - center); // SE

            // cancel the shared part of crossing axes
            int min = MathHelper.min(gradient[0], gradient[2]);
            gradient[0] -= min;
            gradient[2] -= min;
            min = MathHelper.min(gradient[1], gradient[3]);
            gradient[1] -= min;
            gradient[3] -= min;

            for (int i = 0; i < gradient.length; ++i) {
                values[i] += gradient[i];
            }
        }
    }

    /**
     * atan(tan(a)) folds any angle into (-pi/2, pi/2); negative results get pi added, giving [0,
     * pi). Example: -pi/4 becomes 3pi/4.
     */
    public static float normalizeAngle(float angle) {
        double tanVal;

        tanVal = (double) Math.atan(Math.tan(angle));
        if (tanVal < 0.0)
            tanVal = (0.5 * Math.PI + (0.5 * Math.PI - MathHelper.abs(tanVal)));
        return (float) tanVal;
    }

    /**
     * Folds the angle modulo pi into (-pi/2, pi/2) without shifting negatives.
     */
    public static float principalAngle(float angle) {
        double tanVal;

        tanVal = (double) Math.atan(Math.tan(angle));
        return (float) tanVal;
    }

    // maps the angle into [0, pi)
    public static double normalizeAngleDouble(double angle) {
        double tanVal;

        tanVal = Math.atan(Math.tan(angle));
        if (tanVal < 0.0)
            tanVal = (0.5 * Math.PI + (0.5 * Math.PI - MathHelper.abs(tanVal)));
        return tanVal;
    }

    public static double principalAngleDouble(double angle) {
        return Math.atan(Math.tan(angle));
    }

    /**
     * True only when the largest entry is exactly zero; an all-negative array gives false.
     */
    public static boolean isMaxZero(float[] values4) {
        float maxVal = values4[0];
        for (int i = 0; i < values4.length; ++i) {
            if (maxVal < values4[i])
                maxVal = values4[i];
        }
        return 0.0F == maxVal;
    }
}
