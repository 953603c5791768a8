package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.encoding2.TextMeasurer;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

/**
 * Displays text inside a rectangular area.
 */
public class TextLayout2
{

	/**
	 * Layouts text.
	 * 
	 * @param text The text.
	 * @param font The font.
	 * @param brush The paint brush.
	 * @param rect The rectangle.
	 * @param graphics The graphics.
	 * @param textMeasurer The text measurer.
	 */
	public static void layoutText(String text, BarcodeFont font, Shape2 brush, RectangleF rect, Graphics2 graphics, TextMeasurer textMeasurer)
	{
		// The letter X is measured in an effectively unbounded area, so its box reflects the font
		// alone and not the target rectangle.
		final TextAlignment2 textMeasureAlignment = new TextAlignment2();
		final RectangleF bigRect = new RectangleF(0.0f, 0.0f, Integer.MAX_VALUE, Integer.MAX_VALUE);
		final RectangleF[] charLayouts = textMeasurer.measureCharacters("X", font, bigRect, textMeasureAlignment);
		final RectangleF charInfo = charLayouts[0].copy();
		final SizeF textSize = textMeasurer.measureString(text, Integer.MAX_VALUE, font).copy();
		// Half the X height is the overflow tolerance, and ten X widths are added to each drawn
		// rectangle; for an X 10 wide and 20 high these are 10 and 100.
		final double fontHeight = charInfo.getHeight() / 2.0f;
		final double fontWidth = charInfo.getWidth() * 10.0f;

		final ObjectList<Pair<String,RectangleF>> charGroups = new ObjectList<Pair<String,RectangleF>>();
		// Text 205 wide in a rectangle 200 wide overflows by 5, which is below a tolerance of 10,
		// so it stays one group.
		if (textSize.getWidth() - rect.getWidth() < fontHeight)
		{
			// The text nearly fits: keep it as one group at least as wide as the text.
			charGroups.add3(new Pair<String,RectangleF>(text, new RectangleF(rect.getX(), rect.getY(), MathHelper.max(rect.getWidth(), textSize.getWidth()), rect.getHeight())));
		}
		else
		{
			// Otherwise the text is measured inside the rectangle and split into lines by vertical
			// position.
			charGroups.addRange(groupCharacters(text, font, rect.copy(), new TextAlignment2(), textMeasurer));
		}

		final ObjectList<Pair<String,RectangleF>> goodGroups = new ObjectList<Pair<String,RectangleF>>();
		// A group whose part inside rect is shorter than half the X height, and never less than 1,
		// is dropped.
		final double minSize = MathHelper.max(charInfo.getHeight() / 2, 1.0);
		for (int i = 0; i < charGroups.size(); i++)
		{
			final Pair<String,RectangleF> charGroup = charGroups.get2(i);
			RectangleF charGroupRect = charGroup.second.copy();
			// Only the copy is clipped; the group keeps its full rectangle for drawing.
			charGroupRect.intersect(rect.copy());
			if (charGroupRect.getHeight() < minSize)
			{
				continue;
			}
			goodGroups.add3(charGroup);
		}
		for (int i = 0; i < goodGroups.size(); i++)
		{
			final String charGroupText = goodGroups.get2(i).first;
			RectangleF charGroupRect = goodGroups.get2(i).second.copy();

			// The rectangle is widened by ten X widths so the text has horizontal room beyond its
			// measured bounds.
			charGroupRect = new RectangleF(charGroupRect.getX(), charGroupRect.getY(), (float)(charGroupRect.getWidth() + fontWidth), charGroupRect.getHeight());
			graphics.drawText(charGroupText, font, brush, charGroupRect.copy());
		}
	}

	/**
	 * A line of text being displayed.
	 */
	private static class TextLine
	{

		/**
		 * The text.
		 */
		protected MutableStringBuilder text = new MutableStringBuilder();

		/**
		 * The character rectangles.
		 */
		protected ObjectList<RectangleF> bounds = new ObjectList<RectangleF>();

		/**
		 * The baseline.
		 */
		protected double baseline = -2147483647;

		/**
		 * Initializes a new instance of the {@link TextLine} class.
		 * 
		 * @param character The character.
		 * @param location The location.
		 */
		public TextLine(char character, RectangleF location)
		{
			this.text.append(character);
			this.bounds.add3(location.copy());
			// The baseline is fixed by the first character; later appends never move it.
			this.baseline = location.getY() + location.getHeight() / 2.0;
		}

		/**
		 * Checks whether the text overlaps the specified rectangle.
		 * 
		 * @param rect The rectangle.
		 * @return The flag indicating whether the text overlaps the specified rectangle.
		 */
		public boolean overlaps(RectangleF rect)
		{
			double centerY = rect.getY() + rect.getHeight() / 2.0;
			// The tolerance is half the rectangle height, at least 1: a box 12 high centered at 50
			// matches baselines strictly between 44 and 56.
			return MathHelper.abs(this.baseline - centerY) < MathHelper.max(rect.getHeight() / 2.0, 1.0);
		}

		/**
		 * Appends to the line the specified character.
		 * 
		 * @param character The character to append.
		 * @param rect The rectangle of this character.
		 */
		public void append(char character, RectangleF rect)
		{
			this.text.append(character);
			this.bounds.add3(rect.copy());
		}

		/**
		 * Gets the text.
		 * 
		 * @return The text.
		 */
		public String getText()
		{
			return this.text.toString();
		}

		/**
		 * Computes the bounding rectangle.
		 * 
		 * @return The bounding rectangle.
		 */
		public RectangleF computeBounds()
		{
			// There is always at least one rectangle, because the constructor adds the first.
			float minY = this.bounds.get2(0).getY();
			float minX = this.bounds.get2(0).getX();
			float maxY = this.bounds.get2(0).getY() + this.bounds.get2(0).getHeight();
			float maxX = this.bounds.get2(0).getX() + this.bounds.get2(0).getWidth();

			for (int i = 0; i < this.bounds.size(); i++)
			{
				RectangleF rect = this.bounds.get2(i).copy();
				minY = MathHelper.min(minY, rect.getY());
				minX = MathHelper.min(minX, rect.getX());
				maxY = MathHelper.max(maxY, rect.getY() + rect.getHeight());
				maxX = MathHelper.max(maxX, rect.getX() + rect.getWidth());
			}

			// One unit is added to width and height, so a single 10 by 20 box yields 11 by 21.
			return new RectangleF(minX, minY, maxX - minX + 1.0f, maxY - minY + 1.0f);
		}
	}

	/**
	 * Groups the characters.
	 * 
	 * @param text The text.
	 * @param font The font.
	 * @param rect The rectangle.
	 * @param alignment The text alignment.
	 * @param textMeasurer The text measurer.
	 * @return The character groups.
	 */
	public static ObjectList<Pair<String,RectangleF>> groupCharacters(String text, BarcodeFont font, RectangleF rect, TextAlignment2 alignment, TextMeasurer textMeasurer)
	{
		final TextAlignment2 textMeasureAlignment = new TextAlignment2();
		final RectangleF bigRect = new RectangleF(0.0f, 0.0f, Integer.MAX_VALUE, Integer.MAX_VALUE);
		final RectangleF[] charLayouts = textMeasurer.measureCharacters("X", font, bigRect, textMeasureAlignment);
		final RectangleF charInfo = charLayouts[0].copy();
		// Characters measured shorter than a third of the X height, and at least 1, are skipped.
		final double minSize = MathHelper.max(charInfo.getHeight() / 3.0, 1.0);
		final PointF widthAdjust = new PointF(charInfo.getX(), charInfo.getY());
		// One rectangle is expected per character of text, in the same order.
		final RectangleF[] charLocations = textMeasurer.measureCharacters(text, font, rect.copy(), alignment);
		final ObjectList<TextLine> charGroups = new ObjectList<TextLine>();

		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			RectangleF location = charLocations[i].copy();
			if (location.getHeight() < minSize)
			{
				continue;
			}

			// Characters wholly outside rect are skipped, so lines hold only visible characters.
			if (!rect.intersects(location.copy()))
				continue;

			TextLine closest = null;
			// A character joins the first line, in creation order, whose baseline lies near its
			// vertical center; otherwise it starts a new line.
			for (int j = 0; j < charGroups.size(); j++)
			{
				if (charGroups.get2(j).overlaps(location.copy()))
				{
					closest = charGroups.get2(j);
					break;
				}
			}
			if (null == closest)
			{
				charGroups.add3(new TextLine(c, location.copy()));
			}
			else
			{
				closest.append(c, location.copy());
			}
		}

		final ObjectList<Pair<String,RectangleF>> goodGroups = new ObjectList<Pair<String,RectangleF>>();
		for (int i = 0; i < charGroups.size(); i++)
		{
			TextLine charGroup = charGroups.get2(i);
			String chars = charGroup.getText();
			RectangleF groupRect = charGroup.computeBounds().copy();
			// The line box grows on each side by the X box's offset from the origin; an X offset
			// of 2 adds 4 to the width.
			RectangleF goodRect = new RectangleF(groupRect.getX() - widthAdjust.getX(), groupRect.getY() - widthAdjust.getY(), groupRect.getWidth() + widthAdjust.getX() * 2, groupRect.getHeight() + widthAdjust.getY() * 2);
			goodGroups.add3(new Pair<String, RectangleF>(chars, goodRect.copy()));
		}

		return goodGroups;
	}
}
