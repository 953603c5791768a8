/*
 * Produces the mask bitmap for gradient-path brushes from the brush's path. With wrap mode 4, the
 * path is moved by the brush transform and the context mapper, intersected with the filled shape
 * and painted solid. With any other mode, the path is rasterized once into a small bitmap of about
 * SIZE pixels on its long side. That bitmap becomes a TextureBrush whose transform maps it back
 * into place, and this brush fills the shape. In both routes needsClipping decides whether the
 * path is replaced by a triangle fan around the gradient center.
 */
package com.aspose.nodejs.barcode.internal.render4;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;
import com.aspose.nodejs.barcode.internal.render2.PathSnapper;
import com.aspose.nodejs.barcode.internal.geometry2.PathSplitter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.List;

public class SymbolRenderer extends MaskedFillPainter {

    /**
     * Starting long-side pixel size of the rasterized pattern, before computeSize shrinks it.
     */
    private static final int SIZE = 512;

    @Override
    protected Bitmap renderMask(PaintContext2 context, Rect bounds) {
        Bitmap tmpImg = createBitmap(bounds);
        GraphicsRenderer tmpGr = GraphicsRenderer.fromImage(tmpImg);
        try {
            Graphics2D targetGr = tmpGr.getGraphics2();
            targetGr.setRenderingHints(context.graphics.getRenderingHints());
            targetGr.setPaint(new Color(0, 0, 0, 255));
            GradientBrush brush = (GradientBrush) context.brush;
            // Wrap mode 4 takes the vector route; any other mode tiles a rasterized pattern built
            // by paintDirect.
            if (brush.getWrapMode() == 4) {
                Shape maskShape = getContourShape(context);
                Area maskArea = new Area(maskShape);
                // Intersecting with context.shape keeps the mask inside the shape being filled.
                maskArea.intersect(new Area(context.shape));
                targetGr.fill(maskArea);
            } else {
                targetGr.setPaint(paintDirect(context));
                targetGr.fill(context.shape);
            }
            return tmpImg;
        } finally {
            tmpGr.dispose();
        }
    }

    /**
     * Builds the pattern shape in brush space and measures how large it appears after the brush
     * transform. It then picks a bitmap size, draws the shape scaled into that bitmap, and wraps
     * the bitmap in a texture brush that undoes the scaling and reapplies the brush transform.
     */
    private TextureBrush paintDirect(PaintContext2 context) {
        GradientBrush gradient = (GradientBrush) context.brush;
        Matrix transform = gradient.getTransform5();
        GraphicsPath path = gradient.getPath();
        Shape maskShape = paintMasked(context);

        // The untransformed path bounds define the pattern space the bitmap covers; clipping the
        // mask to them ties its measured transformed bounds to that space.
        Rectangle2D rectSpace = path.getInternalPath().getBounds2D();
        Area maskedArea = new Area(rectSpace);
        maskedArea.intersect(new Area(maskShape));
        Shape maskShapeInner = ShapeTransformer.transform(transform, maskedArea);
        Size size = computeSize(rectSpace, maskShapeInner.getBounds2D(), transform);
        Matrix matrix = createTransform(rectSpace, size);

        Shape innerShape = ShapeTransformer.transform(matrix, maskShape);
        Bitmap image = drawShapeImage(context, size, innerShape);
        return createImage(gradient.getWrapMode(), image, matrix, transform);
    }

    /**
     * The texture transform combines the inverse of the pattern-to-bitmap matrix with the brush
     * transform. Bitmap pixels therefore map back to pattern space and then to where the brush
     * places the pattern.
     */
    private TextureBrush createImage(int wrapMode, Bitmap image, Matrix matrix1, Matrix matrix2) {
        Matrix matrix = matrix1.copy();
        matrix.invert();
        matrix.multiply(matrix2, 1);
        TextureBrush textureBrush = new TextureBrush(image, wrapMode);
        textureBrush.setTransform(matrix);
        return textureBrush;
    }

    /**
     * Starts from a SIZE square trimmed to the pattern's aspect, then shrinks it uniformly until
     * its area is no larger than the area the pattern covers after the transform. For example, a
     * 200x100 pattern gives 512x256 (area 131072). If the transformed bounds are 100x50 (area
     * 5000), the ratio is 26.2144 and its square root is 5.12, giving 100x50.
     */
    private Size computeSize(Rectangle2D rectInner, Rectangle2D rectOuter, Matrix matrix) {
        double width = SIZE, height = SIZE;
        {//resize to pattern aspect
            double aspect = rectInner.getWidth() / rectInner.getHeight();
            if (aspect > 1)
                height /= aspect;
            else
                width *= aspect;
        }
        double area2compute = width * height;
        {//check for large scale and resize again, with saving area2compute
            double areaOuter;
            // With shear, the area is estimated as the transformed bottom edge length times the
            // left edge length rather than from the axis-aligned bounds.
            if (matrix.getTransform().getShearX() != 0 || matrix.getTransform().getShearY() != 0) {
                PointF ll = new PointF((float) rectInner.getMinX(), (float) rectInner.getMaxY());
                PointF lr = new PointF((float) rectInner.getMaxX(), (float) rectInner.getMaxY());
                PointF ul = new PointF((float) rectInner.getMinX(), (float) rectInner.getMinY());
                ll = GeometryUtils.transformPoint(ll, matrix);
                lr = GeometryUtils.transformPoint(lr, matrix);
                ul = GeometryUtils.transformPoint(ul, matrix);
                areaOuter = GeometryUtils.distance(ll, lr) * GeometryUtils.distance(ll, ul);
            } else
                areaOuter = rectOuter.getWidth() * rectOuter.getHeight();

            // The size only ever shrinks; a pattern covering more area than the trimmed SIZE box
            // keeps that box.
            if (area2compute > areaOuter) {
                double ratio = area2compute / areaOuter;
                height /= Math.sqrt(ratio);
                width /= Math.sqrt(ratio);
            }
        }
        // Rounding and a floor of 1 keep both bitmap dimensions positive for tiny or flat
        // patterns.
        return new Size(Math.max(1, (int) Math.round(width)), Math.max(1, (int) Math.round(height)));
    }

    /**
     * Uniform scale so the pattern's longer side fills the bitmap's longer side. With the
     * translation applied before the scale, the pattern's top-left corner moves to the origin. For
     * example, a rect at (10,20) sized 200x100 with size 100x50 gives scale 0.5, mapping (10,20)
     * to (0,0).
     */
    private Matrix createTransform(Rectangle2D rect, Size size) {
        double scale = Math.max(size.getWidth(), size.getHeight()) / Math.max(rect.getWidth(), rect.getHeight());
        double dx = -rect.getX(),
                dy = -rect.getY();
        Matrix matrix = new Matrix();
        matrix.scale((float) scale, (float) scale);
        matrix.translate((float) dx, (float) dy);
        return matrix;
    }

    private Bitmap drawShapeImage(PaintContext2 context, Size size, Shape shape) {
        Bitmap image = new Bitmap(size.getWidth(), size.getHeight(), PixelFormat.Format32bppArgb);
        GraphicsRenderer renderer = GraphicsRenderer.fromImage(image);
        try {
            renderer.getGraphics2().setRenderingHints(context.graphics.getRenderingHints());
            renderer.getGraphics2().setPaint(new Color(0, 0, 0, 255));
            // The shape still passes through the context mapper before filling, so the bitmap
            // holds the mapped shape.
            renderer.getGraphics2().fill(context.mapper.transformShape(null, shape));
        } finally {
            renderer.dispose();
        }
        return image;
    }

    /**
     * Returns the brush path in its own space after PathSnapper, using a tolerance of 0.25 divided
     * by the larger transform scale; a scale of 4 gives 0.0625. When needsClipping is true, the
     * union of fan triangles from the center is returned instead.
     */
    private Shape paintMasked(PaintContext2 context) {
        GradientBrush gradient = (GradientBrush) context.brush;
        Matrix transform = gradient.getTransform5();
        GraphicsPath path = gradient.getPath();
        // The clipping test runs on the path before PathSnapper rewrites it.
        boolean crossAxis = needsClipping(path, gradient.getCenter());
        float tolerance = (float) Math.max(transform.getTransform().getScaleX(), transform.getTransform().getScaleY());
        // A zero or negative scale falls back to 1, so the division stays finite and positive.
        tolerance = tolerance > 0 ? tolerance : 1;
        path = PathSnapper.transform(path, null, 0.25F / tolerance);
        if (crossAxis) {
            List<Shape> segments = PathSplitter.buildTriangles(path, gradient.getCenter());
            Area maskArea = new Area();
            for (Shape seg : segments) {
                Area t = new Area(seg);
                maskArea.add(t);
            }
            return maskArea;
        } else
            return path.getInternalPath();
    }

    /**
     * Makes the same fan-or-path choice as paintMasked, but first moves the path and center by the
     * brush transform. Each piece is then mapped through context.mapper, giving the contour used
     * by the wrap mode 4 route.
     */
    private Shape getContourShape(PaintContext2 context) {
        GradientBrush gradient = (GradientBrush) context.brush;
        Matrix transform = gradient.getTransform5();
        GraphicsPath path = gradient.getPath();
        boolean crossAxis = needsClipping(path, gradient.getCenter());

        path = PathSnapper.transform(path, transform);
        PointF center = GeometryUtils.transformPoint(gradient.getCenter(), transform);
        if (crossAxis) {
            List<Shape> segments = PathSplitter.buildTriangles(path, center);
            Area maskArea = new Area();
            for (Shape segment : segments) {
                Shape transSegment = context.mapper.transformShape(null, segment);
                // A single triangle is returned as it is, skipping the Area union.
                if (segments.size() == 1)//avoiding redundant transforms
                    return transSegment;
                else
                    maskArea.add(new Area(transSegment));
            }
            return maskArea;
        } else {
            return context.mapper.transformShape(null, path.getInternalPath());
        }
    }

    /**
     * True when the center lies outside the path. It is also true when XOR-ing the path with every
     * center-to-segment wedge leaves a non-degenerate remainder, meaning the wedges do not tile
     * the path exactly, through overlaps or gaps.
     */
    private boolean needsClipping(GraphicsPath path, PointF center) {
        if (!path.getInternalPath().contains(center.getX(), center.getY()))
            return true;

        Area pathArea = new Area(path.getInternalPath());
        List<Shape> segments = PathSplitter.buildSegments(path, center);
        for (Shape segment : segments) {
            Area t = new Area(segment);
            pathArea.exclusiveOr(t);
        }
        if (!isDegenerate(pathArea))
            return true;
        else
            return false;
    }

    /**
     * Treats the XOR remainder as empty when it has no area or its bounds are thinner than 1e-5 in
     * either direction, absorbing tiny slivers from floating-point mismatch between the path and
     * the wedges.
     */
    private boolean isDegenerate(Area pathArea) {
        double EPSILON = 1e-5;
        Rectangle2D rectangle2D = pathArea.getBounds2D();
        return pathArea.isEmpty() || rectangle2D.getWidth() < EPSILON || rectangle2D.getHeight() < EPSILON;
    }
}
