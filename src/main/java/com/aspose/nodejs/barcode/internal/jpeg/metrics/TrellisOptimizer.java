package com.aspose.nodejs.barcode.internal.jpeg.metrics;

/**
 * 
 * Implements trellis-optimization for lowest distortion in rate-distortion curve
 */
class TrellisOptimizer
{
	/**
	 * Marker for unreachable cost
	 */
	private static final int infinity = Integer.MAX_VALUE;
	/**
	 * Number of blocks
	 */
	private final int blockCount;
	/**
	 * Maximum rate level
	 */
	private final int maxLevel;
	/**
	 * Cost matrix
	 */
	private final int[][] cost;
	private final com.aspose.nodejs.barcode.internal.rendering.RenderSettings settings;
	/**
	 * Choices matrix
	 */
	private final int[][] choice;

	/**
	 * INITIALIZE SELF : Constructor
	 */
	public TrellisOptimizer(int count, int value, com.aspose.nodejs.barcode.internal.rendering.RenderSettings renderSettings)
	{
		this.blockCount = count;
		this.maxLevel = value;
		// There is one row per block and value + 1 columns, so a column index is an accumulated
		// rate from 0 to maxLevel.
		cost = new int[count][];
		for (int i = 0; i < count; i++)
		{
			cost[i] = new int[value + 1];
		}
		// Infinity marks an accumulated rate that no path reaches yet. A 0 in choice means no
		// value was recorded.
		com.aspose.nodejs.barcode.internal.util.ArrayFill.fill(cost, infinity);
		choice = new int[count][];
		for (int i = 0; i < count; i++)
		{
			choice[i] = new int[value + 1];
		}
		this.settings = renderSettings;
	}
	/**
	 * Prepare cost and choice matrixes
	 * 
	 * @return The int.
	 */
	public final int optimize(RateTable rates, BlockDistortions distortionRate, int[][] limits)
	{
		// Fill first row
		int[][] r = rates.getTable();
		int[][] distortions = distortionRate.discretize();
		// Row 0 is seeded here because the main loop always reads the previous row.
		initFirstRow(r, distortions, limits);
		// Main loop
		int level = maxLevel;
		int height = com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(distortions, 1, true).getEnd(0);
		// Mapping quantization indexes to codewords
		int quantNumber = settings.getMarginTop();
		// settings.getMarginTop() is the number of quantization indexes. codewords[x] is the value
		// stored in choice for index x.
		int[] codewords = new int[quantNumber];
		for (int i = 0; i < quantNumber; i++)
		{
			codewords[i] = com.aspose.nodejs.barcode.internal.util.QuantizationIndex.toValue(i, quantNumber);
		}
		for (int y = 1; y < height; y++)
		{
			// Expected quantizations range
			int min = com.aspose.nodejs.barcode.internal.util.QuantizationIndex.toIndex(limits[0][y]);
			int max = com.aspose.nodejs.barcode.internal.util.QuantizationIndex.toIndex(limits[1][y]);
			// For each accumulated rate reached in row y - 1, every allowed index is tried. The
			// lowest total distortion is kept per new rate, and on ties the first one found wins.
			for (int sum = 0; sum <= level; sum++)
			{
				if (cost[y - 1][sum] != infinity)
				{
					// Find possible ways
					for (int x = min; x <= max; x++)
					{
						// Constraint - the sum of weights must be less or equal to level
						int weight = sum + r[y][x];
						if (weight <= level)
						{
							// Infinity is never added, because unreached cells are skipped above.
							int currentCost = distortions[y][x] + cost[y - 1][sum];
							if (currentCost < cost[y][weight])
							{
								// Set the current cost
								cost[y][weight] = currentCost;
								choice[y][weight] = codewords[x];
							}
						}
					}
				}
			}
		}
		// Look for optimized level
		return findFeasibleLevel(rates, this.maxLevel);
	}
	/**
	 * Backtracks choices matrix for indexes
	 * 
	 * @return The int[].
	 */
	public final int[] backtrack(int value, RateTable rates)
	{
		// No chance
		if (value < 0)
		{
			return null;
		}
		// The target quantizations
		int[] result = new int[this.blockCount];
		// Backtrack from the final value
		int maxLevel = value;
		// Rows are walked from last to first, subtracting each chosen value's rate to find the
		// column in the row before.
		for (int i = this.blockCount - 1; i >= 0; i--)
		{
			// Once the remaining rate leaves 0..maxLevel, the entry keeps its default 0.
			if (maxLevel >= 0 && maxLevel <= this.maxLevel)
			{
				// Use the recorded choice when positive, otherwise the default value
				result[i] = choice[i][maxLevel] > 0 ? choice[i][maxLevel] : settings.getFormatVersion();
			}
			// Subtract the rate of the chosen value
			maxLevel -= rates.getTable()[i][com.aspose.nodejs.barcode.internal.util.QuantizationIndex.toIndex(result[i])];
		}
		return result;
	}
	/**
	 * Initializes a row.
	 */
	private void initFirstRow(int[][] rates, int[][] rateDistortion, int[][] limitations)
	{
		for (int i = com.aspose.nodejs.barcode.internal.util.QuantizationIndex.toIndex(limitations[0][0]); i <= com.aspose.nodejs.barcode.internal.util.QuantizationIndex.toIndex(limitations[1][0]); i++)
		{
			if (rates[0][i] <= this.maxLevel && rateDistortion[0][i] < cost[0][rates[0][i]])
			{
				cost[0][rates[0][i]] = rateDistortion[0][i];
				choice[0][rates[0][i]] = com.aspose.nodejs.barcode.internal.util.QuantizationIndex.toValue(i, settings.getMarginTop());
			}
		}
	}
	/**
	 * Looks for optimal rate value, that has backtrack path with total rate not greater than the maximum level
	 * 
	 * @return The int.
	 */
	private int findFeasibleLevel(RateTable rates, int rate)
	{
		// last is the index of the final block row.
		int last = com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(this.choice, 1, true).getEnd(0) - 1;
		int currentRate = rate;
		// The maximum feasible rate must be found
		while (currentRate > 0)
		{
			// The search runs downward from the top rate, so the highest rate is returned whose
			// backtracked vector re-quantizes within maxLevel.
			if (choice[last][currentRate] > 0)
			{
				// Backtrack this quantization vector
				int[] optimized = this.backtrack(currentRate, rates);
				if (optimized != null)
				{
					// Check estimated rate - it must to be lower than or equal to the maximum level
					if (com.aspose.nodejs.barcode.internal.util.QuantizationIndex.totalRate(rates.quantize(optimized)) <= this.maxLevel)
					{
						break;
					}
				}
			}
			currentRate--;
		}
		// Rate 0 is never returned; exhausting the search throws instead.
		if (currentRate > 0)
		{
			return currentRate;
		}
		else
		{
			throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Optimization fault - nothing was optimized");
		}
	}
}
