/*
 * Holds the mutable state shared while decoding one frame: the Huffman and quantization tables,
 * frame and scan headers, MCU grid size, coefficient arrays, restart interval and the entropy
 * reader. The reader is created over the stream given to the constructor, and the two table sets
 * start empty; every other field keeps its Java default (null, 0 or false) until a setter runs.
 * Accessors do no checking and hand back the stored references, so callers share and mutate the
 * same objects.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.pixeldata.ImageLayerData;

public class FrameContext
{
	/**
	 * Keyed by Integer table id; setHuffmanTables replaces the whole set rather than merging into
	 * it.
	 */
	private ActiveSet<Integer, HuffmanTable> huffmanTables = new ActiveSet<>();
	private boolean interleaved;
	private ByteStream iccProfile;
	private boolean adobeMarker;
	private FrameHeader frameHeader;
	private ImageLayerData imageInfo;
	private ScanHeader scanInfo;
	private int mcuRows;
	private int mcuColumns;
	/**
	 * Null until setCoefficients is called; the getter returns the same array, so writes through
	 * it change this context's data.
	 */
	private int[][] coefficients;
	private ActiveSet<Integer, QuantizationTable> quantTables = new ActiveSet<>();
	private JpegSegment rangeLimit;
	/**
	 * The only field built from constructor input; after setReader, getReader returns the new
	 * reader instead.
	 */
	private EntropyReader reader;
	private int blockWidth;
	private int restartInterval;

	public FrameContext(OffsetStream stream)
	{
		reader = new EntropyReader(stream);
	}


	public ActiveSet<Integer, HuffmanTable> getHuffmanTables()
	{
		return huffmanTables;
	}

	public void setHuffmanTables(ActiveSet<Integer, HuffmanTable> value)
	{
		huffmanTables = value;
	}

	public boolean isInterleaved()
	{
		return interleaved;
	}

	public void setInterleaved(boolean value)
	{
		interleaved = value;
	}

	public ByteStream getIccProfile()
	{
		return iccProfile;
	}

	public void setIccProfile(ByteStream value)
	{
		iccProfile = value;
	}

	public boolean isAdobeMarker()
	{
		return adobeMarker;
	}

	public void setAdobeMarker(boolean value)
	{
		adobeMarker = value;
	}

	public FrameHeader getFrameHeader()
	{
		return frameHeader;
	}

	public void setFrameHeader(FrameHeader value)
	{
		frameHeader = value;
	}

	public ImageLayerData getImageInfo()
	{
		return imageInfo;
	}

	public void setImageInfo(ImageLayerData value)
	{
		imageInfo = value;
	}

	public ScanHeader getScanInfo()
	{
		return scanInfo;
	}

	public void setScanInfo(ScanHeader value)
	{
		scanInfo = value;
	}

	public int getMcuRows()
	{
		return mcuRows;
	}

	public void setMcuRows(int value)
	{
		mcuRows = value;
	}

	public int getMcuColumns()
	{
		return mcuColumns;
	}

	public void setMcuColumns(int value)
	{
		mcuColumns = value;
	}

	public int[][] getCoefficients()
	{
		return coefficients;
	}

	public void setCoefficients(int[][] value)
	{
		coefficients = value;
	}

	public ActiveSet<Integer, QuantizationTable> getQuantTables()
	{
		return quantTables;
	}

	public void setQuantTables(ActiveSet<Integer, QuantizationTable> value)
	{
		quantTables = value;
	}

	public JpegSegment getRangeLimit()
	{
		return rangeLimit;
	}

	public void setRangeLimit(JpegSegment value)
	{
		rangeLimit = value;
	}

	public EntropyReader getReader()
	{
		return reader;
	}

	public void setReader(EntropyReader value)
	{
		reader = value;
	}

	public int getBlockWidth()
	{
		return blockWidth;
	}

	public void setBlockWidth(int value)
	{
		blockWidth = value;
	}

	public int getRestartInterval()
	{
		return restartInterval;
	}

	public void setRestartInterval(int value)
	{
		restartInterval = value;
	}
}
