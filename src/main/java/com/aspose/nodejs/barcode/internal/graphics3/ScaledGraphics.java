package com.aspose.nodejs.barcode.internal.graphics3;

import com.aspose.barcode.generation.MarginSettings;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.LineStyle;
import com.aspose.nodejs.barcode.internal.render.Shape2;
import com.aspose.nodejs.barcode.internal.render.SolidPaint;
import com.aspose.nodejs.barcode.internal.render.Stroke2;
import com.aspose.nodejs.barcode.internal.render.Transformer;

/** 
 Graphics implementation that records drawing and writes it to the output stream on close.
*/
public class ScaledGraphics implements Graphics2
{
	protected ColorProfile output;
	protected DrawingRecorder drawing;
	protected Object lock = new Object();
	/**
	 * Applied to X coordinates and widths only; Y values and heights always pass through unscaled.
	 */
	private float scale = 1.0f;

	public ScaledGraphics(int width, int height, ColorProfile docstream, float dpi,
			LineStyle rulesettings)

	{

		this.output = docstream;

		this.drawing = new DrawingRecorder(width, height, dpi, rulesettings);

	}

	/** 
	 Access to x.
	*/
	@Override
	public float getX()

	{

		// Position is the translation part of the recorder's current transform, which moveTo
		// changes.
		return this.drawing.getTransform().dx;

	}

	/** 
	 Access to y.
	*/
	@Override
	public float getY()

	{

		return this.drawing.getTransform().dy;

	}

	/** 
	 Access to size.
	*/
	@Override
	public Size getSize()

	{

		return this.drawing.getPageSize();

	}

	/** 
	 Access to state.
	*/
	@Override
	public LineStyle getState()

	{

		return this.drawing.getState();

	}

	/** 
	 Creates shape from color.
	 
	 @param colordata The color data.
	 @return The result of operation.
	*/
	@Override
	public Shape2 createShape(Color2 colordata)

	{

		return new Transformer(colordata.copy());

	}

	/** 
	 Creates shape from region.
	 
	 @param region The region.
	 @return The result of operation.
	*/
	@Override
	public Shape2 createShapeFromRegion(MarginSettings region)

	{

		throw new NotImplementedException();

	}

	/** 
	 Creates the stroke from color.
	 
	 @param colordata The color data.
	 @param linewidth The line width.
	 @return The result of operation.
	*/
	@Override
	public Stroke2 createStroke(Color2 colordata, float linewidth)

	{

		return new SolidPaint(colordata.copy(), linewidth);

	}

	/** 
	 Creates stroke from region.
	 
	 @param region The region.
	 @param linewidth The line width.
	 @return The result of operation.
	*/
	@Override
	public Stroke2 createStrokeFromRegion(MarginSettings region, float linewidth)

	{

		throw new NotImplementedException();

	}

	/** 
	 Moves to x and y.
	 
	 @param x The x.
	 @param y The y.
	*/
	@Override
	public void moveTo(float x, float y)

	{

		this.drawing.translate(x, y);

	}

	/** 
	 Sets rotation.
	 
	 @param angle The angle.
	*/
	@Override
	public void setRotation(float angle)

	{

		this.drawing.rotate(angle);

	}

	/** 
	 Sets color.
	 
	 @param colordata The color data.
	*/
	@Override
	public void setColor(Color2 colordata)

	{

		// The recorder turns this into a fill of the whole page rectangle, not just a state
		// change.
		this.drawing.applyBrush(colordata.copy());

	}

	/** 
	 Draw polygon.
	 
	 @param shape The shape.
	 @param points The points.
	*/
	@Override
	public void drawPolygon(Shape2 shape, Point2[] points)

	{

		this.drawing.fillPolygon(shape, scalePoints(points));

	}

	/** 
	 Draws the rect.
	 
	 @param shape The shape.
	 @param rectangle The rectangle.
	*/
	@Override
	public void drawRect(Shape2 shape, RectangleF rectangle)

	{

		this.drawing.fillRectF(shape, scaleRectF(rectangle.copy()).copy());

	}

	/** 
	 Fills the integer rectangle.
	 
	 @param shape The shape.
	 @param rectangle The rectangle.
	*/
	@Override
	public void drawRectInt(Shape2 shape, Rect rectangle)

	{

		this.drawing.fillRect(shape, scaleRect(rectangle.copy()).copy());

	}

	/** 
	 Fills the ellipse.
	 
	 @param shape The shape.
	 @param rectangle The rectangle.
	*/
	@Override
	public void fillEllipse(Shape2 shape, RectangleF rectangle)

	{

		this.drawing.fillEllipseF(shape, scaleRectF(rectangle.copy()).copy());

	}

	/** 
	 Draws the stroke rect.
	 
	 @param stroke The stroke.
	 @param rectangle The rectangle.
	*/
	@Override
	public void drawStrokeRect(Stroke2 stroke, RectangleF rectangle)

	{

		this.drawing.fillShapeRectF(stroke, scaleRectF(rectangle.copy()).copy());

	}

	/** 
	 Draws the stroke integer rectangle.
	 
	 @param stroke The stroke.
	 @param rectangle The rectangle.
	*/
	@Override
	public void drawStrokeRectInt(Stroke2 stroke, Rect rectangle)

	{

		this.drawing.fillShapeRect(stroke, scaleRect(rectangle.copy()).copy());

	}

	/** 
	 Draw line.
	 
	 @param stroke The stroke.
	 @param start The start point.
	 @param end The end point.
	*/
	@Override
	public void drawLine(Stroke2 stroke, PointF start, PointF end)

	{

		this.drawing.drawLineF(stroke, scalePointF(start.copy()).copy(), scalePointF(end.copy()).copy());

	}

	/** 
	 Draw line int.
	 
	 @param stroke The stroke.
	 @param start The start point.
	 @param end The end point.
	*/
	@Override
	public void drawLineInt(Stroke2 stroke, Point2 start, Point2 end)

	{

		this.drawing.drawLine(stroke, scalePoint(start.copy()).copy(), scalePoint(end.copy()).copy());

	}

	/** 
	 Draws the text.
	 
	 @param text The text.
	 @param font The font.
	 @param brush The brush.
	 @param point The point.
	*/
	@Override
	public void drawText(String text, BarcodeFont font, Shape2 brush, PointF point)

	{

		this.drawing.drawTextAt(text, font, brush, scalePointF(point.copy()).copy());

	}

	/** 
	 Draws the text.
	 
	 @param text The text.
	 @param font The font.
	 @param brush The brush.
	 @param x The x.
	 @param y The y.
	*/
	@Override
	public void drawText(String text, BarcodeFont font, Shape2 brush, float x, float y)

	{

		this.drawing.drawTextAt(text, font, brush, scalePointF(new PointF(x, y)).copy());

	}

	/** 
	 Draws the text.
	 
	 @param text The text.
	 @param font The font.
	 @param brush The brush.
	 @param rectangle The rectangle.
	*/
	@Override
	public void drawText(String text, BarcodeFont font, Shape2 brush, RectangleF rectangle)

	{

		this.drawing.drawTextInRect(text, font, brush, scaleRectF(rectangle.copy()).copy());

	}

	/** 
	 Sets the scale.
	 
	 @param value The value.
	*/
	@Override
	public void setScale(float value)

	{

		this.scale = value;

	}

	/** 
	 Scales the rect.
	 
	 @param rect The rect.
	 @return The result of operation.
	*/
	private Rect scaleRect(Rect rect)

	{

		// The exact comparison is the fast path; the same instance comes back, not a scaled copy.
		if (1.0f == this.scale)

			return rect;

		// Only X and width are scaled and rounded. With scale 2, Rect(10, 5, 7, 3) becomes
		// Rect(20, 5, 14, 3).
		return new Rect((int) MathHelper
				.roundToEven(((float) rect.getX() * this.scale)), rect.getY(), (int) MathHelper
				.roundToEven(((float) rect.getWidth() * this.scale)), rect.getHeight());

	}

	/** 
	 Scales the rect f.
	 
	 @param rect The rect.
	 @return The result of operation.
	*/
	private RectangleF scaleRectF(RectangleF rect)

	{

		if (1.0f == this.scale)

			return rect;

		// The float form is scaled without rounding; conversion to integers happens later in the
		// recorder.
		return new RectangleF(rect.getX() * this.scale, rect.getY(), rect.getWidth() * this.scale,
				rect.getHeight());

	}

	/** 
	 Scales the point.
	 
	 @param point The point.
	 @return The result of operation.
	*/
	private Point2 scalePoint(Point2 point)

	{

		if (1.0f == this.scale)

			return point;

		return new Point2((int) MathHelper
				.roundToEven(((float) point.getX() * this.scale)), point.getY());

	}

	/** 
	 Scales the point f.
	 
	 @param point The point.
	 @return The result of operation.
	*/
	private PointF scalePointF(PointF point)

	{

		if (1.0f == this.scale)

			return point;

		return new PointF(point.getX() * this.scale, point.getY());

	}

	/** 
	 Scales the points.
	 
	 @param points The points.
	 @return The result of operation.
	*/
	private Point2[] scalePoints(Point2[] points)

	{

		// When scale is 1 the caller's own array is passed on; otherwise every point is scaled
		// into a new array.
		if (1.0f == this.scale)

			return points;

		Point2[] ret = new Point2[points.length];

		for (int i = 0; i < points.length; ++i)

			ret[i] = scalePoint(points[i]);

		return ret;

	}

	/** 
	 Closes this instance.
	*/
	@Override
	public void dispose()

	{

		// Checked again under the lock so that only one caller renders and writes; after that,
		// output is null and later calls return here.
		if (null == this.output)

			return;

		synchronized (this.lock)

		{

			if (null != this.output)

			{

				ByteStream docstream = new ByteStream();

				// The whole recording is rendered into a memory buffer first, then written to the
				// output in a single call.
				this.drawing.renderTo(docstream);

				this.drawing.close();

				// Any drawing call after close dereferences this null recorder, so the instance
				// must not be used once closed.
				this.drawing = null;

				byte[] data = docstream.toArray();

				this.output.write(data, 0, data.length);

				this.output = null;
			}

		}

	}
}
