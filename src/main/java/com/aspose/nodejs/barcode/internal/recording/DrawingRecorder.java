package com.aspose.nodejs.barcode.internal.recording;

import com.aspose.nodejs.barcode.internal.bitmap2.RecordKey;
import com.aspose.nodejs.barcode.internal.graphics2.FillSpec;
import com.aspose.nodejs.barcode.internal.graphics2.FontRecord;
import com.aspose.nodejs.barcode.internal.graphics2.PenState;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

/**
 * Records drawing calls and registers the objects they use under 1-based ids. It tracks the
 * command range in which each object is live, so reorder() can map ids onto reusable slots.
 */
public abstract class DrawingRecorder
{
	public static final int MODE_START = 0;

	public static final int MODE_END = 1;


	// Registered objects; object id n is stored at index n - 1
	ArrayList items = new ArrayList();

	/**
	 * Maps each registered object to its Integer id, so registering an equal object again returns
	 * the existing id. Hashtable rejects null keys, so a null object cannot be registered.
	 */
	private Hashtable objectIds = new Hashtable();
	/**
	 * -1 means no object of that kind has been selected yet; callers test for a value above zero.
	 */
	int brushIndex = -1, penIndex = -1, fontIndex = -1;

	private int originX = 0, originY = 0;

	protected DrawingRecorder()
	{
	}

	public abstract void setPath(Shape shape);

	/**
	 * The rectangle's width and height go to setWindowExtent as they are; they are not turned into
	 * a corner point.
	 */
	void setWindow(Rectangle rc) { setWindowOrigin(rc.x, rc.y); setWindowExtent(rc.width, rc.height); }
	void setViewport(Rectangle rc) { setViewportOrigin(rc.x, rc.y); setViewportExtent(rc.width, rc.height); }

	public abstract void setWindowOrigin(int x, int y);
	public abstract void setWindowExtent(int width, int height);
	public abstract void setViewportOrigin(int x, int y);
	public abstract void setViewportExtent(int width, int height);
	public abstract void moveTo(int x, int y);
	public abstract void lineTo(int x, int y);

	public abstract void polyLineTo(Point[] points);
	public abstract void polygon(Point[] points);
	public abstract void polyPolygon(Point[][] points);
	public abstract void polyline(Point[] points);
	public abstract void polyPolyline(Point[][] contours);

	public abstract void polyBezierTo(Point[] points);

	public abstract void fillPath();
	public abstract void fillRegion(RectangleRegion region, int brush);
	public abstract void strokePath();
	public abstract void fillRect(Rectangle bounds, int brush);
	public abstract void strokeRect(Rectangle bounds);
	public abstract void rectangle(Rectangle bounds);
	public abstract void drawStrings(String[] texts, Point[] origins, FontRenderContext frc);
	public abstract void drawString(String text, Point origin, FontRenderContext frc);
	public abstract void drawBitmap(BufferedImage bitmap, Rectangle fromRc, Rectangle toRc);
	public abstract void drawGradient(Point[] points, Color[] colors, int[] midpoints);
	public abstract void selectClipRegion(RectangleRegion region);
	public abstract void resetClip();

	// Record state changes:
	public abstract void selectClipPath();
	public abstract void select(int objectRef);
	public abstract void setMode(int beginOrEnd);
	public abstract void setPolyFillMode(int mode);
	public abstract void setTransform(AffineTransform mapping);
	public abstract void setBrushOrigin(int x, int y);

	// Emit definitions for registered objects:
	public abstract void createBrush(FillSpec fill, int index);
	public abstract void createPatternBrush(RecordKey pattern, int index);
	public abstract void createPen(PenState pen, int index);
	public abstract void createFont(FontRecord font, int index);
	public abstract int getCommandCount();
	public abstract void remapObjectIds(int[] reorder);
	public abstract void insertDeleteObject(int insertIdx, int objectRef);
	public abstract void setRop2(int mode);
	public abstract void setTextColor(Color color);


	/**
	 * The base recorder reports no optional capability; subclasses override this to opt in.
	 */
	public boolean supports(int formatCheckOpaqueObjects)
	{
		return false;
	}

	/**
	 * Converts quadratic Bezier segments, given as (control, end) point pairs
	 * starting at the current origin, to cubic ones:
	 *   c1 = p0 + 2/3 (q - p0)
	 *   c2 = p2 + 2/3 (q - p2)
	*/
	void quadToCubic(Point[] points)
	{
		// Each (control, end) pair becomes three cubic points, so the input length must be even.
		// An odd length reads past the end of points.
		Point[] p = new Point[points.length / 2 * 3];
		int x0 = getOriginX(), y0 = getOriginY();
		for (int i = 0, j = 0; i < points.length; )
		{
			Point q1 = points[i++];
			// Integer arithmetic truncates toward zero; e.g. origin (0,0) and control (3,6) give
			// c1 = (2,4).
			p[j++] = new Point(x0 + 2 * (q1.x - x0) / 3, y0 + 2 * (q1.y - y0) / 3);
			// The running start moves to this segment's end, so c2 and the next segment are
			// computed from it. The stored origin is left unchanged, so polyBezierTo still
			// starts at the original point.
			x0 = points[i].x;
			y0 = points[i].y;
			p[j++] = new Point(x0 + 2 * (q1.x - x0) / 3, y0 + 2 * (q1.y - y0) / 3);
			p[j++] = points[i++];
		}
		polyBezierTo(p);
	}

	// ### Origin Support:

	int getOriginX() { return originX; }
	int getOriginY() { return originY; }

	void setOrigin(int x, int y)
	{
		originX = x;
		originY = y;
	}

	void setOriginPoint(Point pt)
	{
		originX = pt.x;
		originY = pt.y;
	}

	// ### Ordering Support:

	public void reorder() { remapObjectIds(computeOrder()); }

	/**
	 * Lifetime of one registered object. start is the command count when it was defined; end is
	 * the command count at its last touch, or right after its definition if it is never touched.
	 */
	static class Slot
	{
		Object value;
		int id, start, end;
		boolean placed = false;

		public static final Comparator byStart = new Comparator()
		{
			@Override
			public int compare(Object lhs, Object rhs)
			{
				Slot s0 = (Slot) lhs;
				Slot s1 = (Slot) rhs;
				// Collections.sort is stable, so slots with equal keys keep their registration
				// order.
				return s0.start < s1.start ? -1 : s0.start == s1.start ? 0 : 1;
			}
		};

		public static final Comparator byEnd = new Comparator()
		{
			@Override
			public int compare(Object lhs, Object rhs)
			{
				Slot s0 = (Slot) lhs;
				Slot s1 = (Slot) rhs;
				return s0.end < s1.end ? -1 : s0.end == s1.end ? 0 : 1;
			}
		};

		Slot(Object value, int id)
		{
			this.value = value;
			this.id = id;
		}
	}

	/**
	 * Assigns each registered object to the first free slot, in order of
	 * registration, and frees a slot once the object's last use is passed,
	 * inserting a release command at that point.
	 *
	 * @return the slot number for each object id
	 */
	private int[] computeOrder()
	{
		int nextReg = 1;
		// Indexed by object id; entry 0 stays unused because ids start at 1.
		int[] remap = new int[items.size() + 1];
		// Counts the release commands inserted so far. Each insertion shifts all later commands by
		// one, so this count is added to later release positions.
		int released = 0;

		// Releases are processed in order of last use, so their end values never decrease.
		ArrayList deathRow = new ArrayList(items);
		Collections.sort(deathRow, Slot.byEnd);
		int deathIndex = 0;

		Slot[] register = new Slot[items.size() + 1];
		ops:
		while (nextReg < items.size() + 1 && deathIndex < deathRow.size())
		{
			Slot slot = getSlot(nextReg);
			Slot death = (Slot) deathRow.get(deathIndex);

			// Allocate the next object if it starts before the earliest pending release, or if the
			// object of that release is not allocated yet:
			if (slot.start < death.end || slot.id <= death.id)
			{
				// Slot numbers start at 1. register has one more entry than there are objects, so
				// a free entry always exists.
				for (int i = 1; ; ++i)
					if (register[i] == null)
					{
						register[i] = slot;
						remap[slot.id] = i;
						++nextReg;
						continue ops;
					}
			}
			;

			// Otherwise release the object whose lifetime ends first:
			for (int i = 1; ; ++i)
				if (register[i] == death)
				{
					// The release goes right after the object's last use, shifted by the releases
					// already inserted before it.
					insertDeleteObject(death.end + released++, death.id);
					register[i] = null;
					++deathIndex;
					break;
				}
		}
		// Allocate remaining objects:
		while (nextReg < items.size())
		{
			Slot slot = getSlot(nextReg);
			for (int i = 0; ; ++i)
				if (register[i] == null)
				{
					register[i] = slot;
					remap[slot.id] = i + 1;
					++nextReg;
					break;
				}
		}
		// Release remaining objects:
		while (deathIndex < items.size())
		{
			Slot death = (Slot) deathRow.get(deathIndex);
			for (int i = 0; ; ++i)
				if (register[i] == death)
				{
					insertDeleteObject(death.end + released++, death.id);
					register[i] = null;
					++deathIndex;
					break;
				}
		}
		return remap;
	}

	/**
	 * Returns the existing id for an equal object. Otherwise it assigns the next id and records
	 * its start before emitting the definition, so start is the index of that definition command.
	 */
	public int registerObject(Object obj)
	{
		Object id = objectIds.get(obj);
		if (id != null)
			return ((Integer) id).intValue();

		int index = items.size() + 1;
		Slot slot = new Slot(obj, index);
		slot.start = getCommandCount();
		items.add(slot);
		objectIds.put(obj, new Integer(index));
		emitObject(obj, index);
		slot.end = getCommandCount();
		return index;
	}

	/**
	 * Objects of any other type are registered but emit no definition here.
	 */
	void emitObject(Object obj, int index)
	{
		// Identify object type and invoke specific creation method:
		if (obj instanceof FillSpec)
			createBrush((FillSpec) obj, index);
		else if (obj instanceof RecordKey)
			createPatternBrush((RecordKey) obj, index);
		else if (obj instanceof PenState)
			createPen((PenState) obj, index);
		else if (obj instanceof FontRecord)
			createFont((FontRecord) obj, index);
	}

	/**
	 * The object must already be registered; an unknown object fails on the null id.
	 */
	void touchObject(Object obj) { getSlot(((Integer)objectIds.get(obj)).intValue()).end = getCommandCount(); }
	public void touch(int objectId) { getSlot(objectId).end = getCommandCount(); }
	/**
	 * Ids are 1-based, so id n is stored at list index n - 1.
	 */
	Slot getSlot(int objectId) { return (Slot) items.get(objectId - 1); }
}
