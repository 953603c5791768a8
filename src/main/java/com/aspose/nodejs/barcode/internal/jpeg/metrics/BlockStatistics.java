/*
 * Gathers sample histograms for each component slot and reports when every slot holds enough
 * samples. Each slot's ComponentStatistics2 is created on the first addSamples call for that index
 * and keeps one histogram per block position, with componentCount positions per slot. Callers set
 * the sample count and distortion scale directly, and isComplete compares each position's
 * histogram total with that sample count.
 */
package com.aspose.nodejs.barcode.internal.jpeg.metrics;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * 
 * Stores statistics for pixel positions in whole block
 */
class BlockStatistics
{
	/**
	 * Number of blocks
	 */
	private final int blockCount;
	/**
	 * Blocks
	 */
	private final ComponentStatistics2[] blocks;
	/**
	 * Distortion scale
	 */
	private int distortionScale;

	/**
	 * Gets or sets self Sample count
	 */
	private int sampleCount;
	public final int getSampleCount()
	{
		return this.sampleCount;
	}
	public final void setSampleCount(int value)
	{
		this.sampleCount = value;
	}
	public final int getDistortionScale()
	{
		return this.distortionScale;
	}
	public final void setDistortionScale(int value)
	{
		this.distortionScale = value;
	}

	/**
	 * Component count
	 */
	private int componentCount;
	public final int getComponentCount()
	{
		return this.componentCount;
	}
	private void setComponentCount(int value)
	{
		this.componentCount = value;
	}

	/**
	 * INITIALIZE SELF : Constructor
	 */
	public BlockStatistics(int count, int value)
	{
		// Slots stay null until addSamples fills them, so getComponent can return null for a slot
		// that never received samples.
		this.blocks = new ComponentStatistics2[value];
		this.setComponentCount(count);
		this.blockCount = value;
	}
	/**
	 * Gets the component data
	 * 
	 * @return The dCT.
	 */
	public final ComponentStatistics2 getComponent(int index)
	{
		// Only the upper bound is checked; a negative index reaches the array access itself.
		if (index >= this.blocks.length)
		{
			throw new com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException(StringUtil.format("Component index {0} exceeeds range", index));
		}
		return this.blocks[index];
	}
	/**
	 * Adds samples to self
	 */
	public final void addSamples(int componentIndex, int[] source)
	{
		// The index is not range-checked here, so an out-of-range slot fails at the array access
		// rather than with the library's range exception.
		if (this.blocks[componentIndex] == null)
		{
			this.blocks[componentIndex] = new ComponentStatistics2(this.getComponentCount(), componentIndex);
		}
		// Exactly componentCount entries are read, so extra entries in source are ignored and a
		// shorter array fails.
		for (int j = 0; j < this.getComponentCount(); j++)
		{
			this.blocks[componentIndex].addValue(source[j], j);
		}
	}
	/**
	 * Adds samples to self
	 */
	public final void addSamples(int componentIndex, double[] source)
	{
		if (this.blocks[componentIndex] == null)
		{
			this.blocks[componentIndex] = new ComponentStatistics2(this.getComponentCount(), componentIndex);
		}
		for (int j = 0; j < this.getComponentCount(); j++)
		{
			this.blocks[componentIndex].addValue(source[j], j);
		}
	}
	/**
	 * Adds samples.
	 */
	public final void addSamples(int componentId, double[][] source)
	{
		if (this.blocks[componentId] == null)
		{
			this.blocks[componentId] = new ComponentStatistics2(this.getComponentCount(), componentId);
		}
		int i = 0;
		// The outer loop walks dimension 1 and the inner loop walks dimension 0, while i counts
		// across both, so positions are numbered column by column: with 8 per dimension,
		// source[2][1] is stored at position 1*8+2 = 10.
		for (int x = 0; x < com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(source, 2).getEnd(1); x++)
		{
			for (int y = 0; y < com.aspose.nodejs.barcode.internal.math.SystemArray.wrap(source, 2).getEnd(0); y++, i++)
			{
				this.blocks[componentId].addValue(source[y][x], i);
			}
		}
	}
	/**
	 * Determines whether self is complete
	 *
	 * @return true, if is complete; otherwise, false.
	 */
	public final boolean isComplete()
	{
		for (int i = 0; i < this.blockCount; i++)
		{
			// This depends on setSampleCount being called first, because sampleCount starts at 0.
			if (this.blocks[i] == null || !this.blocks[i].matchesTotal(this.getSampleCount()))
			{
				return false;
			}
		}
		return true;
	}
}
