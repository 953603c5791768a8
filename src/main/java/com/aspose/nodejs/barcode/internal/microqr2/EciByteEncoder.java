/*
 * Turns text into bytes under one fixed ECI value using EciEncoder.encodeWithEci. It replaces a
 * null result with an InvalidCodeException, so encode never returns null.
 */
package com.aspose.nodejs.barcode.internal.microqr2;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.EciEncoder;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.List;

class EciByteEncoder implements ByteEncoder {
    private final int eci;

    public EciByteEncoder(int eci)
    {
        this.eci = eci;
    }

    public ObjectList<Byte> encodeEci(String text)
    {
        ObjectList<Byte> result = EciEncoder.encodeWithEci(eci, text);
        // A null result means the text has no form under this ECI; the message names both the text
        // and the ECI number.
        if (result == null)
        {
                throw new InvalidCodeException(StringUtil.format("String \"{0}\" cannot be encoded with {1} ECI encoding.", text, eci));
        }

        return result;
    }

    @Override
    public List<Byte> encode(String text) {
        return encodeEci(text);
    }
}
