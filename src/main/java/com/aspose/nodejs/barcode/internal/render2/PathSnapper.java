/*
 * Produces flattened copies of brush paths, optionally transformed first, and snaps path
 * coordinates to whole pixels. transform works on a deep clone: it applies a non-identity matrix
 * and then flattens with the given tolerance, 0.25 by default. snapToPixels maps each x and y
 * coordinate through CoordinateSnapper.
 */
package com.aspose.nodejs.barcode.internal.render2;

import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry3.PathTransformer;
import com.aspose.nodejs.barcode.internal.geometry3.RoundingStrategy;

import java.awt.Shape;
import java.awt.geom.PathIterator;

/**
 * Transforms and flattens paths.
 */
public class PathSnapper {

    public static GraphicsPath transform(GraphicsPath path, Matrix modTestMatrix) {
        return transform(path, modTestMatrix, 0.25f);
    }

    public static GraphicsPath transform(GraphicsPath path, Matrix modTestMatrix, float flatness) {
        GraphicsPath result = (GraphicsPath) path.deepClone();
        // A null or identity matrix skips the transform, but flattening still happens.
        if (modTestMatrix != null && !modTestMatrix.isIdentity())
            result.transform(modTestMatrix);
        result.flatten((Matrix) null, flatness);
        return result;
    }

    public static Shape snapToPixels(PathIterator path) {
        return PathTransformer.mapPath(path, new CoordinateSnapper());
    }

    private static class CoordinateSnapper implements RoundingStrategy {
        @Override
        public double mapX(double x) {
            return snap(x);
        }

        @Override
        public double mapY(double y) {
            return snap(y);
        }

        // Rounds up if the fraction exceeds the threshold, down otherwise.
        public double snap(double x) {
            double root = Math.floor(x);
            // For example, 2.5 snaps to 2 and 2.6 to 3; for negatives, -1.6 gives -2 and -1.4
            // gives -1, since the fraction is measured from the floor.
            if (x - root > 0.531176)
                root++;
            return root;
        }
    }
}
