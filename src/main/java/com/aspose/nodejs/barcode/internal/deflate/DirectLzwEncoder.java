package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.codecs.RowSink;

/// <summary>
/// The direct optimized encoder for non-GIF LZW images.
/// </summary>
public class DirectLzwEncoder extends BlockLzwEncoder {
	public DirectLzwEncoder(RowSink bufferProcessor, int tableBitsSize) {
		super(bufferProcessor, tableBitsSize, 0, 1);
	}
	
	/// <inheritdoc />
	@Override
	protected void writeBlock(int count)	{	
		getBufferProcessor().write(getBlockBuffer(), count);
	}

	@Override
	protected void writeEndOfBlock() {
		// Do nothing.
	}
}
