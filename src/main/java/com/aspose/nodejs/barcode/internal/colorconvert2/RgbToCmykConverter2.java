package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RgbToCmykConverter2 extends ColorConverter
{
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceBitsOffset, int pixelsNum, int lineCount,
		byte[] dest, int destOffset, int destStride)
	{
		// For each line set the pixels that are just needed 
		for (int j = 0; j < lineCount; j++)
		{
			int so = sourceOffset + j * sourceLineSize;
			int da = j * destStride + destOffset;

			// One source byte per pixel feeds all three components, and each pixel writes 4 bytes.
			// E.g. for 0x80 every component is 128/255, so k equals them, c, m and y come out 0,
			// and 255 * k gives 128.
			for (int lineXIndex = 0; lineXIndex < pixelsNum; lineXIndex++)
			{
				// Get the source pixel
				byte color = source[lineXIndex + so];

				// Get the color components
				double r = (double)(color & 0xFF) / 255.0;
				double g = (double)(color & 0xFF) / 255.0;
				double b = (double)(color & 0xFF) / 255.0;

				// Compute the k component
				double min1 = MathHelper.min(1.0, g);
				double min2 = MathHelper.min(min1, b);
				double k = MathHelper.min(min2, r);

				// Check whether the k component is at its maximum
				double c = 0.0;
				double m = 0.0;
				double y = 0.0;
				double min = 0.001;
				// The 0.001 tolerance keeps the divisions by 1.0 - k below from dividing by zero
				// or a near-zero value.
				if ((MathHelper.abs(k - 1.0) < min))
				{
					c = 0;
					m = 0;
					y = 0;
				}
				else
				{
					// Compute the other components
					c = (g - k) / (1.0 - k);
					m = (b - k) / (1.0 - k);
					y = (r - k) / (1.0 - k);
				}

				// Check that the color components are valid
				double max1 = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * c));
				double max2 = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * m));
				double max3 = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * y));
				double max4 = MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * k));

				// Set the CMYK pixel components to the destination bytes array
				dest[da++] = TypeUtil.toByteScaled(max1, 14);
				dest[da++] = TypeUtil.toByteScaled(max2, 14);
				dest[da++] = TypeUtil.toByteScaled(max3, 14);
				dest[da++] = TypeUtil.toByteScaled(max4, 14);
			}
		}
	}
}
