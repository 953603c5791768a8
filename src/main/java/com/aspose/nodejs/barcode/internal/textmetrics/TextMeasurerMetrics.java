package com.aspose.nodejs.barcode.internal.textmetrics;

import java.awt.font.TextMeasurer;

/**
 * {@link TextMeasurerMetrics} is a decorator class for {@link TextMeasurer} as
 * {@link TextMetrics}
 */
public class TextMeasurerMetrics implements TextMetrics
{
	private final TextMeasurer measurer;

	/**
	 * Creates new {@link TextMeasurerMetrics}
	 *
	 * @param measurer target text measurer
	 */
	public TextMeasurerMetrics(TextMeasurer measurer)
	{
		this.measurer = measurer;
	}

	@Override
	public float getAdvance(int startIndex, int endIndex)
	{
		// Empty or reversed ranges measure as 0, so getAdvanceBetween is only called when
		// startIndex is below endIndex.
		return startIndex < endIndex ? measurer.getAdvanceBetween(startIndex, endIndex) : 0;
	}

	@Override
	public int findLineBreak(int startIndex, float maxAdvance)
	{
		return measurer.getLineBreakIndex(startIndex, maxAdvance);
	}
}
