/*
 * Adapts a RasterImage2 to the RowRenderer contract by forwarding readiness, format, and row or
 * raw rendering to the wrapped image, passing a copy of the requested rectangle each time. Images
 * loaded from a color profile or a path are owned by the wrapper, while a supplied image is owned
 * only when the caller says so. releaseResources disposes the image only in the owned case and
 * then runs the base cleanup.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.RowRenderer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ImageWrapper extends AbstractOptions implements RowRenderer {

    private RasterImage2 image;
    private boolean ownsImage;

    public ImageWrapper(com.aspose.nodejs.barcode.internal.file.ColorProfile data) {
        setImage(RasterImage.loadImage(data), true);
    }

    public ImageWrapper(String path) {
        setImage(RasterImage.loadImage(path), true);
    }

    public ImageWrapper(RasterImage2 image) {
        this(image, false);
    }

    public ImageWrapper(RasterImage2 image, boolean ownsImage) {
        setImage(image, ownsImage);
    }

    public final RasterImage2 getImage() {
        return image;
    }

    @Override
    public final boolean isReady() {
        return image.isReady();
    }

    @Override
    public final RawDataSettings getFormat() {
        return image.getFormat();
    }

    @Override
    public final
    void render(Rect area, RawDataSettings layout, BufferRenderer writer) {
        image.render(area.copy(), layout, writer);
    }

    @Override
    public final void drawRow(Rect area, LineRenderer consumer) {
        image.drawRow(area.copy(), consumer);
    }

    @Override
    protected void releaseResources() {
        if (ownsImage) {
            image.dispose();
        }
        super.releaseResources();
    }

    /**
     * Rejects null and any image that is not a RasterImage2. When the type check or any other step
     * in the try fails, an image meant to be owned is disposed before rethrowing, because no field
     * holds it yet and nothing else would release it.
     */
    private void setImage(RasterImage value, boolean relevant) {
        if (value == null)
            throw new ArgumentException("image");
        try {
            RasterImage2 image = TypeUtil
                    .tryCast(value, RasterImage2.class);
            if (image == null)
                throw new ArgumentException(
                        "The image is not a RasterImage type.");
            this.image = image;
            this.ownsImage = relevant;
        } catch (RuntimeException e) {
            if (relevant) {
                // Release own handler as it was not yet assigned
                value.dispose();
            }
            throw e;
        }
    }
}
