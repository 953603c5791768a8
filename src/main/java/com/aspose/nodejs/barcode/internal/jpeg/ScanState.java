package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoderoptions.JpegOptions;

/**
 * Position and tables for the scan that is being written.
 */
public class ScanState
{
	/**
	 * This field is public and is not checked. It must stay within scanQueue, because currentScan
	 * indexes the queue with it directly.
	 */
	public int currentIndex = 0;

	private int mcuRow;
	private int mcuCol;
	private ActiveSet<Byte, HuffmanTable> huffmanTables;
	private int blockIndex;

	private FrameHeader frameHeader;
	private JpegOptions colorSpace;
	private int stride;
	private int sampleCount;

	private ActiveSet<Byte, QuantizationTable> acTables;
	private BitWriter quantState;
	private int restartCounter;
	/**
	 * Starts empty, so currentScan has nothing to return until scans are added.
	 */
	private ObjectList<ScanHeader> scanQueue = new ObjectList<>();
	private int remaining;

	public int getMcuRow()
	{
		return mcuRow;
	}

	public void setMcuRow(int value)
	{
		mcuRow = value;
	}

	public ScanHeader currentScan()
	{
		return this.scanQueue.get2(this.currentIndex);
	}

	public int getMcuCol()
	{
		return mcuCol;
	}

	public void setMcuCol(int value)
	{
		mcuCol = value;
	}

	public ActiveSet<Byte, HuffmanTable> getHuffmanTables()
	{
		return huffmanTables;
	}

	public void setHuffmanTables(ActiveSet<Byte, HuffmanTable> value)
	{
		huffmanTables = value;
	}

	public int getBlockIndex()
	{
		return blockIndex;
	}

	public void setBlockIndex(int value)
	{
		blockIndex = value;
	}

	public FrameHeader getFrameHeader()
	{
		return frameHeader;
	}

	public void setFrameHeader(FrameHeader value)
	{
		frameHeader = value;
	}

	public JpegOptions getColorSpace()
	{
		return colorSpace;
	}

	public void setColorSpace(JpegOptions value)
	{
		colorSpace = value;
	}

	public int getStride()
	{
		return stride;
	}

	public void setStride(int value)
	{
		stride = value;
	}

	public int getSampleCount()
	{
		return sampleCount;
	}

	public void setSampleCount(int value)
	{
		sampleCount = value;
	}

	public ActiveSet<Byte, QuantizationTable> getAcTables()
	{
		return acTables;
	}

	public void setAcTables(ActiveSet<Byte, QuantizationTable> value)
	{
		acTables = value;
	}

	public BitWriter getQuantState()
	{
		return quantState;
	}

	public void setQuantState(BitWriter value)
	{
		quantState = value;
	}

	public int getRestartCounter()
	{
		return restartCounter;
	}

	public void setRestartCounter(int value)
	{
		restartCounter = value;
	}

	public ObjectList<ScanHeader> getScanQueue()
	{
		return scanQueue;
	}

	public void setScanQueue(ObjectList<ScanHeader> value)
	{
		scanQueue = value;
	}

	public boolean hasPendingScan()
	{
		// True only when a frame header is set and restartCounter is non-zero. A counter of 0
		// means no scan is pending.
		return this.getFrameHeader() != null && this.getRestartCounter() != 0;
	}

	public int getRemaining()
	{
		return remaining;
	}

	public void setRemaining(int value)
	{
		remaining = value;
	}
}
