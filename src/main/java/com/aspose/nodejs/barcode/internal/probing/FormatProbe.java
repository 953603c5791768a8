/*
 * Contract for one probe: the shown implementations append the tags they read to result[0] and
 * return true, or return false.
 */
package com.aspose.nodejs.barcode.internal.probing;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

interface FormatProbe {
	boolean tryDecode(byte[] stream, boolean littleEndian,
			ObjectList<TiffDataType>[] result);
}
