/*
 * Holds PNG encoding flags and small byte settings on top of the base image options. Only color
 * resolution is validated; every other setter stores its value as given. By default encoding is
 * enabled and transparency is on, and every other field is zero or false.
 */
package com.aspose.nodejs.barcode.internal.encoderoptions;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

@SuppressWarnings("serial")
public class PngEncodingOptions  extends ImageOptionsBase {

    private boolean enabled = true;
    private byte filterType;
    private byte colorType;
    private boolean interlaced;
    private byte colorResolution;
    private boolean optimized;
    private boolean transparent = true;

    public PngEncodingOptions() {
    }


    public PngEncodingOptions(PngEncodingOptions options) {
        // The copy constructor assigns fields directly, so the color resolution check is not
        // applied to the copied value.
        super(options);
        enabled = options.enabled;
        filterType = options.filterType;
        colorType = options.colorType;
        interlaced = options.interlaced;
        colorResolution=options.colorResolution;
        optimized = options.optimized;
        transparent = options.transparent;
    }

    public boolean getTransparent() {
        return transparent;
    }

    public void setTransparent(boolean value) {
        transparent = value;
    }




    public byte getColorResolution() { return colorResolution; }

    public void setColorResolution(byte value)
    {
        // The byte is converted with TypeUtil, and only values above 7 throw. Anything else is
        // stored.
        if (TypeUtil.castToInt32(value, 6) > 7) {
            throw new ArgumentOutOfRangeException("value", "The maximal value for color resolution is 7.");
        }

        colorResolution = value;
    }




    public boolean isInterlaced() {
        return interlaced;
    }

    public void setInterlaced(boolean value) {
        interlaced = value;
    }




    public byte getColorType() {
        return colorType;
    }

    public void setColorType(byte value) {
        colorType = value;
    }




    public byte getFilterType() {
        return filterType;
    }

    public void setFilterType(byte value) {
        filterType = value;
    }




    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }




    public boolean isOptimized() {
        return optimized;
    }

    public void setOptimized(boolean value) {
        optimized = value;
    }


}
