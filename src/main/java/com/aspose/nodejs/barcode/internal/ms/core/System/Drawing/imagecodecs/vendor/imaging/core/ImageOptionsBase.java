/*
 * Holds settings shared by image option subclasses: an enabled flag, a palette source used as
 * background, a source provider transform, padding and a raster border style. Apart from the flag,
 * each is read and written through plain accessors.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.encoderoptions.RasterOptions;

/**
 * Base class for image processing options
 */
public abstract class ImageOptionsBase {
    private boolean enabled;
    private PaletteSource background;
    private SourceProvider transform;
    private Padding padding;
    private RasterOptions borderStyle;

    /**
     * Creates ImageOptionsBase instance
     */

    protected ImageOptionsBase() {

    }

    /**
     * Creates ImageOptionsBase instance and copies the enabled flag and the background from imageOptions parameter
     */

    protected ImageOptionsBase(ImageOptionsBase imageOptions) {

        if (imageOptions == null) {
            throw new ArgumentNullException("imageOptions");
        }

        // Only the flag and the background reference are taken from the given options. Transform,
        // padding and border style start null on the new instance and must be set on their own.
        this.enabled = imageOptions.enabled;
        this.background = imageOptions.background;
    }

    public SourceProvider getTransform(){
        return transform;
    }

    public void setTransform(SourceProvider value){
        transform = value;
    }
    public PaletteSource getBackground() {
        return background;
    }

    public void setBackground(PaletteSource value) {
        this.background = value;
    }

    public Padding getPadding(){
        return this.padding;
    }
    public void setPadding(Padding value){
        this.padding = value;
    }

    public RasterOptions getBorderStyle() {
        return this.borderStyle;
    }

    public void setBorderStyle(RasterOptions value) {
        borderStyle = value;
    }
}
