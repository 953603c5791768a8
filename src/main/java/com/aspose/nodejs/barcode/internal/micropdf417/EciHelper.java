package com.aspose.nodejs.barcode.internal.micropdf417;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;

import java.nio.charset.Charset;

/**
 * Reads ECI designators and applies them to decoded text, in which an ECI stands as the marker
 * char 257 followed by a char holding the ECI number.
 */
public class EciHelper {
   private static final char ECI_MARKER = (char) 257;

   /**
    * Reads the ECI designator at index[0] (927: one codeword; 926: (c1 + 1) * 900 + c2; 925:
    * 810900 + c) and leaves index[0] past it.
    */
   public static int readEci(IntList codewords, int[] index) {
      int designator = (Integer) codewords.get(index[0]++);
      if (index[0] + (designator == 926 ? 2 : 1) > codewords.size()) {
         index[0] = codewords.size();
         return 0;
      }
      int value;
      if (designator == 927) {
         value = (Integer) codewords.get(index[0]++);
      } else if (designator == 926) {
         value = ((Integer) codewords.get(index[0]) + 1) * 900 + (Integer) codewords.get(index[0] + 1);
         index[0] += 2;
      } else {
         value = 810900 + (Integer) codewords.get(index[0]++);
      }
      return value;
   }

   /**
    * Decodes the bytes that follow each ECI marker in the character set of that ECI (3 ISO 8859-1,
    * 4..18 ISO 8859-2..16, 20 Shift JIS, 21..23 windows-1250..1252, 25 UTF-16BE, 26 UTF-8, 27
    * US-ASCII, 28 Big5, 29 GB18030, 30 EUC-KR); an unknown ECI leaves its bytes as they are.
    */
   public static String applyEci(String text) {
      int marker = text.indexOf(ECI_MARKER);
      if (marker < 0 || marker + 1 >= text.length()) {
         return text;
      }
      StringBuilder result = new StringBuilder(text.substring(0, marker));
      while (marker >= 0 && marker + 1 < text.length()) {
         int eci = text.charAt(marker + 1);
         int next = text.indexOf(ECI_MARKER, marker + 2);
         String part = text.substring(marker + 2, next < 0 ? text.length() : next);
         Charset charset = charsetFor(eci);
         if (null == charset) {
            result.append(part);
         } else {
            byte[] bytes = new byte[part.length()];
            for (int i = 0; i < bytes.length; i++) {
               bytes[i] = (byte) part.charAt(i);
            }
            result.append(new String(bytes, charset));
         }
         marker = next;
      }
      return result.toString();
   }

   private static Charset charsetFor(int eci) {
      String name = null;
      if (eci == 3) {
         name = "ISO-8859-1";
      } else if (eci >= 4 && eci <= 18 && eci != 14) {
         name = "ISO-8859-" + (eci - 2);
      } else {
         switch (eci) {
            case 20: name = "Shift_JIS"; break;
            case 21: name = "windows-1250"; break;
            case 22: name = "windows-1251"; break;
            case 23: name = "windows-1252"; break;
            case 25: name = "UTF-16BE"; break;
            case 26: name = "UTF-8"; break;
            case 27: name = "US-ASCII"; break;
            case 28: name = "Big5"; break;
            case 29: name = "GB18030"; break;
            case 30: name = "EUC-KR"; break;
            default: break;
         }
      }
      try {
         return null == name ? null : Charset.forName(name);
      } catch (RuntimeException e) {
         return null;
      }
   }
}
