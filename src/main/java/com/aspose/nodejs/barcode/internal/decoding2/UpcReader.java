package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the EAN/UPC readers. The values of one row are digit codes (0 to 9 for odd parity, 10
 * to 19 for even parity); the first carries the left guard (code + 10000), the last the right
 * guard (code + 10010), and a centre guard stands alone as 20000.
 */
abstract class UpcReader extends AlphabetDecoderBase {
    protected Integer[] stripGuards(Integer[] values) {
        List<Integer> digits = new ArrayList<Integer>(values.length);
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            if (value >= 20000) {
                continue;
            }
            if (i == values.length - 1 && value >= 10010) {
                value -= 10010;
            } else if (value >= 10000) {
                value -= 10000;
            }
            digits.add(value);
        }
        return digits.toArray(new Integer[0]);
    }

    /** True when a digit is coded with even parity, which a UPC-A symbol never uses. */
    protected boolean isInvalidCode(Integer[] values) {
        for (Integer value : values) {
            if (value < 0 || value > 9) {
                return true;
            }
        }
        return false;
    }

    protected String toDigitString(Integer[] values) {
        MutableStringBuilder builder = new MutableStringBuilder();
        for (Integer value : values) {
            builder.append(IntFormatter.formatInt(value % 10));
        }
        return builder.toString();
    }
}
