/*
 * Draws a TextStyle record's text inside a layout rectangle. An optional Header2 found through
 * getTopMargin becomes a StringFormat whose flag 2 turns on rotation. The font comes from the
 * Label at the low byte, and the brush from a colour or Fill chosen by isEnabled.
 * applyLayoutOffset shifts the rectangle by a fraction of the font size before drawing.
 * computeSpaceOffset is protected, so PositionedTextOperation applies the same offset rule.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.MeasureUnit;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.emfplus.convert.BrushConverter;
import com.aspose.nodejs.barcode.internal.emfplus.convert.CommonConverter;
import com.aspose.nodejs.barcode.internal.fonts2.FontUtils;
import com.aspose.nodejs.barcode.internal.conversion.RectangleConverter;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.model.Fill;
import com.aspose.nodejs.barcode.internal.model.Header2;
import com.aspose.nodejs.barcode.internal.model.Label;
import com.aspose.nodejs.barcode.internal.registers.TextStyle;

import java.util.Locale;

public class TextLayoutOperation implements com.aspose.nodejs.barcode.internal.emfplus.handlers.RecordHandler
{
	/**
	 * Draws a text by calculated string format and Pen style
	 */
	@Override
	public void execute(com.aspose.nodejs.barcode.internal.registers.RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		TextStyle record = (TextStyle) operation;
		Header2 fmt = (Header2)ctx.isFillMode(record.getTopMargin());
		StringFormat format = fmt != null ? CommonConverter.convertStringFormat(fmt) : null;
		// Without a Header2 there is no format, so rotation stays off; flag 2 is tested only when
		// a format exists.
		boolean rotateText = format != null && (format.getFormatFlags() & 2) != 0;

		BarcodeFont font = CommonConverter.convertFont((Label)ctx.isFillMode(record.getLowByte() & 0xFF), rotateText);
		// With isEnabled true, getLeftMargin is an ARGB colour; otherwise the same number is
		// looked up as a Fill id.
		Brush2 brush = record.isEnabled() ? (Brush2) new SolidBrush(Color2.fromArgb(record.getLeftMargin()))
				: BrushConverter.convertBrush((Fill)ctx.isFillMode(record.getLeftMargin()));

		RectangleF rectangle = RectangleConverter.toRectangleF(record.getBrush());
		String text = record.getText();
		// The rectangle is shifted in place before either drawString call, so both overloads see
		// the moved origin.
		applyLayoutOffset(ctx.getSurface(), font, rotateText, fmt, format, rectangle);

		if (format != null)
		{
			ctx.getSurface().drawString(text, font, brush, rectangle, format);
		}
		else
		{
			ctx.getSurface().drawString(text, font, brush, rectangle);
		}
	}

	/**
	 * With a Header2 present, its getRatio and the format's generic-typographic setting feed the
	 * offset; otherwise ratio 0 and false are used.
	 */
	private void applyLayoutOffset(GraphicsRenderer renderer, BarcodeFont font, boolean rotate, Header2 nativeFmt, StringFormat format, RectangleF rect)
	{
		float offsetBase = 0f;
		// the computed offset is stored in offsetBase and applied below
		if (nativeFmt != null)
		{
			// E.g. ratio 0.5, not generic typographic, gives factor 0.333, about 4 for a converted
			// size of 12.
			offsetBase = computeSpaceOffset(renderer, font, nativeFmt.getRatio(), format != null && format.isGenericTypographic());
		}
		else
		{
			offsetBase = computeSpaceOffset(renderer, font, 0f, false);
		}

		// Rotated text moves along y, other text along x.
		if (rotate)
		{
			rect.setY(rect.getY() + offsetBase);
		}
		else
		{
			rect.setX(rect.getX() + offsetBase);
		}
	}

	/**
	 * Subtracts one sixth from ratio unless generic typographic, then scales by the font size
	 * converted through FontUtils for this renderer. A zero factor, such as ratio 0.166666667
	 * without typographic, returns 0 before any conversion.
	 */
	protected float computeSpaceOffset(GraphicsRenderer renderer, BarcodeFont font, float ratio, boolean isGenericTypographic)
	{
		float offsetFactor = ratio - (isGenericTypographic ? 0.0f : 0.166666667f);
		if (offsetFactor == 0.0f) return 0f;

		float size = FontUtils.convertSize(font.getSize(), font.getUnit(), renderer);
		return offsetFactor * size;
	}

	/**
	 * Static, so one count is shared by all instances and numbers the printed method names across
	 * calls.
	 */
	private static int debugCounter = 0;
	@SuppressWarnings("unused")
	private void dumpLayoutDebug(RenderContext2 ctx, BarcodeFont font, String text, RectangleF rect)
	{
		debugCounter++;
		System.err.println("//====================================================================");
		System.err.println(String.format("private void drawString_%d(Graphics g) {", debugCounter));
		System.err.println(String.format(Locale.ENGLISH, "//Graphics.dpiX = %ff, dpiY = %ff", ctx.getSurface().getDpiX(), ctx.getSurface().getDpiY()));
		Matrix transform = ctx.getSurface().getTransform2();
		System.err.println(String.format(
				Locale.ENGLISH,
				"g.setTransform(new Matrix(%ff, %ff, %ff, %ff, %ff, %ff));",
				transform.getTransform().getScaleX(),
				transform.getTransform().getShearY(),
				transform.getTransform().getShearX(),
				transform.getTransform().getScaleY(),
				transform.getTransform().getTranslateX(),
				transform.getTransform().getTranslateY()));

		System.err.println(String.format(
				Locale.ENGLISH,
				"Font msFont = new Font(\"%s\", %ff, FontStyle.Regular, GraphicsUnit.%s);",
				font.getFamily().getFamilyName(),
				font.getSize(),
				EnumBase.getName(MeasureUnit.class, font.getUnit())
		));

		System.err.println(String.format(
				Locale.ENGLISH,
				"RectangleF msLayoutRect = new RectangleF(%ff, %ff, %ff, %ff);",
				rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));

		System.err.println(String.format("g.drawString(\"%s\", msFont, new SolidBrush(Color.getBlack()), msLayoutRect);", text));

		System.err.println("}");
	}
}
