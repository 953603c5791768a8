/*
 * Turns the drawing calls of a GraphicsRenderer into records appended to a BarcodeImage recorder,
 * so a drawing is captured as a record stream rather than painted. Public overloads normalize
 * their arguments, mostly by truncating floats to ints, and hand off to private write helpers.
 * Those helpers wrap each shape record in an object record followed by selectObject and
 * deleteObject calls, and filled shapes add colour and fill-mode records around the same pattern.
 * The depth counter shared by those two helpers must move in step, because every select and delete
 * record carries its value. Clipping is kept as a list of rectangles that is combined by mode and
 * rewritten as one region record on each change, and the transform field tracks the origin and
 * scale records so that getTransform and resetTransform can use it. Operations with no record form
 * throw NotSupportedException or NotImplementedException, or do nothing.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.bitmap2.TextRecord;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsState;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.StateHolder;
import com.aspose.nodejs.barcode.internal.drawing3.SymbolPaint;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exif.BarcodeImage;
import com.aspose.nodejs.barcode.internal.exif.ImageEffects;
import com.aspose.nodejs.barcode.internal.extended.StretchDibRecord;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.graphics2.FillSpec;
import com.aspose.nodejs.barcode.internal.graphics2.FontRecord;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.objects2.ClipRecord;
import com.aspose.nodejs.barcode.internal.objects2.ColorPaletteRecord;
import com.aspose.nodejs.barcode.internal.objects2.DataRecord;
import com.aspose.nodejs.barcode.internal.objects2.PenRecord;
import com.aspose.nodejs.barcode.internal.objects2.PathRecord;
import com.aspose.nodejs.barcode.internal.records4.BackgroundColorRecord;
import com.aspose.nodejs.barcode.internal.records4.PolyFillModeRecord;
import com.aspose.nodejs.barcode.internal.records4.FontStyleRecord;
import com.aspose.nodejs.barcode.internal.records4.OriginRecord;
import com.aspose.nodejs.barcode.internal.records4.OriginRecord;
import com.aspose.nodejs.barcode.internal.records4.PolyFillModeRecord;
import com.aspose.nodejs.barcode.internal.records4.RopRecord;
import com.aspose.nodejs.barcode.internal.records4.ScaleRecord;
import com.aspose.nodejs.barcode.internal.records4.TextColorRecord;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.metafile3.ArcRecord;
import com.aspose.nodejs.barcode.internal.metafile3.ChordRecord;
import com.aspose.nodejs.barcode.internal.objects2.DeleteObjectRecord;
import com.aspose.nodejs.barcode.internal.metafile3.EllipseRecord;
import com.aspose.nodejs.barcode.internal.metafile3.WindowOriginRecord;
import com.aspose.nodejs.barcode.internal.metafile3.PolygonRecord;
import com.aspose.nodejs.barcode.internal.metafile3.PolylineRecord;
import com.aspose.nodejs.barcode.internal.metafile3.RectangleRecord;
import com.aspose.nodejs.barcode.internal.metafile3.TextOutRecord;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * Keeps the clip list, transform, compositing mode, page unit and last fill colour in fields, so
 * that later calls and getters can use them alongside the records already written.
 */
class WmfGraphics  extends GraphicsRenderer
{
	/**
	 * Every record produced here is appended to this object in call order. Its width and height
	 * also define the initial clip and the clip that resetClip restores.
	 */
	private BarcodeImage recorder;
	/**
	 * Holds 0 or 1. setCompositingMode rejects any other value and writes a RopRecord on each
	 * call.
	 */
	private int compositingMode = 0;
	/**
	 * Mirrors the OriginRecord and ScaleRecord entries written by translateTransform,
	 * scaleTransform and resetTransform, so that getTransform can report what those records apply.
	 */
	private AffineTransform transform = new AffineTransform();
	/**
	 * This is the unit that drawImage converts source rectangles into. It starts at 2, and
	 * setPageUnit refuses 0.
	 */
	private int pageUnit = 2;
	/**
	 * The clip is held as a list of rectangles, and a point is visible when any one of them
	 * contains it. Every clip change writes the whole list as one RectangleRegion record.
	 */
	private ObjectList<Rect> clipRegions = new ObjectList<Rect>();
	/**
	 * Next object index handed out by selectObject. Each selectObject/deleteObject pair returns it to
	 * its earlier value.
	 */
	private int depth = 0;
	private BarcodeFont font;
	private Brush2 brush;
	private Pen canvas;
	/**
	 * Holds the fill colour last set by recordColor. resetColor returns it to white, and
	 * restoreColor writes a palette record of whatever it holds.
	 */
	private Color color = Color.WHITE;

	/**
	 * Starts with one clip rectangle covering the recorder's full width and height, so that
	 * isVisible and getClipBounds have something to work on before any clip is set.
	 */
	public WmfGraphics(BarcodeImage recorder)
	{
		this.recorder = recorder;
		clipRegions.add(new Rect(0, 0, recorder.getWidth2(), recorder.getHeight2()));
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void clear(Color2 color)
	{
		// Fills with a solid brush from (-1,-1), with a size one larger than the recorder in each
		// direction. For example, a 100x50 recorder gives Rectangle(-1,-1,101,51), which reaches
		// one unit past the left and top edges. Because the call goes through fillRectangle, it
		// writes the same palette, pen and select sequence as any filled rectangle.
		fillRectangle(new SolidBrush(color), -1, -1, recorder.getWidth2() + 1, recorder.getHeight2() + 1);
	}

	@Override
	public void drawArc(Pen pen, Rect rect, float startAngle, float sweepAngle)
	{
		drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	@Override
	public void drawArc(Pen pen, RectangleF rect, float startAngle, float sweepAngle)
	{
		drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	@Override
	public void drawArc(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle)
	{
		writeArc(new PenRecord(pen), x, y, width, height, startAngle, sweepAngle);
	}

	@Override
	public void drawArc(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
	{
		// All seven values are truncated toward zero, the angles included. A start angle of 45.9
		// therefore becomes 45 before arcEndpoints sees it.
		writeArc(new PenRecord(pen), (int) x, (int) y, (int) width, (int) height, (int) startAngle, (int) sweepAngle);
	}

	/**
	 * Bezier curves are not written as curves. They go into a GraphicsPath, which writePath
	 * flattens into a polyline of truncated points.
	 */
	@Override
	public void drawBezier(Pen pen, PointF p1, PointF p2, PointF p3, PointF p4)
	{
		GraphicsPath path = new GraphicsPath();
		path.addBezier(p1, p2, p3, p4);
		drawPath(pen, path);
	}

	@Override
	public void drawBezier(Pen pen, Point2 p1, Point2 p2, Point2 p3, Point2 p4)
	{
		GraphicsPath path = new GraphicsPath();
		path.addBezier(p1, p2, p3, p4);
		drawPath(pen, path);
	}

	@Override
	public void drawBezier(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
	{
		GraphicsPath path = new GraphicsPath();
		path.addBezier(x1, y1, x2, y2, x3, y3, x4, y4);
		drawPath(pen, path);
	}

	@Override
	public void drawBeziers(Pen pen, Point2[] points)
	{
		GraphicsPath path = new GraphicsPath();
		path.addBeziers(points);
		drawPath(pen, path);
	}

	@Override
	public void drawBeziers(Pen pen, PointF[] points)
	{
		GraphicsPath path = new GraphicsPath();
		path.addBeziers(points);
		drawPath(pen, path);
	}

	/**
	 * Defaults to tension 0.5 and fill mode 0, the same defaults that drawCurve and
	 * fillClosedCurve use.
	 */
	@Override
	public void drawClosedCurve(Pen pen, PointF[] points)
	{
		drawClosedCurve(pen, points, 0.5f, 0);
	}

	@Override
	public void drawClosedCurve(Pen pen, Point2[] points)
	{
		drawClosedCurve(pen, points, 0.5f, 0);
	}

	@Override
	public void drawClosedCurve(Pen pen, Point2[] points, float tension, int fillMode)
	{
		// The fill mode only reaches the path. drawPath then writes the flattened points with
		// closed set to false, which gives a PolylineRecord.
		GraphicsPath path = new GraphicsPath(fillMode);
		path.addClosedCurve(points, tension);
		drawPath(pen, path);
	}

	@Override
	public void drawClosedCurve(Pen pen, PointF[] points, float tension, int fillMode)
	{
		GraphicsPath path = new GraphicsPath(fillMode);
		path.addClosedCurve(points, tension);
		drawPath(pen, path);
	}

	@Override
	public void drawCurve(Pen pen, Point2[] points)
	{
		drawCurve(pen, points, 0.5f);
	}

	@Override
	public void drawCurve(Pen pen, PointF[] points)
	{
		drawCurve(pen, points, 0.5f);
	}

	@Override
	public void drawCurve(Pen pen, PointF[] points, float tension)
	{
		if (points == null)
		{
			throw new ArgumentNullException("Value 'points' cannot be null");
		}
		// Uses the whole array, from segment 0 to length-1, so 5 points give an end of 4. A null
		// array is rejected here, before points.length is read.
		drawCurve(pen, points, 0, (points.length - 1), tension);
	}

	@Override
	public void drawCurve(Pen pen, Point2[] points, float tension)
	{
		if (points == null)
		{
			throw new ArgumentNullException("Value 'points' cannot be null");
		}
		drawCurve(pen, points, 0, (points.length - 1), tension);
	}

	@Override
	public void drawCurve(Pen pen, PointF[] points, int start, int end)
	{
		drawCurve(pen, points, start, end, 0.5f);
	}

	@Override
	public void drawCurve(Pen pen, Point2[] points, int start, int end, float tension)
	{
		// Unlike the tension-only overloads, this overload does not check points for null before
		// building the path.
		GraphicsPath path = new GraphicsPath();
		path.addCurve(points, start, end, tension);
		drawPath(pen, path);
	}

	@Override
	public void drawCurve(Pen pen, PointF[] points, int start, int end, float tension)
	{
		GraphicsPath path = new GraphicsPath();
		path.addCurve(points, start, end, tension);
		drawPath(pen, path);
	}

	@Override
	public void drawEllipse(Pen pen, Rect rect)
	{
		drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawEllipse(Pen pen, RectangleF rect)
	{
		drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawEllipse(Pen pen, int x, int y, int width, int height)
	{
		writeEllipse(new PenRecord(pen), x, y, width, height);
	}

	@Override
	public void drawEllipse(Pen pen, float x, float y, float width, float height)
	{
		// Truncates each coordinate, so (1.9, 2.9, 10.5, 10.5) becomes an ellipse at (1,2) sized
		// 10x10.
		drawEllipse(pen, (int) x, (int) y, (int) width, (int) height);
	}

	@Override
	public void drawIcon(Icon icon, Rect rect)
	{
		if (icon == null)
		{
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImage(icon.getSource(), rect.copy());
	}

	@Override
	public void drawIcon(Icon icon, int x, int y)
	{
		if (icon == null)
		{
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		// Draws the icon's source image at its own width and height through drawImage(image, x,
		// y).
		drawImage(icon.getSource(), x, y);
	}

	@Override
	public void drawIconUnstretched(Icon icon, Rect rect)
	{
		if (icon == null)
		{
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImageUnscaled(icon.getSource(), rect.copy());
	}

	@Override
	public void drawImage(ImageBase image, Point2 point)
	{
		drawImage(image, point.getX(), point.getY());
	}

	@Override
	public void drawImage(ImageBase image, PointF point)
	{
		drawImage(image, point.getX(), point.getY());
	}

	/**
	 * Point-array destinations throw NotImplementedException. Only axis-aligned destination
	 * rectangles reach the StretchDibRecord path.
	 */
	@Override
	public void drawImage(ImageBase image, Point2[] points)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, PointF[] points)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, Rect rect)
	{
		drawImage(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawImage(ImageBase image, RectangleF rect)
	{
		drawImage(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawImage(ImageBase image, int x, int y)
	{
		// Uses the image's own width and height as the destination size, so the image is drawn
		// unstretched at (x, y).
		drawImage(image, x, y, image.getWidth2(), image.getHeight2());
	}

	@Override
	public void drawImage(ImageBase image, float x, float y)
	{
		drawImage(image, (int) x, (int) y);
	}

	@Override
	public void drawImage(ImageBase image, Rect dest, Rect src, int unit)
	{
		drawImage(image, RectangleF.fromRect(dest), RectangleF.fromRect(src), unit);
	}

	@Override
	public void drawImage(ImageBase image, RectangleF dest, RectangleF src, int unit)
	{
		// src is converted only when unit differs from the page unit. dest is never converted and
		// is taken as already being in page units.
		RectangleF scaled = src;

        if (unit != getPageUnit())
        {
            scaled = GraphicsHelper.convertRectangle(unit, getPageUnit(), src);
        }

		// Source values are rounded, while the destination below is truncated. For example, a
		// source x of 2.5 rounds to 3, but a dest x of 2.5 becomes 2.
		int srcX = Math.round(scaled.getX());
		int srcY = Math.round(scaled.getY());
		int srcWidth = Math.round(scaled.getWidth());
		int srcHeight = Math.round(scaled.getHeight());

        // Clamps the source to the image's right and bottom edges. For a 100-wide image, srcX 80
        // with srcWidth 40 keeps a srcWidth of 20. Only the far edges are clamped, so a negative
        // srcX or srcY passes through unchanged.
        if ((srcX + srcWidth) > image.getWidth2())
        {
            srcWidth = image.getWidth2() - srcX;
        }

        if ((srcY + srcHeight) > image.getHeight2())
        {
            srcHeight = image.getHeight2() - srcY;
        }

        // bitmap rows are stored bottom-up
        int flippedY = image.getHeight2() - (srcY + srcHeight);

        // For example, an image height of 100 with srcY 10 and srcHeight 30 gives a flippedY of
        // 60. The current frame is cast to BufferedImage, so a frame of any other Image type fails
        // here with ClassCastException.
        StretchDibRecord record = new StretchDibRecord(
            new BmpImage((BufferedImage) image.getCurrentFrame().getImage(), true, null),
            new Rectangle(srcX, flippedY, srcWidth, srcHeight),
            new Rectangle((int) dest.getX(), (int) dest.getY(), (int) dest.getWidth(), (int) dest.getHeight()));

        recorder.appendRecord(record);
	}

	@Override
	public void drawImage(ImageBase image, Point2[] points, Rect rect, int unit)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, PointF[] points, RectangleF rect, int unit)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, Point2[] points, Rect rect, int unit, ImageEffects options)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, PointF[] points, RectangleF rect, int unit, ImageEffects options)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, int x, int y, int width, int height)
	{
		// The source is the whole image in the page unit, so drawImage(dest, src, unit) skips the
		// unit conversion.
		drawImage(image, new Rect(x, y, width, height),
			new Rect(0, 0, image.getWidth2(), image.getHeight2()), getPageUnit());
	}

	@Override
	public void drawImage(ImageBase image, float x, float y, float width, float height)
	{
		drawImage(image, (int) x, (int) y, (int) width, (int) height);
	}

	@Override
	public void drawImage(ImageBase image, int x, int y, Rect rect, int unit)
	{
		drawImage(image, x, y, RectangleF.fromRect(rect), unit);
	}

	@Override
	public void drawImage(ImageBase image, float x, float y, RectangleF rect, int unit)
	{
		// Only the converted width and height are used, to size the destination at (x, y). The
		// source passed on is the original rect with its original unit, and the callee converts it
		// again. For example, if the conversion doubles sizes, a 10x10 rect yields a 20x20
		// destination.
		RectangleF converted = GraphicsHelper.convertRectangle(unit, pageUnit, rect);
		drawImage(image, new RectangleF(x, y, converted.getWidth(), converted.getHeight()), rect, unit);
	}

	@Override
	public void drawImage(ImageBase image, Rect dest, int srcX, int srcY, int srcWidth, int srcHeight, int unit)
	{
		// Widens the int source to float and goes through the RectangleF overload, so the rounding
		// and clamping happen there.
		drawImage(image, dest, (float) srcX, (float) srcY, (float) srcWidth, (float) srcHeight, unit);
	}

	@Override
	public void drawImage(ImageBase image, Rect dest, float srcX, float srcY, float srcWidth, float srcHeight, int unit)
	{
		drawImage(image, RectangleF.fromRect(dest), new RectangleF(srcX, srcY, srcWidth, srcHeight), unit);
	}

	/**
	 * The overloads taking ImageEffects, a ClipPredicate, flags or a LongKey are not implemented
	 * and throw.
	 */
	@Override
	public void drawImage(ImageBase image, Rect rect, int x, int y, int width, int height, int unit, ImageEffects options)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, Rect rect, float x, float y, float width, float height, int unit, ImageEffects options)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, Point2[] points, Rect rect, int unit, ImageEffects options, ClipPredicate clip)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, PointF[] points, RectangleF rect, int unit, ImageEffects options, ClipPredicate clip)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, Point2[] points, Rect rect, int unit, ImageEffects options, ClipPredicate clip, int flags)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, PointF[] points, RectangleF rect, int unit, ImageEffects options, ClipPredicate clip, int flags)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, Rect rect, int x, int y, int width, int height, int unit, ImageEffects options, ClipPredicate clip)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, Rect rect, float x, float y, float width, float height, int unit, ImageEffects options, ClipPredicate clip)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, Rect rect, int x, int y, int width, int height, int unit, ImageEffects options, ClipPredicate clip, LongKey key)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImage(ImageBase image, Rect rect, float x, float y, float width, float height, int unit, ImageEffects options, ClipPredicate clip, LongKey key)
	{
		throw new NotImplementedException();
	}

	@Override
	public void drawImageUnscaled(ImageBase image, Point2 point)
	{
		drawImageUnscaled(image, point.getX(), point.getY());
	}

	@Override
	public void drawImageUnscaled(ImageBase image, Rect rect)
	{
		drawImageUnscaled(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawImageUnscaled(ImageBase image, int x, int y)
	{
		// Uses the full image size as the destination, so nothing is stretched.
		drawImageUnscaled(image, x, y, image.getWidth2(), image.getHeight2());
	}

	@Override
	public void drawImageUnscaled(ImageBase image, int x, int y, int width, int height)
	{
		// Unlike drawImage, the source here is always the whole image and is neither clamped nor
		// flipped. Only the destination takes width and height, so a size that differs from the
		// image's stretches it.
		StretchDibRecord record = new StretchDibRecord(
			new BmpImage((BufferedImage) image.getCurrentFrame().getImage(), true, null),
			new Rectangle(0, 0, image.getWidth2(), image.getHeight2()),
			new Rectangle(x, y, width, height));

		recorder.appendRecord(record);
	}

	@Override
	public void drawImageUnscaledAndClipped(ImageBase image, Rect rect)
	{
		// The source starts at the image's top-left corner (0,0) and takes the rect's size,
		// clamped to the image. For example, a 200x50 rect over a 120x80 image gives a width of
		// 120 and a height of 50.
		int x = 0, y = 0, width = rect.getWidth(), height = rect.getHeight();

        if ((x + width) > image.getWidth2())
        {
            width = image.getWidth2() - x;
        }

        if ((y + height) > image.getHeight2())
        {
            height = image.getHeight2() - y;
        }

        // Uses the same bottom-up offset as drawImage, with y fixed at 0. In the 120x80 example
        // with a height of 50, top becomes 30.
        int top = (image.getHeight2() - (y + height));

		// The destination keeps the full rect size. When the width was clamped, the narrower
		// source is still stretched over the whole rect.
		StretchDibRecord record = new StretchDibRecord(
			new BmpImage((BufferedImage) image.getCurrentFrame().getImage(), true, null),
			new Rectangle(x, top, width, height),
			new Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));

        recorder.appendRecord(record);
	}

	@Override
	public void drawLine(Pen pen, PointF p1, PointF p2)
	{
		drawLine(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}

	@Override
	public void drawLine(Pen pen, Point2 p1, Point2 p2)
	{
		drawLine(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY());
	}

	@Override
	public void drawLine(Pen pen, int x1, int y1, int x2, int y2)
	{
		// Lines go through writePolyline, which needs at least two points, and the two endpoints
		// always meet that.
		Point[] points = {new Point(x1, y1), new Point(x2, y2)};
		writePolyline(new PenRecord(pen), points);
	}

	@Override
	public void drawLine(Pen pen, float x1, float y1, float x2, float y2)
	{
		drawLine(pen, (int) x1, (int) y1, (int) x2, (int) y2);
	}

	@Override
	public void drawLines(Pen pen, PointF[] points)
	{
		// Fewer than two points make writePolyline throw ArgumentException before any record is
		// written.
		writePolyline(new PenRecord(pen), toPoints(points));
	}

	@Override
	public void drawLines(Pen pen, Point2[] points)
	{
		writePolyline(new PenRecord(pen), toPoints(points));
	}

	@Override
	public void drawPath(Pen pen, GraphicsPath path)
	{
		// closed is false, so the flattened path is written as a PolylineRecord. fillPath passes
		// true and gets a PolygonRecord.
		writePath(new PenRecord(pen), path, false);
	}

	@Override
	public void drawPie(Pen pen, Rect rect, float startAngle, float sweepAngle)
	{
		drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	@Override
	public void drawPie(Pen pen, RectangleF rect, float startAngle, float sweepAngle)
	{
		drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	@Override
	public void drawPie(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
	{
		// writePie writes pies as a ChordRecord. The bounding box is truncated, but the endpoints
		// come from arcEndpoints working on the unrounded floats.
		writePie(new PenRecord(pen), x, y, width, height, startAngle, sweepAngle);
	}

	@Override
	public void drawPie(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle)
	{
		// Widens the ints to float so that int and float pies share writePie.
		drawPie(pen, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
	}

	@Override
	public void drawPolygon(Pen pen, Point2[] points)
	{
		// The points go straight into a PolygonRecord. The Point2 form converts each point with
		// Point2.toAwtPoint, and the PointF form truncates.
		writePolygon(new PenRecord(pen), toPoints(points));
	}

	@Override
	public void drawPolygon(Pen pen, PointF[] points)
	{
		writePolygon(new PenRecord(pen), toPoints(points));
	}

	@Override
	public void drawRectangle(Pen pen, RectangleF rect)
	{
		drawRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawRectangle(Pen pen, Rect rect)
	{
		drawRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void drawRectangle(Pen pen, float x, float y, float width, float height)
	{
		drawRectangle(pen, (int) x, (int) y, (int) width, (int) height);
	}

	@Override
	public void drawRectangle(Pen pen, int x, int y, int width, int height)
	{
		// A single rectangle becomes a one-element array, so that drawRectangle and drawRectangles
		// share writeRectangles and one pen select/delete pair.
		writeRectangles(new PenRecord(pen), new Rectangle[] {new Rectangle(x, y, width, height)});
	}

	@Override
	public void drawRectangles(Pen pen, RectangleF[] rects)
	{
		// All the rectangles are written under one pen selection, one RectangleRecord each.
		// toRectangles truncates the float coordinates.
		writeRectangles(new PenRecord(pen), toRectangles(rects));
	}

	@Override
	public void drawRectangles(Pen pen, Rect[] rects)
	{
		writeRectangles(new PenRecord(pen), toRectangles(rects));
	}

	@Override
	public void drawString(String text, BarcodeFont font, Brush2 brush, RectangleF rect)
	{
		// A null format means no FontStyleRecord is written.
		drawString(text, font, brush, rect, null);
	}

	@Override
	public void drawString(String text, BarcodeFont font, Brush2 brush, PointF point)
	{
		drawString(text, font, brush, point, null);
	}

	@Override
	public void drawString(String text, BarcodeFont font, Brush2 brush, PointF point, StringFormat format)
	{
		// The font data record is appended before selectObject, so the select record that
		// follows it is released by deleteObject at the end.
		FontRecord fontRecord = new FontRecord(font.getFont());
		DataRecord dataRecord = new DataRecord(fontRecord);
		recorder.appendRecord(dataRecord);

		selectObject();

		// The text colour comes from getTextColor. Brushes other than SolidBrush and SymbolPaint fall
		// back to the default colour.
		recorder.appendRecord(new TextColorRecord(Color2.toAwtColor(getTextColor(brush))));

		if (format != null)
		{
			recorder.appendRecord(new FontStyleRecord(format));
		}

		// The text is encoded as UTF-16LE and anchored at the point truncated to ints. The
		// rectangle overload writes a layout rectangle instead.
		recorder.appendRecord(new TextOutRecord(new TextRecord(text, Charset.forName("UTF-16LE"),
			new Point((int) point.getX(), (int) point.getY()))));

		deleteObject();
	}

	@Override
	public void drawString(String text, BarcodeFont font, Brush2 brush, RectangleF rect, StringFormat format)
	{
		// Writes the same record sequence as the point overload: font data, select, text colour,
		// optional style, text, then delete. Only the TextRecord differs, taking a truncated
		// rectangle.
		FontRecord fontRecord = new FontRecord(font.getFont());
		DataRecord dataRecord = new DataRecord(fontRecord);
		recorder.appendRecord(dataRecord);

		selectObject();

		recorder.appendRecord(new TextColorRecord(Color2.toAwtColor(getTextColor(brush))));

		if (format != null)
		{
			recorder.appendRecord(new FontStyleRecord(format));
		}

		recorder.appendRecord(new TextOutRecord(new TextRecord(text, Charset.forName("UTF-16LE"),
			new Rectangle((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight()))));

		deleteObject();
	}

	@Override
	public void drawString(String text, BarcodeFont font, Brush2 brush, float x, float y)
	{
		drawString(text, font, brush, x, y, null);
	}

	@Override
	public void drawString(String text, BarcodeFont font, Brush2 brush, float x, float y, StringFormat format)
	{
		// The float coordinates are wrapped in a PointF and written by the point overload.
		drawString(text, font, brush, new PointF(x, y), format);
	}

	/**
	 * Containers are not recorded. endContainer ignores its argument and the beginContainer
	 * overloads return null, so transform and clip changes made inside a container stay in effect.
	 */
	@Override
	public void endContainer(StateHolder state)
	{

	}

	@Override
	public StateHolder beginContainer()
	{
		return null;
	}

	@Override
	public StateHolder beginContainer(Rect rect1, Rect rect2, int mode)
	{
		return null;
	}

	@Override
	public StateHolder beginContainer(RectangleF rect1, RectangleF rect2, int mode)
	{
		return null;
	}

	/**
	 * save returns null and restore ignores its argument. Neither the tracked transform nor
	 * clipRegions is rolled back.
	 */
	@Override
	public GraphicsState save()
	{
		return null;
	}

	@Override
	public void restore(GraphicsState state)
	{

	}

	/**
	 * The comment bytes are discarded, and no record is appended.
	 */
	@Override
	public void addMetafileComment(byte[] bytes)
	{

	}

	@Override
	public void excludeClip(Rect rect)
	{
		// Mode 4 removes rect from every clip rectangle through subtractRegion.
		setClip(rect, 4);
	}

	@Override
	public void excludeClip(Region region)
	{
		// Region-based clip operations throw, because the clip is kept only as rectangles.
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public void fillClosedCurve(Brush2 brush, PointF[] points)
	{
		// The fill overloads default to fill mode 0 and tension 0.5 before building the path.
		fillClosedCurve(brush, points, 0);
	}

	@Override
	public void fillClosedCurve(Brush2 brush, Point2[] points)
	{
		fillClosedCurve(brush, points, 0);
	}

	@Override
	public void fillClosedCurve(Brush2 brush, PointF[] points, int fillMode)
	{
		fillClosedCurve(brush, points, fillMode, 0.5f);
	}

	@Override
	public void fillClosedCurve(Brush2 brush, Point2[] points, int fillMode)
	{
		fillClosedCurve(brush, points, fillMode, 0.5f);
	}

	@Override
	public void fillClosedCurve(Brush2 brush, PointF[] points, int fillMode, float tension)
	{
		// The closed curve is flattened and written as a PolygonRecord by fillPath.
		GraphicsPath path = new GraphicsPath(fillMode);
		path.addClosedCurve(points, tension);
		fillPath(brush, path);
	}

	@Override
	public void fillClosedCurve(Brush2 brush, Point2[] points, int fillMode, float tension)
	{
		GraphicsPath path = new GraphicsPath(fillMode);
		path.addClosedCurve(points, tension);
		fillPath(brush, path);
	}

	@Override
	public void fillEllipse(Brush2 brush, Rect rect)
	{
		fillEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void fillEllipse(Brush2 brush, RectangleF rect)
	{
		fillEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void fillEllipse(Brush2 brush, float x, float y, float width, float height)
	{
		fillEllipse(brush, (int) x, (int) y, (int) width, (int) height);
	}

	@Override
	public void fillEllipse(Brush2 brush, int x, int y, int width, int height)
	{
		// Filled shapes use the palette record built from the brush in two ways: as the selected
		// object, and through toPen as the outline pen.
		writeEllipseInObject(ColorPaletteRecord.fromStyle(brush), x, y, width, height);
	}

	@Override
	public void fillPath(Brush2 brush, GraphicsPath path)
	{
		// Path fills use writePathInObject, which writes the flattened points as a PolygonRecord.
		writePathInObject(ColorPaletteRecord.fromStyle(brush), path);
	}

	@Override
	public void fillPie(Brush2 brush, Rect rect, float startAngle, float sweepAngle)
	{
		fillPie(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	@Override
	public void fillPie(Brush2 brush, int x, int y, int width, int height, int startAngle, int sweepAngle)
	{
		fillPie(brush, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
	}

	@Override
	public void fillPie(Brush2 brush, float x, float y, float width, float height, float startAngle, float sweepAngle)
	{
		writePieInObject(ColorPaletteRecord.fromStyle(brush), x, y, width, height, startAngle, sweepAngle);
	}

	@Override
	public void fillPolygon(Brush2 brush, PointF[] points)
	{
		writePolygonInObject(ColorPaletteRecord.fromStyle(brush), toPoints(points));
	}

	@Override
	public void fillPolygon(Brush2 brush, Point2[] points)
	{
		writePolygonInObject(ColorPaletteRecord.fromStyle(brush), toPoints(points));
	}

	@Override
	public void fillPolygon(Brush2 brush, Point2[] points, int fillMode)
	{
		// With a fill mode, a PolyFillModeRecord is written first. Fill modes 0 and 1 map to the
		// values commented in writePolygonWithFillMode, and any other mode writes no fill-mode
		// record.
		writePolygonWithFillMode(ColorPaletteRecord.fromStyle(brush), toPoints(points), fillMode);
	}

	@Override
	public void fillPolygon(Brush2 brush, PointF[] points, int fillMode)
	{
		writePolygonWithFillMode(ColorPaletteRecord.fromStyle(brush), toPoints(points), fillMode);
	}

	@Override
	public void fillRectangle(Brush2 brush, RectangleF rect)
	{
		fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void fillRectangle(Brush2 brush, Rect rect)
	{
		fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public void fillRectangle(Brush2 brush, int x, int y, int width, int height)
	{
		// A single rectangle is wrapped in an array so that it shares writeRectanglesInObject with
		// fillRectangles.
		writeRectanglesInObject(ColorPaletteRecord.fromStyle(brush), new Rectangle[] {new Rectangle(x, y, width, height)});
	}

	@Override
	public void fillRectangle(Brush2 brush, float x, float y, float width, float height)
	{
		fillRectangle(brush, (int) x, (int) y, (int) width, (int) height);
	}

	@Override
	public void fillRectangles(Brush2 brush, Rect[] rects)
	{
		writeRectanglesInObject(ColorPaletteRecord.fromStyle(brush), toRectangles(rects));
	}

	@Override
	public void fillRectangles(Brush2 brush, RectangleF[] rects)
	{
		writeRectanglesInObject(ColorPaletteRecord.fromStyle(brush), toRectangles(rects));
	}

	/**
	 * fillRegion appends no records.
	 */
	@Override
	public void fillRegion(Brush2 brush, Region region)
	{
	}

	/**
	 * flush has nothing to do, because each call appends its records immediately.
	 */
	@Override
	public void flush()
	{
	}

	@Override
	public void flush(int hint)
	{
	}

	@Override
	public Color2 getNearestColor(Color2 color)
	{
		throw new NotImplementedException();

	}

	@Override
	public void intersectClip(Region region)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public void intersectClip(RectangleF rect)
	{
		// Mode 1 narrows each clip rectangle to its overlap with rect.
		setClip(rect, 1);
	}

	@Override
	public void intersectClip(Rect rect)
	{
		setClip(rect, 1);
	}

	@Override
	public boolean isVisible(Point2 point)
	{
		return isVisible(point.getX(), point.getY());
	}

	@Override
	public boolean isVisible(RectangleF rect)
	{
		return isVisible(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	@Override
	public boolean isVisible(PointF point)
	{
		return isVisible(point.getX(), point.getY());
	}

	@Override
	public boolean isVisible(Rect rect)
	{
		return isVisible(RectangleF.fromRect(rect));
	}

	@Override
	public boolean isVisible(float x, float y)
	{
		// Truncates toward zero, so (9.9, 9.9) tests the point (9, 9).
		return isVisible((int) x, (int) y);
	}

	@Override
	public boolean isVisible(int x, int y)
	{
		// A point is visible if any clip rectangle contains it. With the initial clip of a 100x50
		// recorder, (10,10) is inside the single rectangle and (150,10) is not.
		Iterator iterator = clipRegions.getIterator();
		while (iterator.hasNext())
		{
			Rect rect = (Rect) iterator.next();
			if (rect.containsPoint(x, y))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isVisible(float x, float y, float width, float height)
	{
		throw new NotImplementedException();
	}

	@Override
	public boolean isVisible(int x, int y, int width, int height)
	{
		// Widens the ints and delegates to the float overload.
		return isVisible((float) x, (float) y, (float) width, (float) height);
	}

	/**
	 * Text measurement throws NotSupportedException in this method and in every measureString
	 * overload.
	 */
	@Override
	public Region[] measureCharacterRanges(String text, BarcodeFont font, RectangleF rect, StringFormat format)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public SizeF measureString(String text, BarcodeFont font)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public SizeF measureString(String text, BarcodeFont font, SizeF size)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public SizeF measureString(String text, BarcodeFont font, int width)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public SizeF measureString(String text, BarcodeFont font, SizeF size, StringFormat format)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public SizeF measureString(String text, BarcodeFont font, int width, StringFormat format)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public SizeF measureString(String text, BarcodeFont font, PointF point, StringFormat format)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public SizeF measureString(String text, BarcodeFont font, SizeF size, StringFormat format, int[] ints, int[] ints1)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	/**
	 * Only translation and scaling are recorded. The multiply and rotate operations throw.
	 */
	@Override
	public void multiplyTransform(Matrix matrix)
	{

		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public void multiplyTransform(Matrix matrix, int order)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public void resetClip()
	{
		// A new list is built rather than the old one being cleared, so any earlier reference to
		// the old list is left as it was.
		clipRegions = new ObjectList<Rect>();
        // Resets to the recorder's full area, the same rectangle the constructor uses.
        clipRegions.add(new Rect(0, 0, recorder.getWidth2(), recorder.getHeight2()));

        Rectangle[] rectangles = toRectangles(clipRegions.toArray(new Rect[0]));

        // The region record is appended before the select/delete pair below.
        recorder.appendRecord(new PathRecord(new RectangleRegion(rectangles)));
        // If depth is 3, this selects object 3, deletes object 3, and leaves depth at 3 again,
        // the slot that the deleted region frees.
        selectObject();
        deleteObject();
	}

	@Override
	public void resetTransform()
	{
		//reset translation
        recorder.appendRecord(new OriginRecord((int)(-transform.getTranslateX()), (int)(-transform.getTranslateY())));
        // The record and the in-memory transform use the same truncated, negated translation, so
        // fractional offsets are not undone. Translation is reset before scaling, outside the
        // current scale, so that scale does not multiply it.
        transform.preConcatenate(AffineTransform.getTranslateInstance((int)(-transform.getTranslateX()), (int)(-transform.getTranslateY())));
        //reset scaling
        recorder.appendRecord(new ScaleRecord(1 / (float)transform.getScaleX(), 1 / (float)transform.getScaleY()));
        // For example, a tracked scale of 4 writes a ScaleRecord of 0.25 and leaves the tracked
        // scale at 1. A tracked scale of 0 gives an infinite factor.
        transform.scale(1 / (float)transform.getScaleX(), 1 / (float)transform.getScaleY());
	}

	@Override
	public void rotateTransform(float angle)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public void rotateTransform(float angle, int order)
	{
		throw new NotSupportedException("Operation is not supported by WMF");
	}

	@Override
	public void scaleTransform(float x, float y)
	{
		scaleTransform(x, y, 0);
	}

	@Override
	public void scaleTransform(float x, float y, int order)
	{
		// Order 1 throws. Any other value, including 0, applies AffineTransform.scale to the
		// tracked transform. The record and the transform get the same factors, so scaling by
		// (2,3) twice leaves a tracked scale of (4,9).
		if (order == 1)
		{
			throw new NotImplementedException();
		}

		recorder.appendRecord(new ScaleRecord(x, y));
        transform.scale(x, y);
	}

	@Override
	public void setClip(RectangleF rect)
	{
		// Truncates to ints and replaces the clip, as setClip(Rect) does.
		setClip(new Rect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight()));
	}

	@Override
	public void setClip(GraphicsPath path)
	{
		// Path, renderer and region clips throw, pointing callers to the rectangle overloads.
		throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
	}

	@Override
	public void setClip(Rect rect)
	{
		// Replaces the clip with rect alone, like mode 0 of setClip(Rect, int), then writes it.
		clipRegions = new ObjectList<Rect>();
        clipRegions.add(rect);

        Rectangle[] rectangles = toRectangles(clipRegions.toArray(new Rect[0]));

        recorder.appendRecord(new PathRecord(new RectangleRegion(rectangles)));
        selectObject();
        deleteObject();
	}

	@Override
	public void setClip(GraphicsRenderer renderer)
	{
		throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
	}

	@Override
	public void setClip(Region region)
	{
		throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
	}

	@Override
	public void applyClipPath(GraphicsRenderer renderer, int mode)
	{
		throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
	}

	@Override
	public void setClip(Rect rect, int mode)
	{
		ObjectList<Rect> regions;
        // In every mode, the resulting rectangle list is written below as one PathRecord, followed
        // by the select/delete pair that leaves depth unchanged.
        switch (mode)
        {
            // Replace keeps the same list object and leaves only rect in it.
            case 0: // replace
                clipRegions.clear();
                clipRegions.addItem(rect);
                break;
            // Intersect adds one entry for each old clip rectangle, whatever its overlap with
            // rect, so the number of entries stays the same.
            case 1: // intersect
                regions = new ObjectList<Rect>();

				Iterator iterator = clipRegions.getIterator();
		        while (iterator.hasNext())
				{
					Rect current = (Rect) iterator.next();
					current.intersect(rect);
					regions.addItem(current);
				}

				clipRegions = regions;
                break;
            case 2: // union
                // Union appends rect without merging, so overlapping rectangles can sit side by
                // side in the list. isVisible still works, because it needs only one containing
                // rectangle.
                clipRegions.addItem(rect);
                break;
            case 3: // xor
                // Xor builds two parts: regions is the old clip minus rect, and rectangle ends as
                // rect minus every old clip rectangle. For example, a clip of (0,0,10,10) with a
                // rect of (5,0,10,10) gives (0,0,5,10) plus (10,0,5,10).
                regions = subtractRegion(rect, clipRegions);

				ObjectList<Rect> rectangle = new ObjectList<Rect>();
                rectangle.addItem(rect);

				iterator = clipRegions.getIterator();
				while (iterator.hasNext())
				{
					rectangle = subtractRegion((Rect)iterator.next(), rectangle);
				}

				clipRegions = regions;
                // addRange joins the two parts without addRegionUnique, so no containment check is
                // made between them.
                clipRegions.addRange((Iterable) rectangle);
                break;
            case 4: // exclude
                // Exclude removes each clip rectangle's overlap with rect, splitting the rest into
                // up to eight pieces through subtractRegion.
                clipRegions = subtractRegion(rect, clipRegions);
                break;
            case 5: // complement
                // Complement keeps what rect covers minus every old clip rectangle. An old clip
                // that covers rect entirely leaves an empty list.
                regions = new ObjectList<Rect>();
                regions.addItem(rect);

				iterator = clipRegions.getIterator();
				while (iterator.hasNext())
				{
					regions = subtractRegion((Rect)iterator.next(), regions);
				}

				clipRegions = regions;
                break;
            default:
                // An unknown mode throws before any record is written, so the clip list and depth
                // stay unchanged.
                throw new ArgumentOutOfRangeException("combineMode");
        }

        // All the rectangles go into one RectangleRegion record. For example, three pieces from an
        // exclude become one record listing three rectangles.
        Rectangle[] rectangles = toRectangles(clipRegions.toArray(new Rect[0]));

        recorder.appendRecord(new PathRecord(new RectangleRegion(rectangles)));
        selectObject();
        deleteObject();
	}

	@Override
	public void setClip(RectangleF rect, int mode)
	{
		setClip(new Rect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight()), mode);
	}

	@Override
	public void clipToRegion(Region region, int mode)
	{
		throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
	}

	@Override
	public void setClip(GraphicsPath path, int mode)
	{
		throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
	}

	/**
	 * Both transformPoints overloads throw.
	 */
	@Override
	public void transformPoints(int destSpace, int srcSpace, PointF[] points)
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public void transformPoints(int destSpace, int srcSpace, Point2[] points)
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	/**
	 * Both translateClip overloads throw NotImplementedException.
	 */
	@Override
	public void translateClip(int x, int y)
	{
		throw new NotImplementedException();
	}

	@Override
	public void translateClip(float x, float y)
	{
		throw new NotImplementedException();
	}

	@Override
	public void translateTransform(float x, float y)
	{
		translateTransform(x, y, 0);
	}

	@Override
	public void translateTransform(float x, float y, int order)
	{
		// Order 1 throws, and any other value translates the tracked transform.
		if (order == 1)
		{
			throw new NotImplementedException();
		}

		// The OriginRecord and the tracked transform both get the truncated offsets, so (3.7,
		// -2.2) becomes (3, -2).
		recorder.appendRecord(new OriginRecord((int) x, (int) y));
        transform.translate((int) x, (int) y);
	}

	@Override
	public Region getClipRegion()
	{
		// Builds a new Region with one addRect call per clip rectangle, in list order.
		Region region = new Region();

		Iterator iterator = clipRegions.getIterator();
		while (iterator.hasNext())
		{
			Rect rect = (Rect)iterator.next();
			region.addRect(rect);
		}

		return region;
	}

	@Override
	public RectangleF getClipBounds()
	{
		// Unions the clip rectangles into one bounding box. For example, (0,0,10,10) and
		// (20,5,10,10) give (0,0,30,15).
		RectangleF bounds = RectangleF.fromRect(clipRegions.get(0));
		for (int i = 1; i < clipRegions.size(); i++)
		{
			bounds = RectangleF.union(bounds, RectangleF.fromRect(clipRegions.get(i)));
		}
		return bounds;
	}

	@Override
	public int getCompositingMode()
	{
		return compositingMode;
	}

	@Override
	public void setCompositingMode(int mode)
	{
		// Only 0 and 1 pass. Anything else throws before the field changes or a record is written.
		if (mode < 0 || mode > 1)
		{
			throw new ArgumentException("invalid compositing mode");
		}

		this.compositingMode = mode;

        int rop;

        // Mode 1 writes raster operation 0x000D and mode 0 writes 0x000F. A RopRecord is written
        // on every call, even when the mode is unchanged.
        if (compositingMode == 1)
        {
            rop = 0x000D;
        }
        else
        {
            rop = 0x000F;
        }
        recorder.appendRecord(new RopRecord((short) rop));
	}

	/**
	 * Compositing quality is not tracked: the getter reports 0 and the setter discards its
	 * argument.
	 */
	@Override
	public int getCompositingQuality()
	{
		return 0;
	}

	@Override
	public void setCompositingQuality(int mode)
	{
	}

	@Override
	public float getDpiX()
	{
		// The DPI comes from the recorder.
		return recorder.getDpiX();
	}

	@Override
	public float getDpiY()
	{
		return recorder.getDpiY();
	}

	/**
	 * Interpolation mode, pixel offset mode, rendering origin, smoothing mode and text contrast
	 * all throw, for both getting and setting.
	 */
	@Override
	public int getInterpolationMode()
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public void setInterpolationMode(int interpolationMode)
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public boolean isClipEmpty()
	{
		return false;
	}

	@Override
	public boolean isClipVisible()
	{
		return false;
	}

	/**
	 * Page scale is not tracked: getPageScale returns 0 and setPageScale discards its value.
	 */
	@Override
	public float getPageScale()
	{
		return 0f;
	}

	@Override
	public void setPageScale(float pageScale)
	{
	}

	@Override
	public int getPageUnit()
	{
		return pageUnit;
	}

	@Override
	public void setPageUnit(int pageUnit)
	{
		// Only 0 is refused. Any other int is stored as the unit that drawImage converts source
		// rectangles into.
		if (pageUnit == 0)
		{
			throw new ArgumentException("Bad argument", "value");
		}
		this.pageUnit = pageUnit;
	}

	@Override
	public int getPixelOffsetMode()
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public void setPixelOffsetMode(int pixelOffsetMode)
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public Point2 getRenderingOrigin()
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public void setRenderingOrigin(Point2 point)
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public int getSmoothingMode()
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public void setSmoothingMode(int smoothingMode)
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public int getTextContrast()
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public void setTextContrast(int textContrast)
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	/**
	 * The text rendering hint is not tracked: the getter returns 0 and the setter discards its
	 * argument.
	 */
	@Override
	public int getTextRenderingHint()
	{
		return 0;
	}

	@Override
	public void setTextRenderingHint(int textRenderingHint)
	{
	}

	@Override
	public Matrix getTransform()
	{
		// The matrix reflects only the translations and scales recorded by this class.
		// setTransform throws, so a matrix cannot be written back.
		return Matrix.fromAffineTransform(transform);
	}

	@Override
	public void setTransform(Matrix matrix)
	{
		throw new NotSupportedException("Operation is not supported by WMF.");
	}

	@Override
	public RectangleF getVisibleClipBounds()
	{
		// Computes the same bounding union as getClipBounds, with no page or transform adjustment.
		RectangleF bounds = RectangleF.fromRect(clipRegions.get(0));
		for (int i = 1; i < clipRegions.size(); i++)
		{
			bounds = RectangleF.union(bounds, RectangleF.fromRect(clipRegions.get(i)));
		}
		return bounds;
	}

	/**
	 * The enumerateMetafile overloads do nothing and append no records.
	 */
	@Override
	public void enumerateMetafile(BarcodeImage target, PointF[] points, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, Point2[] points, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, Point2 point, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, PointF point, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, Rect rect, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, RectangleF rect, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, Point2 point, Rect rect, int i, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, PointF point, RectangleF rect, int i, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, Point2[] points, Rect rect, int i, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, PointF[] points, RectangleF rect, int i, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, Rect rect1, Rect rect2, int i, ImagePredicate predicate)
	{
	}

	@Override
	public void enumerateMetafile(BarcodeImage target, RectangleF rect1, RectangleF rect2, int i, ImagePredicate predicate)
	{
	}

	/**
	 * No Graphics2D backs this renderer, so null is returned.
	 */
	@Override
	public Graphics2D getGraphics2()
	{
		return null;
	}

	public void drawUnsupported(ImageBase image, Matrix matrix)
	{
		throw new NotSupportedException();
	}

	@Override
	public Shape getShape()
	{
		throw new NotImplementedException();
	}

	/**
	 * Returns null rather than a size, so callers must check the result before using it.
	 */
	public SizeF measureStringLayout(String text, BarcodeFont font, int width, StringFormat format)
	{
		return null;
	}

	public void drawPathTo(Pen pen, GraphicsPath path)
	{
	}

	private void writeArc(PenRecord pen, int x, int y,
	int width, int height,
	int startAngle, int sweepAngle)
	{
		// The pen is appended first and the select record follows it, the same order drawString
		// uses for its font data. deleteObject at the end returns depth to its starting value.
		recorder.appendRecord(pen);
		selectObject();

		Rectangle bounds = new Rectangle(x, y, width, height);

        // arcEndpoints puts the point at the larger angle first. For a positive sweep, points[0]
        // is at start plus sweep and points[1] is at start.
        Point[] points = arcEndpoints(x, y, width, height, startAngle, sweepAngle);
		recorder.appendRecord(new ArcRecord(bounds, points[0], points[1]));

		deleteObject();
	}

	private void writeEllipse(PenRecord pen, int x, int y, int width, int height)
	{
		recorder.appendRecord(pen);
		selectObject();
		recorder.appendRecord(new EllipseRecord(new Rectangle(x, y, width, height)));
		deleteObject();
	}

	private void writeEllipseInObject(ColorPaletteRecord palette, int x, int y, int width, int height)
	{
		// Starting from depth 0, the sequence is: palette, select 0, colour records, pen, select
		// 1, ellipse, delete 1, fill-mode reset, delete 0, then restoreColor's white palette and
		// select 0. This leaves depth at 1. Every InObject helper follows this pattern.
		recorder.appendRecord(palette);
        selectObject();
		// A null palette colour skips the fill records, but resetColor still runs below and writes
		// its fill-mode record.
		recordColor(palette.getColor());
		writeEllipse(palette.toPen(), x, y, width, height);
		resetColor();
        deleteObject();
        restoreColor();
	}

	private void writePath(PenRecord pen, GraphicsPath path, boolean closed)
	{
		// Works on a deep clone, so that flattening leaves the caller's path as it was.
		GraphicsPath copy = (GraphicsPath) path.deepClone();

		// The clone is flattened with flatness 25; nothing at all is written, not even the pen,
		// when it then has no points.
		copy.flatten(null, 25f);
		if (copy.getInternalPath().hasPoints())
		{
			recorder.appendRecord(pen);
            selectObject();
			PointF[] pathPoints = copy.getPoints();
			Point[] points = new Point[pathPoints.length];
			for (int i = 0; i < pathPoints.length; i++)
			{
				// Every path point becomes a vertex, truncated toward zero.
				points[i] = new Point((int) pathPoints[i].getX(), (int) pathPoints[i].getY());
			}
			// closed picks the record type: fills pass true and get a PolygonRecord, while draws
			// pass false and get a PolylineRecord.
			recorder.appendRecord(closed ? new PolygonRecord(points) : new PolylineRecord(points));
			deleteObject();
		}
	}

	private void writePathInObject(ColorPaletteRecord palette, GraphicsPath path)
	{
		((GraphicsPath) path.deepClone()).dispose();
		recorder.appendRecord(palette);
		selectObject();
		recordColor(palette.getColor());
		// Passes the original path, because writePath makes its own clone to flatten.
		writePath(palette.toPen(), path, true);
		resetColor();
		deleteObject();
		restoreColor();
	}

	private void writePie(PenRecord pen, float x, float y,
	float width, float height,
	float startAngle, float sweepAngle)
	{
		recorder.appendRecord(pen);
		selectObject();

		// The bounding box is truncated, but the endpoints are computed from the float values. For
		// x 0.6 and width 10.8, the box starts at 0 with width 10, while the centre used is 6.0.
		Rectangle bounds = new Rectangle((int) x, (int) y, (int) width, (int) height);

        Point[] points = arcEndpoints(x, y, width, height, startAngle, sweepAngle);
		recorder.appendRecord(new ChordRecord(bounds, points[0], points[1]));

		deleteObject();
	}

	private void writePieInObject(ColorPaletteRecord palette, float x, float y,
	float width, float height,
	float startAngle, float sweepAngle)
	{
		recorder.appendRecord(palette);
        selectObject();

		recordColor(palette.getColor());
		writePie(palette.toPen(), x, y, width, height, startAngle, sweepAngle);
		resetColor();

        deleteObject();
        restoreColor();
	}

	private void writePolygon(PenRecord pen, Point[] points)
	{
		recorder.appendRecord(pen);
		selectObject();
		recorder.appendRecord(new PolygonRecord(points));
		deleteObject();
	}

	private void writePolygonInObject(ColorPaletteRecord palette, Point[] points)
	{
		recorder.appendRecord(palette);
        selectObject();

		recordColor(palette.getColor());
		writePolygon(palette.toPen(), points);
		resetColor();

        deleteObject();
        restoreColor();
	}

	private void writePolygonWithFillMode(ColorPaletteRecord palette, Point[] points, int fillMode)
	{
		//set fill mode
        if (fillMode == 0)
        {
            recorder.appendRecord(new PolyFillModeRecord((short)0x0001)); //set ALTERNATE fill mode
        }
        else if (fillMode == 1)
        {
            recorder.appendRecord(new PolyFillModeRecord((short)0x0002)); //set WINDING fill mode
        }

		// Depth rises by two across this method: once from the restoreColor inside
		// writePolygonInObject and once from the call below.
		writePolygonInObject(palette, points);
		//reset to previous color
        restoreColor();
	}

	private void writePolyline(PenRecord pen, Point[] points)
	{
		// The check runs before anything is appended, so a short array leaves both the record
		// stream and depth unchanged.
		if (points.length < 2)
		{
			throw new ArgumentException("Need more points");
		}

		recorder.appendRecord(pen);
		selectObject();
		// The first point goes into an OriginRecord and each later point into its own
		// WindowOriginRecord, in order, all inside one select/delete pair. For example, three
		// points give one OriginRecord and two WindowOriginRecords.
		recorder.appendRecord(new OriginRecord(points[0].x, points[0].y));

		for (int i = 1; i < points.length; i++)
		{
			recorder.appendRecord(new WindowOriginRecord(points[i].x, points[i].y));
		}

		deleteObject();
	}

	private void writeRectangles(PenRecord pen, Rectangle[] rectangles)
	{
		recorder.appendRecord(pen);
		selectObject();

		for (int i = 0; i < rectangles.length; i++)
		{
			// Writes one record per rectangle, in array order. An empty array still writes the pen
			// and its select/delete pair.
			recorder.appendRecord(new RectangleRecord(rectangles[i]));
		}

		deleteObject();
	}

	private void writeRectanglesInObject(ColorPaletteRecord palette, Rectangle[] rectangles)
	{
		recorder.appendRecord(palette);
        selectObject();

		recordColor(palette.getColor());
		writeRectangles(palette.toPen(), rectangles);
		resetColor();

        deleteObject();
        restoreColor();
	}

	//Converts array of Rect to array of java.awt.Rectangle
	private Rectangle[] toRectangles(Rect[] rects)
	{
		Rectangle[] rectangles = new Rectangle[rects.length];

		for (int i = 0; i < rects.length; i++)
		{
			// The conversion is done by Rect.toRectangle. The RectangleF overload below truncates
			// each field instead.
			rectangles[i] = Rect.toRectangle(rects[i]);
		}

		return rectangles;
	}

	private Rectangle[] toRectangles(RectangleF[] rects)
	{
		Rectangle[] rectangles = new Rectangle[rects.length];

		for (int i = 0; i < rects.length; i++)
		{
			rectangles[i] = new Rectangle((int) rects[i].getX(), (int) rects[i].getY(),
				(int) rects[i].getWidth(), (int) rects[i].getHeight());
		}

		return rectangles;
	}

	// Returns start and end points of an arc
	private Point[] arcEndpoints(float x, float y, float width, float height, float startAngle, float sweepAngle)
	{
		// For example, x 0, y 0, width 100, height 50, start 0 and sweep 90 give a centre of
		// (50,25), a radius of 25, fromAngle 90 and toAngle 0. A is then (50,50) and B is (75,25).
		float centerX = x + width / 2.0f;
		double centerY = y + height / 2.0f;
		// The radius is the smaller half-axis, so both endpoints lie on a circle of that radius
		// around the centre.
		double radius = Math.min(width / 2.0f, height / 2.0f);

		float fromAngle, toAngle;

		// Whatever the sign of the sweep, fromAngle ends up as the larger of start and start plus
		// sweep, so A is always at the larger angle.
		if (sweepAngle < 0f)
		{
			fromAngle = startAngle;
			toAngle = startAngle + sweepAngle;
		}
		else
		{
			fromAngle = startAngle + sweepAngle;
			toAngle = startAngle;
		}

		// Degrees are converted to radians, and the int casts truncate the sums toward zero, so
		// -0.5 becomes 0.
		Point A = new Point((int) (centerX + radius * Math.cos(fromAngle * java.lang.Math.PI / 180.0)),
			(int) (centerY + radius * Math.sin(fromAngle * java.lang.Math.PI / 180.0)));

		Point B = new Point((int) (centerX + radius * Math.cos(toAngle * java.lang.Math.PI / 180.0)),
			(int) (centerY + radius * Math.sin(toAngle * java.lang.Math.PI / 180.0)));

		return new Point[] {A, B};
	}

	private Point[] toPoints(Point2[] points)
	{
		Point[] result = new Point[points.length];
		for (int i = 0; i < points.length; i++)
		{
			result[i] = Point2.toAwtPoint(points[i]);

		}

		return result;
	}

	private Point[] toPoints(PointF[] points)
	{
		Point[] result = new Point[points.length];
		for (int i = 0; i < points.length; i++)
		{
			// Truncates toward zero, unlike the rounding that drawImage uses for source
			// rectangles.
			result[i] = new Point((int) points[i].getX(), (int) points[i].getY());

		}

		return result;
	}

	private void selectObject()
	{
		// Appends a record carrying the current depth, then increments it. From 0, it writes index
		// 0 and leaves depth at 1.
		recorder.appendRecord(new DeleteObjectRecord(depth++));
	}

	/**
	 * Pre-decrement: after the selectObject above, this releases object 2 and leaves depth at 2
	 * again. Calls must pair up, or later indices shift.
	 */
	private void deleteObject()
	{
		recorder.appendRecord(new ClipRecord(--depth));
	}

	private void recordColor(Color newColor)
	{
		if (newColor != null)
		{
			// A non-null colour writes fill-mode value 2 and a BackgroundColorRecord, and
			// remembers the colour for restoreColor. A null colour writes nothing and leaves the
			// field unchanged.
			recorder.appendRecord(new PolyFillModeRecord((short) 2));
			recorder.appendRecord(new BackgroundColorRecord(newColor));
			color = newColor;
		}
	}

	private void resetColor()
	{
		// Always writes fill-mode value 1 and sets the remembered colour back to white, even when
		// recordColor wrote nothing.
		recorder.appendRecord(new PolyFillModeRecord((short) 1));
		color = Color.WHITE;
	}

	private void restoreColor()
	{
		// Each caller runs resetColor first, so the palette written here is white. Its
		// selectObject has no matching deleteObject, so depth stays one higher afterwards.
		recorder.appendRecord(new ColorPaletteRecord(new FillSpec(color)));
        selectObject();
	}

	private Color2 getTextColor(Brush2 brush)
	{
		// Starts from Color2.defaultColor(). A null brush fails both instanceof tests and keeps
		// that default.
		Color2 result = Color2.defaultColor();

        if (brush instanceof SolidBrush)
        {
            result = ((SolidBrush) brush).getColor();
        }
        else if (brush instanceof SymbolPaint)
        {
            result = ((SymbolPaint) brush).getForeground();
        }

        return result;
	}

	// Removes rect from each region, splitting overlapped regions into up to eight pieces
	private ObjectList<Rect> subtractRegion(Rect rect, ObjectList<Rect> regions)
	{
		// Regions that do not overlap rect are kept whole. For example, (0,0,100,100) minus
		// (20,30,40,40) gives eight pieces: (0,0,20,30), (20,0,40,30), (60,0,40,30), (0,30,20,40),
		// (60,30,40,40), (0,70,20,30), (20,70,40,30) and (60,70,40,30).
		ObjectList<Rect> result = new ObjectList<Rect>();

		Iterator iterator = regions.getIterator();
		while (iterator.hasNext())
		{
			Rect current = (Rect) iterator.next();

			Rect intersection = current.copy();
			intersection.intersect(rect);

			if (!intersection.isEmpty())
			{
				Rect[] val = new Rect[8];

				val[0] = new Rect(current.getLeft(), current.getTop(), intersection.getLeft() - current.getLeft(), intersection.getTop() - current.getTop());
				val[1] = new Rect(intersection.getLeft(), current.getTop(), intersection.getWidth(), intersection.getTop() - current.getTop());
				val[2] = new Rect(intersection.getRight(), current.getTop(), current.getRight() - intersection.getRight(), intersection.getTop() - current.getTop());
				val[3] = new Rect(current.getLeft(), intersection.getTop(), intersection.getLeft() - current.getLeft(), intersection.getHeight());
				val[4] = new Rect(intersection.getRight(), intersection.getTop(), current.getRight() - intersection.getRight(), intersection.getHeight());
				val[5] = new Rect(current.getLeft(), intersection.getBottom(), intersection.getLeft() - current.getLeft(), current.getBottom() - intersection.getBottom());
				val[6] = new Rect(intersection.getLeft(), intersection.getBottom(), intersection.getWidth(), current.getBottom() - intersection.getBottom());
				val[7] = new Rect(intersection.getRight(), intersection.getBottom(), current.getRight() - intersection.getRight(), current.getBottom() - intersection.getBottom());

				for (int i = 0; i < val.length; i++)
				{
					// Pieces with zero or negative width or height are dropped. A rect that covers
					// the whole left side therefore yields no left-hand pieces.
					if (val[i].getWidth() > 0 && val[i].getHeight() > 0)
					{
						addRegionUnique(result, val[i]);
					}
				}
			}
			else
			{
				addRegionUnique(result, current);
			}
		}

		return result;
	}

	private static void addRegionUnique(ObjectList<Rect> list, Rect rect)
	{
        // A rect already covered by one in the list, such as a duplicate, is skipped. Rects
        // already in the list that the new one covers are kept.
        boolean contained = false;

		Iterator iterator = list.getIterator();
		while (iterator.hasNext())
		{
			Rect current = (Rect) iterator.next();
			if (current.containsRect(rect))
			{
				contained = true;
				break;
			}
		}

        if (!contained)
        {
            list.addItem(rect);
        }
	}
}
