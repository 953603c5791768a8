/*
 * Holds an angle in degrees with an integer index. merge averages a cluster of samples into one,
 * and treats a cluster that spans both sides of 0 degrees as continuous.
 */
package com.aspose.nodejs.barcode.internal.radial;

import java.util.List;

class RadialSample {
    public double angle;
    public int index;

    public RadialSample(double angle, int index) {
        this.angle = angle;
        // Only one shift is applied: -30 becomes 330, but -400 becomes -40.
        if (this.angle < 0.0d) {
            this.angle += 360.0d;
        }
        this.index = index;
    }

    public static RadialSample merge(List<RadialSample> list) {
        boolean hasLow = false;
        boolean hasHigh = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).angle > 358.0d) {
                hasHigh = true;
            }
            if (list.get(i).angle < 2.0d) {
                hasLow = true;
            }
        }
        double angleSum = 0.0d;
        int indexSum = 0;
        for (int i = 0; i < list.size(); i++) {
            angleSum += list.get(i).angle;
            // Angles wrapping around zero are averaged as negative values.
            if (list.get(i).angle > 180.0d && hasLow && hasHigh) {
                // Example: 359 and 1 sum to 360, the 359 entry then subtracts 360, so the mean is
                // 0.
                angleSum -= 360.0d;
            }
            indexSum += list.get(i).index;
        }
        // Integer division truncates the mean index, so indices 3 and 4 give 3; a negative mean
        // angle is lifted by the constructor.
        return new RadialSample(angleSum / list.size(), indexSum / list.size());
    }
}
