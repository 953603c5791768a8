/*
 * Holds the mutable state of one JPEG decoding pass, which other decoder code reads and updates
 * through accessors. Only the stream is set at construction. The Huffman map, quantization map and
 * counters start as empty objects. Every other field stays null, zero or false until a setter
 * assigns it.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.storage.BlockStore;

public class JpegDecoderState
{
	//region Fields

	private ActiveSet<Integer, HuffmanTable> blockMap = new ActiveSet<Integer, HuffmanTable>();
	private boolean initialized;
	private ByteStream bitmapInfo;
	private boolean finished;
	private SymbolTable frameHeader;
	private BlockStore imageData;
	private ScanHeader scanHeader;
	private SymbolHeader decoder;
	private int blockRow;
	private int blockColumn;
	/**
	 * Null until setCoefficients runs, so it must not be indexed before then.
	 */
	private int[][] coefficients;
	private ActiveSet<Integer, QuantTable> quantTables = new ActiveSet<Integer, QuantTable>();
	/**
	 * Allocated once and never replaced: there is no setter, and copyCounters writes into this
	 * object instead, so references returned by getCounters keep seeing later updates.
	 */
	private com.aspose.nodejs.barcode.internal.jpeg5.PngDecodeState counters = new com.aspose.nodejs.barcode.internal.jpeg5.PngDecodeState();
	private MarkerReader stream;
	private int restartCounter;
	private int mcuIndex;

	//endregion

	//region Constructors

	public JpegDecoderState(MarkerReader stream)
	{
		this.stream = stream;
	}

	//endregion

	//region Properties

	public final ActiveSet<Integer, HuffmanTable> getBlockMap()
	{
		// Returns the live map rather than a copy, so changes made through it affect this state.
		return this.blockMap;
	}

	public final void setBlockMap(ActiveSet<Integer, HuffmanTable> value)
	{
		// Replaces the map itself, so references obtained earlier from getBlockMap keep pointing
		// at the old one; setQuantTables behaves the same way.
		this.blockMap = value;
	}

	public final boolean isInitialized()
	{
		return this.initialized;
	}

	public final void setInitialized(boolean value)
	{
		this.initialized = value;
	}

	public final ByteStream getBitmapInfo()
	{
		return this.bitmapInfo;
	}

	public final void setBitmapInfo(ByteStream value)
	{
		this.bitmapInfo = value;
	}

	public final boolean isFinished()
	{
		return this.finished;
	}

	public final void setFinished(boolean value)
	{
		this.finished = value;
	}

	public final SymbolTable getFrameHeader()
	{
		return this.frameHeader;
	}

	public final void setFrameHeader(SymbolTable value)
	{
		this.frameHeader = value;
	}

	public final BlockStore getImageData()
	{
		return this.imageData;
	}

	public final void setImageData(BlockStore value)
	{
		this.imageData = value;
	}

	public final ScanHeader getScanHeader()
	{
		return this.scanHeader;
	}

	public final void setScanHeader(ScanHeader value)
	{
		this.scanHeader = value;
	}

	public final SymbolHeader getDecoder()
	{
		return this.decoder;
	}

	public final void setDecoder(SymbolHeader value)
	{
		this.decoder = value;
	}

	public final int getBlockRow()
	{
		return this.blockRow;
	}

	public final void setBlockRow(int value)
	{
		this.blockRow = value;
	}

	public final int getBlockColumn()
	{
		return this.blockColumn;
	}

	public final void setBlockColumn(int value)
	{
		this.blockColumn = value;
	}

	public final int[][] getCoefficients()
	{
		return this.coefficients;
	}

	public final void setCoefficients(int[][] value)
	{
		this.coefficients = value;
	}

	public final ActiveSet<Integer, QuantTable> getQuantTables()
	{
		return this.quantTables;
	}

	public final void setQuantTables(ActiveSet<Integer, QuantTable> value)
	{
		this.quantTables = value;
	}

	public final com.aspose.nodejs.barcode.internal.jpeg5.PngDecodeState getCounters()
	{
		return this.counters;
	}

	public final void copyCounters(com.aspose.nodejs.barcode.internal.jpeg5.PngDecodeState source)
	{
		// Copies from source into the held counters object, so source must be non-null.
		source.copyTo(this.counters);
	}

	public final MarkerReader getStream()
	{
		return this.stream;
	}

	public final void setStream(MarkerReader value)
	{
		this.stream = value;
	}

	public final int getRestartCounter()
	{
		return this.restartCounter;
	}

	public final void setRestartCounter(int value)
	{
		this.restartCounter = value;
	}

	public final int getMcuIndex()
	{
		return this.mcuIndex;
	}

	public final void setMcuIndex(int value)
	{
		this.mcuIndex = value;
	}

	//endregion
}
