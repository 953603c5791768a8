/*
 * Renders a barcode brush into a bitmap of at most 256 pixels per side and returns it as a texture
 * brush mapped back to device space. render builds the clip shape in brush space and sizes the
 * bitmap from the clip's aspect ratio and device-space area. It maps the clip bounds onto the
 * bitmap, paints the brush there with BarcodeTexturePaint, and keeps only pixels inside the clip
 * shape. Finally it wraps the bitmap with a transform that undoes that mapping and applies the
 * combined device transform. The constructor combines the device and brush transforms once, and
 * several steps read the result.
 */
package com.aspose.nodejs.barcode.internal.render2;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.geometry2.PathSplitter;
import com.aspose.nodejs.barcode.internal.rendering.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;
import com.aspose.nodejs.barcode.internal.solver.GeometryUtils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.util.List;

/**
 *  Renders the barcode brush to a texture.
 */
public class BarcodeRenderer {
    /**
     * Defines square tile size that creates a bound on rendered texture size.
     */
    private final static int TILE_SIZE = 256;

    private final GradientBrush barcode;
    private final Matrix transform;
    private final GraphicsRenderer paintSource;

    private final RenderingHints hints;


    /**
     * Constructs the renderer.
     *
     * @param barcode     barcode brush
     * @param paintSource renderer used to transform the clip shape
     * @param transform   matrix transforming barcode to device space
     * @param hints       rendering hints
     */
    BarcodeRenderer(GradientBrush barcode, GraphicsRenderer paintSource, AffineTransform transform, RenderingHints hints) {
        this.barcode = barcode;
        this.paintSource = paintSource;
        // Converts a copy, so appending the brush transform leaves the caller's AffineTransform
        // unchanged.
        this.transform = Matrix.fromAffineTransform(new AffineTransform(transform));
        this.transform.append(barcode.getTransform5());
        this.hints = hints;
    }

    public TextureBrush render() {

        GraphicsPath path = barcode.getPath();

        PointF center = barcode.getCenter();

        // The clip lies in brush space; its bounds set both the texture size and the mapping onto
        // the bitmap, while bounds(w) gives its device-space extent.
        Shape w = clipShape(path);
        Rectangle2D clip = w.getBounds2D();
        Size size = computeSize(clip, bounds(w), transform);

        Matrix matrix = computeTransform(clip, size);
        GraphicsPath fillPath = PathSnapper.transform(path, matrix);
        PointF centerPt = GeometryUtils.transformPoint(center, matrix);
        Shape clippingPath = ShapeTransformer.transform(matrix, w);

        // A deep clone keeps the caller's brush intact while the clone gets an identity transform
        // and a center in bitmap coordinates, matching fillPath.
        GradientBrush texture = (GradientBrush) barcode.deepClone();
        texture.setTransform(new Matrix());
        texture.setCenter(centerPt);

        // The brush fills the whole bitmap first; the mask then keeps it only where the clip shape
        // was filled opaque.
        Bitmap bitmap = paintTexture(size, texture, fillPath, hints);
        Bitmap mask = paintShape(size, clippingPath, hints);
        applyMask(bitmap, mask);

        return wrapResult(bitmap, matrix, transform);
    }

    private Shape clipShape(GraphicsPath path) {
        Shape clip = computeClip();
        if (barcode.getWrapMode() != 4) {// no intersection with the path bounds in wrap mode 4
            // In the other wrap modes the clip is also narrowed to the path's bounding box.
            Rectangle2D pathRect = path.getInternalPath().getBounds2D();
            Area pathArea = new Area(clip);
            pathArea.intersect(new Area(pathRect));
            clip = pathArea;
        }
        return clip;
    }

    private Rectangle2D bounds(Shape clip) {
        return ShapeTransformer.transform(transform, clip).getBounds2D();
    }

    private void applyMask(Bitmap bitmap, Bitmap mask) {
        // DstIn scales each destination pixel by the mask's alpha, so pixels outside the filled
        // mask become transparent; the finally block disposes the graphics even if drawing fails.
        com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer g = com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer.fromImage(bitmap);
        try {
            g.getGraphics2().setComposite(AlphaComposite.DstIn);
            g.getGraphics2().drawImage(mask.getBufferedImage(), 0, 0, null);
        } finally {
            g.dispose();
        }
    }

    /**
     * Starts from a 256-pixel square reshaped to the clip's aspect ratio, then shrinks both sides
     * by the same factor when that exceeds the device-space area. For example, clip 200x100 gives
     * aspect 2 and 256x128 = 32768; a device area of 100x50 = 5000 gives scale 6.5536 and sqrt
     * 2.56, so the size is 100x50.
     */
    private Size computeSize(Rectangle2D clip, Rectangle2D clipRect, Matrix transform) {
        double w = TILE_SIZE;
        double h = TILE_SIZE;
        double aspectRatio = clip.getWidth() / clip.getHeight();
        if (aspectRatio > 1)
            h /= aspectRatio;
        else
            w *= aspectRatio;

        double area = w * h;

        double targetArea = 0;
        if (transform.getTransform().getShearX() == 0 && transform.getTransform().getShearY() == 0) {
            // no shear - the transformed clip bounds are used directly
            targetArea = clipRect.getWidth() * clipRect.getHeight();
        } else {
            // Clip bounds are an underestimated rectangle.
            // We transform its vertices to obtain a parallelogram.
            PointF LB = GeometryUtils.transformPoint(new PointF((float) clip.getMinX(), (float) clip.getMaxY()), transform); // left bottom
            PointF RB = GeometryUtils.transformPoint(new PointF((float) clip.getMaxX(), (float) clip.getMaxY()), transform); // right bottom
            PointF LT = GeometryUtils.transformPoint(new PointF((float) clip.getMinX(), (float) clip.getMinY()), transform); // left top

            // Lengths of the two transformed edges meeting at the left-bottom corner, whose
            // product is taken as the target area.
            float prW = (float) GeometryUtils.distance(LB, RB);
            float prH = (float) GeometryUtils.distance(LB, LT);

            targetArea = prW * prH; // area of clip parallelogram
        }
        if (area > targetArea) {
            double scale = area / targetArea;
            w /= Math.sqrt(scale);
            h /= Math.sqrt(scale);
        }

        // At least one pixel per side, so a vanishing clip still yields a valid bitmap.
        return new Size(Math.max(1, (int) Math.round(w)), Math.max(1, (int) Math.round(h)));
    }

    private Matrix computeTransform(Rectangle2D clip, Size size) {
        // One uniform scale maps the longer clip side onto the longer bitmap side; for example,
        // clip 200x100 onto 100x50 gives 0.5. The translation uses the negated clip origin.
        double scale = Math.max(size.getWidth(), size.getHeight()) / Math.max(clip.getWidth(), clip.getHeight());
        double tx = -clip.getX();
        double ty = -clip.getY();
        Matrix matrix = new Matrix();
        matrix.scale((float) scale, (float) scale);
        matrix.translate((float) tx, (float) ty);
        return matrix;
    }

    private Bitmap paintTexture(Size size, GradientBrush texture, GraphicsPath fillPath, RenderingHints hints) {
        Bitmap bitmap = new Bitmap(size.getWidth(), size.getHeight(), 0x26200A);
        com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer g = com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer.fromImage(bitmap);
        // BarcodeTexturePaint uses an identity matrix because fillPath and the clone's center are
        // already in bitmap coordinates.
        g.getGraphics2().setPaint(new BarcodeTexturePaint(texture, fillPath));
        g.getGraphics2().fill(new Rectangle(0, 0, size.getWidth(), size.getHeight()));
        g.dispose();
        return bitmap;
    }

    private Bitmap paintShape(Size size, Shape w, RenderingHints hints) {
        Bitmap bitmap = new Bitmap(size.getWidth(), size.getHeight(), 0x26200A);
        com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer g = com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer.fromImage(bitmap);
        g.getGraphics2().setRenderingHints(hints);
        g.getGraphics2().setPaint(new Color(0, 0, 0, 255));
        // The clip shape goes through the renderer supplied at construction before it is filled.
        Shape clipPath = paintSource.transformShape(null, w);
        g.getGraphics2().fill(clipPath);
        g.dispose();
        return bitmap;
    }

    private TextureBrush wrapResult(Bitmap bitmap, Matrix matrix, Matrix transform) {
        // Inverts the bitmap mapping and combines it with the device transform, so texture pixels
        // land where the clip lies on the device.
        Matrix brushMatrix = matrix.copy();
        brushMatrix.invert();
        brushMatrix.multiply(transform, 1);
        TextureBrush result = new TextureBrush(bitmap, barcode.getWrapMode());
        result.setTransform(brushMatrix);
        return result;
    }

    private float computeScale() {
        // Flattening tolerance of 0.25 divided by the larger axis scale keeps curve error near a
        // quarter device pixel; for example, scale 4 gives 0.0625. A non-positive scale falls back
        // to 1.
        float scaleFactor = (float) Math.max(transform.getTransform().getScaleX(), transform.getTransform().getScaleY());
        if (scaleFactor <= 0)
            scaleFactor = 1;
        return 0.25f / scaleFactor;
    }

    private Shape computeClip() {
        GraphicsPath path = barcode.getPath();
        PointF center = barcode.getCenter().copy();
        // The clip becomes the union of triangles built around the center when the center is
        // outside the path or the center-based segments do not exactly tile it; otherwise it is
        // the flattened path itself.
        boolean isSegmentedPath = needsSubtraction(path, center);
        GraphicsPath pathApprox = PathSnapper.transform(path, null, computeScale());
        if (isSegmentedPath) {
            List<? extends Shape> clip = PathSplitter.buildTriangles(pathApprox, center);
            Area r = new Area();
            for (Shape shape : clip)
                r.add(new Area(shape));
            return r;
        } else {
            return pathApprox.getInternalPath();
        }
    }

    private boolean needsSubtraction(GraphicsPath path, PointF center) {
        if (!path.getInternalPath().contains(center.getX(), center.getY()))
            return true; // center is outside the path
        Area pathArea = new Area(path.getInternalPath());
        // XOR of the path with every segment leaves only the area covered an odd number of times,
        // so a degenerate result means the segments tile the path.
        List<? extends Shape> segments = PathSplitter.buildSegments(path, center);
        for (Shape shape : segments)
            pathArea.exclusiveOr(new Area(shape)); // unites exclusively (doesn't leave common areas)
        if (!isDegenerate(pathArea))
            return true; // segments do not cover the path exactly

        // ...subtraction is not needed
        return false;
    }

    private boolean isDegenerate(Area pathArea) {
        // filter marginal cases that may be not trivial to identify by topology
        final double EPSILON = 1E-5;
        Rectangle2D bounds = pathArea.getBounds2D();
        // An area that is empty or thinner than 1e-5 in either dimension counts as degenerate,
        // which absorbs slivers left by floating-point error.
        return pathArea.isEmpty() ||
                bounds.getWidth() < EPSILON ||
                bounds.getHeight() < EPSILON;
    }

    /**
     * Adapts a brush and a path already in bitmap coordinates to a Java2D Paint; every context it
     * creates samples directly with an identity matrix and ignores the given xform.
     */
    private static class BarcodeTexturePaint implements Paint {
        private GradientBrush source;
        private GraphicsPath path;

        BarcodeTexturePaint(GradientBrush source, GraphicsPath path) {
            this.source = source;
            this.path = path;
        }

        public PaintContext createContext(
                ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                AffineTransform xform, RenderingHints hints) {
            return new BarcodePaintContext(source, new Matrix(), path);
        }

        public int getTransparency() {
            // Translucent because pixels outside the path are painted with ARGB 0.
            return Transparency.TRANSLUCENT;
        }
    }
}
