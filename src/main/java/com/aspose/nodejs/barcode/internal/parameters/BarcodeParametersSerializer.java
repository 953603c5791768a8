/*
 * Shared base for the XML serializers of barcode settings. Subclasses supply readFrom and the two
 * writeTo forms, and this class wraps them with stream and file entry points and with static text
 * conversions for colours, fonts, encodings, enums, numbers, booleans, timestamps and integer
 * lists. saveTo builds an indented XmlWriter around a caller's stream and calls writeTo; loadFrom
 * builds an XmlReader, moves to the root element and calls readFrom. Failures in either are
 * rethrown as ArgumentException naming the concrete serializer type, while the trySaveTo forms
 * turn them into false.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.ColorConverter;
import com.aspose.nodejs.barcode.internal.drawing2.FontFormatter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.Bytes;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.NumericParser;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.metering.ElapsedReporter;
import com.aspose.nodejs.barcode.internal.xml.WriterSettings;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class BarcodeParametersSerializer {
    // default timestamp format.
    private static final DateTimeFormatter TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * A single formatter instance serves both fontToString and stringToFont.
     */
    private static FontFormatter FONT_CONVERTER= new FontFormatter();


    /**
     * The implementations here start on the container element and stop on its end tag, or return
     * at once if the element is empty.
     */
    public abstract void readFrom(XmlReader reader);

    public abstract void writeTo( XmlWriter writer);

    /**
     * Writes the whole element, start and end tags, under the given name; the one-argument form
     * passes a default root name.
     */
    public abstract void writeTo( XmlWriter writer,String name);

    public void saveTo( ColorProfile stream, boolean detectIndention) {
        try {
            WriterSettings elem = new WriterSettings();

            // Two-space indentation. closeOutput is false so closing the writer leaves the
            // caller's stream open; the caller still owns it and closes it.
            elem.setIndent(true);
            elem.setIndentChars("  ");
            elem.setNewLineHandling(0);
            elem.setCheckCharacters(true);
            elem.setDetectIndention(detectIndention);
            elem.setCloseOutput(false);

            // Created before any output, so reportElapsed after close covers the whole write.
            ElapsedReporter reporter = new ElapsedReporter(stream);

            XmlWriter s = XmlWriter.create(stream, elem);

            writeTo(s);
            s.close();
            reporter.reportElapsed();
        } catch (RuntimeException e) {
            // Any RuntimeException becomes an ArgumentException carrying the concrete type's full
            // name and the cause's message, with the cause attached.
            throw new ArgumentException( StringUtil.format("Unable to serialize <{0}>. Exception: {1}", new Object[]{TypeUtils.getTypeOf(this).getFullName(), e.getMessage()}), e);
        }
    }

    /**
     * Returns false on any Exception rather than throwing, including the ArgumentException from
     * saveTo.
     */
    public boolean trySaveTo( ColorProfile stream) {
        try {
            saveTo(stream, false);
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    public boolean trySaveTo( String fileName) {
        try {
            // The finally closes the file whether or not the save succeeded; a RuntimeException
            // while opening or closing gives false.
            FileStream stream = FileOperations.createReadWrite(fileName);
            try {
                return trySaveTo(stream);
            } finally {
                if (stream != null) stream.close();
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void loadFrom( ColorProfile stream) {
        try {
            ElapsedReporter reporter = new ElapsedReporter(stream);
            XmlReader s = XmlReader.create(stream);
            // Skips leading non-content nodes so readFrom starts on the root element, whose name
            // it uses as its end marker.
            s.moveToContent();
            readFrom(s);
            reporter.reportElapsed();
        } catch (RuntimeException e) {
            // The stack trace is printed before the exception is wrapped and rethrown.
            e.printStackTrace();
            throw new ArgumentException( StringUtil.format("Unable to deserialize <{0}>. Exception: {1}", new Object[]{TypeUtils.getTypeOf(this).getFullName(), e.getMessage()}), e);
        }
    }

    public void loadFrom( String fileName) {
        // A missing file is reported by name before any stream is opened; this ArgumentException
        // is not the wrapped deserialization one.
        if (!FileOperations.fileExists(fileName)) {
            throw new ArgumentException( StringUtil.format("Unable to find file {0}", new Object[]{fileName}));
        }
        FileStream stream = FileOperations.openReadWriteShared(fileName);
        try {
            loadFrom(stream);
        } finally {
            if (stream != null) stream.close();
        }
    }

    protected static String fontToString( BarcodeFont value) {
        if (value == null) {
            return null;
        }
        // A font that cannot be formatted is logged as a note and gives null instead of stopping
        // the save.
        try {
            return FONT_CONVERTER.format(value);
        } catch (RuntimeException e) {
            TraceLog.writeNote("Unable to convert font");
            return null;
        }
    }

    protected static BarcodeFont stringToFont( String value) {
        try {
            // Unlike fontToString there is no null check; any RuntimeException from parsing is
            // logged and gives null.
            return FONT_CONVERTER.parse(value);
        } catch (RuntimeException e) {
            TraceLog.writeNote("Unable to convert font");
            return null;
        }
    }

    protected static String encodingToString( TextEncoding value) {
        // A null encoding is written as "0", and stringToEncoding maps a code page of 0 back to
        // null, so an absent encoding round-trips.
        return value == null ? "0" : IntFormatter.format(value.getCodePage());
    }

    protected static String charsetToString( Charset value) {
        return encodingToString(TextEncoding.fromJava(value));
    }

    protected static TextEncoding stringToEncoding( String value) {
        int codePage = IntFormatter.parse(value);
        return codePage == 0 ? null : TextEncoding.getEncoding(codePage);
    }

    /**
     * Joins with commas and no spaces. For example, [4, 7, 9] becomes "4,7,9", a single item gives
     * just that number, and an empty list gives "".
     */
    protected static String joinIntegers( List<Integer> value) {
        if (value.size() == 0) {
            return "";
        }
        String result = "";
        for (int i = 0; i < value.size() - 1; i++) {
            int item = value.get(i);
            result = StringUtil.concat2(result, StringUtil.concatAll(new String[]{IntFormatter.format(item), ","}));
        }
        // The last item is appended without a trailing comma.
        return StringUtil.concat2(result, TypeUtil.format( value.get(value.size() - 1)));
    }

    protected static List<Integer> splitIntegers( String value) {
        List<Integer> result = new ArrayList<Integer>();
        // Empty text gives an empty list, the inverse of joinIntegers on an empty list. Otherwise
        // each comma-separated piece is parsed, so "4,7,9" gives [4, 7, 9].
        if ("".equals(value)) {
            return result;
        }
        for (String item : StringUtil.split(value,','))
            result.add(IntFormatter.parse(item));
        return result;
    }

    protected static String colorToString( Color2 value) {
        // The color is stored by the name ColorConverter gives it.
        return ColorConverter.toName(value);
    }

    protected static Color2 stringToColor( String value) {
        // Null or empty text gives Color2.getEmpty() without reaching ColorConverter.parse.
        if (StringUtil.isNullOrEmpty(value)) {
            return Color2.getEmpty();
        }
        else {
            return ColorConverter.parse(value);
        }
    }

    protected static int parseEnumValue( TypeBase enumType,  String value) {
        return (int) EnumBase.parse(enumType, value, true);
    }

    protected static String formatEnumValue( TypeBase enumType,  int value) {
        // A value with no enum name is written as its decimal number, for example 42 becomes "42".
        String result = EnumBase.getName(enumType, value);
        if (result == null) {
            return Integer.valueOf(value).toString();
        }
        return result;
    }

    /**
     * Writes the constant name; the readers restore it with valueOf, which needs that exact name.
     */
    protected static String enumToString( Enum value) {
        return value.name();
    }

    protected static int parseInt( String value) {
        return IntFormatter.parse(value);
    }

    protected static String intToString( int value) {
        return IntFormatter.format(value);
    }

    /**
     * Expects the seconds-precision pattern above and throws if the text does not match;
     * formatDateTime drops any fraction of a second.
     */
    protected static LocalDateTime parseDateTime( String value) {
        return LocalDateTime.parse(value, TIMESTAMP_FORMATTER);
    }

    protected static String formatDateTime( LocalDateTime value) {
        return TIMESTAMP_FORMATTER.format(value);
    }

    protected static byte parseByte( String value) {
        return Bytes.parse(value);
    }

    protected static String byteToString( byte value) {
        return Bytes.toByteString(value);
    }

    protected static boolean parseBoolean( String value) {
        return BooleanHelper.parse(value);
    }

    protected static String booleanToString( boolean value) {
        // Whatever text BooleanHelper produces is lowercased before it is written.
        return StringUtil.toLowerInvariant(BooleanHelper.toBooleanString(value));
    }

    protected static float parseFloat( String value) {
        float[] result = {0f};
        // Commas become dots first, so "1,5" parses as 1.5; tryParse returns its value through the
        // one-element array.
        boolean failed = !NumericParser.tryParse(StringUtil.replaceChar(value , ',','.'), result);

        // Unparseable text gives 0 instead of an exception, so a bad value sets the property to 0.
        return failed ? 0 : result[0];
    }

    protected static String floatToString( float value) {
        return FloatComparer.format(value);
    }

}
