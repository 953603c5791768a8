package com.aspose.nodejs.barcode.internal.textmetrics;

/**
 * Minimal interface for accessing text related metrics.
 */
public interface TextMetrics
{
	/**
	 * Returns advance for given range of a text.
	 *
	 * @param startIndex start position in a text
	 * @param endIndex   end position in a text (excluded)
	 * @return an advance
	 */
	float getAdvance(int startIndex, int endIndex);

	/**
	 * For given text fragment (starting from a start position) tries to determine end position (or line break) fitting into
	 * given advance amount.
	 *
	 * @param startIndex start position to start the text advance estimate
	 * @param maxAdvance max advance to use
	 * @return end position for text fitting the advance
	 */
	int findLineBreak(int startIndex, float maxAdvance);
}
