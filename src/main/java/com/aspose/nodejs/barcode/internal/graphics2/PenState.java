/*
 * Holds a pen's line style, width, optional dash lengths and paint, plus a separate fallback fill,
 * and defines value equality so pens with matching settings compare and hash alike. DEFAULT is one
 * shared instance, and its static block sets style 5 and the default fill after construction.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

/**
 * Equality and hash cover line style, line width, dash contents and paint. The fallback fill takes
 * no part in either.
 */
public final class PenState
{
    int lineStyle;
    int lineWidth;
    int[] dashArray;
    FillSpec paint;
    private FillSpec fallbackFill;

    public static final PenState DEFAULT = new PenState();

    static {
        PenState.DEFAULT.paint = FillSpec.DEFAULT;
        PenState.DEFAULT.lineStyle = 5;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof PenState))
            return false;
        final PenState ps = (PenState) obj;
        if (this.lineStyle != ps.lineStyle || this.lineWidth != ps.lineWidth)
            return false;
        // Distinct arrays are compared element by element, and a null array never equals a
        // non-null one, even an empty one.
        if (this.dashArray != ps.dashArray) {
            if (this.dashArray == null || ps.dashArray == null)
                return false;
            if (this.dashArray.length != ps.dashArray.length)
                return false;
            for (int i = 0; i < this.dashArray.length; ++i) {
                if (this.dashArray[i] != ps.dashArray[i]) {
                    return false;
                }
            }
        }
        // Two null paints count as equal; otherwise FillSpec.equals decides.
        if (this.paint != ps.paint) {
            if (this.paint == null || ps.paint == null)
                return false;
            return this.paint.equals(ps.paint);
        }
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For example, style 5, width 2 and dashes {3, 1} give 55 + 34 = 89, then 89 * 31 + 3 =
        // 2762, then 2762 * 31 + 1 = 85623. A null dash array and an empty one hash the same,
        // although equals tells them apart.
        int _hashCode = this.lineStyle * 11 + this.lineWidth * 17;
        if (this.dashArray != null) {
            for (int i = 0; i < this.dashArray.length; ++i) {
                _hashCode = _hashCode * 31 + this.dashArray[i];
            }
        }
        if (this.paint != null)
            _hashCode = _hashCode * 47 + this.paint.hashCode();
        return _hashCode;
    }

    public void setLineStyle(final int value) {
        this.lineStyle = value;
    }
    
    public int getLineStyle() {
        return this.lineStyle;
    }
    
    public void setLineWidth(final int value) {
        this.lineWidth = value;
    }
    
    public int getLineWidth() {
        return this.lineWidth;
    }
    
    public void setDashArray(final int[] value) {
        this.dashArray = value;
    }
    
    public int[] getDashArray() {
        return this.dashArray;
    }
    
    public void setFallbackFill(final FillSpec value) {
        this.fallbackFill = value;
    }
    
    public FillSpec getPaint() {
        return this.paint;
    }
}
