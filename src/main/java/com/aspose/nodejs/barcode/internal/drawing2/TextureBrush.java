package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidEnumArgumentException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.WrapMode;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.exif.ImageEffects;
import com.aspose.nodejs.barcode.internal.exif.DefaultHints;
import com.aspose.nodejs.barcode.internal.exif.ImageData;
import com.aspose.nodejs.barcode.internal.exif.ImageFormat;
import com.aspose.nodejs.barcode.internal.exif.Matrix5;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;
import com.aspose.nodejs.barcode.internal.graphics.ImageWarper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

/**
 * Encapsulates a Brush object that paints an area with an image.
 */
public final class TextureBrush extends Brush2 {
    /**
     * A rectangle despite its name. It stays empty; the wrapped bitmap is sized from the texture.
     */
    private final RectangleF wrapMode = new RectangleF();
    /**
     * Cropped texture taken from the source image at construction. dispose sets it to null.
     */
    private Bitmap textureImage = null;
    /**
     * Built on the first createContext call and kept afterwards. Later setWrapMode calls do not
     * rebuild it.
     */
    private Bitmap renderedImage = null;
    /**
     * When true, createContext ignores the hints passed in and uses those of a fresh 1x1 bitmap's
     * graphics.
     */
    private boolean useDefaultHints = true;
    private boolean cacheEnabled = true;
    /**
     * WrapMode value. 1, 2 and 3 mirror the tile in x, in y or in both; 4 selects the clamp path
     * in createContext; any other value uses the texture unchanged.
     */
    private int wrapModeValue;
    /**
     * Only entry 1 is read, in applyColorMatrix.
     */
    private ImageEffects colorMatrix = null;
    /**
     * Only the value 4 has an effect: createClampContext then clears its bitmap with this value
     * before drawing.
     */
    private int imageBorder = 0;

    /**
     * Initializes a new instance of the {@link TextureBrush} class
     * with the specified {@link ImageBase}.
     *
     * @param image an {@link ImageBase} object that represents the image with which
     *              this {@link TextureBrush} object fills shapes.
     */
    public TextureBrush(ImageBase image) {
        this(image, 0);
    }

    /**
     * Initializes a new instance of the {@link TextureBrush} class
     * with the specified image and wrap mode.
     *
     * @param image    An {@link ImageBase} object that represents the image with which this
     *                 {@link TextureBrush} object fills shapes.
     * @param wrapMode A {@link WrapMode} enumeration that specifies how fills that use this
     *                 {@link TextureBrush} object are tiled.
     */
    public TextureBrush(ImageBase image, int wrapMode) {
        this(image, wrapMode, boundsOf(image));
    }

    /**
     * Initializes a new instance of the {@link TextureBrush} class
     * with the specified image and bounding rectangle.
     *
     * @param image  An {@link ImageBase} object that represents the image with which
     *               this {@link TextureBrush} object fills shapes.
     * @param bounds A {@link Rect} structure that represents the size of the texture image.
     */
    public TextureBrush(ImageBase image, Rect bounds) {
        this(image, 0, bounds.toRectangleF());
    }

    /**
     * Initializes a new instance of the {@link TextureBrush} class
     * with the specified image and bounding rectangle.
     *
     * @param image  An {@link ImageBase} object that represents the image with which
     *               this {@link TextureBrush} object fills shapes.
     * @param bounds A {@link RectangleF} structure that represents the size of the texture image.
     */
    public TextureBrush(ImageBase image, RectangleF bounds) {
        // Copied because the main constructor intersects bounds in place; this keeps the caller's
        // rectangle unchanged.
        this(image, 0, bounds.copy());
    }

    /**
     * Initializes a new instance of the {@link TextureBrush} class
     * with the specified image, bounding rectangle, and image attributes.
     *
     * @param image           An {@link ImageBase} object that represents the image with which
     *                        this {@link TextureBrush} object fills shapes.
     * @param bounds          A {@link Rect} structure that represents the size of the texture image.
     * @param imageAttributes A {@link ImageEffects} object that contains additional
     *                        information about the image used by the texture brush.
     */
    public TextureBrush(ImageBase image, Rect bounds, ImageEffects imageAttributes) {
        // Image attributes switch the brush to wrap mode 4 (clamp); without them the mode is 0.
        this(image, imageAttributes != null ? 4 : 0, bounds.toRectangleF(), imageAttributes);
    }

    /**
     * Initializes a new instance of the {@link TextureBrush} class
     * with the specified image, bounding rectangle, and image attributes.
     *
     * @param image           An {@link ImageBase} object that represents the image with which
     *                        this {@link TextureBrush} object fills shapes.
     * @param bounds          A {@link RectangleF} structure that represents the size of the texture image.
     * @param imageAttributes A {@link ImageEffects} object that contains additional
     *                        information about the image used by the texture brush.
     */
    public TextureBrush(ImageBase image, RectangleF bounds, ImageEffects imageAttributes) {
        this(image, imageAttributes != null ? 4 : 0, bounds.copy(), imageAttributes);
    }

    /**
     * Initializes a new instance of the {@link TextureBrush} class
     * with the specified image, wrap mode, and bounding rectangle.
     *
     * @param image    An {@link ImageBase} object that represents the image with which this
     *                 {@link TextureBrush} object fills shapes.
     * @param wrapMode A {@link WrapMode} enumeration that specifies how fills that use this
     *                 {@link TextureBrush} object are tiled.
     * @param bounds   A {@link Rect} structure that represents the size of the texture image.
     */
    public TextureBrush(ImageBase image, int wrapMode, Rect bounds) {
        this(image, wrapMode,
                new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(),
                        bounds.getHeight()));
    }

    /**
     * Initializes a new instance of the {@link TextureBrush} class
     * with the specified image, wrap mode, and bounding rectangle.
     *
     * @param image    An {@link ImageBase} object that represents the image with which this
     *                 {@link TextureBrush} object fills shapes.
     * @param wrapMode A {@link WrapMode} enumeration that specifies how fills that use this
     *                 {@link TextureBrush} object are tiled.
     * @param bounds   A {@link RectangleF} structure that represents the size of the texture image.
     */
    public TextureBrush(ImageBase image, int wrapMode, RectangleF bounds) {
        // Passes the caller's rectangle itself, so the in-place intersect in the main constructor
        // acts on that object.
        this(image, wrapMode, bounds, null);
    }

    private TextureBrush(ImageBase image, int wrapMode, Rect bounds, ImageEffects imageAttributes) {
        this(image, wrapMode, new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(),
                bounds.getHeight()), imageAttributes);
    }

    /**
     * Checks run in order: null image, null bounds, then bounds that are empty or not inside the
     * image. For a 100x50 image, bounds (90, 0, 20, 10) reach past the right edge and throw
     * OutOfMemoryException. An undefined wrap mode is checked last.
     */
    private TextureBrush(ImageBase image, int wrapMode, RectangleF bounds, ImageEffects imageAttributes) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        if (bounds == null) {
            throw new ArgumentNullException("image");
        }
        if (bounds.isEmpty() || !boundsOf(image).contains(bounds)) {
            throw new OutOfMemoryException("Out of memory");
        }
        if (!EnumBase.isDefined(WrapMode.class, wrapMode)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }
        bounds.intersect(boundsOf(image));

        // Only Bitmap (cropped directly) and BarcodeImage (region rebuilt through createBitmap)
        // are accepted.
        if (image instanceof Bitmap) {

            this.textureImage = ((Bitmap) image)
                    .crop(Rect.fromRectangleF(bounds));
        } else if (image instanceof BarcodeImage) {
            this.textureImage = createBitmap((BarcodeImage) image,
                    Rect.fromRectangleF(bounds));
        } else {
            throw new IllegalArgumentException("Image neither Bitmap nor Metafile");
        }
        this.wrapModeValue = wrapMode;
        this.colorMatrix = imageAttributes;

    }

    @Override
    public Paint toPaint() {
        checkNotDisposed();

        return this;
    }

    /**
     * Overrides the Brush2 version because toPaint returns this, so the inherited delegation would
     * call this method again without end.
     */
    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        // getTransform returns a copy, so this reads the brush matrix but never changes it.
        if (getTransform().isInvertible()) {
            Matrix.multiply(xform, getTransform().getTransform(), 1);
        }

        RenderingHints hints1 = useDefaultHints ? createDefaultHints() : hints;

        // Both paths below paint renderedImage, so it has to exist first.
        ensureRenderedImage();
        // Clamp mode draws the texture once into a device-sized bitmap instead of tiling it.
        if (getWrapMode() == 4) {
            return createClampContext(cm, deviceBounds, userBounds, xform, hints1);
        }
        return createImageContext(renderedImage, cm, deviceBounds, userBounds, xform, hints1);
    }

    /**
     * Creates a new 1x1 bitmap on every call just to read a default set of hints.
     */
    private RenderingHints createDefaultHints() {

        GraphicsRenderer g = GraphicsRenderer.fromImage(new Bitmap(1, 1));
        RenderingHints hints = g.getGraphics2().getRenderingHints();
        g.dispose();
        return hints;
    }

    @Override
    public int getTransparency() {

        // Reports OPAQUE once disposed and TRANSLUCENT otherwise, including for fully opaque
        // textures.
        return isDisposed() ? Paint.OPAQUE : Paint.TRANSLUCENT;
    }

    /**
     * Gets the image associated with this {@link TextureBrush} object.
     *
     * @return An {@link ImageBase} object that represents
     * the image associated with this {@link TextureBrush} object.
     */

    public ImageBase getImage() {

        checkNotDisposed();

        // Returns a deep clone, so callers cannot alter the brush's texture through the result.
        return (ImageBase) textureImage.deepClone();
    }

    /**
     * Gets a copy of the geometric transformation for this {@link TextureBrush} object.
     *
     * @return A {@link Matrix} object that represents the transformation on this {@link TextureBrush} object.
     */

    public Matrix getTransform3() {
        checkNotDisposed();

        return getTransform();
    }


    public void replaceTransform(Matrix value) {
        checkNotDisposed();

        setTransform(value);
    }

    /**
     * Gets a {@link WrapMode} enumeration that indicates the wrap mode for this
     * {@link TextureBrush} object.
     *
     * @return A {@link WrapMode} enumeration that indicates the wrap mode for
     * this {@link TextureBrush} object.
     */

    public int getWrapMode() {
        checkNotDisposed();

        return wrapModeValue;
    }

    /**
     * Rejects undefined values. A renderedImage already built keeps its old wrapping, although the
     * clamp check in createContext reads the new value.
     */
    public void setWrapMode(int value) {
        checkNotDisposed();

        if (!EnumBase.isDefined(WrapMode.class, value)) {
            throw new InvalidEnumArgumentException("wrapMode");
        }

        wrapModeValue = value;
    }

    /**
     * copy() clones the fields and the transform; only textureImage gets its own deep copy here.
     * renderedImage and colorMatrix stay shared with the original.
     */
    @Override
    public Object deepClone() {
        checkNotDisposed();

        TextureBrush copy = (TextureBrush) copy();

        if (textureImage != null) {
            copy.textureImage = (Bitmap) textureImage.deepClone();
        }

        return copy;
    }


    public void prependBrushTransform(Matrix matrix) {
        checkNotDisposed();

        super.prependTransform(matrix);
    }


    public void multiplyBrushTransform(Matrix matrix, int order) {
        checkNotDisposed();

        super.multiplyTransform(matrix, order);
    }

    /**
     * Resets the Transform property of this {@link TextureBrush} object to identity.
     */
    public void resetBrushTransform() {
        checkNotDisposed();

        super.resetTransform();
    }

    /**
     * Rotates the local geometric transformation of this {@link TextureBrush} object
     * by the specified amount. This method prepends the rotation to the
     * transformation.
     *
     * @param angle Angle of the rotation measured in degrees.
     */
    public void rotateBrushTransform(float angle) {
        checkNotDisposed();

        super.rotate(angle);
    }


    public void rotateBrushTransform(float angle, int order) {
        checkNotDisposed();

        super.rotateWithOrder(angle, order);
    }

    /**
     * Scales the local geometric transformation of this {@link TextureBrush} object
     * by the specified amounts. This method prepends the scaling matrix to the
     * transformation.
     *
     * @param sx The amount by which to scale the transformation in the x direction.
     * @param sy The amount by which to scale the transformation in the y direction.
     */
    public void scaleBrushTransform(float sx, float sy) {
        checkNotDisposed();

        super.scale(sx, sy);
    }


    public void scaleBrushTransform(float sx, float sy, int order) {
        checkNotDisposed();

        super.scaleWithOrder(sx, sy, order);
    }

    /**
     * Translates the local geometric transformation of this {@link TextureBrush} object
     * by the specified dimensions. This method prepends the translation to the
     * transformation.
     *
     * @param dx The value of the translation in x.
     * @param dy The value of the translation in y.
     */
    public void translateBrushTransform(float dx, float dy) {
        checkNotDisposed();

        super.translate(dx, dy);
    }


    public void translateBrushTransform(float dx, float dy, int order) {
        checkNotDisposed();

        super.translateWithOrder(dx, dy, order);
    }

    /**
     * markDisposed sets the flag that checkNotDisposed reads. renderedImage is kept, and
     * getTextureSize has no disposal check, so it then fails on the null texture.
     */
    @Override
    public void dispose() {
        textureImage = null;
        markDisposed();
    }

    /**
     * Size of the cropped texture, not of the mirrored renderedImage.
     */
    public Size getTextureSize() {
        return textureImage.getSize().toSize();
    }

    public void setImageBorder(int theImageBorder) {
        this.imageBorder = theImageBorder;
    }

    private int getImageBorder() {
        return this.imageBorder;
    }

    public void setUseDefaultHints(boolean value) {
        this.useDefaultHints = value;
    }

    /**
     * With the cache off, the wrapped tile is rebuilt on every createContext call.
     */
    public void setCacheEnabled(boolean value) {
        this.cacheEnabled = value;
    }


    /**
     * Runs once while the cache is on; a non-null renderedImage is then returned early. Mode 0 deep-clones so the color
     * matrix never writes into textureImage. Modes that reach the default branch of
     * createWrappedImage, such as 4, get a deep clone as well.
     */
    private void ensureRenderedImage() {
        if (renderedImage != null && cacheEnabled) {
            return;
        }

        if (wrapModeValue != 0) {
            renderedImage = createWrappedImage(textureImage, wrapModeValue,
                    boundsOf(textureImage));
        } else {
            renderedImage = (Bitmap) textureImage.deepClone();
        }

        applyColorMatrix();
    }

    /**
     * The wrapped size comes from rect, truncated to int. A dimension of 1 is not doubled, since a
     * one-pixel strip mirrors onto itself. For a 10x20 tile in mode 3 the bitmap is 20x40 and
     * holds four copies.
     */
    private Bitmap createWrappedImage(Bitmap originalImage, int wrapMode, RectangleF rect) {
        int width = (int) rect.getWidth();
        int height = (int) rect.getHeight();

        Bitmap wrapped = null;
        GraphicsRenderer g = null;

        switch (wrapMode) {
            case 1: {
                if (width != 1) {
                    width *= 2;
                }

                wrapped = new Bitmap(width, height, true);

                g = GraphicsRenderer.fromImage(wrapped);
                drawImage(g, originalImage, new Matrix());
                if (width != 1)
                    drawImage(g, originalImage, new Matrix(-1, 0, 0, 1, width, 0));
                break;
            }

            case 2: {
                if (height != 1)
                    height *= 2;

                wrapped = new Bitmap(width, height, true);
                g = GraphicsRenderer.fromImage(wrapped);

                drawImage(g, originalImage, new Matrix());
                if (height != 1)
                    drawImage(g, originalImage,
                            new Matrix(1, 0, 0, -1, 0, height));

                break;
            }
            case 3: {
                if (width != 1)
                    width *= 2;
                if (height != 1)
                    height *= 2;

                wrapped = new Bitmap(width, height, true);
                g = GraphicsRenderer.fromImage(wrapped);

                drawImage(g, originalImage, new Matrix());
                if (width != 1)
                    drawImage(g, originalImage, new Matrix(-1, 0, 0, 1, width, 0));
                if (height != 1)
                    drawImage(g, originalImage,
                            new Matrix(1, 0, 0, -1, 0, height));
                if (width != 1 && height != 1)
                    drawImage(g, originalImage, new Matrix(-1, 0, 0, -1,
                            width, height));
                break;
            }
            default: {
                wrapped = (Bitmap) originalImage.deepClone();
                break;
            }

        }
        if (g != null) {
            g.dispose();
        }

        return wrapped;
    }

    private void drawImage(GraphicsRenderer g, ImageBase image, Matrix transform) {

        ImageWarper imageWarper = new ImageWarper((ImageGraphics) g);
        imageWarper.drawWithTransform(image, transform, false);
    }

    /**
     * Only the diagonal scale terms M00, M11, M22 and M33 and the offsets M40 to M43 are used.
     * Each factor is taken as an absolute value and each channel is capped at 255. Example: red
     * 200 with M00 = 1.5 gives 300, then 255; green 100 with M11 = 0.5 and M41 = 20 gives 50 + 20
     * = 70. Pixels are rewritten in place in renderedImage.
     */
    private void applyColorMatrix() {
        if (colorMatrix == null) {
            return;
        }

        ImageEffects.Effect entry = colorMatrix.getEffect(1);
        if (entry == null) {
            return;
        }

        Matrix5 matrix = entry.colorMatrix;

        if (matrix == null) {
            return;
        }
        BufferedImage image = (BufferedImage) renderedImage.getCurrentFrame()
                .getImage();
        for (int i = 0; i < image.getWidth(); i++) {
            for (int j = 0; j < image.getHeight(); j++) {
                // getRGB returns default ARGB, so the shifts below read alpha, red, green and blue
                // in that order.
                int value = image.getRGB(i, j);
                int alpha = (value >> 24) & 0xFF;
                int red = (value >> 16) & 0xFF;
                int green = (value >> 8) & 0xFF;
                int blue = (value >> 0) & 0xFF;
                float alphaScaling = 1;

                float redScaling = 1;
                float greenScaling = 1;
                float blueScaling = 1;


                float redTranslation = 1;
                float greenTranslation = 1;
                float blueTranslation = 1;

                int alphaNew = (int) (alpha * Math.abs(matrix.getM33() * alphaScaling) > 255 ? 255
                        : alpha * Math.abs(matrix.getM33() * alphaScaling));
                int redNew = (int) (red * Math.abs(matrix.getM00() * redScaling) > 255 ? 255 :
                        red * Math.abs(matrix.getM00() * redScaling));
                int greenNew = (int) (green * Math.abs(matrix.getM11() * greenScaling) > 255 ? 255 :
                        green * Math.abs(matrix.getM11() * greenScaling));
                int blueNew = (int) (blue * Math.abs(matrix.getM22() * blueScaling) > 255 ? 255 :
                        blue * Math.abs(matrix.getM22() * blueScaling));
                redNew = (int) (redNew + Math.abs(matrix.getM40() * redTranslation) > 255 ? 255 :
                        redNew + Math.abs(matrix.getM40() * redTranslation));
                greenNew = (int) (greenNew + Math.abs(matrix.getM41() * greenTranslation) > 255 ? 255 :
                        greenNew + Math.abs(matrix.getM41() * greenTranslation));
                blueNew = (int) (blueNew + Math.abs(matrix.getM42() * blueTranslation) > 255 ? 255 :
                        blueNew + Math.abs(matrix.getM42() * blueTranslation));
                alphaNew = (int) (alphaNew + Math.abs(matrix.getM43() * alphaScaling) > 255 ? 255 :
                        alphaNew + Math.abs(matrix.getM43() * alphaScaling));

                value = ((alphaNew & 0xFF) << 24) | ((redNew & 0xFF) << 16) | ((greenNew & 0xFF) << 8) | ((blueNew & 0xFF) << 0);
                image.setRGB(i, j, value);
            }
        }
    }

    private PaintContext createImageContext(Bitmap image, ColorModel cm, Rectangle deviceBounds,
                                            Rectangle2D userBounds, AffineTransform xform, RenderingHints hints) {
        // The anchor rectangle is the image at its own pixel size, placed at the origin.
        java.awt.TexturePaint imagePaint = new java.awt.TexturePaint(
                (BufferedImage) image.getCurrentFrame().getImage(),
                new Rectangle2D.Double(0, 0, image.getWidth2(), image.getHeight2()));

        return imagePaint.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    private PaintContext createClampContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                            AffineTransform xform, RenderingHints hints) {
        // The bitmap spans from the device origin to the far edge of deviceBounds, not just the
        // bounds' own area.
        int width = (int) Math.ceil(deviceBounds.getMaxX());
        int height = (int) Math.ceil(deviceBounds.getMaxY());

        if (width < 1 || height < 1) {

            return new EmptyPaintContext();
        }

        // Multiplied as long so large sizes do not wrap: 50000 x 50000 is 2.5e9, which overflows
        // int and exceeds the limit below, so that case takes the direct path.
        long size = (((long) width) * height);

        long max = (1l << 31) - 1;

        if (size < max) {

            Bitmap clamped = new Bitmap(width, height, true);
            GraphicsRenderer g = GraphicsRenderer.fromImage(clamped);

            if (getImageBorder() == 4) {
                g.clear(Color2.fromArgb(getImageBorder()));
            }

            ImageWarper imageWarper = new ImageWarper((ImageGraphics) g);
            // xform is applied while drawing, so the context below is given an identity transform
            // to avoid applying it twice.
            imageWarper.drawWithTransform(renderedImage, Matrix.fromAffineTransform(xform),
                    true);
            g.dispose();

            return createImageContext(clamped, cm, deviceBounds, userBounds, new AffineTransform(), hints);
        }

        // Too large for an intermediate bitmap: paint the texture directly and clip it to its transformed bounds
        Matrix matrix = Matrix.fromAffineTransform(xform);

        PaintContext paintContext = createImageContext(renderedImage, cm, deviceBounds, userBounds, xform,
                hints);

        // Without shear terms (and so without rotation), the transformed texture is an
        // axis-aligned rectangle, and two mapped corners define it. Otherwise a path clip is used.
        if (xform.getShearX() == 0 && xform.getShearY() == 0) {

            Point2 p1 = new Point2(0, 0);

            Point2 p2 = new Point2(textureImage.getWidth2(),
                    textureImage.getHeight2());

            matrix.transformPoints(new Point2[]{p1, p2});
            Rect rect = Rect.fromCoords(p1.getX(), p1.getY(), p2.getX(), p2.getY());
            GraphicsPath rectPath = new GraphicsPath();
            rectPath.addRectangle(rect);
            return new ClipPaintContext(rectPath, paintContext);
        }

        GraphicsPath path = new GraphicsPath();
        path.addRectangle(0, 0, textureImage.getWidth2(), textureImage.getHeight2());
        path.transform(matrix);

        return new ClipPaintContext(path, paintContext);
    }

    private void checkNotDisposed() {
        if (isDisposed()) {
            throw new ArgumentException("TextureBrush object already disposed.");
        }
    }

    /**
     * BarcodeImage sizes come from the underlying AWT image; other images use getWidth2 and
     * getHeight2.
     */
    private static RectangleF boundsOf(ImageBase image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        if (image instanceof BarcodeImage) {
            Image javaImage = ((BarcodeImage) image).getCurrentFrame().getImage();
            return new RectangleF(0, 0, javaImage.getWidth(null), javaImage.getHeight(null));
        } else
            return new RectangleF(0, 0, image.getWidth2(), image.getHeight2());
    }

    /**
     * Wraps the chosen region of the source pixels in a new Bitmap with default format, DPI and
     * hints.
     */
    private Bitmap createBitmap(BarcodeImage barcodeImage, Rect rect) {
        BufferedImage image = (BufferedImage) barcodeImage.getCurrentFrame().getImage();
        image = JavaImageHelper.cloneImage(image, rect.getX(), rect.getY(),
                rect.getWidth(), rect.getHeight());

        ImageData barcodeImageData = new ImageData(image, null, ImageFormat.getDefault(),
                GraphicsHelper.getDefaultDpi(), GraphicsHelper.getDefaultDpi(),
                DefaultHints.getDefault());

        return new Bitmap(barcodeImageData);
    }
}
