/*
 * Mutable holder describing raw pixel bytes; RasterImage.getDefaults fills it and the raw-buffer
 * code reads it to size and check buffers. Only the pixel format setter validates its input.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

public class RawDataSettings {
	/**
	 * Null until setPixelFormat is called, and that setter rejects null. validateRawData, and
	 * createRawBuffer for partial widths, read its bits per pixel, so set it before those run.
	 */
	private PixelFormat pixelFormat;

	public PixelFormat getPixelFormat() {
		return pixelFormat;
	}

	public void setPixelFormat(PixelFormat value) {
		if ((value == null)) {
			throw new com.aspose.nodejs.barcode.internal.exception.ArgumentNullException("value");
		}
		pixelFormat = value;
	}

	private com.aspose.nodejs.barcode.internal.codecs.PaletteSource dataSource;

	public com.aspose.nodejs.barcode.internal.codecs.PaletteSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(com.aspose.nodejs.barcode.internal.codecs.PaletteSource value) {
		dataSource = value;
	}

	private int bitOffset;

	public int getBitOffset() {
		return bitOffset;
	}

	public void setBitOffset(int value) {
		bitOffset = value;
	}

	private com.aspose.nodejs.barcode.internal.codecs.RowFilter palette;

	public com.aspose.nodejs.barcode.internal.codecs.RowFilter getPalette() {
		return palette;
	}

	public void setPalette(com.aspose.nodejs.barcode.internal.codecs.RowFilter value) {
		palette = value;
	}

	private com.aspose.nodejs.barcode.internal.codecs.PixelTransformer colorSpace;

	public com.aspose.nodejs.barcode.internal.codecs.PixelTransformer getColorSpace() {
		return colorSpace;
	}

	public void setColorSpace(com.aspose.nodejs.barcode.internal.codecs.PixelTransformer value) {
		colorSpace = value;
	}

	private int pixelDepth;

	public int getPixelDepth() {
		return pixelDepth;
	}

	public void setPixelDepth(int value) {
		pixelDepth = value;
	}

	/**
	 * Bytes per row, including any padding. createRawBuffer uses it for full-width areas, and
	 * validateRawData requires it to cover the pixel span, e.g. at least 7 for 8-bit pixels from x
	 * 3 to 10.
	 */
	private int rowSize;

	public int getRowSize() {
		return rowSize;
	}

	public void setRowSize(int value) {
		rowSize = value;
	}
}
