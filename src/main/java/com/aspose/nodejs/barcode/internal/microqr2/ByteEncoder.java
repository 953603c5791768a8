package com.aspose.nodejs.barcode.internal.microqr2;

import java.util.List;

/**
 * Implementations turn a string into the byte list that gets encoded.
 */
interface ByteEncoder
{
    /**
	 * Encode.
	 *
	 * @param s the String from which bytes should be encoded
	 * 
	 * @return the list of byte from string s
	 */
    List<Byte> encode(String s);
}
