/*
 * Draws a ContentRecord's label at per-character positions. The font comes from a Label found
 * through the low byte, and the brush from a colour or Fill. An optional matrix from getColorSpace
 * is multiplied into the surface transform and restored afterwards. Bit 0x01 of getRows selects
 * drawString per character, otherwise glyph outlines are filled as paths; bit 0x02 rotates and bit
 * 0x04 anchors everything at the first point. It overrides execute and reuses the parent's
 * computeSpaceOffset.
 */
package com.aspose.nodejs.barcode.internal.draw;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.SolidBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.emfplus.convert.BrushConverter;
import com.aspose.nodejs.barcode.internal.emfplus.convert.CommonConverter;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.conversion.PointFConverter;
import com.aspose.nodejs.barcode.internal.model.Fill;
import com.aspose.nodejs.barcode.internal.model.Label;
import com.aspose.nodejs.barcode.internal.registers.ContentRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

import java.awt.font.GlyphVector;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class PositionedTextOperation extends TextLayoutOperation
{
	/**
	 * Draws a text by drawing each letter with specific position
	 */
	@Override
	public void execute(RecordBase operation, EmfRecorder ctx, Metafile metafile) throws com.aspose.nodejs.barcode.internal.exceptions2.RenderException
	{
		ContentRecord record = (ContentRecord) operation;
		// Bit 0x02 of getRows turns on rotation, e.g. rows 0x03 sets both this bit and 0x01;
		// rotation reaches both the font conversion and the direction of the per-character offset.
		boolean rotateText = (record.getRows() & 0x02) != 0;
		BarcodeFont font = CommonConverter.convertFont((Label)ctx.isFillMode(record.getLowByte() & 0xFF), rotateText);
		Brush2 brush = resolveBrush(ctx, record);

		Matrix transform = null;
		try
		{
			// A null getColorSpace leaves transform null, so the finally block skips the restore.
			if (record.getColorSpace() != null)
			{
				// The copy is taken before multiplyTransform so the surface can be put back after
				// drawing, even when drawing throws.
				transform = ctx.getSurface().getTransform2().copy();
				ctx.getSurface().multiplyTransform(CommonConverter.convertMatrix(record.getColorSpace()));
			}

			com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF[] points = record.getComponents();
			// All points are converted, from index 0 through points.length, with both flags false.
			PointF[] pointF = PointFConverter.toPointFRange(points, 0, points.length, false, false);
			String text = record.getLabel();
			// With bit 0x01 set, characters go through drawString; with it clear, e.g. rows 0x04,
			// glyph outlines are filled and anchored at the first point.
			if ((record.getRows() & 0x01) != 0)
			{
				drawTextAtPositions(ctx, record, brush, font, rotateText, text, pointF);
			}
			else
			{
				drawGlyphOutlines(ctx, record, brush, font, text, pointF);
			}
		}
		finally
		{
			// Restoring in finally puts the surface back even when drawing throws.
			if (transform != null)
			{
				ctx.getSurface().setTransform(transform);
			}
		}
	}

	/**
	 * getColumns is an ARGB colour when isEnabled is true and an object id otherwise, the same
	 * rule TextLayoutOperation applies to getLeftMargin.
	 */
	private Brush2 resolveBrush(EmfRecorder ctx, ContentRecord record)
	{
		if (record.isEnabled())
		{
			return new SolidBrush(Color2.fromArgb(record.getColumns()));
		}
		return BrushConverter.convertBrush((Fill)ctx.isFillMode(record.getColumns()));
	}

	/**
	 * Each y is lowered by the font ascent before drawString. getDepth sets how many characters
	 * are drawn, and it must not exceed the number of points or the text length, or indexing
	 * throws.
	 */
	private void drawTextAtPositions(RenderContext2 ctx, ContentRecord record, Brush2 brush, BarcodeFont font, boolean rotate, String text, PointF[] points)
	{
		float ascent = computeAscent(font);
		// With bit 0x04 the whole string is drawn once from the first point and the other points
		// are not used.
		if ((record.getRows() & 0x04) != 0)
		{
			PointF point = new PointF(points[0].getX(), points[0].getY());
			point.setY(point.getY() - ascent);
			ctx.getSurface().drawString(text, font, brush, point);
		}
		else
		{
			GraphicsRenderer renderer = ctx.getSurface();
			// Ratio 0 and false give a factor of minus one sixth, so each character shifts back by
			// about 2 when the converted font size is 12.
			float offset = computeSpaceOffset(renderer, font, 0f, false);
			for(int index = 0; index < record.getDepth(); index++)
			{
				PointF point = new PointF(points[index].getX(), points[index].getY() - ascent);
				// Rotated text takes the offset on y, otherwise on x.
				if (rotate)
				{
					point.setY(point.getY() + offset);
				}
				else
				{
					point.setX(point.getX() + offset);
				}

				// Each call draws one char of text at its own point.
				renderer.drawString(text.substring(index, index + 1), font, brush, point);
			}
		}
	}

	/**
	 * Builds one GlyphVector for the whole text and fills each glyph outline as a path translated
	 * to a point. Unlike drawTextAtPositions, no ascent shift is applied.
	 */
	private void drawGlyphOutlines(RenderContext2 ctx, ContentRecord record, Brush2 brush, BarcodeFont font, String text, PointF[] points)
	{
		int[] ints = toCharCodes(text);
		// createGlyphVector with an int array treats the values as glyph codes of the font, so the
		// text's byte values are used directly as glyph indices rather than mapped through the
		// font's character map.
		GlyphVector vector = BarcodeFont.toFont(font).createGlyphVector(ctx.getGraphics().getFontRenderContext(), ints);
		GraphicsRenderer renderer = ctx.getSurface();
		// With bit 0x04 every glyph is translated by the same first point, so spacing comes from
		// the positions inside the glyph vector.
		if ((record.getRows() & 0x04) != 0)
		{
			PointF point = new PointF(points[0].getX(), points[0].getY());
			for(int index = 0; index < record.getDepth(); index++)
			{
				// index must stay below the glyph count, which equals the text length, or
				// getGlyphOutline throws.
				java.awt.Shape shape = vector.getGlyphOutline(index);
				renderer.fillPath(brush, GraphicsPath.fromObject(java.awt.geom.AffineTransform.getTranslateInstance(point.getX(), point.getY()).createTransformedShape(shape)));
			}
		}
		else
		{
			for(int index = 0; index < record.getDepth(); index++)
			{
				// Each glyph is translated by its own point, on top of its position within the
				// vector.
				PointF point = new PointF(points[index].getX(), points[index].getY());
				java.awt.Shape shape = vector.getGlyphOutline(index);
				renderer.fillPath(brush, GraphicsPath.fromObject(java.awt.geom.AffineTransform.getTranslateInstance(point.getX(), point.getY()).createTransformedShape(shape)));
			}
		}
	}

	/**
	 * ISO-8859-1 yields one byte per char, and chars above 0xFF are replaced by '?' (63). The &
	 * 0xFF turns a signed byte such as -23 back into 233.
	 */
	private int[] toCharCodes(String text)
	{
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		int[] codes = new int[text.length()];
		for(int index = 0; index < text.length(); index++)
		{
			codes[index] = bytes[index] & 0xFF;
		}
		return codes;
	}

	/**
	 * Scales the family ascent from design units to the font size, e.g. ascent 1854 with 2048
	 * units per em at size 12 gives about 10.86.
	 */
	private float computeAscent(BarcodeFont font)
	{
		FontFamily family = font.getFamily();
		int style = font.getStyle();
		return family.getGlyphAscent(style) * font.getSize() / family.getUnitsPerEm(style);
	}

	@SuppressWarnings("unused")
	private void dumpDrawCall(RenderContext2 ctx, BarcodeFont font, String text, PointF[] points)
	{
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
				"msFont = new Font(\"%s\", %ff, FontStyle.Regular, GraphicsUnit.World);",
				font.getFamily().getFamilyName(),
				font.getSize()));

		System.err.println(String.format("drawStringUsingPositions(\"%s\", new PointF[]{", text));
		for (PointF p : points)
		{
			System.err.print(String.format(Locale.ENGLISH, "new PointF(%ff, %ff), ", p.getX(), p.getY()));
		}
		System.err.println("}, g, msFont, msBrush);");

		System.err.println("");
	}
}
