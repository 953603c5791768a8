/*
 * Supplies code-page encodings with their display name, their web name and their buffer-overflow
 * errors. Both names are looked up by the code page number held in the base class the first time
 * they are asked for, then cached in fields. The display name comes from a built-in table of known
 * code pages, and a code page with no entry raises NotSupportedException. The overflow helpers
 * take the encoder or decoder state of the current call. They either throw ArgumentException,
 * whose message embeds the display name and the fallback type, or clear the state's flush flag and
 * return, so the caller must say whether any output was produced.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

public abstract class CodePageEncoding extends EncodingBase {
    /**
     * Lazily filled cache of the display name. If a lookup fails, the field is left null before
     * the exception leaves, so the lookup runs again and throws again on every later call.
     */
    private String encodingName;
    /**
     * Lazily filled cache of the web name, with the same retry-on-failure behaviour as
     * encodingName.
     */
    private String webName;

    /**
     * Only passes the code page to EncodingBase. Both names are resolved later, on first use, so
     * an unknown code page does not fail here.
     */
    protected CodePageEncoding(int codePage) {
        super(codePage);
    }

    /**
     * Same as the single-argument constructor, but also hands the encoder and decoder fallbacks to
     * the base class. The overflow messages report the runtime type of those fallbacks.
     */
    protected CodePageEncoding(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        super(codePage, encoderFallback, decoderFallback);
    }

    /**
     * Decides whether running out of output space is fatal. It throws in three cases: when there
     * is no encoder state, when the state asks to throw on overflow, or when nothing at all was
     * encoded. Before throwing, it resets the encoder's fallback buffer if the encoder has one. In
     * every other case the overflow is tolerated: the must-flush flag is cleared and the method
     * returns normally.
     */
    public final void throwBytesOverflow_Rename_Namesake(EncoderState encoder, boolean nothingEncoded) {
        if (encoder == null || encoder.throwOnOverflow || nothingEncoded) {
            if (encoder != null && encoder.hasFallbackBuffer()) {
                encoder.getFallbackBuffer().reset();
            }
            throwBytesOverflow_Rename_Namesake();
        }
        // Only reached with a non-null encoder: a null encoder makes the condition above true, and
        // the no-argument overload always throws.
        encoder.clearMustFlush();
    }

    /**
     * Decode-side counterpart of the method above. It has the same three throwing cases and the
     * same reset-then-throw order, but works on the decoder state and reports the char buffer.
     */
    public final void throwCharsOverflow_Rename_Namesake(DecoderState decoder, boolean nothingDecoded) {
        if (decoder == null || decoder.throwOnOverflow || nothingDecoded) {
            if (decoder != null && decoder.hasFallbackBuffer()) {
                decoder.getFallbackBuffer().reset();
            }
            throwCharsOverflow_Rename_Namesake();
        }
        // Only reached with a non-null decoder, for the same reason as in the encoder variant.
        decoder.clearMustFlush();
    }

    /**
     * Always throws ArgumentException with parameter name "bytes". The message holds the display
     * name and the runtime type of the encoder fallback. getEncodingName runs while the message is
     * built, so for an unknown code page a NotSupportedException escapes here instead.
     */
    public final void throwBytesOverflow_Rename_Namesake() {
        throw new ArgumentException(ResourceFormatter.format("The output byte buffer is too small to contain the encoded data, encoding '{0}' fallback '{1}'.", getEncodingName(), TypeUtils.getTypeOf(getEncoderFallback())), "bytes");
    }

    /**
     * Always throws ArgumentException with parameter name "chars", naming the decoder fallback's
     * type. As with the bytes variant, an unknown code page surfaces as NotSupportedException
     * while the message is built.
     */
    public final void throwCharsOverflow_Rename_Namesake() {
        throw new ArgumentException(ResourceFormatter.format("The output char buffer is too small to contain the decoded characters, encoding '{0}' fallback '{1}'.", getEncodingName(), TypeUtils.getTypeOf(getDecoderFallback())), "chars");
    }

    /**
     * Resolves the display name on first use. It tries the fixed table in lookupEncodingName
     * first, and only falls back to the EncodingNames table when that table yields a resource key
     * with the prefix tested below. Example: code page 1252 resolves to "Western European
     * (Windows)" and is cached for later calls. Code page 12345 has no entry, so
     * NotSupportedException is thrown and nothing is cached.
     */
    @Override
    public String getEncodingName() {
        if (this.encodingName == null) {
            this.encodingName = lookupEncodingName(getCodePage());
            if (this.encodingName == null) {
                // Building this message calls getWebName. If the web name is also unknown, that
                // method's own NotSupportedException is thrown instead of this one.
                throw new NotSupportedException(ResourceFormatter.format("Could not find a resource entry for the encoding codepage '{0} - {1}'", getWebName(), Integer.valueOf(getCodePage())));
            }
            // a resource key instead of a display name: resolve it through the shared name table
            if (StringUtil.startsWithMode(this.encodingName, "Globalization_cp_", (short) 5)) {
                this.encodingName = EncodingNames.getEncodingName(getCodePage());
                if (this.encodingName == null) {
                    throw new NotSupportedException(ResourceFormatter.format("Could not find a resource entry for the encoding codepage '{0} - {1}'", getWebName(), Integer.valueOf(getCodePage())));
                }
            }
        }
        return this.encodingName;
    }

    /**
     * Maps a code page number to a display name through a fixed switch; any unlisted number
     * returns null, which getEncodingName turns into an exception. Names are not unique: 1047 and
     * 20924 both return "IBM Latin-1", so a display name cannot be mapped back to a single code
     * page.
     */
    private static String lookupEncodingName(int codePage) {
        switch (codePage) {
            case 37:
                return "IBM EBCDIC (US-Canada)";
            case 437:
                return "OEM United States";
            case 500:
                return "IBM EBCDIC (International)";
            case 708:
                return "Arabic (ASMO 708)";
            case 720:
                return "Arabic (DOS)";
            case 737:
                return "Greek (DOS)";
            case 775:
                return "Baltic (DOS)";
            case 850:
                return "Western European (DOS)";
            case 852:
                return "Central European (DOS)";
            case 855:
                return "OEM Cyrillic";
            case 857:
                return "Turkish (DOS)";
            case 858:
                return "OEM Multilingual Latin I";
            case 860:
                return "Portuguese (DOS)";
            case 861:
                return "Icelandic (DOS)";
            case 862:
                return "Hebrew (DOS)";
            case 863:
                return "French Canadian (DOS)";
            case 864:
                return "Arabic (864)";
            case 865:
                return "Nordic (DOS)";
            case 866:
                return "Cyrillic (DOS)";
            case 869:
                return "Greek, Modern (DOS)";
            case 870:
                return "IBM EBCDIC (Multilingual Latin-2)";
            case 874:
                return "Thai (Windows)";
            case 875:
                return "IBM EBCDIC (Greek Modern)";
            case 932:
                return "Japanese (Shift-JIS)";
            case 936:
                return "Chinese Simplified (GB2312)";
            case 949:
                return "Korean";
            case 950:
                return "Chinese Traditional (Big5)";
            case 1026:
                return "IBM EBCDIC (Turkish Latin-5)";
            case 1047:
                return "IBM Latin-1";
            case 1140:
                return "IBM EBCDIC (US-Canada-Euro)";
            case 1141:
                return "IBM EBCDIC (Germany-Euro)";
            case 1142:
                return "IBM EBCDIC (Denmark-Norway-Euro)";
            case 1143:
                return "IBM EBCDIC (Finland-Sweden-Euro)";
            case 1144:
                return "IBM EBCDIC (Italy-Euro)";
            case 1145:
                return "IBM EBCDIC (Spain-Euro)";
            case 1146:
                return "IBM EBCDIC (UK-Euro)";
            case 1147:
                return "IBM EBCDIC (France-Euro)";
            case 1148:
                return "IBM EBCDIC (International-Euro)";
            case 1149:
                return "IBM EBCDIC (Icelandic-Euro)";
            case 1250:
                return "Central European (Windows)";
            case 1251:
                return "Cyrillic (Windows)";
            case 1252:
                return "Western European (Windows)";
            case 1253:
                return "Greek (Windows)";
            case 1254:
                return "Turkish (Windows)";
            case 1255:
                return "Hebrew (Windows)";
            case 1256:
                return "Arabic (Windows)";
            case 1257:
                return "Baltic (Windows)";
            case 1258:
                return "Vietnamese (Windows)";
            case 1361:
                return "Korean (Johab)";
            case 10000:
                return "Western European (Mac)";
            case 10001:
                return "Japanese (Mac)";
            case 10002:
                return "Chinese Traditional (Mac)";
            case 10003:
                return "Korean (Mac)";
            case 10004:
                return "Arabic (Mac)";
            case 10005:
                return "Hebrew (Mac)";
            case 10006:
                return "Greek (Mac)";
            case 10007:
                return "Cyrillic (Mac)";
            case 10008:
                return "Chinese Simplified (Mac)";
            case 10010:
                return "Romanian (Mac)";
            case 10017:
                return "Ukrainian (Mac)";
            case 10021:
                return "Thai (Mac)";
            case 10029:
                return "Central European (Mac)";
            case 10079:
                return "Icelandic (Mac)";
            case 10081:
                return "Turkish (Mac)";
            case 10082:
                return "Croatian (Mac)";
            case 20000:
                return "Chinese Traditional (CNS)";
            case 20001:
                return "TCA Taiwan";
            case 20002:
                return "Chinese Traditional (Eten)";
            case 20003:
                return "IBM5550 Taiwan";
            case 20004:
                return "TeleText Taiwan";
            case 20005:
                return "Wang Taiwan";
            case 20105:
                return "Western European (IA5)";
            case 20106:
                return "German (IA5)";
            case 20107:
                return "Swedish (IA5)";
            case 20108:
                return "Norwegian (IA5)";
            case 20261:
                return "T.61";
            case 20269:
                return "ISO-6937";
            case 20273:
                return "IBM EBCDIC (Germany)";
            case 20277:
                return "IBM EBCDIC (Denmark-Norway)";
            case 20278:
                return "IBM EBCDIC (Finland-Sweden)";
            case 20280:
                return "IBM EBCDIC (Italy)";
            case 20284:
                return "IBM EBCDIC (Spain)";
            case 20285:
                return "IBM EBCDIC (UK)";
            case 20290:
                return "IBM EBCDIC (Japanese katakana)";
            case 20297:
                return "IBM EBCDIC (France)";
            case 20420:
                return "IBM EBCDIC (Arabic)";
            case 20423:
                return "IBM EBCDIC (Greek)";
            case 20424:
                return "IBM EBCDIC (Hebrew)";
            case 20833:
                return "IBM EBCDIC (Korean Extended)";
            case 20838:
                return "IBM EBCDIC (Thai)";
            case 20866:
                return "Cyrillic (KOI8-R)";
            case 20871:
                return "IBM EBCDIC (Icelandic)";
            case 20880:
                return "IBM EBCDIC (Cyrillic Russian)";
            case 20905:
                return "IBM EBCDIC (Turkish)";
            case 20924:
                return "IBM Latin-1";
            case 20932:
                return "Japanese (JIS 0208-1990 and 0212-1990)";
            case 20936:
                return "Chinese Simplified (GB2312-80)";
            case 20949:
                return "Korean Wansung";
            case 21025:
                return "IBM EBCDIC (Cyrillic Serbian-Bulgarian)";
            case 21027:
                return "Ext Alpha Lowercase";
            case 21866:
                return "Cyrillic (KOI8-U)";
            case 28592:
                return "Central European (ISO)";
            case 28593:
                return "Latin 3 (ISO)";
            case 28594:
                return "Baltic (ISO)";
            case 28595:
                return "Cyrillic (ISO)";
            case 28596:
                return "Arabic (ISO)";
            case 28597:
                return "Greek (ISO)";
            case 28598:
                return "Hebrew (ISO-Visual)";
            case 28599:
                return "Turkish (ISO)";
            case 28603:
                return "Estonian (ISO)";
            case 28605:
                return "Latin 9 (ISO)";
            case 29001:
                return "Europa";
            case 38598:
                return "Hebrew (ISO-Logical)";
            case 50000:
                return "User Defined";
            case 50220:
                return "Japanese (JIS)";
            case 50221:
                return "Japanese (JIS-Allow 1 byte Kana)";
            case 50222:
                return "Japanese (JIS-Allow 1 byte Kana - SO/SI)";
            case 50225:
                return "Korean (ISO)";
            case 50227:
                return "Chinese Simplified (ISO-2022)";
            case 50229:
                return "Chinese Traditional (ISO-2022)";
            case 50930:
                return "IBM EBCDIC (Japanese and Japanese Katakana)";
            case 50931:
                return "IBM EBCDIC (Japanese and US-Canada)";
            case 50933:
                return "IBM EBCDIC (Korean and Korean Extended)";
            case 50935:
                return "IBM EBCDIC (Simplified Chinese)";
            case 50937:
                return "IBM EBCDIC (Traditional Chinese)";
            case 50939:
                return "IBM EBCDIC (Japanese and Japanese-Latin)";
            case 51932:
                return "Japanese (EUC)";
            case 51936:
                return "Chinese Simplified (EUC)";
            case 51949:
                return "Korean (EUC)";
            case 52936:
                return "Chinese Simplified (HZ)";
            case 54936:
                return "Chinese Simplified (GB18030)";
            case 57002:
                return "ISCII Devanagari";
            case 57003:
                return "ISCII Bengali";
            case 57004:
                return "ISCII Tamil";
            case 57005:
                return "ISCII Telugu";
            case 57006:
                return "ISCII Assamese";
            case 57007:
                return "ISCII Oriya";
            case 57008:
                return "ISCII Kannada";
            case 57009:
                return "ISCII Malayalam";
            case 57010:
                return "ISCII Gujarati";
            case 57011:
                return "ISCII Punjabi";
            default:
                return null;
        }
    }

    /**
     * Follows the same lazy pattern as getEncodingName, but its only source is
     * EncodingNames.getWebName. A null result throws and leaves the cache empty, so the lookup is
     * repeated on the next call.
     */
    @Override
    public String getWebName() {
        if (this.webName == null) {
            this.webName = EncodingNames.getWebName(getCodePage());
            if (this.webName == null) {
                throw new NotSupportedException(ResourceFormatter.format("No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.", Integer.valueOf(getCodePage())));
            }
        }
        return this.webName;
    }
}
