/*
 * Tries to read TIFF tags from a byte buffer, skipping 12 leading bytes when the whole buffer,
 * decoded as ASCII, equals a fixed string, and reading from offset 0 otherwise. It reports failure
 * by returning false instead of throwing.
 */
package com.aspose.nodejs.barcode.internal.probing;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.parsing.TiffTagReader;
import com.aspose.nodejs.barcode.internal.streams.BigEndianByteStream;
import com.aspose.nodejs.barcode.internal.streams.LittleEndianByteStream;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

class AsciiProbe implements FormatProbe {
	@Override
	public final boolean tryDecode(byte[] stream, boolean littleEndian,
			ObjectList<TiffDataType>[] result) {

		try {

			// The entire buffer is decoded, not a prefix, so the check below compares against all
			// of the content.
			String part4 = TextEncoding.getASCII().getString(stream, 0,
					stream.length);
			int index1 = 0;

			if ("".equals(part4)) {
				index1 = (8 + 4);
			}

			int byteOrderMark = index1;
			// The stream is a window that starts at byteOrderMark and holds stream.length -
			// byteOrderMark bytes; tags are read from position 0 of that window. For example, a
			// 100-byte buffer at offset 12 gives an 88-byte window. The caller's flag picks the
			// byte order.
			result[0].addRange(SystemArray.wrap((TiffDataType[]) (littleEndian
					? TiffTagReader.readTags(new LittleEndianByteStream(stream,
							byteOrderMark, stream.length - byteOrderMark), 0)
					: TiffTagReader.readTags(new BigEndianByteStream(stream,
							byteOrderMark, stream.length - byteOrderMark), 0))));
			return true;
		} catch (RuntimeException ex) {

			// Any RuntimeException, such as one from a malformed or too-short buffer, becomes
			// false. Since addRange comes after readTags, a failure inside readTags leaves result
			// unchanged for the next probe.
			return false;

		}

	}
}
