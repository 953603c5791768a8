/*
 * Measures drawn extent without painting: each draw, fill, image, text, clearRect and copyArea
 * call only grows one bounding rectangle in device space, which getBounds returns as a copy. Each
 * call maps its shape through the current transform, trims the box to the clip's device-space
 * bounds and unions it into the first slot of the bounds array. Graphics made by create share that
 * array but copy the transform, so nested drawing code may transform freely and still add to one
 * union. Font metrics and the device configuration come from a 1x1 offscreen image.
 */
package com.aspose.nodejs.barcode.internal.layout4;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * A surface that paints nothing: it keeps the union of the device-space bounds (after the
 * current transform) of every shape, image and text drawn on it, so a trial render can measure
 * the drawn extent. Graphics created from it add to the same bounds.
 */
public class DefaultSource extends Graphics2D {
    /**
     * A single slot, shared with every copy from create so all of them grow the same union; null
     * until something is added.
     */
    private final Rectangle2D[] bounds;
    /**
     * Offscreen graphics used only for font metrics and the device configuration, never for
     * drawing.
     */
    private final Graphics2D metrics;
    private AffineTransform transform = new AffineTransform();
    /**
     * Held in device space, already mapped through the transform in force when it was set; null
     * means unclipped.
     */
    private Shape clip;
    private Paint paint = Color.BLACK;
    private Color background = Color.WHITE;
    private Stroke stroke = new BasicStroke();
    private Composite composite = AlphaComposite.SrcOver;
    private Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
    private final RenderingHints hints = new RenderingHints(null);

    public DefaultSource() {
        this(new Rectangle2D[1]);
    }

    /**
     * Takes the bounds array it is given, which create uses to share one union between copies.
     */
    private DefaultSource(Rectangle2D[] bounds) {
        this.bounds = bounds;
        this.metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    }

    /** The union of everything drawn so far, or null when nothing was drawn. */
    public Rectangle2D getBounds() {
        // Returns a clone, so callers cannot change the recorded union through the returned
        // rectangle.
        return bounds[0] == null ? null : (Rectangle2D) bounds[0].clone();
    }

    private void add(Shape userShape) {
        // The box is taken after the transform, so bounds are in device space: after scale(2, 2),
        // fillRect(1, 1, 3, 3) adds (2, 2, 6, 6).
        Rectangle2D box = transform.createTransformedShape(userShape).getBounds2D();
        if (clip != null) {
            // Clipping uses the bounding box of the clip, not its exact outline, and a box wholly
            // outside it adds nothing.
            box = box.createIntersection(clip.getBounds2D());
            if (box.isEmpty()) {
                return;
            }
        }
        if (bounds[0] == null) {
            bounds[0] = box;
        } else {
            // Rectangle2D.add grows the stored rectangle in place: (0, 0, 10, 10) plus (20, 5, 5,
            // 5) becomes (0, 0, 25, 10).
            bounds[0].add(box);
        }
    }

    private void addImage(Image image, AffineTransform xform) {
        if (image == null) {
            return;
        }
        // With a null observer, getWidth and getHeight return -1 while the size is unknown, so
        // such images, and empty ones, add nothing.
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        if (w > 0 && h > 0) {
            Shape box = new Rectangle2D.Double(0, 0, w, h);
            add(xform == null ? box : xform.createTransformedShape(box));
        }
    }

    @Override
    public void draw(Shape s) {
        // Outlines are widened by the current stroke first; the default BasicStroke of width 1
        // adds half a unit on each side.
        add(stroke.createStrokedShape(s));
    }

    @Override
    public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
        addImage(img, xform);
        return true;
    }

    @Override
    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
        // The filter op is ignored; only the image's own size placed at (x, y) is counted.
        addImage(img, AffineTransform.getTranslateInstance(x, y));
    }

    @Override
    public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
        // Rendered images are placed by their min x and y, not at the origin.
        Shape box = new Rectangle2D.Double(img.getMinX(), img.getMinY(), img.getWidth(), img.getHeight());
        add(xform == null ? box : xform.createTransformedShape(box));
    }

    @Override
    public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
        Shape box = new Rectangle2D.Double(img.getMinX(), img.getMinY(), img.getWidth(), img.getHeight());
        add(xform == null ? box : xform.createTransformedShape(box));
    }

    @Override
    public void drawString(String str, int x, int y) {
        drawString(str, (float) x, (float) y);
    }

    @Override
    public void drawString(String str, float x, float y) {
        // TextLayout rejects empty text, so empty and null strings add nothing.
        if (str != null && str.length() > 0) {
            // TextLayout bounds are relative to the baseline origin, so they are moved to (x, y)
            // before add applies the transform.
            add(AffineTransform.getTranslateInstance(x, y).createTransformedShape(
                    new TextLayout(str, font, getFontRenderContext()).getBounds()));
        }
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
        drawString(iterator, (float) x, (float) y);
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, float x, float y) {
        if (iterator.getEndIndex() > iterator.getBeginIndex()) {
            add(AffineTransform.getTranslateInstance(x, y).createTransformedShape(
                    new TextLayout(iterator, getFontRenderContext()).getBounds()));
        }
    }

    @Override
    public void drawGlyphVector(GlyphVector g, float x, float y) {
        // The outline is already placed at (x, y); add then applies the transform.
        add(g.getOutline(x, y));
    }

    @Override
    public void fill(Shape s) {
        add(s);
    }

    @Override
    public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
        // Tests in device space like add, but against the exact shape rather than a bounding box,
        // and records nothing.
        Shape shape = transform.createTransformedShape(onStroke ? stroke.createStrokedShape(s) : s);
        return shape.intersects(rect);
    }

    @Override
    public GraphicsConfiguration getDeviceConfiguration() {
        return metrics.getDeviceConfiguration();
    }

    @Override
    public void setComposite(Composite comp) {
        composite = comp;
    }

    @Override
    public void setPaint(Paint paint) {
        if (paint != null) {
            this.paint = paint;
        }
    }

    @Override
    public void setStroke(Stroke s) {
        stroke = s;
    }

    @Override
    public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
        hints.put(hintKey, hintValue);
    }

    @Override
    public Object getRenderingHint(RenderingHints.Key hintKey) {
        return hints.get(hintKey);
    }

    @Override
    public void setRenderingHints(Map<?, ?> hints) {
        // Replaces all hints, unlike addRenderingHints, which merges into the current ones.
        this.hints.clear();
        this.hints.putAll(hints);
    }

    @Override
    public void addRenderingHints(Map<?, ?> hints) {
        this.hints.putAll(hints);
    }

    @Override
    public RenderingHints getRenderingHints() {
        return (RenderingHints) hints.clone();
    }

    @Override
    public void translate(int x, int y) {
        // Each transform call composes onto the current one, so a later translate is itself
        // scaled: scale(2, 2) then translate(5, 0) moves later drawing 10 device units.
        transform.translate(x, y);
    }

    @Override
    public void translate(double tx, double ty) {
        transform.translate(tx, ty);
    }

    @Override
    public void rotate(double theta) {
        transform.rotate(theta);
    }

    @Override
    public void rotate(double theta, double x, double y) {
        transform.rotate(theta, x, y);
    }

    @Override
    public void scale(double sx, double sy) {
        transform.scale(sx, sy);
    }

    @Override
    public void shear(double shx, double shy) {
        transform.shear(shx, shy);
    }

    @Override
    public void transform(AffineTransform tx) {
        transform.concatenate(tx);
    }

    @Override
    public void setTransform(AffineTransform tx) {
        transform = new AffineTransform(tx);
    }

    @Override
    public AffineTransform getTransform() {
        return new AffineTransform(transform);
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public Composite getComposite() {
        return composite;
    }

    @Override
    public void setBackground(Color color) {
        background = color;
    }

    @Override
    public Color getBackground() {
        return background;
    }

    @Override
    public Stroke getStroke() {
        return stroke;
    }

    @Override
    public void clip(Shape s) {
        if (s == null) {
            return;
        }
        // The shape is mapped to device space now, so later transform changes do not move the
        // clip; an existing clip is intersected with it.
        Shape deviceShape = transform.createTransformedShape(s);
        if (clip == null) {
            clip = deviceShape;
        } else {
            Area area = new Area(clip);
            area.intersect(new Area(deviceShape));
            clip = area;
        }
    }

    @Override
    public FontRenderContext getFontRenderContext() {
        // Built from the current transform with antialiasing and fractional metrics on; drawString
        // measures text with it.
        return new FontRenderContext(transform, true, true);
    }

    @Override
    public Graphics create() {
        // The copy shares the bounds array, so drawing on it grows this surface's union, while its
        // transform is a separate copy, so its transforms do not leak back.
        DefaultSource copy = new DefaultSource(bounds);
        copy.transform = new AffineTransform(transform);
        copy.clip = clip;
        copy.paint = paint;
        copy.background = background;
        copy.stroke = stroke;
        copy.composite = composite;
        copy.font = font;
        copy.hints.putAll(hints);
        return copy;
    }

    @Override
    public Color getColor() {
        // Gives null when the paint is not a plain Color, a gradient for example.
        return paint instanceof Color ? (Color) paint : null;
    }

    @Override
    public void setColor(Color c) {
        if (c != null) {
            paint = c;
        }
    }

    @Override
    public void setPaintMode() {
        composite = AlphaComposite.SrcOver;
    }

    /**
     * XOR mode is not recorded; drawing adds to the bounds the same way in either mode.
     */
    @Override
    public void setXORMode(Color c1) {
    }

    @Override
    public Font getFont() {
        return font;
    }

    @Override
    public void setFont(Font font) {
        if (font != null) {
            this.font = font;
        }
    }

    @Override
    public FontMetrics getFontMetrics(Font f) {
        return metrics.getFontMetrics(f);
    }

    @Override
    public Rectangle getClipBounds() {
        // Reported in user space, through getClip's inverse mapping.
        Shape userClip = getClip();
        return userClip == null ? null : userClip.getBounds();
    }

    @Override
    public void clipRect(int x, int y, int width, int height) {
        clip(new Rectangle(x, y, width, height));
    }

    @Override
    public void setClip(int x, int y, int width, int height) {
        setClip(new Rectangle(x, y, width, height));
    }

    @Override
    public Shape getClip() {
        if (clip == null) {
            return null;
        }
        try {
            // The device-space clip is mapped back through the inverse of the current transform; a
            // transform that cannot be inverted, such as scale 0, gives null.
            return transform.createInverse().createTransformedShape(clip);
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            return null;
        }
    }

    @Override
    public void setClip(Shape clip) {
        this.clip = clip == null ? null : transform.createTransformedShape(clip);
    }

    @Override
    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
        // Only the destination is counted: copyArea(0, 0, 10, 10, 5, 5) adds (5, 5, 10, 10) before
        // the transform.
        add(new Rectangle(x + dx, y + dy, width, height));
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        draw(new Line2D.Float(x1, y1, x2, y2));
    }

    @Override
    public void fillRect(int x, int y, int width, int height) {
        fill(new Rectangle(x, y, width, height));
    }

    @Override
    public void clearRect(int x, int y, int width, int height) {
        // Clearing counts like a fill, so a background clear also widens the bounds.
        fill(new Rectangle(x, y, width, height));
    }

    @Override
    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public void drawOval(int x, int y, int width, int height) {
        draw(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void fillOval(int x, int y, int width, int height) {
        fill(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        // Drawn arcs are OPEN outlines, while fillArc uses PIE, so the filled area reaches the
        // center.
        draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }

    @Override
    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }

    @Override
    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        // No points means nothing to draw; otherwise the points are joined in order without
        // closing the path.
        if (nPoints < 1) {
            return;
        }
        Path2D.Float path = new Path2D.Float();
        path.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < nPoints; i++) {
            path.lineTo(xPoints[i], yPoints[i]);
        }
        draw(path);
    }

    @Override
    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        draw(new Polygon(xPoints, yPoints, nPoints));
    }

    @Override
    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        fill(new Polygon(xPoints, yPoints, nPoints));
    }

    @Override
    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        addImage(img, AffineTransform.getTranslateInstance(x, y));
        return true;
    }

    @Override
    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        // Scaled images count the target rectangle alone, whatever the image, even when it is
        // null.
        add(new Rectangle(x, y, width, height));
        return true;
    }

    @Override
    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        return drawImage(img, x, y, observer);
    }

    @Override
    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        return drawImage(img, x, y, width, height, observer);
    }

    @Override
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            ImageObserver observer) {
        // Corners may come in either order: dx1 10 and dx2 4 give x 4 and width 6. The source
        // corners play no part.
        add(new Rectangle(Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1)));
        return true;
    }

    @Override
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            Color bgcolor, ImageObserver observer) {
        return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    @Override
    public void dispose() {
    }
}
