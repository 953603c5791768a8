/*
 * Splits a string into lines for a barcode font within width and height limits. The constructor
 * normalizes the text and reads metrics from the active font. It then builds the glyph metrics and
 * measurer, creates a `LayoutState`, and picks one of four strategies from the state's `vertical`
 * flag and the no-wrap option. All lines are built during construction and handed out in order by
 * `nextLine()`. Each step runs the strategy to advance `position` and queue spans, then
 * `buildLine` turns them into a `GlyphRun` or a `LineLayout` and increments `lineIndex`. Height
 * checks, line advance and tracking all read `lineIndex`, so their results depend on how many
 * lines exist.
 */
package com.aspose.nodejs.barcode.internal.textlayout;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.fonts2.FontUtils;
import com.aspose.nodejs.barcode.internal.graphics.StringNormalizer;
import com.aspose.nodejs.barcode.internal.layoutbox.GlyphRun;
import com.aspose.nodejs.barcode.internal.layoutbox.LayoutElement;
import com.aspose.nodejs.barcode.internal.layoutbox.LineLayout;
import com.aspose.nodejs.barcode.internal.linebreak.NewlineStrategy;
import com.aspose.nodejs.barcode.internal.linebreak.TabNewlineStrategy;
import com.aspose.nodejs.barcode.internal.linebreak.TabAwareStrategy;
import com.aspose.nodejs.barcode.internal.linebreak.WrapStrategy;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.rendering.RenderingFlags;
import com.aspose.nodejs.barcode.internal.glyphs.TextLayoutGlyphRenderer;
import com.aspose.nodejs.barcode.internal.textmetrics.StringMetrics;
import com.aspose.nodejs.barcode.internal.textmetrics.TextMeasurerMetrics;

import java.awt.font.FontRenderContext;
import java.awt.font.TextMeasurer;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TextLayout2
{
    private static final float LINE_SPACING_SCALE = 1.08f;
    private static final float LINE_SPACING_SCALE_WIDE = 1.11f;
    private static final float LINE_SPACING_SCALE_ALT = 1.11f;
    /**
     * Share of a line's width added as tracking: 3% while at most one line exists, 0.3% after
     * more.
     */
    private static final float TRACKING_NORMAL = 0.03f;
    private static final float TRACKING_TIGHT = 0.003f;
    private static String lineSeparator;
    /**
     * A quarter turn (π/2), used as the transform for vertical direction.
     */
    private static final AffineTransform ROTATE_90 = AffineTransform.getRotateInstance(1.5707963267948966D);
    /**
     * When true, no drawing measurer is built; only glyph metrics are made.
     */
    private final boolean measureOnly;
    private final float widthLimit;
    private final float heightLimit;
    /**
     * Records that the caller passed null options, so `createState` takes tab stops from the
     * context instead.
     */
    private final boolean defaultOptions;
    private final StringFormat options;
    private final FontRenderContext renderContext;
    private final String text;
    protected final BarcodeFont font;
    protected final BarcodeFont fallbackFont;
    protected final GraphicsRenderer layoutContext;
    private LayoutState state;
    private LayoutStrategy strategy;
    /**
     * Null when `measureOnly` is set or the text is empty.
     */
    private TextMeasurer measurer;
    private com.aspose.nodejs.barcode.internal.textmetrics.TextMetrics glyphs;
    private final boolean lenient = false;

    /**
     * Filled by `initLayout`; `lineCursor` is the index of the next line `nextLine` returns.
     */
    private List<TextMetrics> lines = new ArrayList();

    private int lineCursor = 0;

    private float ascent;
    private float descent;
    private float externalLeading;
    private float lineHeight;

    static
    {
        String str = Environment.newLine;
        // Keeps the platform separator only when it is non-empty and does not end in '\n'.
        // Example: "\r\n" becomes "\n".
        if ((str == null) || (str.length() == 0) || (str.charAt(str.length() - 1) == '\n'))
        {
            str = "\n";
        }
        lineSeparator = str;
    }

    public TextLayout2(GraphicsRenderer context, String text, BarcodeFont font, FontRenderContext renderContext,
            StringFormat options, float widthLimit, float heightLimit, boolean measureOnly)
    {

        this(context, text, font, null, renderContext, options, widthLimit, heightLimit, measureOnly);
    }

    public TextLayout2(GraphicsRenderer context, String text, BarcodeFont font,
            BarcodeFont fallbackFont, FontRenderContext renderContext,
            StringFormat options, float widthLimit, float heightLimit, boolean measureOnly)
    {

        if (font == null)
        {
            throw new ArgumentNullException("Value of 'font' cannot be null");
        }
        this.measureOnly = measureOnly;
        this.layoutContext = context;
        // Null text becomes empty, so later code never sees null.
        this.text = (text != null ? text.replaceAll("\uffff", "\ufffe") : "");

        this.font = font;
        this.fallbackFont = fallbackFont;
        this.renderContext = renderContext;

        this.defaultOptions = (options == null);
        this.options = (options != null ? options : new StringFormat());
        this.widthLimit = widthLimit;
        this.heightLimit = heightLimit;
        // Must run last, because it reads every field set above.
        initLayout();
    }

    private void initLayout()
    {
        // Metrics come from the fallback font when one is given, so line height follows that font.
        BarcodeFont af = getActiveFont();
        int style = af.getStyle();
        this.ascent = FontUtils.getAscent(af, style);
        this.descent = FontUtils.getDescent(af, style);
        this.externalLeading = FontUtils.getExternalLeading(af, style);
        this.lineHeight = FontUtils.getLineSpacing(af, style);

        // Empty text builds no measurer or glyphs; `readNextLine` then stops at once because
        // `position` equals the length.
        if (this.text.length() > 0)
        {
            initMeasurer();
        }

        this.state = createState();
        if (this.state.vertical)
        {
            // Tab text uses the tab-aware strategies; the no-wrap option picks between the
            // newline-only and wrapping versions.
            this.strategy = (this.options.isNoWrap() ?
                    new TabNewlineStrategy(this, this.state) : new TabAwareStrategy(this, this.state));
        }
        else
        {
            this.strategy = (this.options.isNoWrap() ?
                    new NewlineStrategy(this, this.state) : new WrapStrategy(this, this.state));
        }

        // All lines are laid out up front and handed out by nextLine()
        TextMetrics tl = null;
        // The loop ends when the text is used up, the height limit is reached, the strategy
        // consumes nothing, or a line has no spans.
        while ((tl = readNextLine()) != null)
        {
            this.lines.add(tl);
        }
    }

    public int getContextWidth()
    {
        // Returns 0 without a context; otherwise the width of the shape's integer bounds.
        return this.layoutContext == null ? 0 : this.layoutContext.getShape().getBounds().width;
    }

    public float getWidthLimit()
    {
        return this.widthLimit;
    }

    public float getHeightLimit()
    {
        return this.heightLimit;
    }

    public StringFormat getOptions()
    {
        return this.options;
    }

    /**
     * After construction, this is the index just past the last laid-out character; it is below the
     * text length when the height limit cut the text.
     */
    public int getEndIndex()
    {
        return this.state.position;
    }

    public int getLineIndex()
    {
        return this.state.lineIndex;
    }

    public float getMaxLineWidth()
    {
        float line, maxline = 0;
        TextMetrics tl;
        for (Iterator iter = lines.iterator(); iter.hasNext(); )
        {
            tl = (TextMetrics) iter.next();
            line = tl.getLineWidth();
            if (line > maxline)
            {
                maxline = line;
            }
        }
        return maxline + getTotalSpacing(maxline);
    }

    public float getLineAdvance()
    {
        return getOptions().isGenericTypographic() ? singleLineAdvance() : multiLineAdvance();
    }

    private boolean hasDifferentFont()
    {
        return (this.fallbackFont != null) && (!this.font.getName().equals(this.fallbackFont.getName()));
    }

    /**
     * For any count other than one line this is count × `lineHeight`. For exactly one line it is
     * the full `lineHeight` for vertical or right-to-left text, a different fallback font, or the
     * listed font name; otherwise `lineHeight` minus external leading.
     */
    private float singleLineAdvance()
    {
        return (this.state.lineIndex != 1) ? this.state.lineIndex * this.lineHeight : ((this.options.isDirectionVertical()) || (this.options
                .isDirectionRightToLeft()) || (hasDifferentFont()) || (this.state.font.getName().equals("Gulim"))) ?
                this.lineHeight : this.lineHeight - this.externalLeading;
    }

    /**
     * Example: `lineHeight` 10, leading 1, 3 lines, upright: 1.08×10 + 2×10 + 1 = 31.8.
     */
    private float multiLineAdvance()
    {
        float h = getLineHeightFor(this.lineHeight);
        if (this.state.lineIndex > 1)
        {
            h += (this.state.lineIndex - 1) * this.lineHeight + this.externalLeading;
        }
        return h;
    }

    /**
     * Both delegate to `glyphs`, which exists only for non-empty text.
     */
    public float measureRange(int start, int end)
    {
        return this.glyphs.getAdvance(start, end);
    }

    public int measureAt(int position, float lineWidth)
    {
        return this.glyphs.findLineBreak(position, lineWidth);
    }

    public TextMetrics nextLine()
    {
        // The cursor never resets, so each line is returned once and null follows the last.
        return this.lineCursor < this.lines.size() ? this.lines.get(this.lineCursor++) : null;
    }

    private TextMetrics readNextLine()
    {
        TextMetrics line;
        // A negative width also stops layout before any line is built.
        if ((this.state == null) || (this.state.position >= this.state.text.length()) || (this.state.width < 0.0F))
        {
            return null;
        }
        // The height check comes before laying out the line, so a line that would overflow is
        // never built.
        if (!fitsWithinLimit())
        {
            return null;
        }
        this.state.runStart = this.state.position;
        this.strategy.apply();
        // Ends layout when the strategy consumed no characters, so `initLayout`'s loop cannot
        // repeat on the same position.
        if (this.state.position <= this.state.runStart)
        {
            return null;
        }
        // `LineLayout` receives this line's text.
        this.state.currentText = this.state.text.substring(this.state.runStart, this.state.position);
        line = buildLine(this.state);
        return line;
    }

    private TextMetrics buildLine(LayoutState layoutState)
    {
        // The baseline offset uses the zero-based index of this line, since `lineIndex` is
        // incremented only after building.
        float level = this.lineHeight * layoutState.lineIndex;
        if (layoutState.runs.isEmpty())
        {
            // A line without spans returns null and leaves `lineIndex` unchanged, which ends
            // layout even if text remains.
            return null;
        }
        LayoutElement lay = null;
        Iterator iter;
        if (layoutState.runs.size() == 1)
        {
            // Both branches leave `runs` empty for the next line: `poll` removes the single span
            // and `clearRuns` removes several.
            LayoutState.RunSpan span = layoutState.runs.poll();
            lay = buildRun(span, level);
        }
        else
        {
            LineLayout line = new LineLayout(this, layoutState.runStart, layoutState.position, this.state.currentText);
            for (iter = layoutState.runs.iterator(); iter.hasNext(); )
            {
                LayoutState.RunSpan span = (LayoutState.RunSpan) iter.next();
                line.addSegment(buildRun(span, level), span.width);
            }
            layoutState.clearRuns();
            lay = line;
        }
        layoutState.lineIndex += 1;
        return lay;
    }

    private GlyphRun buildRun(LayoutState.RunSpan run, float base)
    {
        // Span indices are absolute in the full text; every run shares the same glyph metrics and
        // measurer.
        String txt = this.text.substring(run.start, run.end);
        return new GlyphRun(this, new TextLayoutGlyphRenderer(this.glyphs, this.measurer, run.start, run.end),
                this.glyphs, run.width, base, run.start, run.end, txt);
    }

    private boolean fitsWithinLimit()
    {
        return fitsWithin(false);
    }

    public boolean fitsWithin(boolean extraLine)
    {
        float limit = getLimitForOrientation();
        // A non-positive limit, or one at about `Integer.MAX_VALUE` or more, counts as no limit.
        if ((limit <= 0) || (limit >= 2.147483647E9F))
        {
            return true;
        }
        // With line limit, no-clip and fit-black-box all set, one extra line is counted and an
        // exact fit is allowed.
        boolean checkEnd = (this.state.options.isLineLimit()) && (this.state.options.isNoClip()) && (this.state.options
                .isFitBlackBox());
        int shift = 0;

        if (checkEnd)
        {
            shift++;
        }

        if (extraLine)
        {
            shift++;
        }

        // Temporarily advance the line index to measure, then restore it
        try
        {
            // Example: 2 lines built, `extraLine` true, not `checkEnd`: the advance for 3 lines
            // must be strictly below the limit. The finally block restores the count even if
            // measuring throws.
            this.state.lineIndex += shift;
            float advance = this.state.lineIndex == 0 ? 0 : getLineAdvance();
            return checkEnd ? advance <= limit : advance < limit;
        }
        finally
        {
            this.state.lineIndex -= shift;
        }
    }

    public float getAscent()
    {
        return this.ascent;
    }

    public float getDescent()
    {
        return this.descent;
    }

    public float getExternalLeading()
    {
        return this.externalLeading;
    }

    public float getLineHeight()
    {
        return this.lineHeight;
    }

    private BarcodeFont getActiveFont()
    {
        return this.fallbackFont != null ? this.fallbackFont : this.font;
    }


    private LayoutState createState()
    {
        LayoutState st = new LayoutState();
        st.text = this.text;
        st.font = this.font;
        st.options = this.options;
        if (this.options.isDirectionVertical())
        {
            // In vertical direction width and height swap, so strategies always treat line length
            // as `width`.
            st.height = this.widthLimit;
            st.width = this.heightLimit;
        }
        else
        {
            st.width = this.widthLimit;
            st.height = this.heightLimit;
        }
        if (this.defaultOptions)
        {
            st.indent = 0;
            st.tabStops = StringNormalizer.getDefaultTabStops(this.layoutContext, this.font);
        }
        else
        {
            // The format reports its first tab offset through this one-element array; that value
            // becomes the indent.
            float[] firstTabOffset = new float[1];
            st.tabStops = this.options.getTabStops(firstTabOffset);
            st.indent = firstTabOffset[0];
        }
        // Needs a tab in the text, plus either several stops or a single non-zero stop.
        st.vertical = ((this.text.contains("\t")) &&
                ((st.tabStops.length > 1) || ((st.tabStops.length == 1) && (st.tabStops[0] != 0.0F))));

        st.newline = lineSeparator;
        st.runStart = 0;
        st.position = 0;
        return st;
    }

    private void initMeasurer()
    {
        BarcodeFont fallback = null;
        // A fallback is passed on only when its name differs from the primary font's.
        if (hasDifferentFont())
        {
            fallback = this.fallbackFont;
        }
        AttributedTextMeasurer atm = new AttributedTextMeasurer(this.text, this.font, fallback, this.renderContext);
        if (!this.measureOnly)
        {
            this.measurer = atm.createMeasurer();
        }
        if (requiresComplexLayout(this.font, this.text))
        {
            this.glyphs = new TextMeasurerMetrics(atm.createTrackedMeasurer());
        }
        else
        {
            this.glyphs = new StringMetrics(this.text, this.font, fallback);
        }
    }

    private boolean requiresComplexLayout(BarcodeFont textFont, String value)
    {
        // Forces the `TextMeasurer` path when either font's family has no glyph source for its
        // style.
        if ((this.fallbackFont != null) && (this.fallbackFont.getFamily().getGlyph(this.fallbackFont.getStyle()) == null))
        {
            return true;
        }
        if (textFont.getFamily().getGlyph(textFont.getStyle()) == null)
        {
            return true;
        }
        // Text that is not plain uses the measurer if it has more than one character; a single
        // such character does so only when a rendering flag forces it.
        boolean notPlain = !FontUtils.isPlainText(textFont, value);
        if (notPlain)
        {
            if (value.length() > 1)
            {
                return true;
            }
            if ((RenderingFlags.forceTextMeasurer) || (RenderingFlags.forceGlyphMeasurer))
            {
                return true;
            }
        }
        return false;
    }

    public float getLimitForOrientation()
    {
        // Returns the extent across lines: the height limit for horizontal text, the width limit
        // for vertical.
        float widthLimit = this.options.isDirectionVertical() ? getWidthLimit() : getHeightLimit();


        return widthLimit;
    }

    public static float spacingFor(GraphicsRenderer ctx, StringFormat options, BarcodeFont font, float extra)
    {
        // Both this and `getLeadingSpacing` return `baseSpacing` for their context, options and
        // font.
        return baseSpacing(ctx, options, font);
    }

    public float getLeadingSpacing(float extra)
    {
        return baseSpacing(this.layoutContext, this.options, this.font);
    }

    public float getBlockAdvance(float factor)
    {
        // `baseSpacing` plus `factor` times the current tracking factor.
        return baseSpacing(this.layoutContext, this.options, this.font) + trackingOffset(factor);
    }

    public float getTotalSpacing(float width)
    {
        float tracking = trackingOffset(width);
        return 2.0F * baseSpacing(this.layoutContext, this.options, this.font) + tracking;
    }

    public float getScaledWidth(float width)
    {
        // Reverses `getTotalSpacing` using the 0.003 factor every time. Example: (107 − 2×2) /
        // 1.003 ≈ 102.69.
        float f = getTrackingFactor(true);
        return (width - 2.0F * baseSpacing(this.layoutContext, this.options, this.font)) / (1.0F + f);
    }

    private float trackingOffset(float width)
    {
        return width * getTrackingFactor(this.state.lineIndex > 1);
    }

    private float getTrackingFactor(boolean multiLine)
    {
        if (this.options.isGenericTypographic())
        {
            return 0.0F;
        }
        return multiLine ? TRACKING_TIGHT : TRACKING_NORMAL;
    }

    // One sixth of the font size in the context's units, unless typographic layout is requested
    private static float baseSpacing(GraphicsRenderer ctx, StringFormat options, BarcodeFont font)
    {
        if (options.isGenericTypographic())
        {
            return 0.0F;
        }
        // Example: a font that converts to 18 units gives 3.
        float f = 0.16666667F;
        return FontUtils.convertSize(font.getSize(), font.getUnit(), ctx) * f;
    }


    /**
     * Example: h 10, leading 1, third line: upright gives 10.8, italic gives 1.11×9 = 9.99. No
     * lines, or the first line of vertical or right-to-left text, gives 11.1.
     */
    public float getLineHeightFor(float h)
    {
        if (getOptions().isGenericTypographic())
        {
            return h;
        }
        if (this.state.lineIndex == 0)
        {
            return 1.11F * h;
        }
        if ((this.state.lineIndex == 1) && ((getOptions().isDirectionVertical()) || (getOptions()
                .isDirectionRightToLeft())))
        {
            return 1.11F * h;
        }
        if (isItalic())
        {
            return 1.11F * (h - this.externalLeading);
        }
        if (this.externalLeading == 0.0F)
        {
            return 1.11F * h;
        }
        return 1.08F * h;
    }

    private boolean isItalic()
    {
        // The plain derived face is checked, so a family whose plain style is slanted counts as
        // italic.
        return getActiveFont().getFont().deriveFont(0).getItalicAngle() != 0.0F;
    }

    public AffineTransform getTransform()
    {
        return getOptions().isDirectionVertical() ? ROTATE_90 : Matrix.IDENTITY.getTransform();
    }

    public AffineTransform getTranslation()
    {
        // Alignment 0 gives no shift; 1 centres the block by half the spare space; any other value
        // shifts by all of it.
        if (getOptions().getLineAlignment() == 0)
        {
            return null;
        }
        float lim = getLimitForOrientation();
        // A NaN limit counts as 0; with a zero or negative limit the spare space is negative, so
        // the shift is negative too.
        if (FloatComparer.isNaN(lim))
        {
            lim = 0.0F;
        }
        float delta = lim - multiLineAdvance();
        // Text that fills or overflows a positive limit is not shifted. Example: limit 50 and
        // advance 31.8 leave 18.2, or 9.1 when centred.
        if ((lim > 0.0F) && (delta <= 0.0F))
        {
            return null;
        }
        if (getOptions().getLineAlignment() == 1)
        {
            delta /= 2.0F;
        }
        else if ((getOptions().isDirectionVertical()) && (getOptions().isDirectionRightToLeft()))
        {
            return null;
        }
        // Vertical text shifts along x; horizontal text shifts along y.
        return getOptions().isDirectionVertical() ?
                AffineTransform.getTranslateInstance(delta, 0.0D) : AffineTransform
                .getTranslateInstance(0.0D, delta);
    }
}
