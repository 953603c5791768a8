package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

/**
 * How an image's colours are adjusted when it is drawn: the wrap mode that fills the area outside
 * the image, and one set of colour effects for each adjustment type (0 default, 1 bitmap, 2 brush,
 * 3 pen, 4 text).
 */
public class ImageEffects
{
	private static final int ADJUST_TYPE_COUNT = 5;

	public int wrapMode;
	public Color2 wrapColor;
	private boolean wrapModeSet;
	private final Effect[] effects = new Effect[ADJUST_TYPE_COUNT];

	/**
	 * Sets the wrap mode and the colour that fills the area outside the image; clamp tells whether
	 * that colour is used, which is the case for the clamp mode.
	 */
	public void setAdjustment(int wrapMode, Color2 color, boolean clamp)
	{
		this.wrapMode = wrapMode;
		this.wrapColor = clamp ? color : null;
		this.wrapModeSet = true;
	}

	public boolean hasWrapMode()
	{
		return wrapModeSet;
	}

	/**
	 * The effects of one adjustment type, or null where none is set.
	 */
	public Effect getEffect(int index)
	{
		return effects[index];
	}

	/**
	 * One set of colour effects.
	 */
	public static class Effect
	{
		public ColorMapEntry[] colorMap;
		public float gamma;
		public Color2 colorKeyLow = Color2.EMPTY.copy();
		public Color2 colorKeyHigh = Color2.EMPTY.copy();
		public Matrix5 colorMatrix;
		public Matrix5 grayMatrix;
		/**
		 * 0 applies colorMatrix to all pixels, 1 skips grays, any other value applies grayMatrix to
		 * grays.
		 */
		public int colorMatrixFlag;
		public boolean thresholdEnabled;
		public float threshold;
		public boolean outputChannelEnabled;
		public int outputChannel;
		public String outputChannelProfile;
	}

	/**
	 * A colour that is replaced by another.
	 */
	public static class ColorMapEntry
	{
		private final Color2 oldColor;
		private final Color2 newColor;

		public ColorMapEntry(Color2 oldColor, Color2 newColor)
		{
			this.oldColor = oldColor;
			this.newColor = newColor;
		}

		public Color2 getOldColor()
		{
			return oldColor;
		}

		public Color2 getNewColor()
		{
			return newColor;
		}
	}
}
