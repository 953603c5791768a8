/*
 * Holds the shared settings of image options: use-cache flag, canvas, encoding source, text
 * options, resolution, margins and XMP metadata. The encoding is the only setting with lifecycle
 * handling. When it is replaced or the options are released, the shared stream it wraps is handed
 * back to StreamRegistry. A new encoding whose value is an ObjectValue gets its target swapped for
 * a SharedStream. copy relies on Java cloning.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.layout.LayoutBox;
import com.aspose.nodejs.barcode.internal.layout.PageSelection;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.values.ObjectValue;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;

public abstract class ImageOptionsBase extends com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions implements Cloneable {

    private boolean useCache;
    private PatternSource canvas;
    private ValueSource encoding;
    private PointD textOptions;
    private LayoutBox resolution;
    private PageSelection margins;
    protected XmpMetadata metadata;

    protected ImageOptionsBase()
    {
    }

    /**
     * Copies only useCache, canvas and textOptions; encoding, resolution, margins and metadata
     * start unset in the new instance.
     */
    protected ImageOptionsBase(ImageOptionsBase imageOptions)
    {
        if (imageOptions == null) {
            throw new ArgumentNullException("imageOptions");
        }
        this.useCache = imageOptions.useCache;
        this.canvas = imageOptions.canvas;
        this.textOptions = imageOptions.getTextOptions();
    }

    protected ImageOptionsBase(RasterImage image)
    {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        // Only the canvas is taken from the image; every other setting keeps its default.
        this.canvas = image.getContainer();
    }

    /**
     * Both page-size accessors throw NotImplementedException unconditionally, so callers must not
     * touch them.
     */
    public XmpMetadata getPageSize() { throw new NotImplementedException(); }
    public void setPageSize(XmpMetadata value) { throw new NotImplementedException(); }

    public final ValueSource getEncoding() { return this.encoding; }

    public final void setEncoding(ValueSource value) {
        // The previous encoding is released before the new one is stored, so its shared stream
        // goes back to the registry even when the new value is null or is not an ObjectValue.
        disposeEncoding(this.encoding);
        this.encoding = value;

        ObjectValue stream = TypeUtil.tryCast(this.encoding, ObjectValue.class);
        if (stream != null) {
            // single-element array receives the found stream
            SharedStream[] sharedStream = { null };
            // When findSyncStream returns true, the stream it placed in the array already exists
            // and gets one more reference. Otherwise the registry's loadDefault supplies a stream
            // for the raw target.
            boolean addToCache = SharedStream.findSyncStream((Object)stream.getTarget(), sharedStream);
            SharedStream sharedStream1 = sharedStream[0];
            if (addToCache) {
                sharedStream1.addRef();
            } else {
                sharedStream1 = StreamRegistry.getInstance().loadDefault(stream.getTarget());
            }
            // The ObjectValue now points at the SharedStream instead of its original target, so
            // the value object passed in is modified.
            stream.setTarget(sharedStream1);
        }
    }

    public PatternSource getCanvas() { return this.canvas; }
    public void setCanvas(PatternSource value) { this.canvas = value; }

    public PointD getTextOptions() { return this.textOptions; }
    public void setTextOptions(PointD value) { this.textOptions = value; }

    public final LayoutBox getResolution() { return this.resolution; }
    public final void setResolution(LayoutBox value) { this.resolution = value; }

    public final PageSelection getMargins() { return this.margins; }
    public final void setMargins(PageSelection value) { this.margins = value; }

    // Checks whether the name of this options type starts with the name of the given format value.
    final boolean matchesType(long type)
    {
        // Compares the runtime class name of this instance with the name of the ImageFormat
        // constant for type; the last argument selects the comparison mode.
        return StringUtil.startsWithMode(
                TypeUtils.getTypeOf(this).toString(),
                EnumFormatter.toName(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageFormat.class, type),
                (short) 4);
    }

    @Override
    protected void releaseResources()
    {
        // The encoding's stream is returned to the registry before the base class releases its own
        // resources.
        disposeEncoding(this.getEncoding());
        super.releaseResources();
    }

    private void disposeEncoding(ValueSource value)
    {
        // Values that are not ObjectValue, and targets that are not a SharedStream with a base
        // stream, are ignored, so null is accepted.
        ObjectValue stream = TypeUtil.tryCast(value, ObjectValue.class);
        try {
            if (stream != null) {
                SharedStream sharedStream = TypeUtil.tryCast(stream.getTarget(), SharedStream.class);
                if (sharedStream != null && sharedStream.getBaseStream() != null) {
                    StreamRegistry.getInstance().store(sharedStream);
                }
            }
        } catch (ObjectDisposedException e) {
            // already disposed, nothing to store
        }
    }

    public ImageOptionsBase copy()
    {
        // Unless cloneObject is overridden, this is a shallow Object.clone copy, so canvas,
        // encoding and the other settings are shared references.
        return TypeUtil.tryCast(this.cloneObject(), ImageOptionsBase.class);
    }

    protected Object cloneObject()
    {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e1) {
            // The class implements Cloneable, so this is reached only if an override of clone
            // throws; the checked exception is rethrown unchecked.
            throw new IllegalStateException(e1);
        }
    }
}
