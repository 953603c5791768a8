/*
 * Doubles one component plane in both directions with a weighted blend rather than plain copying,
 * then replaces the plane in data with the result. Each source row yields two output rows, and
 * each source sample yields two output columns.
 */
package com.aspose.nodejs.barcode.internal.upsampling;

import com.aspose.nodejs.barcode.internal.sampling.ComponentFilter;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;

public class PlaneSmoother implements ComponentFilter
{
	private final ScanComponent component;

	private final int planeIndex;

    public PlaneSmoother(ScanComponent component, int planeIndex)
    {
        this.component = component;
        this.planeIndex = planeIndex;
	}

    @Override
    public void apply(byte[][][] data)
    {
        int planeStride = this.component.width * 8 * 2;
        int nt0 = data[0][this.planeIndex].length / planeStride;

        byte[] result = new byte[planeStride * nt0];

        int nv = 0;
        int nt = 0;
        int np = 0;
        int n0 = 0;
        int np0 = 0;

        while (nt < nt0)
        {
			for (int ng = 0; ng < 2; ng++)
			{
				int ns = 0;
				int nm = 0;
				int xIndex = 0;
				int nc = nv;
				int np1;

				// The first output row mixes in the row above and the second mixes in the row
				// below; at the top and bottom source rows, the row itself stands in for the
				// missing neighbour.
				if (ng == 0)
				{
					if (nv == 0)
					{
						np1 = nv;
					}
					else
					{
						np1 = nv - 1;
					}
				}
				else
				{
					if (nv == nt0 / 2 - 1)
					{
						np1 = nv;
					}
					else
					{
						np1 = nv + 1;
					}
				}

				// The vertical blend weighs the current row 3 and the neighbour row 1, giving four
				// times a sample. The horizontal 3-and-1 step multiplies by four again, hence the
				// shift by 4.
				int y0 = sample(data, planeStride, nc, ns++) * 3 + sample(data, planeStride, np1, nm++);
				int y1 = sample(data, planeStride, nc, ns++) * 3 + sample(data, planeStride, np1, nm++);

                // An edge column has no outer neighbour, so its own value counts four times; a
                // flat plane of 100 gives (1600 + 8) >> 4 = 100. Rounding alternates between +8
                // and +7 across each column pair.
                result[planeStride * nt + xIndex++] = (byte) (y0 * 4 + 8 >> 4);
                result[planeStride * nt + xIndex++] = (byte) (y0 * 3 + y1 + 7 >> 4);

				int yp = y0;
				int y = y1;

				for (int nk = this.component.width * 8 - 2; nk > 0; nk--)
				{
					int yn = sample(data, planeStride, nc, ns++) * 3 + sample(data, planeStride, np1, nm++);
                    result[planeStride * nt + xIndex++] = (byte) (y * 3 + yp + 8 >> 4);
                    result[planeStride * nt + xIndex++] = (byte) (y * 3 + yn + 7 >> 4);
					yp = y;
					y = yn;
				}

                result[planeStride * nt + xIndex++] = (byte) (y * 3 + yp + 8 >> 4);
                result[planeStride * nt + xIndex++] = (byte) (y * 4 + 7 >> 4);
				nt++;
			}

			nv++;
        }

        data[0][this.planeIndex] = result;
	}

    private int sample(byte[][][] data, int planeStride, int row, int col)
    {
        return data[0][this.planeIndex][planeStride * row + col] & 255;
	}
}
