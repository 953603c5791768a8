package com.aspose.nodejs.barcode.internal.geometry3;

import java.awt.Shape;
import java.awt.geom.PathIterator;

/**
 * Quantizes shape coordinates by snapping to grid.
 */
public class ShapeQuantizer
{
    private static final double GRID_SIZE = 0.25;
    private static final double GRID_STEP = (double)15 / 240; // = 0.0625

    /**
     * Rounds coordinates to the nearest multiple of the grid step.
     */
    private static class GridRounding implements RoundingStrategy {
        private final double step;
        private final double halfStep;

        GridRounding(double gridSize) {
            // step is gridSize / 4, so gridSize 1.0 gives step 0.25 and halfStep 0.125. A zero
            // gridSize makes step zero and every result NaN.
            this.step = gridSize / GRID_SIZE * GRID_STEP;
            this.halfStep = step / 2.0;
        }

        @Override
        public double mapX(double x) {
            return snapToGrid(x);
        }

        @Override
        public double mapY(double y) {
            return snapToGrid(y);
        }

        /**
         * Rounds half away from zero. With step 0.25, 0.3 becomes 0.25, -0.3 becomes -0.25, 0.125
         * becomes 0.25 and 0 stays 0.
         */
        private double snapToGrid(double v) {
            // Adds half a step for positive values, subtracts it otherwise
            if (v > 0) {
                v += halfStep;
            } else {
                v -= halfStep;
            }
            // Java's % keeps the sign of the dividend
            return v - (v % step);
        }
    }

    /**
     * Snaps coordinates to grid lines, using a small tolerance to decide the direction.
     */
    private static class SnapRounding implements RoundingStrategy {
        // Tolerance, scaled by gridSize / GRID_SIZE like the step
        private static final double EPSILON = (double)1 / 500;

        private final double step;
        private final double threshold;
        private final double limit;

        private SnapRounding(double gridSize) {
            double scaleFactor = gridSize / GRID_SIZE;
            this.step = scaleFactor * GRID_STEP;
            // With gridSize 1.0 this gives step 0.25, threshold 0.008 and limit 0.242.
            this.threshold = scaleFactor * EPSILON;
            this.limit = this.step - this.threshold;
        }

        @Override
        public double mapX(double x) {
            return snap(x);
        }

        @Override
        public double mapY(double y) {
            return snap(y);
        }

        /**
         * Both branches round up to the next grid line, unless the value lies less than threshold
         * above a line; then it drops to that line. With step 0.25, 0.26 becomes 0.5, 0.255
         * becomes 0.25, -0.26 becomes -0.25 and -0.495 becomes -0.5. Values already on a line stay
         * put.
         */
        private double snap(double v) {
            // rem has the sign of v, so it is zero or negative for negative v.
            double rem = v % step;
            if (v < 0) {
                if (Math.abs(rem) < limit) {
                    return v - rem;
                }
                return v - step - rem;
            } else {
                // v >= 0: check positive epsilon
                if (rem < threshold) {
                    return v - rem;
                }
                return v + step - rem;
            }
        }
    }

    /**
     * IdentityRounding: No-op rounding that preserves original coordinates.
     */
    private static class IdentityRounding implements RoundingStrategy {
        @Override
        public double mapX(double x) { return x; }
        @Override
        public double mapY(double y) { return y; }
    }

    /**
     * Quantize a path using GridRounding.
     */
    public static Shape quantizePath(PathIterator iterator, double gridSize) {
        RoundingStrategy strategy = new GridRounding(gridSize);
        return applyRounding(iterator, strategy);
    }

    /**
     * Snap a path using SnapRounding.
     */
    public static Shape snapPath(PathIterator iterator, double gridSize) {
        RoundingStrategy strategy = new SnapRounding(gridSize);
        return applyRounding(iterator, strategy);
    }

    /**
     * Apply rounding strategy to every point of a path.
     */
    private static Shape applyRounding(PathIterator iterator, RoundingStrategy strategy) {
        // Goes through mapPath, so control points are snapped like end points rather than shifted
        // by the offsets of neighbouring end points.
        return PathTransformer.mapPath(iterator, strategy);
    }
}
