package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.my.TagFormatException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * LZW encoder over palette indices. It can optionally match lossily, accepting a nearby palette
 * colour when extending a string.
 */
abstract class PaletteLzwEncoder extends LzwCodeBase
{
	// <summary>
	// Maximal number of codes in tree
	// </summary>
	private static final int MAX_CODES = 4095;

	/**
	* The maximal difference
	*/
	private int maxDiff;

	/**
	* The colors' table
	*/
	private PatternSource colorDistance;

	/**
	* The transparent color
	*/
	private int transparentIndex = -1;

	/**
	* The count of used strings in table
	*/
	private int addedCount = -1;

	/**
	* The initial count of entries. Usually equal to count of colors in palette.
	*/
	private int initialCount;

	/**
	* The stride ot nodes
	*/
	private int stride;

	/**
	* The strings' tree
	*/
	private int[] tree;

	/**
	* The index of next free node in tree
	*/
	private int nextSlot;

	/**
	* Indicates whether encoding process was started
	*/
	private boolean started;

	/**
	* The current node in strings' tree
	*/
	private int currentNode;

	/**
	 * Squared RGB distance between two colours, with the error carried from earlier pixels added
	 * either in full or halved; the smaller result is used. A transparency mismatch costs 1 << 25,
	 * which is above any allowed maxDiff (at most 10000), so it is never accepted. Two transparent
	 * pixels cost 0.
	 */
	private static long colorCost(int expectedColor, int actualColor, boolean expectedTransparent, boolean actualTransparent, RgbColor difference)
	{

		if (expectedTransparent != actualTransparent)
		{
			return (1 << 25);
		}

		if (expectedTransparent)
		{
			return 0;
		}

		int expectedRed = (expectedColor >> 16) & 0xFF;
		int expectedGreen = (expectedColor >> 8) & 0xFF;
		int expectedBlue = expectedColor & 0xFF;
		int actualRed = (actualColor >> 16) & 0xFF;
		int actualGreen = (actualColor >> 8) & 0xFF;
		int actualBlue = actualColor & 0xFF;
		int errorRed = expectedRed - actualRed + difference.red;
		int errorGreen = expectedGreen - actualGreen + difference.green;
		int errorBlue = expectedBlue - actualBlue + difference.blue;
		int errorHalfRed = expectedRed - actualRed + difference.red / 2;
		int errorHalfGreen = expectedGreen - actualGreen + difference.green / 2;
		int errorHalfBlue = expectedBlue - actualBlue + difference.blue / 2;
		long error = (errorRed * errorRed + errorGreen * errorGreen + errorBlue * errorBlue)&0xffffffffl;
		long halfError = (errorHalfRed * errorHalfRed + errorHalfGreen * errorHalfGreen + errorHalfBlue * errorHalfBlue)&0xffffffffl;
		return error < halfError ? error : halfError;
	}

	/**
	 * Error carried to the next pixel: this pixel's difference plus three quarters of the incoming
	 * error. Example: expected red 100, actual 90 and incoming red 8 give 100 - 90 + 6 = 16. A
	 * transparent pixel resets it to zero.
	 */
	private static RgbColor colorResidual(int expectedColor, int actualColor, boolean expectedTransparent, boolean actualTransparent, RgbColor difference)
	{

		if (expectedTransparent || actualTransparent)
		{
			RgbColor result = new RgbColor();
			result.red = result.green = result.blue = 0;
			return result;
		}

		int expectedRed = (expectedColor >> 16) & 0xFF;
		int expectedGreen = (expectedColor >> 8) & 0xFF;
		int expectedBlue = expectedColor & 0xFF;
		int actualRed = (actualColor >> 16) & 0xFF;
		int actualGreen = (actualColor >> 8) & 0xFF;
		int actualBlue = actualColor & 0xFF;
		RgbColor residualError = new RgbColor();
		residualError.red = (short)((expectedRed - actualRed + ((difference.red * 3) / 4)));
		residualError.green = (short)((expectedGreen - actualGreen + ((difference.green * 3) / 4)));
		residualError.blue = (short)((expectedBlue - actualBlue + ((difference.blue * 3) / 4)));
		return residualError;
	}

	/**
	* Init new instance
	* 
	* @param tableBitsSize The size in bits of the codes' table
	* @param extraCodeBits The extra code bits; the value 3 together with a positive maxDiff enables lossy compression.
	*/
	protected PaletteLzwEncoder(int tableBitsSize, int extraCodeBits)
	{
		super(tableBitsSize, extraCodeBits);
	}

	/**
	* Init new instance
	* 
	* @param tableBitsSize The size in bits of the codes' table
	* @param extraCodeBits The extra code bits; the value 3 together with a positive maxDiff enables lossy compression.
	* @param maxDiff The maximal difference allowed by lossy compression
	* @param colorDistance The palette to compare 2 colors
	* @param transparentIndex The index of transparent color in palette
	*/
	protected PaletteLzwEncoder(int tableBitsSize, int extraCodeBits, int maxDiff, PatternSource colorDistance, int transparentIndex)
	{
		super(tableBitsSize, extraCodeBits);
		if (maxDiff < 0 || maxDiff > 1000)
		{
			throw new ArgumentException("GifOptions.MaxDiff must be in range [0, 1000].");
		}

		// Stored scaled by ten, so the accepted range 0..1000 becomes 0..10000 in cost units.
		this.maxDiff = maxDiff * 10;
		this.colorDistance = colorDistance;
		this.transparentIndex = transparentIndex;
	}

	/**
	* Resets internal state of encoder
	*/
	public final void startEncoding()
	{
		// Must run before encode, which throws while addedCount is still -1. Codes start one bit
		// wider than the table.
		setCodeBits(getInitialBits() + 1);
		initialCount = (1 << getInitialBits());
		// Each node takes stride ints. Slot 0 holds its code, and slot i+1 holds the offset to its
		// child for byte i, where 0 means no child. Example: an 8-bit table gives stride 257.
		stride = initialCount + 1;
		resetTree();
		updateCodeLimit();
		started = false;
	}

	/**
	* Finalizes encoding
	* 
	* @param progress The progress indicator
	*/
	public void finish(int progress)
	{
		// Emits the code of the string matched so far. Subclasses then add the end code.
		writeCode(tree[currentNode]);
	}

	/**
	* Encodes buffer of values
	* 
	* @param values The values to encode
	* @param length The length of values
	*/
	public final void encode(byte[] values, int length)
	{
		// May be called repeatedly, since currentNode carries the unfinished string across calls.
		// A length of zero or less changes nothing.
		if (values == null)
		{
			throw new ArgumentNullException("values");
		}
		else if (addedCount == -1)
		{
			throw new TagFormatException("StartEncoding method was not called first.");
		}

		if (length > 0)
		{
			int startIndex = 0;
			if (!started)
			{
				// On the first data the stream opens with a clear code, and the first byte becomes
				// the current string.
				writeCode(getClearCode());
				currentNode = (values[0] & 0xFF) * stride;
				startIndex = 1;
				started = true;
			}

			int[] tree = this.tree;
			int node = currentNode;
			// The lossy path is used only when extraBits is 3 and maxDiff is positive. Otherwise
			// exact greedy matching runs below.
			if (getExtraBits() == 3 && maxDiff > 0)
			{
				RgbColor diff = new RgbColor();
				diff.red = 0; diff.green = 0; diff.blue = 0;
				startIndex--;
				SearchNode tmp;
				while (true)
				{
					tmp = findBestPath(values, length, startIndex + 1, node, TypeUtil.cast(Integer.valueOf(0), 9), diff.copy()).copy();
					// position is the index of the first value the best path could not absorb.
					startIndex = tmp.position;
					if (startIndex >= length)
					{
						break;
					}

					int oldValue = (values[startIndex] & 0xFF);
					int newIndex = tmp.node + oldValue + 1;
					// That value was rejected at the best node, so its child slot is expected to
					// be empty.
					TraceLog.assertTrueWithMessage(tree[newIndex] == 0, "The best lossy node has a descendant.");
					// Child offsets are relative to the parent slot. nextSlot lies beyond every
					// used slot, so the offset is positive and 0 keeps meaning "no child".
					tree[newIndex] = nextSlot - newIndex;
					tree[nextSlot] = getFirstFreeCode() + addedCount++;
					// Nodes lie in code order, so the next node starts at (initialCount +
					// addedCount) * stride.
					nextSlot = (initialCount + addedCount) * stride;
					writeCode(tree[tmp.node]);
					if (addedCount > getCodeLimit())
					{
						increaseCodeSize();
					}

					// At 12 bits a full table is cleared. The clear code goes out at the old
					// width, then the width and the tree are reset.
					if (getCodeBits() == 12 && addedCount == getCodeLimit())
					{
						writeCode(getClearCode());
						resetCodeSize();
						resetTree();
					}

					// The unabsorbed value starts the next string.
					node = oldValue * stride;
				}

				// The last partial match stays pending for the next call or for finish.
				node = tmp.node;

			}
			else
			{
				while (startIndex < length)
				{
					int curByte = (values[startIndex] & 0xFF);
					int index = node + curByte + 1;
					int newNode = tree[index];
					if (newNode != 0)
					{
						node = index + newNode;
					}
					else
					{
						// No child here, so current string plus curByte gets the next code, and
						// the current string's code is written.
						tree[index] = nextSlot - index;
						tree[nextSlot] = getFirstFreeCode() + addedCount++;
						nextSlot = (initialCount + addedCount) * stride;
						writeCode(tree[node]);
						// Widening happens after the code is written, so that code still uses the
						// old width. Example: with tableBits 8 and 9-bit codes the limit is 254,
						// or 253 in PackedLzwEncoder.
						if (addedCount > getCodeLimit())
						{
							increaseCodeSize();
						}

						// If maximal bits count is reached, we should reset the strings' table
						if (getCodeBits() == 12 && addedCount == getCodeLimit())
						{
							writeCode(getClearCode());
							resetCodeSize();
							resetTree();
						}

						// The byte that broke the match starts the next string.
						node = curByte * stride;
					}

					startIndex++;
				}

			}

			currentNode = node;
		}
	}

	/**
	* Writes VLC-coded code
	* 
	* @param code The code to write
	*/
	protected abstract void writeCode(int code);

	private void resetTree()
	{
		// Allocated once for MAX_CODES nodes and cleared on later resets. Example: with an 8-bit
		// table that is 4095 * 257 ints.
		if (tree == null)
		{
			tree = new int[MAX_CODES * stride];
		}
		else
		{
			SystemArray.clear(tree, 0, tree.length);
		}

		// Init with first values
		for (int i = 0; i < initialCount; i++)
		{
			// Each root node's code equals its byte value.
			tree[i * stride] = i;
		}

		addedCount = 0;
		nextSlot = initialCount * stride;
	}

	/**
	* Search for best compressed path
	* 
	* @param values The values to encode
	* @param length The actual values lenght.
	* @param index The current value's index in values
	* @param lastIndexInTree The last node, for which we try search its child
	* @param totalCost The accumulated cost of the path
	* @param previousDifference A current difference between nodes.
	*/
	private SearchNode findBestPath(byte[] values, int length, int index, int lastIndexInTree, long totalCost, RgbColor previousDifference)
	{
		// Depth-first search over existing children whose colour cost is within maxDiff. It
		// prefers the path that reaches furthest into values, and among equal reach the lower
		// total cost. Recursion depth is bounded by the longest string in the tree.
		SearchNode bestResult = new SearchNode();;
		bestResult.node = lastIndexInTree;
		bestResult.position = index;
		bestResult.cost = totalCost;
		// Past the end, the current node is the result.
		if (index > (length - 1))
		{
			// This is the end of string.
			return bestResult;
		}

		int value = (values[index] & 0xFF);
		int expectedColor = colorDistance.getValueAt(value);

		int curNode;
		for (int i = 1; i < stride; i++)
		{
			curNode = tree[lastIndexInTree + i];
			if (curNode != 0)
			{
				int node = lastIndexInTree + i + curNode;
				int nodeValue = i - 1;
				int nodeColor = colorDistance.getValueAt(nodeValue);
				// An exact index match costs nothing.
				long curCost = value == nodeValue ? 0 : colorCost(expectedColor, nodeColor, value == transparentIndex, nodeValue == transparentIndex, previousDifference.copy());
				if ((curCost&0xFFFFFFFFl) > maxDiff)
				{
					continue;
				}

				RgbColor difference = colorResidual(expectedColor, nodeColor, value == transparentIndex, nodeValue == transparentIndex, previousDifference.copy()).copy();
				SearchNode next = findBestPath(values, length, index + 1, node, totalCost + TypeUtil.cast(Long.valueOf(curCost), 10), difference.copy()).copy();
				if (next.position > bestResult.position || (next.position == bestResult.position && next.cost < bestResult.cost))
				{
					next.copyTo(bestResult);
				}

			}

		}

		return bestResult;
	}

	/**
	 * Result of findBestPath: the node reached, the index of the first unabsorbed value, and the
	 * accumulated cost.
	 */
	static class SearchNode extends AnnotatedBase
	{
		public int node;

		public int position;

		public long cost;

		public SearchNode()
		{
		}

		public void copyTo(SearchNode target)
		{
			if (target == null) 
				target = new SearchNode();

			target.node = node;
			target.position = position;
			target.cost = cost;
		}

		public SearchNode copy()
		{
			SearchNode ret = new SearchNode();
			copyTo(ret);
			return ret;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean matchesNode(SearchNode other)
		{
				return other.node == node && other.position == position && other.cost == cost;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (TypeUtils.areSame(null, obj))
					return false;
			if (TypeUtils.areSame(this, obj))
				return true;
			final SearchNode other;
			if (!(obj instanceof SearchNode))
				return false;

			other = (SearchNode) obj;
			return matchesNode(other);
		}

		public static boolean sameNode(SearchNode left, SearchNode right)
		{
			return left.equals (right);
		}
		
		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((SearchNode)target);
		}
	}

	/**
	 * Carried colour error per channel. It is signed because the error can be negative.
	 */
	static class RgbColor extends AnnotatedBase
	{
		/**
		* The red channel
		*/
		public short red;

		/**
		* The green channel
		*/
		public short green;

		/**
		* The blue channel
		*/
		public short blue;

		public RgbColor()
		{
		}

		public void copyTo(RgbColor target)
		{
			if (target == null) target = new RgbColor();
			target.red = this.red;
			target.green = this.green;
			target.blue = this.blue;
		}

		public RgbColor copy()
		{
			RgbColor ret = new RgbColor();
			copyTo(ret);
			return ret;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean matchesColor(RgbColor other)
		{
				return other.red == red && other.green == green && other.blue == blue;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (TypeUtils.areSame(null, obj))
					return false;
			if (TypeUtils.areSame(this, obj))
				return true;
			final RgbColor other;
			if (!(obj instanceof RgbColor))
				return false;

			other = (RgbColor) obj;
			return matchesColor(other);
		}

		public static boolean sameColor(RgbColor left, RgbColor right)
		{
			return left.equals (right);
		}
		
		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			copyTo((RgbColor)target);
		}
	}
}
