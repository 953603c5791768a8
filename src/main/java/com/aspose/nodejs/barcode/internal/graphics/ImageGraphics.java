package com.aspose.nodejs.barcode.internal.graphics;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.compositing.CompositingSettings;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Region;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Icon;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Point3;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsState;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.StateHolder;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.exif.ImageEffects;
import com.aspose.nodejs.barcode.internal.fonts2.FontUtils;
import com.aspose.nodejs.barcode.internal.geom.PathConverter;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.metafile2.EmfMetafile;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.metafile2.WmfDocument;
import com.aspose.nodejs.barcode.internal.reflection.ValueHolder;
import com.aspose.nodejs.barcode.internal.render3.ClipPainter;
import com.aspose.nodejs.barcode.internal.render3.PathPainter;
import com.aspose.nodejs.barcode.internal.textlayout.TextLayout2;
import com.aspose.nodejs.barcode.internal.textlayout.TextMetrics;

import java.awt.AlphaComposite;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageGraphics extends GraphicsRenderer {
    private static final int MAX_DIMENSION = Integer.MAX_VALUE;
    private static final int DEFAULT_TEXT_CONTRAST = 4;
    Graphics2D graphics;
    Bitmap image;
    private float resolutionX;
    private float resolutionY;
    private Rectangle bounds;
    private CompositingSettings stateHolder;
    private Integer interpolationMode = 3;
    private float pageScale = 1;
    private int pageUnit = 1;
    private int pixelOffsetMode = 0;
    private Point2 origin = new Point2(0, 0);
    private int antialiasMode = 0;
    private int textContrast = DEFAULT_TEXT_CONTRAST;
    private int textAntialias = 0;
    private Matrix baseMatrix;
    private AffineTransform currentTransform = new AffineTransform();
    private GraphicsState clipStack = null;
    private final ClipPainter fillPainter = new ClipPainter(this);
    private final PathPainter strokePainter = new PathPainter(this, fillPainter);
    private final ImageWarper imagePainter = new ImageWarper(this);

    private ImageGraphics(Bitmap image) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        if (ImageBase.isIndexedPixelFormat(image.getPixelFormat())) {
            throw new RuntimeException("Cannot create graphic object from indexed image format");
        }
        if (image.getPixelFormat() == PixelFormat.Format16bppArgb1555
                || image.getPixelFormat() == PixelFormat.Format16bppGrayScale) {
            throw new OutOfMemoryException("");
        }
        this.graphics = (Graphics2D) image.getCurrentFrame().getImage().getGraphics();
        this.image = image;
        resolutionX = this.image.getDpiX();
        resolutionY = this.image.getDpiY();
        this.bounds = new Rectangle(this.image.getWidth2(), this.image.getHeight2());
        stateHolder = new CompositingSettings(this, 0, 0);
        setInterpolationMode(3);
        setPixelOffsetMode(0);
        setSmoothingMode(3);
        setTextContrast(DEFAULT_TEXT_CONTRAST);
        setTextRenderingHint(0);
        baseMatrix = new Matrix();
        graphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        graphics.setRenderingHint(RenderingHintKeys.graphicsKey, this);
        graphics.setRenderingHint(RenderingHintKeys.dpiXKey, resolutionX);
        graphics.setRenderingHint(RenderingHintKeys.dpiYKey, resolutionY);
    }

    @Override
    public Graphics2D getGraphics2() {
        return this.graphics;
    }

    @Override
    public void dispose() {
        getGraphics2().dispose();
    }

    @Override
    public void clear(Color2 color) {
        int state = getCompositingMode();
        try {
            if (ImageBase.hasLayeredFlag(image.getPixelFormat()) && (color.getAlpha() & 0xff) < 255) {
                int alpha = color.getAlpha() & 0xff;
                double multiplier = 255 / (double) alpha;
                int red = (int) (Math.round((color.getRed() & 0xff) / multiplier) * multiplier);
                int green = (int) (Math.round((color.getGreen() & 0xff) / multiplier) * multiplier);
                int blue = (int) (Math.round((color.getBlue() & 0xff) / multiplier) * multiplier);
                color = Color2.fromArgb(alpha, red, green, blue);
                setCompositingMode(1);
            }

            Shape clip = getGraphics2().getClip();
            getGraphics2().setClip(null);
            Area areaClip = new Area(clip == null ? new Region().toArea() : clip);

            Paint tempPaint = getGraphics2().getPaint();
            try {
                getGraphics2().setPaint(color.toAwtColor());
                getGraphics2().fill(areaClip);
            } finally {
                getGraphics2().setPaint(tempPaint);
                getGraphics2().setClip(clip);
            }
        } finally {
            setCompositingMode(state);
        }

    }

    @Override
    public void drawArc(Pen pen, Rect rect, float startAngle, float sweepAngle) {
        drawArc(pen, (float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArc(Pen pen, RectangleF rect, float startAngle, float sweepAngle) {
        drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArc(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawArc(pen, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void drawArc(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {

        GraphicsPath gPath = new GraphicsPath();
        gPath.addArc(x, y, width, height, startAngle, sweepAngle);
        drawPath(pen, gPath);
    }

    @Override
    public void drawBezier(Pen pen, PointF pt1, PointF pt2, PointF pt3, PointF pt4) {
        drawBezier(pen, pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    @Override
    public void drawBezier(Pen pen, Point2 pt1, Point2 pt2, Point2 pt3, Point2 pt4) {
        drawBezier(pen, pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    @Override
    public void drawBezier(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addBezier(x1, y1, x2, y2, x3, y3, x4, y4);
        drawPath(pen, gPath);
    }

    @Override
    public void drawBeziers(Pen pen, Point2[] points) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addBeziers(points);
        drawPath(pen, gPath);
    }

    @Override
    public void drawBeziers(Pen pen, PointF[] points) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addBeziers(points);
        drawPath(pen, gPath);
    }

    @Override
    public void drawClosedCurve(Pen pen, PointF[] points) {
        drawClosedCurve(pen, points, 0.5f, 0);
    }

    @Override
    public void drawClosedCurve(Pen pen, Point2[] points) {
        drawClosedCurve(pen, points, 0.5f, 0);
    }

    @Override
    public void drawClosedCurve(Pen pen, Point2[] points, float tension, int offset) {
        GraphicsPath gPath = new GraphicsPath(offset);
        gPath.addCurve(points, tension);
        drawPath(pen, gPath);
    }

    @Override
    public void drawClosedCurve(Pen pen, PointF[] points, float tension, int offset) {
        GraphicsPath gPath = new GraphicsPath(offset);
        gPath.addCurve(points, tension);
        drawPath(pen, gPath);
    }

    @Override
    public void drawCurve(Pen pen, Point2[] points) {
        drawCurve(pen, points, 0.5f);
    }

    @Override
    public void drawCurve(Pen pen, PointF[] points) {
        drawCurve(pen, points, 0.5f);
    }

    @Override
    public void drawCurve(Pen pen, PointF[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }
        drawCurve(pen, points, 0, points.length - 1, tension);
    }

    @Override
    public void drawCurve(Pen pen, Point2[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }
        drawCurve(pen, points, 0, points.length - 1, tension);
    }

    @Override
    public void drawCurve(Pen pen, PointF[] points, int offset, int numberOfSegments) {
        drawCurve(pen, points, offset, numberOfSegments, 0.5f);
    }

    @Override
    public void drawCurve(Pen pen, Point2[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addCurve(points, offset, numberOfSegments, tension);
        drawPath(pen, gPath);
    }

    @Override
    public void drawCurve(Pen pen, PointF[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addCurve(points, offset, numberOfSegments, tension);
        drawPath(pen, gPath);
    }

    @Override
    public void drawEllipse(Pen pen, Rect rect) {
        drawEllipse(pen, (float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight());
    }

    @Override
    public void drawEllipse(Pen pen, RectangleF rect) {
        drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawEllipse(Pen pen, int x, int y, int width, int height) {
        drawEllipse(pen, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawEllipse(Pen pen, float x, float y, float width, float height) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addEllipse(x, y, width, height);
        drawPath(pen, gPath);
    }

    @Override
    public void drawIcon(Icon icon, Rect targetRect) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImage(icon.getSource(), targetRect.copy());
    }

    @Override
    public void drawIcon(Icon icon, int x, int y) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImage(icon.getSource(), x, y);
    }

    @Override
    public void drawIconUnstretched(Icon icon, Rect targetRect) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawImageUnscaled(icon.getSource(), targetRect.copy());
    }

    @Override
    public void drawImage(ImageBase img, Point2 pt) {
        imagePainter.drawAtPoint(img, pt);
    }

    @Override
    public void drawImage(ImageBase img, PointF pt) {
        imagePainter.drawAtPoint(img, pt);
    }

    @Override
    public void drawImage(ImageBase img, Point2[] destPoints) {
        imagePainter.drawWarpedTriangle(img, destPoints);
    }

    @Override
    public void drawImage(ImageBase img, PointF[] destPoints) {
        imagePainter.drawWarpedTriangle(img, destPoints);
    }

    @Override
    public void drawImage(ImageBase img, Rect targetRect) {
        imagePainter.drawInBounds(img, targetRect);
    }

    @Override
    public void drawImage(ImageBase img, RectangleF rect) {
        imagePainter.drawInBounds(img, rect);
    }

    @Override
    public void drawImage(ImageBase img, int x, int y) {
        imagePainter.drawAtPoint(img, x, y);
    }

    @Override
    public void drawImage(ImageBase img, float x, float y) {
        imagePainter.drawAtPoint(img, x, y);
    }

    @Override
    public void drawImage(ImageBase img, Rect origin, Rect target, int unit) {
        imagePainter.drawMappedRect(img, origin, target, unit);
    }

    @Override
    public void drawImage(ImageBase img, RectangleF origin, RectangleF target, int unit) {
        imagePainter.drawMappedRect(img, origin, target, unit);
    }

    @Override
    public void drawImage(ImageBase img, Point2[] destPoints, Rect target, int unit) {
        imagePainter.drawMappedRect(img, destPoints, target, unit);
    }

    @Override
    public void drawImage(ImageBase img, PointF[] destPoints, RectangleF target, int unit) {
        imagePainter.drawMappedRect(img, destPoints, target, unit);
    }

    @Override
    public void drawImage(ImageBase img, int x, int y, int width, int height) {
        imagePainter.drawInRect(img, x, y, width, height);
    }

    @Override
    public void drawImage(ImageBase img, float x, float y, float width, float height) {
        imagePainter.drawInRect(img, x, y, width, height);
    }

    @Override
    public void drawImage(ImageBase img, Point2[] destPoints, Rect target, int unit, ImageEffects post) {
        imagePainter.drawMappedRectWithEffects(img, destPoints, target, unit, post);
    }

    @Override
    public void drawImage(ImageBase img, PointF[] destPoints, RectangleF target, int unit, ImageEffects post) {
        imagePainter.drawMappedRectWithEffects(img, destPoints, target, unit, post);
    }

    @Override
    public void drawImage(ImageBase img, int x, int y, Rect source, int unit) {
        imagePainter.drawInRect(img, x, y, source, unit);
    }

    @Override
    public void drawImage(ImageBase img, float x, float y, RectangleF source, int unit) {
        imagePainter.drawWithScaling(img, x, y, source, unit);
    }

    @Override
    public void drawImage(ImageBase img, Rect origin, int ox, int oy, int dx, int dy, int unit) {
        imagePainter.drawInRect(img, origin, ox, oy, dx, dy, unit);
    }

    @Override
    public void drawImage(ImageBase img, Rect origin, float ox, float oy, float dx, float dy, int unit) {
        imagePainter.drawInRect(img, origin, ox, oy, dx, dy, unit);
    }

    @Override
    public void drawImage(ImageBase img, Rect origin, int ox, int oy, int dx, int dy, int unit, ImageEffects post) {
        imagePainter.drawWithEffects(img, origin, ox, oy, dx, dy, unit, post);
    }

    @Override
    public void drawImage(ImageBase img, Rect origin, float ox, float oy, float dx, float dy, int unit, ImageEffects post) {
        imagePainter.drawWithEffects(img, origin, ox, oy, dx, dy, unit, post);
    }

    @Override
    public void drawImage(ImageBase img, Point2[] destPoints, Rect target, int unit, ImageEffects post, ClipPredicate clipPredicate) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase img, PointF[] destPoints, RectangleF target, int unit, ImageEffects post, ClipPredicate clipPredicate) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase img, Point2[] destPoints, Rect target, int unit, ImageEffects post, ClipPredicate clipPredicate, int count) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase img, PointF[] destPoints, RectangleF target, int unit, ImageEffects post, ClipPredicate clipPredicate, int count) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase img, Rect origin, int ox, int oy, int dx, int dy, int unit, ImageEffects post, ClipPredicate clipPredicate) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase img, Rect origin, float ox, float oy, float dx, float dy, int unit, ImageEffects post, ClipPredicate clipPredicate) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase img, Rect origin, int ox, int oy, int dx, int dy, int unit, ImageEffects post, ClipPredicate clipPredicate, LongKey longKey) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(ImageBase img, Rect origin, float ox, float oy, float dx, float dy, int unit, ImageEffects post, ClipPredicate clipPredicate, LongKey longKey) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImageUnscaled(ImageBase img, Point2 pt) {
        drawImageUnscaled(img, pt.getX(), pt.getY());
    }

    @Override
    public void drawImageUnscaled(ImageBase img, Rect targetRect) {
        drawImageUnscaled(img, targetRect.getX(), targetRect.getY());
    }

    @Override
    public void drawImageUnscaled(ImageBase img, int x, int y) {
        if (img == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        drawImage(img, x, y);
    }

    @Override
    public void drawImageUnscaled(ImageBase img, int x, int y, int width, int height) {
        drawImageUnscaled(img, x, y);
    }

    @Override
    public void drawImageUnscaledAndClipped(ImageBase img, Rect targetRect) {
        if (img == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        int width = Math.min(targetRect.getWidth(), img.getWidth2());
        int height = Math.min(targetRect.getHeight(), img.getHeight2());

        Shape currentClip = getGraphics2().getClip();

        setClip(targetRect, 1);
        drawImage(img, targetRect, 0, 0, width, height, 2);
        getGraphics2().setClip(currentClip);
    }

    @Override
    public void drawLine(Pen pen, PointF start, PointF end) {
        drawLine(pen, start.getX(), start.getY(), end.getX(), end.getY());
    }

    @Override
    public void drawLine(Pen pen, Point2 start, Point2 end) {
        drawLine(pen, (float) start.getX(), (float) start.getY(), (float) end.getX(), (float) end.getY());
    }

    @Override
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        drawLine(pen, (float) x1, (float) y1, (float) x2, (float) y2);
    }

    @Override
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
        if (x1 == x2 && y1 == y2) {
            return;
        }

        GraphicsPath gPath = new GraphicsPath();
        gPath.addLine(x1, y1, x2, y2);
        drawPath(pen, gPath);
    }

    @Override
    public void drawLines(Pen pen, PointF[] points) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addLines(points);
        drawPath(pen, gPath);
    }

    @Override
    public void drawLines(Pen pen, Point2[] points) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addLines(points);
        drawPath(pen, gPath);
    }

    @Override
    public void drawPath(Pen pen, GraphicsPath path) {
        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        }
        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }
        strokePainter.paint(pen, path);
    }

    @Override
    public void drawPie(Pen pen, Rect rect, float startAngle, float sweepAngle) {
        drawPie(pen, (float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawPie(Pen pen, RectangleF rect, float startAngle, float sweepAngle) {
        drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawPie(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addPie(x, y, width, height, startAngle, sweepAngle);
        drawPath(pen, gPath);
    }

    @Override
    public void drawPie(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawPie(pen, (float) x, (float) y, (float) width, (float) height, startAngle, sweepAngle);
    }

    @Override
    public void drawPolygon(Pen pen, Point2[] points) {
        GraphicsPath gPath = new GraphicsPath();
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 2) {
            throw new ArgumentException("Invalid parameter used.");
        }
        for (int i = 0; i < points.length - 1; i++) {
            gPath.addLine(points[i], points[i + 1]);
        }
        gPath.closePath();
        drawPath(pen, gPath);
    }

    @Override
    public void drawPolygon(Pen pen, PointF[] points) {
        GraphicsPath gPath = new GraphicsPath();
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 2) {
            throw new ArgumentException("Invalid parameter used.");
        }
        for (int i = 0; i < points.length - 1; i++) {
            gPath.addLine(points[i], points[i + 1]);
        }
        gPath.closePath();
        drawPath(pen, gPath);
    }

    @Override
    public void drawRectangle(Pen pen, RectangleF rect) {
        drawRectangle(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectangle(Pen pen, Rect rect) {
        drawRectangle(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectangle(Pen pen, float x, float y, float width, float height) {
        GraphicsPath gPath = new GraphicsPath();
        gPath.addRectangle(x, y, width, height);
        drawPath(pen, gPath);
    }

    @Override
    public void drawRectangle(Pen pen, int x, int y, int width, int height) {
        drawRectangle(pen, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawRectangles(Pen pen, RectangleF[] rectangles) {
        for (RectangleF r : rectangles) {
            drawRectangle(pen, r.getLeft(), r.getTop(), r.getWidth(), r.getHeight());
        }
    }

    @Override
    public void drawRectangles(Pen pen, Rect[] rectangles) {
        for (Rect r : rectangles) {
            drawRectangle(pen, r.getLeft(), r.getTop(), r.getWidth(), r.getHeight());
        }
    }

    @Override
    public void drawString(String s, BarcodeFont font, Brush2 brush, RectangleF layoutRectangle) {
        drawStringInternal(s, font, brush, layoutRectangle.getX(), layoutRectangle.getY(), layoutRectangle.getWidth(), layoutRectangle.getHeight(), null);
    }

    @Override
    public void drawString(String s, BarcodeFont font, Brush2 brush, PointF point) {
        drawStringInternal(s, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void drawString(String s, BarcodeFont font, Brush2 brush, PointF point, StringFormat format) {
        drawStringInternal(s, font, brush, point.getX(), point.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    @Override
    public void drawString(String s, BarcodeFont font, Brush2 brush, RectangleF layoutRectangle, StringFormat format) {
        drawStringInternal(s, font, brush, layoutRectangle.getX(), layoutRectangle.getY(), layoutRectangle.getWidth(), layoutRectangle.getHeight(), format);
    }

    @Override
    public void drawString(String s, BarcodeFont font, Brush2 brush, float x, float y) {
        drawStringInternal(s, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void drawString(String s, BarcodeFont font, Brush2 brush, float x, float y, StringFormat format) {
        drawStringInternal(s, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    private void drawStringInternal(String s, BarcodeFont font, Brush2 brush, float x, float y, float width, float height, StringFormat format) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }
        if (font == null) {
            throw new ArgumentNullException("font");
        }

        BarcodeFont originalFont = font;

        if (format != null) {
            ValueHolder<BarcodeFont> fontHolder = new ValueHolder<BarcodeFont>(font);
            s = reorderDigits(s, format, fontHolder);
            font = fontHolder.value;
        }

        s = FontUtils.replaceEllipsis(font, FontUtils.encodeSymbolText(font.getName(), s));

        BarcodeFont selectedFont = FontUtils.selectFontFor(font, s);
        String selectedFontName = selectedFont.getName();
        BarcodeFont selectedFontRedirectedToSystem = toFallbackFont(selectedFont);

        if (!selectedFontName.equalsIgnoreCase(selectedFontRedirectedToSystem.getName())) {
            selectedFontRedirectedToSystem = FontUtils.findFallbackFont(selectedFontRedirectedToSystem, s, 1);
        }

        s = collapseMarks(stripNulls(s));

        BarcodeFont normalizedFont = StringNormalizer.normalizeFont(selectedFontRedirectedToSystem, format, getTextRenderingHint());

        boolean disableTextAntialias = disableTextAntialias(normalizedFont, format, getTextRenderingHint());

        if (s.contains("\t") && format == null) {
            format = (StringFormat) StringFormat.createDefault().deepClone();
            format.setTabStops(0, StringNormalizer.getTabStops(this, normalizedFont));
        }

        drawGlyphRun(s, normalizedFont, originalFont, brush, x, y, width, height, format);

        if (disableTextAntialias) {
            setTextRenderingHint(getTextRenderingHint());
        }
    }

    private void drawGlyphRun(String s, BarcodeFont font, BarcodeFont originalFont, Brush2 brush, float x, float y, float width, float height, StringFormat format) {
        if (width == 0) {
            width = Float.POSITIVE_INFINITY;
        }
        final float realWidth = width;
        final float realHeight = height;
        final float realX = x;
        final float realY = y;
        if (format != null && format.getLineAlignment() != 0) {
            SizeF dataSize = measureStringInternal(s, font, format, format.isDirectionVertical() ? 2.1474836E09F : width, format.isDirectionVertical() ? height : 2.1474836E09F, null);
            float adjustedWidth = width;
            float adjustedHeight = height;
            if (FloatComparer.isInfinite(width)) {
                adjustedWidth = 0;
                adjustedHeight = 0;
            }
            float calculatedLength = format.isDirectionVertical() ? adjustedWidth - dataSize.getWidth() : adjustedHeight - dataSize.getHeight();
            float lineOffset = format.getLineAlignment() == 1 ? calculatedLength / 2 : calculatedLength;
            if (format.isDirectionVertical()) {
                if (!format.isDirectionRightToLeft() || format.getLineAlignment() != 2) {
                    x += lineOffset;
                }
                if (!FloatComparer.isInfinite(width)) {
                    width -= lineOffset;
                }
            } else {
                y += lineOffset;
                if (!FloatComparer.isInfinite(height)) {
                    height -= lineOffset;
                }
            }
        }

        Paint oldPaint = getGraphics2().getPaint();
        AffineTransform oldTransform = getGraphics2().getTransform();

        try {
            getGraphics2().setPaint(brush);
            getGraphics2().setTransform(getDeviceTransform());

            // A finite layout box clips the text unless the format disables clipping
            boolean clipToLayout = !FloatComparer.isInfinite(width) && (format == null || !format.isNoClip());
            Shape clip = null;

            if (clipToLayout && width != 0 && height != 0) {
                clip = getGraphics2().getClip();
                getGraphics2().clip(new Rectangle2D.Float(realX, realY, realWidth, realHeight));
            }
            try {
                BarcodeFont simulatedFont = StringNormalizer.simulateFont(this, font);
                BarcodeFont simulatedOriginalFont = originalFont == null ? originalFont : StringNormalizer.simulateFont(this, originalFont);
                TextLayout2 lines = new TextLayout2(
                        this,
                        s,
                        simulatedFont,
                        simulatedOriginalFont,
                        getGraphics2().getFontRenderContext(),
                        format, width, height, false);

                getGraphics2().transform(lines.getTransform());

                TextMetrics line = lines.nextLine();
                while (line != null) {
                    AffineTransform txOld = getGraphics2().getTransform();
                    float lineOffset = 0;
                    Matrix matrix = new Matrix();
                    matrix.append(Matrix.fromAffineTransform(txOld));
                    // Italic without a slanted face: shear the glyphs and shift the line back
                    if (simulatedFont.isItalic2() && BarcodeFont.toFont(simulatedFont).getItalicAngle() == 0 && !FontUtils.isKnownFamily(simulatedFont.getFamily().getFamilyName())) {
                        matrix.getTransform().concatenate(AffineTransform.getShearInstance(-0.17, 0));
                        getGraphics2().setTransform(matrix.getTransform());
                        GraphicsPath path = new GraphicsPath();

                        SizeF size = measureString(s, simulatedFont, new PointF(x, y), format).copy();
                        path.addRectangle(x, y, size.getWidth(), size.getHeight());

                        path.transform(Matrix.fromAffineTransform(AffineTransform.getShearInstance(-0.17, 0)));
                        FontMetrics fm = getGraphics2().getFontMetrics(BarcodeFont.toFont(simulatedFont));
                        if (path.getPointCount() > 0) {
                            lineOffset = x - (path.getPoints()[0].getX() + (path.getCurrentPoint().getX() - path.getPoints()[0].getX()) * fm.getAscent() / fm.getHeight());
                        }
                    }

                    line.drawTo(this, x + lineOffset, y);

                    getGraphics2().setTransform(txOld);
                    line = lines.nextLine();
                }

            } finally {
                if (clipToLayout && width != 0 && height != 0) {
                    getGraphics2().setTransform(getDeviceTransform());
                    getGraphics2().setClip(clip);
                }
            }

        } finally {
            getGraphics2().setTransform(oldTransform);
            getGraphics2().setPaint(oldPaint);
        }
    }

    private void parseNumbers(String source, ValueHolder<List<String>> parsedNumbers, ValueHolder<List<Integer>> offsets) {
        final String pat = "((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)";
        final int flags = Pattern.UNIX_LINES |
                Pattern.CASE_INSENSITIVE |
                Pattern.MULTILINE |
                Pattern.DOTALL |
                Pattern.UNICODE_CASE |
                Pattern.CANON_EQ;
        Pattern p = Pattern.compile(pat, flags);
        Matcher m = p.matcher(source);
        m.reset();
        while (m.find()) {
            parsedNumbers.value.add(m.group(1));
            offsets.value.add(m.start(1));
        }
    }

    private String reorderDigits(String s, StringFormat format, ValueHolder<BarcodeFont> fontHolder) {
        final int localeId = format.getLeadingMargin();
        if (localeId > 0 && (format.getTrailingMargin() == 3
                || format.getTrailingMargin() == 2)) {
            CultureInfo ci = new CultureInfo(localeId);
            if (ci.getName().endsWith("IN")) {
                if (format.getTrailingMargin() == 2) {
                    ci = new CultureInfo("en-IN");
                } else {
                    ci = new CultureInfo("mr-IN");
                }
            }
            ValueHolder<List<String>> parsedNumbers = new ValueHolder<List<String>>(new ArrayList<String>());
            ValueHolder<List<Integer>> offsets = new ValueHolder<List<Integer>>(new ArrayList<Integer>());
            parseNumbers(s, parsedNumbers, offsets);

            //Located word indexes
            List<int[]> interval = new ArrayList<int[]>();

            // Check for special case to reverse numbers for Arabic
            if (ci.getName().startsWith("ar")) {
                int start = 0;
                int last = start;
                for (int i = 0; i < offsets.value.size() - 1; ++i) {
                    String between = s.substring(offsets.value.get(i)
                            + parsedNumbers.value.get(i).length(),
                            offsets.value.get(i + 1));
                    String[] words = between.split("[\\s]+");

                    // Calc interval to note words indexes
                    if ((words.length == 1 && words[0].length() > 0) || words.length > 1) {
                        interval.add(new int[]{start, last});
                        start = i + 1;
                    }
                    last = i + 1;
                }

                interval.add(new int[]{start, last});

                for (int[] range : interval) {
                    String part = "";
                    for (int i = 0; i <= range[1] - range[0]; ++i) {
                        String num = parsedNumbers.value.get(range[1] - i);
                        // locale digits replacement
                        for (int j = 0; j < 10; ++j) {
                            num = num.replaceAll(new Integer(j).toString(), ci.getNumberFormat().getNativeDigits()[j]);
                        }

                        if (range[1] > range[0] && (num.startsWith("+") || num.startsWith("-"))) {
                            num = num.substring(1) + num.charAt(0);
                        }

                        part += num;
                        if (i < range[1] - range[0]) {
                            part += s.substring(offsets.value.get(range[1] - i - 1)
                                            + parsedNumbers.value.get(range[1] - i - 1).length(),
                                    offsets.value.get(range[1] - i));
                        }
                    }
                    s = s.substring(0, offsets.value.get(range[0])) + part
                            + s.substring(offsets.value.get(range[1])
                            + parsedNumbers.value.get(range[1]).length());
                }
            } else {
                for (int i = 0; i < parsedNumbers.value.size(); ++i) {
                    String num = parsedNumbers.value.get(i);
                    // locale digits replacement
                    for (int j = 0; j < 10; ++j) {
                        num = num.replaceAll(new Integer(j).toString(), ci.getNumberFormat().getNativeDigits()[j]);
                    }

                    s = s.substring(0, offsets.value.get(i))
                            + num + s.substring(offsets.value.get(i)
                            + parsedNumbers.value.get(i).length());
                }
            }
        }
        return s;
    }

    private String collapseMarks(String s) {
        String before = null;
        String[] marks = new String[]{"\u0483\u0483", "\u0484\u0484", "\u0485\u0485", "\u0486\u0486"};

        for (String mark : marks) {
            do {
                before = s;
                s = before.replaceAll(mark, mark.substring(1));
            } while (s.length() != before.length());
        }
        return s;
    }

    private boolean disableTextAntialias(BarcodeFont font, StringFormat format, int textAntialias) {
        if (font.getName().equalsIgnoreCase("Arial")
                && (format == null || !format.isGenericTypographic())
                && textAntialias == 2
                && font.getStyle() != 0) {
            RenderingHints rh = getGraphics2().getRenderingHints();
            rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            getGraphics2().setRenderingHints(rh);
            return true;
        }
        return false;
    }

    private void pushState(GraphicsState state) {
        state.setParent(clipStack);
        clipStack = state;
    }

    private GraphicsState popState() {
        GraphicsState result = clipStack;
        clipStack = clipStack.getParent();
        return result;
    }

    private boolean containsState(GraphicsState state) {
        GraphicsState current = clipStack;
        do {
            if (current == state) {
                return true;
            }
        } while ((current = current.getParent()) != null);
        return false;
    }

    @Override
    public void endContainer(StateHolder container) {
        if (container == null) {
            throw new ArgumentNullException("Value of 'container' cannot be null");
        }
        restore(container.getState());
    }

    @Override
    public StateHolder beginContainer() {
        return new StateHolder(createState(Matrix.IDENTITY, true));
    }

    @Override
    public StateHolder beginContainer(Rect dest, Rect source, int unit) {
        Point2[] destinationPoints = new Point2[]{
                new Point2(dest.getX(), dest.getY()),
                new Point2(dest.getX() + dest.getWidth(), dest.getY()),
                new Point2(dest.getX(), dest.getY() + dest.getHeight())};
        Matrix matrix = new Matrix(source.copy(), destinationPoints);
        float factor = (float) GraphicsHelper.convertValueDefault(2, unit,
                GraphicsHelper.convertValueDefault(getPageUnit(), 2, 1.0));
        matrix.scale(factor, factor);
        return new StateHolder(createState(matrix, true));
    }

    @Override
    public StateHolder beginContainer(RectangleF dest, RectangleF source, int unit) {
        PointF[] destinationPoints = new PointF[]{
                new PointF(dest.getX(), dest.getY()),
                new PointF(dest.getX() + dest.getWidth(), dest.getY()),
                new PointF(dest.getX(), dest.getY() + dest.getHeight())
        };
        Matrix matrix = new Matrix(source.copy(), destinationPoints);
        float factor = (float) GraphicsHelper.convertValueDefault(2, unit,
                GraphicsHelper.convertValueDefault(getPageUnit(), 2, 1.0));
        matrix.scale(factor, factor);
        return new StateHolder(createState(matrix, true));
    }

    private GraphicsState createState(Matrix matrix, boolean restoreWorldMatrix) {
        GraphicsState state = new GraphicsState(this, matrix, restoreWorldMatrix);
        pushState(state);
        return state;
    }

    @Override
    public GraphicsState save() {
        return createState(Matrix.IDENTITY, false);
    }

    @Override
    public void restore(GraphicsState state) {
        if (containsState(state)) {
            while (true) {
                GraphicsState topState = popState();
                if (topState == state) {
                    break;
                }
            }
            state.applyTo(this);
        }
    }

    @Override
    public void addMetafileComment(byte[] data) {
        throw new NotImplementedException();
    }

    @Override
    public void excludeClip(Rect rect) {
        setClip(rect, 4);
    }

    @Override
    public void excludeClip(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        clipToRegion(region, 4);
    }

    @Override
    public void fillClosedCurve(Brush2 brush, PointF[] points) {
        fillClosedCurve(brush, points, 0);
    }

    @Override
    public void fillClosedCurve(Brush2 brush, Point2[] points) {
        fillClosedCurve(brush, points, 0);
    }

    @Override
    public void fillClosedCurve(Brush2 brush, PointF[] points, int offset) {
        fillClosedCurve(brush, points, offset, 0.5f);
    }

    @Override
    public void fillClosedCurve(Brush2 brush, Point2[] points, int offset) {
        fillClosedCurve(brush, points, offset, 0.5f);
    }

    @Override
    public void fillClosedCurve(Brush2 brush, PointF[] points, int offset, float tension) {
        GraphicsPath path = new GraphicsPath(offset);
        path.addCurve(points, tension);
        fillPath(brush, path);
    }

    @Override
    public void fillClosedCurve(Brush2 brush, Point2[] points, int offset, float tension) {
        GraphicsPath path = new GraphicsPath(offset);
        path.addCurve(points, tension);
        fillPath(brush, path);
    }

    @Override
    public void fillEllipse(Brush2 brush, Rect rect) {
        fillEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillEllipse(Brush2 brush, RectangleF rect) {
        fillEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillEllipse(Brush2 brush, float x, float y, float width, float height) {
        GraphicsPath path = new GraphicsPath();
        path.addEllipse(x, y, width, height);
        fillPath(brush, path);
    }

    @Override
    public void fillEllipse(Brush2 brush, int x, int y, int width, int height) {
        GraphicsPath path = new GraphicsPath();
        path.addEllipse(x, y, width, height);
        fillPath(brush, path);
    }

    @Override
    public void fillPath(Brush2 brush, GraphicsPath path) {
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        }
        if (path == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        fillPainter.draw(brush, path);
    }

    @Override
    public void fillPie(Brush2 brush, Rect rect, float startAngle, float sweepAngle) {
        fillPie(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void fillPie(Brush2 brush, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        fillPie(brush, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void fillPie(Brush2 brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        GraphicsPath path = new GraphicsPath();
        path.addPie(x, y, width, height, startAngle, sweepAngle);
        fillPath(brush, path);
    }

    @Override
    public void fillPolygon(Brush2 brush, PointF[] points) {
        fillPolygon(brush, points, 0);
    }

    @Override
    public void fillPolygon(Brush2 brush, Point2[] points) {
        fillPolygon(brush, points, 0);
    }

    @Override
    public void fillPolygon(Brush2 brush, Point2[] points, int offset) {
        GraphicsPath path = new GraphicsPath(offset);
        path.addLines(points);
        path.closePath();
        fillPath(brush, path);
    }

    @Override
    public void fillPolygon(Brush2 brush, PointF[] points, int offset) {
        GraphicsPath path = new GraphicsPath(offset);
        path.addLines(points);
        path.closePath();
        fillPath(brush, path);
    }

    @Override
    public void fillRectangle(Brush2 brush, RectangleF rect) {
        fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(Brush2 brush, Rect rect) {
        fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(Brush2 brush, int x, int y, int width, int height) {
        fillRectangle(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void fillRectangle(Brush2 brush, float x, float y, float width, float height) {
        GraphicsPath path = new GraphicsPath();
        path.addRectangle(x, y, width, height);
        fillPath(brush, path);
    }

    @Override
    public void fillRectangles(Brush2 brush, Rect[] rects) {
        if (rects == null) {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }
        if (rects.length == 0) {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }
        for (Rect rect : rects) {
            GraphicsPath path = new GraphicsPath();
            path.addRectangle(rect);
            fillPath(brush, path);
        }
    }

    @Override
    public void fillRectangles(Brush2 brush, RectangleF[] rects) {
        if (rects == null) {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }
        if (rects.length == 0) {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }
        for (RectangleF rect : rects) {
            GraphicsPath path = new GraphicsPath();
            path.addRectangle(rect);
            fillPath(brush, path);
        }
    }

    @Override
    public void fillRegion(Brush2 brush, Region region) {
        fillPath(brush, GraphicsPath.fromObject((Object) region));
    }

    @Override
    public void flush() {
        flush(0);
    }

    @Override
    public void flush(int intention) {
        if (image != null) {
            image.getCurrentFrame().getImage().flush();
        }
    }

    @Override
    public Color2 getNearestColor(Color2 color) {
        throw new NotImplementedException();
    }

    private void applyClip(Area areaClip) {
        applyClip(areaClip, 1);
    }

    @Override
    public void intersectClip(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        if (!region.isInfinite(this)) {
            applyClip(region.toArea());
        }
    }

    @Override
    public void intersectClip(RectangleF rect) {
        applyClip(new Area(RectangleF.toRectangle2D(rect)));
    }

    @Override
    public void intersectClip(Rect rect) {
        applyClip(new Area(rect.toShape()));
    }

    @Override
    public boolean isVisible(Point2 point) {
        return isVisible(point.getX(), point.getY());
    }

    @Override
    public boolean isVisible(RectangleF rect) {
        Shape clip = getGraphics2().getClip();
        return (clip == null ? new Region().toArea() : clip).contains(RectangleF.toRectangle2D(rect));
    }

    @Override
    public boolean isVisible(PointF point) {
        return isVisible(point.getX(), point.getY());
    }

    @Override
    public boolean isVisible(Rect rect) {
        return isVisible(RectangleF.fromRect(rect));
    }

    @Override
    public boolean isVisible(float x, float y) {
        Shape clip = getGraphics2().getClip();
        return (clip == null ? new Region().toArea() : clip).contains(x, y);
    }

    @Override
    public boolean isVisible(int x, int y) {
        return isVisible((float) x, (float) y);
    }

    @Override
    public boolean isVisible(float x, float y, float width, float height) {
        return isVisible(new RectangleF(x, y, width, height));
    }

    @Override
    public boolean isVisible(int x, int y, int width, int height) {
        return isVisible((float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public Region[] measureCharacterRanges(String text, BarcodeFont font, RectangleF layoutRect, StringFormat format) {
        if (text == null || text.length() == 0) {
            return new Region[0];
        }

        if (font == null) {
            throw new ArgumentNullException("Value of 'font' cannot be null");
        }

        if (format == null) {
            throw new ArgumentException("Value of 'stringFormat' is invalid");
        }

        Region entirelyVisionRegion = new Region();
        if (layoutRect.getWidth() <= 0) {
            if (layoutRect.getHeight() < 0) {
                Region[] regions = new Region[format.getRanges().length];
                for (int i = 0; i < format.getRanges().length; i++) {
                    regions[i] = entirelyVisionRegion;
                }
                return regions;
            }
            layoutRect.setWidth(entirelyVisionRegion.getBounds().width);
        }

        if (layoutRect.getHeight() <= 0) {
            layoutRect.setHeight(entirelyVisionRegion.getBounds().height);
        }

        Point3[] ranges = format.getRanges();
        if (ranges == null || ranges.length == 0) {
            return new Region[0];
        }

        for (Point3 range : format.getRanges()) {
            if (range.getX() + range.getY() > text.length() || range.getX() < 0) {
                throw new ArgumentException("Value of 'stringFormat' is invalid");
            }
        }

        GraphicsPath[] paths = new GraphicsPath[ranges.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = new GraphicsPath();
        }

        BarcodeFont originalFont = font;
        text = FontUtils.replaceEllipsis(font, FontUtils.encodeSymbolText(font.getName(), text));
        BarcodeFont selectedFont = FontUtils.selectFontFor(font, text);
        String selectedFontName = selectedFont.getName();
        BarcodeFont selectedFontRedirectedToSystem = toFallbackFont(selectedFont);
        if (!selectedFontName.equalsIgnoreCase(selectedFontRedirectedToSystem.getName())) {
            selectedFontRedirectedToSystem = FontUtils.findFallbackFont(selectedFontRedirectedToSystem, text, 1);
        }
        text = collapseMarks(stripNulls(text));

        BarcodeFont simulatedFont = StringNormalizer.simulateFont(this, selectedFontRedirectedToSystem);
        BarcodeFont simulatedOriginalFont = StringNormalizer.simulateFont(this, originalFont);
        BarcodeFont normalizedFont = StringNormalizer.normalizeFont(simulatedFont, format, getTextRenderingHint());

        TextLayout2 lines = new TextLayout2(
                this,
                text,
                normalizedFont,
                simulatedOriginalFont,
                getGraphics2().getFontRenderContext(),
                format, layoutRect.getWidth(), layoutRect.getHeight(), true);

        for (TextMetrics line = lines.nextLine(); line != null; line = lines.nextLine()) {
            for (int i = 0; i < ranges.length; i++) {
                int start = ranges[i].getX();
                int length = ranges[i].getY();

                if (text.substring(start, start + length).contains("&")
                        && format.getHotkeyPrefix() != 0) {
                    --length;
                }

                int end = start + length;
                int lineStart = line.getStartIndex();

                if (start < line.getEndIndex() && end > lineStart) {
                    float orientedStart = 0f;
                    if (start > lineStart) {
                        orientedStart = line.getAdvance(lineStart, start);
                    } else {
                        start = lineStart;
                    }

                    float orientedLength = end < line.getEndIndex() ? line.getAdvance(start, end) : line.getLineWidth() - orientedStart;

                    float orientedHeight = line.getAscent() + line.getDescent();
                    float orientedTop = line.getLineX();
                    float orientedLeft = line.getLineY();

                    if (format.isDirectionVertical()) {
                        orientedLeft += orientedStart;
                        orientedTop -= line.getDescent();
                    } else {
                        orientedTop += orientedStart;
                        if (format.getLineAlignment() == 0) {
                            orientedLeft -= line.getAscent();
                        }
                    }

                    if (orientedHeight + line.getLinePosition() > lines.getLimitForOrientation()) {
                        float orientedCutLine = lines.getLimitForOrientation() - line.getLinePosition();
                        if (format.isDirectionVertical() && format.isDirectionRightToLeft()) {
                            orientedTop += orientedCutLine;
                            orientedHeight -= orientedCutLine;
                        } else {
                            orientedHeight = orientedCutLine;
                        }
                    }

                    if (format.isDirectionVertical()) {
                        paths[i].addRectangle(
                                (int) (orientedTop + layoutRect.getX()),
                                (int) (orientedLeft + layoutRect.getY()),
                                (float) Math.ceil(orientedHeight),
                                (float) Math.ceil(orientedLength));
                    } else {
                        paths[i].addRectangle(
                                (int) (orientedTop + layoutRect.getX()),
                                (int) (orientedLeft + layoutRect.getY()),
                                (float) Math.ceil(orientedLength),
                                (float) Math.ceil(orientedHeight));
                    }
                }
            }
        }
        AffineTransform transform = lines.getTranslation();
        if (transform != null) {
            for (int i = 0; i < paths.length; i++) {
                paths[i].getInternalPath().transform(transform);
            }
        }

        Region[] regions = new Region[ranges.length];
        for (int i = 0; i < regions.length; i++) {
            if (layoutRect.getWidth() < 0 || layoutRect.getHeight() < 0) {
                regions[i] = getClipRegion();
            } else {
                regions[i] = new Region(paths[i]);
            }
        }

        return regions;
    }

    @Override
    public SizeF measureString(String text, BarcodeFont font) {
        return measureStringInternal(text, font, null, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
    public SizeF measureString(String text, BarcodeFont font, SizeF layoutArea) {
        return measureString(text, font, layoutArea.copy(), null);
    }

    @Override
    public SizeF measureString(String text, BarcodeFont font, int width) {
        return measureString(text, font, width, null);
    }

    @Override
    public SizeF measureString(String text, BarcodeFont font, SizeF layoutArea, StringFormat format) {
        return measureStringInternal(text, font, format, layoutArea.getWidth(), layoutArea.getHeight(), null);
    }

    @Override
    public SizeF measureString(String text, BarcodeFont font, int width, StringFormat format) {
        return measureStringInternal(text, font, format, width, 2.1474836E09F, null);
    }

    @Override
    public SizeF measureString(String text, BarcodeFont font, PointF origin, StringFormat format) {
        return measureStringInternal(text, font, format, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
    public SizeF measureString(String text, BarcodeFont font, SizeF layoutArea, StringFormat format, int[] charactersFitted, int[] linesFitted) {
        linesFitted[0] = 0;
        charactersFitted[0] = 0;
        int[] fitted = new int[2];
        SizeF size = measureStringInternal(text, font, format, layoutArea.getWidth(), layoutArea.getHeight(), fitted).copy();
        linesFitted[0] = fitted[0];
        charactersFitted[0] = fitted[1];
        return size;
    }

    private SizeF measureStringInternal(String s, BarcodeFont font, StringFormat format, float width, float height, int[] fitted) {
        if (s == null || s.isEmpty()) {
            return SizeF.Empty.copy();
        }

        if (font == null) {
            throw new ArgumentNullException("font");
        }

        BarcodeFont originalFont = font;

        if (width <= 0) {
            width = 2.1474836E09F;
        }

        if (height <= 0) {
            height = 2.1474836E09F;
        }

        if (fitted != null) {
            fitted[0] = 0;
            fitted[1] = 0;
        }

        int textAntialias = this.getTextRenderingHint();
        try {
            s = FontUtils.replaceEllipsis(font, FontUtils.encodeSymbolText(font.getName(), s));
            BarcodeFont selectedFont = FontUtils.selectFontFor(font, s);
            String selectedFontName = selectedFont.getName();
            BarcodeFont selectedFontRedirectedToSystem = toFallbackFont(selectedFont);
            if (!selectedFontName.equalsIgnoreCase(selectedFontRedirectedToSystem.getName())) {
                selectedFontRedirectedToSystem = FontUtils.findFallbackFont(selectedFontRedirectedToSystem, s, 1);
            }
            s = collapseMarks(stripNulls(s));

            BarcodeFont simulatedFont = StringNormalizer.simulateFont(this, selectedFontRedirectedToSystem);
            BarcodeFont simulatedOriginalFont = StringNormalizer.simulateFont(this, originalFont);
            BarcodeFont normalizedFont = StringNormalizer.normalizeFont(simulatedFont, format, this.getTextRenderingHint());

            TextLayout2 lines = new TextLayout2(
                    this,
                    s,
                    normalizedFont,
                    simulatedOriginalFont,
                    getGraphics2().getFontRenderContext(),
                    format, width, height, true);

            int lines2 = lines.getLineIndex();
            float actualWidth = lines.getMaxLineWidth();
            float actualHeight = lines.getLineAdvance();

            if (format != null && format.isDirectionVertical()) {
                float temp = actualWidth;
                actualWidth = actualHeight;
                actualHeight = temp;
            }

            if (fitted != null) {
                fitted[0] = lines2;
                fitted[1] = lines.getEndIndex();
            }
            if (format == null || !format.isNoClip()) {
                if (actualWidth > width) {
                    actualWidth = width;
                }
                if (actualHeight > height) {
                    actualHeight = height;
                }
            }

            return new SizeF(actualWidth, actualHeight);
        } finally {
            this.setTextRenderingHint(textAntialias);
        }

    }

    @Override
    public void multiplyTransform(Matrix matrix) {
        multiplyTransform(matrix, 0);
    }

    @Override
    public void multiplyTransform(Matrix matrix, int order) {
        if (matrix == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Value of 'matrix' is invalid");
        }
        multiplyWorld(matrix.getTransform(), order);
        currentTransform = inverseOf(getTransform());
    }

    @Override
    public void resetClip() {
        currentTransform = inverseOf(getTransform());
        setClipShape(null);
    }

    @Override
    public void resetTransform() {
        getBaseMatrix().setIdentity();
        currentTransform = new AffineTransform();
    }

    @Override
    public void rotateTransform(float angle) {
        rotateTransform(angle, 0);
    }

    @Override
    public void rotateTransform(float angle, int matrixOrder) {
        multiplyWorld(AffineTransform.getRotateInstance(Math.toRadians(angle)), matrixOrder);
        currentTransform = inverseOf(getTransform());
    }

    @Override
    public void scaleTransform(float sx, float sy) {
        scaleTransform(sx, sy, 0);
    }

    @Override
    public void scaleTransform(float sx, float sy, int matrixOrder) {
        if (sx == 0 || sy == 0) {
            throw new ArgumentException("Value of 'sx' or 'sy' is invalid");
        }

        multiplyWorld(AffineTransform.getScaleInstance(sx, sy), matrixOrder);
        currentTransform = inverseOf(getTransform());
    }

    @Override
    public void setClip(RectangleF rect) {
        setClip(rect.copy(), 0);
    }

    @Override
    public void setClip(GraphicsPath path) {
        setClip(path, 0);
    }

    @Override
    public void setClip(Rect rect) {
        setClip(rect.copy(), 0);
    }

    @Override
    public void setClip(GraphicsRenderer gRenderer) {
        applyClipPath(gRenderer, 0);
    }

    @Override
    public void setClip(Region region) {
        clipToRegion(region, 0);
    }

    @Override
    public void applyClipPath(GraphicsRenderer gRenderer, int intention) {
        if (gRenderer == null) {
            throw new NullPointerException();
        }

        Region clipRegion = gRenderer.getClipRegion();

        AffineTransform inverseMatrix3 = new AffineTransform();
        AffineTransform inverseMatrix4 = new AffineTransform();

        try {
            inverseMatrix4 = buildTransform(gRenderer).createInverse();
            inverseMatrix3 = gRenderer.getTransform().getTransform().createInverse();
        } catch (NoninvertibleTransformException ex) {
            TraceLog.writeText(ex.getMessage());
        }
        Area areaClip = clipRegion.toArea();

        if (!Region.areEqual(clipRegion, new Region())) {
            areaClip.transform(inverseMatrix4);
            areaClip.transform(inverseMatrix3);
        }
        applyClip(areaClip, intention);
    }

    @Override
    public void setClip(Rect rect, int intention) {
        setClip(RectangleF.fromRect(rect), intention);
    }

    @Override
    public void setClip(RectangleF rect, int intention) {
        applyClip(new Area(RectangleF.toRectangle2D(rect)), intention);
    }

    @Override
    public void clipToRegion(Region region, int intention) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }

        if (region.isInfinite(this)) {
            applyRegion(region, intention);
        } else {
            applyClip((Area) region.toArea().clone(), intention);
        }
    }

    @Override
    public void setClip(GraphicsPath fPath, int intention) {
        if (fPath == null) {
            throw new ArgumentNullException("path");
        }
        Area areaClip = new Area(PathConverter.toShape(fPath.getInternalPath()));
        applyClip(areaClip, intention);
    }

    private void applyRegion(Region region, int intention) {
        Area areaClip = (Area) region.toArea().clone();
        boolean rcv = getClipRegion().isInfinite(this);
        switch (intention) {
            case 0:
                setClipShape(null);
                break;
            case 1:
                if (rcv) {
                    setClipShape(null);
                } else {
                    applyClip(areaClip, intention);
                }
                break;
            case 2:
                setClipShape(null);
                break;
            case 3:
            case 4:
            case 5:
                applyClip(areaClip, intention);
                break;
            default:
                throw new ArgumentException();
        }
    }

    private void applyClip(Area areaClip, int intention) {
        Shape clip = GraphicsHelper.normalizeShape(GraphicsHelper.transformSimplified(GraphicsHelper.transformSimplified(areaClip, getTransform().getTransform()), buildScaledTransform(this)));
        if (intention == 0) {
            currentTransform = inverseOf(getTransform());
            setClipShape(clip);
        } else {
            Shape oldClip = getGraphics2().getClip();
            oldClip = oldClip == null ? new Region().toArea() : oldClip;
            Area temp = new Area(GraphicsHelper.normalizeShape(oldClip));
            Area other = new Area(clip);
            switch (intention) {
                case 1:
                    temp.intersect(other);
                    setClipShape(temp);
                    break;
                case 2:
                    temp.add(other);
                    setClipShape(temp);
                    break;
                case 3:
                    temp.exclusiveOr(other);
                    setClipShape(temp);
                    break;
                case 4:
                    temp.subtract(other);
                    setClipShape(temp);
                    break;
                case 5:
                    other.subtract(temp);
                    setClipShape(other);
                    currentTransform = inverseOf(getTransform());
                    break;
                default:
                    throw new ArgumentException();
            }
        }
    }

    private static AffineTransform inverseOf(Matrix matrix) {
        Matrix copy = matrix.copy();
        copy.invert();
        return copy.getTransform();
    }

    private void setClipShape(Shape shape) {
        if (shape == null) {
            getGraphics2().setClip(null);
        } else {
            // A rectangular clip at least as large as the surface means no clipping
            Shape simplifiedClip = GraphicsHelper.simplifyShape(shape);
            if (simplifiedClip instanceof Rectangle2D.Double) {
                Rectangle bounds = new Region().getBounds();
                Rectangle2D.Double clipRect = (Rectangle2D.Double) simplifiedClip;
                if (clipRect.getWidth() >= bounds.width && clipRect.getHeight() >= bounds.height) {
                    getGraphics2().setClip(null);
                } else {
                    getGraphics2().setClip(clipRect);
                }
            } else {
                getGraphics2().setClip(shape);
            }
        }
    }

    private static AffineTransform buildTransform(GraphicsRenderer gRenderer) {
        AffineTransform systemMatrix = new AffineTransform();
        AffineTransform dpiScaleMatrix = new AffineTransform();
        dpiScaleMatrix.scale(gRenderer.getDpiX() / GraphicsHelper.getDpiX(), gRenderer.getDpiY() / GraphicsHelper.getDpiY());
        systemMatrix.concatenate(dpiScaleMatrix);

        AffineTransform pageScaleMatrix = new AffineTransform();
        pageScaleMatrix.scale(gRenderer.getPageScale(), gRenderer.getPageScale());
        systemMatrix.concatenate(pageScaleMatrix);

        AffineTransform pageUnitScaleMatrix = new AffineTransform();
        double scale = GraphicsHelper.convertValueDefault(gRenderer.getPageUnit(), 1, 1d);
        pageUnitScaleMatrix.scale(scale, scale);
        systemMatrix.concatenate(pageUnitScaleMatrix);

        return systemMatrix;
    }

    private static AffineTransform buildScaledTransform(GraphicsRenderer gRenderer) {
        AffineTransform systemMatrix = new AffineTransform();

        if (!GraphicsHelper.isDisplayUnit(gRenderer.getPageUnit())) {
            AffineTransform dpiScaleMatrix = new AffineTransform();
            dpiScaleMatrix.scale(gRenderer.getDpiX() / GraphicsHelper.getDpiX(), gRenderer.getDpiY() / GraphicsHelper.getDpiY());
            systemMatrix.concatenate(dpiScaleMatrix);
        }
        if (gRenderer.getPageUnit() != 1) {
            AffineTransform pageScaleMatrix = new AffineTransform();
            pageScaleMatrix.scale(gRenderer.getPageScale(), gRenderer.getPageScale());
            systemMatrix.concatenate(pageScaleMatrix);
        }
        AffineTransform pageUnitScaleMatrix = new AffineTransform();
        double scale = GraphicsHelper.convertValueDefault(gRenderer.getPageUnit(), 1, 1d);

        pageUnitScaleMatrix.scale(scale, scale);
        systemMatrix.concatenate(pageUnitScaleMatrix);
        return systemMatrix;
    }

    private static AffineTransform buildInverseTransform(GraphicsRenderer gRenderer) {
        AffineTransform systemMatrix = buildScaledTransform(gRenderer);
        try {
            return systemMatrix.createInverse();
        } catch (NoninvertibleTransformException ex) {
            TraceLog.writeText(ex.getMessage());
            return new AffineTransform();
        }
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, PointF[] points) {
        AffineTransform matrix = getTransform().getTransform();

        float[] pt = new float[2];
        for (int i = 0; i < points.length; i++) {
            pt[0] = points[i].getX();
            pt[1] = points[i].getY();
            matrix.transform(pt, 0, pt, 0, 1);
            points[i].setX(pt[0]);
            points[i].setY(pt[1]);
        }
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, Point2[] points) {
        AffineTransform matrix = getTransform().getTransform();

        float[] pt = new float[2];
        for (int i = 0; i < points.length; i++) {
            pt[0] = points[i].getX();
            pt[1] = points[i].getY();
            matrix.transform(pt, 0, pt, 0, 1);
            points[i].setX((int) pt[0]);
            points[i].setY((int) pt[1]);
        }
    }

    @Override
    public void translateClip(int dx, int dy) {
        translateClip((float) dx, (float) dy);
    }

    @Override
    public void translateClip(float dx, float dy) {
        if (getGraphics2().getClip() == null) {
            return;
        }

        Shape baseClip = getGraphics2().getClip();
        AffineTransform matrix3 = getTransform().getTransform();
        AffineTransform matrix4 = buildScaledTransform(this);

        try {
            AffineTransform matrix2 = matrix3.createInverse();

            baseClip = matrix4.createInverse().createTransformedShape(baseClip);
            baseClip = matrix2.createTransformedShape(baseClip);
        } catch (NoninvertibleTransformException ex) {
            TraceLog.writeText(ex.getMessage());
        }

        AffineTransform at = AffineTransform.getTranslateInstance(dx, dy);

        Shape shape = at.createTransformedShape(baseClip);
        shape = matrix3.createTransformedShape(shape);
        shape = matrix4.createTransformedShape(shape);
        setClipShape(new Area(shape));
    }

    @Override
    public void translateTransform(float dx, float dy) {
        translateTransform(dx, dy, 0);
    }

    @Override
    public void translateTransform(float dx, float dy, int matrixOrder) {
        multiplyWorld(AffineTransform.getTranslateInstance(dx, dy), matrixOrder);
        currentTransform = inverseOf(getTransform());
    }

    @Override
    public Region getClipRegion() {
        Shape shape = getGraphics2().getClip();
        if (shape == null) {
            return new Region();
        }
        Area result = new Area(shape);
        if (result.isEmpty()) {
            Region emptyRegion = new Region();
            emptyRegion.makeEmpty();
            return emptyRegion;
        }
        result = result.createTransformedArea(buildInverseTransform(this));
        result = result.createTransformedArea(currentTransform);
        return toRegion(result);
    }

    private Region toRegion(Shape shape) {
        if (shape == null) {
            return null;
        }
        GraphicsPath gPath = GraphicsPath.fromObject((Object) shape);
        return new Region(gPath);
    }

    @Override
    public RectangleF getClipBounds() {
        Shape shape = getGraphics2().getClip();
        Area result = null;
        if (shape == null) {
            result = new Region().toArea();
        } else {
            result = new Area(shape.getBounds2D());
        }
        result = result.createTransformedArea(buildInverseTransform(this));
        result = new Area(result).createTransformedArea(inverseOf(getTransform()));
        Rectangle2D rect = result.getBounds2D();
        double x = rect.getX();
        double y = rect.getY();
        double w = rect.getWidth();
        double h = rect.getHeight();
        return new RectangleF((float) x, (float) y, (float) w, (float) h);
    }

    @Override
    public int getCompositingMode() {
        return stateHolder.getMode();
    }

    @Override
    public void setCompositingMode(int compositingMode) {
        stateHolder.setMode(compositingMode);
    }


    @Override
    public int getCompositingQuality() {
        return stateHolder.getQuality();
    }

    @Override
    public void setCompositingQuality(int compositingQuality) {
        stateHolder.setQuality(compositingQuality);
        RenderingHints rh = getGraphics2().getRenderingHints();
        switch (compositingQuality) {
            case 0:
            case 1:
            case 4:
                rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                        RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
                break;
            case 2:
            case 3:
                rh.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                        RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
                break;
            default:
                break;
        }
        getGraphics2().setRenderingHints(rh);
    }

    @Override
    public float getDpiX() {
        return resolutionX;
    }

    @Override
    public float getDpiY() {
        return resolutionY;
    }

    @Override
    public int getInterpolationMode() {
        return interpolationMode;
    }

    @Override
    public void setInterpolationMode(int interpolationMode) {
        this.interpolationMode = interpolationMode;
        RenderingHints rh = getGraphics2().getRenderingHints();
        switch (interpolationMode) {
            case 0:
            case 1:
            case 3:
            case 6:
                rh.put(RenderingHints.KEY_INTERPOLATION,
                        RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                break;
            case 2:
            case 4:
            case 7:
                rh.put(RenderingHints.KEY_INTERPOLATION,
                        RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                break;
            case 5:
                rh.put(RenderingHints.KEY_INTERPOLATION,
                        RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                break;
            default:
                throw new ArgumentException();
        }
        getGraphics2().setRenderingHints(rh);
    }

    @Override
    public boolean isClipEmpty() {
        return getClipRegion().isEmpty(this);
    }

    @Override
    public boolean isClipVisible() {
        if (getClipRegion().isEmpty(this)) {
            return true;
        } else {
            return getVisibleClipBounds().isEmpty();
        }
    }


    @Override
    public float getPageScale() {
        return pageScale;
    }

    @Override
    public void setPageScale(float pageScale) {
        if (pageScale <= 0) {
            throw new ArgumentException("PageScale property's value can not be less or equal to zero");
        }
        this.pageScale = pageScale;
    }

    @Override
    public int getPageUnit() {
        return this.pageUnit;
    }

    @Override
    public void setPageUnit(int pageUnit) {
        if (pageUnit == 0) {
            throw new ArgumentException("Bad argument", "value");
        }
        this.pageUnit = pageUnit;
    }

    @Override
    public int getPixelOffsetMode() {
        return this.pixelOffsetMode;
    }

    @Override
    public void setPixelOffsetMode(int pixelOffsetMode) {
        this.pixelOffsetMode = pixelOffsetMode;
    }

    @Override
    public Point2 getRenderingOrigin() {
        return origin;
    }

    @Override
    public void setRenderingOrigin(Point2 origin) {
        if (origin == null) {
            throw new ArgumentNullException("Argument cannot be null");
        }
        this.origin = origin;
    }

    @Override
    public int getSmoothingMode() {
        RenderingHints hints = getGraphics2().getRenderingHints();
        if (hints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
            Object val = hints.get(RenderingHints.KEY_ANTIALIASING);
            if (val == RenderingHints.VALUE_ANTIALIAS_ON) {

                if (hints.containsKey(RenderingHints.KEY_RENDERING)) {
                    Object renderingVal = hints.get(RenderingHints.KEY_RENDERING);
                    if (renderingVal == RenderingHints.VALUE_RENDER_QUALITY) {
                        return 4;
                    } else if (renderingVal == RenderingHints.VALUE_RENDER_SPEED) {
                        return 3;
                    }
                }
                return 4;
            } else if (val == RenderingHints.VALUE_ANTIALIAS_DEFAULT) {
                return 3;
            }
        }
        return 3;
    }

    @Override
    public void setSmoothingMode(int smoothingMode) {
        this.antialiasMode = smoothingMode;
        RenderingHints rh = getGraphics2().getRenderingHints();
        switch (smoothingMode) {
            case 0:
            case 1:
            case 3:
                rh.put(RenderingHints.KEY_RENDERING,
                        RenderingHints.VALUE_RENDER_SPEED);
                rh.put(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_OFF);
                break;
            case 2:
            case 4:
                rh.put(RenderingHints.KEY_RENDERING,
                        RenderingHints.VALUE_RENDER_QUALITY);
                rh.put(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                break;
            default:
                throw new ArgumentException("Invalid parameter used.");
        }
        getGraphics2().setRenderingHints(rh);
    }

    @Override
    public int getTextContrast() {
        return textContrast;
    }

    @Override
    public void setTextContrast(int textContrast) {
        if (textContrast < 0 || textContrast > 12) {
            throw new ArgumentException();
        }
        this.textContrast = textContrast;
    }

    @Override
    public int getTextRenderingHint() {
        return textAntialias;
    }

    @Override
    public void setTextRenderingHint(int textAntialias) {
        this.textAntialias = textAntialias;
        RenderingHints rh = getGraphics2().getRenderingHints();
        switch (textAntialias) {
            case 0:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                break;
            case 1:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                break;
            case 2:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            case 3:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                break;
            case 4:
            case 5:
                rh.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                        RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                rh.put(RenderingHints.KEY_FRACTIONALMETRICS,
                        RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                break;
            default:
                break;
        }
        getGraphics2().setRenderingHints(rh);
    }

    @Override
    public Matrix getTransform() {
        return getBaseMatrix().copy();
    }

    @Override
    public void setTransform(Matrix matrix) {
        if (matrix == null) {
            throw new NullPointerException("Value of 'value' cannot be null");
        }
        if (!matrix.isInvertible()) {
            throw new ArgumentException("Value of 'value' is invalid");
        }
        matrix.copyTo(getBaseMatrix());
        currentTransform = inverseOf(getTransform());
    }

    @Override
    public Shape getShape() {
        return bounds;
    }

    private static String stripNulls(String s) {
        return s.replaceAll("\u0000", "");
    }

    private static BarcodeFont toFallbackFont(BarcodeFont font) {
        if (StringNormalizer.needsFallbackFont(font)) {
            return new BarcodeFont("Times New Roman", font.getSize(), font.getStyle(), font.getUnit(),
                    font.getCharSet(), font.isGdiVerticalFont());
        }
        return font;
    }

    @Override
    public RectangleF getVisibleClipBounds() {
        if (getClipRegion().isEmpty(this)) {
            return RectangleF.Empty;
        }

        Rectangle2D visibleArea = RectangleF.toRectangle2D(getClipBounds());
        Rectangle2D graphicsArea = (Rectangle2D) bounds.clone();

        if (visibleArea.getWidth() <= 0 || visibleArea.getHeight() <= 0) {
            return RectangleF.Empty;
        }

        Rectangle2D.intersect(visibleArea, inverseOf(getTransform()).createTransformedShape(graphicsArea).getBounds2D(), visibleArea);
        return RectangleF.fromRectangle2D(visibleArea);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, PointF[] destPoints, ImagePredicate post) {
        enumerateMetafile(image, destPoints, image.getBounds(new int[1]), getSourceUnit(image), post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, Point2[] destPoints, ImagePredicate post) {
        enumerateMetafile(image, PointF.fromPoints(destPoints), post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, Point2 destPoint, ImagePredicate post) {
        enumerateMetafile(image, PointF.fromPoint(destPoint), post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, PointF destPoint, ImagePredicate post) {
        enumerateMetafile(image, destPoint, image.getBounds(new int[1]), getSourceUnit(image), post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, Rect destRect, ImagePredicate post) {
        enumerateMetafile(image, RectangleF.fromRect(destRect), post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, RectangleF destRect, ImagePredicate post) {
        enumerateMetafile(image, destRect, image.getBounds(new int[1]), getSourceUnit(image), post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, Point2 destPoint, Rect srcRect, int uint, ImagePredicate post) {
        enumerateMetafile(image, PointF.fromPoint(destPoint), RectangleF.fromRect(srcRect), uint, post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, PointF destPoint, RectangleF srcRect, int uint, ImagePredicate post) {
        Rectangle2D.Float bounds = image.getImageSource().getBounds();
        float scaleX = (float) bounds.getWidth() / image.getWidth2();
        float scaleY = (float) bounds.getHeight() / image.getHeight2();

        float width = (float) GraphicsHelper.convertValueDefault(uint, 2, (double) srcRect.getWidth());
        float height = (float) GraphicsHelper.convertValueDefault(uint, 2, (double) srcRect.getHeight());


        PointF[] destPoints = new PointF[]{
                destPoint,
                new PointF(destPoint.getX() + width * scaleX, destPoint.getY()),
                new PointF(destPoint.getX(), destPoint.getY() + height * scaleY)
        };
        enumerateMetafile(image, destPoints, srcRect, uint, post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, Point2[] destPoints, Rect srcRect, int uint, ImagePredicate post) {
        enumerateMetafile(image, PointF.fromPoints(destPoints), RectangleF.fromRect(srcRect), uint, post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, PointF[] destPoints, RectangleF srcRect, int uint, ImagePredicate post) {

        RectangleF normalizedSrcRect = GraphicsHelper.convertRectangle(uint, 2, srcRect);
        Matrix fullTransform = new Matrix(normalizedSrcRect, destPoints);
        if (!fullTransform.isInvertible() || Double.isNaN(fullTransform.getTransform().getDeterminant())) {
            return;
        }
        AffineTransform transform = fullTransform.getTransform();
        AffineTransform resolutionTransform = getResolutionTransform(image, uint);
        if (resolutionTransform != null) {
            transform.concatenate(resolutionTransform);
        }
        Region clip = getClipRegion();
        setClip(buildParallelogram(destPoints));
        playRecords(image, post, transform);
        setClip(clip);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, Rect destRect, Rect srcRect, int unit, ImagePredicate post) {
        enumerateMetafile(image, RectangleF.fromRect(destRect), RectangleF.fromRect(srcRect), unit, post);
    }

    @Override
    public void enumerateMetafile(BarcodeImage image, RectangleF destRect, RectangleF srcRect, int unit, ImagePredicate post) {

        PointF[] path = new PointF[]{
                new PointF(destRect.getLeft(), destRect.getTop()),
                new PointF(destRect.getRight(), destRect.getTop()),
                new PointF(destRect.getLeft(), destRect.getBottom())
        };
        enumerateMetafile(image, path, srcRect, unit, post);
    }

    private boolean isPixelBased(BarcodeImage image) {
        return image.getImageInfo().isEmf() && !((WmfDocument) image.getImageSource()).isExternal();
    }

    private int getSourceUnit(BarcodeImage image) {
        return isPixelBased(image) ?
                2 : 3;
    }

    private void playRecords(BarcodeImage image, ImagePredicate post, AffineTransform transform) {
        AffineTransform savedTransform = getGraphics2().getTransform();
        float oldResolutionX = resolutionX;
        float oldResolutionY = resolutionY;
        try {
            transform.preConcatenate(baseMatrix.getTransform());
            if (savedTransform != null) {
                transform.preConcatenate(savedTransform);
            }

            getGraphics2().setTransform(transform);

            Metafile img = image.getImageSource();
            int type = img.getType();
            if (type == 4 || type == 5) {
                EmfMetafile emf = ((EmfMetafile) img);
                resolutionX = emf.getFrameWidth();
                resolutionY = emf.getFrameHeight();
            }

            try {
                ObjectEnumerator enumerator = image.enumerateRecords(this);
                int recordCount = 0;
                while (enumerator.hasNext()) {
                    recordCount++;
                    final EmfRecord record = (EmfRecord) enumerator.next();
                    post.test(image, record, this, null);
                }
            } finally {
                image.writeRecords(this);
            }
        } finally {
            resolutionX = oldResolutionX;
            resolutionY = oldResolutionY;
            getGraphics2().setTransform(savedTransform);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this, obj);
    }

    public static boolean equalsImpl(ImageGraphics self, Object obj) {
        if (self == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof ImageGraphics))
            return false;
        ImageGraphics other = (ImageGraphics) obj;
        if (self.getGraphics2().getClip() == null) {
            if (other.getGraphics2().getClip() != null)
                return false;
        } else if (!self.getGraphics2().getClip().equals(other.getGraphics2().getClip())) {
            GraphicsPath first = GraphicsPath.fromObject((Object) self.getGraphics2().getClip());
            GraphicsPath second = GraphicsPath.fromObject((Object) other.getGraphics2().getClip());

            if (!Arrays.equals(first.getPoints(), second.getPoints()))
                return false;
        }
        if (self.getCompositingQuality() != other.getCompositingQuality())
            return false;
        if (self.interpolationMode == null) {
            if (other.interpolationMode != null)
                return false;
        } else if (!self.interpolationMode.equals(other.interpolationMode))
            return false;

        if (self.graphics == null) {
            if (other.graphics != null)
                return false;
        } else if (!self.graphics.equals(other.graphics))
            return false;

        if (self.clipStack == null) {
            if (other.clipStack != null)
                return false;
        } else if (!self.clipStack.equals(other.clipStack))
            return false;

        if (Float.floatToIntBits(self.pageScale) != Float
                .floatToIntBits(other.pageScale))
            return false;

        if (self.pageUnit != other.pageUnit) {
            return false;
        }
        if (self.pixelOffsetMode != other.pixelOffsetMode) {
            return false;
        }
        if (self.origin == null) {
            if (other.origin != null)
                return false;
        } else if (!self.origin.equals(other.origin))
            return false;
        if (self.textContrast != other.textContrast) {
            return false;
        }
        if (self.textAntialias != other.textAntialias) {
            return false;
        }

        if (self.baseMatrix == null) {
            if (other.baseMatrix != null)
                return false;
        } else if (!self.baseMatrix.equals(other.baseMatrix))
            return false;

        if (self.bounds == null) {
            if (other.bounds != null)
                return false;
        } else if (!self.bounds.equals(other.bounds))
            return false;

        return true;
    }

    private void multiplyWorld(AffineTransform matrix, int order) {
        Matrix.multiply(getBaseMatrix().getTransform(), matrix, order);
    }

    private AffineTransform getResolutionTransform(BarcodeImage image, int uint) {
        AffineTransform resolutionTransform = null;
        if (uint != 2) {
            resolutionTransform = AffineTransform.getScaleInstance(
                    getDpiX() / image.getDpiX(),
                    getDpiY() / image.getDpiY());
        }
        return resolutionTransform;
    }

    // Completes the three destination points to a closed parallelogram
    private GraphicsPath buildParallelogram(PointF[] destPoints) {
        PointF middleBottom = new PointF((destPoints[1].getX() + destPoints[2].getX()) / 2f, (destPoints[1].getY() + destPoints[2].getY()) / 2f);
        return new GraphicsPath(
                new PointF[]{
                        destPoints[0],
                        destPoints[1],
                        new PointF(2 * middleBottom.getX() - destPoints[0].getX(),
                                2 * middleBottom.getY() - destPoints[0].getY()),
                        destPoints[2]
                },
                new byte[]{
                        0, 1, 1, 1});
    }

    private Matrix getBaseMatrix() {
        return baseMatrix;
    }

    public AffineTransform getDeviceTransform() {
        return GraphicsHelper.applyScale(this.getTransform().getTransform(), this.getPageUnit(), this.getPageScale());
    }

    public Matrix normalizeMatrix() {
        Matrix matrix = getTransform();
        float dpiScaleFactorY = GraphicsHelper.convertLength(2, this.getPageUnit(), this.getDpiY());
        if (Math.abs(dpiScaleFactorY - 1) > 0.001 && !GraphicsHelper.isDisplayUnit(this.getPageUnit())) {
            float dpiScaleFactorX = GraphicsHelper.convertLength(2, this.getPageUnit(), this.getDpiX());
            Matrix systemMatrix = new Matrix(dpiScaleFactorX, 0, 0, dpiScaleFactorY, 0, 0);
            this.multiplyTransform(systemMatrix, 1);
        }

        return matrix;
    }

    public boolean isHintPreserved() {
        return this.getPixelOffsetMode() != 4 && this.getPixelOffsetMode() != 2;
    }

    public boolean isQualityMode() {
        return antialiasMode == 4 ||
                antialiasMode == 2;
    }

    public void setPixel(int i, int j, Color2 color) {
        this.image.setPixel(i, j, color);
    }

    public static ImageGraphics create(Bitmap image) {
        return new ImageGraphics(image);
    }

    public static ImageGraphics fromGraphics(Graphics2D g) {
        RenderingHints rh = g.getRenderingHints();
        Rectangle bounds = g.getDeviceConfiguration().getBounds();

        if ((bounds.width == MAX_DIMENSION || bounds.height == MAX_DIMENSION) &&
                g.getClass().getName().equals("sun.java2d.SunGraphics2D")) {
            try {
                Object surf = g.getClass().getField("surfaceData").get(g);
                bounds = (Rectangle) surf.getClass().getMethod("getBounds").invoke(surf);
            } catch (Exception e) {
                TraceLog.writeLine(e.getMessage());
            }
        }


        int width = bounds.width;
        int height = bounds.height;

        Bitmap bmp = Bitmap.fromImage(g.getDeviceConfiguration().createCompatibleImage(width, height));
        {
            Number dpiX = (Number) rh.get(RenderingHintKeys.dpiXKey);
            float dpiXValue = dpiX != null ? dpiX.floatValue() : GraphicsHelper.getDpiX();

            Number dpiY = (Number) rh.get(RenderingHintKeys.dpiYKey);
            float dpiYValue = dpiY != null ? dpiY.floatValue() : GraphicsHelper.getDpiY();

            bmp.setResolution(dpiXValue, dpiYValue);
        }
        ImageGraphics result = (ImageGraphics) GraphicsRenderer.fromImage(bmp);

        AffineTransform transform = g.getTransform();
        Shape clip = g.getClip();

        if (clip != null) {
            result.setClip(new Region(GraphicsPath.fromObject((Object) clip)));
        }
        if (transform != null) {
            result.setTransform(Matrix.fromAffineTransform(transform));
        }

        if (rh.containsKey(RenderingHints.KEY_TEXT_ANTIALIASING) &&
                rh.containsKey(RenderingHints.KEY_FRACTIONALMETRICS) &&
                rh.get(RenderingHints.KEY_TEXT_ANTIALIASING).equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON) &&
                rh.get(RenderingHints.KEY_FRACTIONALMETRICS).equals(RenderingHints.VALUE_FRACTIONALMETRICS_ON)) {
            result.setTextRenderingHint(4);
        }

        if (rh.containsKey(RenderingHints.KEY_INTERPOLATION)) {
            Object val = rh.get(RenderingHints.KEY_INTERPOLATION);

            if (val.equals(RenderingHints.VALUE_INTERPOLATION_BILINEAR)) {
                result.setInterpolationMode(3);
            }

            if (val.equals(RenderingHints.VALUE_INTERPOLATION_BICUBIC)) {
                result.setInterpolationMode(7);
            }

            if (val.equals(RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)) {
                result.setInterpolationMode(5);
            }
        }

        if (rh.containsKey(RenderingHints.KEY_RENDERING)) {
            Object val = rh.get(RenderingHints.KEY_RENDERING);
            if (val.equals(RenderingHints.VALUE_RENDER_QUALITY)) {
                result.setSmoothingMode(2);
            }
            if (val.equals(RenderingHints.VALUE_RENDER_SPEED)) {
                result.setSmoothingMode(1);
            }
        }

        if (rh.containsKey(RenderingHints.KEY_ANTIALIASING)) {
            Object val = rh.get(RenderingHints.KEY_ANTIALIASING);
            if (val.equals(RenderingHints.VALUE_ANTIALIAS_ON)) {
                result.setSmoothingMode(4);
            }
        }

        if (rh.containsKey(RenderingHints.KEY_ALPHA_INTERPOLATION)) {
            Object val = rh.get(RenderingHints.KEY_ALPHA_INTERPOLATION);

            if (val.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY)) {
                result.setCompositingQuality(2);
            }
            if (val.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED)) {
                result.setCompositingQuality(1);
            }
        }

        if (g.getComposite() != null) {
            if (g.getComposite().equals(AlphaComposite.Src)) {
                result.setCompositingMode(1);
            }

            if (g.getComposite().equals(AlphaComposite.SrcOver)) {
                result.setCompositingMode(0);
            }
        }

        result.graphics = g;

        return result;
    }

    public static ImageGraphics wrapGraphics(Graphics2D g) {
        Bitmap image = new Bitmap(1,1);
        ImageGraphics result = new ImageGraphics(image);
        result.graphics = g;
        return result;
    }

}
