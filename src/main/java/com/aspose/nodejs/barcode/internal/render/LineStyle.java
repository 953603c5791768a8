/*
 * Carries a single dashed flag and applies it to a GraphicsRenderer as a fixed set of smoothing,
 * text-rendering and interpolation mode codes. equals and hashCode both rest on that flag alone.
 */
package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class LineStyle {
    protected boolean dashed;

    public boolean getDashed() {
        return this.dashed;
    }

    public LineStyle(boolean dashed) {
        this.dashed = dashed;
    }

    public LineStyle(LineStyle other) {
        dashed = other.dashed;
    }

    public void applyTo(GraphicsRenderer g) {
        applyStyle(g, this.dashed);
    }

    /**
     * Smoothing mode is the same in both cases; the flag only chooses which pair of text-rendering
     * and interpolation codes is set.
     */
    protected static void applyStyle(GraphicsRenderer g, boolean dashed) {
    	TraceLog.assertTrue(g != null);

        g.setSmoothingMode(3);

        if (dashed) {
            g.setTextRenderingHint(5);
            g.setInterpolationMode(7);
        } else {
            g.setTextRenderingHint(1);
            g.setInterpolationMode(5);
        }
    }
    
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof LineStyle)
			return dashed == (TypeUtil.castTo(obj, LineStyle.class)).getDashed();
		else
		    return false;
	}

	@Override
	public int hashCode() {
		// Matches equals, which compares only the flag, so equal styles always share a hash.
		return BooleanHelper.toInt(dashed);
	}    
}
