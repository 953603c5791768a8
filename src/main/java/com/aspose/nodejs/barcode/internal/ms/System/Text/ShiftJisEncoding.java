/*
 * Maps Shift-JIS codes to EUC-style codes for a double-byte encoding. mapCodePoint rewrites
 * codes[0] in place and returns whether a mapping exists. Two-byte codes from 0xFA40 to 0xFC4B are
 * first moved into another range, then every two-byte code goes through the same lead/trail
 * arithmetic and a final range check.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

public class ShiftJisEncoding extends DoubleByteEncoding {
	
	public ShiftJisEncoding() {
		super(51932, 932);
	}

	// Converts a Shift-JIS code to its EUC form; returns false when it has no mapping.
	@Override
	protected boolean mapCodePoint(int[] codes) {
		if(codes[0] >= 0x100) {
			if(codes[0] >= 0xFA40 && codes[0] <= 0xFC4B)
            {
                if(codes[0] >= 0xFA40 && codes[0] <= 0xFA5B)
                {
                    if(codes[0] <= 0xFA49)
                    {
                        codes[0] -= 0xB51;
                    }
                    else if(codes[0] >= 0xFA4A && codes[0] <= 0xFA53)
                    {
                        codes[0] -= 0x72F6;
                    }
                    else if(codes[0] >= 0xFA54 && codes[0] <= 0xFA57)
                    {
                        codes[0] -= 0xB5B;
                    }
                    else if(codes[0] == 0xFA58)
                    {
                        codes[0] = 0x878A;
                    }
                    else if(codes[0] == 0xFA59)
                    {
                        codes[0] = 0x8782;
                    }
                    else if(codes[0] == 0xFA5A)
                    {
                        codes[0] = 0x8784;
                    }
                    else if(codes[0] == 0xFA5B)
                    {
                        codes[0] = 0x879A;
                    }
                }
                else if(codes[0] >= 0xFA5C && codes[0] <= 0xFC4B)
                {
                    byte table = (byte) (codes[0] & 0xFF);
                    if((table & 0xFF) < 0x5C)
                    {
                        codes[0] -= 0xD5F;
                    }
                    else if((table & 0xFF) >= 0x80 && (table & 0xFF) <= 0x9B)
                    {
                        codes[0] -= 0xD1D;
                    }
                    else
                    {
                        codes[0] -= 0xD1C;
                    }
                }
            }
            // Worked example: 0x889F gives h=0x88 and l=0x9F. Then s=0x88-0x71=0x17, which becomes
            // 0x2F. Since l>0x9E, l=0x21 and s=0x30. OR with 0x8080 yields 0xB0A1, which passes
            // the check.
            byte h = (byte) (codes[0] >> 8);
            byte l = (byte) codes[0];
            byte s = (byte) ((h & 0xFF) - (((h & 0xFF) > 0x9F ? 0xB1 : 0x71) & 0xFF));
            s = (byte) (((s & 0xFF) << 1) + 1);

            if((l & 0xFF) > 0x9E)
            {
                l = (byte) ((l & 0xFF) - 0x7E);
                s += 1;
            }
            else
            {
                // Trail bytes above 0x7E are decremented once more before the 0x1F offset, so 0x7E
                // gives 0x5F and 0x80 gives 0x60.
                if((l & 0xFF) > 0x7E)
                {
                    l -= 1;
                }

                l = (byte) ((l & 0xFF) - 0x1F);
            }

            codes[0] = (((s & 0xFF) << 8) | (l & 0xFF)) | 0x8080;

            // Both bytes of the result must lie in 0xA1–0xFE; otherwise the code has no mapping
            // and false is returned.
            if((codes[0] & 0xFF00) < 0xA100 || (codes[0] & 0xFF00) > 0xFE00 || (codes[0] & 0xFF) < 0xA1 ||
                (codes[0] & 0xFF) > 0xFE)
            {
                return false;
            }
		} else if(codes[0] >= 0xA1 && codes[0] <= 0xDF) {
			// Single bytes 0xA1–0xDF gain a 0x8E lead byte, e.g. 0xB1 becomes 0x8EB1. Bytes below
			// 0x81, 0xA0 and 0xFF pass through unchanged, and the rest report no mapping.
			codes[0] |= 0x8E00;
		} else if(codes[0] < 0x81) {
			
		} else if(codes[0] == 0xA0 || codes[0] == 0xFF) {
			
		} else {
			return false;
		}
		return true;
	}

	@Override
	protected void fillUnmappedChars(char[] chars) {
		// chars must hold at least 0xFF entries, since indices 0xA1 through 0xFE and 0x8E are
		// written.
		for(int i = 0xA1; i <= 0xFE; i++) {
            chars[i] = (char) 0xFFFE;
        }
        chars[0x8E] = (char) 0xFFFE;
	}

}
