package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.imaging.LineRasterizer;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

class StepCalculator
{
	/// <summary>
	/// Get a one-dimensional step size for the passed dimensions
	/// </summary>
	public static int stepSize(int nuggets, int logPixels, float levels)
	{
		int result;
		//Compute in one dimension
		int step = 1;
		// Example: 300 pixels over 20 gives 15; with levels above 0 and below 30 it is divided by
		// 1.5, giving 10. The result is never below 1.
		double approx = (double)logPixels / (double)nuggets;
		//Scale to reduce size
		if (0 < levels && levels < 30)
		{
			approx /= 1.50;
		}

		//Compute the step size
		int initial = (int)MathHelper.floor(approx);
		if (initial < 1)
		{
			initial = 1;
		}
		result = initial;
		return result;
	}

	/// <summary>
	/// Get a one-dimensional step size for the passed cluster
	/// </summary>
	public static int stepSizeFor(int rounds, Cluster group)
	{
		int result;
		// Uses the longer of the two edge lengths, and the cluster weight as the levels value.
		int logPixels = MathHelper.max(LineRasterizer.lineLength(group.topLeft.start, group.topLeft.end), LineRasterizer.lineLength(group.bottomRight.start, group.bottomRight.end));
		result = stepSize(rounds, logPixels, group.weight);
		return result;
	}
}
