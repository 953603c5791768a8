package com.aspose.nodejs.barcode.internal.pdf;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.diagnostics.Logger;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.math.Bytes;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * PDF operators to generate a content stream.
 */
class PdfOperators
{

	/**
	 * Draw a line.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param x1
	 *            End x-position
	 * @param y1
	 *            End y-position
	 * @param width
	 *            Pen width
	 */
	public static String strokeLine(float x0, float y0, float x1, float y1, float width)
	{
		// With fillColor false the colour arguments are ignored and the current graphics-state
		// colour is used.
		return strokeLine(x0, y0, x1, y1, width, false, 0f, 0f, 0f);
	}

	/**
	 * Draw a line.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param x1
	 *            End x-position
	 * @param y1
	 *            End y-position
	 * @param width
	 *            Pen width
	 */
	public static String strokeLine(float x0, float y0, float x1, float y1, float width, boolean fillColor)
	{
		return strokeLine(x0, y0, x1, y1, width, fillColor, 0f, 0f, 0f);
	}

	/**
	 * Draw a line.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param x1
	 *            End x-position
	 * @param y1
	 *            End y-position
	 * @param width
	 *            Pen width
	 */
	public static String strokeLine(float x0, float y0, float x1, float y1, float width, boolean fillColor, float fillColor_r, float fillColor_g, float fillColor_b)
	{
		// The "q" that colorRgbOp opens is closed by the " Q" below. Both depend on the same flag,
		// so they always pair and the colour does not leak into later operators.
		String colorOp = fillColor ? colorRgbOp(fillColor_r, fillColor_g, fillColor_b, true) : "";
		String restoreOp = fillColor ? " Q" : "";

		// pen=true above selects RG, the stroking colour that S uses. The order is fixed: width
		// (w), move (m), line (l), close (h), stroke (S).
		return StringUtil.concatAll(new String[] {colorOp, formatNumber(width), " w" + " ", formatNumber(x0), " ", formatNumber(y0), " m" + " ", formatNumber(x1), " ", formatNumber(y1), " l" + " h S", restoreOp, "\n"});
	}

	/**
	 * Draw a line.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param x1
	 *            End x-position
	 * @param y1
	 *            End y-position
	 * @param width
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 */
	public static String strokeLineCmyk(float x0, float y0, float x1, float y1, float width, boolean fillColor)
	{
		// CMYK defaults of 0,0,0,1 are black.
		return strokeLineCmyk(x0, y0, x1, y1, width, fillColor, 0f, 0f, 0f, 1f);
	}

	/**
	 * Draw a line.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param x1
	 *            End x-position
	 * @param y1
	 *            End y-position
	 * @param width
	 *            Pen width
	 */
	public static String strokeLineCmyk(float x0, float y0, float x1, float y1, float width)
	{
		return strokeLineCmyk(x0, y0, x1, y1, width, false, 0f, 0f, 0f, 1f);
	}

	/**
	 * Draw a line.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param x1
	 *            End x-position
	 * @param y1
	 *            End y-position
	 * @param width
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 * @param fillColor_r
	 *            Fill color
	 * @param fillColor_g
	 *            Fill color
	 * @param fillColor_b
	 *            Fill color
	 * @param fillColor_k
	 *            Fill color
	 */
	public static String strokeLineCmyk(float x0, float y0, float x1, float y1, float width, boolean fillColor, float fillColor_r, float fillColor_g, float fillColor_b, float fillColor_k)
	{
		// The parameters named _r, _g, _b are passed on as cyan, magenta and yellow; fillColor_k
		// is black.
		String colorOp = fillColor ? colorCmykOp(fillColor_r, fillColor_g, fillColor_b, fillColor_k, true) : "";
		String restoreOp = fillColor ? " Q" : "";

		return StringUtil.concatAll(new String[] {colorOp, formatNumber(width), " w" + " ", formatNumber(x0), " ", formatNumber(y0), " m" + " ", formatNumber(x1), " ", formatNumber(y1), " l" + " h S", restoreOp, "\n"});
	}

	/**
	 * Draw a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param penWidth
	 *            Pen width
	 */
	public static String strokeRect(float x0, float y0, float width, float height, float penWidth)
	{
		return strokeRect(x0, y0, width, height, penWidth, false, 0f, 0f, 0f);
	}

	/**
	 * Draw a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param penWidth
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 */
	public static String strokeRect(float x0, float y0, float width, float height, float penWidth, boolean fillColor)
	{
		return strokeRect(x0, y0, width, height, penWidth, fillColor, 0f, 0f, 0f);
	}

	/**
	 * Draw a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param penWidth
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 * @param fillColor_r
	 *            Fill color
	 * @param fillColor_g
	 *            Fill color
	 * @param fillColor_b
	 *            Fill color
	 */
	public static String strokeRect(float x0, float y0, float width, float height, float penWidth, boolean fillColor, float fillColor_r, float fillColor_g, float fillColor_b)
	{
		String colorOp = fillColor ? colorRgbOp(fillColor_r, fillColor_g, fillColor_b, true) : "";
		String restoreOp = fillColor ? " Q" : "";

		// "re" takes the corner (x0, y0) followed by width and height. It is stroked with the pen
		// colour (RG/K).
		return StringUtil.concatAll(new String[] {colorOp, formatNumber(penWidth), " w ", formatNumber(x0), " ", formatNumber(y0), " ", formatNumber(width), " ", formatNumber(height), " re S", restoreOp, "\n"});
	}

	/**
	 * Draw a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param penWidth
	 *            Pen width
	 */
	public static String strokeRectCmyk(float x0, float y0, float width, float height, float penWidth)
	{
		return strokeRectCmyk(x0, y0, width, height, penWidth, false, 0f, 0f, 0f, 1f);
	}

	/**
	 * Draw a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param penWidth
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 */
	public static String strokeRectCmyk(float x0, float y0, float width, float height, float penWidth, boolean fillColor)
	{
		return strokeRectCmyk(x0, y0, width, height, penWidth, fillColor, 0f, 0f, 0f, 1f);
	}

	/**
	 * Draw a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param penWidth
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 * @param fillColor_r
	 *            Fill color
	 * @param fillColor_g
	 *            Fill color
	 * @param fillColor_b
	 *            Fill color
	 * @param fillColor_k
	 *            Fill color
	 */
	public static String strokeRectCmyk(float x0, float y0, float width, float height, float penWidth, boolean fillColor, float fillColor_r, float fillColor_g, float fillColor_b, float fillColor_k)
	{
		String colorOp = fillColor ? colorCmykOp(fillColor_r, fillColor_g, fillColor_b, fillColor_k, true) : "";
		String restoreOp = fillColor ? " Q" : "";

		return StringUtil.concatAll(new String[] {colorOp, formatNumber(penWidth), " w ", formatNumber(x0), " ", formatNumber(y0), " ", formatNumber(width), " ", formatNumber(height), " re S", restoreOp, "\n"});
	}

	/**
	 * Fill a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 */
	public static String fillRect(float x0, float y0, float width, float height)
	{
		return fillRect(x0, y0, width, height, false, 0f, 0f, 0f);
	}

	/**
	 * Fill a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param fillColor
	 *            Use filled color
	 */
	public static String fillRect(float x0, float y0, float width, float height, boolean fillColor)
	{
		return fillRect(x0, y0, width, height, fillColor, 0f, 0f, 0f);
	}

	/**
	 * Fill a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param fillColor
	 *            Use filled color
	 * @param fillColor_r
	 *            Fill color
	 * @param fillColor_g
	 *            Fill color
	 * @param fillColor_b
	 *            Fill color
	 */
	public static String fillRect(float x0, float y0, float width, float height, boolean fillColor, float fillColor_r, float fillColor_g, float fillColor_b)
	{
		// pen=false selects rg, the non-stroking colour that the fill operator f uses.
		String colorOp = fillColor ? colorRgbOp(fillColor_r, fillColor_g, fillColor_b, false) : "";
		String restoreOp = fillColor ? " Q" : "";

		// No line width is set, because filling ignores it.
		return StringUtil.concatAll(new String[] {colorOp, formatNumber(x0), " ", formatNumber(y0), " ", formatNumber(width), " ", formatNumber(height), " re f", restoreOp, "\n"});
	}

	/**
	 * Fill a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 */
	public static String fillRectCmyk(float x0, float y0, float width, float height)
	{
		return fillRectCmyk(x0, y0, width, height, false, 0f, 0f, 0f, 1f);
	}

	/**
	 * Fill a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param fillColor
	 *            Use filled color
	 */
	public static String fillRectCmyk(float x0, float y0, float width, float height, boolean fillColor)
	{
		return fillRectCmyk(x0, y0, width, height, fillColor, 0f, 0f, 0f, 1f);
	}

	/**
	 * Fill a rectangle.
	 *
	 * @param x0
	 *            Start x-position
	 * @param y0
	 *            Start y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param fillColor
	 *            Use filled color
	 * @param fillColor_c
	 *            Fill color
	 * @param fillColor_m
	 *            Fill color
	 * @param fillColor_y
	 *            Fill color
	 * @param fillColor_k
	 *            Fill color
	 */
	public static String fillRectCmyk(float x0, float y0, float width, float height, boolean fillColor, float fillColor_c, float fillColor_m, float fillColor_y, float fillColor_k)
	{
		String colorOp = fillColor ? colorCmykOp(fillColor_c, fillColor_m, fillColor_y, fillColor_k, false) : "";
		String restoreOp = fillColor ? " Q" : "";

		return StringUtil.concatAll(new String[] {colorOp, formatNumber(x0), " ", formatNumber(y0), " ", formatNumber(width), " ", formatNumber(height), " re f", restoreOp, "\n"});
	}

	/**
	 * Draw a Ellipse.
	 *
	 * @param centerX
	 *            Center x-position
	 * @param centerY
	 *            Center y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param stroke
	 *            Stroke the outline instead of filling
	 * @param penWidth
	 *            Pen width
	 */
	static String ellipse(float centerX, float centerY, float width, float height, boolean stroke, float penWidth)
	{
		return ellipse(centerX, centerY, width, height, stroke, penWidth, false);
	}

	/**
	 * Draw a Ellipse.
	 *
	 * @param centerX
	 *            Center x-position
	 * @param centerY
	 *            Center y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param stroke
	 *            Stroke the outline instead of filling
	 * @param penWidth
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 */
	static String ellipse(float centerX, float centerY, float width, float height, boolean stroke, float penWidth, boolean fillColor)
	{
		return ellipse(centerX, centerY, width, height, stroke, penWidth, fillColor, 0f, 0f, 0f);
	}

	/**
	 * Draw a Ellipse.
	 *
	 * @param centerX
	 *            Center x-position
	 * @param centerY
	 *            Center y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param stroke
	 *            Stroke the outline instead of filling
	 * @param penWidth
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 * @param fillColor_r
	 *            Fill color
	 * @param fillColor_g
	 *            Fill color
	 * @param fillColor_b
	 *            Fill color
	 */
	static String ellipse(float centerX, float centerY, float width, float height, boolean stroke, float penWidth, boolean fillColor, float fillColor_r, float fillColor_g, float fillColor_b)
	{
		// The stroke flag picks both the colour operator (RG for outline, rg for fill) and the
		// painting operator at the end.
		String colorOp = fillColor ? colorRgbOp(fillColor_r, fillColor_g, fillColor_b, stroke) : "";

		// 0.5522 is the usual Bézier circle constant. Control points at this fraction of the
		// radius make four cubic curves closely follow four quarter-ellipses.
		float kappa = 0.5522f;
		// width and height act as half-axes, not full extents. With centerX = 10 and width = 4 the
		// ellipse spans x from 6 to 14.
		float halfw = kappa * width;
		float halfh = kappa * height;

		// cp1 to cp4 are the on-curve points at the left, +height, right and -height extremes. The
		// path runs through them in that order and returns to cp1.
		float cp1_x = centerX - width;
		float cp1_y = centerY;
		float cp2_x = centerX;
		float cp2_y = centerY + height;

		float cp3_x = centerX + width;
		float cp3_y = centerY;
		float cp4_x = centerX;
		float cp4_y = centerY - height;

		// Each pair of control points lies on the tangent at the adjacent extreme points, kappa
		// times the radius away. Example: centerX = 10, width = 4 gives halfw of about 2.209, so
		// curvePoint2X is about 7.791.
		float curvePoint1X = centerX - width;
		float curvePoint1Y = centerY + halfh;
		float curvePoint2X = centerX - halfw;
		float curvePoint2Y = centerY + height;

		float curvePoint3X = centerX + halfw;
		float curvePoint3Y = centerY + height;
		float curvePoint4X = centerX + width;
		float curvePoint4Y = centerY + halfh;

		float curvePoint5X = centerX + width;
		float curvePoint5Y = centerY - halfh;
		float curvePoint6X = centerX + halfw;
		float curvePoint6Y = centerY - height;

		float curvePoint7X = centerX - halfw;
		float curvePoint7Y = centerY - height;
		float curvePoint8X = centerX - width;
		float curvePoint8Y = centerY - halfh;

		String restoreOp = fillColor ? " Q" : "";

		// A filled ellipse ends with plain "f", which closes the subpath implicitly. A stroked one
		// needs "h" before "S" so that the last join is drawn.
		return StringUtil.concatAll(new String[] {colorOp, formatNumber(penWidth), " w " + formatNumber(cp1_x), " ", formatNumber(cp1_y), " m ", curveTo(curvePoint1X, curvePoint1Y, curvePoint2X, curvePoint2Y, cp2_x, cp2_y), curveTo(curvePoint3X, curvePoint3Y, curvePoint4X, curvePoint4Y, cp3_x, cp3_y), curveTo(curvePoint5X, curvePoint5Y, curvePoint6X, curvePoint6Y, cp4_x, cp4_y), curveTo(curvePoint7X, curvePoint7Y, curvePoint8X, curvePoint8Y, cp1_x, cp1_y), stroke ? "h S" : "f", restoreOp, "\n"});
	}

	/**
	 * Draw a Ellipse.
	 *
	 * @param centerX
	 *            Center x-position
	 * @param centerY
	 *            Center y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param stroke
	 *            Stroke the outline instead of filling
	 * @param penWidth
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 * @param fillColor_c
	 *            Fill color
	 * @param fillColor_m
	 *            Fill color
	 * @param fillColor_y
	 *            Fill color
	 * @param fillColor_k
	 *            Fill color
	 */
	static String ellipse(float centerX, float centerY, float width, float height, boolean stroke, float penWidth, boolean fillColor, float fillColor_c, float fillColor_m, float fillColor_y, float fillColor_k)
	{
		// This is the CMYK variant. It shares the name ellipse and is told apart only by the extra
		// fillColor_k parameter.
		String colorOp = fillColor ? colorCmykOp(fillColor_c, fillColor_m, fillColor_y, fillColor_k, stroke) : "";

		float kappa = 0.5522f;
		float halfw = kappa * width;
		float halfh = kappa * height;

		float cp1_x = centerX - width;
		float cp1_y = centerY;
		float cp2_x = centerX;
		float cp2_y = centerY + height;

		float cp3_x = centerX + width;
		float cp3_y = centerY;
		float cp4_x = centerX;
		float cp4_y = centerY - height;

		float curvePoint1X = centerX - width;
		float curvePoint1Y = centerY + halfh;
		float curvePoint2X = centerX - halfw;
		float curvePoint2Y = centerY + height;

		float curvePoint3X = centerX + halfw;
		float curvePoint3Y = centerY + height;
		float curvePoint4X = centerX + width;
		float curvePoint4Y = centerY + halfh;

		float curvePoint5X = centerX + width;
		float curvePoint5Y = centerY - halfh;
		float curvePoint6X = centerX + halfw;
		float curvePoint6Y = centerY - height;

		float curvePoint7X = centerX - halfw;
		float curvePoint7Y = centerY - height;
		float curvePoint8X = centerX - width;
		float curvePoint8Y = centerY - halfh;

		String restoreOp = fillColor ? " Q" : "";

		return StringUtil.concatAll(new String[] {colorOp, formatNumber(penWidth), " w " + formatNumber(cp1_x), " ", formatNumber(cp1_y), " m ", curveTo(curvePoint1X, curvePoint1Y, curvePoint2X, curvePoint2Y, cp2_x, cp2_y), curveTo(curvePoint3X, curvePoint3Y, curvePoint4X, curvePoint4Y, cp3_x, cp3_y), curveTo(curvePoint5X, curvePoint5Y, curvePoint6X, curvePoint6Y, cp4_x, cp4_y), curveTo(curvePoint7X, curvePoint7Y, curvePoint8X, curvePoint8Y, cp1_x, cp1_y), stroke ? "h S" : "f", restoreOp, "\n"});
	}

	/**
	 * Draw a Ellipse.
	 *
	 * @param centerX
	 *            Center x-position
	 * @param centerY
	 *            Center y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param stroke
	 *            Stroke the outline instead of filling
	 * @param penWidth
	 *            Pen width
	 */
	static String ellipseCmyk(float centerX, float centerY, float width, float height, boolean stroke, float penWidth)
	{
		// Without fillColor the colour is left to the current graphics state.
		return ellipseCmyk(centerX, centerY, width, height, stroke, penWidth, false);
	}

	/**
	 * Draw a Ellipse.
	 *
	 * @param centerX
	 *            Center x-position
	 * @param centerY
	 *            Center y-position
	 * @param width
	 *            Width
	 * @param height
	 *            Height
	 * @param stroke
	 *            Stroke the outline instead of filling
	 * @param penWidth
	 *            Pen width
	 * @param fillColor
	 *            Use filled color
	 */
	static String ellipseCmyk(float centerX, float centerY, float width, float height, boolean stroke, float penWidth, boolean fillColor)
	{
		// This delegates to the CMYK ellipse overload with 0,0,0,1, which is black.
		return ellipse(centerX, centerY, width, height, stroke, penWidth, fillColor, 0f, 0f, 0f, 1f);
	}

	static String fillPolygon(final Point2[] points)
	{
		return fillPolygon(points, false);
	}

	static String fillPolygon(final Point2[] points, boolean fillColor)
	{
		return fillPolygon(points, fillColor, 0f, 0f, 0f);
	}

	static String fillPolygon(final Point2[] points, boolean fillColor, float fillColor_r, float fillColor_g, float fillColor_b)
	{
		// A null array throws here. Fewer than two points produce no output, so the caller gets an
		// empty string rather than a degenerate path.
		if (points.length < 2)
			return "";

		String colorOp = fillColor ? colorRgbOp(fillColor_r, fillColor_g, fillColor_b, false) : "";

		String restoreOp = fillColor ? " Q" : "";

		// Point coordinates are written as integers, unlike the float shapes, which go through
		// formatNumber.
		String operators = StringUtil.concatAll(new String[] {colorOp, IntFormatter.toText(points[0].getX()), " ", IntFormatter.toText(points[0].getY()), " m "});

		for (int index = 1; index < points.length; index++)
		{
			operators = StringUtil.concat(operators, StringUtil.concatAll(new String[] {IntFormatter.toText(points[index].getX()), " ", IntFormatter.toText(points[index].getY()), " l "})

			);
		}

		// The explicit line back to the first point is drawn before "h", so the outline is closed
		// even before the close operator.
		operators = StringUtil.concat(operators, StringUtil.concatAll(new String[] {IntFormatter.toText(points[0].getX()), " ", IntFormatter.toText(points[0].getY()), " l "}));

		// "f" fills with the nonzero winding rule.
		operators = StringUtil.concat(operators, StringUtil.concatAll(new String[] {"h f", restoreOp, "\n"})

		);

		return operators;
	}

	static String fillPolygonCmyk(final Point2[] points)
	{
		return fillPolygonCmyk(points, false);
	}

	static String fillPolygonCmyk(final Point2[] points, boolean fillColor)
	{
		return fillPolygonCmyk(points, fillColor, 0f, 0f, 0f, 1f);
	}

	static String fillPolygonCmyk(final Point2[] points, boolean fillColor, float fillColor_c, float fillColor_m, float fillColor_y, float fillColor_k)
	{
		if (points.length < 2)
			return "";

		String colorOp = fillColor ? colorCmykOp(fillColor_c, fillColor_m, fillColor_y, fillColor_k, false) : "";

		String restoreOp = fillColor ? " Q" : "";

		// This is the same layout as fillPolygon, with a CMYK fill colour (k) instead of RGB.
		String operators = StringUtil.concatAll(new String[] {colorOp, IntFormatter.toText(points[0].getX()), " ", IntFormatter.toText(points[0].getY()), " m "});

		for (int index = 1; index < points.length; index++)
		{
			operators = StringUtil.concat(operators, StringUtil.concatAll(new String[] {IntFormatter.toText(points[index].getX()), " ", IntFormatter.toText(points[index].getY()), " l "})

			);
		}

		operators = StringUtil.concat(operators, StringUtil.concatAll(new String[] {IntFormatter.toText(points[0].getX()), " ", IntFormatter.toText(points[0].getY()), " l "}));

		operators = StringUtil.concat(operators, StringUtil.concatAll(new String[] {"h f", restoreOp, "\n"})

		);

		return operators;
	}

	private static String colorRgbOp(float fillColor_r, float fillColor_g, float fillColor_b, boolean pen)
	{
		// This opens a graphics-state save ("q"). Every caller must append a matching " Q" after
		// its painting operator.
		return StringUtil.concatAll(new String[] {"q ", formatNumber(fillColor_r), " ", formatNumber(fillColor_g), " ", formatNumber(fillColor_b), pen ? " RG " : " rg "});
	}

	private static String colorCmykOp(float fillColor_r, float fillColor_g, float fillColor_b, float fillColor_a, boolean pen)
	{
		// The four values are written in C M Y K order. pen selects K (stroke) or k (fill).
		return StringUtil.concatAll(new String[] {"q ", formatNumber(fillColor_r), " ", formatNumber(fillColor_g), " ", formatNumber(fillColor_b), " ", formatNumber(fillColor_a), pen ? " K " : " k "});
	}

	private static String curveTo(float curvePoint1X, float curvePoint1Y, float curvePoint2X, float curvePoint2Y, float curvePoint3X, float curvePoint3Y)
	{
		// "c" takes two control points and then the end point. The start is the current point left
		// by the previous operator.
		return StringUtil.concatAll(new String[] {formatNumber(curvePoint1X), " ", formatNumber(curvePoint1Y), " ", formatNumber(curvePoint2X), " ", formatNumber(curvePoint2Y), " ", formatNumber(curvePoint3X), " ", formatNumber(curvePoint3Y), " c "});
	}

	/**
	 * Draw a text.
	 *
	 * @param x
	 *            x-position
	 * @param y
	 *            y-position
	 * @param text
	 *            The text
	 * @param font
	 *            The font
	 * @param penWidth
	 *            Scale factor for the font size
	 */
	static String drawText(String text, float x, float y, BarcodeFont font, float penWidth)
	{
		return drawText(text, x, y, font, penWidth, false);
	}

	/**
	 * Draw a text.
	 *
	 * @param x
	 *            x-position
	 * @param y
	 *            y-position
	 * @param text
	 *            The text
	 * @param font
	 *            The font
	 * @param penWidth
	 *            Scale factor for the font size
	 * @param fillColor
	 *            Use filled color
	 */
	static String drawText(String text, float x, float y, BarcodeFont font, float penWidth, boolean fillColor)
	{
		return drawText(text, x, y, font, penWidth, fillColor, 0f, 0f, 0f);
	}

	/**
	 * Draw a text.
	 *
	 * @param x
	 *            x-position
	 * @param y
	 *            y-position
	 * @param text
	 *            The text
	 * @param font
	 *            The font
	 * @param penWidth
	 *            Scale factor for the font size
	 * @param fillColor
	 *            Use filled color
	 * @param fillColor_r
	 *            Fill color
	 * @param fillColor_g
	 *            Fill color
	 * @param fillColor_b
	 *            Fill color
	 */
	static String drawText(String text, float x, float y, BarcodeFont font, float penWidth, boolean fillColor, float fillColor_r, float fillColor_g, float fillColor_b)
	{
		// The font size is scaled by penWidth. Adding it to y makes y the top of the text line
		// rather than its baseline. Example: y = 10, size 12, penWidth 1 gives a baseline at 22.
		float fontSize = font.getSize() * penWidth;
		float yPosition = y + fontSize;
		int fontCode_V = fontCode(font);

		String colorOp = fillColor ? colorRgbOp(fillColor_r, fillColor_g, fillColor_b, false) : "";
		// The matrix 1 0 0 -1 0 2Y mirrors text space about y = Y. Td then places the baseline at
		// user-space Y, with glyphs flipped vertically to match a y-down page. Example: Y = 22
		// gives f = 44, and 44 - 22 = 22.
		String matrix = StringUtil.concatAll(new String[] {"1 0 0 -1 0 ", formatNumber(2 * yPosition), " Tm "});
		String restoreOp = fillColor ? " Q" : "";
		// The font resource name is built from fontCode(font), so the resources the page refers to
		// must define a font under each such name.
		return StringUtil.concatAll(new String[] {colorOp, "BT ", matrix, "/F", Bytes.toByteString((byte) fontCode_V), " ", formatNumber(fontSize), " Tf", "\n", "  ", formatNumber(x), " ", formatNumber(yPosition), " Td", "\n", "  (", text, ") Tj ET", restoreOp, "\n"});
	}

	/**
	 * Draw a text.
	 *
	 * @param x
	 *            x-position
	 * @param y
	 *            y-position
	 * @param text
	 *            The text
	 * @param font
	 *            The font
	 * @param penWidth
	 *            Scale factor for the font size
	 */
	static String drawTextCmyk(String text, float x, float y, BarcodeFont font, float penWidth)
	{
		return drawTextCmyk(text, x, y, font, penWidth, false);
	}

	/**
	 * Draw a text.
	 *
	 * @param x
	 *            x-position
	 * @param y
	 *            y-position
	 * @param text
	 *            The text
	 * @param font
	 *            The font
	 * @param penWidth
	 *            Scale factor for the font size
	 * @param fillColor
	 *            Use filled color
	 */
	static String drawTextCmyk(String text, float x, float y, BarcodeFont font, float penWidth, boolean fillColor)
	{
		return drawTextCmyk(text, x, y, font, penWidth, fillColor, 0f, 0f, 0f, 1f);
	}

	/**
	 * Draw a text.
	 *
	 * @param x
	 *            x-position
	 * @param y
	 *            y-position
	 * @param text
	 *            The text
	 * @param font
	 *            The font
	 * @param penWidth
	 *            Scale factor for the font size
	 * @param fillColor
	 *            Use filled color
	 * @param fillColor_c
	 *            Fill color
	 * @param fillColor_m
	 *            Fill color
	 * @param fillColor_y
	 *            Fill color
	 * @param fillColor_k
	 *            Fill color
	 */
	static String drawTextCmyk(String text, float x, float y, BarcodeFont font, float penWidth, boolean fillColor, float fillColor_c, float fillColor_m, float fillColor_y, float fillColor_k)
	{
		// This follows the same positioning rule as drawText: y is the top of the line, and the
		// baseline sits one scaled font size lower.
		float fontSize = font.getSize() * penWidth;
		float yPosition = y + fontSize;
		int fontCode_V = fontCode(font);

		String colorOp = fillColor ? colorCmykOp(fillColor_c, fillColor_m, fillColor_y, fillColor_k, false) : "";
		String matrix = StringUtil.concatAll(new String[] {"1 0 0 -1 0 ", formatNumber(2 * yPosition), " Tm "});
		String restoreOp = fillColor ? " Q" : "";
		return StringUtil.concatAll(new String[] {colorOp, "BT ", matrix, "/F", Bytes.toByteString((byte) fontCode_V), " ", formatNumber(fontSize), " Tf", "\n", "  ", formatNumber(x), " ", formatNumber(yPosition), " Td", "\n", "  (", text, ") Tj ET", restoreOp, "\n"});
	}

	/**
	 * Format a numeric value with a maximum of 3 decimal places.
	 *
	 * @param v
	 *            The value
	 */
	static String formatNumber(float v)
	{
		// The invariant culture keeps '.' as the decimal separator whatever the locale, as PDF
		// number syntax requires. "0.###" drops trailing zeros: 3.0 gives "3" and 2.5 gives "2.5".
		return FloatComparer.format(v, "0.###", CultureInfo.getInvariantCulture());
	}

	/**
	 * Get the PDF font codes.
	 */
	static byte fontCode(BarcodeFont font)
	{
		// Family names are compared exactly and case-sensitively. Any other family falls back to
		// base code 1.
		byte ret;
		if ("Times New Roman".equals(font.getFamily().getFamilyName()))
			ret = 5;
		else if ("Courier New".equals(font.getFamily().getFamilyName()))
			ret = 9;
		else
			ret = 1;
		// Style bit 1 adds 1 and style bit 2 adds 2, so each base code heads a block of four.
		// Example: Courier New with both bits set gives 9 + 1 + 2 = 12.
		if ((font.getStyle() & 1) != 0)
			ret = (byte) (ret + 1);
		if ((font.getStyle() & 2) != 0)
			ret = (byte) (ret + 2);

		return ret;
	}

	/**
	 * Draw a text as a filled path.
	 */
	public static String drawFormattedText(String text, RectangleF rect, BarcodeFont font, float penWidth)
	{
		return drawFormattedText(text, rect, font, penWidth, false, 0f, 0f, 0f);
	}

	/**
	 * Draw a text as a filled path.
	 */
	public static String drawFormattedText(String text, RectangleF rect, BarcodeFont font, float penWidth, boolean fillColor)
	{
		return drawFormattedText(text, rect, font, penWidth, fillColor, 0f, 0f, 0f);
	}

	/**
	 * Draw a text as a filled path.
	 */
	public static String drawFormattedText(String text, RectangleF rect, BarcodeFont font, float penWidth, boolean fillColor, float fillColor_r, float fillColor_g, float fillColor_b)
	{
		String colorOp = fillColor ? colorRgbOp(fillColor_r, fillColor_g, fillColor_b, false) : "";

		GraphicsPath gp = new GraphicsPath();
		// The nested finally blocks dispose the format and then the path, even when addString or
		// buildPath throws.
		try
		{
			StringFormat strFormat = new StringFormat();
			try
			{
				// Flag 0x1000 is ORed in, so the flags the format already had are kept.
				strFormat.setFormatFlags(strFormat.getFormatFlags() | 0x1000);

				// The glyph outlines are sized with the font's effective size times penWidth and
				// are placed within rect.
				gp.addString(text, font.getFamily(), font.getStyle(), font.getEffectiveSize() * penWidth, rect.copy(), strFormat);
				String operators = buildPath(gp);

				String restoreOp = fillColor ? " Q" : "";

				// There is no line-width or pen colour here. The text is emitted as filled
				// outlines only, and buildPath supplies its own fill operator.
				return StringUtil.concatAll(new String[] {colorOp, operators, restoreOp, "\n"});
			}
			finally
			{
				if (strFormat != null)
					strFormat.dispose();
			}
		}
		finally
		{
			if (gp != null)
				gp.dispose();
		}
	}

	/**
	 * Draw a text as a filled path.
	 */
	public static String drawFormattedTextCmyk(String text, RectangleF rect, BarcodeFont font, float penWidth)
	{
		return drawFormattedTextCmyk(text, rect, font, penWidth, false, 0f, 0f, 0f, 1f);
	}

	/**
	 * Draw a text as a filled path.
	 */
	public static String drawFormattedTextCmyk(String text, RectangleF rect, BarcodeFont font, float penWidth, boolean fillColor)
	{
		return drawFormattedTextCmyk(text, rect, font, penWidth, fillColor, 0f, 0f, 0f, 1f);
	}

	/**
	 * Draw a text as a filled path.
	 */
	public static String drawFormattedTextCmyk(String text, RectangleF rect, BarcodeFont font, float penWidth, boolean fillColor, float fillColor_c, float fillColor_m, float fillColor_y, float fillColor_k)
	{
		// This is the CMYK version of drawFormattedText, using the non-stroking k colour for the
		// glyph fill.
		String colorOp = fillColor ? colorCmykOp(fillColor_c, fillColor_m, fillColor_y, fillColor_k, false) : "";

		GraphicsPath gp = new GraphicsPath();
		try
		{
			StringFormat strFormat = new StringFormat();
			try
			{
				strFormat.setFormatFlags(strFormat.getFormatFlags() | 0x1000);

				gp.addString(text, font.getFamily(), font.getStyle(), font.getEffectiveSize() * penWidth, rect.copy(), strFormat);
				String operators = buildPath(gp);

				String restoreOp = fillColor ? " Q" : "";

				return StringUtil.concatAll(new String[] {colorOp, operators, restoreOp, "\n"});
			}
			finally
			{
				if (strFormat != null)
					strFormat.dispose();
			}
		}
		finally
		{
			if (gp != null)
				gp.dispose();
		}
	}

	private static String buildPath(GraphicsPath graphicsPath)
	{
		Logger.assertTrue(graphicsPath != null);
		MutableStringBuilder sb = new MutableStringBuilder();
		if (null == graphicsPath)
			return sb.toString();

		// An empty path returns "", with no w or f* operators.
		if (graphicsPath.getPointCount() <= 0)
			return sb.toString();

		if (null == graphicsPath.getPoints())
			return sb.toString();

		ObjectList<PointF> points = new ObjectList<PointF>();
		sb.append(" 0 w ");

		for (int i = 0; i < graphicsPath.getPoints().length; i++)
		{
			PointF point = graphicsPath.getPoints()[i].copy();
			// The low 3 bits hold the point kind (0 start, 1 line, 3 Bézier). The mask 0xF8 keeps
			// bits 3 to 7 as flags.
			int pointType = TypeUtil.castToInt(graphicsPath.getPointTypes()[i], 6);
			int pathPointType = pointType & ((1 << 3) - 1);
			int flags = pointType & (((1 << 5) - 1) << 3);
			// Point kinds other than 0, 1 and 3 add no operator, but their close flag is still
			// honoured below.
			switch (pathPointType)
			{
				case 0: // start point
					sb.append(StringUtil.format("{0} {1} ", new Object[] {formatNumber(point.getX()), formatNumber(point.getY())}));
					sb.append(" m ");
					break;
				case 1: // line point
					sb.append(StringUtil.format("{0} {1} ", new Object[] {formatNumber(point.getX()), formatNumber(point.getY())}));
					sb.append(" l ");
					break;
				case 3: // bezier point, emitted once three are collected
					// Bézier points are buffered until three arrive: two control points and an end
					// point, as "c" needs. Fewer than three left at the end of the path are
					// dropped.
					points.addItem(point.copy());
					if (points.size() == 3)
					{
						for (int j = 0; j < points.size(); j++)
						{
							sb.append(StringUtil.format("{0} {1} ", new Object[] {formatNumber((points.getItem(j)).getX()), formatNumber((points.getItem(j)).getY())}));
						}
						sb.append(" c ");
						points.clear();
					}
					break;
			}

			// close-subpath flag
			if ((flags & 0x80) > 0)
			{
				sb.append(StringUtil.concatAll(new String[] {" h", "\n"}));
			}
		}
		// Even-odd fill (f*) keeps enclosed counters, such as the inside of an "O", unpainted.
		sb.append(" f* ");
		return sb.toString();
	}
}
