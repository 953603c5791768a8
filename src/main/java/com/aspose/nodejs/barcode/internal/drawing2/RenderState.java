/*
 * Captures a renderer's drawing state as two Regions, the transform Matrix, the page unit and the
 * page scale. toAffine merges the transform, unit and scale into one AffineTransform via
 * GraphicsHelper. copy duplicates each part, and equals and hashCode compare all five fields.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;

import java.awt.geom.AffineTransform;

final class RenderState {
    Region origin;
    Region target;
    Matrix transform;
    int unit;
    float scale;

    public RenderState(GraphicsRenderer r) {
        // Starts with two new Region objects plus the renderer's current transform, unit and
        // scale.
        this(new Region(), new Region(), r);
    }

    public RenderState(Region origin, Region target, GraphicsRenderer r) {
        // The given regions are kept as they are.
        this(origin, target, r.getTransform(), r.getPageUnit(), r.getPageScale());
    }

    public RenderState(Region origin, Region target, Matrix t, int unit, float scale) {
        this.origin = origin;
        this.target = target;
        update(t, unit, scale);
    }

    /**
     * Replaces the transform, unit and scale together and leaves the regions unchanged.
     */
    public void update(Matrix t, int unit, float scale) {
        this.transform = t;
        this.unit = unit;
        this.scale = scale;
    }

    public Region getTarget() {
        return target;
    }

    public AffineTransform toAffine() {
        // Needs a non-null transform; its AffineTransform goes to GraphicsHelper.applyScale
        // together with unit and scale.
        return GraphicsHelper.applyScale(transform.getTransform(), unit, scale);
    }

    public Matrix getTransform() {
        return transform;
    }

    public int getUnit() {
        return unit;
    }

    public float getScale() {
        return scale;
    }

    public Region getOrigin() {
        return origin;
    }

    public com.aspose.nodejs.barcode.internal.drawing2.RenderState copy() {
        // Calls copy on both regions and the matrix, so unlike equals and hashCode it requires all
        // three to be non-null.
        return new com.aspose.nodejs.barcode.internal.drawing2.RenderState(origin.copy(),
                target.copy(),
                transform.copy(),
                unit, scale);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((origin == null) ? 0 : origin.hashCode());
        // Scale is hashed by its bit pattern, to match the bit comparison in equals.
        result = prime * result + + Float.floatToIntBits(scale);
        result = prime * result + unit;
        result = prime * result + ((transform == null) ? 0 : transform.hashCode());
        result = prime * result + ((target == null) ? 0 : target.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof RenderState)) {
            return false;
        }
        RenderState o = (RenderState) obj;
        // Regions are compared through Region.areEqual rather than equals, and a null field equals
        // only a null field.
        if (origin == null) {
            if (o.origin != null) {
                return false;
            }
        } else
        if (!Region.areEqual(origin,  o.origin)) {
            return false;
        }
        // Comparing bits makes two NaN scales equal and makes 0.0 and -0.0 unequal.
        if(Float.floatToIntBits(scale) != Float.floatToIntBits(o.scale))
        {
            return false;
        }
        if(unit != o.unit)
        {
            return false;
        }
        if (transform == null) {
            if (o.transform != null) {
                return false;
            }
        } else
        {
            if(!transform.equals(o.transform)) {
                return false;
            }
        }
        if (target == null) {
            if (o.target != null) {
                return false;
            }
        } else
        if (!Region.areEqual(target, o.target)) {
            return false;
        }
        return true;
    }
}
