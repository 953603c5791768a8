/*
 * Records drawing calls as PDF content-stream text and, on dispose, wraps that text in a one-page
 * document and writes it out. The constructor starts the stream with a page-fitting transform.
 * setScale, moveTo and setRotation then append cm operators, which PDF concatenates onto the
 * current matrix, so the order of those calls shapes everything drawn after them. Each draw method
 * chooses one of three operator forms from its brush or pen: a CMYK form when it carries a
 * MarginSettings source, a plain form for black, and an RGB form otherwise. Nothing reaches the
 * output until dispose.
 */
package com.aspose.nodejs.barcode.internal.pdf;

import com.aspose.barcode.generation.MarginSettings;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.AsciiEncoding;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.LineStyle;
import com.aspose.nodejs.barcode.internal.render.Shape2;
import com.aspose.nodejs.barcode.internal.render.Stroke2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PdfGraphics implements Graphics2, com.aspose.nodejs.barcode.internal.math.Disposable2 {
  @Override
  public float getX() {
    return this.offsetX;
  }

  @Override
  public float getY() {
    return this.offsetY;
  }

  @Override
  public LineStyle getState() {
    return this.graphicsState;
  }

  @Override
  public Size getSize() {
    return this.size;
  }

  /**
   * Receives the finished PDF bytes, and only inside dispose.
   */
  private final ColorProfile output;
  /**
   * Accumulates the operators in call order; dispose turns it into the page stream, and nothing
   * ever clears it.
   */
  private final MutableStringBuilder content = new MutableStringBuilder();
  /**
   * Affects only text: drawText scales fonts by resolution / 72.
   */
  private final float resolution;
  private final Size size;
  /**
   * offsetX and offsetY keep the values of the last moveTo as passed, not the sum of earlier
   * moves, even though the emitted translations do add up in the stream.
   */
  private float offsetX;
  private float offsetY;
  private float rotation;
  private final LineStyle graphicsState = new LineStyle(false);
  /**
   * Chooses how drawText places text: formatted inside the given rectangle when true, or plain at
   * the rectangle's top-left corner when false.
   */
  private final boolean invertY;

  public PdfGraphics(int width, int height, float resolution, boolean invertY, ColorProfile output) {
    this.size = new Size(width, height);
    this.resolution = resolution;
    this.invertY = invertY;
    this.output = output;
    // Fit the drawing into the page margins and flip the y axis to a top-left origin
    String transform1 = StringUtil.concatAll(new String[] {"1 0 0 1 47 -46 cm", "\n"});
    // The smaller ratio keeps the aspect and fits both limits; a 250 x 100 drawing gives min(2,
    // 7.5) = 2, so it spans 500 by 200 units.
    float sf = MathHelper.min((float) 500 / width, (float) 750 / height);
    String transform2 =
        StringUtil.concatAll(
            new String[] {PdfOperators.formatNumber(sf), " 0 0 -", PdfOperators.formatNumber(sf),
                " 0 842 cm", "\n"});
    this.content.append(StringUtil.concatAll(new String[] {transform1, transform2}));
  }

  @Override
  public void dispose() {
    // The whole accumulated stream becomes the page content; because content is kept, a second
    // dispose writes the same document again.
    PdfDocument template = PdfTemplate.build(this.content.toString());
    String pdf = template.render();

    // ASCII encoding yields one byte per character, so the buffer length equals the rendered
    // string length.
    byte[] buffer = AsciiEncoding.getASCII().getBytes(pdf);
    output.write(buffer, 0, buffer.length);
  }

  @Override
  public void setScale(float scale) {
    // A scale of 1 would be an identity matrix, so it is skipped to keep the stream shorter.
    if (scale != 1) {
      String op =
          StringUtil.concatAll(
              new String[] {PdfOperators.formatNumber(scale), " 0 0 ", PdfOperators.formatNumber(scale),
                  " 0 0 cm", "\n"});
      content.append(op);
    }
  }

  @Override
  public void moveTo(float x, float y) {
    // The offsets are stored even when zero, so getX and getY always reflect the latest call.
    offsetX = x;
    offsetY = y;
    // A zero offset is an identity translation, so no operator is emitted.
    if (x != 0 || y != 0) {
      String op =
          StringUtil.concatAll(
              new String[] {"1 0 0 1 ", PdfOperators.formatNumber(offsetX), " ",
                  PdfOperators.formatNumber(offsetY), " cm", "\n"});
      content.append(op);
    }
  }

  @Override
  public void setRotation(float degrees) {
    rotation = degrees;
    if (degrees != 0) {
      float angle = rotation;
      // Degrees become radians here; for 90 degrees sin is about 1 and cos about 0, giving a
      // matrix close to "0 1 -1 0 0 0 cm".
      float sin = (float) MathHelper.sin((angle * Math.PI) / (float) 180);
      float cos = (float) MathHelper.cos((angle * Math.PI) / (float) 180);
      String op =
          StringUtil.concatAll(
              new String[] {
                PdfOperators.formatNumber(cos), " ", PdfOperators.formatNumber(sin), " ",
                PdfOperators.formatNumber(-sin), " ", PdfOperators.formatNumber(cos), " 0 0 cm", "\n"
              });

      content.append(op);
    }
  }

  @Override
  public void setColor(Color2 color) {
    // Fills the whole size area rather than setting a current colour, so it paints over earlier
    // content there; & 0xFF turns the signed byte into 0..255, so byte -1 gives 1.0 and byte -128
    // gives 128 / 255, about 0.502.
    String op =
        PdfOperators.fillRect(0, 0, getSize().getWidth(), getSize().getHeight(), true,
            (color.getR() & 0xFF) / (float) 255, (color.getG() & 0xFF) / (float) 255,
            (color.getB() & 0xFF) / (float) 255);
    content.append(op);
  }

  public void drawImage(MarginSettings image) {
    // The MarginSettings left, top, right and bottom values are passed in that order as the four
    // components of a CMYK fill over the full area.
    String op =
        PdfOperators.fillRectCmyk(0, 0, getSize().getWidth(), getSize().getHeight(), true, image.left,
            image.top, image.right, image.bottom);
    content.append(op);
  }

  @Override
  public Shape2 createShape(Color2 color) {
    // The draw methods cast brushes to ColorState, so fill brushes should come from this method or
    // createShapeFromRegion.
    return new ColorState(color.copy());
  }

  @Override
  public Stroke2 createStroke(Color2 color, float width) {
    // Line and outline methods cast pens to StrokeStyle, so pens should come from this method or
    // createStrokeFromRegion.
    return new StrokeStyle(color.copy(), width);
  }

  @Override
  public Shape2 createShapeFromRegion(MarginSettings color) {
    // Such a brush still reports black as its colour, but every draw method tests the source
    // first, so the CMYK form is used.
    return new ColorState(color);
  }

  @Override
  public Stroke2 createStrokeFromRegion(MarginSettings color, float width) {
    return new StrokeStyle(color, width);
  }

  @Override
  public void drawPolygon(Shape2 brush, Point2[] points) {
    String op;
    // A Shape2 of any other class fails this cast with a ClassCastException.
    ColorState shape = (ColorState) brush;

    // The source must be tested before the colour, because a source brush also reports black and
    // would otherwise take the plain black branch.
    if (shape.getSource() != null) {
      op =
          PdfOperators.fillPolygonCmyk(points, true, shape.getSource().left, shape.getSource().top,
              shape.getSource().right, shape.getSource().bottom);
    } else if (Color2.areEqual(brush.getColor(), Color2.getBlack())) {
      // Black takes the shortest operator form, with no colour arguments.
      op = PdfOperators.fillPolygon(points);
    } else {
      // Channels are scaled to 0..1 the same way as in setColor.
      op =
          PdfOperators.fillPolygon(points, true, (brush.getColor().getR() & 0xFF) / (float) 255,
              (brush.getColor().getG() & 0xFF) / (float) 255,
              (brush.getColor().getB() & 0xFF) / (float) 255);
    }
    content.append(op);
  }

  @Override
  public void drawRect(Shape2 brush, RectangleF rect) {
    String op;
    ColorState shape = (ColorState) brush;
    // Uses the same three-way choice as drawPolygon, applied to a rectangle fill.
    if (shape.getSource() != null) {
      op =
          PdfOperators.fillRectCmyk(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), true,
              shape.getSource().left, shape.getSource().top, shape.getSource().right,
              shape.getSource().bottom);
    } else if (Color2.areEqual(brush.getColor(), Color2.getBlack())) {
      op = PdfOperators.fillRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    } else {
      op =
          PdfOperators.fillRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), true,
              (brush.getColor().getR() & 0xFF) / (float) 255,
              (brush.getColor().getG() & 0xFF) / (float) 255,
              (brush.getColor().getB() & 0xFF) / (float) 255);
    }
    content.append(op);
  }

  @Override
  public void drawRectInt(Shape2 brush, Rect rect) {
    // Converts the integer rectangle to floats and reuses the float fill path.
    drawRect(brush, toRect(rect.copy()).copy());
  }

  @Override
  public void fillEllipse(Shape2 brush, RectangleF rect) {
    String op;
    // The ellipse is given by centre and radii; for rect (10, 20, 40, 30) this gives centre (30,
    // 35) and radii 20 and 15.
    float cx = rect.getX() + rect.getWidth() / (float) 2;
    float cy = rect.getY() + rect.getHeight() / (float) 2;
    ColorState shape = (ColorState) brush;
    if (shape.getSource() != null) {
      op =
          PdfOperators.ellipse(cx, cy, rect.getWidth() / (float) 2, rect.getHeight() / (float) 2, false, 1, true,
              shape.getSource().left, shape.getSource().top, shape.getSource().right,
              shape.getSource().bottom);
    } else if (Color2.areEqual(brush.getColor(), Color2.getBlack())) {
      op = PdfOperators.ellipse(cx, cy, rect.getWidth() / (float) 2, rect.getHeight() / (float) 2, false, 1);
    } else {
      op =
          PdfOperators.ellipse(cx, cy, rect.getWidth() / (float) 2, rect.getHeight() / (float) 2, false, 1, true,
              (brush.getColor().getR() & 0xFF) / (float) 255,
              (brush.getColor().getG() & 0xFF) / (float) 255,
              (brush.getColor().getB() & 0xFF) / (float) 255);
    }
    content.append(op);
  }

  @Override
  public void drawLine(Stroke2 pen, PointF p1, PointF p2) {
    String op;
    // The pen must be a StrokeStyle, or this cast throws a ClassCastException.
    StrokeStyle shape = (StrokeStyle) pen;
    if (shape.getSource() != null) {
      op =
          PdfOperators.strokeLineCmyk(p1.getX(), p1.getY(), p2.getX(), p2.getY(), pen.getWidth(), true,
              shape.getSource().left, shape.getSource().top, shape.getSource().right,
              shape.getSource().bottom);
    } else if (Color2.areEqual(pen.getColor(), Color2.getBlack())) {
      // Black takes the plain form, which needs only the end points and the width.
      op = PdfOperators.strokeLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), pen.getWidth());
    } else {
      op =
          PdfOperators.strokeLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), pen.getWidth(), true,
              (pen.getColor().getR() & 0xFF) / (float) 255,
              (pen.getColor().getG() & 0xFF) / (float) 255,
              (pen.getColor().getB() & 0xFF) / (float) 255);
    }
    content.append(op);
  }

  @Override
  public void drawLineInt(Stroke2 pen, Point2 p1, Point2 p2) {
    String op;
    // Same branching as drawLine, taking integer end points.
    StrokeStyle shape = (StrokeStyle) pen;
    if (shape.getSource() != null) {
      op =
          PdfOperators.strokeLineCmyk(p1.getX(), p1.getY(), p2.getX(), p2.getY(), pen.getWidth(), true,
              shape.getSource().left, shape.getSource().top, shape.getSource().right,
              shape.getSource().bottom);
    } else if (Color2.areEqual(pen.getColor(), Color2.getBlack())) {
      op = PdfOperators.strokeLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), pen.getWidth());
    } else {
      op =
          PdfOperators.strokeLine(p1.getX(), p1.getY(), p2.getX(), p2.getY(), pen.getWidth(), true,
              (pen.getColor().getR() & 0xFF) / (float) 255,
              (pen.getColor().getG() & 0xFF) / (float) 255,
              (pen.getColor().getB() & 0xFF) / (float) 255);
    }
    content.append(op);
  }

  @Override
  public void drawStrokeRectInt(Stroke2 pen, Rect rect) {
    // Converts the integer rectangle to floats and reuses the float stroke path.
    drawStrokeRect(pen, toRect(rect.copy()).copy());
  }

  @Override
  public void drawStrokeRect(Stroke2 pen, RectangleF rect) {
    String op;
    StrokeStyle shape = (StrokeStyle) pen;
    if (shape.getSource() != null) {
      op =
          PdfOperators.strokeRectCmyk(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), shape.getWidth(), true,
              shape.getSource().left, shape.getSource().top, shape.getSource().right,
              shape.getSource().bottom);
    } else if (Color2.areEqual(pen.getColor(), Color2.getBlack())) {
      op = PdfOperators.strokeRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), pen.getWidth());
    } else {
      op =
          PdfOperators.strokeRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), pen.getWidth(), true,
              (pen.getColor().getR() & 0xFF) / (float) 255,
              (pen.getColor().getG() & 0xFF) / (float) 255,
              (pen.getColor().getB() & 0xFF) / (float) 255);
    }
    content.append(op);
  }

  @Override
  public void drawText(String text, BarcodeFont font, Shape2 brush, PointF point) {
    drawText(text, font, brush, point.getX(), point.getY());
  }

  @Override
  public void drawText(String text, BarcodeFont font, Shape2 brush, float x, float y) {
    // A 10000 x 10000 box anchored at (x, y) leaves the text practically unbounded, with the point
    // as its top-left corner.
    drawText(text, font, brush, new RectangleF(x, y, 10000.0F, 10000.0F).copy());
  }

  @Override
  public void drawText(String text, BarcodeFont font, Shape2 brush, RectangleF rect) {
    String op;
    // Converts resolution to a font scale against 72 per inch; 72 gives 1 and 300 gives about
    // 4.17.
    float scale = this.resolution / (float) 72;
    ColorState shape = (ColorState) brush;
    // When invertY is set, text is laid out inside rect; otherwise only rect's left and top are
    // used, and its width and height are ignored.
    if (invertY) {
      if (shape.getSource() != null) {
        op =
            PdfOperators.drawFormattedTextCmyk(text, rect.copy(), font, scale, true,
                shape.getSource().left, shape.getSource().top, shape.getSource().right,
                shape.getSource().bottom);
      } else if (Color2.areEqual(brush.getColor(), Color2.getBlack())) {
        op = PdfOperators.drawFormattedText(text, rect.copy(), font, scale);
      } else {
        op =
            PdfOperators.drawFormattedText(text, rect.copy(), font, scale, true,
                (float) TypeUtil.toInt(Byte.valueOf(brush.getColor().getR()), 6) / (float) 255,
                (float) TypeUtil.toInt(Byte.valueOf(brush.getColor().getG()), 6) / (float) 255,
                (float) TypeUtil.toInt(Byte.valueOf(brush.getColor().getB()), 6) / (float) 255);
      }
    } else {
      if (shape.getSource() != null) {
        op =
            PdfOperators.drawTextCmyk(text, rect.getLeft(), rect.getTop(), font, scale, true,
                shape.getSource().left, shape.getSource().top, shape.getSource().right,
                shape.getSource().bottom);
      } else if (Color2.areEqual(brush.getColor(), Color2.getBlack())) {
        op = PdfOperators.drawText(text, rect.getLeft(), rect.getTop(), font, scale);
      } else {
        op =
            PdfOperators.drawText(text, rect.getLeft(), rect.getTop(), font, scale, true,
                (float) TypeUtil.toInt(Byte.valueOf(brush.getColor().getR()), 6) / (float) 255,
                (float) TypeUtil.toInt(Byte.valueOf(brush.getColor().getG()), 6) / (float) 255,
                (float) TypeUtil.toInt(Byte.valueOf(brush.getColor().getB()), 6) / (float) 255);
      }
    }
    content.append(op);
  }

  /**
   * Copies the integer rectangle field by field into a float rectangle.
   */
  RectangleF toRect(Rect rect) {
    return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
  }
}
