/*
 * Reads TIFF tags after a header whose length depends on the data. When the ASCII-decoded buffer
 * equals a fixed string, the start moves to 8, or to 18 if bytes 12 and 13 are both 0xff.
 * Otherwise reading starts at 0. Tags are appended to result[0], and any RuntimeException becomes
 * false.
 */
package com.aspose.nodejs.barcode.internal.probing;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.parsing.TiffTagReader;
import com.aspose.nodejs.barcode.internal.streams.BigEndianByteStream;
import com.aspose.nodejs.barcode.internal.streams.LittleEndianByteStream;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

class ExtendedHeaderProbe implements FormatProbe {
	@Override
	public final boolean tryDecode(byte[] stream, boolean littleEndian,
			ObjectList<TiffDataType>[] result) {

		try {

			String part4 = TextEncoding.getASCII().getString(stream, 0,
					stream.length);
			int index = 0;

			if ("".equals(part4)) {
				index = 8;

				// The & 0xff mask turns each signed byte into 0 to 255; without it the byte would
				// be -1 and would never equal 0xff. A buffer shorter than 14 bytes makes this
				// index throw, which the catch below turns into false.
				if ((stream[8 + 4] & 0xff) == 0xff && (stream[8 + 5] & 0xff) == 0xff) {
					// 12 + 6 gives 18, so the six bytes from 12 to 17 are skipped as well.
					index = (8 + 4) + 6;
				}

			}

			int byteOrderMark = index;
			TiffDataType[] data = null;

			if (littleEndian) {
				data = TiffTagReader.readTags(new LittleEndianByteStream(stream,
						byteOrderMark, stream.length - byteOrderMark), 0);

			} else {
				data = TiffTagReader.readTags(new BigEndianByteStream(stream,
						byteOrderMark, stream.length - byteOrderMark), 0);
			}

			result[0].addRange(SystemArray.wrap(data));
			return true;
		} catch (RuntimeException ex) {

			// Reached on any RuntimeException, including an out-of-range index at the 0xff check,
			// so the caller can try the next probe.
			return false;

		}

	}
}
