/*
 * Packs variable-length codes most-significant-bit first into a byte buffer and passes finished
 * bytes to a RowSink; since writeBits ORs into bytes, flushBuffer re-zeroes the buffer after each
 * write.
 */
package com.aspose.nodejs.barcode.internal.fax;

import com.aspose.nodejs.barcode.internal.codecs.RowSink;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CodecUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;

public class BitWriter extends BitBuffer {
	private final RowSink sink;
	private final byte[] buffer;
	private final int capacity;

	/**
	 * Free bits left in the byte at bytePos; 8 means that byte is untouched.
	 */
	private int bitsInByte = 8;

	public BitWriter(RowSink sink, int size) {
		this.sink = sink;
		this.buffer = MemoryUtils.allocateBytes((long) size);
		this.capacity = this.buffer.length;
	}

	public void finishByte() {

		// Leaves a partly filled byte zero-padded and moves on.
		if (this.bitsInByte != 8) {
			this.bytePos++;
			this.bitsInByte = 8;
		}
	}

	public void writeBits(CodeEntry code) {
		int sizeInBits = code.getCodeLength();
		int allBits = code.getCodeValue();
		// Spills top bits into the current byte's free bits: 3 free bits and code 10110 put 101
		// here and 10 at the next byte's top.
		while (sizeInBits > this.bitsInByte) {
			this.buffer[this.bytePos] = (byte)((this.buffer[this.bytePos] & 0xff) | (allBits >> (sizeInBits
					- this.bitsInByte)));
			sizeInBits -= this.bitsInByte;
			this.bytePos++;
			this.bitsInByte = 8;
		}

		this.buffer[this.bytePos] = (byte)((this.buffer[this.bytePos] & 0xff)
				| ((byte)((allBits & CodecUtil.BIT_MASKS[sizeInBits]) << (this.bitsInByte - sizeInBits))) & 0xff);

		this.bitsInByte -= sizeInBits;
		if (this.bitsInByte == 0) {
			this.bytePos++;
			this.bitsInByte = 8;
		}

		// Flushes early to keep three bytes of headroom.
		if (this.bytePos + 3 > this.capacity)
			this.flushBuffer();
	}

	public void close() {
		this.flushBuffer();
		this.sink.flush();
	}

	private void flushBuffer() {

		if (this.bytePos > 0) {
			this.sink.write(this.buffer, this.bytePos);

			if (this.bitsInByte == 8)
				SystemArray.clear(this.buffer, 0, this.buffer.length);
			else {
				this.buffer[0] = this.buffer[this.bytePos];
				SystemArray.clear(this.buffer, 1, this.buffer.length - 1);
			}
			this.bytePos = 0;
		}
	}
}
