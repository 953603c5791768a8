package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Tracks the largest coordinates of the drawn shapes.
 */
class OffsetCanvas implements Graphics2
{

	/**
	 * The offset X coordinate.
	 */
	private float offsetX;

	/**
	 * Gets or sets the offset X coordinate.
	 * 
	 * @return The offset X coordinate.
	 */
	public float getOffsetX()
	{
		// Both offsets start at 0, so shapes lying entirely at negative coordinates never lower
		// them.
		return this.offsetX;
	}

	public void setOffsetX(float value)
	{
		this.offsetX = value;
	}

	/**
	 * The offset Y coordinate.
	 */
	private float offsetY;

	/**
	 * Gets or sets the offset Y coordinate.
	 * 
	 * @return The offset Y coordinate.
	 */
	public float getOffsetY()
	{
		return this.offsetY;
	}

	public void setOffsetY(float value)
	{
		this.offsetY = value;
	}

	/**
	 * Gets the X coordinate.
	 * 
	 * @return The X coordinate.
	 */
	@Override
	public float getX()
	{
		// Only shape and stroke creation and the rectangle, fill, ellipse and polygon calls work
		// here; every other member throws NotImplementedException.
		throw new NotImplementedException();
	}

	/**
	 * Gets the Y coordinate.
	 * 
	 * @return The Y coordinate.
	 */
	@Override
	public float getY()
	{
		throw new NotImplementedException();
	}

	/**
	 * Gets the size.
	 * 
	 * @return The size.
	 */
	@Override
	public Size getSize()
	{
		throw new NotImplementedException();
	}

	/**
	 * Gets the rendering state.
	 * 
	 * @return The rendering state.
	 */
	@Override
	public LineStyle getState()
	{
		throw new NotImplementedException();
	}

	/**
	 * Sets the color.
	 * 
	 * @param color The color.
	 */
	@Override
	public void setColor(Color2 color)
	{
		throw new NotImplementedException();
	}

	/**
	 * Creates the shape.
	 * 
	 * @param color The color.
	 * @return The shape.
	 */
	@Override
	public Shape2 createShape(Color2 color)
	{
		// Each shape gets its own clone of the color, so later changes to color do not reach it.
		return new Transformer(color.cloneColor());
	}

	/**
	 * Closes this object
	 */
	@Override
	public void dispose()
	{
		throw new NotImplementedException();
	}

	/**
	 * Sets the scale.
	 * 
	 * @param scaleX scale
	 */
	@Override
	public void setScale(float scaleX)
	{
		throw new NotImplementedException();
	}

	/**
	 * Draws the stroke integer rectangle.
	 * 
	 * @param stroke The rendering stroke.
	 * @param rect The rectangle.
	 */
	@Override
	public void drawStrokeRectInt(Stroke2 stroke, Rect rect)
	{
		// Only the left and top of rect are used; its width and height never affect the offsets.
		setOffsetX(MathHelper.max(getOffsetX(), (float) rect.getLeft()));
		setOffsetY(MathHelper.max(getOffsetY(), (float) rect.getTop()));
	}

	/**
	 * Draws the text.
	 * 
	 * @param text The text.
	 * @param font The font.
	 * @param color The shape.
	 * @param point The point.
	 */
	@Override
	public void drawText(String text, BarcodeFont font, Shape2 color, PointF point)
	{
		throw new NotImplementedException();
	}

	/**
	 * Draws the text.
	 * 
	 * @param text Text
	 * @param font font
	 * @param color shape
	 * @param x x coordinate
	 * @param y y coordinate
	 */
	@Override
	public void drawText(String text, BarcodeFont font, Shape2 color, float x, float y)
	{
		throw new NotImplementedException();
	}

	/**
	 * Draws the text.
	 * 
	 * @param text The text
	 * @param font The font
	 * @param color The shape
	 * @param rect The bounding rectangle.
	 */
	@Override
	public void drawText(String text, BarcodeFont font, Shape2 color, RectangleF rect)
	{
		throw new NotImplementedException();
	}

	/**
	 * Fills the ellipse.
	 * 
	 * @param shape The shape.
	 * @param rect The rectangle.
	 */
	@Override
	public void fillEllipse(Shape2 shape, RectangleF rect)
	{
		// As in drawRect, the largest left and top seen so far are kept.
		setOffsetX(MathHelper.max(getOffsetX(), rect.getLeft()));
		setOffsetY(MathHelper.max(getOffsetY(), rect.getTop()));
	}

	/**
	 * Draws the polygon.
	 * 
	 * @param shape The shape.
	 * @param pointsF The points.
	 */
	@Override
	public void drawPolygon(Shape2 shape, Point2[] pointsF)
	{
		for (int i = 0; i < pointsF.length; i++)
		{
			// Every vertex counts: for points (3, 9) and (7, 2), the offsets become at least 7 and
			// 9.
			setOffsetX(MathHelper.max(getOffsetX(), (float) pointsF[i].getX()));
			setOffsetY(MathHelper.max(getOffsetY(), (float) pointsF[i].getY()));
		}
	}

	/**
	 * Draws the rectangle.
	 * 
	 * @param shape The shape.
	 * @param rect The rectangle.
	 */
	@Override
	public void drawRect(Shape2 shape, RectangleF rect)
	{
		setOffsetX(MathHelper.max(getOffsetX(), rect.getLeft()));
		setOffsetY(MathHelper.max(getOffsetY(), rect.getTop()));
	}

	/**
	 * Fills the integer rectangle.
	 * 
	 * @param shape The shape.
	 * @param rect The rectangle.
	 */
	@Override
	public void drawRectInt(Shape2 shape, Rect rect)
	{
		// Integer rectangles are tracked through drawRect.
		RectangleF rectF = RectangleF.fromRect(rect).copy();
		drawRect(shape, rectF);

	}

	/**
	 * Sets the rotation.
	 * 
	 * @param degrees The rotation.
	 */
	@Override
	public void setRotation(float degrees)
	{
		throw new NotImplementedException();
	}

	/**
	 * Moves this object to the point.
	 * 
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 */
	@Override
	public void moveTo(float x, float y)
	{
		throw new NotImplementedException();
	}

	/**
	 * Creates the shape from the region.
	 * 
	 * @param region The region.
	 * @return The shape.
	 */
	@Override
	public Shape2 createShapeFromRegion(com.aspose.barcode.generation.MarginSettings region)
	{
		throw new NotImplementedException();
	}

	/**
	 * Creates the stroke from the specified region.
	 * 
	 * @param region The region.
	 * @param width The width.
	 * @return The stroke.
	 */
	@Override
	public Stroke2 createStrokeFromRegion(com.aspose.barcode.generation.MarginSettings region, float width)
	{
		throw new NotImplementedException();
	}

	/**
	 * Draws the stroke rectangle.
	 * 
	 * @param stroke The rendering stroke.
	 * @param rect The rectangle.
	 */
	@Override
	public void drawStrokeRect(Stroke2 stroke, RectangleF rect)
	{
		throw new NotImplementedException();
	}

	/**
	 * Creates the stroke.
	 * 
	 * @param color The color.
	 * @param width The width.
	 * @return The stroke.
	 */
	@Override
	public Stroke2 createStroke(Color2 color, float width)
	{
		// Strokes get a cloned color, so they are independent of the caller's instance.
		return new SolidPaint(color.cloneColor(), width);
	}

	/**
	 * Draws the line.
	 * 
	 * @param stroke The stroke.
	 * @param pos1 The starting point of the line.
	 * @param pos2 The ending point of the line.
	 */
	@Override
	public void drawLine(Stroke2 stroke, PointF pos1, PointF pos2)
	{
		throw new NotImplementedException();
	}

	/**
	 * Draws the line int.
	 * 
	 * @param stroke The stroke.
	 * @param pos1 The starting point of the line.
	 * @param pos2 The ending point of the line.
	 */
	@Override
	public void drawLineInt(Stroke2 stroke, Point2 pos1, Point2 pos2)
	{
		throw new NotImplementedException();
	}

}
