package com.aspose.nodejs.barcode.internal.emf;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Region;
import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsState;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.graphics.GraphicsHelper;
import com.aspose.nodejs.barcode.internal.graphics2.FontRecord;
import com.aspose.nodejs.barcode.internal.graphics2.FontSpec;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.bitmap2.CodeResult;
import com.aspose.nodejs.barcode.internal.bitmap2.LinearSolver;
import com.aspose.nodejs.barcode.internal.bitmap2.Pen;
import com.aspose.nodejs.barcode.internal.bitmap2.PositionedText;
import com.aspose.nodejs.barcode.internal.bitmap2.SolidPen;
import com.aspose.nodejs.barcode.internal.bitmap2.StylePen;
import com.aspose.nodejs.barcode.internal.composite.AndNotSourceContext;
import com.aspose.nodejs.barcode.internal.composite.BitwiseAndContext;
import com.aspose.nodejs.barcode.internal.composite.BitwiseAndNotContext;
import com.aspose.nodejs.barcode.internal.composite.BitwiseNandContext;
import com.aspose.nodejs.barcode.internal.composite.ContextFactoryComposite;
import com.aspose.nodejs.barcode.internal.composite.MergeNotDestinationContext;
import com.aspose.nodejs.barcode.internal.composite.MergeNotSourceContext;
import com.aspose.nodejs.barcode.internal.composite.NoOpContext;
import com.aspose.nodejs.barcode.internal.composite.NotCopyContext;
import com.aspose.nodejs.barcode.internal.composite.NotDestinationContext;
import com.aspose.nodejs.barcode.internal.composite.NotMergeContext;
import com.aspose.nodejs.barcode.internal.composite.NotXorContext;
import com.aspose.nodejs.barcode.internal.composite.OrContext;
import com.aspose.nodejs.barcode.internal.composite.ColorComposite;
import com.aspose.nodejs.barcode.internal.composite.XorContext;
import com.aspose.nodejs.barcode.internal.exceptions2.BarcodeException;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.fonts2.FontUtils;
import com.aspose.nodejs.barcode.internal.constants2.StyleFlags;
import com.aspose.nodejs.barcode.internal.objects2.DataRecord;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.metafile2.WmfDocument;
import com.aspose.nodejs.barcode.internal.model.Bounds;
import com.aspose.nodejs.barcode.internal.model.Chunk;
import com.aspose.nodejs.barcode.internal.model.Link;
import com.aspose.nodejs.barcode.internal.model.Reference;
import com.aspose.nodejs.barcode.internal.model.BufferView;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.util2.ColorMap;
import com.aspose.nodejs.barcode.internal.util2.HintValue;
import com.aspose.nodejs.barcode.internal.layout4.DefaultSource;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RasterFormatException;
import java.awt.image.RenderedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Rendering engine state base class encapsulating all drawing operations and state.
 * Maintains drawing state (colors, fonts, transforms), performs graphics operations,
 * manages object table, and provides utilities for rendering primitives and images.
 */
public abstract class RenderContext2
{
    // Region combine operations
    public static final int OP_INTERSECT = 1;
    public static final int OP_UNION = 2;
    public static final int OP_XOR = 3;
    public static final int OP_SUBTRACT = 4;
    public static final int OP_REPLACE = 5;

    // Rendering modes
    static final int MODE_ONE = 1;
    static final int MODE_TWO = 2;
    static final int MODE_THREE = 3;

    // Raster operation codes
    public static final int ROP_SRCCOPY = 13369376;
    public static final int ROP_PATCOPY = 15728673;

    // Default pen, brush and font configurations for the stock object table
    static final Object[] DEFAULT_STATE_TABLE = {
        new SolidPen(Color.WHITE),
        new SolidPen(Color.LIGHT_GRAY),
        new SolidPen(Color.GRAY),
        new SolidPen(Color.DARK_GRAY),
        new SolidPen(Color.BLACK),
        new SolidPen(null),
        new StylePen(StylePen.createStroke(0, 0), Color.WHITE),
        new StylePen(StylePen.createStroke(0, 0), Color.BLACK),
        new StylePen(StylePen.createStroke(5, 0), null),
        null,
        new FontSpec("Tahoma", 0, 12),
        new FontSpec("Tahoma", 0, 12),
        new FontSpec("Tahoma", 0, 12),
        new FontSpec("Tahoma", 1, 12),
        new FontSpec("Tahoma", 0, 12),
        null,
        new FontSpec("Tahoma", 0, 12),
        new FontSpec("Tahoma", 0, 12),
        null,
        null
    };

    // Symbol font names
    static final String[] SYMBOL_FONT_NAMES = {
        "Wingdings",
        "Wingdings 1",
        "Wingdings 2",
        "Symbol",
        "Webdings",
        "MT Extra"
    };

    // State constants
    private static final int STATE_NONE = 0;
    private static final int STATE_PATH = 1;
    private static final int STATE_CLIP = 2;
    private static final int STATE_PEN = 3;
    private static final int STATE_BRUSH = 4;

    private static final int STROKE_MODE_PEN = 1;
    private static final int STROKE_MODE_BRUSH = 2;

    // Raster operation composites
    public static final Composite MERGE_NOT_SOURCE_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new MergeNotSourceContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite NOT_COPY_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new NotCopyContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite NOT_MERGE_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new NotMergeContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite AND_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new BitwiseAndContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite AND_NOT_DESTINATION_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new BitwiseAndNotContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite XOR_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new XorContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite OR_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new OrContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite AND_NOT_SOURCE_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new AndNotSourceContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite NAND_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new BitwiseNandContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite NOT_DESTINATION_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new NotDestinationContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite NOT_XOR_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new NotXorContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite MERGE_NOT_DESTINATION_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new MergeNotDestinationContext(srcColorModel, dstColorModel, hints);
        }
    });

    public static final Composite NOP_COMPOSITE = new ContextFactoryComposite(new ContextFactoryComposite.ContextFactory() {
        @Override
        public CompositeContext create(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
            return new NoOpContext(srcColorModel, dstColorModel, hints);
        }
    });

    // Default composite
    public static final Composite COMPOSITE_SRC_OVER = AlphaComposite.SrcOver;

    public static final Composite COMPOSITE_NONE = null;

    // Composite lookup table indexed by ROP2 mode
    private static final Composite[] COMPOSITE_TABLE = {
        null,
        null,
        NOT_MERGE_COMPOSITE,
        AND_NOT_SOURCE_COMPOSITE,
        NOT_COPY_COMPOSITE,
        AND_NOT_DESTINATION_COMPOSITE,
        NOT_DESTINATION_COMPOSITE,
        XOR_COMPOSITE,
        NAND_COMPOSITE,
        AND_COMPOSITE,
        NOT_XOR_COMPOSITE,
        NOP_COMPOSITE,
        MERGE_NOT_SOURCE_COMPOSITE,
        COMPOSITE_SRC_OVER,
        MERGE_NOT_DESTINATION_COMPOSITE,
        OR_COMPOSITE,
        null
    };

    // Indicates when antialiasing should be disabled
    private static final boolean[] ANTIALIAS_OFF_TABLE = {
        false,
        false,
        true,
        true,
        false,
        true,
        true,
        true,
        true,
        true,
        true,
        false,
        true,
        false,
        true,
        true,
        true
    };

    // Encoded text table
    static byte[][] ENCODED_TEXT_TABLE = {
        {114, 51, -77, 86, -46, -66, 13, -33, -100, 34, 90, -50, 90, -83, -60, -68, 33, -117, 118, 56,
            30, -11, 51, 109, -7, -110, 78, 117, -36, -30, -106, 117},
        {116, 51, -79, 86, -46, -66, 4, -33, -112, 34, 95, -50, 78, -83, -99, -68, 112, -117, 105, 56, 77, -11, 96,
            109, -80, -110},
        {23, 51},
        {25, 51},
        {116, 51, -84, 86, -38, -66, 9, -33, -114, 34, 85, -50, 65, -83, -42, -68, 59, -117, 35, 56, 66, -11, 126,
            109, -8, -110, 74, 117, -33, -30, -52, 117, 0, -21},
        {23, 51, -31, 86, -9, -66, 3, -33, -102, 34, 82, -50, 89, -83, -100, -68, 87, -117, 83, 56, 93, -11, 37,
            109, -108, -110, 116, 117, -39, -30, -117, 117}
    };

    // Font name cache
    private static Map<String, Boolean> FONT_NAME_CACHE = new HashMap<String, Boolean>();

    /**
     * Text recognition collector
     */
    public List<PositionedText> textRecords = null;

    RenderOptions state = new RenderOptions();
    Stack<RenderOptions> stateStack = new Stack<RenderOptions>();
    Point currentPoint = new Point(0, 0);
    boolean inPath;
    ArrayList<Object> objectSlots;
    RenderingHints renderingHints;
    Object antialiasHint;
    Object textAntialiasHint;
    Object lcdContrastHint;
    Object subpixelHint;
    double unitScaleX;
    double unitScaleY;
    float strokeScale = 1;
    Dimension pageSize;
    Dimension pageBounds;
    boolean reverseText = false;
    HintValue fontResolver;

    private Collection<EmfRecord> fontSources;
    private int paintMode = 0;
    private int fontMode = 0;
    private ColorMap colorMapper = null;
    private Composite[] compositeTable = null;

    /**
     * Base transform.
     */
    protected AffineTransform baseTransform = new AffineTransform();

    /**
     * Default AffineTransform instance
     */
    protected AffineTransform defaultTransform;

    /**
     * Identity transform
     */
    protected AffineTransform identityTransform;

    /**
     * Graphics interface the context draws to.
     */
    protected Graphics2D graphics;

    /**
     * Surface that owns the graphics instance.
     */
    protected GraphicsRenderer surface;

    private SavedGraphicsState clipHelper;
    private GraphicsState renderHelper;

    /**
     * Initializes rendering context with graphics surface and optional base matrix transformation.
     * Sets up initial drawing state, color mapper, fonts, and transform information.
     *
     * @param graphicsSurface Graphics surface to render onto
     * @param baseMatrix Optional base matrix for initial transformation
     */
    protected RenderContext2(GraphicsRenderer graphicsSurface, Matrix baseMatrix)
    {
        // Initialize base transform from surface transform if present
        if (graphicsSurface.getTransform2() != null)
        {
            baseTransform.concatenate(graphicsSurface.getTransform2().getTransform());
        }

        // Apply optional base matrix
        if (baseMatrix != null)
        {
            baseTransform.preConcatenate(baseMatrix.getTransform());
        }

        this.surface = graphicsSurface;
        this.graphics = graphicsSurface.getGraphics2();

        renderHelper = new GraphicsState(surface, Matrix.IDENTITY, false);
        clipHelper = new SavedGraphicsState(surface.getGraphics2(), baseTransform);

        // Update surface matrix
        surface.setTransform(Matrix.fromAffineTransform(baseTransform));
        surface.setTransform2(Matrix.IDENTITY.copy());

        defaultTransform = new AffineTransform(baseTransform);

        // Initialize identity transform
        identityTransform = new AffineTransform();

        // Reset text antialiasing for unsheared output
        if (baseTransform.getShearX() == 0 && baseTransform.getShearY() == 0)
        {
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        }

        objectSlots = new ArrayList<Object>();

        if (graphics instanceof DefaultSource)
        {
            textRecords = new ArrayList<PositionedText>();
        }

        // Initialize color mapper from rendering hints
        Object colorMapObject = graphics.getRenderingHint(ColorMap.HINT_KEY_ONE);
        if (colorMapObject != null)
        {
            if (colorMapObject instanceof ColorMap)
            {
                colorMapper = (ColorMap)colorMapObject;
            }
            else if (colorMapObject instanceof Map)
            {
                try
                {
                    colorMapper = new ColorMap((Map)colorMapObject);
                }
                catch (RenderException ex)
                {
                    colorMapper = null;
                }
            }
        }

        if (colorMapper == null)
        {
            colorMapper = new ColorMap(1);
        }

        // Clone composite table and set the black/white entries
        compositeTable = COMPOSITE_TABLE.clone();
        compositeTable[1] = new ColorComposite(mapColor(Color.black));
        compositeTable[16] = new ColorComposite(mapColor(Color.white));

        // Initialize font resolver
        fontResolver = HintValue.DEFAULT;
        Object hintObject = graphics.getRenderingHint(HintValue.HINT_KEY);
        if (hintObject != null && hintObject instanceof HintValue)
        {
            fontResolver = (HintValue)hintObject;
        }

        // Set subpixel antialias hint based on OS
        if (System.getProperty("os.name").toLowerCase().indexOf("win") >= 0)
        {
            subpixelHint = RenderingHints.VALUE_TEXT_ANTIALIAS_GASP;
        }
        else
        {
            subpixelHint = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;
        }

        // Initialize rendering hint values
        RenderingHints currentHints = graphics.getRenderingHints();
        antialiasHint = currentHints.get(RenderingHints.KEY_ANTIALIASING);
        if (antialiasHint == null)
        {
            antialiasHint = RenderingHints.VALUE_ANTIALIAS_ON;
        }

        textAntialiasHint = currentHints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
        if (textAntialiasHint == null)
        {
            textAntialiasHint = RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
        }

        lcdContrastHint = currentHints.get(RenderingHints.KEY_TEXT_LCD_CONTRAST);

        // Select default stock objects
        int stockObject = Integer.MIN_VALUE;
        applySlot(stockObject | 0);
        applySlot(stockObject | 7);
        applySlot(stockObject | 0xd);

        // Set default colors
        setBackgroundColor(Color.WHITE);
        setForegroundColor(Color.BLACK);

        // Initialize composite
        graphics.setComposite(COMPOSITE_SRC_OVER);
    }

    /**
     * Converts a bounding box to a rectangle in the given unit type.
     *
     * @param bounds Bounding rectangle
     * @param unitType Unit type for scale conversion
     * @param xScale Horizontal scale
     * @param yScale Vertical scale
     * @return Converted rectangle, or null for an unsupported unit type
     */
    static Rectangle2D.Float toUnitRectangle(Rectangle bounds, int unitType, double xScale, double yScale)
    {
        final double MILLIMETERS_PER_INCH = 25.4;
        double unitScaleX;
        double unitScaleY;

        // Convert based on unit type
        switch (unitType)
        {
            case 2:
                unitScaleX = xScale / 10.0;
                unitScaleY = -yScale / 10.0;
                break;

            case 3:
                unitScaleX = xScale / 100.0;
                unitScaleY = -yScale / 100.0;
                break;

            case 4:
                unitScaleX = xScale * MILLIMETERS_PER_INCH / 100.0;
                unitScaleY = -yScale * MILLIMETERS_PER_INCH / 100.0;
                break;

            case 5:
                unitScaleX = xScale * MILLIMETERS_PER_INCH / 1000.0;
                unitScaleY = -yScale * MILLIMETERS_PER_INCH / 1000.0;
                break;

            case 6:
                unitScaleX = xScale * MILLIMETERS_PER_INCH / 1440.0;
                unitScaleY = -yScale * MILLIMETERS_PER_INCH / 1440.0;
                break;

            default:
                return null;
        }

        return new Rectangle2D.Float((float)(bounds.getX() / unitScaleX + 0.5), (float)(bounds.getY() / unitScaleY + 0.5),
            (float)(bounds.getWidth() / unitScaleX + 0.5), (float)(bounds.getHeight() / unitScaleY + 0.5));
    }

    private static double signum(double d)
    {
        if (d < 0)
        {
            return -1;
        }
        if (d > 0)
        {
            return 1;
        }
        return 0;
    }

    /**
     * Decodes an entry of the encoded text table.
     * Uses a simple PRNG-based XOR mask to recover the text.
     *
     * @param encodedBytes Encoded byte array
     * @return Decoded text string
     */
    static String decodeText(byte[] encodedBytes)
    {
        char[] decoded = new char[encodedBytes.length / 2];

        int random1 = 12365603;
        int random2 = 1193107;
        int random3 = 5669970;
        int accumulator = 0;

        for (int i = 0; i < decoded.length; i++)
        {
            int next = (random1 + random3) % 27340737;
            random1 = random2;
            random2 = random3;
            random3 = next;

            accumulator = BinaryIO.readUnsignedShort(encodedBytes, i + i) ^ (short)(next >> 4 & 0xffff) ^ accumulator;
            decoded[i] = (char)accumulator;
        }

        return new String(decoded);
    }

    /**
     * Reset the drawing state of the surface
     */
    public void resetState()
    {
        renderHelper.applyTo(surface);
        clipHelper.restore(surface.getGraphics2());
    }

    /**
     * Initializes state.
     *
     * @param value Render State
     */
    public void setState(RenderOptions value)
    {
        state = (RenderOptions)value.deepClone();
    }

    /**
     * Pushes the current state onto the stack
     */
    public void saveState()
    {
        stateStack.push(state);
        state = (RenderOptions)state.clone();
    }

    /**
     * Pops a state off of the stack
     *
     * @param level Negative number of levels to pop
     */
    public void restoreState(int level)
    {
        paintMode = 0;
        fontMode = 0;

        // Pop off the number of requested levels
        while (level++ < 0 && !stateStack.isEmpty())
        {
            state = stateStack.pop();
        }
        reapplyTransform();
    }

    /**
     * Modifies the world transformation
     *
     * @param matrix AffineTransform
     * @param mode Modification mode
     */
    public void modifyWorldTransform(AffineTransform matrix, int mode)
    {
        AffineTransform matrixCopy;
        switch (mode)
        {
            case 1:
                matrixCopy = new AffineTransform();
                break;

            case 2:
                if (state.worldTransform != null)
                {
                    matrixCopy = (AffineTransform)state.worldTransform.clone();
                    matrixCopy.concatenate(matrix);
                    break;
                }
                matrixCopy = (AffineTransform)matrix.clone();
                break;

            case 3:
                matrixCopy = (AffineTransform)matrix.clone();
                if (state.worldTransform != null)
                {
                    matrixCopy.concatenate(state.worldTransform);
                }
                break;

            default:
                matrixCopy = (AffineTransform)matrix.clone();
                break;
        }
        applyTransformState(matrixCopy);
    }

    /**
     * @param x
     * @param y
     */
    void setWindowOrigin(int x, int y)
    {
        state.window.setLocation(x, y);
        updateMappingTransform();
    }

    /**
     * @param width
     * @param height
     */
    void setWindowExtent(int width, int height)
    {
        state.window.setSize(width, height);
        updateViewport();
        updateMappingTransform();
    }

    /**
     * @param x
     * @param y
     */
    public void offsetWindowOrigin(int x, int y)
    {
        setWindowOrigin(state.window.x+x, state.window.y+y);
    }

    /**
     * @param x
     * @param y
     */
    void setViewportOrigin(int x, int y)
    {
        state.viewport.setLocation(x, y);
        updateMappingTransform();
    }

    /**
     * @param x
     * @param y
     */
    public void offsetViewportOrigin(int x, int y)
    {
        setViewportOrigin(state.viewport.x+x, state.viewport.y+y);
    }

    /**
     * @param width
     * @param height
     */
    void setViewportExtent(int width, int height)
    {
        state.viewport.setSize(width, height);
        updateViewport();
        updateMappingTransform();
    }

    /**
     * @param p
     */
    public void setWindowOrigin(Point p)
    {
        state.window.setLocation(p);
        updateMappingTransform();
    }

    /**
     * @param size
     */
    public void setWindowExtent(Dimension size)
    {
        state.window.setSize(size);
        updateMappingTransform();
    }

    /**
     * @param p
     */
    public void setViewportOrigin(Point p)
    {
        state.viewport.setLocation(p);
        updateMappingTransform();
    }

    /**
     * @param size
     */
    public void setViewportExtent(Dimension size)
    {
        state.viewport.setSize(size);
        updateMappingTransform();
    }

    /**
     * @param xNum
     * @param xDenom
     * @param yNum
     * @param yDenom
     */
    public void scaleWindowExtent(int xNum, int xDenom, int yNum, int yDenom)
    {
        scaleRect(state.window, xNum, xDenom, yNum, yDenom);
        updateViewport();
        updateMappingTransform();
    }

    /**
     * @param xNum
     * @param xDenom
     * @param yNum
     * @param yDenom
     */
    public void scaleViewportExtent(int xNum, int xDenom, int yNum, int yDenom)
    {
        scaleRect(state.viewport, xNum, xDenom, yNum, yDenom);
        updateViewport();
        updateMappingTransform();
    }

    /**
     * Sets the mapping mode
     *
     * @param value Mapping Mode
     */
    public void setMapMode(int value)
    {
        if (value != state.mapMode && !reverseText)
        {
            switch (value)
            {
                case 7:
                    state.viewport.setSize(pageSize.width, -pageSize.height);
                    state.window.setSize(pageBounds.width*10, pageBounds.height*10);
                    break;

                case 8:
                    state.viewport.setSize(1, 1);
                    state.window.setSize(1, 1);
                    break;

                default:
                    break;
            }
        }
        state.mapMode = value;
        updateViewport();
        updateMappingTransform();
    }

    /**
     * @return A copy of the world transform
     */
    AffineTransform getWorldTransform()
    {
        return (AffineTransform)state.worldTransform.clone();
    }

    /**
     * Sets transformation
     *
     * @param matrix Matrix
     */
    public void setWorldTransform(AffineTransform matrix)
    {
        if (matrix != null)
        {
            applyTransformState((AffineTransform)matrix.clone());
        }
        else
        {
            applyTransformState(new AffineTransform());
        }
    }

    /**
     * Sets a clip shape (in device space)
     *
     * @param clipRect Clip shape
     */
    public void selectClip(Shape clipRect)
    {
        setClipPath(clipRect);
    }

    /**
     * Modifies the existing clipping region with a region transformed
     * by the current transform.
     * @param region is a region
     * @param value is the region update operation
     * @exception RenderException Thrown if there was a problem
     */
    public void extSelectClip(Shape region, int value) throws RenderException
    {
        if (state.transform != null)
        {
            combineRegion(state.transform.createTransformedShape(region), value);
        }
        else
        {
            combineRegion(region, value);
        }
    }

    /**
     * Modifies the existing clipping region with a region
     * @param region is a region
     * @param value is the region update operation
     * @exception RenderException Thrown if the operation is unknown
     */
    public void combineRegion(Shape region, int value) throws RenderException
    {
        Shape oldRegion = state.clipRegion;
        switch (value)
        {
            case 1:
                if (oldRegion != null)
                {
                    if (region == null) return;
                    Area newRegion = new Area(oldRegion);
                    newRegion.intersect(new Area(region));
                    setClipPath(newRegion);
                    break;
                }
                setClipPath(region);
                break;

            case 2:
                if (oldRegion != null)
                {
                    if (region == null)
                    {
                        setClipPath(null);
                        return;
                    }
                    Area newRegion = new Area(oldRegion);
                    newRegion.add(new Area(region));
                    setClipPath(newRegion);
                }
                break;

            case 3:
            {
                if (oldRegion == null) oldRegion = new Rectangle(new Point(0, 0), this.pageSize);
                if (region == null) region = new Rectangle(new Point(0, 0), this.pageSize);
                Area newRegion = new Area(oldRegion);
                newRegion.exclusiveOr(new Area(region));
                setClipPath(newRegion);
                break;
            }

            case 4:
            {
                if (oldRegion == null) oldRegion = new Rectangle(new Point(0, 0), this.pageSize);
                if (region == null) region = new Rectangle(new Point(0, 0), this.pageSize);
                Area newRegion = new Area(oldRegion);
                newRegion.subtract(new Area(region));
                setClipPath(newRegion);
                break;
            }

            case 5:
                setClipPath(region);
                break;

            default:
                throw new RenderException("Unknown region operation");
        }
    }

    /**
     * Combines the current path into the clip region and discards the path
     *
     * @param value Region operation
     * @throws RenderException
     */
    public void selectClipPath(int value) throws RenderException
    {
        if (state.path != null)
        {
            combineRegion(state.path, value);
            state.path = null;
        }
    }

    /**
     * @param dx
     * @param dy
     */
    public void offsetClip(int dx, int dy)
    {
        if (state.clipRegion == null) return;
        setClipPath(AffineTransform.getTranslateInstance(dx, dy).createTransformedShape(state.clipRegion));
    }

    /**
     * Sets the background mode
     *
     * @param backgroundMode Background mode (2 is opaque)
     */
    public void setBackgroundMode(int backgroundMode)
    {
        state.opaqueBackground = (backgroundMode == 2);
        paintMode = 0;
    }

    /**
     * Sets the line width
     *
     * @param lineWidth Line Width
     */
    public void setLineWidth(int lineWidth)
    {
        state.miterLimit = lineWidth;
    }

    /**
     * Sets the current background
     *
     * @param background Background Color
     */
    public void setBackgroundColor(Color background)
    {
        state.background = mapColor(background);
        paintMode = 0;
    }

    /**
     * Sets the current foreground (text color)
     *
     * @param foreground Foreground Color
     */
    public void setForegroundColor(Color foreground)
    {
        state.foreground = mapColor(foreground);
        if (paintMode == 4)
        {
            paintMode = 0;
        }
    }

    /**
     * Sets the text alignment
     *
     * @param textAlign Text alignment flags
     */
    public void setTextAlign(int textAlign)
    {
        state.textAlign = textAlign;
    }

    /**
     * Sets the extra spacing between characters in logical units
     *
     * @param charExtra Extra spacing
     */
    public void setCharacterExtra(int charExtra)
    {
        state.charExtra = charExtra;
    }

    /**
     * Sets the direction in which arcs are drawn: 1 counterclockwise (the default), 2 clockwise.
     */
    public void setArcDirection(int direction)
    {
        state.arcDirection = direction;
    }

    /**
     * Sets the miter limit, clamped to the range 1-100
     * @param s Miter limit
     */
    public void setMiterLimit(float s)
    {
        if (s < 1)
        {
            s = 1;
        }
        if (s > 100)
        {
            s = 100;
        }
        state.miterLimit = s;
    }

    /**
     * @return The current path in logical coordinates
     */
    Shape getUntransformedPath()
    {
        if (state.transform != null)
        {
            try
            {
                return state.transform.createInverse().createTransformedShape(state.path);
            }
            catch (NoninvertibleTransformException ex)
            {
            }
        }
        return state.path;
    }

    /**
     * Render the path with the current pen
     */
    public void strokePath()
    {
        if (state.path == null) return;

        drawShapeDirect(getUntransformedPath());
    }

    /**
     * Render the path with the current brush
     */
    public void fillPath()
    {
        if (state.path == null) return;

        setFillHints();
        fillShapeDirect(getUntransformedPath());
    }

    /**
     * Flatten Path
     */
    public void flattenPath()
    {
        if (state.path == null) return;

        try
        {
            GeneralPath gp = new GeneralPath(state.path.getWindingRule());
            Rectangle r = state.path.getBounds();
            double flatness = (r.getWidth() + r.getHeight()) / 1000.0;
            gp.append(state.path.getPathIterator(null, flatness), false);
            state.path = gp;
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * @param x
     * @param y
     */
    void movePathTo(int x, int y)
    {
        if (state.transform != null)
        {
            Point2D.Float p = new Point2D.Float(x, y);
            state.transform.transform(p, p);
            state.path.moveTo(p.x, p.y);
        }
        else
        {
            state.path.moveTo(x, y);
        }
    }

    /**
     * @param x
     * @param y
     */
    void lineToPoint(int x, int y)
    {
        if (state.transform != null)
        {
            Point2D.Float p = new Point2D.Float(x, y);
            state.transform.transform(p, p);
            state.path.lineTo(p.x, p.y);
        }
        else
        {
            state.path.lineTo(x, y);
        }
    }

    /**
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param x3
     * @param y3
     */
    void curveToPoint(int x1, int y1, int x2, int y2, int x3, int y3)
    {
        if (state.transform != null)
        {
            float[] coords = new float[] {x1, y1, x2, y2, x3, y3};
            state.transform.transform(coords, 0, coords, 0, 6);
            state.path.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
        }
        else
        {
            state.path.curveTo(x1, y1, x2, y2, x3, y3);
        }
    }

    /**
     * Adds a polyline to the current path, keeping the current point of the path
     * @param points Points of the polyline
     */
    void addPolyline(Point[] points)
    {
        // Save the current point
        Point2D savePoint = state.path.getCurrentPoint();

        if (state.transform != null)
        {
            Point2D[] transformPoints = new Point2D[points.length];

            // Transform input points into device coordinates
            state.transform.transform(points, 0, transformPoints, 0, points.length);

            state.path.moveTo((float)transformPoints[0].getX(), (float)transformPoints[0].getY());

            for (int i = 1;i < transformPoints.length;i++)
            {
                state.path.lineTo((float)transformPoints[i].getX(), (float)transformPoints[i].getY());
            }
        }
        else
        {
            state.path.moveTo(points[0].x, points[0].y);
            for (int i = 1;i < points.length;i++)
            {
                state.path.lineTo(points[i].x, points[i].y);
            }
        }

        // Restore saved point
        if (savePoint != null)
        {
            state.path.moveTo((float)savePoint.getX(), (float)savePoint.getY());
        }
    }

    /**
     * Adds lines to a range of points to the current path
     * @param points Points of the polyline
     * @param start starting point in the polyline
     * @param finish end (exclusive) of the range
     */
    void addPolylineRange(Point[] points, int start, int finish)
    {
        if (state.transform != null)
        {
            Point2D[] transformPoints = new Point2D[points.length];

            // Transform input points into device coordinates
            state.transform.transform(points, 0, transformPoints, 0, points.length);

            for (int i = start;i < finish;i++)
            {
                state.path.lineTo((float)transformPoints[i].getX(), (float)transformPoints[i].getY());
            }
        }
        else
        {
            for (int i = start;i < finish;i++)
            {
                state.path.lineTo(points[i].x, points[i].y);
            }
        }

        if (start < finish)
        {
            setCurrentPoint( points[finish - 1].x, points[finish - 1].y);
        }
    }

    /**
     * Adds Bezier curves to the current path, keeping the current point of the path
     * @param points Bezier curve points
     */
    void addBezierCurve(Point[] points)
    {
        // Save the current point
        Point2D savePoint = state.path.getCurrentPoint();

        if (state.transform != null)
        {
            Point2D[] transformPoints = new Point2D[points.length];

            // Transform input points into device coordinates
            state.transform.transform(points, 0, transformPoints, 0, points.length);

            state.path.moveTo((float)transformPoints[0].getX(), (float)transformPoints[0].getY());

            for (int i = 1;i < points.length;i += 3)
            {
                state.path.curveTo((float)transformPoints[i].getX(), (float)transformPoints[i].getY(),
                    (float)transformPoints[i + 1].getX(), (float)transformPoints[i + 1].getY(), (float)transformPoints[i + 2].getX(), (float)transformPoints[i + 2].getY());
            }
        }
        else
        {
            state.path.moveTo(points[0].x, points[0].y);
            for (int i = 1;i < points.length;i += 3)
            {
                state.path.curveTo(points[i].x, points[i].y,
                    points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
            }
        }

        // Restore saved point
        if (savePoint != null)
        {
            state.path.moveTo((float)savePoint.getX(), (float)savePoint.getY());
        }
    }

    /**
     * Adds Bezier curves over a range of points to the current path. Each
     * curve uses three points and starts at the end of the previous one.
     *
     * @param points Bezier curve points
     * @param start Starting point in the bezier curve
     * @param finish end (exclusive) of the range
     */
    void addBezierCurveRange(Point[] points, int start, int finish)
    {
        if (state.transform != null)
        {
            Point2D[] transformPoints = new Point2D[points.length];

            // Transform input points into device coordinates
            state.transform.transform(points, 0, transformPoints, 0, points.length);

            for (int i = start;i < finish;i += 3)
            {
                state.path.curveTo((float)transformPoints[i].getX(), (float)transformPoints[i].getY(),
                    (float)transformPoints[i + 1].getX(), (float)transformPoints[i + 1].getY(),
                    (float)transformPoints[i + 2].getX(), (float)transformPoints[i + 2].getY());
            }
        }
        else
        {
            for (int i = start;i < finish;i += 3)
            {
                state.path.curveTo(points[i].x, points[i].y,
                    points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
            }
        }
        if (start < finish)
        {
            setCurrentPoint( points[finish - 1].x, points[finish - 1].y);
        }
    }

    /**
     * @param shape current shape
     */
    public void appendShape(Shape shape)
    {
        // Save the current point
        Point2D savePoint = state.path.getCurrentPoint();

        if (state.transform != null)
        {
            shape = state.transform.createTransformedShape(shape);
        }
        state.path.append(shape, false);

        // Restore saved point
        if (savePoint != null)
        {
            state.path.moveTo((float)savePoint.getX(), (float)savePoint.getY());
        }
    }

    /**
     * @param shape Shape
     */
    void appendConnectedShape(Shape shape)
    {
        if (state.transform != null)
        {
            shape = state.transform.createTransformedShape(shape);
        }
        state.path.append(shape, true);
        Point2D p = state.path.getCurrentPoint();
        if (state.transform != null)
        {
            try
            {
                state.transform.inverseTransform(p, p);
            }
            catch (NoninvertibleTransformException ex)
            {
            }
        }
        moveTo((int)p.getX(), (int)p.getY());
    }

    /**
     * @param points Points
     */
    void addPolygons(Point[][] points)
    {
        for (int i = 0; i < points.length; i++)
        {
            Point[] ptsArry = points[i];
            if (ptsArry == null || ptsArry.length < 1)
            {
                continue;
            }

            if (state.transform != null)
            {
                Point2D.Float[] transformPoints = new Point2D.Float[ptsArry.length];

                // Transform input points into device coordinates
                state.transform.transform(ptsArry, 0, transformPoints, 0, ptsArry.length);

                state.path.moveTo((float)transformPoints[0].getX(), (float)transformPoints[0].getY());

                for (int j = 1; j < ptsArry.length; j++)
                {
                    state.path.lineTo((float)transformPoints[j].getX(), (float)transformPoints[j].getY());
                }
                state.path.closePath();
            }
            else
            {
                state.path.moveTo(ptsArry[0].x, ptsArry[0].y);
                for (int j = 1; j < ptsArry.length; j++)
                {
                    state.path.lineTo(ptsArry[j].x, ptsArry[j].y);
                }
                state.path.closePath();
            }
        }

        Point2D p = state.path.getCurrentPoint();
        if (p != null)
        {
            if (state.transform != null)
            {
                try
                {
                    state.transform.inverseTransform(p, p);
                }
                catch (NoninvertibleTransformException ex)
                {
                }
            }
            setCurrentPoint((int)p.getX(), (int)p.getY());
        }
    }

    /**
     * Moves the current point to the specified x and y.
     *
     * @param x X
     * @param y Y
     */
    public void moveTo(int x, int y)
    {
        // Add code if the context is already in a path
        if (inPath)
        {
            movePathTo(x, y);
        }

        // Update the current position for the next MoveTo or LineTo
        setCurrentPoint( x, y);
    }

    /**
     * Draws a line from the current position to the specified position
     *
     * @param x X
     * @param y Y
     */
    public void lineTo(int x, int y)
    {
        if (inPath)
        {
            lineToPoint(x, y);
        }
        else
        {
            Line2D line = new Line2D.Float(currentX(), currentY(), x, y);
            drawShapeDirect(line);
        }

        setCurrentPoint( x, y);
    }

    /**
     * Draws a Bezier spline from the current position to the specified coordinate points.
     *
     * @param x1 X1
     * @param y1 Y1
     * @param x2 X2
     * @param y2 Y2
     * @param x3 X3
     * @param y3 Y3
     */
    public void curveTo(int x1, int y1, int x2, int y2, int x3, int y3)
    {
        if (inPath)
        {
            curveToPoint(x1, y1, x2, y2, x3, y3);
        }
        else
        {
            CubicCurve2D bezier = new CubicCurve2D.Float(currentX(), currentY(), x1, y1, x2, y2, x3, y3);
            drawShapeDirect(bezier);
        }

        // Update position
        setCurrentPoint( x3, y3);
    }

    /**
     * End current figure
     */
    public void closeFigure()
    {
        if (inPath)
        {
            try
            {
                state.path.closePath();
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Create and open a path object starting at (0, 0)
     */
    public void beginPath()
    {
        inPath = true;
        state.path = new GeneralPath(state.getFillRule());

        // Begin the path in (0, 0)
        state.path.moveTo(0, 0);
    }

    /**
     * Abort the path object
     */
    public void abortPath()
    {
        inPath = false;

        // Discard former path
        state.path = null;
    }

    /**
     * Closes the current path
     */
    public void endPath()
    {
        inPath = false;
    }

    /**
     * Draws a PolyLine through all the points in the array.
     *
     * @param points Polyline points
     */
    public void polyline(Point[] points)
    {
        if (points.length < 2)
        {
            return;
        }

        // Add the polyline if we are in a path context
        if (inPath)
        {
            addPolyline(points);
        }
        else
        {
            // Generate path
            GeneralPath mPath = new GeneralPath(state.getFillRule());

            // Start path in first point
            mPath.moveTo(points[0].x, points[0].y);

            // Append the lines
            for (int i = 1; i < points.length; i++)
            {
                Point point = points[i];
                mPath.lineTo(point.x, point.y);
            }

            // Draw path
            moveTo(points[points.length - 1].x, points[points.length - 1].y);
            drawShapeDirect(mPath);
        }
    }

    /**
     * Draws a PolyLine from the current position through a range of the points.
     *
     * @param points Polyline points
     * @param start Starting point within the polyline
     * @param end Number of points to draw
     */
    public void polylineTo(Point[] points, int start, int end)
    {
        // Adjust limits if necessary
        if (start + end > points.length)
        {
            end = points.length;
        }
        else
        {
            end += start;
        }

        // Add the polyline if we are in a path context
        if (inPath)
        {
            addPolylineRange(points, start, end);
        }
        else
        {
            // Generate path
            GeneralPath mPath = new GeneralPath(state.getFillRule());

            // Start path in current Location
            mPath.moveTo(currentX(), currentY());

            // Append the lines
            for (int i = start; i < end; i++)
            {
                Point point = points[i];
                mPath.lineTo(point.x, point.y);
            }

            // Draw path
            moveTo(points[end - 1].x, points[end - 1].y);
            drawShapeDirect(mPath);
        }
    }

    /**
     * Draws a PolyLine for each of the point arrays.
     *
     * @param polylines Arrays of Polyline points
     */
    public void polyPolyline(Point[][] polylines)
    {
        for (int i = 0; i < polylines.length; i++)
        {
            polyline(polylines[i]);
        }
    }

    /**
     * Draws a PolyLine from the current position through all the points.
     *
     * @param points Polyline points
     */
    public void polylineTo(Point[] points)
    {
        polylineTo(points, 0, points.length);
    }

    /**
     * Draws one or more Bezier curves. The first curve uses points 0, 1, 2 and 3;
     * every following curve needs three more points because it starts at the end
     * of the previous one. The figure is not closed and is not filled.
     *
     * @param points Bezier curve points
     */
    public void polyBezier(Point[] points)
    {
        if (points.length < 4)
        {
            return;
        }

        // Add the curve if we are in a path context
        if (inPath)
        {
            addBezierCurve(points);
        }
        else
        {
            // Generate path
            GeneralPath mPath = new GeneralPath(state.getFillRule());

            // Start path in first point
            mPath.moveTo(points[0].x,points[0].y);

            // Append the curves
            for (int i = 1; i < points.length; i+=3)
            {
                Point p1=points[i];
                Point p2=points[i+1];
                Point p3=points[i+2];

                mPath.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
            }

            // Draw path
            moveTo(points[points.length - 1].x, points[points.length - 1].y);
            drawShapeDirect(mPath);
        }
    }

    /**
     * Draws Bezier curves starting at the current position. Each curve uses two
     * control points and an end point from the array.
     *
     * @param points Bezier curve points
     * @param start Starting index
     * @param numCurves Number of curves to draw
     */
    public void polyBezierTo(Point[] points, int start, int numCurves)
    {
        int end=start+numCurves*3;

        // Make sure end doesn't exceed the points length
        if (end > points.length)
        {
            int too_many=points.length-start;

            end=start+too_many-(too_many % 3);
        }

        // Add the curve if we are in a path context
        if (inPath)
        {
            addBezierCurveRange(points,start,end);
        }
        else
        {
            // Generate path
            GeneralPath mPath = new GeneralPath(state.getFillRule());

            // Start path in current point
            mPath.moveTo(currentX(),currentY());

            // Append the curves
            for (int i = start; i < end; i+=3)
            {
                Point p1=points[i];
                Point p2=points[i+1];
                Point p3=points[i+2];

                mPath.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);

                // Update the current point
                setCurrentPoint( p3.x, p3.y);
            }

            // Draw path
            drawShapeDirect(mPath);
        }
    }

    /**
     * Draws Bezier curves starting at the current position through all the points.
     *
     * @param points Bezier curve points
     */
    public void polyBezierTo(Point[] points)
    {
        polyBezierTo(points, 0, points.length/3);
    }

    /**
     * Adds a shape to the path, or draws it when not in a path
     */
    public void addShape(Shape shape)
    {
        if (inPath)
        {
            appendShape(shape);
        }
        else
        {
            drawShapeDirect(shape);
        }
    }

    /**
     * Draws a shape and moves the current position to its end
     *
     * @param shape Shape
     */
    public void drawShape(Shape shape)
    {
        if (inPath)
        {
            // Add the shape if we are in a path context
            appendConnectedShape(shape);
        }
        else
        {
            drawShapeDirect(shape);

            PathIterator path = shape.getPathIterator(null);
            if (path.isDone())
            {
                return;
            }

            // Start from the current position
            float x = (float)currentX();
            float y = (float)currentY();

            // Temp buffer
            float[] data = new float[6];

            while (!path.isDone())
            {
                switch (path.currentSegment(data))
                {
                    case PathIterator.SEG_MOVETO:
                    case PathIterator.SEG_LINETO:
                        x = data[0];
                        y = data[1];
                        break;

                    case PathIterator.SEG_QUADTO:
                        x = data[2];
                        y = data[3];
                        break;

                    case PathIterator.SEG_CUBICTO:
                        x = data[4];
                        y = data[5];
                        break;

                    default:
                        break;
                }
                path.next();
            }

            // Update position
            setCurrentPoint( (int)x, (int)y);
        }
    }

    /**
     * Fills a shape with the current brush unless a path is open
     *
     * @param fillShape
     */
    public void fillShape(Shape fillShape)
    {
        if (inPath)
        {
            return;
        }
        setFillHints();
        fillShapeDirect(fillShape);
    }

    /**
     * @param mode
     * @param fillShape
     */
    public void fillWithComposite(Composite mode, Shape fillShape)
    {
        // Set the fill parameters
        setFillHints();

        // Set the composite
        Composite oldMode = graphics.getComposite();
        graphics.setComposite(mode);

        // Fill the shape
        fillShapeDirect(fillShape);

        // Restore the composite
        graphics.setComposite(oldMode);
    }

    /**
     * @param values
     * @return A path of closed polygons
     */
    private GraphicsPath buildPolygonPath(Point[][] values)
    {
        GraphicsPath mPath = new GraphicsPath(state.getFillRule());

        for (int i = 0; i < values.length; i++)
        {
            Point[] ptsArry = values[i];
            if (ptsArry == null || ptsArry.length < 1)
            {
                continue;
            }

            for (int j = 1; j < ptsArry.length; j++)
            {
                mPath.addLine((float)ptsArry[j - 1].getX(), (float)ptsArry[j - 1].getY(), (float)ptsArry[j].getX(), (float)ptsArry[j].getY());
            }

            mPath.closePath();
        }

        return mPath;
    }

    /**
     * Fills and outlines a set of polygons.
     *
     * @param points Arrays of points
     */
    public void polyPolygon(Point[][] points)
    {
        if (inPath)
        {
            addPolygons(points);
        }
        else
        {
            GeneralPath mPath = new GeneralPath(state.getFillRule());
            for (int i = 0; i < points.length; i++)
            {
                Point[] ptsArry = points[i];
                if (ptsArry == null || ptsArry.length < 1)
                {
                    continue;
                }

                // Start path in first point
                mPath.moveTo(ptsArry[0].x, ptsArry[0].y);

                // Append the lines
                for (int j = 1; j < ptsArry.length; j++)
                {
                    mPath.lineTo(ptsArry[j].x, ptsArry[j].y);
                }

                // Close path
                mPath.closePath();
            }
            // Update the current point to match last point
            Point2D p = mPath.getCurrentPoint();
            if (p != null)
            {
                setCurrentPoint((int)p.getX(), (int)p.getY());
            }

            setFillHints();
            fillShapeDirect(mPath);
            drawShapeDirect(mPath);
        }
    }

    /**
     * Draws a Polygon object (a line segment back to the first
     * point is automatically drawn).
     * If inPath, adds the polygon to the path.
     * @param points array containing the points.
     */
    public void polygon(Point[] points)
    {
        polyPolygon(new Point[][] { points });
    }

    private void strokeWithTransform(Shape shape)
    {
        Stroke oldStroke = graphics.getStroke();

        // Set stroke render hints
        setStrokeModeHints();

        if (state.pen.isFixedWidth())
        {
            // Use untransformed, unscaled pen stroke
            graphics.draw(shape);
        }
        else
        {
            AffineTransform xform = (state.transform != null) ? state.transform : new AffineTransform();
            if (((xform.getType() & AffineTransform.TYPE_FLIP) != 0) && shape instanceof Rectangle)
            {
                // Rectangle outline (flipped)
                Rectangle outline = (Rectangle)((Rectangle)shape).clone();
                if (xform.getScaleX() < 0)
                {
                    outline.x = outline.x+outline.width;
                    outline.width = -outline.width;
                }
                if (xform.getScaleY() < 0)
                {
                    outline.y = outline.y+outline.height;
                    outline.height = -outline.height;
                }
                shape = outline;
            }
            Shape newShape = xform.createTransformedShape(shape);
            AffineTransform oldTransform = graphics.getTransform();
            graphics.setTransform(defaultTransform);
            graphics.draw(newShape);
            graphics.setTransform(oldTransform);
            if (paintMode == 1 && !(graphics.getStroke() instanceof BasicStroke))
            {
                graphics.setStroke(oldStroke);
            }
        }
    }

    /**
     * Fills and outlines a set of polygons, using the plain composite for the outline.
     *
     * @param points Array of arrays of Points
     */
    public void polyPolygonWithStroke(Point[][] points)
    {
        if (inPath)
        {
            addPolygons(points);
        }
        else
        {
            // Generate Shape path
            GeneralPath mPath = new GeneralPath(state.getFillRule());
            for (int i = 0; i < points.length; i++)
            {
                Point[] ptsArry = points[i];
                if (ptsArry == null || ptsArry.length < 1)
                {
                    continue;
                }

                // Start path in first point
                mPath.moveTo(ptsArry[0].x, ptsArry[0].y);

                // Append the lines
                for (int j = 1; j < ptsArry.length; j++)
                {
                    mPath.lineTo(ptsArry[j].x, ptsArry[j].y);
                }

                // Close path
                mPath.closePath();
            }
            // Update the current point to match last point
            Point2D p = mPath.getCurrentPoint();
            if (p != null)
            {
                setCurrentPoint((int)p.getX(), (int)p.getY());
            }

            setFillHints();
            fillShapeDirect(mPath);
            strokeWithTransform(mPath);
        }
    }

    /**
     * Draws a Polygon object (a line segment back to the first
     * point is automatically drawn).
     * If inPath, adds the polygon to the path.
     *
     * @param points array containing the points.
     */
    public void polygonWithStroke(Point[] points)
    {
        polyPolygonWithStroke(new Point[][] { points });
    }

    /**
     * Draws an RenderedImage with the given transform.
     *
     * @param image RenderedImage
     * @param xform transform
     */
    public void drawImage(RenderedImage image, AffineTransform xform)
    {
        graphics.drawRenderedImage(image, xform);
    }

    public void setComposite(Composite mode)
    {
        graphics.setComposite(mode);
    }

    /**
     * Renders the image mapping three source points onto three destination points.
     *
     * @param image RenderedImage
     * @param pPoints Destination points [0..2]
     * @param points Source points [0..2]
     */
    public void drawImage(RenderedImage image, Point2D[] pPoints, Point2D[] points)
    {
        LinearSolver solverX = new LinearSolver(3);
        LinearSolver solverY = new LinearSolver(3);

        double x = points[0].getX(), y = points[0].getY();
        solverX.matrix[0][0] = x; solverX.matrix[0][1] = y; solverX.matrix[0][2] = 1;
        solverX.vector[0] = pPoints[0].getX();
        solverY.matrix[0][0] = x; solverY.matrix[0][1] = y; solverY.matrix[0][2] = 1;
        solverY.vector[0] = pPoints[0].getY();

        x = points[1].getX(); y = points[1].getY();
        solverX.matrix[1][0] = x; solverX.matrix[1][1] = y; solverX.matrix[1][2] = 1;
        solverX.vector[1] = pPoints[1].getX();
        solverY.matrix[1][0] = x; solverY.matrix[1][1] = y; solverY.matrix[1][2] = 1;
        solverY.vector[1] = pPoints[1].getY();

        x = points[2].getX(); y = points[2].getY();
        solverX.matrix[2][0] = x; solverX.matrix[2][1] = y; solverX.matrix[2][2] = 1;
        solverX.vector[2] = pPoints[2].getX();
        solverY.matrix[2][0] = x; solverY.matrix[2][1] = y; solverY.matrix[2][2] = 1;
        solverY.vector[2] = pPoints[2].getY();

        try
        {
            solverX.solve();
            solverY.solve();

            // Convert solution into affine transform
            AffineTransform transform = new AffineTransform(solverX.vector[0], solverY.vector[0], solverX.vector[1], solverY.vector[1], solverX.vector[2], solverY.vector[2]);
            graphics.drawRenderedImage(image, transform);
        }
        catch (BarcodeException ex)
        {
            // Nothing is drawn when the system can't be solved
        }
    }

    /**
     * Renders the specific bitmap
     *
     * @param mode Raster OP
     * @param image Buffered Image
     * @param dest Destination Rectangle
     * @param source Source Rectangle
     */
    public void drawBitmap(int mode, BufferedImage image, Rectangle dest, Rectangle source)
    {
        // Get mode from raster op
        int operationMode = mode>>16;

        BufferedImage srcImage = null;

        // Store old composite
        Composite savedComposite = graphics.getComposite();

        switch (operationMode)
        {
            case 0:
            case 255:
            {
                Paint oldPaint = graphics.getPaint();
                graphics.setComposite(COMPOSITE_SRC_OVER);
                graphics.setPaint(mapColor(operationMode == 0 ? Color.BLACK : Color.WHITE));
                graphics.fill(dest);
                graphics.setPaint(oldPaint);
                break;
            }

            case 17:
                graphics.setComposite(NOT_MERGE_COMPOSITE);
                srcImage = image;
                break;

            case 51:
                graphics.setComposite(NOT_COPY_COMPOSITE);
                srcImage = image;
                break;

            case 68:
                graphics.setComposite(AND_NOT_DESTINATION_COMPOSITE);
                srcImage = image;
                break;

            case 85:
            {
                Paint oldPaint = graphics.getPaint();
                graphics.setComposite(XOR_COMPOSITE);
                graphics.setPaint(Color.WHITE);
                graphics.fill(dest);
                graphics.setPaint(oldPaint);
                break;
            }

            case 90:
                fillWithComposite(XOR_COMPOSITE, dest);
                break;

            case 102:
                graphics.setComposite(XOR_COMPOSITE);
                srcImage = image;
                break;

            case 136:
                graphics.setComposite(AND_COMPOSITE);
                srcImage = image;
                break;

            case 192:
                fillWithComposite(COMPOSITE_SRC_OVER, dest);
                graphics.setComposite(AND_COMPOSITE);
                srcImage = image;
                break;

            case 187:
                graphics.setComposite(MERGE_NOT_SOURCE_COMPOSITE);
                srcImage = image;
                break;

            case 238:
                graphics.setComposite(OR_COMPOSITE);
                srcImage = image;
                break;

            case 240:
                fillWithComposite(COMPOSITE_SRC_OVER, dest);
                break;

            case 251:
                fillWithComposite(OR_COMPOSITE, dest);
                graphics.setComposite(MERGE_NOT_SOURCE_COMPOSITE);
                srcImage = image;
                break;

            default:
                graphics.setComposite(COMPOSITE_SRC_OVER);
                srcImage = image;
                break;
        }

        if (srcImage != null)
        {
            try
            {
                Object[] results = clipImageToRegion(srcImage, dest, source);
                srcImage = (BufferedImage)results[0];
                Rectangle destRect = (Rectangle)results[1];
                if (srcImage != null)
                {
                    AffineTransform xform = AffineTransform.getTranslateInstance(destRect.x*1.0, destRect.y*1.0);
                    xform.scale(destRect.getWidth()/srcImage.getWidth(), destRect.getHeight()/srcImage.getHeight());
                    try
                    {
                        graphics.drawRenderedImage(srcImage, xform);
                    }
                    catch (RasterFormatException ex)
                    {
                        // Retry with the clip reduced to its bounds
                        if (!ex.getMessage().equals("(x + width) is outside of Raster"))
                        {
                            throw ex;
                        }
                        Shape clip = graphics.getClip();
                        setClip(graphics.getClipBounds());
                        try
                        {
                            graphics.drawRenderedImage(srcImage, xform);
                        }
                        finally
                        {
                            setClip(clip);
                        }
                    }
                }
            }
            catch (Exception ex)
            {
            }
        }

        // Restore old composite
        graphics.setComposite(savedComposite);
    }

    Object[] clipImageToRegion(BufferedImage image, Rectangle dest, Rectangle source)
    {
        // Fractions of the source rectangle cut off on each side
        float leftClip = 0;
        float rightClip = 0;
        float topClip = 0;
        float bottomClip = 0;
        Dimension size = new Dimension(image.getWidth(), image.getHeight());

        // Clip source rectangle to image bounds
        if (source != null)
        {
            int left = source.x;
            int right = source.x+source.width;
            int top = source.y;
            int bottom = source.y+source.height;

            // Check if rectangle falls completely outside of image bounds
            if (left >= size.width || top >= size.height || right < 0 || bottom < 0)
            {
                return new Object[] {null, null};
            }

            // Left
            if (left < 0)
            {
                leftClip = (float)(-left / source.getWidth());
                left = 0;
            }

            // Top
            if (top < 0)
            {
                topClip = (float)(-top / source.getHeight());
                top = 0;
            }

            // Right
            if (right > size.width)
            {
                rightClip = (float)((right - size.width) / source.getWidth());
                right = size.width;
            }

            // Bottom
            if (bottom > size.height)
            {
                bottomClip = (float)((bottom - size.height) / source.getHeight());
                bottom = size.height;
            }

            // Create clipped rectangle
            source = new Rectangle(left, top, right-left, bottom-top);
        }

        // Calculate destination values when image is clipped
        if (leftClip+rightClip+topClip+bottomClip > 1e-06)
        {
            dest = new Rectangle(
                (int)(dest.x+leftClip*dest.width+0.5),
                (int)(dest.y+topClip*dest.height+0.5),
                (int)((dest.width-(leftClip+rightClip)*dest.width)+0.5),
                (int)((dest.height-(topClip+bottomClip)*dest.height)+0.5));
        }

        if (source != null && (source.x != 0 || source.y != 0 || source.width < size.width || source.height < size.height))
        {
            // Crop image to region
            return new Object[] {image.getSubimage(source.x, source.y, source.width, source.height), dest};
        }
        else
        {
            // No cropping required
            return new Object[] {image, dest};
        }
    }

    /**
     * Sets the polygon fill mode; anything but 2 is treated as 1
     *
     * @param mode Mode
     */
    public void setPolyFillMode(int mode)
    {
        if (mode != 2)
        {
            mode = 1;
        }
        state.polyFillMode = mode;
    }

    /**
     * Sets the ROP2 mix mode
     *
     * @param mode Mode
     */
    public void setRop2(int mode)
    {
        state.rop2 = mode;
    }

    private void setModeHints()
    {
        if (state.rop2 <= 0 || state.rop2 >= compositeTable.length)
        {
            graphics.setComposite(COMPOSITE_SRC_OVER);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
            return;
        }

        graphics.setComposite(compositeTable[state.rop2]);
        if (ANTIALIAS_OFF_TABLE[state.rop2])
        {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
        else
        {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
        }
    }

    private void setTextRenderHints()
    {
        if (state.rop2 <= 0 || state.rop2 >= compositeTable.length)
        {
            graphics.setComposite(COMPOSITE_SRC_OVER);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
            if (lcdContrastHint != null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            return;
        }

        graphics.setComposite(compositeTable[state.rop2]);
        if (ANTIALIAS_OFF_TABLE[state.rop2])
        {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
        else
            if (state.font.isNonAntialiased())
            {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            }
            else
                if (state.font.isClearType())
                {
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                    if (lcdContrastHint == null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                    else graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                }
                else if (state.font.isAntialiased())
                {
                    if (lcdContrastHint == null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                    else graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                }
                else
                {
                    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
                    if (lcdContrastHint != null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                }
    }

    private void setStrokeRenderHints()
    {
        if (state.rop2 <= 0 || state.rop2 >= compositeTable.length)
        {
            graphics.setComposite(COMPOSITE_SRC_OVER);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
            if (lcdContrastHint != null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            return;
        }

        graphics.setComposite(COMPOSITE_SRC_OVER);
        if (ANTIALIAS_OFF_TABLE[state.rop2])
        {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
        else
            if (state.font.isNonAntialiased())
            {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            }
            else
                if (state.font.isClearType())
                {
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                    if (lcdContrastHint == null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                    else graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                }
                else if (state.font.isAntialiased())
                {
                    if (lcdContrastHint == null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                    else graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                }
                else
                {
                    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
                    if (lcdContrastHint != null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                }
    }

    private void setTextHints()
    {
        if (state.rop2 <= 0 || state.rop2 >= compositeTable.length)
        {
            graphics.setComposite(COMPOSITE_SRC_OVER);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
            if (lcdContrastHint != null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            return;
        }

        graphics.setComposite(COMPOSITE_SRC_OVER);
        if (ANTIALIAS_OFF_TABLE[state.rop2])
        {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
        else
            if (state.font.isNonAntialiased())
            {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            }
            else if (state.font.isClearType())
            {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
                if (lcdContrastHint == null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                else graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            }
            else if (state.font.isAntialiased())
            {
                if (lcdContrastHint == null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
                else graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            }
            else
            {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textAntialiasHint);
                if (lcdContrastHint != null) graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
            }
    }

    /**
     * Returns the name of the font to substitute, asking the font sources first.
     */
    private String getDefaultFontName()
    {
        if (fontSources != null)
        {
            for (EmfRecord emfRecord : fontSources)
            {
                if (emfRecord instanceof DataRecord)
                {
                    String rv = ((DataRecord)emfRecord).getText(this);
                    if (rv != null) return rv;
                }
            }
        }
        return FontFamily.getAltFamily().getFamilyName();
    }

    /**
     * Draws a single text record
     *
     * @param metafile Metafile
     * @param textRun CodeResult
     * @param graphicsMode Graphics mode (2 is advanced)
     * @param xEmSize xEmSize
     * @param yEmSize yEmSize
     */
    public void drawText(Metafile metafile, CodeResult textRun, int graphicsMode, float xEmSize, float yEmSize)
    {
        drawTexts(metafile, new CodeResult[] { textRun }, graphicsMode, xEmSize, yEmSize);
    }

    /**
     * Draws the text records using the current text color and font at
     * their positions
     *
     * @param metafile Metafile
     * @param textRuns CodeResult[]
     * @param graphicsMode Graphics mode (2 is advanced)
     * @param xEmSize xEmSize
     * @param yEmSize yEmSize
     */
    public void drawTexts(Metafile metafile, CodeResult[] textRuns, int graphicsMode, float xEmSize, float yEmSize)
    {
        if (textRuns == null) return;

        String altFam = state.font != null ? state.font.getFamilyName() : null;

        boolean changeFontName = false;
        for (int i = 0; altFam != null && i < RenderContext2.SYMBOL_FONT_NAMES.length; i++)
        {
            if (RenderContext2.SYMBOL_FONT_NAMES[i].compareToIgnoreCase(altFam) == 0)
            {
                changeFontName = true;
                break;
            }
        }

        int renderMode = (reverseText ? 2 : graphicsMode);
        if (metafile.isPlaceable() && metafile instanceof WmfDocument && ((WmfDocument)metafile).hasNoHeaders() && state.font.getFontType() != 2 && isFontInList(altFam))
        {
            changeFontName = false;
            Font defaultFont = renderMode == 2 ? state.font.getRotatedFont() : state.font.getFont();
            Font substituteFont = BarcodeFont.createFromName(getDefaultFontName(), defaultFont.getSize(), defaultFont.getStyle()).getFont()
                .deriveFont(defaultFont.getStyle(), defaultFont.getSize());
            FontRecord fontRecord = new FontRecord(substituteFont);
            FontSpec fontSpec = new FontSpec(this, fontRecord);
            fontSpec.getFamilyName();
            setFontState(renderMode, fontSpec);
        }
        else
        {
            setFontMode(renderMode);
        }

        // Save the rotation, if there is any
        AffineTransform rotation = state.worldTransform;

        AffineTransform working_transform = null;

        FontMetrics metrics = graphics.getFontMetrics();
        int maxAscent = metrics.getMaxAscent();
        int totalHeight = metrics.getHeight();

        for (int ii = 0; ii < textRuns.length; ii++)
        {
            CodeResult textRun = textRuns[ii];

            String outputText = textRun.getText();
            int segmentSize = 1;

            if (outputText == null)
            {
                int fontType;
                if (state.font != null)
                {
                    fontType = state.font.getFontType();
                }
                else
                {
                    fontType = 1;
                }
                outputText = fontResolver.getCodec(fontType).decode(textRun.getData());
                segmentSize = fontResolver.getCodec(fontType).getUnitSize();
            }

            if (outputText == null || outputText.length() == 0)
            {
                continue;
            }

            Shape oldClip = null;
            if ((textRun.getLength() & StyleFlags.OPAQUE) != 0)
            {
                setBackgroundPaint();
                fillShapeDirect(textRun.getBounds());
            }
            if ((textRun.getLength() & StyleFlags.CLIPPED) != 0)
            {
                oldClip = graphics.getClip();
                graphics.clip(textRun.getBounds());
            }

            double xPoint = textRun.getLocation().x;
            double yPoint = textRun.getLocation().y;

            if (graphicsMode == 2)
            {
                AffineTransform xform = rotation;
                if (xform != null)
                {
                    xform = (AffineTransform)xform.clone();
                }
                else
                {
                    xform = new AffineTransform();
                }

                // Mirror the text when the window and viewport extents have opposite signs
                if ((float)state.viewport.width*state.window.width < 0 || (float)state.viewport.height*state.window.height < 0)
                {
                    xform.translate(textRun.getLocation().x, textRun.getLocation().y);
                    xform.scale(((float)state.viewport.width*state.window.width < 0) ? -1.0 : 1.0, ((float)state.viewport.height*state.window.height < 0) ? -1.0 : 1.0);
                    xform.rotate(-state.font.getEscapement()/180.0F*Math.PI*(((float)state.viewport.width*state.window.width*state.viewport.height*state.window.height < 0) ? -1 : 1));
                    xform.translate(-textRun.getLocation().x, -textRun.getLocation().y);
                }

                // Rotate on the point we want to draw the text
                xform.rotate(-(state.font.getEscapement()*Math.PI/180.0), textRun.getLocation().x, textRun.getLocation().y);
                applyTransformState(xform);
            }
            else
            {
                double radians = -state.font.getEscapement()/180.0F*Math.PI;
                AffineTransform oldTransform = (rotation == null) ? new AffineTransform() : (AffineTransform)rotation.clone();
                oldTransform.translate(textRun.getLocation().x, textRun.getLocation().y);
                oldTransform.rotate(radians);
                if (Math.abs(xEmSize) > 0 && Math.abs(yEmSize) > 0)
                {
                    oldTransform.scale(xEmSize/Math.abs(yEmSize), (yEmSize < 0) ? -1.0 : 1.0);
                }
                oldTransform.translate(-textRun.getLocation().x, -textRun.getLocation().y);
                applyTransformState(oldTransform);
            }

            // Use the vertical scale for both axes of the mapping transform while drawing
            boolean swapScale = reverseText && !((WmfDocument)metafile).isHeaderOnly() && !state.font.getFamilyName().equals("");
            if (swapScale)
            {
                if (state.inverseTransform != null)
                {
                    working_transform = state.inverseTransform;
                    double m00 = working_transform.getScaleY();
                    state.inverseTransform = new AffineTransform(m00, working_transform.getShearY(), working_transform.getShearX(), m00, working_transform.getTranslateX(), working_transform.getTranslateY());
                }
                reapplyTransform();
            }

            if (changeFontName)
            {
                char[] buf = outputText.toCharArray();
                for (int j = 0; j < buf.length; j++)
                {
                    if ((buf[j] & 0xFF00) == 0)
                    {
                        buf[j] = (char)(0xF000 | buf[j]);
                    }
                }
                outputText = new String(buf);
            }

            GlyphVector gv;

            if ((textRun.getLength() & StyleFlags.GLYPH_INDEX) != 0)
            {
                gv = toGlyphVector(textRun.getData());
            }
            else if ((textRun.getLength() & StyleFlags.RTL_READING) != 0)
            {
                char[] text = outputText.toCharArray();
                gv = graphics.getFont().layoutGlyphVector(graphics.getFontRenderContext(), text, 0, text.length, Font.LAYOUT_RIGHT_TO_LEFT);
            }
            else
            {
                gv = graphics.getFont().createGlyphVector(graphics.getFontRenderContext(), outputText);
            }

            float lastX = -1;

            if (textRun.getValues() != null)
            {
                int[] advances = textRun.getValues();
                if ((textRun.getLength() & StyleFlags.RTL_READING) != 0)
                {
                    int[] reversedAdvances = new int[advances.length];
                    for (int i = 0; i < advances.length; i++)
                    {
                        reversedAdvances[i] = advances[advances.length-1-i];
                    }
                    advances = reversedAdvances;
                }

                int gvcount = gv.getNumGlyphs();
                int[] charIndices = gv.getGlyphCharIndices(0, gvcount, null);
                if (charIndices[0] > charIndices[charIndices.length-1])
                {
                    int swapCount = charIndices.length/2;
                    for (int i = 0; i < swapCount; i++)
                    {
                        int swapItem = charIndices[i];
                        charIndices[i] = charIndices[charIndices.length-1-i];
                        charIndices[charIndices.length-1-i] = swapItem;
                    }
                }

                float fCurrentPos = 0;
                int codeIndex = 0;
                for (int i = 0; i < gvcount; i++)
                {
                    float fxSize = 0;

                    // Sum the advances of all codes spanned by this glyph
                    int numSpan = outputText.charAt(charIndices[i]) > '\u007f' ? segmentSize : 1;
                    for (int j = 0; j < numSpan; j++)
                    {
                        if (codeIndex < advances.length)
                        {
                            fxSize += (float)advances[codeIndex];
                        }
                        codeIndex++;
                    }

                    double affineScale = (working_transform != null) ? working_transform.getScaleX()/working_transform.getScaleY() : 1.0;
                    // See if this glyph needs to be scaled.
                    if (swapScale && segmentSize > 1)
                    {
                        double advance = gv.getGlyphMetrics(i).getAdvanceX();
                        gv.setGlyphTransform(i, swapScale ? AffineTransform.getScaleInstance(fxSize / advance * affineScale, 1.0) : new AffineTransform());
                    }

                    gv.setGlyphPosition(i, new Point2D.Float(fCurrentPos, 0.0F));

                    // Next advance
                    fCurrentPos = (float)(fCurrentPos + fxSize * affineScale);

                    lastX = (float)gv.getGlyphPosition(i).getX() + (float)gv.getGlyphLogicalBounds(gvcount - 1).getBounds2D().getWidth();
                }
            }
            else if (state.charExtra != 0)
            {
                int gvcount = gv.getNumGlyphs();
                float extra = state.charExtra;

                for (int j = 1; j < gvcount; j++)
                {
                    gv.setGlyphPosition(j, new Point2D.Float((float)gv.getGlyphPosition(j).getX() + extra * j, 0.0F));
                }

                // Also move the end position past the last glyph
                gv.setGlyphPosition(gvcount, new Point2D.Float((float)gv.getGlyphPosition(gvcount).getX() + extra * gvcount, 0.0F));
            }

            int textAlign = state.textAlign;

            Rectangle2D logicalBounds = gv.getLogicalBounds();
            Dimension size = new Dimension((int)(lastX >= 0 ? lastX : logicalBounds.getWidth() + 0.5), totalHeight);

            // Use the current position if required
            if (shouldAdjustText(metafile, textAlign))
            {
                xPoint = currentX();
                yPoint = currentY();
            }

            if (working_transform != null)
            {
                xPoint = xPoint * working_transform.getScaleX() / state.inverseTransform.getScaleX();
                yPoint = yPoint * working_transform.getScaleY() / state.inverseTransform.getScaleY();
            }

            switch (textAlign & 6)
            {
                case 2: // Right
                    xPoint -= (double)size.width;
                    break;

                case 6: // Center
                    xPoint -= (double)(size.width / 2);
                    break;

                default:
                    break;
            }

            switch (textAlign & 0x18)
            {
                case 8: // Bottom
                    yPoint -= (double)size.height;
                    break;

                case 24: // Baseline
                    yPoint -= (double)maxAscent;
                    break;

                default:
                    break;
            }

            // Fill the background if opaque
            if (state.opaqueBackground)
            {
                setBackgroundPaint();
                graphics.fill(new Rectangle2D.Double(xPoint, yPoint, size.width, size.height));
            }

            // Draw the text
            setTextPaint();
            graphics.drawGlyphVector(gv, (float)xPoint, (float)yPoint+maxAscent);

            if (textRecords != null) textRecords.add(new PositionedText((float)xPoint, (float)yPoint+maxAscent, outputText, graphics.getFont(), graphics.getColor(), graphics.getTransform()));

            if (state.font.isUnderlined() || state.font.isStrikeout())
            {
                float thick=totalHeight/22.0f;

                graphics.setStroke(new BasicStroke(thick));

                if (state.font.isUnderlined())
                {
                    graphics.draw(new Line2D.Float((float)xPoint+thick, (float)yPoint+size.height-thick, (float)xPoint+size.width-thick, (float)yPoint+size.height-thick));
                }
                if (state.font.isStrikeout())
                {
                    graphics.draw(new Line2D.Float((float)xPoint+thick, (float)yPoint+size.height-maxAscent/2.0F, (float)xPoint+size.width-thick, (float)yPoint+size.height-maxAscent/2.0F));
                }
            }

            if (shouldAdjustText(textAlign))
            {
                // Update the current position by the size of the string
                setCurrentPoint( (int)Math.round(xPoint)+size.width, currentY());
            }

            // Restore transform to prevent progressive rotation
            applyTransformState(rotation);

            if ((textRun.getLength() & StyleFlags.CLIPPED) != 0)
            {
                setClip(oldClip);
            }
        }

        // Restore mapping transform
        if (working_transform != null)
        {
            state.inverseTransform = working_transform;
            applyTransformState(state.worldTransform);
        }
    }

    private boolean isFontInList(String fontFamily)
    {
        Boolean value = FONT_NAME_CACHE.get(fontFamily);
        if (value != null) return value;

        Boolean known = FontUtils.isKnownFamily(fontFamily);
        FONT_NAME_CACHE.put(fontFamily, known);

        return known;
    }

    private boolean shouldAdjustText(Metafile metafile, int textAlign)
    {
        if (reverseText && !((WmfDocument)metafile).isHeaderOnly())
        {
            return false;
        }
        return (textAlign & 1) == 1;
    }

    private boolean shouldAdjustText(int textAlign)
    {
        return (textAlign & 1) == 1;
    }

    /**
     * Stores an object at the given slot index, growing the table if needed
     *
     * @param index Slot index
     * @param image Object
     */
    public void setObjectSlot(int index, Object image)
    {
        // Reset the object value if it exists
        if (index >= 0 && index < objectSlots.size())
        {
            objectSlots.set(index, image);
        }
        else
        {
            objectSlots.ensureCapacity(index+1);

            // Create new indexes to match index
            for (int i = objectSlots.size(); i < index; i++)
            {
                objectSlots.add(null);
            }

            objectSlots.add(image);
        }
    }

    /**
     * Gets the slot object
     *
     * @param index Index
     * @return Object
     */
    Object getObjectSlot(int index)
    {
        if (index < 0 || index >= objectSlots.size())
        {
            return null;
        }
        return objectSlots.get(index);
    }

    /**
     * Gets the slot as a clip region
     *
     * @param index Index
     * @return RectangleRegion
     * @exception RenderException Thrown if there was a problem
     */
    public RectangleRegion getRegionSlot(int index) throws RenderException
    {
        Object o = getObjectSlot(index);
        return o instanceof RectangleRegion ? (RectangleRegion)o : null;
    }

    /**
     * Stores the object in the first free slot
     *
     * @param slot New object
     * @return Index of object slot
     */
    public int addObjectSlot(Object slot)
    {
        for (int i = 0;i < objectSlots.size();i++)
        {
            if (objectSlots.get(i) == null)
            {
                // Add slot in empty position
                objectSlots.set(i, slot);
                return i;
            }
        }

        // No empty slots, grow buffer
        objectSlots.add(slot);

        return (objectSlots.size() - 1);
    }

    /**
     * Selects the object with the given index; negative indexes select stock objects
     *
     * @param index Index
     */
    public void applySlot(int index)
    {
        Object entry;

        // Check for built-in list
        if (index < 0)
        {
            int stockIndex = index & 0x7FFFFFFF;
            if (stockIndex < DEFAULT_STATE_TABLE.length)
            {
                entry = DEFAULT_STATE_TABLE[stockIndex];
            }
            else
            {
                entry = null;
            }
        }
        else
        {
            if (index >= objectSlots.size())
            {
                return;
            }
            entry = objectSlots.get(index);
        }

        if (entry == null)
        {
            return;
        }

        if (entry instanceof StylePen)
        {
            state.pen = (StylePen)entry;
            if (paintMode == 1)
            {
                paintMode = 0;
            }
        }
        else if (entry instanceof Pen)
        {
            state.brush = (Pen)entry;
            if (paintMode == 2)
            {
                paintMode = 0;
            }
        }
        else if (entry instanceof FontSpec)
        {
            state.font = (FontSpec)entry;
            fontMode = 0;
        }
        else if (entry instanceof RectangleRegion)
        {
            selectClip((RectangleRegion)entry);
        }
    }

    /**
     * Clears the object slot
     *
     * @param index Index
     */
    public void clearSlot(int index)
    {
        if (index < 0 || index >= objectSlots.size())
        {
            return;
        }

        objectSlots.set(index, null);
    }

    /**
     * Sets the current position
     */
    private void setCurrentPoint(int x, int y)
    {
        currentPoint.move(x, y);
    }

    /**
     * Returns current position
     *
     * @return X Position
     */
    private int currentX()
    {
        return currentPoint.x;
    }

    /**
     * Returns current position
     *
     * @return Y Position
     */
    private int currentY()
    {
        return currentPoint.y;
    }

    private void setStrokeHints()
    {
        if (paintMode == 1)
        {
            return;
        }

        paintMode = 1;

        // Apply pen
        if (state.pen != null)
        {
            state.pen.apply(this);
        }

        // Apply composite
        setTextRenderHints();
    }

    private void setStrokeModeHints()
    {
        if (paintMode == 1)
        {
            return;
        }

        paintMode = 1;

        // Apply pen
        if (state.pen != null)
        {
            state.pen.apply(this);
        }

        // Apply composite
        setStrokeRenderHints();
    }

    private void setFillHints()
    {
        if (paintMode == 2)
        {
            return;
        }

        paintMode = 2;

        // Apply brush
        if (state.brush != null)
        {
            state.brush.apply(this);
        }

        // Apply composite
        setTextRenderHints();
    }

    private void setFillModeHints()
    {
        if (paintMode == 2)
        {
            return;
        }

        paintMode = 2;

        // Apply brush
        if (state.brush != null)
        {
            state.brush.apply(this);
        }

        // Apply composite
        setTextHints();
    }

    private void setTextPaint()
    {
        if (paintMode == 4)
        {
            return;
        }

        paintMode = 4;

        if (state.foreground != null)
        {
            graphics.setPaint(state.foreground);
        }
    }

    private void setBackgroundPaint()
    {
        if (paintMode == 3)
        {
            return;
        }

        paintMode = 3;

        if (state.background != null)
        {
            graphics.setPaint(state.background);
        }
    }

    private void setFontMode(int renderMode)
    {
        setFontState(renderMode, state.font);
    }

    private void setFontState(int renderMode, FontSpec effect)
    {
        // Update font/text mode
        int newMode = (renderMode == 1) ? 2 : 1;
        if (fontMode == newMode)
        {
            return;
        }
        fontMode = newMode;

        // Apply font state
        if (effect != null)
        {
            effect.applyTo(this, renderMode);
        }

        setTextRenderHints();
    }

    private void applyTransformState(AffineTransform m)
    {
        if (m == null)
        {
            m = new AffineTransform();
        }

        // Store world transform directly
        state.worldTransform = m;

        AffineTransform xform = (AffineTransform)m.clone();

        // Combine the mapping transform with the world transform
        if (state.inverseTransform != null)
        {
            xform.preConcatenate(state.inverseTransform);
        }

        // Store the transform so we can do the translation of points by hand later
        state.transform = new AffineTransform(xform);

        if (defaultTransform != null)
        {
            xform.preConcatenate(defaultTransform);
        }

        graphics.setTransform(xform);

        state.innerOutline = null;
        updateClipRegion();
    }

    /**
     * Reapply transformation
     */
    protected void reapplyTransform()
    {
        applyTransformState(state.worldTransform);
    }

    /**
     * Rebuilds the mapping transform from the map mode, window and viewport
     */
    private void updateMappingTransform()
    {
        double mmPerInch = 25.4;
        double yScale;
        double xScale;

        switch (state.mapMode)
        {
            case 1:
                yScale = 1.0;
                xScale = 1.0;
                break;

            case 2:
                xScale = unitScaleX / 10.0;
                yScale = -unitScaleY / 10.0;
                break;

            case 3:
                xScale = unitScaleX / 100.0;
                yScale = -unitScaleY / 100.0;
                break;

            case 4:
                xScale = unitScaleX * mmPerInch / 100.0;
                yScale = -unitScaleY * mmPerInch / 100.0;
                break;

            case 5:
                xScale = unitScaleX * mmPerInch / 1000.0;
                yScale = -unitScaleY * mmPerInch / 1000.0;
                break;

            case 6:
                xScale = unitScaleX * mmPerInch / 1440.0;
                yScale = -unitScaleY * mmPerInch / 1440.0;
                break;

            case 7:
            case 8:
                xScale = state.viewport.getWidth() / state.window.getWidth();
                yScale = state.viewport.getHeight() / state.window.getHeight();
                break;

            default:
                return;
        }

        // Setup transform
        AffineTransform m = AffineTransform.getTranslateInstance(-state.window.x*xScale+state.viewport.x, -state.window.y*yScale+state.viewport.y);
        m.scale(xScale, yScale);

        state.inverseTransform = m;

        reapplyTransform();
    }

    /* Set only the clip - leave transform matrix alone */
    private void setClipPath(Shape mPath)
    {
        // Invalidate derived clips
        state.innerOutline = null;
        state.strokeOutline = null;

        state.clipRegion = mPath;

        updateClipRegion();
    }

    /**
     * Adjust the clip.
     *
     * @param mPath Clip path
     */
    void setClip(final Shape mPath)
    {
        if (mPath == null)
        {
            graphics.setClip(null);
        }
        else
        {
            Shape tmp = GraphicsHelper.simplifyShape(mPath);
            if (tmp instanceof Rectangle2D.Double)
            {
                Region brush = new Region();
                final Rectangle r = brush.getBounds();
                if ((((Rectangle2D.Double)tmp).getWidth() >= r.width) || (((Rectangle2D.Double)tmp).getHeight() >= r.height))
                {
                    // Clips at least as large as the bounds are dropped
                    graphics.setClip(null);
                }
                else
                {
                    graphics.setClip(tmp);
                }
            }
            else
            {
                graphics.setClip(mPath);
            }
        }
    }

    /**
     * Calculates the clip from the saved clip, the clip shape and the current transform.
     */
    private void updateClipRegion()
    {
        if ((state.innerOutline == null) && ((clipHelper.getClip() != null) || (state.clipRegion != null)))
        {
            if (state.strokeOutline == null)
            {
                if (clipHelper.getClip() != null)
                {
                    if (state.clipRegion != null)
                    {
                        Area a = new Area(state.clipRegion);
                        a.intersect(new Area(clipHelper.getClip()));
                        state.strokeOutline = a;
                    }
                    else
                    {
                        state.strokeOutline = clipHelper.getClip();
                    }
                }
                else
                {
                    state.strokeOutline = state.clipRegion;
                }
            }

            if (state.transform != null)
            {
                try
                {
                    AffineTransform m = state.transform.createInverse();
                    state.innerOutline = m.createTransformedShape(state.strokeOutline);
                }
                catch (NoninvertibleTransformException ex)
                {
                    state.innerOutline = state.strokeOutline;
                }
            }
            else
            {
                state.innerOutline = state.strokeOutline;
            }
            setClip(state.innerOutline);
        }
        else
        {
            setClip(state.innerOutline);
        }
    }

    /**
     * Draw shape, using the user transform
     *
     * @param shape Shape to draw
     */
    private void drawShapeDirect(Shape shape)
    {
        // Set drawing hints
        setStrokeHints();

        if (state.pen.isFixedWidth())
        {
            // Use untransformed, unscaled pen stroke
            graphics.draw(shape);
        }
        else
        {
            AffineTransform xform = (state.transform != null) ? state.transform : new AffineTransform();
            if (((xform.getType() & AffineTransform.TYPE_FLIP) != 0) && shape instanceof Rectangle)
            {
                // Rectangle outline (flipped)
                Rectangle outline = (Rectangle)((Rectangle)shape).clone();
                if (xform.getScaleX() < 0)
                {
                    outline.x = outline.x+outline.width;
                    outline.width = -outline.width;
                }
                if (xform.getScaleY() < 0)
                {
                    outline.y = outline.y+outline.height;
                    outline.height = -outline.height;
                }
                shape = outline;
            }
            Shape newShape = xform.createTransformedShape(shape);
            AffineTransform oldTransform = graphics.getTransform();
            graphics.setTransform(defaultTransform);
            graphics.draw(newShape);
            graphics.setTransform(oldTransform);
        }
    }

    /**
     * Fill shape, using the user transform
     *
     * @param shape Shape to fill
     */
    private void fillShapeDirect(Shape shape)
    {
        AffineTransform xform = (state.transform != null) ? state.transform : new AffineTransform();

        // Concatenate transform and user transform
        AffineTransform oldForm = new AffineTransform(defaultTransform);
        oldForm.concatenate(xform);

        AffineTransform oldTransform = graphics.getTransform();
        try
        {
            graphics.setTransform(oldForm);
            graphics.fill(shape);
        }
        finally
        {
            // Restore old transform
            graphics.setTransform(oldTransform);
        }
    }

    /**
     * Fill a shape transformed into device space
     *
     * @param shape Shape to fill
     */
    private void fillTransformed(Shape shape)
    {
        AffineTransform xform = (state.transform != null) ? state.transform : new AffineTransform();

        Shape newShape = xform.createTransformedShape(shape);

        AffineTransform oldTransform = graphics.getTransform();
        graphics.setTransform(defaultTransform);
        graphics.fill(newShape);
        graphics.setTransform(oldTransform);
    }

    /**
     * Sets the brush origin (EMR_SETBRUSHORGEX); texture brushes anchor their tile there.
     *
     * @param x Brush origin x
     * @param y Brush origin y
     */
    public void setBrushOrigin(int x, int y)
    {
        state.brushOriginX = x;
        state.brushOriginY = y;
    }

    /**
     * Keeps the viewport aspect ratio equal to the window's in isotropic mode
     */
    private void updateViewport()
    {
        if (state.mapMode != 7) return;

        double xScale = state.viewport.getWidth()/state.window.getWidth();
        double yScale = state.viewport.getHeight()/state.window.getHeight();
        double scaleSignX = signum(xScale);
        double scaleSignY = signum(yScale);
        double scale = Math.min(Math.abs(xScale), Math.abs(yScale));

        state.viewport.setSize((int)(state.window.width*scale*scaleSignX+0.5), (int)(state.window.height*scale*scaleSignY+0.5));
    }

    /**
     * Scales the specified rectangle by the specified ratio
     *
     * @param r Rectangle
     * @param xNum Numerator
     * @param xDenom Denominator
     * @param yNum Numerator
     * @param yDenom Denominator
     */
    private void scaleRect(Rectangle r, int xNum, int xDenom, int yNum, int yDenom)
    {
        Dimension size = r.getSize();
        r.setSize((int)(size.getWidth()*xNum/xDenom+0.5), (int)(size.getHeight()*yNum/yDenom+0.5));
    }

    /**
     * @param codePage Code page
     * @param data Data to decode
     * @return String
     */
    public final String decodeWithCodec(int codePage, byte[] data)
    {
        return fontResolver.getCodec(codePage).decode(data);
    }

    public final Color mapColor(Color c)
    {
        return colorMapper.getMappedColor(c);
    }

    /**
     * @param data Glyph indices as little-endian 16-bit values
     * @return GlyphVector
     */
    private GlyphVector toGlyphVector(byte[] data)
    {
        int[] text = new int[data.length/2];

        for (int i = 0; i < text.length;i++)
        {
            text[i] = (data[i*2+1] & 0xFF) << 8 | (data[i*2] & 0xFF);
        }

        return state.font.getFont().createGlyphVector(graphics.getFontRenderContext(), text);
    }

    /**
     * @return whether the brush color differs from the pen color
     */
    public boolean isPaintOverridden()
    {
        boolean forceColor = true;

        Pen brush = state.brush;

        if (brush instanceof SolidPen)
        {
            if (state.pen != null && state.pen.getColor() != null)
            {
                forceColor = !state.pen.getColor().equals(((SolidPen)brush).getColor());
            }
            else
            {
                forceColor = (((SolidPen)brush).getColor() != null);
            }
        }

        return forceColor;
    }

    /**
     * Gets the Graphics2D instance associated with the context
     *
     * @return Graphics instance
     */
    public Graphics2D getGraphics()
    {
        return graphics;
    }

    /**
     * Returns a surface associated with the context
     */
    public GraphicsRenderer getSurface()
    {
        return surface;
    }

    /**
     * Current render state
     */
    public RenderOptions getState()
    {
        return state;
    }

    /**
     * Unit scale
     *
     * @return Value
     */
    public double getUnitScaleX()
    {
        return unitScaleX;
    }

    public void setUnitScaleX(double value)
    {
        unitScaleX = value;
    }

    /**
     * Unit scale
     *
     * @return Value
     */
    public double getUnitScaleY()
    {
        return unitScaleY;
    }

    public void setUnitScaleY(double value)
    {
        unitScaleY = value;
    }

    /**
     * Page size
     *
     * @return Value
     */
    public Dimension getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(Dimension value)
    {
        pageSize = value;
    }

    /**
     * Page bounds
     *
     * @return Value
     */
    public Dimension getPageBounds()
    {
        return pageBounds;
    }

    public void setPageBounds(Dimension value)
    {
        pageBounds = value;
    }

    /**
     * Flag that controls if text is reversed
     *
     * @return Value
     */
    public boolean isReverseText()
    {
        return reverseText;
    }

    public void setReverseText(boolean value)
    {
        reverseText = value;
    }

    /**
     * Stroke scale
     *
     * @return Value
     */
    public float getStrokeScale()
    {
        return strokeScale;
    }

    public void setStrokeScale(float value)
    {
        strokeScale = value;
    }

    /**
     * Writes the embedded data referenced by the given reference to a file
     */
    public static void saveEmbeddedData(Reference rowid, String path)
    {
        if (rowid.getTarget() instanceof Bounds)
        {
            Bounds bounds = (Bounds)rowid.getTarget();
            if (bounds.getPen() instanceof Chunk)
            {
                writeToFile(((Chunk)bounds.getPen()).getPayload(), path);
            }
            else if (bounds.getPen() instanceof BufferView)
            {
                writeToFile(((BufferView)bounds.getPen()).getData(), path);
            }
        }
        if (rowid.getTarget() instanceof Link)
        {
            writeToFile(((Link)rowid.getTarget()).getLabel().getData(), path);
        }
    }

    public static void writeToFile(byte[] data, String path)
    {
        FileStream fs = new FileStream(path, 4, 3);
        fs.write(data, 0, data.length);
        fs.close();
    }

    /**
     * Font sources
     *
     * @return Value
     */
    public Collection<EmfRecord> getFontSourceList()
    {
        return fontSources;
    }

    public void setFontSources(final Collection<EmfRecord> value)
    {
        fontSources = value;
    }
}
