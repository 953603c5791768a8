package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public class RleStreamReader {
	private final OffsetStream source;
	private final byte[] buffer;
	private long remainingBytes;
	private int bufferLength;
	private int bufferPos;
	private int state = 0;
	private byte[] pendingBytes;
	private int pendingPos;
	private byte repeatByte;
	private int repeatCount;
	private long sourcePosition;
	
	/// <summary>
	/// Initializes a new instance with RLE compressed data.
	/// </summary>
	/// <param name="container">The stream container to read data from.</param>
	/// <param name="count">The size of compressed data.</param>
	public RleStreamReader(OffsetStream container, long count) {
		source = container;
		remainingBytes = count;
		buffer = MemoryUtils.allocateBytes(count);
		bufferLength = container.readBytes(buffer);
		sourcePosition = container.getPosition();
	}

	/// <summary>
	/// Reads the content into buffer.
	/// </summary>
	/// <param name="outputBuffer">The buffer to read data to. The buffer should have enough capacity.</param>
	/// <param name="offset">The buffer start offset to write from.</param>
	/// <param name="count">The maximal count of bytes to write to <paramref name="outputBuffer"/></param>
	/// <returns>The offset in the buffer after the last byte read.</returns>
	public int read(byte[] outputBuffer, int offset, int count) {
		int limit = MathHelper.min(count, outputBuffer.length);
		int offsetRef[] = new int[] { offset };
		copyPending(outputBuffer, offsetRef, limit);
		offset = offsetRef[0];

		if (state == 0) {
			while (offset < limit && bufferLength > 0) {
				if (bufferPos == bufferLength) {
					refillBuffer();
				}
				byte code = buffer[bufferPos++];
				if ((code & 0xFF) > 127) {
					// in this case we do some repletion while it
					// fits
					int countB = 257 - (code & 0xFF);
					if (bufferPos == bufferLength) {
						refillBuffer();
					}

					byte repletedByte = buffer[bufferPos++];
					int repLength = MathHelper.min(countB, limit - offset);
					for (int repletedCount = 0; repletedCount < repLength; repletedCount++) {
						outputBuffer[offset++] = repletedByte;
					}

					countB -= repLength;
					if (countB > 0) {
						// write the repleted data next time
						// and exit the loop
						repeatCount = countB;
						repeatByte = repletedByte;
						state = 2;
						return offset;
					}

				} else {
					// in this case we should copy data
					int countB = (code & 0xFF) + 1;
					int i = 0;
					while (countB > 0) {
						if (bufferPos == bufferLength) {
							refillBuffer();
						}

						int copyIndx =
								MathHelper.min(MathHelper.min(bufferLength - bufferPos, countB),
										limit - offset);
						for (int index = 0; index < copyIndx; index++) {
							outputBuffer[offset++] = buffer[bufferPos++];
						}

						countB -= copyIndx;
						if (countB > 0
								&& limit == offset) {
							// write the copied data next time
							// and exit the loop
							if (i == 0) {
								pendingBytes = new byte[countB];
								pendingPos = 0;
								state = 1;
							}

							int copyLeft =
									MathHelper.min(bufferLength - bufferPos, countB);
							int indexB;
							for (indexB = i; indexB < copyLeft + i; indexB++) {
								pendingBytes[indexB] = buffer[bufferPos++];
							}

							countB -= copyLeft;
							i = indexB;
						}
					}
				}
			}
		}

		return offset;
	}

	private void copyPending(byte[] outputBuffer, int[] offset, int limit) {
		if (state == 1) {
			int copyLeft =
					MathHelper.min(limit - offset[0], pendingBytes.length - pendingPos);
			for (int tempOffset = 0; tempOffset < copyLeft; tempOffset++) {
				outputBuffer[offset[0]++] = pendingBytes[pendingPos++];
			}

			if (pendingBytes.length - pendingPos == 0) {
				state = 0;
				pendingBytes = null;
			}

		} else if (state == 2) {
			int writeLeft = MathHelper.min(limit - offset[0], repeatCount);
			for (int repletedCount = 0; repletedCount < writeLeft; repletedCount++) {
				outputBuffer[offset[0]++] = repeatByte;
			}

			repeatCount -= writeLeft;
			if (repeatCount == 0) {
				state = 0;
			}
		}
	}

	private void refillBuffer() {
		remainingBytes -= bufferLength;
		long bytesLeft = MathHelper.min(remainingBytes, SystemArray.wrap(buffer).getLongLength());
		if (bytesLeft <= 0L) {
			throw new InvalidOperationException("RleCompressorException: The stream has no more data. Possibly the passed data is corrupt.");
		}
			
		bufferPos = 0;
		source.seekTo(sourcePosition);
		bufferLength = source.readInto(buffer, 0, (int) bytesLeft);
		sourcePosition += bufferLength;
		if (bufferLength != bytesLeft) {
			throw new InvalidOperationException(
					"RleCompressorException: Read incorrect bytes count. Probably the data is corrupt.");
		}
	}
}
