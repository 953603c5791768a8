/*
 * Defines the abstract base for text encodings. It maps numeric code pages and names to shared
 * encoding instances, and it implements the array, string, range-checked and bounded conversion
 * overloads by passing them to four abstract primitives that subclasses supply. Metadata such as
 * web or header names is read lazily from an EncodingTable entry cached in _dataItem. Instances
 * start read-only, so the fallback setters work only on copies made by deepClone, which
 * getEncoding makes when fallbacks are given. The nested EncoderBuffer and DecoderBuffer track
 * input and output cursors for subclass loops and report overflow through throwBytesOverflow and
 * throwCharsOverflow, while EncodingDecoder and EncodingEncoder expose an encoding through the
 * decoder and encoder APIs.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.serialization.InstanceCreator;
import com.aspose.nodejs.barcode.internal.serialization.ObjectDescriptor;

import java.nio.charset.Charset;

public abstract class TextEncoding implements Disposable, Cloneable {
    /**
     * Shared instance returned both by getDefault and by getEncoding for code page 0, so those
     * callers receive the same object every time.
     */
    private static final Utf8Encoding.Utf8EncodingVariant defaultInstance = new Utf8Encoding.Utf8EncodingVariant(false);

    public static TextEncoding getDefault() {
        return defaultInstance;
    }

    /**
     * Bit masks tested against the data item's flags by isMailNewsDisplay, isBrowserDisplay,
     * isMailNewsSave and isBrowserSave.
     */
    public static final int MIMECONTF_MAILNEWS = 1;
    public static final int MIMECONTF_BROWSER = 2;
    public static final int MIMECONTF_SAVABLE_MAILNEWS = 256;
    public static final int MIMECONTF_SAVABLE_BROWSER = 512;
    private static final int CODE_PAGE_DEFAULT = 0;
    /**
     * Code pages 1, 2, 3 and 42 are rejected by getEncoding with an ArgumentException instead of
     * being looked up in providers or the table.
     */
    private static final int CODE_PAGE_RESERVED_1 = 1;
    private static final int CODE_PAGE_RESERVED_2 = 2;
    private static final int CODE_PAGE_RESERVED_3 = 3;

    private static final int CODE_PAGE_SYMBOL = 42;

    /**
     * Any code page that has no case of its own in getEncoding, including most of those below,
     * goes through the provider and table lookup in its default branch.
     */
    private static final int CODE_PAGE_UTF16_LE = 1200; // Unicode Little Endian
    private static final int CODE_PAGE_UTF16_BE = 1201; // Unicode Big Endian
    private static final int CODE_PAGE_WINDOWS_1252 = 1252;
    private static final int CODE_PAGE_MAC_CHINESE_SIMPLIFIED = 10008;
    private static final int CODE_PAGE_GB2312 = 20936;
    private static final int CODE_PAGE_MAC_KOREAN = 10003;
    private static final int CODE_PAGE_KOREAN_WANSUNG = 20949;
    private static final int CODE_PAGE_ISO_2022_JP = 50220;
    private static final int CODE_PAGE_ISO_2022_JP_HALFWIDTH = 50221;
    private static final int CODE_PAGE_ISO_2022_JP_SHIFT_JIS = 50222;
    private static final int CODE_PAGE_ISO_2022_KR = 50225;
    private static final int CODE_PAGE_ISO_2022_CN_SIMPLIFIED = 50227;
    private static final int CODE_PAGE_EUC_JP = 51932;
    private static final int CODE_PAGE_HZ_GB2312 = 52936;
    private static final int CODE_PAGE_EUC_CN = 51936;
    private static final int CODE_PAGE_GBK = 936;
    private static final int CODE_PAGE_EUC_KR = 51949;
    public static final int CodePageASCII = 20127;
    public static final int ISO_8859_1 = 28591;
    private static final int CODE_PAGE_ISCII_ASSAMESE = 57006;
    private static final int CODE_PAGE_ISCII_BENGALI = 57003;
    private static final int CODE_PAGE_ISCII_DEVANAGARI = 57002;
    private static final int CODE_PAGE_ISCII_GUJARATI = 57010;
    private static final int CODE_PAGE_ISCII_KANNADA = 57008;
    private static final int CODE_PAGE_ISCII_MALAYALAM = 57009;
    private static final int CODE_PAGE_ISCII_ORIYA = 57007;
    private static final int CODE_PAGE_ISCII_PUNJABI = 57011;
    private static final int CODE_PAGE_ISCII_TAMIL = 57004;
    private static final int CODE_PAGE_ISCII_TELUGU = 57005;
    private static final int CODE_PAGE_GB18030 = 54936;
    private static final int CODE_PAGE_ISO_8859_8_I = 38598;
    private static final int CODE_PAGE_ISO_8859_8 = 28598;
    private static final int CODE_PAGE_ISO_2022_CN_TRADITIONAL = 50229;
    private static final int CODE_PAGE_UTF7 = 65000; // Unicode (UTF-7)
    private static final int CODE_PAGE_UTF8 = 65001; // Unicode (UTF-8)
    private static final int CODE_PAGE_UTF32_LE = 12000; // Unicode (UTF-32)
    private static final int CODE_PAGE_UTF32_BE = 12001; // Unicode (UTF-32 Big-Endian)

    /**
     * Set once by a constructor, which rejects negative values, and compared in equals and
     * hashCode. _dataItem caches the table entry loaded on the first metadata request.
     */
    public int _codePage = CODE_PAGE_DEFAULT;
    public EncodingDataItem _dataItem = null;
    /**
     * Starts true so shared instances cannot have their fallbacks replaced through the setters;
     * only deepClone clears it, and only on the copy.
     */
    private boolean readOnly = true;

    /**
     * Consulted when a character cannot be encoded or a byte sequence decoded. The constructors
     * always install a replacement fallback when none is given, and equals and hashCode
     * dereference both, so they are expected to be non-null.
     */
    public EncoderFallback encoderFallback = null;
    public DecoderFallback decoderFallback = null;

    protected TextEncoding() {
        this(CODE_PAGE_DEFAULT);
    }

    /**
     * Validates the code page before storing it, then installs replacement fallbacks through
     * setDefaultFallbacks, which a subclass may override.
     */
    protected TextEncoding(int codePage) {
        if (codePage < 0)
            throw new ArgumentOutOfRangeException("codePage");
        _codePage = codePage;

        this.setDefaultFallbacks();
    }

    /**
     * Same check as the one-argument constructor, but a null fallback is replaced by a replacement
     * fallback bound to this encoding rather than rejected.
     */
    protected TextEncoding(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        if (codePage < 0)
            throw new ArgumentOutOfRangeException("codePage");
        _codePage = codePage;
        this.encoderFallback = encoderFallback != null ? encoderFallback : new EncoderReplacementFallback(this);
        this.decoderFallback = decoderFallback != null ? decoderFallback : new DecoderReplacementFallback(this);
    }

    /**
     * Writes the fields directly, so unlike the two setters it ignores readOnly.
     */
    public void setDefaultFallbacks() {
        this.encoderFallback = new EncoderReplacementFallback(this);
        this.decoderFallback = new DecoderReplacementFallback(this);
    }

    public static byte[] convert(TextEncoding srcEncoding, TextEncoding dstEncoding, byte[] bytes) {
        // Null bytes are checked here because bytes.length is read before the ranged overload can
        // run its own checks.
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return convert(srcEncoding, dstEncoding, bytes, 0, bytes.length);
    }

    public static byte[] convert(TextEncoding srcEncoding, TextEncoding dstEncoding, byte[] bytes, int index,
            int count) {
        if ((srcEncoding == null) || (dstEncoding == null)) {
            throw new ArgumentNullException(srcEncoding == null ? "srcEncoding" : "dstEncoding",
                    "Array cannot be null.");
        }
        if ((bytes == null)) {
            throw new ArgumentNullException("bytes", "Array cannot be null.");
        }
        // index may equal bytes.length, but only with count 0. With bytes of length 10, index 4
        // and count 7, the remaining 10 - 4 = 6 is less than 7, so the count check throws.
        if ((index < 0) || (index > bytes.length)) {
            throw new ArgumentOutOfRangeException("index",
                    "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        if ((count < 0) || (bytes.length - index < count)) {
            throw new ArgumentOutOfRangeException("count",
                    "Count must be positive and count must refer to a location within the string/array/collection.");
        }
        // Decodes the whole range to chars with the source encoding, then encodes those chars as
        // one array with the destination; no partial or streaming state is kept.
        return dstEncoding.getBytes(srcEncoding.getChars(bytes, index, count));
    }

    public static void registerProvider(EncodingProvider provider) {
        EncodingProvider.register(provider);
    }

    public static TextEncoding getEncoding(int codepage) {
        // Values outside 0 to 65535 are rejected before the switch.
        if (codepage < 0 || codepage > 65535)
            throw new ArgumentOutOfRangeException("codepage", ResourceFormatter.format(
                    "Valid values are between {0} and {1}, inclusive.", CODE_PAGE_DEFAULT, 65535));

        // Built-in Unicode, Latin-1 and ASCII code pages resolve to shared singletons without
        // consulting registered providers; only the default branch asks EncodingProvider.
        switch (codepage) {
            case CODE_PAGE_DEFAULT:
                return getDefault();
            case CODE_PAGE_UTF16_LE:
                return getUnicode();
            case CODE_PAGE_UTF16_BE:
                return getBigEndianUnicode();
            case CODE_PAGE_UTF32_LE:
                return getUTF32();
            case CODE_PAGE_UTF32_BE:
                return loadUtf32BigEndian();
            case CODE_PAGE_UTF8:
                return getUTF8();
            case CODE_PAGE_UTF7:
                return getUTF7();
            case CODE_PAGE_RESERVED_1:
            case CODE_PAGE_RESERVED_2:
            case CODE_PAGE_RESERVED_3:
            case CODE_PAGE_SYMBOL:
                // ok, it's not supported.
                throw new ArgumentException(
                        ResourceFormatter.format("{0} is not a supported code page.", codepage),
                        "codepage");

            case ISO_8859_1:
                return getLatin1();

            case CodePageASCII:
                return getASCII();

            default:
                // A registered provider wins for any code page not matched above; only when it
                // returns null is the table checked, and a code page absent from it raises
                // NotSupportedException.
                TextEncoding enc = EncodingProvider.getEncodingFromProvider(codepage);
                if (enc != null)
                    return enc;
                if (EncodingTable.getDataItem(codepage) == null) {
                    throw new NotSupportedException(ResourceFormatter.format(
                            "No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.",
                            codepage));
                } else
                    return getUTF8();
        }
    }

    public static TextEncoding getEncoding(int codepage, EncoderFallback encoderFallback,
            DecoderFallback decoderFallback) {
        // Providers may supply a fallback-aware instance directly. Otherwise the shared instance
        // is copied with deepClone, which clears readOnly so the two setters succeed; those
        // setters still throw ArgumentNullException for a null fallback, unlike the three-argument
        // constructor.
        TextEncoding enc = EncodingProvider.getEncodingFromProvider(codepage, encoderFallback, decoderFallback);
        if (enc != null)
            return enc;
        TextEncoding e = (TextEncoding) getEncoding(codepage).deepClone();

        e.setEncoderFallback(encoderFallback);
        e.setDecoderFallback(decoderFallback);
        return e;
    }

    public static TextEncoding getEncoding(String name) {
        // Name lookups try registered providers first; otherwise EncodingTable maps the name to a
        // code page and the int overload does the rest, including its range check and rejections.
        TextEncoding enc = EncodingProvider.getEncodingFromProvider(name);
        if (enc != null)
            return enc;
        return getEncoding(EncodingTable.getCodePage(name));
    }

    public static TextEncoding getEncoding(String name, EncoderFallback encoderFallback,
            DecoderFallback decoderFallback) {
        TextEncoding enc = EncodingProvider.getEncodingFromProvider(name, encoderFallback, decoderFallback);
        if (enc != null)
            return enc;
        return getEncoding(EncodingTable.getCodePage(name), encoderFallback, decoderFallback);
    }

    public static EncodingInfo[] getEncodings() {
        return EncodingTable.getEncodings();
    }

    /**
     * The base form returns an empty preamble. getPreamble forwards to this method, so subclasses
     * change the preamble by overriding it.
     */
    public byte[] getPreamble_Rename_Namesake() {
        return new byte[0];
    }

    public byte[] getPreamble() {
        return getPreamble_Rename_Namesake();
    }

    /**
     * Loads and caches the table entry for _codePage on first use; later calls see the cached
     * value. A code page with no entry throws NotSupportedException, so each metadata getter that
     * relies on it can throw for such encodings.
     */
    private void loadDataItem() {
        if (_dataItem == null) {
            _dataItem = EncodingTable.getDataItem(_codePage);
            if (_dataItem == null) {
                throw new NotSupportedException(ResourceFormatter.format(
                        "No data is available for encoding {0}. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.",
                        _codePage));
            }
        }
    }

    public String getBodyName() {
        if (_dataItem == null) {
            loadDataItem();
        }

        return _dataItem.getBodyName();
    }

    public String getEncodingName() {
        // Builds a resource key from the code page (1252 gives Globalization_cp_1252) and returns
        // its localized text; it never touches _dataItem.
        return ResourceFormatter.localize(StringUtil.concatAll("Globalization_cp_", IntFormatter.toString(_codePage)));
    }

    public String getHeaderName() {
        if (_dataItem == null) {
            loadDataItem();
        }

        return _dataItem.getHeaderName();
    }

    public String getWebName() {
        if (_dataItem == null) {
            loadDataItem();
        }

        return _dataItem.getWebName();
    }

    // Returns the windows code page that most closely corresponds to this code
    // page.
    public int getWindowsCodePage() {
        if (_dataItem == null) {
            loadDataItem();
        }
        return _dataItem.getWindowsCodePage();
    }

    public boolean isBrowserDisplay() {
        if (_dataItem == null) {
            loadDataItem();
        }

        // The flags value and the mask are widened to long and kept to 32 bits before the test.
        // For flags 0x202, 0x202 & 2 is 2, so the result is true; isBrowserSave with mask 512
        // would also be true.
        int mask = MIMECONTF_BROWSER;

        return ((_dataItem.getFlags() & 0x0FFFFFFFFL & mask & 0x0FFFFFFFFL) != 0x0);
    }

    public boolean isBrowserSave() {
        if (_dataItem == null) {
            loadDataItem();
        }

        int mask = MIMECONTF_SAVABLE_BROWSER;

        return ((_dataItem.getFlags() & 0x0FFFFFFFFL & mask & 0x0FFFFFFFFL) != 0x0);
    }

    public boolean isMailNewsDisplay() {
        if (_dataItem == null) {
            loadDataItem();
        }

        int mask = MIMECONTF_MAILNEWS;

        return ((_dataItem.getFlags() & 0x0FFFFFFFFL & mask & 0x0FFFFFFFFL) != 0x0);
    }

    public boolean isMailNewsSave() {
        if (_dataItem == null) {
            loadDataItem();
        }

        int mask = MIMECONTF_SAVABLE_MAILNEWS;

        return ((_dataItem.getFlags() & 0x0FFFFFFFFL & mask & 0x0FFFFFFFFL) != 0x0);
    }

    public boolean isSingleByte() {
        // The base answer is false; a subclass overrides it to report otherwise.
        return false;
    }

    public final EncoderFallback getEncoderFallback() {
        return encoderFallback;
    }

    public final void setEncoderFallback(EncoderFallback value) {
        // Shared instances from getEncoding are read-only, so callers must work on a deepClone
        // copy, as the fallback overload of getEncoding does.
        if (isReadOnly()) {
            throw new InvalidOperationException("Instance is read-only.");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        encoderFallback = value;
    }

    public final DecoderFallback getDecoderFallback() {
        return decoderFallback;
    }

    public final void setDecoderFallback(DecoderFallback value) {
        if (isReadOnly()) {
            throw new InvalidOperationException("Instance is read-only.");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        decoderFallback = value;
    }

    public Object deepClone() {
        // Produces a writable copy: memberwiseClone duplicates the fields, then readOnly is
        // cleared on the copy alone, leaving the original read-only.
        TextEncoding clonedEnc = (TextEncoding) memberwiseClone();

        clonedEnc.readOnly = false;

        return clonedEnc;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    public static TextEncoding getASCII() {
        return AsciiEncoding.INSTANCE;
    }

    private static TextEncoding getLatin1() {
        return Latin1Encoding.INSTANCE;
    }

    /* getByteCount */
    public int getByteCount(char[] chars) {
        if (chars == null) {
            throw new ArgumentNullException("chars", "Array cannot be null.");
        }
        return getByteCount(chars, 0, chars.length);
    }

    public int getByteCount(String s) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        // Converts the whole string to a char array and counts it with the abstract ranged
        // overload.
        char[] chars = StringUtil.toCharArray(s);
        return getByteCount(chars, 0, chars.length);
    }

    // Required for derived classes
    abstract public int getByteCount(char[] chars, int charIndex, int charCount);

    public final int getByteCount(String s, int index, int count) {
        if (s == null)
            throw new ArgumentNullException("s", "String reference not set to an instance of a String.");
        if (index < 0)
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        // Written as index > length - count, which cannot overflow the way index + count could.
        // For a 5-char string, index 3 and count 3 give 3 > 2, so it throws.
        if (index > (s.length() - count))
            throw new ArgumentOutOfRangeException("index", "Index and count must refer to a location within the string.");
        return getByteCount(StringUtil.toCharArray(s), index, count);
    }

    public int getByteCount(char[] chars, int charIndex, int count, EncoderState encoder) {
        // The encoder state is ignored; the count comes from the stateless ranged overload.
        return getByteCount(chars, charIndex, count);
    }

    /* getBytes */
    public byte[] getBytes(char[] chars) {
        if (chars == null) {
            throw new ArgumentNullException("chars", "Array cannot be null.");
        }
        return getBytes(chars, 0, chars.length);
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        // Sizes the output exactly with getByteCount, so the abstract getBytes is expected to fill
        // it from offset 0.
        byte[] bytes = new byte[getByteCount(chars, index, count)];
        getBytes(chars, index, count, bytes, 0);
        return bytes;
    }

    // Required for derived classes.
    // Return value == Number of available bytes generated.
    abstract public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex);

    public byte[] getBytes(String s) {
        if (s == null) {
            throw new ArgumentNullException("s", "String reference not set to an instance of a String.");
        }
        // getByteCount(s) sizes the array for the whole string, and the String overload of
        // getBytes converts s to chars again before encoding.
        byte[] bytes = new byte[getByteCount(s)];
        getBytes(s, 0, s.length(), bytes, 0);
        return bytes;
    }

    public final byte[] getBytes(String s, int index, int count) {
        if (s == null)
            throw new ArgumentNullException("s", "String reference not set to an instance of a String.");
        if (index < 0)
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        if (index > (s.length() - count))
            throw new ArgumentOutOfRangeException("index", "Index and count must refer to a location within the string.");
        char[] chars = StringUtil.toCharArray(s);
        int byteCount = getByteCount(chars, index, count);
        // A zero count, or a range that encodes to no bytes, returns a fresh empty array without
        // calling the abstract getBytes.
        if (byteCount == 0)
            return new byte[0];
        byte[] bytes = new byte[byteCount];
        getBytes(chars, index, count, bytes, 0);
        return bytes;
    }

    public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        return (getBytes(StringUtil.toCharArray(s), charIndex, charCount, bytes, byteIndex));
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount,
            EncoderState state) {
        // The state is ignored and the bounded stateless overload does the work.
        return getBytes(chars, charIndex, charCount, bytes, byteIndex, byteCount);
    }

    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null || chars == null) {
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
        }
        if (charCount < 0 || byteCount < 0) {
            throw new ArgumentOutOfRangeException(charCount < 0 ? "charCount" : "byteCount",
                    "Non-negative number required.");
        }
        int totalUsed;
        // Bounded encoding: the chars are copied into a temporary array and encoded into a
        // temporary buffer of byteCount bytes, then at most byteCount bytes are copied to bytes at
        // byteIndex.
        char[] tmpChars = new char[charCount];
        for (int i = 0; i < charCount; i++)
            tmpChars[i] = chars[i + charIndex];

        byte[] tmp = new byte[byteCount];
        totalUsed = getBytes(tmpChars, 0, charCount, tmp, 0);

        // The return value is the smaller of byteCount and what the abstract getBytes reported; if
        // it reports 3 for a 5-byte buffer, 3 bytes are copied and 3 returned.
        if (totalUsed < byteCount)
            byteCount = totalUsed;

        for (int i = 0; i < byteCount; i++)
            bytes[i + byteIndex] = tmp[i];

        return byteCount;
    }

    public int getBytes(char[] chars, byte[] bytes) {
        return getBytes(chars, 0, chars.length, bytes, 0, bytes.length);
    }

    /* Returns the number of characters produced by decoding the given byte array. */

    /* getCharCount */
    public int getCharCount(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes", "Array cannot be null.");
        }
        return getCharCount(bytes, 0, bytes.length);
    }

    // Required for derived classes
    abstract public int getCharCount(byte[] bytes, int byteIndex, int byteCount);

    public int getCharCount(byte[] bytes, int byteIndex, int count, DecoderState state) {
        return getCharCount(bytes, byteIndex, count);
    }

    /* getChars */
    public char[] getChars(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes", "Array cannot be null.");
        }
        return getChars(bytes, 0, bytes.length);
    }

    public char[] getChars(byte[] bytes, int index, int count) {
        char[] chars = new char[getCharCount(bytes, index, count)];
        getChars(bytes, index, count, chars, 0);
        return chars;
    }

    // Required for derived classes
    abstract public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount) {
        if (chars == null || bytes == null) {
            throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");
        }
        if (byteCount < 0 || charCount < 0) {
            throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount",
                    "Non-negative number required.");
        }
        int totalUsed;
        // Mirrors the bounded getBytes: copies the input range, decodes into a temporary buffer of
        // charCount chars and copies back the smaller of charCount and the chars decoded.
        byte[] tmpBytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++)
            tmpBytes[i] = bytes[i + byteIndex];

        char[] tmpChars = new char[charCount];
        totalUsed = getChars(tmpBytes, 0, byteCount, tmpChars, 0);

        if (totalUsed < charCount)
            charCount = totalUsed;

        for (int i = 0; i < charCount; i++)
            chars[i + charIndex] = tmpChars[i];

        return charCount;
    }

    public int getChars(byte[] bytes, char[] chars) {
        return getChars(bytes, 0, bytes.length, chars, 0, chars.length);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount,
            DecoderState state) {
        // The state is ignored and the bounded stateless overload does the work.
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount);
    }

    public int getCodePage() {
        return _codePage;
    }

    // Returns true if the normalization form is always normalized
    public final boolean isAlwaysNormalized() {
        // Asks the form-taking overload with form 1; the base overload answers false for every
        // form.
        return isAlwaysNormalized(1);
    }

    public boolean isAlwaysNormalized(int form) {
        return false;
    }

    // Returns a decoder that delegates to this encoding.
    public StatefulDecoder getDecoder() {
        // Each call returns a new wrapper; it forwards to this encoding and keeps no decoding
        // state of its own.
        return new EncodingDecoder(this);
    }

    // Returns an encoder that delegates to this encoding.
    public Encoder getEncoder() {
        return new EncodingEncoder(this);
    }

    // Returns the maximum number of bytes needed when encoding charCount chars.
    abstract public int getMaxByteCount(int charCount);

    // Returns the maximum number of chars resulting from the decode of
    // byteCount bytes.
    abstract public int getMaxCharCount(int byteCount);

    // Decodes all of the bytes in an array to a string.
    public String getString(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes", "Array cannot be null.");
        }
        return getString(bytes, 0, bytes.length);
    }

    public String getString(byte[] bytes, int index, int count) {
        // Decodes the range with getChars, which sizes its array through getCharCount, then builds
        // a String from the chars.
        return StringUtil.fromCharArray(getChars(bytes, index, count));
    }

    public static TextEncoding getUnicode() {
        return UnicodeEncoding.LITTLE_ENDIAN;
    }

    public static TextEncoding getBigEndianUnicode() {
        return UnicodeEncoding.BIG_ENDIAN;
    }

    public static TextEncoding getUTF7() {
        return Utf7Encoding.INSTANCE;
    }

    public static TextEncoding getUTF8() {
        return Utf8Encoding.INSTANCE;
    }

    public static TextEncoding getUTF8Unmarked() {
        return Utf8Encoding.UNMARKED;
    }

    public static TextEncoding getUTF32() {
        return Utf32Encoding.LITTLE_ENDIAN;
    }

    public static TextEncoding getUTF32BE() {
        // Returns the same instance that getEncoding gives for code page 12001.
        return loadUtf32BigEndian();
    }

    private static TextEncoding loadUtf32BigEndian() {
        return Utf32Encoding.BIG_ENDIAN;
    }

    @Override
    public boolean equals(Object value) {
        // TypeUtil.cast supplies the encoding view of value. Two encodings are equal when their
        // code pages and both fallbacks compare equal, so a clone with replaced fallbacks can
        // differ from its source.
        TextEncoding that = TypeUtil.cast(value, TextEncoding.class);
        if (that != null) {
            return (_codePage == that._codePage) &&
                    (getEncoderFallback().equals(that.getEncoderFallback())) &&
                    (getDecoderFallback().equals(that.getDecoderFallback()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums the code page and both fallback hashes, the same three parts that equals compares,
        // so equal encodings hash alike.
        return _codePage + getEncoderFallback().hashCode() + getDecoderFallback().hashCode();
    }

    public char[] getBestFitUnicodeToBytesData() {
        // The base encoding has no best-fit data, and both methods return empty arrays.
        return new char[0];
    }

    public char[] getBestFitBytesToUnicodeData() {
        return new char[0];
    }

    public final void throwBytesOverflow() {
        // Throw it with the encoding name and the type of the fallback.
        throw new ArgumentException(ResourceFormatter.format(
                "The output byte buffer is too small to contain the encoded data, encoding '{0}' fallback '{1}'.",
                getEncodingName(), TypeUtils.getTypeOf(getEncoderFallback())),
                "bytes");
    }

    public final void throwBytesOverflow(EncoderState state, boolean nothingEncoded) {
        // Throws when there is no encoder state, when the state is flushing, or when nothing was
        // encoded yet; otherwise state.advance is called and no exception is raised. Before
        // throwing, a pending fallback buffer is reset so its leftover chars are not reused later.
        if (state == null || state.flush || nothingEncoded) {
            if (state != null && state.hasFallbackBuffer()) {
                // If we had a fallback buffer we have to reset it if we're throwing the
                // exception
                state.getFallbackBuffer().reset();
            }

            throwBytesOverflow();
        } else {
            state.advance();
        }
    }

    public final void throwCharsOverflow() {
        throw new ArgumentException(ResourceFormatter.format(
                "The output char buffer is too small to contain the decoded characters, encoding '{0}' fallback '{1}'.",
                getEncodingName(), TypeUtils.getTypeOf(getDecoderFallback())), "chars");
    }

    public final void throwCharsOverflow(DecoderState state, boolean nothingDecoded) {
        // Same pattern for decoding, keyed on state.converting. A pending fallback buffer is reset
        // before throwing; otherwise state.resetFlush is called and nothing is thrown.
        if (state == null || state.converting || nothingDecoded) {
            if (state != null && state.hasState()) {
                // If we had a fallback buffer we have to reset it if we're throwing the
                // exception
                state.getFallbackBuffer().reset();
            }

            throwCharsOverflow();
        } else {
            state.resetFlush();
        }
    }

    public final String createStringFromEncoding(byte[] bytes, int byteIndex, int byteCount) {
        int charCount = getCharCount(bytes, byteIndex, byteCount);
        // Returns the shared empty string when the range decodes to no chars, skipping the
        // allocation and the getChars call.
        if (charCount == 0) {
            return StringUtil.EMPTY;
        }

        char[] chars = new char[charCount];
        getChars(bytes, byteIndex, byteCount, chars, 0);

        // Return our completed string
        return StringUtil.fromCharArray(chars);
    }

    protected Object memberwiseClone() {
        try {
            // Object.clone succeeds here because the class implements Cloneable;
            // CloneNotSupportedException is still wrapped as IllegalStateException so callers need
            // not handle a checked exception.
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static TextEncoding fromJava(Charset charset) {
        // A null charset maps to a null encoding instead of throwing.
        if (charset == null) {
            return null;
        }
        // Tries the charset's display name first, then each alias in the set's iteration order,
        // stopping at the first name getEncoding resolves. ArgumentException from a lookup is
        // swallowed so the next name is tried, and when no name resolves an ArgumentException
        // naming the display name is thrown.
        TextEncoding result = null;
        try {
            result = getEncoding(charset.displayName());
        } catch (ArgumentException throwable) {
        }
        if (result != null) {
            return result;
        }
        for (String alias : charset.aliases()) {
            try {
                result = getEncoding(alias);
            } catch (ArgumentException throwable) {
            }
            if (result != null) {
                break;
            }
        }
        if (result == null) {
            throw new ArgumentException(ResourceFormatter.format(
                    "'{0}' is not a supported encoding name. For information on defining a custom encoding, see the documentation for the Encoding.RegisterProvider method.",
                    charset.displayName()), "name");
        }
        return result;
    }

    public static Charset toJava(TextEncoding encoding) {
        if (encoding == null) {
            return null;
        }
        // Relies on the web name from the table entry, so an encoding with no entry throws
        // NotSupportedException from getWebName before this check. An empty web name, or one that
        // Charset.forName rejects with an IllegalArgumentException subclass, becomes an
        // IllegalStateException carrying the code page.
        if (StringUtil.isNullOrEmpty(encoding.getWebName())) {
            throw new IllegalStateException("Encoding missed in java CodePage:" + encoding.getCodePage());
        } else {
            try {
                return Charset.forName(encoding.getWebName());
            } catch (IllegalArgumentException e) {
                throw new IllegalStateException("Encoding missed in java CodePage:" + encoding.getCodePage(), e);
            }
        }
    }

    /**
     * Cursor for one encode call. It reads chars from charBuf between charStart and charLimit,
     * taking from the fallback buffer first, and writes to outBytes between outStart and outLimit.
     * With outBytes null it only counts, so one subclass loop can serve both byte counting and
     * encoding.
     */
    public static class EncoderBuffer {
        private byte[] outBytes;
        private int outPos;
        private int outStart;
        private int outLimit;
        private char[] charBuf;
        /**
         * A one-element array so that fallbackBuffer.fallback, which receives the array itself,
         * can move the read position this buffer also uses.
         */
        private int[] charPos = new int[1];
        private int charStart;
        private int charLimit;
        private int byteCount = 0;
        private TextEncoding owner;
        private EncoderState state;
        public EncoderFallbackBuffer fallbackBuffer;

        public EncoderBuffer(TextEncoding inEncoding, EncoderState encoderState, byte[] bytes, int index, int count,
                char[] chars,
                int charIndex, int charCount) {
            this.owner = inEncoding;
            state = encoderState;
            charStart = charIndex;

            charBuf = chars;
            this.charPos[0] = charIndex;
            charLimit = charIndex + charCount;

            outBytes = bytes;
            this.outPos = index;
            outStart = index;
            this.outLimit = index + count;

            // Without encoder state, a fresh fallback buffer is created from the encoding's
            // fallback. With state, the state's buffer is reused, and a flushing state whose
            // buffer still holds chars is rejected before any work is done.
            if (this.state == null) {
                fallbackBuffer = owner.getEncoderFallback().createFallbackBuffer();
            } else {
                fallbackBuffer = this.state.getFallbackBuffer();
                if (this.state.flush && this.state.hasFallbackBuffer() && (fallbackBuffer.getRemaining() > 0)) {
                    throw new ArgumentException(
                            ResourceFormatter.format(
                                    "Must complete Convert() operation or call Encoder.Reset() before calling GetBytes() or GetByteCount(). Encoder '{0}' fallback '{1}'.",
                                    this.state.getEncoding().getEncodingName(),
                                    TypeUtils.getTypeOf(this.state.getFallback())));
                }
            }
            // The fallback buffer is given the char range, the state, and whether bytes are
            // actually written rather than only counted.
            fallbackBuffer.initialize(this.charPos[0], charLimit, this.state, outBytes != null);
        }

        /**
         * reserved is the number of bytes that must still fit after this one. If outPos has
         * reached outLimit - reserved, nothing is written, handleOverflow rewinds and may throw,
         * and false is returned; in counting mode the byte is only counted.
         */
        public final boolean tryWriteByte(byte b, int reserved) {
            if (outBytes != null) {
                if (outPos >= outLimit - reserved) {
                    handleOverflow(true);
                    return false;
                }
                outBytes[outPos++] = b;
            }
            byteCount++;
            return true;
        }

        public final boolean writeByte(byte b) {
            return tryWriteByte(b, 0);
        }

        public final boolean writeTwoBytes(byte b1, byte b2) {
            return writeTwoBytesAt(b1, b2, 0);
        }

        /**
         * The first byte reserves room for the second, so a pair is never left half written.
         */
        public final boolean writeTwoBytesAt(byte b1, byte b2, int reserved) {
            return tryWriteByte(b1, 1 + reserved) && tryWriteByte(b2, reserved);
        }

        public final boolean writeThreeBytes(byte b1, byte b2, byte b3) {
            return writeThreeBytesAt(b1, b2, b3, 0);
        }

        /**
         * Reserving room for the later bytes makes the sequence all-or-nothing. With outLimit 10
         * and outPos 8, the first byte is checked against 10 - 2 = 8 and overflows before any byte
         * is written; at outPos 7 all three fit.
         */
        public final boolean writeThreeBytesAt(byte b1, byte b2, byte b3, int reserved) {
            return tryWriteByte(b1, 2 + reserved)
                    && tryWriteByte(b2, 1 + reserved)
                    && tryWriteByte(b3, reserved);
        }

        /**
         * Same reservation scheme as writeThreeBytesAt, with no extra room reserved after the
         * fourth byte.
         */
        public final boolean writeFourBytes(byte b1, byte b2, byte b3, byte b4) {
            return tryWriteByte(b1, 3)
                    && tryWriteByte(b2, 2)
                    && tryWriteByte(b3, 1)
                    && tryWriteByte(b4, 0);
        }

        /**
         * Puts back the char whose bytes did not fit: if it came from the fallback buffer, that
         * buffer steps back; otherwise charPos drops by one, but never below charStart.
         * throwBytesOverflow is told nothing was encoded only when outPos is still at outStart,
         * which lets a partial result stand when the state allows.
         */
        public final void handleOverflow(boolean throwIfOverflowed) {
            // Fix our encoder fallback buffer data if we were using it
            if (fallbackBuffer.fallbackActive) {
                fallbackBuffer.movePrevious();
            } else if (charPos[0] > charStart) {
                // Backup by one since we weren't using the fallback.
                // This is because the char is still unused
                this.charPos[0]--;
            }

            if (throwIfOverflowed) {
                owner.throwBytesOverflow(state, outPos == outStart);
            }
        }

        public final boolean writeFallbackChar(char ch) {
            return fallbackBuffer.fallback(ch, charBuf, charPos);
        }

        public final boolean hasPendingOutput() {
            // True while the fallback buffer has chars left or input chars remain.
            return fallbackBuffer.getRemaining() > 0 || this.charPos[0] < charLimit;
        }

        public final char nextChar() {
            char ch = fallbackBuffer.getNextChar();

            // Do we have anything in the fallback buffer? If not then pull it in.
            if (ch == 0 && this.charPos[0] < charLimit) {
                ch = charBuf[this.charPos[0]++];
            }

            return ch;
        }

        public final int charsConsumed() {
            // Return number of chars that we handled
            return (this.charPos[0] - charStart);
        }

        public final int bytesWritten() {
            // Counts every byte accepted, both when writing and when only counting.
            return byteCount;
        }
    }

    /**
     * Decoding counterpart of EncoderBuffer: it reads bytes between byteStart and byteLimit and
     * writes chars between charStart and charLimit, or only counts chars when chars is null.
     * charPos is a one-element array because fallbackInto receives it and advances it.
     */
    public static class DecoderBuffer {
        private char[] chars;
        private int[] charPos = new int[1];
        private int charStart;
        private int charLimit;
        private int decodedCount = 0;
        private TextEncoding owner;
        private DecoderState state;
        private int byteStart;
        private int byteLimit;
        private byte[] bytes;
        private int bytePos;
        private DecoderFallbackBuffer fallbackBuffer;

        public DecoderBuffer(TextEncoding inEncoding, DecoderState decoderState, char[] newChars, int index, int charCount,
                byte[] newBytes,
                int byteIndex, int byteCount) {

            owner = inEncoding;
            state = decoderState;
            chars = newChars;
            this.charPos[0] = index;
            charStart = index;
            this.charLimit = index + charCount;

            byteStart = byteIndex;
            this.bytePos = byteIndex;
            this.bytes = newBytes;
            this.byteLimit = byteIndex + byteCount;

            // Reuses the state's fallback buffer when decoding through a stateful decoder, else
            // creates one from this encoding's fallback; either way the buffer is then given the
            // current byte position and the char limit.
            if (this.state == null) {
                fallbackBuffer = owner.getDecoderFallback().createFallbackBuffer();
            } else {
                fallbackBuffer = this.state.getFallbackBuffer();
            }
            fallbackBuffer.setIndexes(this.bytePos, this.charLimit);
        }

        /**
         * bias is how many already-read bytes produced this char. On overflow bytePos steps back
         * by bias so those bytes count as unconsumed, and throwCharsOverflow is told nothing was
         * decoded when bytePos is back at byteStart. writeChar uses a bias of 1.
         */
        public final boolean tryWriteChar(char ch, int bias) {
            if (chars != null) {
                if (charPos[0] >= charLimit) {
                    this.bytePos -= bias;
                    owner.throwCharsOverflow(state, this.bytePos <= byteStart);
                    return false;
                }
                chars[this.charPos[0]++] = ch;
            }
            decodedCount++;
            return true;
        }

        public final boolean writeChar(char ch) {
            return tryWriteChar(ch, 1);
        }

        public final boolean writeCharPair(char highSurrogate, char lowSurrogate, int bias) {
            // Both surrogates need room up front: with charLimit 5 and charPos 4, the check 4 >= 4
            // reports overflow before the high surrogate is written, so a pair is never split.
            if (chars != null && this.charPos[0] >= this.charLimit - 1) {
                this.bytePos -= bias;
                owner.throwCharsOverflow(state, this.bytePos <= byteStart);
                return false;
            }
            return tryWriteChar(highSurrogate, bias)
                    && tryWriteChar(lowSurrogate, bias);
        }

        public final void skipBytes(int count) {
            this.bytePos += count;
        }

        public final boolean hasMoreBytes() {
            return this.bytePos < byteLimit;
        }

        public final boolean canReadBytes(int count) {
            // With bytePos 7 and byteLimit 10, count 3 gives 7 <= 7 and is true, while count 4 is
            // false.
            return this.bytePos <= byteLimit - count;
        }

        public final byte nextByte() {
            // Past the end it returns 0 without advancing, so a zero here cannot be told apart
            // from a real zero byte without hasMoreBytes or canReadBytes.
            if (this.bytePos >= byteLimit) {
                return 0;
            }
            return bytes[this.bytePos++];
        }

        public final int bytesConsumed() {
            return this.bytePos - byteStart;
        }

        public final boolean writeFallbackByte(byte b0) {
            return writeFallbackBytes(new byte[] { b0 });
        }

        public final boolean writeFallbackTwoBytes(byte b0, byte b1) {
            return writeFallbackBytes(new byte[] { b0, b1 });
        }

        public final boolean writeFallbackFourBytes(byte b0, byte b1, byte b2, byte b3) {
            return writeFallbackBytes(new byte[] { b0, b1, b2, b3 });
        }

        /**
         * The parameter shadows the bytes field, so these are the invalid bytes, not the input.
         * When writing, fallbackInto advances charPos and the chars it adds are counted; if it
         * fails, bytePos is rewound by the sequence length, the fallback buffer is reset and an
         * overflow raised. When only counting, the fallback's char count for these bytes is added.
         */
        public final boolean writeFallbackBytes(byte[] bytes) {
            if (chars != null) {
                int charPrevious = this.charPos[0];
                if (!fallbackBuffer.fallbackInto(bytes, this.bytePos, chars, this.charPos)) {
                    this.bytePos -= bytes.length;
                    fallbackBuffer.reset();
                    owner.throwCharsOverflow(state, this.charPos[0] == charStart);
                    return false;
                }
                decodedCount += (this.charPos[0] - charPrevious);
            } else {
                decodedCount += fallbackBuffer.getCharCount(bytes, this.bytePos);
            }
            return true;
        }

        public final int charsWritten() {
            // Chars produced or counted, including those that came from fallback output.
            return decodedCount;
        }
    }

    /**
     * Wraps an encoding as a stateful decoder whose every call forwards to the stateless methods,
     * so flush has no effect and nothing carries over between calls.
     */
    public static final class EncodingDecoder extends StatefulDecoder implements InstanceCreator {
        private TextEncoding encoding;

        public EncodingDecoder(TextEncoding encoding) {
            this.encoding = encoding;
        }

        /**
         * Creation from an ObjectDescriptor always throws UnsupportedOperationException.
         */
        @Override
        public final Object create(ObjectDescriptor objectDescriptor) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getCharCount(byte[] bytes, int index, int count) {
            return getCharCountWithFlush(bytes, index, count, false);
        }

        @Override
        public int getCharCountWithFlush(byte[] bytes, int index, int count, boolean flush) {
            return this.encoding.getCharCount(bytes, index, count);
        }

        @Override
        public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
            return this.getCharsWithFlush(bytes, byteIndex, byteCount, chars, charIndex, false);
        }

        @Override
        public int getCharsWithFlush(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex,
                boolean flush) {
            return this.encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex);
        }

        @Override
        public int getCharsBounded(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex,
                int charCount,
                boolean flush) {
            // The bounded form goes through the encoding's copy-based getChars, which returns at
            // most charCount chars.
            return this.encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount);
        }
    }

    /**
     * Encoder counterpart of EncodingDecoder; each method forwards to the encoding and ignores
     * flush.
     */
    public static final class EncodingEncoder extends Encoder implements InstanceCreator {
        private TextEncoding encoding;

        public EncodingEncoder(TextEncoding encoding) {
            this.encoding = encoding;
        }

        @Override
        public final Object create(ObjectDescriptor objectDescriptor) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getByteCount2(char[] chars, int index, int count, boolean flush) {
            return this.encoding.getByteCount(chars, index, count);
        }

        @Override
        public int getBytes5(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
            return this.encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex);
        }

        @Override
        public int getBytes4(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount,
                boolean flush) {
            // The bounded form goes through the encoding's copy-based getBytes, which returns at
            // most byteCount bytes.
            return this.encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex, byteCount);
        }
    }
}
