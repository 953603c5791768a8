/*
 * Abstract holder for rasterization settings: horizontal and vertical resolution with a flag
 * saying whether they were set, page width and height, and background and foreground colors as
 * packed ints. The size accessors use the same two page fields as the width and height accessors,
 * so setting through either changes both.
 */
package com.aspose.nodejs.barcode.internal.encoderoptions;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SizeF;

import java.awt.Color;

public abstract  class RasterOptions {
    private float horizontalResolution;

    public float getHorizontalResolution() {
        return horizontalResolution;
    }

    public void setHorizontalResolution(float value) {
        horizontalResolution = value;
    }




    private float verticalResolution;

    public float getVerticalResolution() {
        return verticalResolution;
    }

    public void setVerticalResolution(float value) {
        verticalResolution = value;
    }




    /**
     * The resolution setters do not update this flag, so callers must set it themselves.
     */
    private boolean resolutionSet;



    public boolean isResolutionSet() {
        return resolutionSet;
    }

    public void setResolutionSet(boolean value) {
        resolutionSet = value;
    }




    private float pageWidth;


    public float getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(float value) {
        pageWidth = value;
    }

    private float pageHeight;

    /**
     * A new SizeF is built on each call, so changing the returned object leaves these options
     * unchanged.
     */
    public SizeF getSize(){
        return new SizeF(pageWidth,pageHeight);
    }

    public void setSize(SizeF value){
        pageWidth = value.getWidth();
        pageHeight = value.getHeight();
    }

    public float getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(float value) {
        pageHeight = value;
    }




    /**
     * The defaults are opaque white and opaque black as returned by Color.getRGB, which packs
     * alpha into the top byte.
     */
    private int backgroundColor = Color.WHITE.getRGB();

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int value) {
        backgroundColor = value;
    }




    private int foregroundColor = Color.BLACK.getRGB();

    public int getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(int value) {
        foregroundColor = value;
    }
}
