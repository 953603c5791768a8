package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 Upsampler mode.
*/
final class UpsamplerType extends EnumBase
{
	/**
	 Generic upsampler.
	*/
	public static final int INT_UPSAMPLER = 0;
	/**
	 Optimized 2h2v upsampler.
	*/
	public static final int H2V2_UPSAMPLER = 1;
	/**
	 Optimized 2h1v upsampler.
	*/
	public static final int H2V1_UPSAMPLER = 2;
	/**
	 No upsampling is needed.
	*/
	public static final int FULLSIZE_UPSAMPLER = 3;
	/**
	 Smoothing upsampler for 2h2v.
	*/
	public static final int H2V2_FANCY_UPSAMPLER = 4;
	/**
	 Smoothing upsampler for 2h1v.
	*/
	public static final int H2V1_FANCY_UPSAMPLER = 5;
	static {
		// Each registered name must keep the value of its matching constant above.
		EnumBase.register(new SimpleEnumInfo(UpsamplerType.class, Integer.class)
		{
			{
				addValue("IntUpsampler", 0L);
				addValue("H2V2Upsampler", 1L);
				addValue("H2V1Upsampler", 2L);
				addValue("FullsizeUpsampler", 3L);
				addValue("H2V2FancyUpsampler", 4L);
				addValue("H2V1FancyUpsampler", 5L);
			}
		});
	}
	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private UpsamplerType() {
	}

}
