/*
 * Paints a tiled pattern brush chosen by an integer code, in a foreground and a background colour.
 * The code picks a row of symbolDimensions, which gives the tile's width, height and pen width,
 * and it picks a drawing case in renderSymbol. createContext returns a dedicated mask context for
 * codes 2, 3, 5 and 23. For every other code it calls renderImage, which allocates a 32 bpp ARGB
 * bitmap of the truncated tile size and runs one draw method, then wraps the result in a
 * TextureBrush whose context does the actual painting. Each draw method follows the same order:
 * obtain a renderer, paint the background with fillWithPaint, draw the motif, dispose, and return
 * true, or return false when no renderer is available.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.ImageBase;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public final class SymbolPaint extends Brush2
{
    /**
     * Selects both the row of symbolDimensions that sizes the tile and the case in renderSymbol
     * that draws it. Nothing checks its range, so a code below 0 or above 53 fails with
     * ArrayIndexOutOfBoundsException at the first table lookup.
     */
    private final int code;

    /**
     * Colour of the lines and dots in most patterns. Codes 13, 14 to 17 and 46 swap roles and fill
     * the tile with it instead. The field keeps its own instance, which only the constructor
     * writes, through copyTo.
     */
    private final Color2 foreground = new Color2();

    /**
     * Tile fill colour in most patterns, and the colour used to erase or punch holes in codes 11,
     * 13, 14 to 17, 41, 44 and 46.
     */
    private final Color2 background = new Color2();

    private static final float originX = 0f;

    private static final float originY = 0f;

    private static final int DEFAULT_QUIET_ZONE = 7;

    private static final int DEFAULT_SCALE = 1;

    // Width, height and pen width of the tile for each pattern code
    static final double[][] symbolDimensions = { { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 4d, 1d }, { 4d, 4d, 1d }, { 4d, 2d, 1d }, { 4d, 4d, 1d }, { 8d, 8d, 1d }, { 2d, 2d, 1d }, { 4d, 4d, 1d }, { 4d, 2d, 1d }, { 4d, 4d, 1d }, { 8d, 4d, 1d }, { 8d, 8d, 1d }, { 4d, 4d, 1d }, { 4d, 4d, 1d }, { 4d, 4d, 1d }, { 4d, 4d, 1d }, { 8d, 8d, 2d }, { 8d, 8d, 2d }, { 4.8999999999999995d, 4.8999999999999995d, 1d }, { 4.8999999999999995d, 4.8999999999999995d, 1d }, { 2d, 2d, 1d }, { 2d, 2d, 1d }, { 4.2d, 4.2d, 2d }, { 4.2d, 4.2d, 2d }, { 4d, 8d, 1d }, { 4d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 4d, 1d }, { 8d, 4.5d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 4d, 4d, 1d }, { 4.2d, 4.2d, 1d }, { 4d, 4d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d }, { 8d, 8d, 1d } };

    public SymbolPaint(int code, Color2 foregroundSource)
    {
        // Delegates with a copy of Color2.getDefault() as the background colour.
        this(code, foregroundSource.copy(), Color2.getDefault().copy());
    }

    public SymbolPaint(int code, Color2 foregroundSource, Color2 backgroundSource)
    {
        // The code is stored as given, with no validation; an unsupported value shows up later, as
        // a table lookup failure or a null tile.
        this.code = code;
        // The argument colours are transferred with copyTo into this paint's own field instances,
        // rather than the argument objects being stored.
        foregroundSource.copyTo(foreground);
        backgroundSource.copyTo(background);
    }

    public Color2 getBackground()
    {
        // Returns the field instance itself; the draw methods pass it straight to pens and
        // brushes.
        return background;
    }

    public Color2 getForeground()
    {
        // Returns the field instance itself, as getBackground does.
        return foreground;
    }

    public int getCode()
    {
        return code;
    }

    @Override
    public Object deepClone()
    {
        // Builds a new paint with the same code from copy() of each colour; its constructor then
        // moves those colours into the clone's own field instances.
        return new SymbolPaint(code, foreground.copy(), background.copy());
    }

    @Override
    public Paint toPaint()
    {
        // The plain Paint form is only the foreground colour; the pattern itself exists only
        // through createContext.
        return foreground.toPaint();
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
    {
        // Codes 2, 3, 5 and 23 get dedicated mask contexts built from this paint and never render
        // a tile in this method.
        if (getCode() == 2)
        {
            return new MainDiagonalMask(this);
        }
        if (getCode() == 3)
        {
            return new DiagonalCornerMask(this);
        }
        if (getCode() == 5)
        {
            return new SymmetricDiagonalMask(this);
        }
        if (getCode() == 23)
        {
            return new DiagonalEdgeMask(this);
        }
        // Matrix.multiply is applied to xform with the paint's own transform only when that
        // transform is invertible. The same xform object is then passed to the texture context
        // below, so whatever it receives here affects the tiling.
        if (getTransform().isInvertible())
        {
            Matrix.multiply(xform, getTransform().getTransform(), 1);
        }
        // A new tile is rendered on every call. Its pixel size comes from the truncated table
        // entries; for example, code 24 (4.9 x 4.9) yields a 4 x 4 image.
        ImageBase image = renderImage();
        // The source rectangle covers the whole rendered image, so the texture repeats the tile at
        // its bitmap size.
        TextureBrush textureBrush = new TextureBrush(image, 0, new Rect(0, 0, image.getWidth2(), image.getHeight2()));
        // Caching is turned off for this brush, which is rebuilt around a fresh image on each
        // call.
        textureBrush.setCacheEnabled(false);
        // Everything else, including colour model conversion and tiling across deviceBounds, is
        // delegated to the texture brush's own paint context.
        return textureBrush.toPaint().createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency()
    {
        // Reports OPAQUE once the paint has been disposed, and TRANSLUCENT while it is live.
        return isDisposed() ? Transparency.OPAQUE : Transparency.TRANSLUCENT;
    }

    /**
     * Wraps the image in a GraphicsRenderer and sets Java2D antialiasing on or off according to
     * the flag. Only the diagonal draws for codes 2, 3 and 5 turn it on here; the other draw
     * methods that use this helper pass false.
     */
    static GraphicsRenderer createGraphics(ImageBase image, int unusedValue, boolean antialias)
    {
        GraphicsRenderer renderer = GraphicsRenderer.fromImage(image);
        if (!antialias)
        {
            renderer.getGraphics2().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
        else
        {
            renderer.getGraphics2().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        return renderer;
    }

    static void fillWithPaint(GraphicsRenderer renderer, Color2 color, int width, int height)
    {
        // The rectangle starts at (-1, -1) and has size (width + 1, height + 1), so it reaches x =
        // width and y = height. For an 8 x 8 tile it spans -1..8 on both axes, leaving no edge
        // pixel of the bitmap unpainted. Many callers pass the width for both dimensions.
        renderer.fillRectangle(new SolidBrush(color), -1, -1, width + 1, height + 1);
    }

    private static float getWidth(SymbolPaint paint)
    {
        // Column 0 of the table, returned as a float. Fractional entries such as 4.9 keep their
        // fraction here, while renderSymbol truncates them for the bitmap size.
        return (float) symbolDimensions[paint.getCode()][0];
    }

    private static float getHeight(SymbolPaint paint)
    {
        // Column 1 of the table; only codes 7, 9, 14, 16, 30, 31, 36 and 37 have a height that
        // differs from their width.
        return (float) symbolDimensions[paint.getCode()][1];
    }

    private static float getScale(SymbolPaint paint)
    {
        // Column 2 of the table, which the draw methods use as the pen width. It is 2 only for
        // codes 22, 23, 28 and 29, and 1 for every other row.
        return (float) symbolDimensions[paint.getCode()][2];
    }

    /**
     * Draws codes 0, 25, 27 and 29: a background tile with one foreground line across its full
     * width.
     */
    private static boolean drawHorizontalLinePattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        // The line sits at y = penWidth - 1. That is y = 0 for the width-1 codes and y = 1 for
        // code 29, whose 2-pixel pen then covers rows 0 to 2 of its 4-pixel tile.
        renderer.drawLine(new Pen(paint.getForeground(), scale), 0f, scale - 1f, width, scale - 1f);
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 1, 24, 26 and 28: a background tile with one foreground line down its full
     * height.
     */
    private static boolean drawVerticalLinePattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        // Code 26 places the line at x = penWidth, which is x = 1 in its 2 x 2 tile. The others
        // use x = penWidth - 1, so code 1 lands at x = 0 and code 28, with its 2-pixel pen, at x =
        // 1.
        if (paint.getCode() == 26)
        {
            renderer.drawLine(new Pen(paint.getForeground(), scale), scale - 0f, 0f, scale - 0f, width + 0f);
        }
        else
        {
            renderer.drawLine(new Pen(paint.getForeground(), scale), scale - 1f, 0f, scale - 1f, width + 0f);
        }
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 2 as three antialiased parallel lines of slope +1, so the diagonal runs on across
     * tile edges when the tile repeats. createContext returns a mask context for code 2, so this
     * method runs only when renderImage is called directly.
     */
    private static boolean drawForwardDiagonalPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, true);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        // With width 8, (int)(width / 2) is 4, so this line runs from (0, 0) to (7, 7).
        renderer.drawLine(new Pen(paint.getForeground(), scale), 0f, (int) (width / 2.0) - 1 - 3, (int) (width / 2.0) + 2 + 1, width - 2f + 1f);
        // Runs from (6, -2) to (12, 4): the stroke entering near the top-right corner, clipped by
        // the tile.
        renderer.drawLine(new Pen(paint.getForeground(), scale), (int) (width / 2.0) - 1 + 3, -2f, width + 4f, (int) (width / 2.0) - 0);
        // offset = -round(10) = -10 and shift = 1 place the next line from (-9, -1) to (1, 9), the
        // piece filling the bottom-left corner.
        int offset = -Math.round(width + 2f);
        int shift = 1;
        renderer.drawLine(new Pen(paint.getForeground(), scale), (int) (width / 2.0) - 1 - 2 + offset, -2 + shift, width + 3f + offset, (int) (width / 2.0) + 4 + shift);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 3 as one antialiased line of slope -1 plus two short strokes that carry it across
     * the corners.
     */
    private static boolean drawBackwardDiagonalPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        double scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, true);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        // With width 8, edge is 7: the main line runs from (0, 7) to (7, 0), and the stubs (-1,
        // 0)-(1, -2) and (6, 9)-(8, 7) add the corner fragments that the neighbouring tiles'
        // diagonals would leave there.
        float edge = width - 1f;
        renderer.drawLine(new Pen(paint.getForeground(), (float) scale), 0f, edge, edge, 0f);
        renderer.drawLine(new Pen(paint.getForeground(), (float) scale), -1, 0, 1, -2);
        renderer.drawLine(new Pen(paint.getForeground(), (float) scale), edge - 1f, edge + 2f, edge + 1f, edge);
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 4, 43 and 48, which mark only the top row and the left column of the tile.
     */
    private static boolean drawEdgePattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        double scale = getScale(paint);
        float[] dashes = { 1f, 1f };
        // Only code 43 takes the ellipse branch; codes 4 and 48 draw two straight lines.
        int inverted = paint.getCode() == 43 ? 1 : 0;

        GraphicsRenderer renderer = createGraphics(image, inverted != 0 ? 0 : 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        Pen pen = new Pen(paint.getForeground(), (float) scale);
        float edge = width - 1f;

        if (inverted != 0)
        {
            // Four 7 x 7 ellipse outlines start at (-1, -1), each 2 pixels further up and to the
            // left. The fill from (1, 1) to (8, 8) then paints everything back to background
            // except row 0 and column 0, so only the outlines' crossings of those two lines
            // remain.
            int start = -1;
            renderer.drawEllipse(pen, start, start, edge, edge);
            renderer.drawEllipse(pen, start - 2, start - 2, edge, edge);
            renderer.drawEllipse(pen, start - 4, start - 4, edge, edge);
            renderer.drawEllipse(pen, start - 6, start - 6, edge, edge);
            renderer.fillRectangle(new SolidBrush(paint.getBackground()), 1f, 1f, edge, edge);
        }
        else
        {
            // Lines along row 0 and column 0 from 0 to edge: 0..7 for code 4's 8-wide tile and
            // 0..3 for code 48's 4-wide tile.
            renderer.drawLine(pen, 0f, 0f, edge, 0f);
            renderer.drawLine(pen, 0f, 0f, 0f, edge);
        }
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 5 as an antialiased X; like code 2, createContext masks this code, so it is
     * reached only through renderImage.
     */
    private static boolean drawDiagonalCrossPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, true);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        Pen pen = new Pen(paint.getForeground(), scale);
        renderer.drawLine(pen, 0f, 0f, width, width);
        // An even width pulls the anti-diagonal in to width - 1, so code 5's 8-wide tile draws it
        // from (7, 0) to (0, 7); an odd width would use the full width.
        renderer.drawLine(pen, (int) width % 2 == 0 ? width - 1f : width, 0f, 0f, (int) width % 2 == 0 ? width - 1f : width);
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 6 to 9 and 14 to 17 as two single-pixel dots per tile.
     */
    private static boolean drawDotPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float height = getHeight(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        SolidBrush brush;
        // Codes 6 to 9 put foreground dots on a background tile; codes 14 to 17 invert this,
        // filling with foreground and punching background dots.
        switch (paint.getCode())
        {
            case 6:
            case 7:
            case 8:
            case 9:
                fillWithPaint(renderer, paint.getBackground(), (int) width, (int) height);
                brush = new SolidBrush(paint.getForeground());
                break;
            default:
                fillWithPaint(renderer, paint.getForeground(), (int) width, (int) height);
                brush = new SolidBrush(paint.getBackground());
                break;
        }
        GraphicsPath path = new GraphicsPath();
        // One dot sits at the origin and one at the tile centre; for code 7 (8 x 4) they land at
        // (0, 0) and (4, 2).
        path.addRectangle(0f, 0f, 1f, 1f);
        path.addRectangle(width / 2f, height / 2f, 1f, 1f);
        // Code 16 (8 x 4) moves both dots 3 pixels right, to (3, 0) and (7, 2).
        if (paint.getCode() == 16)
        {
            path.transform(new Matrix(1f, 0f, 0f, 1f, 3f, 0f));
        }
        // Code 17 (8 x 8) first fills the dots moved up by 1, to (0, -1) and (4, 3). It then moves
        // them down by the height, to (0, 7) and (4, 11), and fills again, so the clipped top dot
        // reappears in the bottom row.
        if (paint.getCode() == 17)
        {
            path.transform(new Matrix(1f, 0f, 0f, 1f, 0f, -1f));
            renderer.fillPath(brush, path);
            path.transform(new Matrix(1f, 0f, 0f, 1f, 0f, height));
            renderer.fillPath(brush, path);
        }
        else
        {
            renderer.fillPath(brush, path);
        }
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 10, 13, 44 and 51 as crossing diagonals.
     */
    private static boolean drawCrossPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        Pen pen;
        // Code 13 inverts the colours: a foreground tile with background strokes.
        if (paint.getCode() == 13)
        {
            fillWithPaint(renderer, paint.getForeground(), (int) width, (int) width);
            pen = new Pen(paint.getBackground(), scale);
        }
        else
        {
            fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
            pen = new Pen(paint.getForeground(), scale);
        }
        // inset = round(width - 1): 3 for the 4-wide tiles of codes 10 and 13, and 7 for the
        // 8-wide tile of code 51.
        int inset = Math.round(width - 1f);
        if (paint.getCode() == 10 || paint.getCode() == 51)
        {
            // The anti-diagonal stops one pixel short; for width 4 it runs from (0, 2) to (2, 0),
            // against the main diagonal's (0, 0) to (3, 3).
            renderer.drawLine(pen, 0, 0, inset, inset);
            renderer.drawLine(pen, 0, inset - 1, inset - 1, 0);
        }
        else if (paint.getCode() == 13)
        {
            // For width 4, this draws (0, 1)-(2, 3) and (0, 3)-(3, 0).
            renderer.drawLine(pen, 0, 1, inset - 1, inset);
            renderer.drawLine(pen, 0, inset, inset, 0);
        }
        else
        {
            // Code 44 draws a full X corner to corner, then erases every other column with
            // background lines.
            renderer.drawLine(pen, 0f, 0f, width + 0f, width + 0f);
            renderer.drawLine(pen, width + 0f, 0f, 0f, width + 0f);
            Pen pen2 = new Pen(paint.getBackground(), scale);
            // For width 8, the offsets are 1, 3, 5 and 7.
            for (float offset = 1f; offset <= width; offset += 2f)
            {
                renderer.drawLine(pen2, offset, 0f, offset, width);
            }
        }
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 11: the tile is covered with the code-12 checker, then two single pixels are
     * cleared back to background.
     */
    private static boolean drawNestedCheckerPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = 2f;
        float radius = (float) Math.sqrt(10.0 * width * width / 628.3185307179587);
        if (new Bitmap((int) scale, (int) scale) == null)
        {
            return false;
        }
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        // The fill brush is a nested SymbolPaint with code 12 and this paint's colours, applied
        // over the whole tile.
        renderer.fillRectangle(new SymbolPaint(12, paint.getForeground(), paint.getBackground()), 0f, 0f, width, width);
        GraphicsPath path = new GraphicsPath();
        SolidBrush brush = new SolidBrush(paint.getBackground());
        path = new GraphicsPath();
        // far is 7 for width 8, and far - (far - 2) + 1 reduces to 3, so the cleared pixels are
        // (1, 7) and (5, 3).
        float far = width - 1f;
        path.addRectangle(1f, far, 1f, 1f);
        path.addRectangle(far - 2f, far - (far - 2f) + 1f, 1f, 1f);
        renderer.fillPath(brush, path);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 12, whose 2 x 2 tile holds one foreground pixel on each cell of the main
     * diagonal.
     */
    private static boolean drawCheckerPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        SolidBrush brush = new SolidBrush(paint.getForeground());
        GraphicsPath path = new GraphicsPath();
        path.addRectangle(0f, 0f, width / 2f, width / 2f);
        // The second square starts at (1, 1) with the full width as its size, and the bitmap edge
        // clips it to one pixel.
        path.addRectangle(width / 2f, width / 2f, width, width);
        renderer.fillPath(brush, path);
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 18 and 22 as the main diagonal plus two copies shifted half a tile up-right and
     * down-left, so parallel diagonals at half-tile spacing cross the tile edges.
     */
    private static boolean drawDiagonalLinesPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        Pen pen = new Pen(paint.getForeground(), scale);
        renderer.drawLine(pen, 0f, 0f, width, width);
        // For code 18 (width 4), the copies run (2, -2)-(6, 2) and (-2, 2)-(2, 6). Code 22 uses
        // the same geometry at width 8 with a 2-pixel pen.
        renderer.drawLine(pen, width / 2f, -width / 2f, width + width / 2f, width - width / 2f);
        renderer.drawLine(pen, -width / 2f, width / 2f, width - width / 2f, width + width / 2f);
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 20 and 21 on a 4 x 4 tile.
     */
    private static boolean drawGridPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        SolidBrush brush = new SolidBrush(paint.getForeground());
        Pen pen = new Pen(brush);
        GraphicsPath path = new GraphicsPath();
        // Code 20 fills a staircase: steps 2 pixels wide on rows 0 to 2, each one pixel further
        // right, plus single pixels at (0, 3) and (3, 3).
        if (paint.getCode() == 20)
        {
            path.addRectangle(0f, 0f, 2f, 1f);
            path.addRectangle(1f, 1f, 2f, 1f);
            path.addRectangle(2f, 2f, 2f, 1f);
            path.addRectangle(0f, 3f, 1f, 1f);
            path.addRectangle(3f, 3f, 1f, 1f);
            renderer.fillPath(brush, path);
        }
        else
        {
            // Code 21 strokes two short closed anti-diagonal segments near the top-left, (0,
            // 2)-(2, 0) and (0, 3)-(3, 0).
            path.addLine(0, 2, 2, 0);
            path.addLine(0, 3, 3, 0);
            path.closePath();
            int inset = Math.round(width - 1f);
            // With inset 3, this segment runs from (2, 4) to (4, 2), across the bottom-right
            // corner.
            path.addLine(inset - 1, inset + 1, inset + 1, inset - 1);
            path.closePath();
            renderer.drawPath(pen, path);
        }
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 19 and 23 as anti-diagonal strokes; code 23 is masked in createContext, so it
     * reaches this method only through renderImage.
     */
    private static boolean drawDiagonalEdgePattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        Pen pen = new Pen(paint.getForeground(), scale);
        if (paint.getCode() == 23)
        {
            int unusedA = 0;
            int unusedB = 0;
            // For code 23 (width 8), inset is 7. The two long lines (0, 7)-(8, -1) and (1, 7)-(8,
            // 0) sit side by side, and the stubs (-1, 1)-(1, -1) and (7, 8)-(9, 6) fill the
            // corners.
            int inset = Math.round(width - 1f);
            renderer.drawLine(pen, 0, inset, inset + 1, -1);
            renderer.drawLine(pen, -1, 1, 1, -1);
            renderer.drawLine(pen, inset, inset + 1, inset + 2, inset - 1);
            renderer.drawLine(pen, 1, inset, inset + 1, 0);
        }
        else
        {
            // For code 19 (width 4), the lines run (4, -1)-(0, 3) and (6, 1)-(2, 5).
            renderer.drawLine(pen, width / 2f + 0f + 1f + 1f, -1f, 0f, width / 2f + 0f + 1f);
            renderer.drawLine(pen, width + 0f + 1f + 1f, width / 2f + 0f - 1f, width / 2f + 0f + 1f - 1f, width + 0f + 1f);
        }
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 30 and 31 on a 4 x 8 tile; unlike most methods, the fill uses the true height.
     */
    private static boolean drawSlantPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float height = getHeight(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) height);
        Pen pen = new Pen(paint.getForeground(), scale);
        if (paint.getCode() == 31)
        {
            // Code 31 draws from (4, 1) down-left to (0, 5); code 30 draws from (0, 2) down-right
            // to (4, 6).
            renderer.drawLine(pen, width + 0f, 1f, 0f, width + 0f + 1f);
        }
        else
        {
            renderer.drawLine(pen, 0f, 2f, width, width - 0f + 2f);
        }
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 32 as two horizontal dashes. Their offset and length are fixed at 4 rather than
     * taken from the table.
     */
    private static boolean drawHorizontalDashPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float height = getHeight(paint);
        float scale = getScale(paint);
        float arm = 4f;
        float length = 4f;
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) height);
        Pen pen = new Pen(paint.getForeground(), scale);
        // With the 8 x 8 entry, the dashes cover x 0..3 on row 0 and x 4..8 on row 4, half a tile
        // apart on both axes.
        renderer.drawLine(pen, 0f, arm / 2f + 0f - 2f, (int) length - 1, arm / 2f + 0f - 2f);
        renderer.drawLine(pen, width - length + 0f, height - arm / 2f + 0f - 2f, width, height - arm / 2f + 0f - 2f);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 33, the transpose of code 32: x = 0 on rows 0..3 and x = 4 on rows 4..8.
     */
    private static boolean drawVerticalDashPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float height = getHeight(paint);
        float scale = getScale(paint);
        float arm = 4f;
        float length = 4f;
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) height);
        Pen pen = new Pen(paint.getForeground(), scale);
        renderer.drawLine(pen, arm / 2f + 0f - 2f, 0f, arm / 2f + 0f - 2f, length - 0f - 1f);
        renderer.drawLine(pen, width - arm / 2f + 0f - 2f, height - length + 0f, width - arm / 2f + 0f - 2f, height);
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 34 and 35 as scattered square dots, 1.5 pixels wide for code 35 and 1 pixel wide
     * for code 34.
     */
    private static boolean drawScatteredDotPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float dot = paint.getCode() == 35 ? 1.5f : 1f;
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        SolidBrush brush = new SolidBrush(paint.getForeground());
        GraphicsPath path = new GraphicsPath();
        if (paint.getCode() != 35)
        {
            // For width 8, the eight dots fall at (0, 0), (1, 2), (3, 4), (2, 6), (4, 1), (6, 3),
            // (7, 5) and (5, 7), exactly one in each row and each column.
            path.addRectangle(0f, 0f, dot, dot);
            path.addRectangle(width / 8f, width / 4f, dot, dot);
            path.addRectangle(3f * width / 8f, width / 2f, dot, dot);
            path.addRectangle(width / 4f, 3f * width / 4f, dot, dot);
            path.addRectangle(width / 2f, width / 8f, dot, dot);
            path.addRectangle(3f * width / 4f, 3f * width / 8f, dot, dot);
            path.addRectangle(7f * width / 8f, 5f * width / 8f, dot, dot);
            path.addRectangle(5f * width / 8f, 7f * width / 8f, dot, dot);
        }
        else
        {
            // Four dots sit at the corners partly outside the tile, at (-1, -1), (-1, 7), (7, 7)
            // and (7, -1), so each leaves a clipped fragment that meets the others when the tile
            // repeats. The remaining five sit at (2, 0), (3, 3), (4, 6), (6, 2) and (0, 4).
            path.addRectangle(-width / 8f, -width / 8f, dot, dot);
            path.addRectangle(-width / 8f, width - 1f, dot, dot);
            path.addRectangle(width / 4f, 0f, dot, dot);
            path.addRectangle(3f * width / 8f, width / 2f - 1f, dot, dot);
            path.addRectangle(width / 2f, 3f * width / 4f, dot, dot);
            path.addRectangle(width - 1f, width - 1f, dot, dot);
            path.addRectangle(3f * width / 4f, 3f * width / 8f - 1f, dot, dot);
            path.addRectangle(0f, 5f * width / 8f - 1f, dot, dot);
            path.addRectangle(width - 1f, -width / 8f, dot, dot);
        }
        renderer.fillPath(brush, path);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 36 on its 8 x 4 tile as a V.
     */
    private static boolean drawZigZagPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float height = getHeight(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) height);
        Pen pen = new Pen(paint.getForeground(), scale);
        // The first stroke runs from (0, 0) to (4, 4) and the second from (7, 0) back to (4, 3).
        // The height serves as the x of the meeting point.
        renderer.drawLine(pen, 0f, 0f, height + 0f, height + 0f);
        renderer.drawLine(pen, width - 1f + 0f, 0f, height - 0f, height + 0f - 1f);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 37 as a wave built from three polylines with integer points.
     */
    private static boolean drawWavePattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float height = getHeight(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) height);
        Pen pen = new Pen(paint.getForeground(), scale);
        // The bitmap is 8 x 4, because the 4.5 height is truncated, while the point arithmetic
        // uses 4.5. The first polyline truncates to (1, 1), (2, 3), (4, 2) and is shifted right by
        // width - 2 = 6, so only its start shows at the right edge.
        renderer.translateTransform(width - 2f, 0f);
        renderer.drawLines(pen, new Point2[] { new Point2(1, 1), new Point2((int) (width / 4.0 + 0.0), (int) (height + 0f - 1f)), new Point2((int) (width / 2.0 + 0.0), (int) (height / 2.0 + 0.0)) });
        // Shifts the origin a full width to the left of that copy, so the next polylines draw at x
        // - 2. The last one adds (4, 2), (6, 1), (7, 2) and carries the wave to the right edge.
        renderer.translateTransform(-width, 0f);
        renderer.drawLines(pen, new Point2[] { new Point2(1, 1), new Point2((int) (width / 4.0 + 0.0), (int) (height + 0f - 1f)), new Point2((int) (width / 2.0 + 0.0), (int) (height / 2.0 + 0.0)) });
        renderer.drawLines(pen, new Point2[] { new Point2((int) (width / 2.0 + 0.0), (int) (height / 2.0 + 0.0)), new Point2((int) (3f * width / 4.0 + 0.0), 1), new Point2((int) (width - 1.0 + 0.0), (int) (height - 1.0 + 0.0 - 1.0)) });
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 38: a full anti-diagonal from (0, 7) to (7, 0), plus a half-length main diagonal
     * from the centre (4, 4) to the corner (8, 8).
     */
    private static boolean drawHalfDiagonalPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        Pen pen = new Pen(paint.getForeground(), scale);
        renderer.drawLine(pen, 0f, width + 0f - 1f, width + 0f - 1f, 0f);
        renderer.drawLine(pen, width / 2f + 0f, width / 2f + 0f, width + 0f, width + 0f);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 39 as brick courses: a top edge, a mid-height line, and verticals offset by half
     * a tile between the two courses.
     */
    private static boolean drawBrickPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        Pen pen = new Pen(paint.getForeground(), scale);
        // For width 8, the verticals sit at x = 0 on rows 0..4 and at x = 4 on rows 4..8.
        renderer.drawLine(pen, width + 0f, 0f, 0f, 0f);
        renderer.drawLine(pen, 0f, 0f, 0f, width / 2f + 0f);
        renderer.drawLine(pen, 0f, width / 2f + 0f, width + 0f, width / 2f + 0f);
        renderer.drawLine(pen, width / 2f + 0f, width / 2f + 0f, width / 2f + 0f, width + 0f);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 40 as six diagonal segments with a dashed pen.
     */
    private static boolean drawDashedDiagonalPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        float[] dashes = { 0.5f };
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        Pen pen = new Pen(paint.getForeground(), scale);
        pen.setDashPattern(dashes);
        // For width 8, the segments are (0, 4)-(4, 0), (4, 0)-(8, 4), (6, 2)-(0, 8), (0, 0)-(2,
        // 2), (2, 6)-(4, 8) and (8, 8)-(4, 4).
        renderer.drawLine(pen, 0f, width / 2f + 0f, width / 2f + 0f, 0f);
        renderer.drawLine(pen, width / 2f + 0f, 0f, width + 0f, width / 2f + 0f);
        renderer.drawLine(pen, 3f * width / 4f + 0f, width / 4f + 0f, 0f, width + 0f);
        renderer.drawLine(pen, 0f, 0f, width / 4f + 0f, width / 4f + 0f);
        renderer.drawLine(pen, width / 4f + 0f, 3f * width / 4f + 0f, width / 2f + 0f, width + 0f);
        renderer.drawLine(pen, width + 0f, width + 0f, width / 2f + 0f, width / 2f + 0f);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 41: the code-12 checker in the top half, a solid foreground quarter at the
     * bottom-left, and background at the bottom-right.
     */
    private static boolean drawMixedCheckerPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float size = 2f;
        ImageBase probe = new Bitmap((int) size, (int) size);
        if (probe == null)
        {
            return false;
        }
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            // The 2 x 2 probe bitmap is released with reset() before returning false.
            probe.reset();
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        SymbolPaint nested = new SymbolPaint(12, paint.getForeground(), paint.getBackground());
        GraphicsPath path = new GraphicsPath();
        // For width 8, the checker covers (0, 0, 8, 4), the foreground covers (0, 4, 4, 4), and
        // the background covers (4, 4, 4, 4).
        path.addRectangle(0f, 0f, width, width / 2f);
        renderer.fillPath(nested, path);
        SolidBrush brush = new SolidBrush(paint.getForeground());
        path = new GraphicsPath();
        path.addRectangle(0f, width / 2f, width / 2f, width / 2f);
        renderer.fillPath(brush, path);
        brush = new SolidBrush(paint.getBackground());
        path = new GraphicsPath();
        path.addRectangle(width / 2f, width / 2f, width / 2f, width / 2f);
        renderer.fillPath(brush, path);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 42 as three-pixel chevrons; the pen only supplies the foreground colour for the
     * fill brush.
     */
    private static boolean drawMarkPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        Pen pen = new Pen(paint.getForeground(), scale);
        // left and top are both 1, so this chevron is (1, 1), (2, 2), (1, 3), which the final
        // shift moves to (3, 1), (4, 2), (3, 3).
        float left = width / 8f + 0f;
        float top = width / 8f + 0f;
        GraphicsPath path = new GraphicsPath();
        path.addRectangle(left, top, 1f, 1f);
        path.addRectangle(left + 1f, top + 1f, 1f, 1f);
        path.addRectangle(left, top + 2f, 1f, 1f);
        // Two mirrored chevrons a tile width apart, (-2, 7), (-3, 6), (-2, 5) and (6, 7), (5, 6),
        // (6, 5), become (0, 7), (-1, 6), (0, 5) and (8, 7), (7, 6), (8, 5) after the 2-pixel
        // shift. The clipped pixels of one are the visible pixels of the other, so together they
        // form one chevron split across the left and right edges.
        float leftEdge = -2f;
        float bottomEdge = width - 1f;
        path.addRectangle(leftEdge, bottomEdge, 1f, 1f);
        path.addRectangle(leftEdge - 1f, bottomEdge - 1f, 1f, 1f);
        path.addRectangle(leftEdge, bottomEdge - 2f, 1f, 1f);
        float rightEdge = leftEdge + width;
        path.addRectangle(rightEdge, bottomEdge, 1f, 1f);
        path.addRectangle(rightEdge - 1f, bottomEdge - 1f, 1f, 1f);
        path.addRectangle(rightEdge, bottomEdge - 2f, 1f, 1f);
        path.transform(new Matrix(1f, 0f, 0f, 1f, 2f, 0f));
        renderer.fillPath(new SolidBrush(pen.getColor()), path);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 52 as one filled foreground diamond.
     */
    private static boolean drawDiamondPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float height = getHeight(paint);
        GraphicsRenderer renderer = createGraphics(image, 0, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) height);
        SolidBrush brush = new SolidBrush(paint.getForeground());
        GraphicsPath path = new GraphicsPath();
        // With width 8, inset is 3, so the vertices are (0, 3), (3.5, -0.5), (6.5, 3.5) and (3.5,
        // 6.5). The diamond touches the left edge, and its top vertex lies half a pixel above the
        // tile.
        float inset = width / 2f - 1f;
        path.addPolygon(new PointF[] { new PointF(0f, inset), new PointF(inset + 0.5f, -0.5f), new PointF(inset * 2f + 0.5f, inset + 0.5f), new PointF(inset + 0.5f, inset * 2f + 0.5f) });
        path.closePath();
        renderer.fillPath(brush, path);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 45 as four short line segments plus one arc.
     */
    private static boolean drawArcPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        Pen pen = new Pen(paint.getForeground(), scale);
        // For width 8, the segments are (-1, 0)-(2, 3), (3, 3)-(4, 4), (6, 0)-(8, 0) and (3,
        // 3)-(6, 0).
        renderer.drawLine(pen, -1f, 0f, width / 4f + 0f - 0f, width / 4f + 0f + 1f);
        renderer.drawLine(pen, 3f, 3f, width / 4f + 0f + 2f, width / 4f + 0f + 2f);
        renderer.drawLine(pen, width - 2f, 0f, width, 0f);
        renderer.drawLine(pen, 3f * width / 4f + 0f - 3f, width / 4f + 0f + 1f, width + 0f - 2f, 0f);
        // radius = round(sqrt(2) * 4) = round(5.657) = 6.
        float radius = Math.round((float) Math.sqrt(2.0) * (width / 2f));
        // The bounding box is (-5, 2, 12, 12), centred at (1, 8), and the sweep covers 45 degrees
        // starting at -45, so most of the circle lies outside the tile.
        renderer.drawArc(pen, -radius + 1f, (int) width - radius, radius * 2f, radius * 2f, -45f, 45f);
        renderer.dispose();
        return true;
    }

    /**
     * Draws code 46 on a foreground tile, cutting background bars whose parts that fall off the
     * left edge are redrawn at the right.
     */
    private static boolean drawBlockPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getForeground(), (int) width, (int) width);
        SolidBrush brush = new SolidBrush(paint.getBackground());
        GraphicsPath path = new GraphicsPath();
        // For width 8, the bars are (0, 2, 4, 2) and (4, 6, 4, 2). After the shift by -1 they
        // start at x = -1 and x = 3; after the shift by the width, at x = 7 and x = 11. The column
        // clipped at x = -1 therefore reappears at x = 7.
        path.addRectangle(0f, width / 4f, width / 2f, width / 4f);
        path.addRectangle(width / 2f, 3f * width / 4f, width / 2f, width / 4f);
        path.transform(new Matrix(1f, 0f, 0f, 1f, -1f, 0f));
        renderer.fillPath(brush, path);
        path.transform(new Matrix(1f, 0f, 0f, 1f, width, 0f));
        renderer.fillPath(brush, path);
        renderer.dispose();
        return true;
    }

    private static boolean drawSquareRingPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        getScale(paint);
        float ring = width / 4f + 0.5f;
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        // Six copies of a ring of size 5 are placed: the anchor (-1, 4), then (-1, -4), (3, 8),
        // (-5, 0), (3, 0) and (-5, 8). These are steps of size - 1 = 4 diagonally and 8
        // vertically, so copies that straddle an edge complete each other when the 8 x 8 tile
        // repeats.
        int size = 5;
        int x0 = -1;
        int y0 = 4;
        Pen pen = new Pen(paint.getForeground());
        drawSquareRing(renderer, pen, x0, y0, size);
        drawSquareRing(renderer, pen, x0, y0 - 2 * (size - 1), size);
        drawSquareRing(renderer, pen, x0 + size - 1, y0 + size - 1, size);
        drawSquareRing(renderer, pen, x0 - size + 1, y0 - size + 1, size);
        drawSquareRing(renderer, pen, x0 + size - 1, y0 - size + 1, size);
        drawSquareRing(renderer, pen, x0 - size + 1, y0 + size - 1, size);
        renderer.dispose();
        return true;
    }

    /**
     * Seven strokes relative to (x, y) with size s: a top row x+2..x+s-1 at y, side columns x+1
     * and x+s on rows y+1..y+s-2, rows x+2..x+s-1 at y+s-3 through y+s-1, and column x+s-1 on rows
     * y+1..y+s-2. For s = 5 the shape spans x+1..x+5 and y..y+4.
     */
    private static void drawSquareRing(GraphicsRenderer renderer, Pen pen, int x, int y, int size)
    {
        renderer.drawLine(pen, x + 2, y, x + size - 1, y);
        renderer.drawLine(pen, x + 1, y + 1, x + 1, y + size - 2);
        renderer.drawLine(pen, x + size, y + 1, x + size, y + size - 2);
        renderer.drawLine(pen, x + 2, y + size - 1, x + size - 1, y + size - 1);
        renderer.drawLine(pen, x + 2, y + size - 2, x + size - 1, y + size - 2);
        renderer.drawLine(pen, x + 2, y + size - 3, x + size - 1, y + size - 3);
        renderer.drawLine(pen, x + size - 1, y + 1, x + size - 1, y + size - 2);
    }

    private static boolean drawCornerBitmapPattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        float scale = getScale(paint);
        float ring = width / 4f + 0.5f;
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        int half = Math.round(width / 2f);
        Bitmap bitmap = new Bitmap(half, half);
        GraphicsPath path = new GraphicsPath();
        path.addEllipse(0, 0, half, half);
        SolidBrush brush = new SolidBrush(paint.getForeground());
        GraphicsRenderer renderer2 = GraphicsRenderer.fromImage(bitmap);
        renderer2.getGraphics2().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        renderer2.fillPath(brush, path);
        renderer2.dispose();
        float center = width / 2f;
        renderer.drawImage(bitmap, -ring, center - ring);
        renderer.drawImage(bitmap, center - ring, -ring);
        renderer.drawImage(bitmap, width - ring, center - ring);
        renderer.drawImage(bitmap, center - ring, width - ring);
        bitmap.rotateFlip(6);
        renderer.drawImage(bitmap, -ring, center - ring);
        renderer.drawImage(bitmap, center - ring, -ring);
        renderer.drawImage(bitmap, width - ring, center - ring);
        renderer.drawImage(bitmap, center - ring, width - ring);
        bitmap.rotateFlip(4);
        renderer.drawImage(bitmap, -ring, center - ring);
        renderer.drawImage(bitmap, center - ring, -ring);
        renderer.drawImage(bitmap, width - ring, center - ring);
        renderer.drawImage(bitmap, center - ring, width - ring);
        Pen pen = new Pen(paint.getBackground(), scale);
        renderer.drawLine(pen, width - 1f, width / 2f - ring / 2f + 0f, width - ring / 2f + 0f - 1f, width / 2f - ring / 2f + 0f);
        renderer.drawLine(pen, width / 2f - ring / 4f - 1f, width - ring / 2f - 1f, width / 2f + ring / 4f - 1f, width - ring / 2f - 1f);
        renderer.dispose();
        return true;
    }

    /**
     * Draws codes 49 and 50 as two foreground squares, half the width each, on the main diagonal.
     */
    private static boolean drawQuarterSquarePattern(ImageBase image, SymbolPaint paint)
    {
        float width = getWidth(paint);
        GraphicsRenderer renderer = createGraphics(image, 1, false);
        if (renderer == null)
        {
            return false;
        }
        fillWithPaint(renderer, paint.getBackground(), (int) width, (int) width);
        SolidBrush brush = new SolidBrush(paint.getForeground());
        float half = width / 2f;
        // Code 49 (width 4.2, bitmap 4 x 4) first shifts everything up and to the left by 1.
        if (paint.getCode() == 49)
        {
            renderer.translateTransform(-1f, -1f);
        }
        // Code 50 (width 4) fills (0, 0, 2, 2) and (2, 2, 2, 2).
        renderer.fillRectangle(brush, 0f, 0f, half, half);
        renderer.fillRectangle(brush, half, half, half, half);
        if (paint.getCode() == 49)
        {
            // The three cumulative translations move the origin to (3.2, -1), (3.2, 3.2) and (-1,
            // 3.2). These copies, one tile right, down-right and down, bring back the squares
            // pushed outside by the -1 shift.
            renderer.translateTransform(width, 0f);
            renderer.fillRectangle(brush, 0f, 0f, half, half);
            renderer.fillRectangle(brush, half, half, half, half);
            renderer.translateTransform(0f, width);
            renderer.fillRectangle(brush, 0f, 0f, half, half);
            renderer.fillRectangle(brush, half, half, half, half);
            renderer.translateTransform(-width, 0f);
            renderer.fillRectangle(brush, 0f, 0f, half, half);
            renderer.fillRectangle(brush, half, half, half, half);
        }
        renderer.dispose();
        return true;
    }

    /**
     * Renders this paint's tile image, or returns null when the code has no drawing case.
     * createContext calls it for every code except 2, 3, 5 and 23.
     */
    public ImageBase renderImage()
    {
        return renderSymbol(this);
    }

    private static ImageBase renderSymbol(Brush2 brush)
    {
        ImageBase image = null;
        int unusedFlag = 1;

        // A null brush raises ArgumentException; a Brush2 that is not a SymbolPaint fails at the
        // cast with ClassCastException.
        if (brush == null)
        {
            throw new ArgumentException();
        }
        SymbolPaint paint = (SymbolPaint) brush;
        // Sizes are truncated to whole pixels: 4.9 and 4.2 become 4, and code 37's 4.5 height
        // becomes 4.
        int bitmapWidth = (int) getWidth(paint);
        int bitmapHeight = (int) getHeight(paint);
        // 32 bpp ARGB pixel format
        image = new Bitmap(bitmapWidth, bitmapHeight, PixelFormat.Format32bppArgb);
        if (image == null)
        {
            return null;
        }

        boolean drawn;
        // Dispatches each code to the method that draws its family of patterns. Codes 2, 3, 5 and
        // 23 are drawn here too, for callers that use renderImage directly.
        switch (paint.getCode())
        {
            case 0:
            case 25:
            case 27:
            case 29:
                drawn = drawHorizontalLinePattern(image, paint);
                break;
            case 1:
            case 24:
            case 26:
            case 28:
                drawn = drawVerticalLinePattern(image, paint);
                break;
            case 2:
                drawn = drawForwardDiagonalPattern(image, paint);
                break;
            case 3:
                drawn = drawBackwardDiagonalPattern(image, paint);
                break;
            case 4:
            case 43:
            case 48:
                drawn = drawEdgePattern(image, paint);
                break;
            case 5:
                drawn = drawDiagonalCrossPattern(image, paint);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 14:
            case 15:
            case 16:
            case 17:
                drawn = drawDotPattern(image, paint);
                break;
            case 10:
            case 13:
            case 44:
            case 51:
                drawn = drawCrossPattern(image, paint);
                break;
            case 11:
                drawn = drawNestedCheckerPattern(image, paint);
                break;
            case 12:
                drawn = drawCheckerPattern(image, paint);
                break;
            case 18:
            case 22:
                drawn = drawDiagonalLinesPattern(image, paint);
                break;
            case 19:
            case 23:
                drawn = drawDiagonalEdgePattern(image, paint);
                break;
            case 20:
            case 21:
                drawn = drawGridPattern(image, paint);
                break;
            case 30:
            case 31:
                drawn = drawSlantPattern(image, paint);
                break;
            case 32:
                drawn = drawHorizontalDashPattern(image, paint);
                break;
            case 33:
                drawn = drawVerticalDashPattern(image, paint);
                break;
            case 34:
            case 35:
                drawn = drawScatteredDotPattern(image, paint);
                break;
            case 36:
                drawn = drawZigZagPattern(image, paint);
                break;
            case 37:
                drawn = drawWavePattern(image, paint);
                break;
            case 38:
                drawn = drawHalfDiagonalPattern(image, paint);
                break;
            case 39:
                drawn = drawBrickPattern(image, paint);
                break;
            case 40:
                drawn = drawDashedDiagonalPattern(image, paint);
                break;
            case 41:
                drawn = drawMixedCheckerPattern(image, paint);
                break;
            case 42:
                drawn = drawMarkPattern(image, paint);
                break;
            case 45:
                drawn = drawArcPattern(image, paint);
                break;
            case 46:
                drawn = drawBlockPattern(image, paint);
                break;
            case 47:
                drawn = drawSquareRingPattern(image, paint);
                break;
            case 49:
            case 50:
                drawn = drawQuarterSquarePattern(image, paint);
                break;
            case 52:
                drawn = drawDiamondPattern(image, paint);
                break;
            default:
                // A code with no case leaves drawn false, which sends it to the null return below.
                drawn = false;
                break;
        }

        if (!drawn)
        {
            // On failure the bitmap is released with reset(), and null is returned instead of a
            // blank tile.
            image.reset();
            return null;
        }

        return image;
    }
}
