/*
 * Has the same shape as SwitchedHeaderProbe but uses smaller offsets. A lookup result of 0 gives
 * offset 6. A result of 1 gives offset 10 when the first eight bytes, decoded as UTF-8, equal a
 * fixed string, and 0 otherwise. Any other result returns false at once. Tags are read in the
 * caller's byte order and appended to result[0].
 */
package com.aspose.nodejs.barcode.internal.probing;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.parsing.TiffTagReader;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.streams.BigEndianByteStream;
import com.aspose.nodejs.barcode.internal.streams.LittleEndianByteStream;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

class SwitchedOffsetProbe implements FormatProbe {
	/**
	 * A static StringIndex built once and shared by all calls; tryDecode reaches it through
	 * this.index.
	 */
	private static final StringIndex index = new StringIndex("", "");

	@Override
	public final boolean tryDecode(byte[] stream, boolean littleEndian,
			ObjectList<TiffDataType>[] result) {

		try {

			String part2 = TextEncoding.getASCII().getString(stream, 0,
					stream.length);
			int index2 = 0;

			switch (this.index.indexOf(part2)) {

			case 0:
				// Offset 6, two less than the 8 used by SwitchedHeaderProbe for the same case.
				index2 = 6;
				break;

			case 1:

				if ("".equals(TextEncoding.getUTF8().getString(stream, 0,
						8))) {
					// 8 + 2 gives 10, two less than SwitchedHeaderProbe's 12 for this case.
					index2 = (8 + 2);
				}

				break;

			default:
				// Returns false without reading tags when the lookup matches neither entry.
				return false;

			}

			int byteOrderMark = index2;

			TiffDataType[] data = null;

			if (littleEndian) {
				data = TiffTagReader.readTags(new LittleEndianByteStream(stream,
						byteOrderMark, stream.length - byteOrderMark), 0);
			} else {
				// The window starts at byteOrderMark; with offset 10 and a 64-byte buffer,
				// readTags sees 54 bytes.
				data = TiffTagReader.readTags(

						new BigEndianByteStream(stream, byteOrderMark, stream.length
								- byteOrderMark), 0);
			}

			result[0].addRange(SystemArray.wrap(data));

			return true;
		} catch (RuntimeException ex) {

			// Any RuntimeException becomes false, and result is left as it was.
			return false;

		}
	}
}
