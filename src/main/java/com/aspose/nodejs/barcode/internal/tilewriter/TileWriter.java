/*
 * Shared base for tile writers: holds the decoder, renderer and settings and turns decoded
 * per-component buffers into image pixels. Subclasses set tileRegion and pageRegion, then call
 * encodeBlocks, which picks a PixelWriter from the decoder frame's pixel-format mode, writes the
 * buffers into the BufferedImage and reports the region to the renderer. Colour conversion is
 * needed only when explicit settings name a different mode, and then the CMYK and YCCK writers get
 * source and target colour profiles from the JpegImage or library fallbacks.
 */
package com.aspose.nodejs.barcode.internal.tilewriter;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.ColorSettings;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.pixelwriter.BgrWriter;
import com.aspose.nodejs.barcode.internal.pixelwriter.CmykTransformWriter;
import com.aspose.nodejs.barcode.internal.pixelwriter.InvertedCmykWriter;
import com.aspose.nodejs.barcode.internal.pixelwriter.PixelWriter;
import com.aspose.nodejs.barcode.internal.pixelwriter.PlanarRgbWriter;
import com.aspose.nodejs.barcode.internal.pixelwriter.SingleChannelWriter;
import com.aspose.nodejs.barcode.internal.pixelwriter.YccLookupWriter;
import com.aspose.nodejs.barcode.internal.pixelwriter.YcckTransformWriter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.awt.image.BufferedImage;

public class TileWriter<T extends com.aspose.nodejs.barcode.internal.jpeg5.JpegDecoderBase> {
    private final JpegImage jpegImage;
    private final BufferedImage image;
    /**
     * Image-space area held in the decoded buffers; its origin is subtracted from pageRegion to
     * index into them.
     */
    protected Rect tileRegion = new Rect();
    /**
     * Image-space area to be written, set by subclasses before each encodeBlocks call.
     */
    protected Rect pageRegion = new Rect();
    protected final boolean needsColorConversion;
    protected final T decoder;
    protected final BufferRenderer renderer;
    protected final ColorSettings colorSettings;
    protected final RawDataSettings settings;

    TileWriter(T decoder, BufferRenderer renderer, RawDataSettings settings, ColorSettings colorSettings, GraphicsState state, JpegImage jpegImage, BufferedImage image) {
        this.decoder = decoder;
        this.renderer = renderer;
        this.colorSettings = colorSettings;
        // needsColorConversion tests the settings argument, not the field, so null settings fall
        // back to the decoder's frame and never request conversion.
        this.settings = settings != null ? settings : decoder.getFrame();
        this.needsColorConversion = settings != null && decoder.getFrame().getFormat().getMode() != settings.getFormat().getMode();
        this.jpegImage = jpegImage;
        this.image = image;
    }

    protected void encodeBlocks(byte[][] blocks) {
        Rect region = this.pageRegion.copy();
        // Moves the page area into buffer coordinates: page (80,20,20,50) over tile origin (0,16)
        // gives (80,4,20,50).
        region.offset(-this.tileRegion.getX(), -this.tileRegion.getY());
        PixelFormat pixelFormat = this.decoder.getFrame().getFormat();
        // Buffer rows are the frame width rounded up to a whole MCU, matching the width used when
        // the striped writer allocates its buffers.
        int lineWidth = IntMath.alignUp(TypeUtil.convert(this.decoder.getState().getFrameHeader().getWidth(), 8), 8 * this.decoder.getState().getFrameHeader().getMaxHorizontalSampling());
        PixelWriter pixelWriter = this.createPixelWriter(region.getWidth(), region.getHeight(), pixelFormat);
        pixelWriter.write(blocks, lineWidth);
        // Pixels reach the image through the writer, which was built with it; the renderer
        // receives an empty byte array with the region, its top-left and its bottom-right corner.
        this.renderer.writeTo(region.copy(), new byte[0], region.getLocation().copy(), new Point2(region.getRight(), region.getBottom()));
    }

    /**
     * Modes 5 and 4 choose a profile-based transform writer when conversion is needed and
     * InvertedCmykWriter otherwise; modes 0 to 3 each map to one writer regardless of conversion,
     * and any other mode throws NotImplementedException.
     */
    private PixelWriter createPixelWriter(int regWidth, int regHeight, PixelFormat srcFormat) {
        if (srcFormat.getMode() == 5) {
            return this.needsColorConversion ? new YcckTransformWriter(regWidth, regHeight, new StreamContainer(this.getSourceProfile()), new StreamContainer(this.getTargetProfile()), this.image) : new InvertedCmykWriter(regWidth, regHeight, this.image);
        }
        if (srcFormat.getMode() == 4) {
            return this.needsColorConversion ? new CmykTransformWriter(regWidth, regHeight, new StreamContainer(this.getSourceProfile()), new StreamContainer(this.getTargetProfile()), this.image) : new InvertedCmykWriter(regWidth, regHeight, this.image);
        }
        if (srcFormat.getMode() == 1) {
            return new PlanarRgbWriter(regWidth, regHeight, this.image);
        }
        if (srcFormat.getMode() == 2) {
            return new BgrWriter(regWidth, regHeight, this.image);
        }
        if (srcFormat.getMode() == 0) {
            return new SingleChannelWriter(regWidth, regHeight, this.image);
        }
        if (srcFormat.getMode() == 3) {
            return new YccLookupWriter(regWidth, regHeight, this.image);
        }
        throw new NotImplementedException(StringUtil.format("Cannot perform conversion for {0} format.", new Object[]{srcFormat}));
    }

    /**
     * Falls back to the SWOP profile when the image has no backup profile or is marked dirty.
     */
    private ColorProfile getSourceProfile() {
        return this.jpegImage.getBackupColorProfile() == null || this.jpegImage.getDirty() ? ColorProfiles.getSwopProfile().getTarget() : this.jpegImage.getBackupColorProfile().getTarget();
    }

    /**
     * Same rule for the target: the image's own profile unless missing or dirty, then sRGB.
     */
    private ColorProfile getTargetProfile() {
        return this.jpegImage.getColorProfile() == null || this.jpegImage.getDirty() ? ColorProfiles.getSrgbProfile().getTarget() : this.jpegImage.getColorProfile().getTarget();
    }
}
