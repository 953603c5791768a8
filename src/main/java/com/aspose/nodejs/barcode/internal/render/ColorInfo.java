/*
 * Wraps a Color2 and formats it as a hex color string and as an opacity fraction with SvgNumbers.
 */
package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class ColorInfo
{
	private Color2 color = new Color2();

	public ColorInfo(Color2 colorValue)
	{
		this.color = colorValue;
	}

	public Color2 getColor()
	{
		return this.color;
	}

	public String toHexString()
	{
		return StringUtil.format("#{0:x2}{1:x2}{2:x2}", new Object[]{this.color.getR(), this.color.getG(),
				this.color.getB()});
	}

	public String getOpacityPercent()
	{
		// Alpha becomes a percentage rounded half up, then a fraction: alpha 128 gives 50.196 +
		// 0.5, truncated to 50, then 0.5.
		return SvgNumbers.formatDouble((double) ((int) ((color.getA() & 0xff) / 255.0 * 100.0 + 0.5) / 100.0F));
	}

	public boolean isTransparent()
	{
		return (color.getA() & 0xff) < 255;
	}
}
