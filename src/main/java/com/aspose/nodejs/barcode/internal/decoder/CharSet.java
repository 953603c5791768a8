/*
 * Names the four text sub-modes as int constants registered with EnumBase. Their values 0 to 3
 * match the row order of Pdf417Decoder.textCharSets.
 */
package com.aspose.nodejs.barcode.internal.decoder;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class CharSet extends EnumBase
	{
		public static final int LOWER_ALPHA = 0;
		public static final int MIXED = 1;
		public static final int PUNCTUATION = 2;
		public static final int UPPER_ALPHA = 3;
		static
		{
					EnumBase.register(new EnumBase.SimpleEnumInfo(CharSet.class, Integer.class) {
			{
				addValue("LowerAlpha_CharSet", LOWER_ALPHA);
				addValue("Mixed_CharSet", MIXED);
				addValue("Punctuation_CharSet", PUNCTUATION);
				addValue("UpperAlpha_CharSet", UPPER_ALPHA);
			}
		});
		}
	/**
	 * Private, so the class only holds constants.
	 */
	private CharSet()
		{
		}
	}
