/*
 * Chooses the LayerPainter for a stroke's start or end from the pen in the render context's
 * settings. The pen's cap code for that end selects the painter class. For several codes, an
 * identity pen transform gives a plain painter and any other transform gives an affine variant.
 * Null is returned when caps are suppressed, for code 0, for unlisted codes, and when the custom
 * cap lookup fails.
 */
package com.aspose.nodejs.barcode.internal.renderers;

import com.aspose.nodejs.barcode.internal.outline.AffineCurvePainter;
import com.aspose.nodejs.barcode.internal.outline.AffineSmoothPainter;
import com.aspose.nodejs.barcode.internal.outline.ContextPainter;
import com.aspose.nodejs.barcode.internal.outline.DotPainter;
import com.aspose.nodejs.barcode.internal.outline.PlainPainter;
import com.aspose.nodejs.barcode.internal.outline.RoundPainter;
import com.aspose.nodejs.barcode.internal.outline.ScaledDotPainter;
import com.aspose.nodejs.barcode.internal.outline.ScaledSquarePainter;
import com.aspose.nodejs.barcode.internal.outline.SquarePainter;
import com.aspose.nodejs.barcode.internal.outline.TriangleOutline;
import com.aspose.nodejs.barcode.internal.customcaps.ImageRenderer;
import com.aspose.nodejs.barcode.internal.customcaps.PathRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.stroke3.RenderContext2;

public class PainterFactory
{
	public static LayerPainter createPainter(RenderContext2 context, boolean suppressCaps, boolean isStart)
	{
		if (suppressCaps)
		{
			return null;
		}
		Pen pen = context.getSettings().getPen();
		// isStart picks which of the pen's two cap codes is read, so one switch serves both ends.
		switch (isStart ? pen.getStartCap() : pen.getEndCap())
		{
			case 1:
				if (pen.getTransform().isIdentity())
				{
					return new SquarePainter();
				}
				// Half the width is passed, so a pen 4 wide gives 2.0, together with the pen
				// transform converted to an AWT AffineTransform.
				return new ScaledSquarePainter(pen.getWidth() / 2.0F, pen.getTransform().toAffineTransform());
			case 18:
				return new ScaledDotPainter(pen.getWidth());
			case 2:
				if (pen.getTransform().isIdentity())
				{
					return new RoundPainter();
				}
				return new AffineCurvePainter(pen.getWidth() / 2.0F, pen.getTransform().toAffineTransform());
			case 3:
				if (pen.getTransform().isIdentity())
				{
					return new TriangleOutline();
				}
				return new AffineSmoothPainter(pen.getWidth() / 2.0F, pen.getTransform().toAffineTransform());
			case 17:
				return new DotPainter();
			case 0:
				return null;
			case 20:
				return new PlainPainter();
			case 19:
				return new ContextPainter(context.getTransform(), context.getSettings());
			case 255:
				try
				{
					// Code 255 reads the pen's custom cap for this end. An image cap gets an
					// ImageRenderer over the whole context, and any other custom cap gets a
					// PathRenderer.
					if ((isStart ? pen.getCustomStartCap() : pen.getCustomEndCap()).isImageCap())
					{
						return new ImageRenderer(context);
					}
					return new PathRenderer(context.getTransform(), context.getSettings());
				}
				catch (ArgumentException ex)
				{
					// An ArgumentException from the custom cap lookup or a renderer constructor
					// yields no painter instead of propagating.
					return null;
				}
			default:
				return null;
		}
	}
}
