package com.aspose.nodejs.barcode.internal.recording;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.bitmap2.RecordKey;
import com.aspose.nodejs.barcode.internal.bitmap2.TextRecord;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.FillSpec;
import com.aspose.nodejs.barcode.internal.graphics2.FontRecord;
import com.aspose.nodejs.barcode.internal.graphics2.PenState;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfHeader;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfNullRecord;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfPlaceableHeader;
import com.aspose.nodejs.barcode.internal.objects2.ClipRecord;
import com.aspose.nodejs.barcode.internal.objects2.ColorPaletteRecord;
import com.aspose.nodejs.barcode.internal.objects2.DataRecord;
import com.aspose.nodejs.barcode.internal.objects2.DeleteObjectRecord;
import com.aspose.nodejs.barcode.internal.objects2.PathRecord;
import com.aspose.nodejs.barcode.internal.objects2.PenRecord;
import com.aspose.nodejs.barcode.internal.objects2.SelectObjectRecord;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.metafile2.WmfDocument;
import com.aspose.nodejs.barcode.internal.metafile3.ImageIndexRecord;
import com.aspose.nodejs.barcode.internal.metafile3.PolyPolygonRecord;
import com.aspose.nodejs.barcode.internal.metafile3.PolygonRecord;
import com.aspose.nodejs.barcode.internal.metafile3.PolylineRecord;
import com.aspose.nodejs.barcode.internal.metafile3.RectangleRecord;
import com.aspose.nodejs.barcode.internal.metafile3.TextOutRecord;
import com.aspose.nodejs.barcode.internal.metafile3.WindowOriginRecord;
import com.aspose.nodejs.barcode.internal.extended.StretchDibRecord;
import com.aspose.nodejs.barcode.internal.records4.BkModeRecord;
import com.aspose.nodejs.barcode.internal.records4.FontStyleRecord;
import com.aspose.nodejs.barcode.internal.records4.MapModeRecord;
import com.aspose.nodejs.barcode.internal.records4.OriginRecord;
import com.aspose.nodejs.barcode.internal.records4.PointSlotRecord;
import com.aspose.nodejs.barcode.internal.records4.PolyFillModeRecord;
import com.aspose.nodejs.barcode.internal.records4.RopRecord;
import com.aspose.nodejs.barcode.internal.records4.TextColorRecord;
import com.aspose.nodejs.barcode.internal.records4.ViewportExtentRecord;
import com.aspose.nodejs.barcode.internal.records4.WindowExtentRecord;
import com.aspose.nodejs.barcode.internal.records4.WindowOriginPointRecord;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.TreeSet;

public class ShapeRecorder extends DrawingRecorder
{
	static final int MAX_DEPTH = 10;

	/**
	 * Recorded records in order; its size is the command count that registerObject and touch use
	 * for object lifetimes, and insertDeleteObject inserts into it by position.
	 */
	private ArrayList commands = new ArrayList();
	/**
	 * Holds the page bounds and units per inch; setTransform also uses the bounds as the viewport.
	 */
	private WmfPlaceableHeader pageInfo = new WmfPlaceableHeader();
	/**
	 * Only its object count is set, in reorder.
	 */
	private WmfHeader counter = new WmfHeader();
	/**
	 * Current shape for fillPath, strokePath and selectClipPath; null until setPath is called.
	 */
	private Shape path;
	private int pendingCount = 0;
	Charset charset;

	/**
	 * A null charset falls back to ISO-8859-1. Three setup records are appended before any
	 * drawing, so the first registered object starts at command count 3.
	 */
	public ShapeRecorder(Rectangle bounds, Charset cset, short unitsPerInch)
	{
		pageInfo.bounds = bounds;
		pageInfo.unitsPerInch = unitsPerInch;
		charset = cset != null ? cset : Charset.forName("ISO-8859-1");

		add(new BkModeRecord((short)8));
		add(new PolyFillModeRecord((short)1));
		add(new FontStyleRecord((short) 24));
	}

	/**
	 * Brush origins are not recorded by this recorder.
	 */
	@Override
	public void setBrushOrigin(int x, int y) {}
	@Override
	public void setPath(Shape shape) { path = shape; }
	@Override
	public void setWindowOrigin(int x, int y) { add(new PointSlotRecord(x, y)); }
	@Override
	public void setWindowExtent(int width, int height) { add(new ViewportExtentRecord(width, height)); }
	@Override
	public void setViewportOrigin(int x, int y) { add(new WindowOriginPointRecord(x, y)); }
	@Override
	public void setViewportExtent(int width, int height) { add(new WindowExtentRecord(width, height)); }
	@Override
	public void moveTo(int x, int y) { add(new OriginRecord(x, y)); }
	@Override
	public void lineTo(int x, int y) { add(new WindowOriginRecord(x, y)); }

	@Override
	public void polyLineTo(Point[] points)
	{
		// Prepend the current origin as the first point
		Point[] seq = new Point[points.length + 1];
		System.arraycopy(points, 0, seq, 1, points.length);
		// The origin is read but not advanced here, so the next call still starts from the same
		// point unless setOrigin is called.
		seq[0] = new Point(getOriginX(), getOriginY());
		add(new PolylineRecord(seq));
	}

	@Override
	public void polygon(Point[] points) { add(new PolygonRecord(points)); }

	@Override
	public void polyPolygon(Point[][] contours) { add(new PolyPolygonRecord(contours)); }

	@Override
	public void polyline(Point[] points) { add(new PolylineRecord(points)); }

	@Override
	public void polyPolyline(Point[][] contours)
	{
		for (int i = 0; i < contours.length; ++i)
			add(new PolylineRecord(contours[i]));
	}

	/**
	 * The points are not flattened: they are recorded as one polyline starting at the current
	 * origin, exactly as polyLineTo does.
	 */
	@Override
	public void polyBezierTo(Point[] points)
	{
		Point[] seq = new Point[points.length + 1];
		System.arraycopy(points, 0, seq, 1, points.length);
		seq[0] = new Point(getOriginX(), getOriginY());
		add(new PolylineRecord(seq));
	}

	/**
	 * setPath must be called first; a null path fails inside pathToPolygons.
	 */
	@Override
	public void fillPath()
	{
		// registerObject finds an already registered default pen by lookup, so repeated fills
		// reuse one id. The record added next is the same kind that select emits, and the one
		// after the polygons re-selects the previously selected pen; touch then keeps the default
		// pen alive up to this point so reorder does not release it earlier.
		int opaque = registerObject(PenState.DEFAULT);
		add(new DeleteObjectRecord(opaque));
		polyPolygon(pathToPolygons(path));
		add(new DeleteObjectRecord(penIndex));
		touch(opaque);
	}

	@Override
	public void fillRegion(RectangleRegion region, int brush)
	{
		// The region's definition is emitted on first registration as a PathRecord, then filled
		// with the given brush id.
		int objectRef = registerObject(region);
		add(new ImageIndexRecord(objectRef, brush));
		touch(objectRef);
	}

	@Override
	public void strokePath()
	{
		polyPolyline(pathToPolylines(path));
	}

	@Override
	void emitObject(Object obj, int index)
	{
		// The base class knows only four object types, so regions are handled here; any other
		// unknown type still gets an id but emits no definition.
		if (obj instanceof RectangleRegion)
			add(new PathRecord((RectangleRegion) obj));
		else
		{
			super.emitObject(obj, index);
		}
	}

	/**
	 * brush must be a registered id, because touch looks up its slot.
	 */
	@Override
	public void fillRect(Rectangle bounds, int brush)
	{
		// Selects the brush, then the default pen, draws, and finally re-selects the previously
		// selected pen and brush when those indices are positive.
		add(new DeleteObjectRecord(brush));
		int index = registerObject(PenState.DEFAULT);
		add(new DeleteObjectRecord(index));
		add(new RectangleRecord(bounds));
		// Skipped while no pen has been selected (-1).
		if (penIndex > 0)
			add(new DeleteObjectRecord(penIndex));
		touch(index);

		if (brushIndex > 0)
			add(new DeleteObjectRecord(brushIndex));
		// Extends the brush's lifetime to cover this layer's records.
		touch(brush);
	}

	@Override
	public void strokeRect(Rectangle bounds)
	{
		// Selects the default fill before drawing the outline.
		int index = registerObject(FillSpec.DEFAULT);
		add(new DeleteObjectRecord(index));
		add(new RectangleRecord(bounds));
		if (penIndex > 0)
			add(new DeleteObjectRecord(penIndex));
		touch(index);
	}

	@Override
	public void rectangle(Rectangle bounds) { add(new RectangleRecord(bounds)); }

	@Override
	public void drawStrings(String[] texts, Point[] origins, FontRenderContext frc)
	{
		// texts and origins are parallel arrays; origins must be at least as long as texts. The
		// render context is not used.
		for (int i = 0; i < texts.length; ++i)
			add(new TextOutRecord(new TextRecord(texts[i], charset, origins[i])));
	}

	@Override
	public void drawString(String text, Point origin, FontRenderContext frc)
	{
		add(new TextOutRecord(new TextRecord(text, charset, origin)));
	}

	@Override
	public void drawBitmap(BufferedImage image, Rectangle view, Rectangle position)
	{
		// If BmpImage fails with a RenderException, nothing is recorded for this bitmap.
		try
		{
			int[] colors = new int[1];
			BmpImage bmp = new BmpImage(image, false, colors);
			add(new StretchDibRecord(bmp, view, position));
		}
		catch (RenderException rex)
		{
		}
	}

	// Gradients are not recorded
	@Override
	public void drawGradient(Point[] points, Color[] colors, int[] positions)
	{
	}

	@Override
	public void selectClipRegion(RectangleRegion region)
	{
		// A region equal to one already registered reuses its id, because registerObject looks it
		// up in a Hashtable.
		int index = registerObject(region);
		add(new SelectObjectRecord(index));
		touch(index);
	}

	@Override
	public void resetClip()
	{
		// Registered ids start at 1, so 0 never names a registered object.
		add(new SelectObjectRecord(0));
	}

	// Record state changes:
	@Override
	public void selectClipPath()
	{
		// The clip is the rectangle-grid approximation of the current path.
		selectClipRegion(shapeToRects(path));
	}

	@Override
	public void select(int index)
	{
		// getSlot fails with an index exception for an id that was never registered. The chosen
		// index is remembered so fillRect, strokeRect and fillPath can re-select it afterwards;
		// pattern keys count as brushes.
		Slot slot = getSlot(index);
		if (slot.value instanceof FillSpec)
			brushIndex = index;
		else if (slot.value instanceof RecordKey)
			brushIndex = index;
		else if (slot.value instanceof PenState)
			penIndex = index;
		else if (slot.value instanceof FontRecord)
			fontIndex = index;

		add(new DeleteObjectRecord(index));
	}

	@Override
	public void setMode(int beginOrEnd) {}

	@Override
	public void setPolyFillMode(int mode)
	{
		add(new MapModeRecord((short) mode));
	}

	@Override
	public void setTransform(AffineTransform mapping)
	{
		// Only scale and translation are read, so shear and rotation are ignored. Example: scale
		// 2, translate (10, 20) and page bounds (0, 0, 100, 50) give a window of (-5, -10, 50,
		// 25).
		Rectangle bounds = pageInfo.bounds;
		if (mapping != null && !mapping.isIdentity())
		{
			// Map the page rectangle back to user space:
			bounds = new Rectangle(
				(int) Math.round(-mapping.getTranslateX() / mapping.getScaleX()),
				(int) Math.round(-mapping.getTranslateY() / mapping.getScaleY()),
				(int) Math.round(pageInfo.bounds.width / mapping.getScaleX()),
				(int) Math.round(pageInfo.bounds.height / mapping.getScaleY()));
		}
		// A null or identity mapping leaves window and viewport equal to the page bounds.
		setWindow(bounds);
		setViewport(pageInfo.bounds);
	}

	@Override
	public void createBrush(FillSpec fill, int index) { add(new ColorPaletteRecord(fill)); }
	@Override
	public void createPatternBrush(RecordKey pattern, int index) { add(new com.aspose.nodejs.barcode.internal.objects2.PolygonRecord(pattern)); }
	@Override
	public void createPen(PenState pen, int index) { add(new PenRecord(pen)); }
	@Override
	public void createFont(FontRecord font, int index) { add(new DataRecord(font)); }


	@Override
	public int getCommandCount() { return commands.size(); }

	/**
	 * The array is indexed by old object id and holds the new slot number; every record receives
	 * it.
	 */
	@Override
	public void remapObjectIds(int[] reorder)
	{
		for (int i = 0; i < commands.size(); ++i)
			((Record) commands.get(i)).remap(reorder);
	}

	/**
	 * Inserting shifts later records by one, which is why computeOrder adds its running release
	 * count to each insertion index.
	 */
	@Override
	public void insertDeleteObject(int index, int objectRef)
	{
		commands.add(index, new ClipRecord(objectRef));
	}

	private void add(Record rec)
	{
		commands.add(rec);
	}

	@Override
	public void setRop2(int mode)
	{
		add(new RopRecord((short) mode));
	}

	@Override
	public void setTextColor(Color color)
	{
		add(new TextColorRecord(color));
	}

	@Override
	public void reorder()
	{
		// Added before super.reorder so that every release record, inserted at or before the old
		// end of the list, lands in front of the terminator. A second call appends another
		// terminator.
		add(new WmfNullRecord()); // terminator
		counter.setObjectCount((short) (items.size() + 1));
		super.reorder();
	}

	public WmfDocument toDocument()
	{
		// Copies the current records into an array; records added later are not included.
		return new WmfDocument(pageInfo, counter,
			(Record[]) commands.toArray(new Record[commands.size()]));
	}

	/**
	 * Points after endOfPrefix are read as triples, each a cubic segment starting from the
	 * previous end point, beginning at (x, y); a remainder that is not a multiple of three runs
	 * past the array.
	 */
	private Point[] flattenCurve(int x, int y, int endOfPrefix, Point[] points)
	{
		int i = endOfPrefix;
		ArrayList seq = new ArrayList();
		while (i < points.length)
		{
			Point p0 = points[i++], p1 = points[i++], p2 = points[i++];
			subdivideCurve(seq, x, y, p0.x, p0.y, p1.x, p1.y, p2.x, p2.y);
			x = p2.x;
			y = p2.y;
		}
		return (Point[]) seq.toArray(new Point[seq.size()]);
	}

	private void subdivideCurve(
		ArrayList seq, int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3
	)
	{
		// The curve lies inside the bounding box of its four control points.
		int minX = Math.min(Math.min(x0, x1), Math.min(x2, x3));
		int minY = Math.min(Math.min(y0, y1), Math.min(y2, y3));
		int maxX = Math.max(Math.max(x0, x1), Math.max(x2, x3));
		int maxY = Math.max(Math.max(y0, y1), Math.max(y2, y3));
		if (maxX - minX < 4 && maxY - minY < 4)
		{
			// Split the cubic curve at its midpoint:
			int mx12 = (x1 + x2) / 2, my12 = (y1 + y2) / 2,
				mx01 = (x0 + x1) / 2, my01 = (y0 + y1) / 2,
				mx23 = (x3 + x2) / 2, my23 = (y3 + y2) / 2,
				mx012 = (mx01 + mx12) / 2, my012 = (my01 + my12) / 2,
				mx123 = (mx23 + mx12) / 2, my123 = (my23 + my12) / 2,
				mx0123 = (mx012 + mx123) / 2, my0123 = (my012 + my123) / 2;

			// Midpoint split with truncating integer halving: for x values 0, 0, 3, 3 the split
			// point is x = 1, with halves (0, 0, 0, 1) and (1, 2, 3, 3).
			subdivideCurve(seq, x0, y0, mx01, my01, mx012, my012, mx0123, my0123);
			subdivideCurve(seq, mx0123, my0123, mx123, my123, mx23, my23, x3, y3);
		}
		else
		{
			// The end point is added only when the box has some extent, so a curve that has
			// collapsed to one point adds nothing.
			if (minX < maxX || minY < maxY)
				seq.add(new Point(x3, y3));
		}
	}

	/**
	 * Flatness 1 makes the iterator return only straight segments. Only closed contours are kept:
	 * those ended by SEG_CLOSE, or whose last point repeats the first.
	 */
	private static Point[][] pathToPolygons(Shape shape)
	{
		ArrayList all = new ArrayList();
		ArrayList seq = new ArrayList();

		PathIterator pathIt = shape.getPathIterator(null, 1);
		while (!pathIt.isDone())
		{
			float[] coords = new float[6];
			switch (pathIt.currentSegment(coords))
			{
			case PathIterator.SEG_MOVETO:
				// Needs more than two points; for example A, B, A becomes the two-point polygon A,
				// B.
				if (seq.size() > 2 && seq.get(0).equals(seq.get(seq.size() - 1)))
				{
					// Drop the repeated closing point and keep the contour as a polygon:
					seq.remove(seq.size() - 1);
					all.add(seq.toArray(new Point[seq.size()]));
				}
				seq.clear();
			// SEG_MOVETO falls through so that the move point starts the new contour.
			case PathIterator.SEG_LINETO:
				seq.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
				break;

			case PathIterator.SEG_CLOSE:
				// A contour closed explicitly is kept as it is, without a repeated first point.
				all.add(seq.toArray(new Point[seq.size()]));
				seq.clear();
				break;
			}
			pathIt.next();
		}

		// The last contour has no following moveto, so it gets the same check here.
		if (seq.size() > 2 && seq.get(0).equals(seq.get(seq.size() - 1)))
		{
			seq.remove(seq.size() - 1);
			all.add(seq.toArray(new Point[seq.size()]));
		}

		return (Point[][]) all.toArray(new Point[all.size()][]);
	}

	private Point[][] pathToPolylines(Shape shape)
	{
		ArrayList all = new ArrayList();
		ArrayList seq = new ArrayList();

		// Flatness 4 gives coarser line segments than the polygon conversion; contours with fewer
		// than two points are dropped.
		PathIterator pathIt = shape.getPathIterator(null, 4);
		while (!pathIt.isDone())
		{
			float[] coords = new float[6];
			switch (pathIt.currentSegment(coords))
			{
			case PathIterator.SEG_MOVETO:
				if (seq.size() > 1)
				{
					all.add(seq.toArray(new Point[seq.size()]));
					seq.clear();
				}
			case PathIterator.SEG_LINETO:
				seq.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
				break;

			case PathIterator.SEG_CLOSE:
				// Close the contour back to its first point:
				if (seq.size() > 1 && !seq.get(0).equals(seq.get(seq.size() - 1)))
					seq.add(seq.get(0));
				break;
			}
			pathIt.next();
		}

		if (seq.size() > 1)
			all.add(seq.toArray(new Point[seq.size()]));

		return (Point[][]) all.toArray(new Point[all.size()][]);
	}

	private static RectangleRegion shapeToRects(Shape shape)
	{
		// Approximate the shape by horizontal runs of grid cells,
		// using at most 256 cells in each direction
		ArrayList all = new ArrayList();
		TreeSet xs = new TreeSet(), ys = new TreeSet();

		Rectangle rc = shape.getBounds();
		// Bounds wider or taller than 256 are sampled on at most 256 cells. Example: a width of
		// 1000 gives 256 cells with boundaries at rc.x + 1000 * x / 256, so 3, 7, 11 and so on.
		int w = Math.min(256, rc.width), h = Math.min(256, rc.height);
		// A shape with zero width or height gives an empty region.
		if (w == 0 || h == 0)
			return new RectangleRegion(new Rectangle(0, 0, 0, 0)); // empty region

		int y0 = rc.y, y1 = 0, x0, x1;
		int synIndex = 0, rowIndex = 0;

		// Generate rows with part of shape:
		for (int y = 1; y <= h; ++y)
		{
			// The long cast keeps rc.height * y from overflowing int before the division.
			y1 = (int) (rc.y + (long) rc.height * y / h);

			// Scan the row, emitting a rectangle for each run of cells whose centre lies inside the shape:
			boolean visible = false;
			int runStart = 0;
			x0 = rc.x;
			float ypos = ((float) y0 + y1) / 2;
			for (int x = 1; x <= w; ++x)
			{
				x1 = (int) (rc.x + (long) rc.width * x / w);
				// Each cell is tested only at its centre, so a shape that covers part of a cell
				// without covering its centre leaves that cell out.
				if (shape.contains(((float) x0 + x1) / 2, ypos))
				{
					if (!visible)
					{
						visible = true;
						runStart = x0;
					}
				}
				else if (visible)
				{
					visible = false;
					all.add(new Rectangle(runStart, y0, x1 - runStart, y1 - y0));
				}
				x0 = x1;
			}

			// A run still open at the end of the row is closed at the right edge of the bounds.
			if (visible)
				all.add(new Rectangle(runStart, y0, rc.x
					+ rc.width - runStart, y1 - y0));

			// Merge the row into the previous one if their runs match:
			if (synIndex < rowIndex && rowIndex - synIndex == all.size() - rowIndex)
			{
				boolean different = false;
				int synSpan = rowIndex - synIndex;

				for (int i = 0; i < synSpan; ++i)
				{
					Rectangle a = (Rectangle) all.get(synIndex + i);
					Rectangle b = (Rectangle) all.get(rowIndex + i);
					if (a.x != b.x || a.width != b.width)
					{
						different = true;
						break;
					}
				}

				// Runs match: drop the new row and extend the previous row's rectangles down to it
				if (!different)
				{
					for (; rowIndex < all.size(); )
						all.remove(all.size() - 1);

					for (int i = synIndex; i < rowIndex; ++i)
					{
						Rectangle rect = (Rectangle) all.get(i);
						rect.height = y1 - rect.y;
					}
				}
			}

			// The next row starts where this one ended, so rows tile the bounds without gaps.
			y0 = y1;
		}

		// Rectangles are in row order from top to bottom and from left to right within a row.
		return new RectangleRegion((Rectangle[])
			all.toArray(new Rectangle[all.size()]));
	}
}
