package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Enumerates the color channels of CMYK colors
 */
public final class ColorChannel extends EnumBase {
	static {
		// The names are registered for EnumBase lookups. LAST is registered too, although it is
		// the channel count (4) rather than a channel; CYAN through BLACK are 0..3.
		EnumBase.register(new EnumBase.SimpleEnumInfo(ColorChannel.class, Integer.class) {
			{
				addValue("ColorChannelC", (long) ColorChannel.CYAN);
				addValue("ColorChannelM", (long) ColorChannel.MAGENTA);
				addValue("ColorChannelY", (long) ColorChannel.YELLOW);
				addValue("ColorChannelK", (long) ColorChannel.BLACK);
				addValue("ColorChannelLast", (long) ColorChannel.LAST);
			}
		});
	}

	/**
	 * Not instantiable; the values are int constants only.
	 */
	private ColorChannel() {
	}

	/** Cyan color channel */
	public static final int CYAN = 0;
	/** Magenta color channel */
	public static final int MAGENTA = 1;
	/** Yellow color channel */
	public static final int YELLOW = 2;
	/** Key (Black) color channel */
	public static final int BLACK = 3;
	/** The number of color channels */
	public static final int LAST = 4;
}
