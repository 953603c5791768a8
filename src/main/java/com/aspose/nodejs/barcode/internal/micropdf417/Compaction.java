package com.aspose.nodejs.barcode.internal.micropdf417;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;

/**
 * One compaction mode of the MicroPDF417 decoder. decode reads codewords from index[0] on,
 * appends their text to sb[0], advances index[0] and returns the mode that applies next.
 */
public interface Compaction {
   Compaction decode(IntList codewords, int[] index, StringBuilder[] sb);
}
