/*
 * Writes one piece of text into an SVG XmlWriter, either as a styled text element or as a filled
 * path of the glyph outlines. writePath builds a GraphicsPath from the text with the stored font
 * and alignment, and pathDataOf walks its points and type bytes into SVG path data. Font,
 * alignment and color mode are set once per writer and reused on every call.
 */
package com.aspose.nodejs.barcode.internal.render;

import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.dp.CssColors;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Holds the font, alignment and color mode that every write uses; none of them can change after
 * construction.
 */
class SvgWriter
{
    private final TextAlignment2 alignment;
    private final BarcodeFont font;
    private final SvgColorMode colorMode;

    /**
     * font and alignment must be non-null. colorMode is stored as given.
     */
    public SvgWriter(BarcodeFont font, TextAlignment2 alignment, SvgColorMode colorMode)
    {
    	TraceLog.assertTrue(font != null);
    	TraceLog.assertTrue(alignment != null);
    	
        this.alignment = alignment;
        this.font = font;
        this.colorMode = colorMode;
    }

    /**
     * @param w
     * @param text
     * @param shape
     *<pre>
     * Writes text to SVG
     *</pre>
     */
    public void writeText(XmlWriter w, String text, SvgShape shape)
    {
    	w.writeStartElement("text");
        // Converts the color according to colorMode; in writePath the hex form is used instead.
        String color = CssColors.toCssString(shape.getElement(), this.colorMode);
        // Writes fill only when the hex form differs from SvgCanvas.defaultColor, so text in the
        // default color carries no fill attribute.
        if (!StringUtil.equalsOrdinal(shape.getElement().toHexString(), SvgCanvas.defaultColor.toHexString()))
        {
            w.writeAttributeString("fill", color);
        }

        // Opacity is written only for transparent colors and only in the RGB or HSL color modes;
        // other modes leave it out.
        if (shape.getElement().isTransparent() && (this.colorMode == SvgColorMode.RGB || this.colorMode == SvgColorMode.HSL))
        {
            w.writeAttributeString("fill-opacity", shape.getElement().getOpacityPercent());
        }
        // Size is written in points with at most two decimals in invariant culture, so 12.5 gives
        // "12.5pt" and 12 gives "12pt".
        w.writeAttributeString("font-size", StringUtil.concatAll(new String[]{FloatComparer.format(font.getEffectiveSize(), "0.##", CultureInfo.getInvariantCulture()), "pt"}));

        final String FONT_FAMILY_SUFFIX = ", Helvetica, sans-serif";
        // Appends generic fallbacks after the font's own family so the viewer has a substitute.
        w.writeAttributeString("font-family", StringUtil.concatAll(new String[]{font.getFamily().getFamilyName(), FONT_FAMILY_SUFFIX }));
        if (this.font.isUnderline() || this.font.isStrikethrough())
        {
            // Joins the decorations with a space when both are set: "underline line-through".
            String textDecoration = "";
            
            if (this.font.isUnderline())
                textDecoration = StringUtil.concat2(textDecoration, "underline");
            
            if (this.font.isStrikethrough())
            {
                if (!"".equals(textDecoration))
                    textDecoration = StringUtil.concat2(textDecoration, " ");

                textDecoration = StringUtil.concat2(textDecoration, "line-through");
            }

            w.writeAttributeString("text-decoration", textDecoration);
        }

        if (this.font.isBold2())
        	w.writeAttributeString("font-weight", "bold");

        if (this.font.isItalic2())
        	w.writeAttributeString("font-style", "italic");

        w.writeString(text);
    	w.writeEndElement();
    }

    /**
     * @param w
     * @param text
     * @param shape
     * @param textLayout
     *<pre>
     * Converts text to SVG path and writes to SVG. Assumes that coordinates are properly 
     * translated and rotated.
     *</pre>
     */
    public void writePath(XmlWriter w, String text, SvgShape shape, RectangleF textLayout)
    {
        // The layout is copied before use, so the caller's rectangle is not changed.
        String path = outlineToPath(text, textLayout.copy());

        w.writeStartElement("path");

        // An empty outline leaves out the d attribute and still writes an empty path element.
        if (path.length() > 0)
        	w.writeAttributeString("d", path);

        // Unlike writeText, fill is always the hex form and is written even for the default color.
        w.writeAttributeString("fill", shape.getElement().toHexString());

        // Opacity here does not depend on colorMode.
        if (shape.getElement().isTransparent())
            w.writeAttributeString("fill-opacity", shape.getElement().getOpacityPercent());

        w.writeAttributeString("shape-rendering", "geometricPrecision");

        w.writeEndElement();
    }

    /**
     * @param text Text
     *<pre>
     * Converts text to SVG path. Assumes that coordinates are properly translated and rotated.
     *</pre>
     * @return path in "d" attribute format. Path depends on font and alignment.
     */
    private String outlineToPath(String text, RectangleF textLayout)
    {
    	TraceLog.assertTrue(text != null);
    	
        String path;

        GraphicsPath pt = new GraphicsPath();
        try
        {
            StringFormat format = TextFormats.createFormat(this.alignment);
            try
            {
                // ORs bit 0x1000 into the format flags, which keeps the flags the alignment
                // already set. At 96 DPI a 12 pt font is passed as 16 px.
                format.setFormatFlags(format.getFormatFlags() | 0x1000);
                // font size in points converted to pixels at 96 DPI
                pt.addString(text, this.font.getFamily(), this.font.getStyle(), this.font.getEffectiveSize() * 96.0F / 72.0F, textLayout.copy(), format);
                path = pathDataOf(pt);
            }
            finally
            {
                // The format is disposed before the path, in reverse order of creation, and each
                // is disposed even if adding the string throws.
                if (format != null)
                    format.dispose();
            }
        }
        finally
        {
            if (pt != null)
                pt.dispose();
        }

        return path;
    }

    /**
     * @param path
     *<pre>
     * Converts path points and point types to path data form
     *</pre>
     * @return pathData as String
     */
    private static String pathDataOf(GraphicsPath path)
    {
    	TraceLog.assertTrue(path != null);
    	
        MutableStringBuilder builder = new MutableStringBuilder();
        // Null, zero points and a null point array all return an empty string, which writePath
        // treats as no d attribute.
        if (null == path) return builder.toString();

        if (path.getPointCount() <= 0) return builder.toString();
        if (null == path.getPoints()) return builder.toString();

        ObjectList bezierPoints = new ObjectList<PointF>();

        for (int i = 0; i < path.getPoints().length; i++)
        {
            PointF point = path.getPoints()[i].copy();
            // Masks to 0..255; the low three bits give the point type and the high five bits give
            // flags. For example, 0x83 is a Bezier point (3) that also closes the subpath (0x80).
            int typeByte = path.getPointTypes()[i] & 255;
            int type = typeByte & 0x07; 
            int flags = typeByte & 0xF8;

            switch (type)
            {
                // Type 0 starts a new subpath with a move command.
                case 0:
                {
                	builder.append("M ").append(StringUtil.format("{0} {1} ", new Object[]{SvgNumbers.formatDouble(point.getX()), SvgNumbers.formatDouble(point.getY())}));
                }

                break;

                case 1:
                {
                    builder.append("L ").append(StringUtil.format("{0} {1} ", new Object[]{SvgNumbers.formatDouble(point.getX()), SvgNumbers.formatDouble(point.getY())}));
                }
                break;
                    
                // Bezier points are buffered until three are held and are then written as one C
                // command: two control points and an end point.
                case 3:
                {
                	bezierPoints.addItem(point.copy());

                    if (bezierPoints.size() == 3)
                    {
                        builder.append("C ");
                        for (int i4 = 0; i4 < bezierPoints.size(); i4++)
                        {
                        	builder.append(StringUtil.format("{0} {1} ", new Object[]{SvgNumbers.formatDouble((double)((PointF)bezierPoints.getItem(i4)).getX()), SvgNumbers.formatDouble((double)((PointF)bezierPoints.getItem(i4)).getY())}));
                        }
                        bezierPoints.clear();
                    }
                }

                // Types other than 0, 1 and 3 add no command, but their close flag is still
                // checked below.
                break;
            }

            // close-subpath flag
            if ((flags & 0x80) > 0)
                builder.append("Z ");
        }
        return builder.toString();
    }
}
