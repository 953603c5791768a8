/*
 * Records drawing calls as an ordered list of Block records and packages them into an EmfMetafile.
 * The constructor puts an EmfHeaderRecord at index 0, followed by two setup records; most methods
 * then append a single record, while setPath expands a Shape into several. Path methods share an
 * inherited current origin: moveTo, lineTo, polyLineTo and polyBezierTo move it, and polyLineTo
 * and polyBezierTo start their bounds from it. select tracks which slot is the current brush, pen
 * or font, and the text methods read the font slot. build fills in the header's handle count and
 * hands over the records.
 */
package com.aspose.nodejs.barcode.internal.recording;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.bitmap2.ExtTextRecord;
import com.aspose.nodejs.barcode.internal.bitmap2.RecordKey;
import com.aspose.nodejs.barcode.internal.drawing4.BitBltRecord;
import com.aspose.nodejs.barcode.internal.shapes.FilledIntPolyPolygon;
import com.aspose.nodejs.barcode.internal.shapes.FilledRectShape;
import com.aspose.nodejs.barcode.internal.shapes.ShortPolyPolygonOutline;
import com.aspose.nodejs.barcode.internal.shapes.IntPolyPolygonLines;
import com.aspose.nodejs.barcode.internal.shapes.ShortPolyPolygonLines;
import com.aspose.nodejs.barcode.internal.shapes.ElementGroupVariantB;
import com.aspose.nodejs.barcode.internal.shapes.PointPolyline;
import com.aspose.nodejs.barcode.internal.shapes.PointPolygon;
import com.aspose.nodejs.barcode.internal.shapes.PointPolylineOpen;
import com.aspose.nodejs.barcode.internal.shapes.PointPolygonOpen;
import com.aspose.nodejs.barcode.internal.shapes.PointPolylineFill;
import com.aspose.nodejs.barcode.internal.shapes.PointPolygonFill;
import com.aspose.nodejs.barcode.internal.shapes.RectangleShape;
import com.aspose.nodejs.barcode.internal.shapes.StateEndShape;
import com.aspose.nodejs.barcode.internal.shapes.BeginPathShape;
import com.aspose.nodejs.barcode.internal.shapes.ClippedShape;
import com.aspose.nodejs.barcode.internal.shapes.MoveToShape;
import com.aspose.nodejs.barcode.internal.shapes.PointList;
import com.aspose.nodejs.barcode.internal.shapes.BoundedPointList;
import com.aspose.nodejs.barcode.internal.objects.ClipRecord;
import com.aspose.nodejs.barcode.internal.objects.DataRecord;
import com.aspose.nodejs.barcode.internal.objects.PayloadRecord;
import com.aspose.nodejs.barcode.internal.objects.ShapeRecordWithStyle;
import com.aspose.nodejs.barcode.internal.command.BeginPathCommand;
import com.aspose.nodejs.barcode.internal.command.CloseFigureCommand;
import com.aspose.nodejs.barcode.internal.command.StrokePathCommand;
import com.aspose.nodejs.barcode.internal.geometry.PointCoordRecord;
import com.aspose.nodejs.barcode.internal.geometry.PenIndexRecord;
import com.aspose.nodejs.barcode.internal.geometry.PointRecord;
import com.aspose.nodejs.barcode.internal.geometry.DimensionRecord;
import com.aspose.nodejs.barcode.internal.geometry.OriginRecord;
import com.aspose.nodejs.barcode.internal.geometry.ScalarRecord;
import com.aspose.nodejs.barcode.internal.geometry.PointArrayRecord;
import com.aspose.nodejs.barcode.internal.geometry.ScaleRecord;
import com.aspose.nodejs.barcode.internal.geometry.BrushIndexRecord;
import com.aspose.nodejs.barcode.internal.geometry.FontIndexRecord;
import com.aspose.nodejs.barcode.internal.geometry.ColorRecord;
import com.aspose.nodejs.barcode.internal.geometry.SizeRecord;
import com.aspose.nodejs.barcode.internal.graphics2.FillSpec;
import com.aspose.nodejs.barcode.internal.graphics2.FontRecord;
import com.aspose.nodejs.barcode.internal.graphics2.FontSpec;
import com.aspose.nodejs.barcode.internal.graphics2.PenState;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.staterecords.ObjectRecord;
import com.aspose.nodejs.barcode.internal.staterecords.SelectObjectRecord;
import com.aspose.nodejs.barcode.internal.serial.CountRecord;
import com.aspose.nodejs.barcode.internal.serial.IntValueRecord;
import com.aspose.nodejs.barcode.internal.transform4.TransformRecord;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.headerrecords.EmfHeaderRecord;
import com.aspose.nodejs.barcode.internal.headerrecords.PaletteRecord;
import com.aspose.nodejs.barcode.internal.metafile2.EmfMetafile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public final class CommandRecorder extends DrawingRecorder
{
  public CommandRecorder(
      Rectangle canvasSizeInMM,
      Dimension canvasSizeInInches,
      Dimension canvasSizeInDots)
  {
    // Raw list of Block records in output order; build relies on the record at index 0 being the
    // header added below.
    this.commands = new ArrayList();
    EmfHeaderRecord header = new EmfHeaderRecord();
    header.frame = canvasSizeInMM;
    header.deviceSize = canvasSizeInInches;
    header.millimeterSize = canvasSizeInDots;
    // The header must stay first, because build casts commands.get(0) to EmfHeaderRecord to set
    // its handle count.
    this.addCommand(header);
    this.addCommand(new ScalarRecord(1));
    this.addCommand(new FontIndexRecord(24));
  }

  @Override
  public void setBrushOrigin(int x, int y)
  {
    // Stored as a one-point PointArrayRecord; the tracked path origin is not changed.
    this.addCommand(new PointArrayRecord(new Point(x, y)));
  }

  @Override
  public void setPath(Shape figure)
  {
    // Points of consecutive segments of the same type collect here, so that a run becomes one
    // record, for example three LINETO segments become one polyLineTo.
    ArrayList points = new ArrayList();
    // -1 matches no segment type, so the first segment never triggers a flush.
    int pathLastSegment = -1;

    this.addCommand(new BeginPathCommand());
    PathIterator ipi = figure.getPathIterator(null);
    while (!ipi.isDone())
    {
      // Six floats cover the largest segment, a cubic with two control points and an end point.
      float[] coords = new float[6];
      int segment = ipi.currentSegment(coords);
      // flush the points collected for the previous segment type
      if (pathLastSegment != segment && points.size() > 0)
      {
        // MOVETO and CLOSE add no points, so only the three point-carrying types can need
        // flushing. For a square MOVETO(0,0), LINETO(10,0), LINETO(10,10), LINETO(0,10), CLOSE:
        // moveTo runs first, the three line points collect, and CLOSE flushes them as one
        // polyLineTo before closeFigure.
        switch (pathLastSegment)
        {
          case PathIterator.SEG_LINETO :
            // A single line point goes through lineTo, which also moves the origin. Two or more
            // points become one polyline from the current origin.
            if (points.size() == 1)
            {
              Point point = (Point)points.get(0);
              lineTo(point.x, point.y);
            }
            else
            {
              Point[] array = (Point[])points.toArray(new Point[points.size()]);
              polyLineTo(array);
            }
            break;

          case PathIterator.SEG_QUADTO :
            {
              Point[] array = (Point[])points.toArray(new Point[points.size()]);
              quadToCubic(array);
            }
            break;

          case PathIterator.SEG_CUBICTO:
            {
              Point[] array = (Point[])points.toArray(new Point[points.size()]);
              polyBezierTo(array);
            }
            break;
        }
        points.clear();
      }
      switch (segment)
      {
        case PathIterator.SEG_MOVETO:
          // Coordinates are rounded to the nearest integer; any pending points were flushed above,
          // so they are emitted before the origin moves.
          moveTo(Math.round(coords[0]), Math.round(coords[1]));
          break;

        case PathIterator.SEG_LINETO:
          points.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
          break;

        case PathIterator.SEG_QUADTO:
          points.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
          points.add(new Point(Math.round(coords[2]), Math.round(coords[3])));
          break;

        case PathIterator.SEG_CUBICTO:
          points.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
          points.add(new Point(Math.round(coords[2]), Math.round(coords[3])));
          points.add(new Point(Math.round(coords[4]), Math.round(coords[5])));
          break;

        case PathIterator.SEG_CLOSE:
          closeFigure();
          break;
      }
      // A MOVETO between two line runs changes this value, so the runs become two separate
      // records.
      pathLastSegment = segment;
      ipi.next();
    }

    // A path that ends on a run of points, with no CLOSE after it, still holds them here; this
    // repeats the flush above for them.
    if (points.size() > 0)
    {
      switch (pathLastSegment)
      {
        case PathIterator.SEG_LINETO :
          if (points.size() == 1)
          {
            Point point = (Point)points.get(0);
            lineTo(point.x, point.y);
          }
          else
          {
            Point[] array = (Point[])points.toArray(new Point[points.size()]);
            polyLineTo(array);
          }
          break;

        case PathIterator.SEG_QUADTO :
          {
            Point[] array = (Point[])points.toArray(new Point[points.size()]);
            quadToCubic(array);
          }
          break;

        case PathIterator.SEG_CUBICTO :
          {
            Point[] array = (Point[])points.toArray(new Point[points.size()]);
            polyBezierTo(array);
          }
          break;
      }
    }
    // Every setPath call ends with a StrokePathCommand, even for an empty figure, which records
    // only the begin and end commands.
    this.addCommand(new StrokePathCommand());
    // These bounds are used by fillPath and strokePath, which record null until setPath has run
    // once.
    bounds = figure.getBounds();
  }

  /**
   * Unlike moveTo and lineTo, this leaves the tracked origin unchanged.
   */
  @Override
  public void setWindowOrigin(int x, int y)
  {
    this.addCommand(new OriginRecord(x, y));
  }

  @Override
  public void setWindowExtent(int width, int height)
  {
    this.addCommand(new DimensionRecord(width, height));
  }

  @Override
  public void setViewportOrigin(int x, int y)
  {
    this.addCommand(new PointRecord(x, y));
  }

  @Override
  public void setViewportExtent(int width, int height)
  {
    this.addCommand(new SizeRecord(width, height));
  }

  /**
   * Records the point and makes it the origin for polyLineTo and polyBezierTo.
   */
  @Override
  public void moveTo(int x, int y)
  {
    this.addCommand(new PointCoordRecord(x, y));
    setOrigin(x, y);
  }

  @Override
  public void lineTo(int x, int y)
  {
    // Records a MoveToShape and, like moveTo, advances the origin, so a following polyLineTo or
    // polyBezierTo starts its bounds at this point.
    this.addCommand(new MoveToShape(x, y));
    setOrigin(x, y);
  }

  @Override
  public void polyLineTo(Point[] points)
  {
    // empty arrays - nothing to do
    if (points.length == 0)
      return;

    // This code computes the actual bounds of the figure.
    int rightX = getOriginX();
    int bottomY = getOriginY();

    // The bounds start at the current origin, which is not in the array. With origin (0,0) and
    // points (5,-3),(2,8), the result is Rectangle(0,-3,5,11).
    int leftX = rightX;
    int topY = bottomY;
    for (int i = 0; i < points.length; i++)
    {
      // The else-if never misses an update: leftX <= rightX holds throughout, so an x below leftX
      // cannot also exceed rightX; the same holds for y.
      if ((leftX) > points[i].x)
      {
        leftX = points[i].x;
      }
      else if (rightX < points[i].x)
      {
        rightX = points[i].x;

      }
      if ((topY) > points[i].y)
      {
        topY = points[i].y;
      }
      else if (bottomY < points[i].y)
      {
        bottomY = points[i].y;
      }
    }

    // PointPolylineFill needs every bound to fit a signed 16-bit value, -32768 to 32767; a single
    // x of 40000 selects PointPolygonFill instead.
    if (leftX >= -0x8000 && rightX <= 0x7FFF &&
            topY >= -0x8000 && bottomY <= 0x7FFF)
    {
      this.addCommand(new PointPolylineFill(points, new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
    else
    {
      this.addCommand(new PointPolygonFill(
              points, new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
    // The last point becomes the origin for the next polyLineTo, polyBezierTo or lineTo.
    this.setOriginPoint(points[points.length - 1]);
  }

  @Override
  public void polygon(Point[] points)
  {
    // empty arrays - nothing to do
    if (points.length == 0)
      return;

    // This code computes the actual bounds of the figure.
    int leftX = points[0].x;
    // Unlike polyLineTo, the bounds start at the first point; the origin takes no part and is left
    // unchanged.
    int topY = points[0].y;

    int rightX = leftX;
    int bottomY = topY;
    for (int i = 0; i < points.length; i++)
    {
      if (leftX > points[i].x)
      {
        leftX = points[i].x;
      }
      else if (rightX < points[i].x)
      {
        rightX = points[i].x;
      }
      if (topY > points[i].y)
      {
        topY = points[i].y;
      }
      else if (bottomY < points[i].y)
      {
        bottomY = points[i].y;
      }
    }

    // Same 16-bit test: PointPolyline when all bounds fit, PointPolygon otherwise.
    if (leftX >= -0x8000 && rightX <= 0x7FFF &&
            topY >= -0x8000 && bottomY <= 0x7FFF)
    {
      this.addCommand(new PointPolyline(points, new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
    else
    {
      this.addCommand(new PointPolygon(points, new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
  }

  @Override
  public void polyPolygon(Point[][] points)
  {
    //empty arrays - nothing to do
    if (points.length == 0 || points[0].length == 0)
      return;

    // This code computes the actual bounds of the figure.
    int leftX = points[0][0].x;
    int topY = points[0][0].y;

    int rightX = leftX;
    int bottomY = topY;
    // The bounds cover every point of every ring; rings {(0,0),(4,2)} and {(-1,5)} give
    // Rectangle(-1,0,5,5).
    for (int i = 0; i < points.length; i++)
    {
      for (int j = 0; j < points[i].length; j++)
      {
        if (leftX > points[i][j].x)
        {
          leftX = points[i][j].x;
        }
        else if (rightX < points[i][j].x)
        {
          rightX = points[i][j].x;
        }
        if (topY > points[i][j].y)
        {
          topY = points[i][j].y;
        }
        else if (bottomY < points[i][j].y)
        {
          bottomY = points[i][j].y;
        }
      }
    }

    // FilledIntPolyPolygon when every bound fits in 16 bits, ShortPolyPolygonOutline otherwise.
    if (leftX >= -0x8000 && rightX <= 0x7FFF &&
            topY >= -0x8000 && bottomY <= 0x7FFF)
    {
      this.addCommand(new FilledIntPolyPolygon(points, new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
    else
    {
      this.addCommand(new ShortPolyPolygonOutline(points, new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
  }

  /**
   * Uses the same bounds and 16-bit rule as polygon, but records the open-figure types. The
   * origin is unchanged.
   */
  @Override
  public void polyline(Point[] points)
  {
    //empty arrays - nothing to do
    if (points.length == 0)
      return;

    //This code computes the actual bounds of the figure.
    int leftX = points[0].x;
    int topY = points[0].y;

    int rightX = leftX;
    int bottomY = topY;
    for (int i = 0; i < points.length; i++)
    {
      if (leftX > points[i].x)
      {
        leftX = points[i].x;
      }
      else if (rightX < points[i].x)
      {
        rightX = points[i].x;

      }
      if (topY > points[i].y)
      {
        topY = points[i].y;
      }
      else if (bottomY < points[i].y)
      {
        bottomY = points[i].y;
      }
    }

    if (leftX >= -0x8000 && rightX <= 0x7FFF &&
            topY >= -0x8000 && bottomY <= 0x7FFF)
    {
      this.addCommand(new PointPolylineOpen(points, new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
    else
    {
      this.addCommand(new PointPolygonOpen(points, new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
  }

  /**
   * Uses the same bounds and 16-bit rule as polyPolygon, but records the line types. The
   * origin is unchanged.
   */
  @Override
  public void polyPolyline(Point[][] points)
  {
    //empty arrays - nothing to do
    if (points.length == 0 || points[0].length == 0)
      return;

    //This code computes the actual bounds of the figure.
    int leftX = points[0][0].x;
    int topY = points[0][0].y;

    int rightX = leftX;
    int bottomY = topY;
    for (int i = 0; i < points.length; i++)
    {
      for (int j = 0; j < points[i].length; j++)
      {
        if (leftX > points[i][j].x)
        {
          leftX = points[i][j].x;
        }
        else if (rightX < points[i][j].x)
        {
          rightX = points[i][j].x;
        }
        if (topY > points[i][j].y)
        {
          topY = points[i][j].y;
        }
        else if (bottomY < points[i][j].y)
        {
          bottomY = points[i][j].y;
        }
      }
    }

    if (leftX >= -0x8000 && rightX <= 0x7FFF &&
            topY >= -0x8000 && bottomY <= 0x7FFF)
    {
      this.addCommand(new IntPolyPolygonLines(points,
              new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
    else
    {
      this.addCommand(new ShortPolyPolygonLines(points,
              new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
  }

  @Override
  public void polyBezierTo(Point[] points)
  {
    // As in polyLineTo, an empty array records nothing and keeps the origin.
    if (points.length == 0)
      return;

    //This code computes the actual bounds of the figure.
    int leftX = this.getOriginX();
    // The origin counts as the start of the first curve, and control points count too, so the box
    // can be larger than the drawn curve; from (0,0) with points (3,9),(6,-2),(8,0), the bounds
    // are Rectangle(0,-2,8,11).
    int topY = this.getOriginY();

    int rightX = leftX;
    int bottomY = topY;
    for (int i = 0; i < points.length; i++)
    {
      if (leftX > points[i].x)
        leftX = points[i].x;
      else if (rightX < points[i].x)
        rightX = points[i].x;
      if (topY > points[i].y)
        topY = points[i].y;
      else if (bottomY < points[i].y)
        bottomY = points[i].y;
    }

    // PointList when all bounds fit in 16 bits, BoundedPointList otherwise.
    if (leftX >= -0x8000 && rightX <= 0x7FFF && topY >= -0x8000 && bottomY <= 0x7FFF)
    {
      this.addCommand(new PointList(points,
              new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
    else
    {
      this.addCommand(new BoundedPointList(points,
              new Rectangle(leftX, topY, rightX - leftX, bottomY - topY)));
    }
    // The last point, the end of the final curve, becomes the new origin.
    this.setOriginPoint(points[points.length - 1]);
  }

  void closeFigure()
  {
    // Called from setPath for each SEG_CLOSE segment, after pending points have been flushed.
    this.addCommand(new CloseFigureCommand());
  }

  @Override
  public void fillPath()
  {
    // Uses the bounds of the latest setPath; a later figure replaces them.
    addCommand(new BeginPathShape(bounds));
  }

  @Override
  public void fillRegion(RectangleRegion region, int brush)
  {
    addCommand(new ClippedShape(region, brush));
  }

  @Override
  public void strokePath()
  {
    // The same bounds as fillPath, recorded in a StateEndShape.
    addCommand(new StateEndShape(bounds));
  }

  /**
   * The brush fills the same record slot as in fillRegion.
   */
  @Override
  public void fillRect(Rectangle bounds, int brush) {
    // Wrapping the rectangle in a RectangleRegion makes it take the same record type as
    // fillRegion.
    addCommand(new ClippedShape(new RectangleRegion(bounds), brush));
  }

  @Override
  public void strokeRect(Rectangle r){
    // Five points close the outline by repeating the first corner; r = (2,3,10,4) gives
    // (2,3),(12,3),(12,7),(2,7),(2,3).
    Point[] points = new Point[]{
            new Point(r.x, r.y),
            new Point(r.x + r.width, r.y),
            new Point(r.x + r.width, r.y + r.height),
            new Point(r.x, r.y + r.height),
            new Point(r.x, r.y)
    };
    // r itself serves as the bounds, and the open type is used whatever the coordinates, with no
    // 16-bit test.
    addCommand(new PointPolygonOpen(points, r));
  }

  @Override
  public void rectangle(Rectangle bounds) {
    addCommand(new RectangleShape(bounds));
  }

  @Override
  public void drawStrings(String[] texts, Point[] origins, FontRenderContext frc)
  {
    // texts and origins are parallel arrays, so origins needs at least as many entries as texts.
    ExtTextRecord[] array = new ExtTextRecord[texts.length];
    // The font comes from the slot at fontIndex, which select sets only when the chosen slot holds
    // a FontRecord; any other value in that slot fails the cast.
    Font font = new FontSpec(null, (FontRecord)getSlot(fontIndex).value).getRotatedFont();
    for (int i = 0; i < texts.length; i++)
    {
      array[i] = new ExtTextRecord();
      array[i].setText(texts[i]);
      array[i].setLocation(origins[i]);
      // Each string's bounds are the pixel bounds of its glyphs, laid out with the rotated font at
      // its origin.
      array[i].setBounds(font.createGlyphVector(frc, texts[i])
              .getPixelBounds(frc, origins[i].x, origins[i].y));
    }
    // All strings go into a single record.
    this.addCommand(new ElementGroupVariantB(array));
  }

  @Override
  public void drawString(String text, Point origin, FontRenderContext frc)
  {
    ExtTextRecord extTextRecord = new ExtTextRecord();
    extTextRecord.setText(text);
    extTextRecord.setLocation(origin);
    FontRecord font = (FontRecord)getSlot(fontIndex).value;
    // The bounds are measured as in drawStrings, and the single text record is wrapped together
    // with those bounds.
    extTextRecord.setBounds(new FontSpec(null, font).getRotatedFont()
            .createGlyphVector(frc, text)
            .getPixelBounds(frc, origin.x, origin.y));
    this.addCommand(new FilledRectShape(extTextRecord, extTextRecord.getBounds()));
  }

  @Override
  public void drawBitmap(BufferedImage pixels, Rectangle srcframe, Rectangle imageframe)
  {
    // If the BmpImage can't be built, the RenderException is caught and no record is added, so the
    // bitmap is dropped without notice.
    try
    {
      int[] index = new int[1];
      BmpImage bmpImage = new BmpImage(pixels, false, index);
      this.addCommand(new BitBltRecord(bmpImage, srcframe, imageframe));
    }
    catch (RenderException ex)
    {
    }
  }

  @Override
  public void drawGradient(Point[] points, Color[] colors, int[] fraction)
  {

    // no gradient support for current Format
  }

  @Override
  public void selectClipRegion(RectangleRegion region)
  {
    this.addCommand(new ObjectRecord(region));
  }

  @Override
  public void selectClipPath()
  {
    this.addCommand(new SelectObjectRecord(5));

  }

  @Override
  public void resetClip()
  {
    // A null region in ObjectRecord resets the clip, while selectClipRegion passes a region.
    this.addCommand(new ObjectRecord(null));
  }

  @Override
  public void select(int index)
  {
    // The slot's value type decides which current index changes: FillSpec or RecordKey sets the
    // brush, PenState the pen, FontRecord the font. Any other value changes no index, but the
    // CountRecord is recorded in every case.
    Slot slot = getSlot(index);
    if (slot.value instanceof FillSpec
            || slot.value instanceof RecordKey)
    {
      brushIndex = index;
    }
    else if (slot.value instanceof PenState)
    {
      penIndex = index;
    }
    else if (slot.value instanceof FontRecord)
    {
      fontIndex = index;
    }
    this.addCommand(new CountRecord(index));
  }

  @Override
  public void setMode(int value)
  {
    this.addCommand(new ScaleRecord(value));
  }

  @Override
  public void setTransform(AffineTransform transform) {
    // A null transform is recorded as the identity.
    if (transform == null)
      transform = new AffineTransform();
    addCommand(new TransformRecord(transform));
  }

  @Override
  public void createBrush(FillSpec fill, int offset)
  {
    // The offset is stored in the record; remapObjectIds later passes the offsets table to every
    // record.
    this.addCommand(new DataRecord(fill, offset));
  }

  @Override
  public void createPatternBrush(RecordKey pattern, int offset)
  {
    this.addCommand(new ShapeRecordWithStyle(pattern, offset));
  }

  @Override
  public void createPen(PenState pen, int offset)
  {
    this.addCommand(new ClipRecord(pen, offset));
  }

  @Override
  public void createFont(FontRecord font, int offset)
  {
    this.addCommand(new PayloadRecord(font, offset));
  }

  @Override
  public void setRop2(int mode)
  {
    this.addCommand(new PenIndexRecord(mode));
  }

  @Override
  public void setPolyFillMode(int mode)
  {
    this.addCommand(new BrushIndexRecord(mode));
  }

  @Override
  public void setTextColor(Color color)
  {
    this.addCommand(new ColorRecord(color));
  }

  @Override
  public boolean supports(int value)
  {
    // Values 0 and 1 are always supported here; other values fall back to the inherited answer.
    switch (value)
    {
      case 0: return true;
      case 1: return true;
      default: return super.supports(value);
    }
  }

  @Override
  public int getCommandCount()
  {
    return commands.size();
  }

  @Override
  public void remapObjectIds(int[] offsets )
  {
    // Every record, the header included, receives the same offsets table through setValues.
    for (int i = 0; i < commands.size(); i++){
      ((Block)commands.get(i)).setValues(offsets);
    }
  }

  @Override
  public void insertDeleteObject(int position, int offset)
  {
    // Inserts at position and shifts later records one place; position 0 would move the header off
    // index 0, where build expects it.
    this.commands.add(position, new IntValueRecord(offset));
  }

  private void addCommand(Block command) {
    this.commands.add(command);
  }

  @Override
  public void reorder(){
    // The PaletteRecord is appended before the inherited reorder runs.
    this.addCommand(new PaletteRecord());
    super.reorder();
  }

  public EmfMetafile build()
  {
    ((EmfHeaderRecord)commands.get(0)).handles = (short)(items.size() + 1);
    return new EmfMetafile((Block[])commands.toArray(new Block[commands.size()]));
  }

  // serial stream
  private ArrayList commands;

  /**
   * Bounds of the last figure passed to setPath.
   */
  private Rectangle bounds;
}
