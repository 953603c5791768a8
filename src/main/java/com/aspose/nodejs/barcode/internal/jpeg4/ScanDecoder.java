/*
 * Receives pixel rows through BufferRenderer and stores them as per-channel 16-bit samples in a
 * ScanCoder. It flushes each band of MCU rows to the writer once enough pixels have arrived. A
 * flush pads the band by edge replication, then refreshTables emits quantization tables, the
 * symbol table and coded segments according to the scan mode. Mode 2 only records statistics,
 * modes 0 and 1 write segments, and mode 1 also writes the tables once. When fewer than two bands
 * were flushed and the source rectangle differs from the MCU region, writeTo reruns the same
 * samples through fresh ScanCoder passes until advanceScan stops.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferRenderer;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.jpeg5.ScanCoder;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.jpeg.metrics.ComponentStatistics;
import com.aspose.nodejs.barcode.internal.options.ImageOptions;
import com.aspose.nodejs.barcode.internal.reflection.Provider;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/**
 Collects source samples into MCU blocks and writes the encoded scan to the JPEG stream.
*/
public class ScanDecoder implements BufferRenderer
{
	/**
	 * Receives the DQT segments, the symbol table and the coded segments.
	 */
	private final JpegWriter2 writer;
	private ImageOptions huffmanTables;
	private final PixelFormat frameInfo;
	private ScanCoder scanState;
	/**
	 * Counts pixels consumed so far. It is compared with region width times height to detect the
	 * end.
	 */
	private int blocksDone;
	/**
	 * Sample index where the current band begins. Subtracting it lets each band write from the
	 * start of the sample planes.
	 */
	private int rowOffset = 0;
	private int blockRow = 0;
	private Rect mcuRegion = new Rect();
	/**
	 * Set once every block is done, so later writeBlocks calls return at once.
	 */
	private boolean finished = false;
	/**
	 * Makes the table rebuild from saved statistics happen once per ScanCoder pass.
	 */
	private boolean tablesEmitted = false;
	/**
	 * Makes DQT and the symbol table get written once. Unlike tablesEmitted, it is never reset
	 * between passes.
	 */
	private boolean tablesWritten = false;
	/**
	 * Holds 0, 1 or 2, as moved on by advanceScan. Mode 2 records statistics without writing
	 * segments.
	 */
	private int scanMode = 0;
	private ComponentStatistics savedState;

	/**
	 Creates JPEG MCU decoder.
	
	 @param writer Output JPEG stream.
	 @param huffmanTables Huffman tables collection; a new one is created when null.
	 @param region Rectangle region to decode.
	 @param frameInfo Source sample data format.
	 @param scanState Scan coder holding the sample planes.
	 @param mode Scan mode.
	 @param state Saved statistics.
	*/
	public ScanDecoder(JpegWriter2 writer, ImageOptions huffmanTables, Rect region, PixelFormat frameInfo, ScanCoder scanState, int mode, ComponentStatistics state) {
		this.writer = writer;
		this.huffmanTables = huffmanTables;
		this.frameInfo = frameInfo;
		this.blocksDone = 0;
		// Copies the region so later changes to the caller's Rect do not move the MCU area.
		region.copyTo(mcuRegion);
		scanMode = mode;

		if (this.huffmanTables == null)
		{
			this.huffmanTables = new ImageOptions();
		}

		this.scanState = scanState;
		savedState = state;
	}

	/**
	 Gets a copy of the saved state.
	
	 @return A copy of the saved state, or null when no saved state exists.
	*/
	public final ComponentStatistics getSavedState() {
		// Returns a copy so callers cannot alter the statistics used to rebuild tables.
		return savedState != null ? savedState.copy() : null;
	}

	/**
	 Gets the current scan mode.
	
	 @return An integer value that identifies the scan mode.
	*/
	public final int getScanMode() {
		return scanMode;
	}

	/**
	 Not implemented.
	
	 @throws NotImplementedException Always.
	*/
	public final void unsupportedDecode(Rect boundingRect, Color2[] palette, Point2 colorSpace, Point2 decodingOptions) {
		throw new NotImplementedException();
	}

	/**
	 Writes sample buffer [stride x height] into currently used sub-rectangle of the image.
	
	 @param sourceRect Source rectangle in pixels.
	 @param source Source image row by row.
	*/
	@Override
	public final void writeTo(Rect sourceRect, byte[] source, Point2 colorSpace, Point2 decodingOptions) {
		int blockCount = mcuRegion.getWidth() * mcuRegion.getHeight();
		// Pixels in one band: region width times MCU rows times 8 pixel rows. Reaching each
		// multiple of it triggers a flush.
		int restartInterval = this.mcuRegion.getWidth() * scanState.getMcuRows() * 8;
		int frameStride = this.scanState.getFrame().getSampleWidth() * 8;
		int sourceOffset = 0;
		int sampleOffset = sourceRect.getTop() * frameStride;
		short[][] plane = this.scanState.getSamples();
		int[] bits = this.frameInfo.getChannelBits();
		int channelCount = this.frameInfo.getChannelCount();
		int segmentCount = 0;
		int scannedBlocks = blocksDone;
		for (int y = sourceRect.getTop(); y < sourceRect.getBottom(); y++)
		{
			for (int x = sourceRect.getLeft(); x < sourceRect.getRight(); x++)
			{
				int position = sampleOffset + x - this.rowOffset;
				for (int ch = 0; ch < channelCount; ch++)
				{
					if (bits[ch] == 8)
					{
						plane[ch][position] = (short)(source[sourceOffset++] & 0xff);
					}
					else if (bits[ch] == 12)
					{
						// A 12-bit sample comes from one byte shifted left by 4, so 0xAB becomes
						// 0xAB0.
						plane[ch][position] = (short)((source[sourceOffset++] & 0xff) << 4);
					}
					else
					{
						throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
					}
				}

				scannedBlocks++;
				// Flushes when a band is full or when the region's final pixel arrives.
				if (scannedBlocks % restartInterval == 0 || scannedBlocks == blockCount)
				{
					blocksDone = scannedBlocks;
					writeBlocks(true);
					segmentCount++;
					// Advances by one band of samples: sample width times MCU rows times 64, which
					// equals frameStride times MCU rows times 8.
					rowOffset += scanState.getFrame().getSampleWidth() * scanState.getMcuRows() * 64;
				}
			}

			sampleOffset += frameStride;
		}

		blocksDone = scannedBlocks;
		if (segmentCount < 2 && Rect.isNotEqual(sourceRect, mcuRegion))
		{
			// Keeps the plane references, not copies of their data, so the next ScanCoder can load
			// the same samples after this one is released.
			short[][] backup = new short[scanState.getSamples().length][];
			for (int i = 0; i < backup.length; i++)
			{
				backup[i] = scanState.getSamples()[i];
			}

			ObjectList blocks = null;
			boolean repeat = advanceScan();
			// Mode 1 hands its block list to the next ScanCoder.
			if (scanMode == 1)
			{
				blocks = scanState.getBlockList();
			}

			ImageOptions tables = scanState.getOptions();
			JpegWriter2 output = scanState.getFrame().getOutput().getWriter();
			scanState.release();
			scanState = null;
			while (repeat)
			{
				// Resets per-pass state. tablesWritten stays set, so DQT and the symbol table are
				// not written again.
				blocksDone = 0;
				rowOffset = 0;
				blockRow = 0;
				tablesEmitted = false;
				scanState = new ScanCoder(sourceRect.copy(), tables, output, frameInfo, scanMode, blocks);
				try
				{
					scanState.loadSamples(backup);
					// The whole source rectangle is already loaded, so the pass counts every block
					// as done.
					blocksDone = sourceRect.getWidth() * sourceRect.getHeight();
					finished = false;
					// Passing false skips the edge padding and only advances blockRow before
					// refreshTables runs.
					writeBlocks(false);
					rowOffset = scanState.getFrame().getSampleWidth() * scanState.getMcuRows() * 64;
					repeat = advanceScan();
					if (scanMode == 1)
					{
						blocks = scanState.getBlockList();
					}

					if (repeat)
					{
						backup = new short[scanState.getSamples().length][];
						for (int i2 = 0; i2 < backup.length; i2++)
						{
							backup[i2] = scanState.getSamples()[i2];
						}
					}
				}
				finally
				{
					if (scanState != null)
					{
						scanState.release();
					}
				}

				scanState = null;
			}
		}
	}

	/**
	 Moves to the next scan mode; returns false when mode 1 has already run.
	*/
	private boolean advanceScan() {
		// The order is 2 then 0 or 1, 0 then 1, and 1 ends the passes. Any other value returns
		// true and stays unchanged.
		if (scanMode == 2)
		{
			// Optimized options go to mode 0 next, and all others go straight to mode 1.
			scanMode = ScanCoder.isOptimized(scanState.getOptions()) ? 0 : 1;
		}
		else if (scanMode == 0)
		{
			scanMode = 1;
		}
		else if (scanMode == 1)
		{
			return false;
		}

		return true;
	}

	/**
	 Not implemented.
	
	 @throws NotImplementedException Always.
	*/
	@Override
	public final void writeWithStyle(Rect sourceRect, byte[] source, Point2 colorSpace, Point2 decodingOptions, GraphicsState gState) {
		throw new NotImplementedException();
	}

	/**
	 Encodes the current MCU row even if it is not complete yet and perform other auxiliary tasks to properly align MCU blocks.
	*/
	public final void writeBlocks(boolean encoded) {
		if (finished)
		{
			return;
		}

		int mcuHeight = this.mcuRegion.getHeight();
		// Near the bottom, the row count is cut to the region's remaining height.
		int mcuRows = this.blockRow + scanState.getMcuRows() * 8 > mcuHeight ? (mcuHeight - this.blockRow) : this.scanState.getMcuRows();
		if (encoded)
		{
			int endRow = MathHelper.min(mcuRegion.getHeight(), blockRow + (mcuRows * 8));
			int startRow = blockRow;
			int stride = scanState.getFrame().getSampleWidth() * 8;
			// dstIndex starts just right of the region on the band's first row, and srcIndex
			// points at the last region column.
			int dstIndex = startRow * stride - rowOffset + mcuRegion.getRight();
			int srcIndex = (startRow * stride) + mcuRegion.getRight() - 1 - rowOffset;
			int channels = this.frameInfo.getChannelCount();
			short[][] data = scanState.getSamples();
			for (int row = startRow; row < endRow; row++)
			{
				// Fills each row from the region's right edge up to the stride with the row's last
				// pixel, in every channel. With right edge 10 and stride 16, column 9 is copied
				// into columns 10 to 15.
				for (int col = mcuRegion.getRight(); col < stride; col++)
				{
					for (int c = 0; c < channels; c++)
					{
						data[c][dstIndex] = data[c][srcIndex];
					}

					dstIndex++;
				}

				dstIndex += mcuRegion.getRight();
				srcIndex += stride;
			}

			this.blockRow += MathHelper.min(mcuRegion.getHeight(), mcuRows * 8);
			// After the last block, rows below the region down to sample height times 8 are filled
			// with copies of the last region row.
			if (blocksDone == mcuRegion.getWidth() * mcuRegion.getHeight())
			{
				int bottomSrcIndex = (mcuRegion.getBottom() - 1) * 8 * scanState.getFrame().getSampleWidth() - this.rowOffset;
				int copyLength = 8 * scanState.getFrame().getSampleWidth();
				int bottomDstIndex = mcuRegion.getBottom() * copyLength - rowOffset;
				int y = mcuRegion.getBottom();
				int bottom = scanState.getFrame().getSampleHeight() * 8;
				while (y < bottom)
				{
					for (int channel = 0; channel < frameInfo.getChannelCount(); channel++)
					{
						System.arraycopy(scanState.getSamples()[channel], bottomSrcIndex, scanState.getSamples()[channel], bottomDstIndex, copyLength);
					}

					// Only the destination moves, so every padding row repeats the same source
					// row.
					bottomDstIndex += copyLength;
					y++;
				}
			}
		}
		else
		{
			blockRow += MathHelper.min(mcuRegion.getHeight(), mcuRows * 8);
		}

		refreshTables();
		finished = blocksDone == mcuRegion.getWidth() * mcuRegion.getHeight();
	}

	private void refreshTables() {
		// A mode 2 pass records statistics for later table building.
		if (scanMode == 2 && scanState.getFrame().getHeader().getTableMap() != null)
		{
			savedState = scanState.getStatistics();
		}

		if (scanState.getFrame().getHeader().getTableMap() != null && scanMode != 2 && !tablesEmitted)
		{
			ActiveSet tables = scanState.getFrame().getTables();
			if (savedState != null)
			{
				// Replaces every table with one per component. Each is scaled at quality 50 from
				// the saved coefficients and limited to 8-bit values.
				tables.clear();
				byte componentId = 0;
				while ((componentId & 0xff) < savedState.getComponentCount())
				{
					tables.put(Byte.valueOf(componentId), QuantTable.scaleTable(componentId, savedState.getCoefficientsAsBytes(componentId), 50, true).copy());
					componentId++;
				}
			}

			tablesEmitted = true;
		}

		if (scanMode == 1 && !tablesWritten)
		{
			Iterator tableIter = scanState.getFrame().getTables().getValues().iterator();
			try
			{
				while (tableIter.hasNext())
				{
					QuantTable table = (QuantTable)tableIter.next();
					// Each table goes out as its own DQT segment.
					QuantTable.writeTables(writer, new QuantTable[]{table});
				}
			}
			finally
			{
				// Disposes the iterator if it supports disposal, even when writing fails.
				if (TypeUtil.isInstance(tableIter, Disposable2.class))
				{
					((Disposable2)tableIter).dispose();
				}
			}

			SymbolTable.write(writer, scanState.getFrame().getSymbolTable());
			tablesWritten = true;
		}

		// Mode 2 writes no segments and only records statistics.
		if (scanMode != 2)
		{
			scanState.writeSegments(writer);
		}
	}
	static
	{
		// Registers a factory so TypeUtil can create QuantTable instances.
		TypeUtil.register(QuantTable.class, new Provider()
		{
			public QuantTable create()
			{
				return new QuantTable();
			}

			@Override
			public Object get()
			{
				return create();
			}
		});
	}

}
