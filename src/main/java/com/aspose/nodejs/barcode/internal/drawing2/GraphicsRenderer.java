/*
 * Abstract drawing surface that concrete renderers implement, covering shapes, text, images,
 * metafile playback, clipping, transforms and rendering settings. The static factories choose the
 * concrete class from the input: a BarcodeImage gets a WmfGraphics, while a Bitmap or a raw
 * Graphics2D goes to ImageGraphics. Subclasses expose an underlying java.awt Graphics2D through
 * getGraphics2, and the concrete transform helpers and graphicsOf act on that object directly
 * rather than through the abstract transform methods. The two nested predicate classes turn a
 * synchronous test into a begin/end pair run through Tasks, so endTest must get the handle from a
 * matching beginTest.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsState;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.StateHolder;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.exif.DrawOperation;
import com.aspose.nodejs.barcode.internal.exif.ImageEffects;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * Implements Disposable, so each concrete renderer must supply dispose. The only members with
 * bodies are the static factories and wrappers, the three transform helpers and the nested
 * predicates.
 */
abstract public class GraphicsRenderer implements Disposable
{
    /**
     * Strict factory: a null image raises ArgumentNullException, and any type other than
     * BarcodeImage or Bitmap reaches the final throw as an ArgumentException.
     */
    public static GraphicsRenderer fromImage(ImageBase image)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        // BarcodeImage is tested before Bitmap, so an object passing both instanceof checks would
        // get a WmfGraphics.
        if (image instanceof BarcodeImage)
            return new WmfGraphics((BarcodeImage) image);

        if (image instanceof Bitmap)
            return ImageGraphics.create((Bitmap)image);

        // The message carries the full runtime class name from getClass().getName(), and the
        // second argument names the rejected parameter.
        throw new ArgumentException("Unsupported image type: "+image.getClass().getName(), "image");
    }

    /**
     * Lenient counterpart of fromImage. Null is not rejected here. A BarcodeImage gets a
     * WmfGraphics, and everything else, null included, is passed to ImageGraphics.create.
     */
    public static GraphicsRenderer fromImageLoose(ImageBase image)
    {
        if (image instanceof BarcodeImage)
            return new WmfGraphics((BarcodeImage) image);

        // The cast lets null through, but a non-null image that is neither BarcodeImage nor Bitmap
        // fails here with ClassCastException instead of the ArgumentException that fromImage
        // throws.
        return ImageGraphics.create((Bitmap) image);
    }

    /**
     * Required by Disposable; concrete renderers supply the release logic.
     */
    @Override
    abstract public void dispose();

    /**
     * Every drawing, clipping, measuring and setting method below is abstract, so argument
     * validation and unit handling live entirely in the subclasses, and this class adds no checks
     * of its own.
     */
    abstract public void clear(Color2 value);



    /**
     * Arc overloads take either a rectangle (Rect or RectangleF) or explicit bounds. The
     * int-coordinate form also takes integer angles, while the Rect form still takes float angles.
     */
    abstract public void drawArc(Pen pen, Rect rectangle, float startAngle, float sweepAngle);

    abstract public void drawArc(Pen pen, RectangleF rectangle, float startAngle, float sweepAngle);



    abstract public void drawArc(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle);

    abstract public void drawArc(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle);

    /**
     * Bezier overloads take the start point, two control points and end point as PointF, as
     * Point2, or as eight separate floats.
     */
    abstract public void drawBezier(Pen pen, PointF startPoint, PointF controlPoint1, PointF controlPoint2, PointF endPoint);

    abstract public void drawBezier(Pen pen, Point2 startPoint, Point2 controlPoint1, Point2 controlPoint2, Point2 endPoint);

    abstract public void drawBezier(Pen pen, float startPointX, float startPointY, float controlPoint1X, float controlPoint1Y, float controlPoint2X, float controlPoint2Y, float endPointX, float endPointY);

    /**
     * drawBeziers takes all points as one array, either Point2 or PointF.
     */
    abstract public void drawBeziers(Pen pen, Point2 [] points);

    abstract public void drawBeziers(Pen pen, PointF [] points);

    /**
     * The short closed-curve forms take points only, and the longer forms add a tension and an int
     * segments count.
     */
    abstract public void drawClosedCurve(Pen pen, PointF [] points);

    abstract public void drawClosedCurve(Pen pen, Point2 [] points);

    abstract public void drawClosedCurve(Pen pen, Point2 [] points, float tension, int segments);

    abstract public void drawClosedCurve(Pen pen, PointF [] points, float tension, int segments);

    /**
     * Among the open-curve forms that take an offset and segment count, the Point2 form exists
     * only with a tension, while PointF has forms both with and without one.
     */
    abstract public void drawCurve(Pen pen, Point2 [] points);

    abstract public void drawCurve(Pen pen, PointF [] points);

    abstract public void drawCurve(Pen pen, PointF [] points, float tension);

    abstract public void drawCurve(Pen pen, Point2 [] points, float tension);

    abstract public void drawCurve(Pen pen, PointF [] points, int offset, int numberOfSegments);

    abstract public void drawCurve(Pen pen, Point2 [] points, int offset, int numberOfSegments, float tension);

    abstract public void drawCurve(Pen pen, PointF [] points, int offset, int numberOfSegments, float tension);

    /**
     * Ellipse bounds come as Rect, as RectangleF, or as int or float x, y, width and height.
     */
    abstract public void drawEllipse(Pen pen, Rect rect);

    abstract public void drawEllipse(Pen pen, RectangleF rect);

    abstract public void drawEllipse(Pen pen, int x, int y, int width, int height);

    abstract public void drawEllipse(Pen pen, float x, float y, float width, float height);

    /**
     * Line overloads take two points, or four coordinates as int or float.
     */
    abstract public void drawLine(Pen pen, PointF pt1, PointF pt2);

    abstract public void drawLine(Pen pen, Point2 pt1, Point2 pt2);

    abstract public void drawLine(Pen pen, int x1, int y1, int x2, int y2);

    abstract public void drawLine(Pen pen, float x1, float y1, float x2, float y2);

    /**
     * The pie overloads with explicit bounds sit here; the Rect and RectangleF forms are declared
     * further down next to drawPath.
     */
    abstract public void drawPie(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle);

    abstract public void drawPie(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle);

    /**
     * drawLines takes the connected points as one array.
     */
    abstract public void drawLines(Pen pen, PointF [] points);

    abstract public void drawLines(Pen pen, Point2 [] points);

    /**
     * GraphicsPath here is the drawing3 type, the same one that fillPath and setClip accept.
     */
    abstract public void drawPath(Pen pen, GraphicsPath path);



    abstract public void drawPie(Pen pen, Rect rect, float startAngle, float sweepAngle);

    abstract public void drawPie(Pen pen, RectangleF rect, float startAngle, float sweepAngle);



    /**
     * Polygon outlines take a point array only, unlike fillPolygon, which also has forms with an
     * int fillMode.
     */
    abstract public void drawPolygon(Pen pen, Point2 [] points);

    abstract public void drawPolygon(Pen pen, PointF [] points);

    /**
     * Rectangle outlines take a Rect, a RectangleF, or four int or float values; drawRectangles
     * takes an array of either rectangle type.
     */
    abstract public void drawRectangle(Pen pen, Rect rect);

    abstract public void drawRectangle(Pen pen, RectangleF rect);





    abstract public void drawRectangle(Pen pen, float x, float y, float width, float height);

    abstract public void drawRectangle(Pen pen, int x, int y, int width, int height);

    abstract public void drawRectangles(Pen pen, RectangleF [] rects);

    abstract public void drawRectangles(Pen pen, Rect [] rects);

    /**
     * Text is drawn with a BarcodeFont and a Brush2 at a layout rectangle, a point, or x and y,
     * each with and without a StringFormat.
     */
    abstract public void drawString(String s, BarcodeFont font, Brush2 brush, RectangleF layoutRectangle);

    abstract public void drawString(String s, BarcodeFont font, Brush2 brush, PointF point);

    abstract public void drawString(String s, BarcodeFont font, Brush2 brush, PointF point, StringFormat format);

    abstract public void drawString(String s, BarcodeFont font, Brush2 brush, RectangleF layoutRectangle, StringFormat format);

    abstract public void drawString(String s, BarcodeFont font, Brush2 brush, float x, float y);

    abstract public void drawString(String s, BarcodeFont font, Brush2 brush, float x, float y, StringFormat format);

    /**
     * endContainer takes the StateHolder type that the three beginContainer overloads return; the
     * dstrect/srcrect forms add an int unit code.
     */
    abstract public void endContainer(StateHolder gstate);

    abstract public StateHolder beginContainer();

    abstract public StateHolder beginContainer(Rect dstrect, Rect srcrect, int unit);

    abstract public StateHolder beginContainer(RectangleF dstrect, RectangleF srcrect, int unit);

    /**
     * save returns a GraphicsState, the type that restore accepts; this pair is separate from the
     * StateHolder containers above.
     */
    abstract public GraphicsState save();

    abstract public void restore(GraphicsState value);

    /**
     * Takes raw bytes; what a renderer does with them is up to the subclass.
     */
    abstract public void addMetafileComment(byte[] data);

    /**
     * excludeClip, together with the intersectClip, setClip, applyClipPath and clipToRegion
     * methods further down, forms the clip API; several of these take an extra int argument.
     */
    abstract public void excludeClip(Rect rect);

    abstract public void excludeClip(Region region);

    /**
     * Closed-curve fills take a Brush2 and points, optionally an int fillMode, and then optionally
     * a tension.
     */
    abstract public void fillClosedCurve(Brush2 brush, PointF [] points);

    abstract public void fillClosedCurve(Brush2 brush, Point2 [] points);

    abstract public void fillClosedCurve(Brush2 brush, PointF [] points, int fillMode);

    abstract public void fillClosedCurve(Brush2 brush, Point2 [] points, int fillMode);

    abstract public void fillClosedCurve(Brush2 brush, PointF [] points, int fillMode, float tension);

    abstract public void fillClosedCurve(Brush2 brush, Point2 [] points, int fillMode, float tension);

    /**
     * Ellipse fills mirror drawEllipse, with a Brush2 in place of the Pen.
     */
    abstract public void fillEllipse(Brush2 brush, Rect rect);

    abstract public void fillEllipse(Brush2 brush, RectangleF rect);

    abstract public void fillEllipse(Brush2 brush, float x, float y, float width, float height);

    abstract public void fillEllipse(Brush2 brush, int x, int y, int width, int height);

    abstract public void fillPath(Brush2 brush, GraphicsPath path);





    /**
     * Pie fills take a Rect with float angles, or explicit bounds in float or int; unlike drawPie
     * there is no RectangleF form.
     */
    abstract public void fillPie(Brush2 brush, Rect rect, float startAngle, float sweepAngle);

    abstract public void fillPie(Brush2 brush, float x, float y, float width, float height, float startAngle, float sweepAngle);

    abstract public void fillPie(Brush2 brush, int x, int y, int width, int height, int startAngle, int sweepAngle);

    /**
     * Polygon fills take PointF or Point2 arrays, with or without an int fillMode.
     */
    abstract public void fillPolygon(Brush2 brush, PointF [] points);

    abstract public void fillPolygon(Brush2 brush, Point2 [] points);

    abstract public void fillPolygon(Brush2 brush, Point2 [] points, int fillMode);

    abstract public void fillPolygon(Brush2 brush, PointF [] points, int fillMode);

    /**
     * Rectangle fills mirror drawRectangle and drawRectangles, with a Brush2 in place of the Pen.
     */
    abstract public void fillRectangle(Brush2 brush, RectangleF rect);

    abstract public void fillRectangle(Brush2 brush, Rect rect);

    abstract public void fillRectangle(Brush2 brush, int x, int y, int width, int height);

    abstract public void fillRectangle(Brush2 brush, float x, float y, float width, float height);

    abstract public void fillRectangles(Brush2 brush, Rect [] rects);

    abstract public void fillRectangles(Brush2 brush, RectangleF [] rects);
















    abstract public void fillRegion(Brush2 brush, Region region);



    /**
     * flush comes in a no-argument form and in a form taking an int code named compositingMode.
     */
    abstract public void flush();

    abstract public void flush(int compositingMode);

    abstract public Color2 getNearestColor(Color2 color);

    abstract public void intersectClip(Region value);

    abstract public void intersectClip(RectangleF rectangle);

    abstract public void intersectClip(Rect rect);

    /**
     * isVisible accepts points or rectangles, each in int or float form.
     */
    abstract public boolean isVisible(Point2 point);

    abstract public boolean isVisible(RectangleF rect);

    abstract public boolean isVisible(PointF point);

    abstract public boolean isVisible(Rect rect);

    abstract public boolean isVisible(float x, float y);

    abstract public boolean isVisible(int x, int y);

    abstract public boolean isVisible(float x, float y, float width, float height);

    abstract public boolean isVisible(int x, int y, int width, int height);

    /**
     * Returns one Region per measured range, as an array.
     */
    abstract public Region[] measureCharacterRanges(String s, BarcodeFont font, RectangleF layoutRect, StringFormat stringFormat);

    /**
     * measureString overloads vary the layout constraint: none, a SizeF area, an int width or a
     * PointF point, and some forms add a StringFormat.
     */
    abstract public SizeF measureString(String text, BarcodeFont font);

    abstract public SizeF measureString(String text, BarcodeFont font, SizeF layoutArea);

    abstract public SizeF measureString(String text, BarcodeFont font, int width);

    abstract public SizeF measureString(String text, BarcodeFont font, SizeF size, StringFormat stringFormat);
    abstract public SizeF measureString(String text, BarcodeFont font, int width, StringFormat stringFormat);

    abstract public SizeF measureString(String text, BarcodeFont font, PointF point, StringFormat stringFormat);

    /**
     * The two int arrays are passed by reference, so an implementation can write counts into them
     * for the caller to read afterwards.
     */
    abstract public SizeF measureString(String text, BarcodeFont font, SizeF size, StringFormat stringFormat, int[] codepointsFitted, int[] linesFilled);

    /**
     * These transform changes, some with an int order argument, act through the abstract API,
     * while getTransform2 and its siblings below go straight to the Graphics2D.
     */
    abstract public void multiplyTransform(Matrix matrix);

    abstract public void multiplyTransform(Matrix matrix, int order);

    abstract public void resetClip();

    abstract public void resetTransform();

    abstract public void rotateTransform(float angle, int order);

    abstract public void setPageScale(float pageScale);

    abstract public void scaleTransform(float x, float y);

    abstract public void scaleTransform(float x, float y, int order);

    abstract public void setClip(RectangleF rect);

    abstract public void setClip(Rect rect);

    abstract public void setClip(GraphicsPath path);

    abstract public void setClip(GraphicsPath path, int value);

    abstract public void setClip(Region clipSource);

    abstract public void setClip(GraphicsRenderer renderer);

    abstract public void applyClipPath(GraphicsRenderer renderer, int order);

    abstract public void setClip(Rect rect, int value);

    abstract public void setClip(RectangleF rect, int value);

    abstract public void clipToRegion(Region region, int value);

    /**
     * Takes int codes for the destination and source spaces; the point array is passed by
     * reference, so any change to its elements is visible to the caller.
     */
    abstract public void transformPoints(int destSpace, int srcSpace, PointF [] destPoints);

    abstract public void transformPoints(int destSpace, int srcSpace, Point2 [] destPoints);

    /**
     * Clip translation by int or float offsets.
     */
    abstract public void translateClip(int dx, int dy);

    abstract public void translateClip(float dx, float dy);

    abstract public void translateTransform(float dx, float dy);

    abstract public void translateTransform(float offsetX, float offsetY, int order);

    abstract public Region getClipRegion();


    /**
     * setTransform and getTransform are the abstract counterparts of setTransform2 and
     * getTransform2 below.
     */
    abstract public void setTransform(Matrix value);

    abstract public Matrix getTransform();

    /**
     * Most rendering settings are exchanged as plain int codes; the DPI values and page scale are
     * floats and the rendering origin is a Point2.
     */
    abstract public int getCompositingMode();

    abstract public void setCompositingMode(int value);

    abstract public int getCompositingQuality();

    /**
     * The DPI values have getters only, with no setters.
     */
    abstract public float getDpiX();

    abstract public float getDpiY();

    abstract public int getInterpolationMode();

    abstract public void setInterpolationMode(int value);

    abstract public boolean isClipEmpty();

    abstract public boolean isClipVisible();

    abstract public float getPageScale();

    abstract public int getPageUnit();

    abstract public void setPageUnit(int value);


    abstract public int getPixelOffsetMode();

    abstract public void setPixelOffsetMode(int value);

    abstract public Point2 getRenderingOrigin();

    abstract public void setRenderingOrigin(Point2 value);

    abstract public int getSmoothingMode();

    abstract public void setSmoothingMode(int value);


    abstract public int getTextContrast();

    abstract public void setTextContrast(int value);

    abstract public int getTextRenderingHint();

    abstract public void setTextRenderingHint(int value);

    abstract public void setCompositingQuality(int value);

    abstract public void rotateTransform(float value);

    /**
     * Both clip-bound getters return a RectangleF.
     */
    abstract public RectangleF getClipBounds();

    abstract public RectangleF getVisibleClipBounds();

    /**
     * enumerateMetafile overloads accept only a BarcodeImage and report to an ImagePredicate, the
     * nested type declared below. Destinations come as points, point arrays or rectangles,
     * optionally with a source rectangle and an int unit.
     */
    abstract public void enumerateMetafile(BarcodeImage image, PointF [] source, ImagePredicate abort);

    abstract public void enumerateMetafile(BarcodeImage image, Point2 [] destinationPoints, ImagePredicate abort);

    abstract public void enumerateMetafile(BarcodeImage image, Point2 source, ImagePredicate abort);

    abstract public void enumerateMetafile(BarcodeImage image, PointF source, ImagePredicate abort);

    abstract public void enumerateMetafile(BarcodeImage image, Rect destination, ImagePredicate abort);

    abstract public void enumerateMetafile(BarcodeImage image, RectangleF source, ImagePredicate abort);

    abstract public void enumerateMetafile(BarcodeImage image, Point2 destinationPoint, Rect sourceRect, int srcUnit, ImagePredicate abort);

    abstract public void enumerateMetafile(BarcodeImage image, PointF destinationPoint, RectangleF sourceRect, int srcUnit, ImagePredicate abort);

    abstract public void enumerateMetafile(BarcodeImage image, Point2 [] destinationPoints, Rect srcRect, int srcUnit, ImagePredicate imageCallback);

    abstract public void enumerateMetafile(BarcodeImage image, PointF [] destPoints, RectangleF srcRect, int srcUnit, ImagePredicate imageCallback);

    abstract public void enumerateMetafile(BarcodeImage image, Rect destRect, Rect srcRect, int srcUnit, ImagePredicate imageCallback);

    abstract public void enumerateMetafile(BarcodeImage image, RectangleF destRect, RectangleF srcRect, int srcUnit, ImagePredicate imageCallback);

    /**
     * Icons are drawn into a rectangle, at a point, or into a rectangle without stretching.
     */
    abstract public void drawIcon(Icon icon, Rect targetRect);

    abstract public void drawIcon(Icon icon, int x, int y);

    abstract public void drawIconUnstretched(Icon icon, Rect targetRect);

    /**
     * drawImage overloads build up in steps: a destination only, then a source rectangle with an
     * int unit, then ImageEffects, then a ClipPredicate callback, and finally callback data as an
     * int or a LongKey.
     */
    abstract public void drawImage(ImageBase image, Point2 point);

    abstract public void drawImage(ImageBase image, PointF point);

    abstract public void drawImage(ImageBase image, Point2 [] destinationPoints);

    abstract public void drawImage(ImageBase image, PointF [] destinationPoints);

    abstract public void drawImage(ImageBase image, Rect destination);

    abstract public void drawImage(ImageBase image, RectangleF destination);

    abstract public void drawImage(ImageBase image, int x, int y);

    abstract public void drawImage(ImageBase image, float x, float y);

    abstract public void drawImage(ImageBase image, Rect destRect, Rect srcRect, int srcUnit);

    abstract public void drawImage(ImageBase image, RectangleF destRect, RectangleF srcRect, int srcUnit);

    abstract public void drawImage(ImageBase image, Point2 [] destPoints, Rect srcRect, int srcUnit);

    abstract public void drawImage(ImageBase image, PointF [] destPoints, RectangleF srcRect, int srcUnit);

    abstract public void drawImage(ImageBase image, Point2 [] destPoints, Rect srcRect, int srcUnit, ImageEffects imageAttributes);

    abstract public void drawImage(ImageBase image, PointF [] destPoints, RectangleF srcRect, int srcUnit, ImageEffects imageAttributes);

    abstract public void drawImage(ImageBase image, int x, int y, int width, int height);

    abstract public void drawImage(ImageBase image, float x, float y, float width, float height);

    abstract public void drawImage(ImageBase image, int x, int y, Rect srcRect, int srcUnit);

    abstract public void drawImage(ImageBase image, float x, float y, RectangleF srcRect, int srcUnit);

    abstract public void drawImage(ImageBase image, Rect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit);

    abstract public void drawImage(ImageBase image, Rect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit);

    abstract public void drawImage(ImageBase image, Rect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit, ImageEffects imageAttributes);

    abstract public void drawImage(ImageBase image, Rect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit, ImageEffects imageAttributes);

    /**
     * The ClipPredicate here is the nested class below, whose test receives a LongKey.
     */
    abstract public void drawImage(ImageBase image, Point2 [] destPoints, Rect srcRect, int srcUnit, ImageEffects imageAttributes, ClipPredicate callback);

    abstract public void drawImage(ImageBase image, PointF [] destPoints, RectangleF srcRect, int srcUnit, ImageEffects imageAttr, ClipPredicate callback);

    abstract public void drawImage(ImageBase image, Point2 [] destPoints, Rect srcRect, int srcUnit, ImageEffects imageAttributes, ClipPredicate callback, int callbackData);

    abstract public void drawImage(ImageBase image, PointF [] destPoints, RectangleF srcRect, int srcUnit, ImageEffects imageAttributes, ClipPredicate callback, int callbackData);

    abstract public void drawImage(ImageBase image, Rect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit, ImageEffects imageAttributes, ClipPredicate callback);

    abstract public void drawImage(ImageBase image, Rect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit, ImageEffects imageAttributes, ClipPredicate callback);

    abstract public void drawImage(ImageBase image, Rect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit, ImageEffects imageAttributes, ClipPredicate callback, LongKey callbackData);

    abstract public void drawImage(ImageBase image, Rect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit, ImageEffects imageAttributes, ClipPredicate callback, LongKey callbackData);

    /**
     * Unscaled draws take a location, a rectangle, or int coordinates with an optional size;
     * drawImageUnscaledAndClipped takes a rectangle only.
     */
    abstract public void drawImageUnscaled(ImageBase image, Point2 location);

    abstract public void drawImageUnscaled(ImageBase image, Rect rect);

    abstract public void drawImageUnscaled(ImageBase image, int x, int y);

    abstract public void drawImageUnscaled(ImageBase image, int x, int y, int width, int height);

    abstract public void drawImageUnscaledAndClipped(ImageBase image, Rect rect);


    /**
     * Reads the Graphics2D's AffineTransform and wraps it in a Matrix with fromAffineTransform,
     * bypassing the abstract getTransform, so getGraphics2 must return a non-null object.
     */
    public com.aspose.nodejs.barcode.internal.drawing3.Matrix getTransform2() {
        return com.aspose.nodejs.barcode.internal.drawing3.Matrix.fromAffineTransform (getGraphics2().getTransform());
    };

    /**
     * Replaces the Graphics2D transform with the AffineTransform held by value; a null value fails
     * with NullPointerException when getTransform is called.
     */
    public void setTransform2(Matrix value){
        getGraphics2().setTransform(value.getTransform());
    };

    /**
     * Graphics2D.transform composes the given transform with the current one so that it is applied
     * to coordinates first, instead of replacing it as setTransform2 does.
     */
    public void transform2(AffineTransform affineTransform){
        getGraphics2().transform(affineTransform);
    };



    abstract public Shape getShape();

    /**
     * The Graphics2D returned here is the object that getTransform2, setTransform2, transform2 and
     * graphicsOf operate on.
     */
    abstract public Graphics2D getGraphics2();

    /**
     * Null-safe accessor: a null renderer yields null instead of an exception.
     */
    public static Graphics2D graphicsOf(GraphicsRenderer renderer)
    {
        if(renderer == null){
            return null;
        }
        return renderer.getGraphics2();
    }

    /**
     * Null maps to null, and any other Graphics2D is handed to ImageGraphics.fromGraphics.
     */
    public static GraphicsRenderer wrap(Graphics2D g)
    {
        if(g == null){
            return null;
        }
        return ImageGraphics.fromGraphics(g);
    }

    /**
     * Unlike wrap, this method has no null check, so null goes straight to
     * ImageGraphics.wrapGraphics.
     */
    public static GraphicsRenderer wrapLoose(Graphics2D g)
    {
        return ImageGraphics.wrapGraphics(g);
    }

    /**
     * Wraps a synchronous test in an asynchronous begin/end pair built on Tasks and on the
     * setResult/getResult methods the class has through AbstractType.
     */
    static public abstract class ClipPredicate extends AbstractType
    {
        /**
         * Runs inside the task that beginTest starts, and its return value becomes the result that
         * endTest reports.
         */
        public abstract boolean test(LongKey callbackData);

        public final AsyncHandle beginTest(final LongKey callbackData, ResultAction callback, Object o)
        {
            // The Task gets this predicate along with the caller's callback and state object; the
            // parameters are final because the anonymous class captures them.
            return Tasks.begin(new Task(this, callback, o) {
                @Override
                public void run()
                {
                    // The boolean is boxed and stored on the predicate itself, not on the handle,
                    // so endTest reads it back through getResult.
                    ClipPredicate.this.setResult(Boolean.valueOf(ClipPredicate.this.test(callbackData)));
                }
            });
        }

        public final boolean endTest(AsyncHandle r)
        {
            // The result is read only after Tasks.end has been called with the handle; the
            // unboxing cast throws NullPointerException if no result was stored.
            Tasks.end(this, r);
            return (Boolean) getResult();
        }

    }

    /**
     * Uses the same begin/end pattern as ClipPredicate, with a test that receives the metafile
     * image, an EmfRecord, the renderer and a DrawOperation.
     */
    static public abstract class ImagePredicate extends AbstractType
    {
        public abstract boolean test(BarcodeImage image, EmfRecord emf, GraphicsRenderer r, DrawOperation op);

        public final AsyncHandle beginTest(final BarcodeImage bi, final EmfRecord emf, final GraphicsRenderer renderer, final DrawOperation drawOperation, ResultAction callback, Object o)
        {
            return Tasks.begin(new Task(this, callback, o) {
                @Override
                public void run()
                {
                    // All four arguments are captured by the anonymous task and forwarded
                    // unchanged to test.
                    ImagePredicate.this.setResult(Boolean.valueOf(ImagePredicate.this.test(bi, emf, renderer, drawOperation)));
                }
            });
        }

        public final boolean endTest(AsyncHandle r)
        {
            // Mirrors ClipPredicate.endTest: Tasks.end first, then the unboxed stored result.
            Tasks.end(this, r);
            return (Boolean) getResult();
        }
    }

}
