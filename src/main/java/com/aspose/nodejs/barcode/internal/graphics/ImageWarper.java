/*
 * Draws images onto the shared ImageGraphics context by mapping a source rectangle onto a
 * parallelogram given by three destination points: top-left, top-right and bottom-left. The public
 * overloads turn their rectangles and points into a PointF triangle and a RectangleF source, then
 * go through warpTriangle, drawWithScaling or the private drawMappedRectWithEffects. Those paths
 * convert units and DPI and may apply ImageEffects to a pixel copy. They snap corners to whole
 * device pixels with transformPoint and hand the result to drawWarpedPoints. That method builds
 * the parallelogram clip and the rectangle-to-points Matrix, and drawWithClip composes it with the
 * context and device transforms, optionally resamples, paints, and then restores the Graphics2D
 * transform and clip. BarcodeImage inputs skip rasterizing and have their records replayed through
 * context.enumerateMetafile.
 */
package com.aspose.nodejs.barcode.internal.graphics;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Region;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.DrawOperation;
import com.aspose.nodejs.barcode.internal.exif.ImageEffects;
import com.aspose.nodejs.barcode.internal.exif.ImageEffects.Effect;
import com.aspose.nodejs.barcode.internal.exif.Matrix5;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.imagefilter.ImageScaler;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CmykColor;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.reflection.ValueHolder;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.weakcache.Key;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.File;

public class ImageWarper {
    /**
     * Source of all drawing state read here: the Graphics2D, world transform, page unit and scale,
     * DPI, interpolation mode, hint flag and the target bitmap. This class keeps nothing else
     * between calls.
     */
    private final ImageGraphics context;

    public ImageWarper(ImageGraphics context) {
        this.context = context;
    }

    /**
     * The Point2 and PointF overloads, like the int overload further down, end in
     * drawAtPoint(image, float, float), which draws the whole image at its natural size at that
     * point.
     */
    public void drawAtPoint(ImageBase image, Point2 point) {
        drawAtPoint(image, point.getX(), point.getY());
    }

    public void drawAtPoint(ImageBase image, PointF pointF) {
        drawAtPoint(image, pointF.getX(), pointF.getY());
    }

    /**
     * Converts the integer points to PointF and takes the same path as the PointF overload, which
     * is warpTriangle.
     */
    public void drawWarpedTriangle(ImageBase image, Point2[] point2s) {
        drawWarpedTriangle(image, PointF.fromPoints(point2s));
    }

    public void drawWarpedTriangle(ImageBase image, PointF[] pointFs) {
        warpTriangle(image, pointFs);
    }

    /**
     * Stretches the whole image bounds onto the parallelogram spanned by the three points, with no
     * unit conversion and no effects. After the checks below, only arrays of exactly three points
     * reach the drawing code.
     */
    public void warpTriangle(ImageBase image, PointF[] pointFs) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        if (pointFs == null) {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        }

        int length;
        if ((length = pointFs.length) != 3 && length != 4) {
            throw new ArgumentException("Value of 'destPoints' is invalid");
        } else if (length > 3) {
            throw new NotImplementedException();
        } else {
            // The array holding 2 is the same unit code that is later passed as srcUnit to
            // drawWarpedPoints, so the bounds and the draw agree on units.
            RectangleF rectangleF = image.getBounds(new int[]{2});
            float srcX = rectangleF.getX();
            float srcY = rectangleF.getY();
            float srcWidth = rectangleF.getWidth();
            float srcHeight = rectangleF.getHeight();
            // Two matrices with different jobs: transformMatrix (fromTransform false) carries only
            // the context and device transforms and is used to snap the destination points, while
            // affineMatrix also carries the source-to-destination mapping and is used to snap the
            // source corners.
            Matrix transformMatrix = this.computeTransform(pointFs, rectangleF, false);
            Matrix affineMatrix = this.computeTransform(pointFs, rectangleF, true);
            // Each transformPoint call returns the shift, in the input space, that moves the point
            // so its device image lands on the next whole pixel, i.e. the ceiling. Every call
            // copies the matrix, so the calls do not disturb one another.
            float[] temp = this.transformPoint(pointFs[0].getX(), pointFs[0].getY(), transformMatrix.copy());
            float dx0 = temp[0];
            float dy0 = temp[1];
            temp = this.transformPoint(srcX, srcY, affineMatrix.copy());
            float srcDx = temp[0];
            float srcDy = temp[1];
            temp = this.transformPoint(pointFs[1].getX(), pointFs[1].getY(), transformMatrix.copy());
            float dx1 = temp[0];
            float dy1 = temp[1];
            temp = this.transformPoint(pointFs[2].getX(), pointFs[2].getY(), transformMatrix.copy());
            float dx2 = temp[0];
            float dy2 = temp[1];
            temp = this.transformPoint(srcX + srcWidth, srcY, affineMatrix.copy());
            float rightDx = temp[0];
            float rightDy = temp[1];
            temp = this.transformPoint(srcX, srcY + srcHeight, affineMatrix.copy());
            float bottomDx = temp[0];
            float bottomDy = temp[1];
            // The source rectangle moves by the top-left shift, and its far edges move by the
            // right and bottom shifts. For example, x 0 and width 100 with srcDx 0.25 and rightDx
            // 0.1 give x 0.25 and width 99.85.
            RectangleF rectangleF2 = new RectangleF(srcX + srcDx, srcY + srcDy, srcWidth - srcDx + rightDx, srcHeight - srcDy + bottomDy);
            // Each destination point is shifted by its own snap offset, so all three corners land
            // on whole device pixels before the Matrix is built from them.
            PointF[] pointFs2 = new PointF[]{new PointF(pointFs[0].getX() + dx0, pointFs[0].getY() + dy0), new PointF(pointFs[1].getX() + dx1, pointFs[1].getY() + dy1), new PointF(pointFs[2].getX() + dx2, pointFs[2].getY() + dy2)};
            this.drawWarpedPoints(image, pointFs2, rectangleF2, 2, true);
        }
    }

    /**
     * Uses the rectangle's top-left, top-right and bottom-left corners as the triangle, so the
     * full image fills the rectangle.
     */
    public void drawInBounds(ImageBase image, Rect rectangle) {
        Point2[] point2s = new Point2[]{new Point2(rectangle.getX(), rectangle.getY()), new Point2(rectangle.getX() + rectangle.getWidth(), rectangle.getY()), new Point2(rectangle.getX(), rectangle.getY() + rectangle.getHeight())};
        this.drawWarpedTriangle(image, point2s);
    }

    public void drawInBounds(ImageBase image, RectangleF rectangle) {
        PointF[] destPoints = new PointF[]{new PointF(rectangle.getX(), rectangle.getY()), new PointF(rectangle.getX() + rectangle.getWidth(), rectangle.getY()), new PointF(rectangle.getX(), rectangle.getY() + rectangle.getHeight())};
        this.drawWarpedTriangle(image, destPoints);
    }

    public void drawAtPoint(ImageBase image, int x, int y) {
        this.drawAtPoint(image, (float) x, (float) y);
    }

    /**
     * Starts from the image's own bounds, so the size drawn depends on the image DPI against the
     * context DPI as worked out in drawWithScaling.
     */
    public void drawAtPoint(ImageBase image, float x, float y) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        } else {
            RectangleF rectangleF = image.getBounds(new int[]{2});
            this.drawWithScaling(image, x, y, rectangleF.copy(), 2);
        }
    }

    /**
     * Integer rectangles are widened to float and take the RectangleF path.
     */
    public void drawMappedRect(ImageBase image, Rect destRect, Rect srcRect, int srcUnit) {
        this.drawMappedRect(image, RectangleF.fromRect(destRect), RectangleF.fromRect(srcRect), srcUnit);
    }

    /**
     * Turns the destination rectangle into its top-left, top-right and bottom-left corners and
     * draws with no effects in strict mode.
     */
    public void drawMappedRect(ImageBase image, RectangleF destRect, RectangleF srcRect, int srcUnit) {
        PointF[] destPoints = new PointF[]{new PointF(destRect.getX(), destRect.getY()), new PointF(destRect.getX() + destRect.getWidth(), destRect.getY()), new PointF(destRect.getX(), destRect.getY() + destRect.getHeight())};
        this.drawMappedRectWithEffects(image, destPoints, srcRect, srcUnit, null, true);
    }

    public void drawMappedRect(ImageBase image, Point2[] destPoints, Rect srcRect, int srcUnit) {
        this.drawMappedRect(image, PointF.fromPoints(destPoints), RectangleF.fromRect(srcRect), srcUnit);
    }

    /**
     * Through the public effects overload this ends in the same private method with effects null
     * and strict true.
     */
    public void drawMappedRect(ImageBase image, PointF[] destPoints, RectangleF srcRect, int srcUnit) {
        this.drawMappedRectWithEffects(image, destPoints, srcRect, srcUnit, (ImageEffects) null);
    }

    public void drawInRect(ImageBase image, int x, int y, int width, int height) {
        this.drawInRect(image, (float) x, (float) y, (float) width, (float) height);
    }

    /**
     * Stretches the whole image into the box. For example, x 10, y 20, width 30 and height 40 give
     * the points (10,20), (40,20) and (10,60).
     */
    public void drawInRect(ImageBase image, float x, float y, float width, float height) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        } else {
            PointF[] pointFs = new PointF[]{new PointF(x, y), new PointF(x + width, y), new PointF(x, y + height)};
            this.warpTriangle(image, pointFs);
        }
    }

    public void drawMappedRectWithEffects(ImageBase image, Point2[] destPoints, Rect srcRect, int srcUnit, ImageEffects effects) {
        this.drawMappedRectWithEffects(image, PointF.fromPoints(destPoints), RectangleF.fromRect(srcRect), srcUnit, effects);
    }

    /**
     * Public entry for drawing with ImageEffects; it always passes strict true, which later lets
     * drawWithClip apply normalizeTransform.
     */
    public void drawMappedRectWithEffects(ImageBase image, PointF[] destPoints, RectangleF srcRect, int srcUnit, ImageEffects effects) {
        this.renderWarpedWithFlag(image, destPoints, srcRect, srcUnit, effects, true);
    }

    /**
     * Main worker for drawing a source rectangle with optional effects: it checks the arguments,
     * sends metafiles to enumeration, converts the source rectangle to unit 2 with DPI scaling,
     * may rebuild the image for wrap modes and pixel effects, snaps the corners to device pixels
     * and draws through drawWarpedPoints.
     */
    private void drawMappedRectWithEffects(ImageBase image, PointF[] destPoints, RectangleF srcRect, int srcUnit, ImageEffects effects, boolean strict) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        } else if (destPoints == null) {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        } else {
            int length;
            // Only a three-point array gets past this chain; any other length throws.
            if ((length = destPoints.length) != 3 && length != 4) {
                throw new ArgumentException("Value of 'destPoints' is invalid");
            } else if (length > 3) {
                throw new NotImplementedException();
            } else if (srcUnit == 1) {
                throw new ArgumentException("Invalid parameter", "srcUnit");
            } else {
                // Metafile images are not rasterized here: the predicate copies each enumerated
                // record into the image with addRecord and returns true for each one.
                if (image instanceof BarcodeImage) {
                    this.context.enumerateMetafile((BarcodeImage) image, destPoints, srcRect, srcUnit, new GraphicsRenderer.ImagePredicate() {
                        @Override
                        public boolean test(BarcodeImage barcodeImage, EmfRecord record, GraphicsRenderer renderer, DrawOperation operation) {
                            barcodeImage.addRecord(record.getType(), record, renderer);
                            return true;
                        }
                    });
                } else {
                    // Converts from the caller's unit into unit 2, which all later geometry in
                    // this method uses.
                    RectangleF rectangleF = GraphicsHelper.convertRectangle(srcUnit, 2, srcRect);
                    // For units that are not display units, scales by the image DPI over the
                    // GraphicsHelper DPI. If the image is at 192 and getDpiX returns 96, a
                    // rectangle at x 10 with width 50 becomes x 20 with width 100. getBounds2D
                    // turns the transformed Shape back into a rectangle.
                    if (!GraphicsHelper.isDisplayUnit(srcUnit)) {
                        float dpiScaleX = image.getDpiX() / GraphicsHelper.getDpiX();
                        float dpiScaleY = image.getDpiY() / GraphicsHelper.getDpiY();
                        AffineTransform transform = AffineTransform.getScaleInstance((double) dpiScaleX, (double) dpiScaleY);
                        Rectangle2D rectangle2D = transform.createTransformedShape(RectangleF.toShape(rectangleF)).getBounds2D();
                        rectangleF = RectangleF.fromRectangle2D(rectangle2D);
                    }

                    // Both the wrap step and the pixel step cast to Bitmap, so any other ImageBase
                    // is wrapped in a new Bitmap first.
                    if (effects != null) {
                        if (!(image instanceof Bitmap)) {
                            image = new Bitmap(image);
                        }

                        // The one-element array works as an out parameter, because
                        // expandCanvasForBounds may replace both the image and the source
                        // rectangle.
                        if (effects.hasWrapMode()) {
                            RectangleF[] srcRects = new RectangleF[]{rectangleF};
                            image = this.expandCanvasForBounds((Bitmap) image, destPoints, srcRects, effects);
                            rectangleF = srcRects[0];
                        }

                        // The holder starts at key 0. When applyEffects leaves a nonzero key, a
                        // fresh 32bpp ARGB bitmap of the same size and resolution receives it
                        // through setScan0 and takes the image's place for the rest of the draw.
                        if (needsEffects(effects)) {
                            ValueHolder<LongKey> holder = new ValueHolder<>(new LongKey(0L));
                            this.applyEffects((Bitmap) image, holder, effects);
                            if (holder.value != null && holder.value.toLong() != 0L) {
                                Bitmap newImage = new Bitmap(image.getWidth2(), image.getHeight2());
                                newImage.setResolution(image.getDpiX(), image.getDpiY());
                                BitmapData bitmapData = newImage.lockBits(new Rect(0, 0, newImage.getWidth2(), newImage.getHeight2()), 3, PixelFormat.Format32bppArgb, true);
                                bitmapData.setScan0(holder.value);
                                newImage.unlockBits(bitmapData);
                                image = newImage;
                            }
                        }
                    }

                    // The same pixel-snapping sequence as in warpTriangle, run here on the
                    // converted and possibly rebuilt source rectangle.
                    float srcX = rectangleF.getX();
                    float srcY = rectangleF.getY();
                    float srcWidth = rectangleF.getWidth();
                    float srcHeight = rectangleF.getHeight();
                    Matrix transformMatrix = this.computeTransform(destPoints, rectangleF, false);
                    Matrix affineMatrix = this.computeTransform(destPoints, rectangleF, true);
                    float[] temp = this.transformPoint(destPoints[0].getX(), destPoints[0].getY(), transformMatrix.copy());
                    float dx0 = temp[0];
                    float dy0 = temp[1];
                    temp = this.transformPoint(srcX, srcY, affineMatrix.copy());
                    float srcDx = temp[0];
                    float srcDy = temp[1];
                    temp = this.transformPoint(destPoints[1].getX(), destPoints[1].getY(), transformMatrix.copy());
                    float dx1 = temp[0];
                    float dy1 = temp[1];
                    temp = this.transformPoint(srcX + srcWidth, srcY, affineMatrix.copy());
                    float rightDx = temp[0];
                    float rightDy = temp[1];
                    temp = this.transformPoint(destPoints[2].getX(), destPoints[2].getY(), transformMatrix.copy());
                    float dx2 = temp[0];
                    float dy2 = temp[1];
                    temp = this.transformPoint(srcX, srcY + srcHeight, affineMatrix.copy());
                    float bottomDx = temp[0];
                    float bottomDy = temp[1];
                    RectangleF rectangleF2 = new RectangleF(srcX + srcDx, srcY + srcDy, srcWidth - srcDx + rightDx, srcHeight - srcDy + bottomDy);
                    PointF[] pointFs = new PointF[]{new PointF(destPoints[0].getX() + dx0, destPoints[0].getY() + dy0), new PointF(destPoints[1].getX() + dx1, destPoints[1].getY() + dy1), new PointF(destPoints[2].getX() + dx2, destPoints[2].getY() + dy2)};
                    // The strict flag from the caller decides whether drawWithClip applies
                    // normalizeTransform.
                    this.drawWarpedPoints(image, pointFs, rectangleF2, 2, strict);
                }
            }
        }
    }

    /**
     * Thin forwarder that keeps the strict flag explicit for the public effects overloads.
     */
    private void renderWarpedWithFlag(ImageBase image, PointF[] destPoints, RectangleF srcRect, int srcUnit, ImageEffects effects, boolean strict) {
        this.drawMappedRectWithEffects(image, destPoints, srcRect, srcUnit, effects, strict);
    }

    /**
     * Last common step before painting. It repeats the argument checks because package code can
     * call it directly. For raster images it pads the image when needed, clips to the
     * parallelogram and maps the source rectangle onto the three points.
     */
    void drawWarpedPoints(ImageBase image, PointF[] pointFs, RectangleF rectangleF, int srcUnit, boolean strict) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        } else if (pointFs == null) {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        } else {
            int length;
            if ((length = pointFs.length) != 3 && length != 4) {
                throw new ArgumentException("Value of 'destPoints' is invalid");
            } else if (length > 3) {
                throw new NotImplementedException();
            } else if (srcUnit == 1) {
                throw new ArgumentException("Invalid parameter", "srcUnit");
            } else {
                if (image instanceof BarcodeImage) {
                    this.context.enumerateMetafile((BarcodeImage) image, pointFs, rectangleF, srcUnit, new GraphicsRenderer.ImagePredicate() {
                        @Override
                        public boolean test(BarcodeImage barcodeImage, EmfRecord record, GraphicsRenderer renderer, DrawOperation operation) {
                            barcodeImage.addRecord(record.getType(), record, renderer);
                            return true;
                        }
                    });
                } else {
                    // The padding happens before the clip and matrix are built. The Matrix maps
                    // rectangleF onto pointFs, so the source rectangle, not the padded image size,
                    // sets the mapping.
                    this.drawWithClip(this.padImageIfNeeded(image), this.boundsClip(pointFs), new Matrix(rectangleF, pointFs), strict);
                }
            }
        }
    }

    /**
     * Draws the whole image through a caller-built Matrix with no extra clip beyond the one
     * already on the Graphics2D.
     */
    public void drawWithTransform(ImageBase image, Matrix matrix, boolean strict) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        } else {
            this.drawWithClip(image, (Area) null, matrix, strict);
        }
    }

    /**
     * Saves the Graphics2D transform and clip, builds the final device-space matrix, may normalize
     * and resample, sets the clip, and paints. The finally block restores both saved values even
     * when painting throws.
     */
    private void drawWithClip(ImageBase image, Area clip, Matrix matrix, boolean strict) {
        AffineTransform transform1 = this.context.getGraphics2().getTransform();
        AffineTransform transform2 = GraphicsHelper.getDeviceTransform(this.context);
        Shape clip1 = context.getGraphics2().getClip();
        // The device transform is made current before the clip is set below, so Graphics2D reads
        // that clip shape in the device-transform space.
        this.context.getGraphics2().setTransform(transform2);
        // A matrix that cannot be inverted is replaced with identity, so the image is still drawn
        // unwarped.
        if (!matrix.isInvertible()) {
            matrix = Matrix.IDENTITY.copy();
        }

        try {
            // Folds in the context's world transform; the device transform is then concatenated to
            // give the full mapping from image pixels to the output.
            matrix.multiply(this.context.getTransform(), 1);
            AffineTransform transform3 = GraphicsHelper.getDeviceTransform(this.context);
            transform3.concatenate(matrix.getTransform());
            Matrix matrix1 = Matrix.fromAffineTransform(transform3);
            // Half-pixel normalization runs only for strict calls while the context's hint flag is
            // set, the same flag that makes padImageIfNeeded add a border.
            if (strict && this.context.isHintPreserved()) {
                matrix1 = normalizeTransform(image, matrix1, true, true);
            }

            // The resampling decision sees the final matrix, so the shrink ratio is measured in
            // device space.
            image = this.rasterizeIfNeeded(image, matrix1);
            if (clip != null) {
                this.context.getGraphics2().setClip(clip);
            }

            // The original transform is put back before painting because drawImage concatenates
            // matrix1 onto the current Graphics2D transform.
            this.context.getGraphics2().setTransform(transform1);
            this.paintImage(image, matrix1);
        } finally {
            this.context.getGraphics2().setTransform(transform1);
            this.context.getGraphics2().setClip(clip1);
        }

    }

    /**
     * Snaps every path point by rounding to three decimals and then taking the ceiling. 4.0004
     * becomes 4.0 and stays 4, while 4.0006 becomes 4.001 and rises to 5, so float noise under
     * 0.0005 does not push an edge up a whole pixel.
     */
    public Area roundArea(Area area) {
        GraphicsPath gpath1 = GraphicsPath.fromObject(area);
        // An empty area is returned as the same instance with no rebuilding.
        if (area.isEmpty()) return area;
        PointF[] pts1 = gpath1.getPoints();
        byte[] pts_type = gpath1.getPointTypes();

        PointF[] pts2 = new PointF[pts1.length];
        for (int it = 0; it < pts1.length; it++) {
            float ax = pts1[it].getX();
            float bx = pts1[it].getY();
            ax = Math.round(ax * 1000);
            bx = Math.round(bx * 1000);
            ax /= 1000;
            bx /= 1000;
            ax = (float) Math.ceil(ax);
            bx = (float) Math.ceil(bx);
            pts2[it] = new PointF(ax, bx);
        }
        // The original point types are reused, so each segment keeps its kind and only its
        // coordinates move.
        com.aspose.nodejs.barcode.internal.geom.GraphicsPath gpath2 = new GraphicsPath(pts2, pts_type).getInternalPath();
        Area area1 = new Area(gpath2);
        return area1;
    }

    /**
     * Shorthand that always includes the source-to-destination mapping.
     */
    private Matrix computeTransform(PointF[] destPoints, RectangleF srcRect) {
        return this.computeTransform(destPoints, srcRect, true);
    }

    /**
     * Builds device transform × context transform × M, where M maps srcRect onto destPoints when
     * fromTransform is true and is identity otherwise. For example, source (0,0,10,10) with points
     * (0,0), (20,0), (0,20) gives an M that scales by 2. A non-invertible M falls back to
     * identity.
     */
    private Matrix computeTransform(PointF[] destPoints, RectangleF srcRect, boolean fromTransform) {
        Matrix transformMatrix = fromTransform ? new Matrix(srcRect, destPoints) : Matrix.IDENTITY.copy();
        if (!transformMatrix.isInvertible()) {
            transformMatrix = Matrix.IDENTITY.copy();
        }

        transformMatrix.multiply(this.context.getTransform(), 1);
        AffineTransform transform = GraphicsHelper.getDeviceTransform(this.context);
        transform.concatenate(transformMatrix.getTransform());
        return Matrix.fromAffineTransform(transform);
    }

    /**
     * Rectangle at the first point, with width equal to the length from point 0 to point 1 and
     * height from point 0 to point 2. Points (0,0), (3,4), (0,2) give width 5 and height 2.
     */
    private RectangleF boundsFromPoints(PointF[] destPoints) {
        RectangleF res = new RectangleF();
        res.setX(destPoints[0].getX());
        res.setY(destPoints[0].getY());
        res.setWidth((float) GeometryUtils.distance(destPoints[1], destPoints[0]));
        res.setHeight((float) GeometryUtils.distance(destPoints[2], destPoints[0]));
        return res;
    }

    /**
     * Uses Heron's formula on sides w, h and the distance from point 1 to point 2 to get the
     * triangle's height over side w, then divides by the rectangle size. With w 3, h 4 and side 5:
     * s is 6, the area is 6 and the height is 4.
     */
    private float[] computeScaleFactors(PointF[] destPoints, float w, float h, RectangleF rectangleF) {
        float[] resultScale = new float[]{1.0F, 1.0F};
        float geometricDist0 = (float) GeometryUtils.distance(destPoints[1], destPoints[2]);
        float s = (w + h + geometricDist0) / 2.0F;
        float arOfTriangle = (float) Math.pow(s * (s - w) * (s - h) * (s - geometricDist0), 0.5D);
        float triangleHeight = 2.0F * arOfTriangle / w;
        resultScale[0] = w / rectangleF.getWidth();
        resultScale[1] = triangleHeight / rectangleF.getHeight();
        return resultScale;
    }

    /**
     * Integer position and source rectangle go through drawWithScaling unchanged apart from
     * widening.
     */
    public void drawInRect(ImageBase image, int x, int y, Rect srcRect, int srcUnit) {
        this.drawWithScaling(image, x, y, RectangleF.fromRect(srcRect), srcUnit);
    }

    /**
     * Draws a source rectangle at a point at its natural size. The destination size comes from the
     * source size, the unit kinds and the context and image DPI, then the origin and far edges are
     * snapped to whole pixels when the device transform has no rotation.
     */
    public void drawWithScaling(ImageBase image, float x, float y, RectangleF srcRect, int srcUnit) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        } else if (srcUnit == 1) {
            throw new ArgumentException("Invalid parameter", "srcUnit");
        } else {
            // w and h are taken before the DPI scaling below, so the destination size follows the
            // unit-2 size while the source rectangle gets the DPI-adjusted coordinates.
            RectangleF originalSrcRect = GraphicsHelper.convertRectangle(srcUnit, 2, srcRect);
            float originalX = x;
            float originalY = y;
            float w = originalSrcRect.getWidth();
            float h = originalSrcRect.getHeight();
            if (!GraphicsHelper.isDisplayUnit(srcUnit)) {
                float dpiScaleX = image.getDpiX() / GraphicsHelper.getDpiX();
                float dpiScaleY = image.getDpiY() / GraphicsHelper.getDpiY();
                AffineTransform transform = AffineTransform.getScaleInstance((double) dpiScaleX, (double) dpiScaleY);
                Rectangle2D rectangle2D = transform.createTransformedShape(RectangleF.toShape(originalSrcRect)).getBounds2D();
                originalSrcRect = RectangleF.fromRectangle2D(rectangle2D);
            }

            float srcX = originalSrcRect.getX();
            float srcY = originalSrcRect.getY();
            float srcWidth = originalSrcRect.getWidth();
            float srcHeight = originalSrcRect.getHeight();
            float destWidth;
            float destHeight;
            // Three cases set the destination size. With both units display units, w 100, context
            // DPI 96 and image DPI 192 give width 50. With only srcUnit a display unit, the image
            // DPI drives the conversion. Otherwise the GraphicsHelper DPI does.
            if (GraphicsHelper.isDisplayUnit(this.context.getPageUnit()) && GraphicsHelper.isDisplayUnit(srcUnit)) {
                destWidth = w * (this.context.getDpiX() / image.getDpiX());
                destHeight = h * (this.context.getDpiY() / image.getDpiY());
            } else if (GraphicsHelper.isDisplayUnit(srcUnit)) {
                destWidth = (float) GraphicsHelper.convertValue(2, this.context.getPageUnit(), w, image.getDpiX(), this.context.getDpiX());
                destHeight = (float) GraphicsHelper.convertValue(2, this.context.getPageUnit(), h, image.getDpiY(), this.context.getDpiY());
            } else {
                destWidth = (float) GraphicsHelper.convertValue(2, this.context.getPageUnit(), w, GraphicsHelper.getDpiX(), this.context.getDpiX());
                destHeight = (float) GraphicsHelper.convertValue(2, this.context.getPageUnit(), h, GraphicsHelper.getDpiY(), this.context.getDpiY());
            }

            // Divides by the page scale unless the page unit is 1, so a scale of 2 halves the
            // width to cover the same output area.
            if (this.context.getPageUnit() != 1) {
                destWidth /= this.context.getPageScale();
                destHeight /= this.context.getPageScale();
            }

            PointF[] destPoints = new PointF[]{new PointF(originalX, originalY), new PointF(originalX + destWidth, originalY), new PointF(originalX, originalY + destHeight)};
            // The matrix without the source mapping is the one used for snapping the destination
            // offsets; isRotated is read from it.
            Matrix transformMatrix = this.computeTransform(destPoints, originalSrcRect, false);
            this.computeTransform(destPoints, originalSrcRect, true);
            // quadrant or general rotation
            boolean isRotated = (transformMatrix.getTransform().getType() & 24) != 0;
            // Offset that moves the origin onto a whole device pixel, given in page coordinates.
            float[] temp = this.transformPoint(destPoints[0].getX(), destPoints[0].getY(), transformMatrix.copy());
            float offsetX = temp[0];
            float offsetY = temp[1];
            // The same offset converted into source units, so the source rectangle can move by the
            // matching amount.
            temp = this.computeScaledSize(offsetX, offsetY, image);
            float scaledOffsetX = temp[0];
            float scaledOffsetY = temp[1];
            temp = this.transformPoint(destPoints[1].getX(), destPoints[1].getY(), transformMatrix.copy());
            // The far-corner shifts are taken relative to the origin shift, so they adjust width
            // and height rather than position.
            float dx1 = temp[0] - offsetX;
            float dy1 = temp[1] - offsetY;
            temp = this.transformPoint(destPoints[2].getX(), destPoints[2].getY(), transformMatrix.copy());
            float dx2 = temp[0] - offsetX;
            float dy2 = temp[1] - offsetY;
            temp = this.computeScaledSize(dx1, dy1, image);
            float scaledDx1 = temp[0];
            float scaledDy1 = temp[1];
            temp = this.computeScaledSize(dx2, dy2, image);
            float scaledDx2 = temp[0];
            float scaledDy2 = temp[1];
            // With a quadrant or general rotation present, the unsnapped rectangle and points are
            // drawn as they are. Otherwise the width grows by scaledDx1 and the height by
            // scaledDy2, and the points move to match.
            if (!isRotated) {
                originalSrcRect = new RectangleF(srcX + scaledOffsetX, srcY + scaledOffsetY, srcWidth + scaledDx1, srcHeight + scaledDy2);
                destPoints = new PointF[]{new PointF(originalX + offsetX, originalY + offsetY), new PointF(originalX + offsetX + destWidth + dx1, originalY + offsetY), new PointF(originalX + offsetX, originalY + offsetY + destHeight + dy2)};
            }

            this.drawWarpedPoints(image, destPoints, originalSrcRect, 2, true);
        }
    }

    /**
     * Integer source rectangle with a destination Rect; passes through drawMappedRect, so no
     * effects are applied.
     */
    public void drawInRect(ImageBase image, Rect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit) {
        this.drawMappedRect(image, destRect.copy(), new Rect(srcX, srcY, srcWidth, srcHeight), srcUnit);
    }

    /**
     * Float source coordinates with an integer destination; the destination is widened before the
     * mapping.
     */
    public void drawInRect(ImageBase image, Rect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit) {
        RectangleF srcRect = new RectangleF(srcX, srcY, srcWidth, srcHeight);
        this.drawMappedRect(image, RectangleF.fromRect(destRect), srcRect, srcUnit);
    }

    /**
     * Builds the corners as Point2, converts them, and draws in strict mode with the given
     * effects.
     */
    public void drawWithEffects(ImageBase image, Rect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit, ImageEffects effects) {
        RectangleF srcRect = new RectangleF(srcX, srcY, srcWidth, srcHeight);
        Point2[] destPoints = new Point2[]{new Point2(destRect.getX(), destRect.getY()), new Point2(destRect.getX() + destRect.getWidth(), destRect.getY()), new Point2(destRect.getX(), destRect.getY() + destRect.getHeight())};
        this.renderWarpedWithFlag(image, PointF.fromPoints(destPoints), srcRect, srcUnit, effects, true);
    }

    /**
     * Float source variant of the effects draw; it goes through the public overload, which also
     * sets strict to true.
     */
    public void drawWithEffects(ImageBase image, Rect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit, ImageEffects effects) {
        PointF[] destPoints = new PointF[]{new PointF(destRect.getX(), destRect.getY()), new PointF(destRect.getX() + destRect.getWidth(), destRect.getY()), new PointF(destRect.getX(), destRect.getY() + destRect.getHeight())};
        RectangleF srcRect = new RectangleF(srcX, srcY, srcWidth, srcHeight);
        this.drawMappedRectWithEffects(image, destPoints, srcRect, srcUnit, effects);
    }

    public void drawUnsupported(ImageBase image, Rect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit, ImageEffects effects, GraphicsRenderer.ClipPredicate context) {
        throw new NotImplementedException();
    }

    public void drawUnsupported(ImageBase image, Rect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit, ImageEffects effects, GraphicsRenderer.ClipPredicate context) {
        throw new NotImplementedException();
    }

    public void drawUnsupported(ImageBase image, Point2[] destPoints, Rect srcRect, int srcUnit, ImageEffects effects, GraphicsRenderer.ClipPredicate context) {
        throw new NotImplementedException();
    }

    public void drawUnsupported(ImageBase image, PointF[] destPoints, RectangleF srcRect, int srcUnit, ImageEffects effects, GraphicsRenderer.ClipPredicate context) {
        throw new NotImplementedException();
    }

    public void drawUnsupported(ImageBase image, Point2[] destPoints, Rect srcRect, int srcUnit, ImageEffects effects, GraphicsRenderer.ClipPredicate context, int option) {
        throw new NotImplementedException();
    }

    public void drawUnsupported(ImageBase image, PointF[] destPoints, RectangleF srcRect, int srcUnit, ImageEffects effects, GraphicsRenderer.ClipPredicate context, int option) {
        throw new NotImplementedException();
    }

    public void drawUnsupported(ImageBase image, Rect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit, ImageEffects effects, GraphicsRenderer.ClipPredicate context, LongKey id) {
        throw new NotImplementedException();
    }

    public void drawUnsupported(ImageBase image, Rect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit, ImageEffects effects, GraphicsRenderer.ClipPredicate context, LongKey id) {
        throw new NotImplementedException();
    }

    /**
     * Paints with the final device matrix: it first replaces the clip with its pixel-snapped
     * version, then lets a BarcodeImage render itself or draws the raster frame and forces the
     * target opaque.
     */
    private void paintImage(ImageBase image, Matrix affineTransform2) {
        Shape clip = this.context.getGraphics2().getClip();
        // The clip is snapped with roundArea so the parallelogram edges fall on whole pixels.
        if (clip != null) clip = roundArea(new Area(clip));
        this.context.getGraphics2().setClip(clip);
        // A NaN determinant means the matrix holds NaN entries, so a default Matrix is used in its
        // place.
        if (Double.isNaN(affineTransform2.getTransform().getDeterminant())) {
            affineTransform2 = new Matrix();
        }
        if (image instanceof BarcodeImage) {
            ((BarcodeImage) image).renderTo(this.context, affineTransform2.getTransform());
        } else {
            // Only the raster branch calls forceOpaque on the context's target bitmap after
            // drawing.
            this.context.getGraphics2().drawImage(image.getCurrentFrame().getImage(), affineTransform2.getTransform(), null);
            this.forceOpaque(this.context.image);
        }

    }

    /**
     * Acts only for that pixel format and BufferedImage types TYPE_INT_RGB or TYPE_INT_BGR. It ORs
     * 0xFF000000 into every packed int, which sets the top byte to full.
     */
    private void forceOpaque(Bitmap bitmap) {
        if (bitmap.getPixelFormat() == PixelFormat.Format32bppRgb) {
            BufferedImage bufferedImage = Bitmap.toBufferedImage(bitmap);
            if (bufferedImage.getType() == BufferedImage.TYPE_INT_RGB || bufferedImage.getType() == BufferedImage.TYPE_INT_BGR) {
                int[] data = ((DataBufferInt) bufferedImage.getRaster().getDataBuffer()).getData();

                for (int idx = 0; idx < data.length; ++idx) {
                    data[idx] |= -16777216;
                }
            }
        }

    }

    /**
     * Top-left, top-right and bottom-left corners of a rectangle, the same triangle order the
     * public overloads build inline.
     */
    private static PointF[] toTriangle(RectangleF rect) {
        return new PointF[]{new PointF(rect.getX(), rect.getY()), new PointF(rect.getX() + rect.getWidth(), rect.getY()), new PointF(rect.getX(), rect.getY() + rect.getHeight())};
    }

    /**
     * Reports whether any adjustment is set on the first effect: a non-empty color map, nonzero
     * gamma, threshold, output channel, both color-key ends, or a color matrix. Gamma 1 counts
     * here even though applyEffects leaves the pixels unchanged for it.
     */
    private boolean needsEffects(ImageEffects effects) {
        if (effects == null) return false;

        Effect effect1 = effects.getEffect(0);

        if (effect1 == null) return false;

        Effect effect2 = effects.getEffect(0);

        // Each selector takes effect1 when it carries that adjustment, and effect2 otherwise.
        Effect colorMappingEffect = (effect1.colorMap != null && effect1.colorMap.length > 0) ? effect1 : effect2;
        Effect gammaCorrectionEffect = (effect1.gamma != 0.0F) ? effect1 : effect2;
        Effect colorReplaceEffect = (!effect1.colorKeyHigh.isEmpty() && !effect1.colorKeyLow.isEmpty()) ? effect1 : effect2;
        Effect colorMatrixEffect = (effect1.colorMatrix != null) ? effect1 : effect2;

        boolean needsPixelEffects =
                (colorMappingEffect.colorMap != null && colorMappingEffect.colorMap.length > 0) ||
                        (gammaCorrectionEffect.gamma != 0.0F) ||
                        effect1.thresholdEnabled || effect1.outputChannelEnabled ||
                        (!effect1.colorKeyHigh.isEmpty() && !effect1.colorKeyLow.isEmpty()) ||
                        (colorMatrixEffect.colorMatrix != null);

        if (needsPixelEffects) {
            return true;
        }

        if (!colorReplaceEffect.colorKeyLow.isEmpty() && !colorReplaceEffect.colorKeyHigh.isEmpty()) {
            return true;
        }

        if (colorMatrixEffect.colorMatrix != null) {
            return true;
        }

        return false;
    }

    /**
     * Copies the bitmap's pixels into an editable buffer and applies the adjustments in order:
     * color map, gamma, threshold, output channel, chroma key, color matrix. When anything
     * changed, it stores a key for the edited bytes in hashKey; the caller passes that key to
     * setScan0 on a new bitmap.
     */
    private void applyEffects(Bitmap image, ValueHolder<LongKey> hashKey, ImageEffects effects) {
        BitmapData targetData = null;

        // Validate that inputs are not null
        if (image != null && hashKey != null && effects != null) {
            Effect effect1 = effects.getEffect(0);

            if (effect1 == null)
                return;

            Effect effect2 = effects.getEffect(0);

            // Pick the effect that supplies each adjustment
            Effect effColorMap = (effect1.colorMap != null && effect1.colorMap.length > 0) ? effect1 : effect2;
            Effect effGamma = (effect1.gamma != 0) ? effect1 : effect2;
            Effect effChromaKey = (!effect1.colorKeyHigh.isEmpty() && !effect1.colorKeyLow.isEmpty()) ? effect1 : effect2;
            Effect effColorMatrix = (effect1.colorMatrix != null) ? effect1 : effect2;

            boolean requiresPixelModification =
                    (effColorMap.colorMap != null && effColorMap.colorMap.length > 0) ||
                            (effGamma.gamma != 0) ||
                            effect1.thresholdEnabled ||
                            effect1.outputChannelEnabled ||
                            (!effect1.colorKeyHigh.isEmpty() && !effect1.colorKeyLow.isEmpty()) ||
                            (effColorMatrix.colorMatrix != null);

            // Both locks ask for 32bpp ARGB, so the edited buffer has four bytes per pixel
            // whatever the source format is.
            if (requiresPixelModification) {
                Rect bounds = new Rect(0, 0, image.getWidth2(), image.getHeight2());

                BitmapData sourceData = image.lockBits(bounds, 3, PixelFormat.Format32bppArgb);
                // hashKey first holds the source scan0. It is replaced only if a later step sets
                // pixelDataChanged.
                hashKey.value = sourceData.getScan0();

                // Copy the pixels into a separate bitmap that is edited below
                Bitmap convertedImage = new Bitmap(BitmapHelper.wrapImage(
                        image.getCurrentFrame().getImage(), image.getImageType(), image.getPixelFormat()));

                targetData = convertedImage.lockBits(bounds, 3, PixelFormat.Format32bppArgb);

                sourceData.copyTo(targetData);

                convertedImage.unlockBits(targetData);
                image.unlockBits(sourceData);
            }

            // Byte layout for each pixel is B, G, R, A at offsets 0 to 3, and rows start stride
            // bytes apart.
            byte[] pixels = (targetData != null)
                    ? (byte[]) targetData.getScan0().getHandle().getTarget()
                    : null;

            // Order matters: each step reads what the previous ones wrote, so chroma keys and the
            // color matrix see thresholded or gray values when those steps are on.
            boolean pixelDataChanged = false;
            int[] pixel = new int[4];

            // Replace Color
            if (effColorMap.colorMap != null) {
                int srcPos = 0;

                for (int y = 0; y < targetData.getHeight(); ++y) {
                    int index = srcPos;

                    for (int x = 0; x < targetData.getWidth(); ++x) {
                        pixel[0] = pixels[index];
                        pixel[1] = pixels[index + 1];
                        pixel[2] = pixels[index + 2];
                        pixel[3] = pixels[index + 3];

                        // Every rule is checked against the pixel value read before any
                        // replacement. With rules A to B and B to C, an A pixel ends as B, and
                        // when two rules share an old color the later rule wins.
                        for (int i = 0; i < effColorMap.colorMap.length; ++i) {
                            Color2 src = effColorMap.colorMap[i].getOldColor();
                            Color2 dest = effColorMap.colorMap[i].getNewColor();

                            if ((pixel[0] & 0xFF) == (src.getB() & 0xFF) &&
                                    (pixel[1] & 0xFF) == (src.getG() & 0xFF) &&
                                    (pixel[2] & 0xFF) == (src.getR() & 0xFF) &&
                                    (pixel[3] & 0xFF) == (src.getA() & 0xFF)) {

                                pixels[index] = dest.getB();
                                pixels[index + 1] = dest.getG();
                                pixels[index + 2] = dest.getR();
                                pixels[index + 3] = dest.getA();
                                pixelDataChanged = true;
                            }
                        }
                        index += 4;
                    }
                    srcPos += targetData.getStride();
                }
            }

            // Gamma Correction
            if (effGamma != null && effGamma.gamma > 0 && effGamma.gamma != 1) {
                // Skipped for zero, negative and 1. All four bytes go through gammaCorrectByte,
                // alpha included.
                double gamma = effGamma.gamma;
                pixelDataChanged = true;
                int srcPos = 0;

                for (int r = 0; r < targetData.getHeight(); ++r) {
                    int index = srcPos;

                    for (int c = 0; c < targetData.getWidth(); ++c) {
                        pixels[index + 0] = (byte) GraphicsHelper.gammaCorrectByte(pixels[index + 0], gamma);
                        pixels[index + 1] = (byte) GraphicsHelper.gammaCorrectByte(pixels[index + 1], gamma);
                        pixels[index + 2] = (byte) GraphicsHelper.gammaCorrectByte(pixels[index + 2], gamma);
                        pixels[index + 3] = (byte) GraphicsHelper.gammaCorrectByte(pixels[index + 3], gamma);

                        index += 4;
                    }
                    srcPos += targetData.getStride();
                }
            }

            // Threshold
            if (effect1.thresholdEnabled) {
                // Uses the fractional part of threshold as a 0 to 1 level. 0.5 gives 127.5, so 128
                // becomes 255 and 127 becomes 0. -0.25 gives 0.75 × 255. Whole positive values
                // such as 1 give 255, which no byte exceeds.
                float frac = effect1.threshold - (int) effect1.threshold;
                float target = (frac < 0.0F ? 1.0F + frac : frac) * 255.0F;

                if (frac == 0.0F && effect1.threshold > 0.0F)
                    target = 255.0F;

                pixelDataChanged = true;
                int srcPos = 0;

                for (int r = 0; r < targetData.getHeight(); ++r) {
                    int index = srcPos;

                    for (int c = 0; c < targetData.getWidth(); ++c) {
                        // Only the blue, green and red bytes are thresholded; alpha keeps its
                        // value.
                        pixels[index + 0] = (byte) ((pixels[index + 0] & 0xFF) > target ? 255 : 0);
                        pixels[index + 1] = (byte) ((pixels[index + 1] & 0xFF) > target ? 255 : 0);
                        pixels[index + 2] = (byte) ((pixels[index + 2] & 0xFF) > target ? 255 : 0);

                        index += 4;
                    }
                    srcPos += targetData.getStride();
                }
            }

            // Output a single CMYK channel as gray
            if (effect1.outputChannelEnabled) {
                // Replaces B, G and R with one CMYK channel shown as gray, leaving alpha as it
                // was.
                pixelDataChanged = true;

                // Convert to CMYK using ICC profiles.
                ColorProfile fileProfile = IccProfileHelper.getDefaultRGBProfile().getSource();
                ColorProfile systemDefaultCMYKProfile = null;

                // A custom profile must be an absolute path to an existing file, or the method
                // throws before any pixel is converted; without one the default CMYK profile is
                // used.
                if (effect1.outputChannelProfile != null) {
                    File profileFile = new File(effect1.outputChannelProfile);

                    if (!profileFile.isFile() || !profileFile.isAbsolute() || !profileFile.exists()) {
                        throw new NotImplementedException("File path is not exist or is not absolute. Color-profile's filepath must be absolute.");
                    }

                    systemDefaultCMYKProfile = new FileStream(effect1.outputChannelProfile, 3);
                } else {
                    systemDefaultCMYKProfile = IccProfileHelper.getDefaultCmykProfile().getSource();
                }

                // The transform goes from the default RGB profile to the chosen CMYK profile.
                ColorPipeline colorTransform = new ColorPipeline(fileProfile, systemDefaultCMYKProfile);
                int pos = 0;

                for (int y = 0; y < targetData.getHeight(); ++y) {
                    int dataPtr = pos;

                    for (int x = 0; x < targetData.getWidth(); ++x) {
                        // Bytes are passed as alpha, red, green, blue, read from offsets 3, 2, 1
                        // and 0.
                        CmykColor cmyk = ColorConverter.rgbToCmykWithTransform(
                                pixels[dataPtr + 3] & 0xFF, // a
                                pixels[dataPtr + 2] & 0xFF, // r
                                pixels[dataPtr + 1] & 0xFF, // g
                                pixels[dataPtr + 0] & 0xFF, // b
                                colorTransform);

                        // An outputChannel outside 0 to 3 leaves the ratio at 0, which turns the
                        // pixel white.
                        float ratio = 0.0f;

                        if (effect1.outputChannel == 0) // c
                        {
                            ratio = (cmyk.getC() & 0xFF) / 255.0f;
                        } else if (effect1.outputChannel == 1) // m
                        {
                            ratio = (cmyk.getM() & 0xFF) / 255.0f;
                        } else if (effect1.outputChannel == 2) // y
                        {
                            ratio = (cmyk.getY() & 0xFF) / 255.0f;
                        } else if (effect1.outputChannel == 3) // k
                        {
                            ratio = (cmyk.getK() & 0xFF) / 255.0f;
                        }

                        // Inverts so that more ink is darker. A channel value of 255 gives 0
                        // (black), 0 gives 255, and 128 gives about 127.
                        byte c = (byte) (int) ((1f - ratio) * 255f);

                        pixels[dataPtr + 0] = c;
                        pixels[dataPtr + 1] = c;
                        pixels[dataPtr + 2] = c;
                        dataPtr += 4;
                    }

                    pos += targetData.getStride();
                }

                // Profile tags are read on first use, so the stream is released only after the
                // pixels are converted.
                systemDefaultCMYKProfile.dispose();
            }

            // Chroma Key
            if (!effChromaKey.colorKeyLow.isEmpty() && !effChromaKey.colorKeyHigh.isEmpty()) {
                // Keys use inclusive ranges on blue, green and red; alpha is not compared. A match
                // clears all four bytes, making the pixel fully transparent black.
                int lowB = effChromaKey.colorKeyLow.getB() & 0xFF;
                int highB = effChromaKey.colorKeyHigh.getB() & 0xFF;

                int lowG = effChromaKey.colorKeyLow.getG() & 0xFF;
                int highG = effChromaKey.colorKeyHigh.getG() & 0xFF;

                int lowR = effChromaKey.colorKeyLow.getR() & 0xFF;
                int highR = effChromaKey.colorKeyHigh.getR() & 0xFF;

                int h = targetData.getHeight();
                int w = targetData.getWidth();

                for (int y = 0; y < h; ++y) {
                    for (int x = 0; x < w; ++x) {
                        targetData.getPixel(x, y, pixel);

                        int pixB = pixel[0] & 0xFF;
                        int pixG = pixel[1] & 0xFF;
                        int pixR = pixel[2] & 0xFF;

                        if (pixB >= lowB && pixB <= highB && pixG >= lowG && pixG <= highG && pixR >= lowR && pixR <= highR) {
                            int index = (y * w + x) * 4;

                            pixels[index + 0] = 0;
                            pixels[index + 1] = 0;
                            pixels[index + 2] = 0;
                            pixels[index + 3] = 0;
                        }
                    }
                }

                pixelDataChanged = true;
            }

            // Color matrix
            if (effColorMatrix.colorMatrix != null) {
                int srcPos = 0;
                // When mode is nonzero, gray pixels (equal B, G and R) are treated apart: mode 1
                // skips them, and any other nonzero mode uses grayMatrix for them.
                int mode = effColorMatrix.colorMatrixFlag;

                for (int row = 0; row < targetData.getHeight(); ++row) {
                    int color = srcPos;

                    for (int col = 0; col < targetData.getWidth(); ++col) {
                        int b = pixels[color] & 0xFF;
                        int g = pixels[color + 1] & 0xFF;
                        int r = pixels[color + 2] & 0xFF;
                        int a = pixels[color + 3] & 0xFF;

                        if (a < 0 || b < 0 || r < 0 || g < 0)
                            throw new ArgumentException("a=" + a + ", r=" + r + ", g=" + g + ", b=" + b);

                        Matrix5 colorMatrix;
                        if (mode != 0 && b == g && b == r) {
                            if (mode == 1) {
                                color += 4;
                                continue;
                            }
                            colorMatrix = effColorMatrix.grayMatrix;
                        } else {
                            colorMatrix = effColorMatrix.colorMatrix;
                        }

                        // Row-vector product: each output is r, g, b, a times one matrix column
                        // plus 255 times the fifth-row offset. With an identity matrix alpha
                        // equals a and the color is unchanged.
                        int alpha = (int) (r * colorMatrix.getM03() + g * colorMatrix.getM13() + b * colorMatrix.getM23() + a * colorMatrix.getM33() + 255.0F * colorMatrix.getM43());
                        // A computed alpha of exactly 0 clears the whole pixel instead of keeping
                        // its color bytes.
                        if (alpha == 0) {
                            pixels[color] = 0;
                            pixels[color + 1] = 0;
                            pixels[color + 2] = 0;
                            pixels[color + 3] = 0;
                            color += 4;
                        } else {
                            int red = (int) (r * colorMatrix.getM00() + g * colorMatrix.getM10() + b * colorMatrix.getM20() + a * colorMatrix.getM30() + 255.0F * colorMatrix.getM40());
                            int green = (int) (r * colorMatrix.getM01() + g * colorMatrix.getM11() + b * colorMatrix.getM21() + a * colorMatrix.getM31() + 255.0F * colorMatrix.getM41());
                            int blue = (int) (r * colorMatrix.getM02() + g * colorMatrix.getM12() + b * colorMatrix.getM22() + a * colorMatrix.getM32() + 255.0F * colorMatrix.getM42());
                            // The float results were cut to int, which truncates toward zero,
                            // before this clamp to 0 to 255. 255.9 becomes 255, and -0.5 becomes
                            // 0.
                            int clampedRed = red < 0 ? 0 : (red > 255 ? 255 : red);
                            int clampedGreen = green < 0 ? 0 : (green > 255 ? 255 : green);
                            int clampedBlue = blue < 0 ? 0 : (blue > 255 ? 255 : blue);
                            int clampedAlpha = alpha < 0 ? 0 : (alpha > 255 ? 255 : alpha);
                            pixels[color] = (byte) (clampedBlue & 0xFF);
                            pixels[color + 1] = (byte) (clampedGreen & 0xFF);
                            pixels[color + 2] = (byte) (clampedRed & 0xFF);
                            pixels[color + 3] = (byte) (clampedAlpha & 0xFF);
                            color += 4;
                        }
                    }

                    srcPos += targetData.getStride();
                }

                pixelDataChanged = true;
            }

            // The key is derived from the edited byte array, so the caller's new bitmap takes its
            // pixels from this buffer.
            if (pixelDataChanged) {
                hashKey.value = new LongKey(Key.of(pixels));
            }

        } else
            return;
    }


    /**
     * Deals with a source rectangle that runs past the bitmap. Wrap mode 4 fills the mapped region
     * with wrapColor on the context and keeps the bitmap. Other modes tile the bitmap into a new
     * one the size of the source rectangle and reset srcRect[0] to cover it from the origin.
     */
    private Bitmap expandCanvasForBounds(Bitmap original, PointF[] destPoints, RectangleF[] srcRect, ImageEffects effects) {
        if (effects == null)
            return original;

        float expandRight = 0;
        float expandDown = 0;

        RectangleF destRect = srcRect[0];
        Rectangle2D rect1 = RectangleF.toShape(destRect).getBounds2D();

        // When the rectangle's right and bottom edges fit inside the bitmap, nothing changes.
        if (!((rect1.getX() + rect1.getWidth()) > original.getWidth2() || (rect1.getY() + rect1.getHeight()) > original.getHeight2()))
            return original;


        // Mode 4 paints the union of the source rectangle and the bitmap bounds, mapped to the
        // destination, directly onto the context. It returns the bitmap unchanged.
        switch (effects.wrapMode) {
            case 4:
                if (effects.wrapColor != null) {
                    Matrix affineTransform = computeTransform(destPoints, destRect);
                    final Region sFillSrc = new Region(destRect.copy());
                    sFillSrc.union(new Rect(0, 0, original.getWidth2(), original.getHeight2()));
                    sFillSrc.transform(affineTransform.getTransform());

                    final SolidBrush sFillDst = new SolidBrush(effects.wrapColor);
                    context.fillRegion(sFillDst, sFillSrc);
                }
                break;
            default:
                // When x exceeds the width, oX is width % x, which equals the width itself. For a
                // 100×50 bitmap with source x 20, width 150 and height 50: oX is 20, the canvas is
                // 170×50, the crop starts at x 20 with width 150, and srcRect[0] becomes
                // (0,0,150,50).
                float oX = destRect.getX() > original.getWidth2() ? original.getWidth2() % destRect.getX() : destRect.getX();

                float oY = destRect.getY() > original.getHeight2() ? original.getHeight2() % destRect.getY() : destRect.getY();

                expandRight += original.getWidth2() - oX;
                expandDown += original.getHeight2() - oY;

                RectangleF extraFillSpace = new RectangleF(0.0F, oY, original.getWidth2(), expandDown);
                TextureBrush textureBrush = new TextureBrush(original, effects.wrapMode, extraFillSpace);


                float newFrameWidth = srcRect[0].getWidth() + oX;
                float newFrameHeight = srcRect[0].getHeight();
                // Sizes are rounded to whole pixels, so fractional source widths gain or lose up
                // to half a pixel.
                Bitmap align = new Bitmap(Math.round(newFrameWidth), Math.round(newFrameHeight));
                GraphicsRenderer graphicsRenderer = GraphicsRenderer.fromImage(align);


                graphicsRenderer.fillRectangle(textureBrush, 0.0F, 0.0F, newFrameWidth, newFrameHeight);
                graphicsRenderer.dispose();
                original = align.crop(new Rect(Math.round(oX), 0, Math.round(srcRect[0].getWidth()), Math.round(srcRect[0].getHeight())));
                srcRect[0] = new RectangleF(0.0F, 0.0F, original.getWidth2(), original.getHeight2());

                break;
        }

        return original;
    }

    /**
     * Builds the clip for a draw: the parallelogram from the three points, mapped by the context
     * transform. When the Graphics2D already has a clip, the area is also mapped by the saved
     * transform and intersected with that clip. The saved transform is put back before returning.
     */
    private Area boundsClip(PointF[] pointFs) {
        AffineTransform affineTransform = this.context.getGraphics2().getTransform();
        this.context.getGraphics2().setTransform(GraphicsHelper.getDeviceTransform(this.context));
        // Read while the device transform is current, so the clip comes back in that space.
        Shape shape = this.context.getGraphics2().getClip();
        Area area = new Area(this.buildTrianglePath(pointFs)).createTransformedArea(this.context.getTransform().getTransform());
        if (shape != null) {
            area = area.createTransformedArea(affineTransform);
            area.intersect(new Area(shape));
        }

        this.context.getGraphics2().setTransform(affineTransform);
        return area;
    }

    /**
     * Closes the parallelogram with the fourth corner p1 + p2 - p0. Points (0,0), (10,0), (0,5)
     * add (10,5).
     */
    private GeneralPath buildTrianglePath(PointF[] destPoints) {
        PointF point2 = new PointF(destPoints[1].getX() + destPoints[2].getX() - destPoints[0].getX(), destPoints[1].getY() + destPoints[2].getY() - destPoints[0].getY());
        Area area = new Area();
        GeneralPath generalPath = new GeneralPath();
        generalPath.moveTo(destPoints[0].getX(), destPoints[0].getY());
        generalPath.lineTo(destPoints[1].getX(), destPoints[1].getY());
        generalPath.lineTo(point2.getX(), point2.getY());
        generalPath.lineTo(destPoints[2].getX(), destPoints[2].getY());
        generalPath.closePath();
        return generalPath;
    }

    /**
     * Returns identity unchanged. Otherwise it shifts the matrix by minus half of scale plus shear
     * on each chosen axis, maps the image corners, moves each by half a pixel, and rebuilds the
     * matrix from the image bounds to those points.
     */
    private static Matrix normalizeTransform(ImageBase image, Matrix matrix, boolean adjustX, boolean adjustY) {
        if (matrix.isIdentity()) {
            return matrix;
        } else {
            if (adjustX || adjustY) {
                // For a pure scale of 2 on both axes, the shift is -1 on each axis, passed with
                // order flag 1.
                matrix.translate(adjustX ? -((float) (matrix.getTransform().getScaleX() + matrix.getTransform().getShearX())) / 2.0F : 0.0F, adjustY ? -((float) (matrix.getTransform().getScaleY() + matrix.getTransform().getShearY())) / 2.0F : 0.0F, 1);
            }

            // The three image corners are taken in the usual top-left, top-right, bottom-left
            // order so the new Matrix maps the image bounds onto them.
            PointF[] destPoints = new PointF[]{new PointF(0.0F, 0.0F), new PointF((float) image.getWidth2(), 0.0F), new PointF(0.0F, (float) image.getHeight2())};
            matrix.transformPoints(destPoints);

            for (int i = 0; i < destPoints.length; ++i) {
                destPoints[i].setX(destPoints[i].getX() + 0.5F);
                destPoints[i].setY(destPoints[i].getY() + 0.5F);
            }

            return new Matrix(RectangleF.fromRect(new Rect(0, 0, image.getWidth2(), image.getHeight2())), destPoints);
        }
    }

    /**
     * Maps the point, takes the ceiling of each coordinate, maps back through the inverse and
     * returns the difference. With a scale of 2, x 1.3 maps to 2.6, rises to 3, and maps back to
     * 1.5, so the result is 0.2.
     */
    private float[] transformPoint(float left, float top, Matrix transform) {
        transform = transform.copy();
        float destLeft = 0.0F;
        float destTop = 0.0F;
        PointF[] p = new PointF[]{new PointF(left, top)};
        transform.transformPoints(p);
        float tlx = p[0].getX();
        float tly = p[0].getY();
        destLeft = (float) Math.ceil(tlx);
        destTop = (float) Math.ceil(tly);
        p = new PointF[]{new PointF(destLeft, destTop)};
        transform.invert();
        transform.transformPoints(p);
        float invertedLeft = p[0].getX();
        float invertedTop = p[0].getY();
        return new float[]{invertedLeft - left, invertedTop - top};
    }

    /**
     * Converts a size from the context's page unit into unit 2, multiplies by the page scale
     * unless the page unit is 1, and shrinks further when the image DPI is below the
     * GraphicsHelper DPI. With page scale 2 a value of 10 becomes 20, and an image at half that
     * DPI brings it back to 10.
     */
    private float[] computeScaledSize(float width, float height, ImageBase image) {
        float scaledWidth = 0.0F;
        float scaledHeight = 0.0F;
        scaledWidth = (float) GraphicsHelper.convertValue(this.context.getPageUnit(), 2, width, this.context.getDpiX(), GraphicsHelper.getDpiX());
        scaledHeight = (float) GraphicsHelper.convertValue(this.context.getPageUnit(), 2, height, this.context.getDpiY(), GraphicsHelper.getDpiY());
        if (this.context.getPageUnit() != 1) {
            scaledWidth *= this.context.getPageScale();
            scaledHeight *= this.context.getPageScale();
        }

        if (image.getDpiX() < GraphicsHelper.getDpiX()) {
            scaledWidth *= image.getDpiX() / GraphicsHelper.getDpiX();
        }

        if (image.getDpiY() < GraphicsHelper.getDpiX()) {
            scaledHeight *= image.getDpiY() / GraphicsHelper.getDpiX();
        }

        return new float[]{scaledWidth, scaledHeight};
    }

    /**
     * Adds a one-pixel border on the right and bottom only when the hint flag is set, the image is
     * raster, and the interpolation mode is none of 2, 6 or 7. The copy is drawn at the origin
     * with identity, so the extra row and column keep the new bitmap's initial contents.
     */
    private ImageBase padImageIfNeeded(ImageBase image) {
        if (image instanceof BarcodeImage) {
            return image;
        } else if (!this.context.isHintPreserved()) {
            return image;
        } else {
            int interpolationMode = this.context.getInterpolationMode();
            if (interpolationMode != 2 && interpolationMode != 7 && interpolationMode != 6) {
                int scalarW = image.getWidth2() + 1;
                int scalarH = image.getHeight2() + 1;
                Bitmap scaledBmp = new Bitmap(scalarW, scalarH);
                GraphicsRenderer renderer = GraphicsRenderer.fromImage(scaledBmp);
                renderer.getGraphics2().drawImage(image.getCurrentFrame().getImage(), new AffineTransform(), null);
                renderer.dispose();
                return scaledBmp;
            } else {
                return image;
            }
        }
    }

    /**
     * Resamples only Bitmaps, only for interpolation modes 2, 6 or 7 (the modes padImageIfNeeded
     * skips), and only when the image shrinks on both axes. A 200×100 bitmap drawn at half size on
     * both axes is resampled, while one halved horizontally and doubled vertically is not.
     */
    private ImageBase rasterizeIfNeeded(ImageBase currImage, Matrix transform) {
        if (!(currImage instanceof Bitmap)) {
            return currImage;
        } else {
            int interpolationMode = this.context.getInterpolationMode();
            if (interpolationMode != 2 && interpolationMode != 7 && interpolationMode != 6) {
                return currImage;
            } else {
                float[] ratio = this.computeScaleRatio(currImage, transform);
                return !(ratio[0] < 1.0F) || !(ratio[1] < 1.0F) ? currImage : applyResampling((Bitmap) currImage, this.context.getInterpolationMode(), transform);
            }
        }
    }

    /**
     * Measures the transformed image rectangle through its first three path points: the first side
     * over the width and the second over the height. A ratio of 1 means that axis keeps its size.
     */
    private float[] computeScaleRatio(ImageBase currImage, Matrix transform) {
        GraphicsPath graphicsPath = new GraphicsPath();
        graphicsPath.addRectangle(new Rect(0, 0, currImage.getWidth2(), currImage.getHeight2()));
        graphicsPath.transform(transform);
        PointF[] triangle = graphicsPath.getPoints();
        float widthTriangleSide = (float) GeometryUtils.distance(triangle[0], triangle[1]);
        float heightTriangleSide = (float) GeometryUtils.distance(triangle[1], triangle[2]);
        float ratioX = widthTriangleSide / (float) currImage.getWidth2();
        float ratioY = heightTriangleSide / (float) currImage.getHeight2();
        return new float[]{ratioX, ratioY};
    }

    /**
     * Modes 2, 6 and 7 all use the same area-average smoother. Any other mode returns the bitmap
     * unchanged.
     */
    private Bitmap applyResampling(Bitmap currImage, int interpolationMode, Matrix transform) {
        ImageScaler.SmootherAlgorithm algorithm = null;
        switch (interpolationMode) {
            case 2:
            case 6:
            case 7:
                algorithm = ImageScaler.SmootherAlgorithm.ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER;
        }

        return algorithm == null ? currImage : (new ImageScaler()).scale3(currImage, transform, algorithm);
    }

}
