/*
 * Chooses the stroke sink: CurveStrokeBuilder when both side styles are among the accepted codes,
 * LineStrokeBuilder otherwise.
 */
package com.aspose.nodejs.barcode.internal.stroke;

import com.aspose.nodejs.barcode.internal.render.PathTarget;

public class StrokeBuilderFactory {
    public static PathSink create(float width, PathTarget target, int leftStyle, int rightStyle, int capStyle) {
        if (!StrokeBuilderFactory.isValidPair(leftStyle, rightStyle)) {
            return new LineStrokeBuilder(width, target, leftStyle, rightStyle, capStyle);
        }
        return new CurveStrokeBuilder(width, target, leftStyle, rightStyle, capStyle);
    }

    public static boolean isValidPair(int leftStyle, int rightStyle) {
        return StrokeBuilderFactory.isValidStyle(leftStyle) && StrokeBuilderFactory.isValidStyle(rightStyle);
    }

    /**
     * Accepts exactly 16, 0, 1, 2 and 3; any other value, negative ones included, fails and sends
     * the factory to LineStrokeBuilder.
     */
    public static boolean isValidStyle(int style) {
        return style == 16 || style == 0 || style == 1 || style == 2 || style == 3;
    }
}
