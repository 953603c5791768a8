/*
 * Records drawing calls as an ordered list of Record commands and serializes that list, with the
 * page size and resolution, when renderTo is called. Each public drawing method first makes the
 * styles it needs current through the apply and set helpers, then appends one geometry or text
 * record. Fill, stroke and font styles are deduplicated in three tiers: a style equal to the
 * current one emits nothing, a style seen before emits only an IndexRecord that selects it, and a
 * new style emits a definition record plus an IndexRecord and is stored in elements. Transform
 * changes come back through the TransformListener callbacks, so they land in the same stream in
 * call order.
 */
package com.aspose.nodejs.barcode.internal.graphics3;

import com.aspose.nodejs.barcode.internal.attributes.Attribute;
import com.aspose.nodejs.barcode.internal.attributes.FloatAttribute;
import com.aspose.nodejs.barcode.internal.attributes.Font2;
import com.aspose.nodejs.barcode.internal.attributes.LayoutHelper;
import com.aspose.nodejs.barcode.internal.attributes.LongAttribute;
import com.aspose.nodejs.barcode.internal.attributes.PackedAlignment;
import com.aspose.nodejs.barcode.internal.attributes.Pen;
import com.aspose.nodejs.barcode.internal.attributes.Placement;
import com.aspose.nodejs.barcode.internal.attributes.SolidBrush;
import com.aspose.nodejs.barcode.internal.attributes.StrokeAttribute;
import com.aspose.nodejs.barcode.internal.attributes.Transform;
import com.aspose.nodejs.barcode.internal.attributes.TransformListener;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.recordwriter.DocumentSerializer;
import com.aspose.nodejs.barcode.internal.recordwriter.RenderContext2;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.records.BoundsData;
import com.aspose.nodejs.barcode.internal.records2.ArrayRecord;
import com.aspose.nodejs.barcode.internal.records2.CodeRecord;
import com.aspose.nodejs.barcode.internal.records2.CounterRecord;
import com.aspose.nodejs.barcode.internal.records2.EncodingRecord;
import com.aspose.nodejs.barcode.internal.records2.FlagRecord;
import com.aspose.nodejs.barcode.internal.records2.FloatRecord;
import com.aspose.nodejs.barcode.internal.records2.FrameRecord;
import com.aspose.nodejs.barcode.internal.records2.HeaderRecord;
import com.aspose.nodejs.barcode.internal.records2.IndexRecord;
import com.aspose.nodejs.barcode.internal.records2.LabelRecord;
import com.aspose.nodejs.barcode.internal.records2.ListRecord;
import com.aspose.nodejs.barcode.internal.records2.LongRecord;
import com.aspose.nodejs.barcode.internal.records2.MatrixRecord;
import com.aspose.nodejs.barcode.internal.records2.NameRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.records2.RefRecord;
import com.aspose.nodejs.barcode.internal.records2.SequenceRecord;
import com.aspose.nodejs.barcode.internal.records2.ShapeRecord;
import com.aspose.nodejs.barcode.internal.records2.SymbolRecord;
import com.aspose.nodejs.barcode.internal.records2.TableRecord;
import com.aspose.nodejs.barcode.internal.records2.TextRecord;
import com.aspose.nodejs.barcode.internal.records2.ValueRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.HorizontalAlignment;
import com.aspose.nodejs.barcode.internal.render.LineStyle;
import com.aspose.nodejs.barcode.internal.render.Shape2;
import com.aspose.nodejs.barcode.internal.render.Stroke2;
import com.aspose.nodejs.barcode.internal.render.TextAlignment2;
import com.aspose.nodejs.barcode.internal.render.Transformer;
import com.aspose.nodejs.barcode.internal.render.VerticalAlignment;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

public class DrawingRecorder implements TransformListener, Disposable2
{
	protected Size pageSize = Size.Empty.copy();
	/**
	 * Default only; the constructor replaces it with the requested resolution rounded by
	 * MathHelper.roundToEven.
	 */
	protected int resolution = 96;
	protected LineStyle state = new LineStyle(true);
	protected TextEngine engine = null;
	/**
	  List of stored props.
	 */
	protected ObjectList<Attribute> elements = new ObjectList<Attribute>();
	/**
	 * Ordered command stream passed to DocumentSerializer by renderTo; this class only appends to
	 * it, so call order is output order.
	 */
	protected ObjectList<Record> commands = new ObjectList<Record>();
	/**
	 * Cached current styles, each null until first applied; comparing against them is what lets
	 * repeated draws with the same style add no records.
	 */
	protected Pen fillStyle = null;
	protected StrokeAttribute brushStyle = null;
	protected Font2 fontStyle = null;
	protected SolidBrush penStyle = null;
	protected Placement textFormat = null;
	/**
	 * Cached values for layer, render hint and line width, first set by initDefaults and compared
	 * with equals so an equal value adds no record.
	 */
	protected LongAttribute layerStyle = null;
	protected PackedAlignment renderHintStyle = null;
	protected FloatAttribute lineWidthStyle = null;
	protected Transform transform = null;

	public DrawingRecorder(int width, int height, float resolution, LineStyle state)

	{

		this.pageSize = new Size(width, height);

		// The stored resolution is the rounded int, while the TextEngine below gets the unrounded
		// float.
		this.resolution = (int) MathHelper.roundToEven(resolution);

		this.state = new LineStyle(state);

		this.engine = new TextEngine(resolution, state);

		// The transform gets this recorder as its listener, so its matrix changes reach commands
		// through transformChanged and transformChangedWithMode.
		this.transform = new Transform(this);

		// Runs last because it appends records: every command stream starts with the layer, render
		// hint and line width records.
		this.initDefaults();

	}

	@Override
	public void dispose()

	{

		// Nulling the engine makes a second dispose call do nothing.
		if (null != this.engine)

		{

			this.engine.close();

			this.engine = null;

		}

	}

	protected void initDefaults()

	{

		this.setLayer(new LongAttribute(1L));

		this.setRenderHint(new PackedAlignment(2L));

		this.setLineWidth(new FloatAttribute(10.0f));

	}

	public void renderTo(ColorProfile stream)

	{

		// The element count passed is elements.size() + 1, the same value nextElementId would
		// return next; with two stored styles it is 3.
		RenderContext2 accessor = new RenderContext2(this.pageSize.getWidth(), this.pageSize

.getHeight(), this.elements.size() + 1, this.resolution);

		DocumentSerializer writer = new DocumentSerializer();

		writer.serialize(stream, accessor, this.commands);

	}

	/**
	 * Fills the whole page: the fill and stroke are set to the color, then a ShapeRecord spanning
	 * (0, 0) to the page width and height is appended.
	 */
	public void applyBrush(Color2 color)

	{

		this.applyFill(new Transformer(color.copy()));

		this.commands.addItem(new ShapeRecord(new Rect(0, 0, this.pageSize.getWidth(), this.pageSize.getHeight())));

	}

	public void fillRectF(Shape2 shape, RectangleF rectangle)

	{

		this.fillRect(shape, Rect.fromRectF(rectangle.copy()).copy());

	}

	/**
	 * The fill style comes from the shape color; the rectangle is then emitted as a four-point
	 * polygon rather than as a rectangle record.
	 */
	public void fillRect(Shape2 shape, Rect rectangle)

	{

		this.applyFill(shape);

		this.fillPolygonPoints(this.toCornerPoints(rectangle.copy()));

	}

	public void fillShapeRectF(Stroke2 stroke, RectangleF rectangle)

	{

		this.fillShapeRect(stroke, Rect.fromRectF(rectangle.copy()).copy());

	}

	/**
	 * applyShape sets the stroke and resets the fill to an empty color, so the polygon is outlined
	 * but not filled.
	 */
	public void fillShapeRect(Stroke2 stroke, Rect rectangle)

	{

		this.applyShape(stroke);

		this.fillPolygonPoints(this.toCornerPoints(rectangle.copy()));

	}

	public void clipRectF(Shape2 shape, RectangleF rectangle)

	{

		this.clipRect(shape, Rect.fromRectF(rectangle.copy()).copy());

	}

	/**
	 * Unlike fillRect, the rectangle goes out as a single ShapeRecord instead of corner points.
	 */
	public void clipRect(Shape2 shape, Rect rectangle)

	{

		this.applyFill(shape);

		this.commands.addItem(new ShapeRecord(rectangle.copy()));

	}

	public void clipShapeRectF(Stroke2 stroke, RectangleF rectangle)

	{

		this.clipShapeRect(stroke, Rect.fromRectF(rectangle.copy()).copy());

	}

	public void clipShapeRect(Stroke2 stroke, Rect rectangle)

	{

		this.applyShape(stroke);

		this.commands.addItem(new ShapeRecord(rectangle.copy()));

	}

	public void fillPolygon(Shape2 shape, Point2[] points)

	{

		this.applyFill(shape);

		this.fillPolygonPoints(points);

	}

	public void fillShapePolygon(Stroke2 stroke, Point2[] points)

	{

		this.applyShape(stroke);

		this.fillPolygonPoints(points);

	}

	/**
	 * Only the stroke style is set here; the current fill style stays as it was, and the points
	 * are emitted in the stroke form (ListRecord or ArrayRecord).
	 */
	public void strokeShapePolygon(Stroke2 stroke, Point2[] points)

	{

		this.applyBrushStyle(new StrokeAttribute(stroke));

		this.strokePolygonPoints(points);

	}

	public void drawLineF(Stroke2 stroke, PointF start, PointF end)

	{

		this.drawLine(stroke, Point2.fromPointF(start.copy()).copy(), Point2.fromPointF(end.copy()).copy());

	}

	public void drawLine(Stroke2 stroke, Point2 start, Point2 end)

	{

		// A line is recorded as a two-point stroked polygon.
		Point2[] pos = new Point2[]{start, end};

		this.strokeShapePolygon(stroke, pos);

	}

	public void fillEllipseF(Shape2 shape, RectangleF rectangle)

	{

		this.fillEllipse(shape, Rect.fromRectF(rectangle.copy()).copy());

	}

	public void fillEllipse(Shape2 shape, Rect rectangle)

	{

		this.applyFill(shape);

		// The ellipse is recorded as a SymbolRecord holding its bounding rectangle.
		this.commands.addItem(new SymbolRecord(rectangle.copy()));

	}

	public void strokeEllipseF(Stroke2 stroke, RectangleF rectangle)

	{

		this.strokeEllipse(stroke, Rect.fromRectF(rectangle.copy()).copy());

	}

	public void strokeEllipse(Stroke2 stroke, Rect rectangle)

	{

		// Outline-only ellipse: stroke set, fill reset to the empty color, same SymbolRecord as
		// the filled form.
		this.applyShape(stroke);

		this.commands.addItem(new SymbolRecord(rectangle.copy()));

	}

	public void drawTextAt(String text, BarcodeFont font, Shape2 brush, PointF location)

	{

		String clearText = StringUtil.trimEndChars(text, new char[0]);

		// Null or empty text, after the trailing-character trim above, records nothing and leaves
		// every style untouched.
		if (StringUtil.isNullOrEmpty(clearText))

			return;

		this.applyText(font, brush);

		// The record carries its own Font2 built from the same inputs as the one applyText makes
		// current.
		this.commands.addItem(new TextRecord(clearText, new Font2(font, this.state, this.resolution, this.engine), location.copy()));

	}

	public void drawTextInRect(String text, BarcodeFont font, Shape2 brush, RectangleF rectangle)

	{

		this.drawTextInRectAligned(text, font, brush, rectangle.copy(), new TextAlignment2(HorizontalAlignment.LEFT, VerticalAlignment.TOP));

	}

	public void drawTextInRectAligned(String text, BarcodeFont font, Shape2 brush, RectangleF rectangle, TextAlignment2 align)

	{

		String clearText = StringUtil.trimEndChars(text, new char[0]);

		if (StringUtil.isNullOrEmpty(clearText))

			return;

		// layoutText splits the text into lines, each returned as a Pair of line string and its
		// own RectangleF.
		ObjectList lines = LayoutHelper.layoutText(clearText, font, rectangle.copy(), align, this.engine);

		// With several lines, each gets its own rectangle and the text format uses LEFT/TOP, so
		// align only reaches the format in the single-line branch.
		if (1 < lines.size())

		{

			this.applyText(font, brush);

			for (int i = 0; i < lines.size(); ++i)

			{

				Pair pos = (Pair)lines.getItem(i);

				// getTextIndent is read after applyText, so it returns the flags of the format
				// just made current.
				this.commands.addItem(new TextRecord((String)pos.first, new Font2(font, this.state, this.resolution, this.engine), ((RectangleF)pos.second).copy(), this.getTextIndent()));

			}

		}

		else

		{

			this.applyTextAligned(font, brush, align);

			this.commands.addItem(new TextRecord(clearText, new Font2(font, this.state, this.resolution, this.engine), rectangle.copy(), this.getTextIndent()));

		}

	}

	public void drawTextPathAt(String text, BarcodeFont font, Shape2 brush, PointF location)

	{

		String clearText = StringUtil.trimEndChars(text, new char[0]);

		if (StringUtil.isNullOrEmpty(clearText))

			return;

		this.applyText(font, brush);

		// Same as drawTextAt, except the text goes out as a CodeRecord instead of a TextRecord.
		this.commands.addItem(new CodeRecord(clearText, new Font2(font, this.state, this.resolution, this.engine), location.copy()));

	}

	public void drawTextPathInRect(String text, BarcodeFont font, Shape2 brush, RectangleF rectangle)

	{

		this.drawTextPathInRectAligned(text, font, brush, rectangle.copy(), new TextAlignment2(HorizontalAlignment.LEFT, VerticalAlignment.TOP));

	}

	public void drawTextPathInRectAligned(String text, BarcodeFont font, Shape2 brush, RectangleF rectangle, TextAlignment2 align)

	{

		String clearText = StringUtil.trimEndChars(text, new char[0]);

		if (StringUtil.isNullOrEmpty(clearText))

			return;

		// Same line split and single-line/multi-line branching as drawTextInRectAligned, emitting
		// CodeRecord instead of TextRecord.
		ObjectList lines = LayoutHelper.layoutText(clearText, font, rectangle.copy(), align, this.engine);

		if (1 < lines.size())

		{

			this.applyText(font, brush);

			for (int i = 0; i < lines.size(); ++i)

			{

				Pair pos = (Pair)lines.getItem(i);

				this.commands.addItem(new CodeRecord((String)pos.first, new Font2(font, this.state, this.resolution, this.engine), ((RectangleF)pos.second).copy(), this.getTextIndent()));

			}

		}

		else

		{

			this.applyTextAligned(font, brush, align);

			this.commands.addItem(new CodeRecord(clearText, new Font2(font, this.state, this.resolution, this.engine), rectangle.copy(), this.getTextIndent()));

		}

	}

	public void translate(double dx, double dy)

	{

		// Delegates to the transform; this method appends no record itself.
		this.transform.translate(dx, dy);

	}

	public void rotate(float angle)

	{

		this.transform.rotate(angle);

	}

	public void scale(double x, double y)

	{

		this.transform.scale(x, y);

	}

	public BoundsData getTransform()

	{

		return this.transform.getMatrix();

	}

	public Size getPageSize()

	{

		// Returns the stored Size instance itself, not a copy.
		return this.pageSize;

	}

	public LineStyle getState()

	{

		return this.state;

	}

	@Override
	public void transformChanged(BoundsData value)

	{

		// Appends the new matrix as a NameRecord.
		this.commands.addItem(new NameRecord(value));

	}

	@Override
	public void transformChangedWithMode(BoundsData value, long mode)

	{

		// Like transformChanged, but appends a FrameRecord that also carries the mode.
		this.commands.addItem(new FrameRecord(value, mode));

	}

	/**
	 * Finds the largest absolute x or y over all points and reports whether it stays under 32766;
	 * for points (100, 50) and (-40000, 3) the maximum is 40000, so the result is false. An empty
	 * array gives 0 and true.
	 */
	protected boolean isShortCoordinates(Point2[] points)

	{

		int margin = 0;

		for (Point2 pt : points)

			margin = MathHelper.max(margin, MathHelper.max(MathHelper.abs(pt.getX()), MathHelper.abs(pt.getY())));

		return margin < 32766;

	}

	protected void fillPolygonPoints(Point2[] points)

	{

		// Coordinates under the limit use SequenceRecord; otherwise MatrixRecord is used.
		if (this.isShortCoordinates(points))

			this.commands.addItem(new SequenceRecord(points));

		else

			this.commands.addItem(new MatrixRecord(points));

	}

	protected void strokePolygonPoints(Point2[] points)

	{

		// Same size test as fillPolygonPoints, choosing ListRecord or ArrayRecord for stroked
		// points.
		if (this.isShortCoordinates(points))

			this.commands.addItem(new ListRecord(points));

		else

			this.commands.addItem(new ArrayRecord(points));

	}

	/**
	 * Corners run top-left, top-right, bottom-right, bottom-left, with right and bottom inclusive:
	 * Rect(10, 20, 5, 3) gives (10,20), (14,20), (14,22), (10,22).
	 */
	protected Point2[] toCornerPoints(Rect rect)

	{

		ObjectList<Point2> corners = new ObjectList<Point2>();

		corners.addItem(new Point2(rect.getLeft(), rect.getTop()));

		corners.addItem(new Point2(rect.getLeft() + rect.getWidth() - 1, rect.getTop()));

		corners.addItem(new Point2(rect.getLeft() + rect.getWidth() - 1, rect.getTop() + rect.getHeight() - 1));

		corners.addItem(new Point2(rect.getLeft(), rect.getTop() + rect.getHeight() - 1));

		return corners.toArray(new Point2[0]);

	}

	/**
	 * Fill and stroke both take the shape color, so a filled figure's outline matches its fill.
	 */
	protected void applyFill(Shape2 shape)

	{

		this.applyFillStyle(new Pen(shape.getColor().copy()));

		this.applyBrushStyle(new StrokeAttribute(shape.getColor().copy()));

	}

	protected void applyShape(Stroke2 stroke)

	{

		// Stroke is applied before the fill reset; each step emits records only when its style
		// changes.
		this.applyBrushStyle(new StrokeAttribute(stroke));

		this.resetFill();

	}

	protected void resetFill()

	{

		// Used as "no fill": a Pen with the empty color and the flag set to true.
		this.applyFillStyle(new Pen(Color2.getEmpty().copy(), true));

	}

	protected void resetPen()

	{

		// Used by text drawing: a SolidBrush with the empty color and the flag set to true.
		this.applyPen(new SolidBrush(Color2.getEmpty().copy(), true));

	}

	protected void applyText(BarcodeFont font, Shape2 shape)

	{

		this.applyTextAligned(font, shape, new TextAlignment2(HorizontalAlignment.LEFT, VerticalAlignment.TOP));

	}

	protected void applyTextAligned(BarcodeFont font, Shape2 shape, TextAlignment2 align)

	{

		// Font first, then the text format, then the pen reset; each step adds records only when
		// its value differs from the cached one.
		this.applyFont(new Font2(font, this.state, this.resolution, this.engine));

		this.applyTextFormat(new Placement(shape.getColor().copy(), align));

		this.resetPen();

	}

	protected void setLineWidth(FloatAttribute value)

	{

		// An equal value emits nothing; otherwise the record is appended and the cache replaced.
		if (null != this.lineWidthStyle && this.lineWidthStyle.equals(value))

			return;

		this.commands.addItem(new FloatRecord(value.value));

		this.lineWidthStyle = new FloatAttribute(value);

	}

	protected void setRenderHint(PackedAlignment value)

	{

		if (null != this.renderHintStyle && this.renderHintStyle.equals(value))

			return;

		this.commands.addItem(new ValueRecord(value.flags));

		this.renderHintStyle = new PackedAlignment(value);

	}

	protected void setLayer(LongAttribute value)

	{

		if (null != this.layerStyle && this.layerStyle.equals(value))

			return;

		this.commands.addItem(new LongRecord(value.value));

		this.layerStyle = new LongAttribute(value);

	}

	protected long getTextIndent()

	{

		// Before any text format has been applied, the indent is 0.
		if (null == this.textFormat)

			return 0L;

		return this.textFormat.flags;

	}

	protected void applyTextFormat(Placement value)

	{

		if (null != this.textFormat && this.textFormat.equals(value))

			return;

		// After the first call only the parts that changed are emitted; on the first call both
		// color and flags are written.
		if (null != this.textFormat)

		{

			// Example: if only the color changes, a single RefRecord is appended and no
			// CounterRecord.
			if (!this.textFormat.color.equals(TypeUtil.boxValue(value.color))) this.commands.addItem(new RefRecord(value.color.copy()));

			if (this.textFormat.flags != value.flags) this.commands.addItem(new CounterRecord(value.flags));

			this.textFormat = new Placement(value);

		}

		else

		{

			this.commands.addItem(new RefRecord(value.color.copy()));

			this.commands.addItem(new CounterRecord(value.flags));

			this.textFormat = new Placement(value);

		}

	}

	/**
	 * Same diff scheme as applyTextFormat: the first call writes both LabelRecord and FlagRecord;
	 * later calls write only what changed. Going from (red, true) to (empty, true) adds just a
	 * LabelRecord.
	 */
	protected void applyPen(SolidBrush value)

	{

		if (null != this.penStyle && this.penStyle.equals(value))

			return;

		if (null != this.penStyle)

		{

			if (!this.penStyle.color.equals(TypeUtil.boxValue(value.color))) this.commands.addItem(new LabelRecord(value.color.copy()));

			if (this.penStyle.enabled != value.enabled) this.commands.addItem(new FlagRecord(value.enabled));

			this.penStyle = new SolidBrush(value);

		}

		else

		{

			this.commands.addItem(new LabelRecord(value.color.copy()));

			this.commands.addItem(new FlagRecord(value.enabled));

			this.penStyle = new SolidBrush(value);

		}

	}

	protected void applyFont(Font2 value)

	{

		// Uses matches rather than equals, so fonts that match count as the current one.
		if (null != this.fontStyle && this.fontStyle.matches(value))

			return;

		// The font was defined earlier, so it is only reselected by its stored order.
		Font2 oldone = this.findFont(value);

		if (null != oldone)

		{

			this.commands.addItem(new IndexRecord(oldone.order));

			this.fontStyle = oldone;

			return;

		}

		// Ids are 1-based and consecutive because elements only grows: the first stored style gets
		// 1 and the second gets 2. Fonts, fills and strokes share one sequence.
		int id = this.nextElementId();

		this.fontStyle = new Font2(id, value);

		// The definition record must come before the IndexRecord that selects the new id.
		this.commands.addItem(new HeaderRecord(this.fontStyle));

		this.commands.addItem(new IndexRecord(id));

		this.elements.addItem(this.fontStyle);

	}

	protected Font2 findFont(Font2 value)

	{

		// Linear scan over all stored styles of every kind; the first element whose matches
		// accepts the value wins, and null means none was found.
		for (int i = 0; i < this.elements.size(); ++i)

			if (null != this.elements.getItem(i) && this.elements.getItem(i).matches(value))

				return TypeUtil.castAs(this.elements.getItem(i), Font2.class);

		return null;

	}

	protected void applyBrushStyle(StrokeAttribute value)

	{

		if (null != this.brushStyle && this.brushStyle.matches(value))

			return;

		// Same three tiers as applyFont: current, reselect by order, or define new.
		StrokeAttribute oldone = this.findBrush(value);

		if (null != oldone)

		{

			this.commands.addItem(new IndexRecord(oldone.order));

			this.brushStyle = oldone;

			return;

		}

		int id = this.nextElementId();

		// A new stroke is defined by a TableRecord with its id, color, width and line style.
		this.commands.addItem(new TableRecord(id, value.color.copy(), value.width, value.lineStyle));

		this.commands.addItem(new IndexRecord(id));

		this.brushStyle = new StrokeAttribute(id, value.color.copy(), value.width, value.lineStyle);

		this.elements.addItem(this.brushStyle);

	}

	protected StrokeAttribute findBrush(StrokeAttribute value)

	{

		// Same first-match scan as findFont, cast to StrokeAttribute.
		for (int i = 0; i < this.elements.size(); ++i)

			if (null != this.elements.getItem(i) && this.elements.getItem(i).matches(value))

				return TypeUtil.castAs(this.elements.getItem(i), StrokeAttribute.class);

		return null;

	}

	protected void applyFillStyle(Pen value)

	{

		if (null != this.fillStyle && this.fillStyle.matches(value))

			return;

		Pen oldone = this.findFillStyle(value);

		if (null != oldone)

		{

			this.commands.addItem(new IndexRecord(oldone.order));

			this.fillStyle = oldone;

			return;

		}

		int id = this.nextElementId();

		// A new fill is defined by an EncodingRecord with its id, color and antialiased flag.
		this.commands.addItem(new EncodingRecord(id, value.color.copy(),
				value.antialiased));

		this.commands.addItem(new IndexRecord(id));

		this.fillStyle = new Pen(id, value.color.copy(),
				value.antialiased);

		this.elements.addItem(this.fillStyle);

	}

	protected Pen findFillStyle(Pen value)

	{

		// Same first-match scan as findFont, cast to Pen.
		for (int i = 0; i < this.elements.size(); ++i)

			if (null != this.elements.getItem(i) && this.elements.getItem(i).matches(value))

				return TypeUtil.castAs(this.elements.getItem(i), Pen.class);

		return null;

	}

	protected int nextElementId()

	{

		// Computed before the new element is added, so it equals the id of that element.
		return this.elements.size() + 1;

	}
}
