/*
 * Models a dimensions structure of width, height and unit as an XMP struct value under the stDim
 * prefix, and renders it as XML elements. The two-argument constructor and the width and height
 * setters reject negative sizes with ArgumentOutOfRangeException. The unit is stored without any
 * check. toXmpString emits width, height and unit in that order, one element per line.
 */
package com.aspose.nodejs.barcode.internal.xmpdimension;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xmpvalue3.XmpStructValue;
import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpFloatValue;

public final class DimensionsMetadata extends XmpStructValue {
    private float width;
    private float height;
    private String unit;

    public DimensionsMetadata() {
        // The prefix and namespace URI go to the struct base. A swatch built this way keeps width
        // and height at 0 and unit at null until the setters run.
        super(DimensionsNamespace.PREFIX, "http://ns.adobe.com/xap/1.0/sType/Dimensions#");
    }

    public DimensionsMetadata(float width, float height) {
        this();
        // Width is tested first, so when both values are negative the exception names width. The
        // setters below repeat the same checks before storing.
        if (width < 0.0F) {
            throw new ArgumentOutOfRangeException("width", "Width could not be less than zero");
        } else if (height < 0.0F) {
            throw new ArgumentOutOfRangeException("height", "Height could not be less than zero");
        } else {
            this.setWidth(width);
            this.setHeight(height);
        }
    }


    public final float getWidth() {
        return this.width;
    }

    public final void setWidth(float value) {
        if (value < 0.0F) {
            throw new ArgumentOutOfRangeException("value", "Width could not be less than zero");
        } else {
            this.width = value;
        }
    }


    public final float getHeight() {
        return this.height;
    }

    public final void setHeight(float value) {
        if (value < 0.0F) {
            throw new ArgumentOutOfRangeException("value", "Height could not be less than zero");
        } else {
            this.height = value;
        }
    }

    public final String getUnit() {
        return this.unit;
    }

    /**
     * Any string is accepted, including null; no validation is done.
     */
    public final void setUnit(String value) {
        this.unit = value;
    }

    @Override
    public String toXmpString() {
        MutableStringBuilder sb = new MutableStringBuilder();
        XmpFloatValue width = new XmpFloatValue(this.getWidth());
        XmpFloatValue height = new XmpFloatValue(this.getHeight());
        // Each line has the form <stDim:w>value</stDim:w> followed by a newline, because the key
        // fills both {0} positions of the pattern.
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{DimensionsKeys.WIDTH, width.toXmpString(), Character.valueOf('\n')});
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{DimensionsKeys.HEIGHT, height.toXmpString(), Character.valueOf('\n')});
        // If the unit was never set, a null is passed to appendFormat here.
        sb.appendFormat("<{0}>{1}</{0}>{2}", new Object[]{DimensionsKeys.UNIT, this.getUnit(), Character.valueOf('\n')});
        return sb.toString();
    }
}
