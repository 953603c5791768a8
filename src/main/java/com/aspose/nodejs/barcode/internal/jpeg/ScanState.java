/*
 * Holds the mutable encoder state for writing scans: frame header, options, Huffman and
 * quantization tables keyed by Byte, the BitWriter, block and MCU counters, restart interval and a
 * queue of scan headers. currentScan reads the queue entry at the public index currentIndex, so
 * callers step through scans by advancing that index themselves. Apart from the queue, which
 * starts empty, and currentIndex, which starts at 0, fields hold Java defaults until set.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoderoptions.JpegOptions;

public class ScanState
{
	/**
	 * Must stay within the queue's bounds when currentScan is called; nothing in this class
	 * advances it.
	 */
	public int currentIndex = 0;

	private int blocksInMcu;
	private int mcuCol;
	private ActiveSet<Byte, HuffmanTable> huffmanTables;
	private int blockRows;

	private FrameHeader frameHeader;
	private JpegOptions options;
	private int stride;
	private int sampleCount;

	private ActiveSet<Byte, QuantizationTable> quantTables;
	private BitWriter bitWriter;
	private int restartInterval;
	/**
	 * setScanQueue replaces the list without resetting currentIndex, so the index then points into
	 * the new list.
	 */
	private ObjectList<ScanHeader> scanQueue = new ObjectList<>();
	private int blockColumns;

	public int getBlocksInMcu()
	{
		return blocksInMcu;
	}

	public void setBlocksInMcu(int value)
	{
		blocksInMcu = value;
	}

	public ScanHeader currentScan()
	{
		// currentIndex is not changed here, so repeated calls give the entry at the same position.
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

	public int getBlockRows()
	{
		return blockRows;
	}

	public void setBlockRows(int value)
	{
		blockRows = value;
	}

	public FrameHeader getFrameHeader()
	{
		return frameHeader;
	}

	public void setFrameHeader(FrameHeader value)
	{
		frameHeader = value;
	}

	public JpegOptions getOptions()
	{
		return options;
	}

	public void setOptions(JpegOptions value)
	{
		options = value;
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

	public ActiveSet<Byte, QuantizationTable> getQuantTables()
	{
		return quantTables;
	}

	public void setQuantTables(ActiveSet<Byte, QuantizationTable> value)
	{
		quantTables = value;
	}

	public BitWriter getBitWriter()
	{
		return bitWriter;
	}

	public void setBitWriter(BitWriter value)
	{
		bitWriter = value;
	}

	public int getRestartInterval()
	{
		return restartInterval;
	}

	public void setRestartInterval(int value)
	{
		restartInterval = value;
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
		// True only when a frame header is set and restartInterval is non-zero. An interval of 0
		// means no scan is pending.
		return this.getFrameHeader() != null && this.getRestartInterval() != 0;
	}

	public int getBlockColumns()
	{
		return blockColumns;
	}

	public void setBlockColumns(int value)
	{
		blockColumns = value;
	}
}
