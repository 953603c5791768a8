/*
 * Reads TIFF tags from the very start of the whole buffer in the caller's byte order and appends
 * them to result[0]. It returns true on success, or false if reading throws a RuntimeException.
 */
package com.aspose.nodejs.barcode.internal.probing;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.parsing.TiffTagReader;
import com.aspose.nodejs.barcode.internal.streams.BigEndianByteStream;
import com.aspose.nodejs.barcode.internal.streams.LittleEndianByteStream;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

class DirectProbe implements FormatProbe {
	@Override
	public final boolean tryDecode(byte[] stream, boolean littleEndian,
			ObjectList<TiffDataType>[] result) {
		try {
			TiffDataType[] data = null;

			if (littleEndian) {
				// This constructor form takes no offset, unlike the other probes, so the window
				// covers the buffer from byte 0.
				data = (TiffTagReader.readTags(new LittleEndianByteStream(stream), 0));
			} else {
				data = (TiffTagReader.readTags(new BigEndianByteStream(stream), 0));
			}
			// Tags are appended to the caller's list rather than replacing its contents.
			result[0].addRange(SystemArray.wrap(data));
			return true;
		} catch (RuntimeException ex) {

			// A RuntimeException from readTags lands here before addRange runs, so result keeps
			// its previous contents.
			return false;

		}
	}
}
