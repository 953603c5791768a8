/*
 * Parses a JPEG byte stream marker by marker and builds a JpegImage from it. decodeImage calls
 * parseJpeg, which walks segments from the start of the stream up to the scan marker. Along the
 * way it collects the JFIF header, Exif or XMP metadata, profile bytes and the comment. Each frame
 * header goes to one of three frame builders, which pick a color type and a row decoder. Metadata
 * read before a frame header is all that builder sees when it detects the color type. Every
 * marker's stream position is recorded in a map, which decodeImage publishes to a static field
 * shared by all instances under a lock.
 */
package com.aspose.nodejs.barcode.internal.ql;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exceptions3.DecodeException;
import com.aspose.nodejs.barcode.internal.exceptions3.JpegColorModelException;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.encoding4.Combiner;
import com.aspose.nodejs.barcode.internal.encoding4.Converter;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.SystemException;
import com.aspose.nodejs.barcode.internal.exif3.ExifDirectory;
import com.aspose.nodejs.barcode.internal.exif3.ExifTags;
import com.aspose.nodejs.barcode.internal.exifdata.ExifData;
import com.aspose.nodejs.barcode.internal.exifdata.ExifSource;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.framedecoding.FrameDecoder;
import com.aspose.nodejs.barcode.internal.imaging.ColorMode;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.ColorSettings;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging.ImageObject;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegImageDecoder;
import com.aspose.nodejs.barcode.internal.jpeg5.PngPixelDecoder;
import com.aspose.nodejs.barcode.internal.jpeg4.IccProfileSegment;
import com.aspose.nodejs.barcode.internal.jpeg4.ImageHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg4.MarkerReader;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolTable;
import com.aspose.nodejs.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.nodejs.barcode.internal.jpegcodec2.BarcodeRenderer;
import com.aspose.nodejs.barcode.internal.jpegsupport.JfifReader;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.ms.System.Text.Utf8Encoding;
import com.aspose.nodejs.barcode.internal.options.BlockStore;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xmputils.BinaryStreamCodec;
import com.aspose.nodejs.barcode.internal.tiff.ExifReader;
import com.aspose.nodejs.barcode.internal.values.ObjectValue;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;
import com.aspose.nodejs.barcode.internal.xmppacket.XmpMetaParser;

/**
 Class for decoding JPEG files.
*/
public class JpegDecoder implements Converter
{
    /**
     * Map from marker byte to the stream positions where that marker was read, as published by the
     * most recent decodeImage call; being static, every instance and thread sees the same map, and
     * each decode replaces it rather than merging into it.
     */
    private static ActiveSet<Byte, ObjectList<Integer>> huffmanTables = new ActiveSet<Byte, ObjectList<Integer>>();
    /**
     * Guards the replacement of huffmanTables in decodeImage.
     */
    private static final Object lock = new Object();

    /**
     * Returns the static map, so the result reflects whichever image was decoded last, not
     * anything tied to this instance.
     */
    public final ActiveSet<Byte, ObjectList<Integer>> getHuffmanTables()
    {
        return huffmanTables;
    }

    private JfifHeader frameHeader;

    protected final JfifHeader getFrameHeader()
    {
        return frameHeader;
    }

    protected final void setFrameHeader(JfifHeader value)
    {
        frameHeader = value;
    }

    /**
     * Scans forward to the next 0xFF byte, skips any run of further 0xFF bytes, and returns the
     * byte after them when JpegMarker defines it. End of stream at any point, or an undefined
     * byte, gives -1. Example: bytes 12 FF FF C4 consume all four bytes and return (byte) 0xC4,
     * which is -60, if that value is defined.
     */
    public static byte readMarker(StreamContainer stream)
    {
        byte r0;
        byte[] tempVar = new byte[1];
        boolean tempVar2 = !readByteChecked(stream, tempVar);
        r0 = tempVar[0];
        if (tempVar2)
        {
            return -1;
        }

        // Discard bytes until one equals 0xFF; the & 255 compares the unsigned value, since a
        // signed byte 0xFF is -1.
        while ((r0 & 255) != 255)
        {
            byte[] tempVar3 = new byte[1];
            boolean tempVar4 = !readByteChecked(stream, tempVar3);
            r0 = tempVar3[0];
            if (tempVar4)
            {
                return -1;
            }
        }

        // Consecutive 0xFF bytes are read past, so the loop leaves r0 on the first byte that is
        // not 0xFF.
        do
        {
            byte[] tempVar5 = new byte[1];
            boolean tempVar6 = !readByteChecked(stream, tempVar5);
            r0 = tempVar5[0];
            if (tempVar6)
            {
                return -1;
            }
        } while ((r0 & 255) == 255);

        // Bytes that are not JpegMarker members map to -1, the same value used for end of stream,
        // so callers cannot tell the two apart.
        return EnumBase.isDefined(TypeUtil.typeOf(JpegMarker.class), r0) ? r0 : -1;
    }

    /**
     * Reads a segment whose length field counts its own two bytes, copies the payload into a
     * memory stream and passes it to readApp1Metadata, which fills exif[0] or xmpMetadata[0]. A
     * length field below 2, or running out of data before the payload is complete, throws
     * XmpException. Example: a length field of 30 gives a 28-byte payload.
     */
    public static void readAppSegment(MarkerReader reader, ExifDirectory[] exif, XmpMetadata[] xmpMetadata)
    {
        int bytesRead;
        int[] tempVar = new int[1];
        reader.readUnsignedShort(tempVar);
        int segmentLength = tempVar[0] - 2;
        if (segmentLength < 0)
        {
            throw new XmpException("Cannot parse file.", new SchemaException("Invalid segment length."));
        }

        ByteStream stream = new ByteStream();
        byte[] buffer = new byte[segmentLength];
        // i counts the bytes still missing; each pass asks for at most i bytes into the start of
        // buffer and appends only the bytes actually read, so short reads are handled.
        for (int i = segmentLength; i > 0; i -= bytesRead)
        {
            if (!reader.hasAvailable())
            {
                throw new XmpException("Cannot parse file.", new SchemaException("Not enough data in stream."));
            }

            bytesRead = reader.readBytes(buffer, 0, i);
            if (bytesRead <= 0)
            {
                throw new XmpException("Cannot parse file.", new SchemaException("Not enough data in stream."));
            }

            stream.write(buffer, 0, bytesRead);
        }

        readApp1Metadata(stream, exif, xmpMetadata);
    }

    /**
     * Reads the first two bytes and reports whether they are 0xFF 0xD8; the position moves past
     * them either way, so callers set the position first, as parseJpeg does with seek(0).
     */
    public static boolean isJpegStart(StreamContainer stream)
    {
        int marker1 = stream.readByte();
        int marker2 = stream.readByte();
        return marker1 == 255 && marker2 == 216;
    }

    /**
     Decode image from JPEG stream.

     @param stream Stream with JPEG data.
     @param state Pipeline with additional information about started processing.
     @return JpegImage instance with data from JPEG stream.
    */
    public static JpegImage decodeImage(StreamContainer stream, GraphicsState state)
    {
        // parse jpeg
        JpegParseResult parseResult = parseJpeg(stream, state);

        // format image
        JpegImage result = JpegImage.fromPixelFormat(parseResult.getWidth(), parseResult.getHeight(),
            parseResult.getColorType(), parseResult.getFrameData());

        // set back delegate for changing frame
        parseResult.getFrameData().setPipeline(new ImageAdapter(result));

        // Publish this stream's marker-position map to the static field; the lock only makes the
        // swap atomic, so with concurrent decodes the one that finishes last wins.
        synchronized (lock)
        {
            huffmanTables = parseResult.getHuffmanTables();
        }

        // Copy the metadata collected by parseJpeg onto the image; the Exif directory arrives
        // through getColorTable and the JFIF header through getFrameHeader, following
        // JpegParseResult's field names.
        result.serializeExif(parseResult.getThumbnail());
        result.setSourceInfo(parseResult.getExifData());
        result.setExtraInfo(parseResult.getExtraInfo());
        result.setJfif(parseResult.getFrameHeader());
        result.setExif(parseResult.getColorTable());
        result.setComment(parseResult.getComment());
        // The tag from the caller's state, when there is one, is carried over to the image.
        if (state != null && state.getTag() != null)
        {
            result.setTag(state.getTag());
        }

        return result;
    }

    /**
     Parse jpeg from stream and fetch necessary information.

     @param stream Stream with jpeg data.
     @param state Pipeline with additional information about started processing.
     @return Returns all necessary fetched information like ColorTable, FrameHeader, ExifData etc.
    */
    public static JpegParseResult parseJpeg(StreamContainer stream, GraphicsState state)
    {
        JpegParseResult result = new JpegParseResult();
        // Records every marker read in this pass, keyed by marker byte, for setHuffmanTables at
        // the end.
        ActiveSet<Byte, ObjectList<Integer>> hfTab = new ActiveSet<Byte, ObjectList<Integer>>();
        boolean end = false;

        // The buffer from iccProfile is attached to the decoder state before any segment is read;
        // the frame builders later check its length to decide whether to put it on the result.
        IccProfileSegment iccProfile = new IccProfileSegment();
        // Parsing holds the object returned by stream.getValue() as a monitor, so two parses of
        // the same source do not interleave seeks and reads; it always starts from offset 0,
        // whatever the current position.
        synchronized (stream.getValue())
        {
            stream.seek(0L, 0);
            if (!isJpegStart(stream))
            {
                throw new XmpException("Cannot parse file.", new SchemaException("Not a jpeg data."));
            }

            MarkerReader reader = new MarkerReader(stream);
            JpegDecoderState jpgState = new JpegDecoderState(reader);
            jpgState.setBlockMap(TypeUtil.cast(state, BlockStore.class));
            jpgState.setBitmapInfo(iccProfile.getProfileBuffer());

            // Metadata seen so far; each frame builder gets these values as they stand when its
            // frame header is read, so segments after the frame header do not affect color
            // detection.
            XmpMetadata xmpMetadata = null;
            ExifDirectory exif = null;
            JfifHeader jfif = null;
            ImageHeader commentHeader = null;

            byte[] comment = null;

            // Loops over segments until the scan marker sets end; each marker's position is
            // recorded before it is handled.
            while (!end)
            {
                int startPosition = reader.getPosition();
                byte markerSymbol = reader.readMarker();
                addToTable(hfTab, markerSymbol, startPosition);
                switch (markerSymbol)
                {
                    // -64 and -63 (0xC0 and 0xC1 as unsigned bytes) both read a frame header as
                    // type -64 and use the baseline builder; -62 uses the same builder with its
                    // own type; -61 uses the lossless builder.
                    case -64:
                    case -63:
                        jpgState.setFrameHeader(SymbolTable.read(reader, (byte) -64));
                        addBaselineFrame(result, state, jpgState, commentHeader, jfif, exif, xmpMetadata);
                        break;
                    case -62:
                        jpgState.setFrameHeader(SymbolTable.read(reader, (byte) -62));
                        addBaselineFrame(result, state, jpgState, commentHeader, jfif, exif, xmpMetadata);
                        break;
                    case -61:
                        jpgState.setFrameHeader(SymbolTable.read(reader, (byte) -61));
                        addLosslessFrame(result, state, jpgState, commentHeader, jfif, exif, xmpMetadata);
                        break;
                    // These marker values are rejected at once with a NotSupportedException cause,
                    // and the message names the JpegMarker entry.
                    case -59:
                    case -58:
                    case -57:
                    case -55:
                    case -54:
                    case -53:
                    case -51:
                    case -50:
                    case -49:
                        throw new XmpException(StringUtil.format("Format {0} is not supported", new Object[]{EnumFormatter.toName(JpegMarker.class, markerSymbol)}), new NotSupportedException());
                    // Reaching -39 before a scan marker means no image data follows; the frame
                    // header's components are attached to the DecodeException as details.
                    case -39:
                    {
                        DecodeException decodeException = new DecodeException("Not enough data in stream.", 1);
                        decodeException.setDetails(jpgState.getFrameHeader().getSegments());
                        throw new XmpException("Cannot parse file.", decodeException);
                    }
                    // The scan marker ends the loop; only frames of type -9 read their scan header
                    // here, and the reader is otherwise left just after the marker.
                    case -38:
                        if (jpgState.getFrameHeader().getType() == -9)
                        {
                            jpgState.setScanHeader(ScanHeader.readScanHeader(reader, jpgState.getFrameHeader()));
                        }

                        end = true;
                        break;
                    // Only the first -32 segment is parsed; later ones are skipped using their
                    // length field.
                    case -32:
                        if (jfif == null)
                        {
                            jfif = JfifReader.read(reader);
                        }
                        else
                        {
                            skipSegment(reader);
                        }

                        break;
                    // A -31 segment is read while either Exif or XMP is still missing, so a later
                    // Exif segment can replace an earlier one; any runtime failure while reading
                    // it is swallowed.
                    case -31:
                        try
                        {
                            if (exif == null || xmpMetadata == null)
                            {
                                ExifDirectory[] tempVar4 = new ExifDirectory[]{exif};
                                XmpMetadata[] tempVar5 = new XmpMetadata[]{xmpMetadata};
                                readAppSegment(reader, tempVar4, tempVar5);
                                exif = tempVar4[0];
                                xmpMetadata = tempVar5[0];
                            }
                            else
                            {
                                skipSegment(reader);
                            }
                        }
                        catch (RuntimeException e)
                        {
                            // broken metadata does not stop decoding
                        }

                        break;
                    case -30:
                        iccProfile.readIccProfile(reader);
                        break;
                    // -18 segments supply the header whose mode detectColorType checks before its
                    // heuristics; a later one replaces an earlier one.
                    case -18:
                        commentHeader = ImageHeader.readHeader(reader);
                        break;
                    case -17:
                        skipSegment(reader);
                        break;
                    // -9 frames use the indexed builder, which is backed by PngPixelDecoder.
                    case -9:
                        jpgState.setFrameHeader(SymbolTable.read(reader, (byte) -9));
                        addIndexedFrame(result, state, jpgState, commentHeader, jfif, exif, xmpMetadata);
                        break;
                    // Skips the two length bytes, then requires a type byte of 1; the five
                    // unsigned shorts that follow become the decoder's SymbolHeader.
                    case -8:
                    {
                        reader.skip(2);
                        int[] tempVar3 = new int[1];
                        reader.readUnsignedByte(tempVar3);
                        int type = tempVar3[0];
                        if (type != 1)
                        {
                            String message = StringUtil.concatAll(new String[]{"Unknown/unsupported LSE type ", IntFormatter.toText(type), " encountered. Only X'01' is supported."});
                            throw new XmpException(message);
                        }

                        jpgState.setDecoder(readFrameInfo(reader));
                        break;
                    }
                    // The comment payload is the length field minus its own two bytes, read one
                    // byte at a time and decoded later as UTF-8; a later -2 segment replaces an
                    // earlier comment.
                    case -2:
                    {
                        int[] tempVar = new int[1];
                        reader.readUnsignedShort(tempVar);
                        int commentLength = tempVar[0] - 2;
                        if (commentLength < 0)
                        {
                            throw new XmpException("Cannot parse file.", new SchemaException("Invalid segment length."));
                        }

                        comment = new byte[commentLength];
                        for (int i = 0; i < commentLength; i++)
                        {
                            int[] tempVar2 = new int[1];
                            reader.readUnsignedByte(tempVar2);
                            comment[i] = (byte)tempVar2[0];
                        }

                        break;
                    }
                    // -1 and every marker not listed above are skipped using the segment's length
                    // field.
                    case -1:
                        skipSegment(reader);
                        break;
                    default:
                        skipSegment(reader);
                        break;
                }
            }

            // The result stores the JFIF header as its frame header and the Exif directory as its
            // color table; the comment stays null when no -2 segment was found.
            result.setHuffmanTables(hfTab);
            result.setFrameHeader(jfif);
            result.setColorTable(exif);
            result.setExtraInfo(xmpMetadata);
            if (comment != null)
            {
                result.setComment(Utf8Encoding.getUTF8().getString(comment, 0, comment.length));
            }
        }

        return result;
    }

    /**
     * Builds the decoder for frames handled by FrameDecoder: it sets width and height, chooses a
     * color type and pixel format, sizes a row, and wraps the decoder in a BarcodeRenderer stored
     * on the result. When the state is a BlockStore, its count picks the color type through
     * mapColorSpace; otherwise detectColorType inspects the frame and metadata. Color types 1 and
     * 2 both give RGB and are stored as 1; a value outside 0 to 5 throws.
     */
    private static void addBaselineFrame(JpegParseResult result, GraphicsState state, JpegDecoderState decoderState,
        ImageHeader commentHeader, JfifHeader jfif, ExifTags appSegment_1, XmpMetadata metadata) {
        // Width comes from getYOffset and height from getFrameCount, each masked to the unsigned
        // range 0 to 65535.
        result.setWidth(decoderState.getFrameHeader().getYOffset() & 0xFFFF);
        result.setHeight(decoderState.getFrameHeader().getFrameCount() & 0xFFFF);
        BlockStore jpegState = TypeUtil.cast(state, BlockStore.class);

        int colorType = (jpegState != null) ? mapColorSpace(jpegState.getCount()) : detectColorType(decoderState.getFrameHeader(), commentHeader, jfif, decoderState.getBitmapInfo(), appSegment_1, metadata);

        // getVersion supplies the bits per sample used by both the pixel format and the row size.
        byte bitsPerSample = decoderState.getFrameHeader().getVersion();
        PixelFormat pixelFormat;
        switch (colorType)
        {
            case 0:
                pixelFormat = PixelFormat.ofGrayscale(bitsPerSample & 0xFF);
                break;
            case 1:
            case 2:
                colorType = 1;
                pixelFormat = PixelFormat.ofRgb(bitsPerSample & 0xFF);
                break;
            case 3:
                pixelFormat = PixelFormat.ofYCbCr(bitsPerSample & 0xFF);
                break;
            case 4:
                pixelFormat = PixelFormat.ofCmyk(bitsPerSample & 0xFF);
                break;
            case 5:
                pixelFormat = PixelFormat.ofYcck(bitsPerSample & 0xFF);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        FrameDecoder decoder = new FrameDecoder();
        decoder.setSource(decoderState);
        decoder.setColorType(colorType);
        decoder.setRawSettings(new RawDataSettings());
        decoder.getFrame().setPalette((Combiner) null);
        decoder.getFrame().setBitsPerSample(0);
        decoder.getFrame().setPixelMap((PatternSource) null);
        // Row size in bytes, rounded up, of bits × components × width. For 8 bits, 3 components
        // and width 100: (2400 + 7) / 8 = 300. For 1 bit, 1 component and width 10: (10 + 7) / 8 =
        // 2.
        decoder.getFrame().setLineSize(((bitsPerSample & 0xFF) * decoderState.getFrameHeader().getSegments().length * (decoderState.getFrameHeader().getYOffset() & 0xFFFF) + 7) / 8);
        decoder.getFrame().setFormat(pixelFormat);

        result.setFrameData(new BarcodeRenderer(decoder, jpegState));
        result.setColorType(colorType);
        // A non-empty profile buffer is rewound so reading starts at its first byte, then wrapped
        // as the result's thumbnail and paired with the sRGB profile as its Exif data.
        if (decoderState.getBitmapInfo().getLength() > 0L)
        {
            decoderState.getBitmapInfo().seek(0L, 0);
            result.setThumbnail(new ObjectValue(decoderState.getBitmapInfo()));
            result.setExifData(ColorProfiles.getSrgbProfile());
        }
    }

    /**
     * Same flow as addBaselineFrame but with JpegImageDecoder, which receives the color type
     * through setScanPosition; the error for an unsupported type names the ColorMode entry.
     */
    private static void addLosslessFrame(JpegParseResult result, GraphicsState state, JpegDecoderState decoderState, ImageHeader commentHeader, JfifHeader jfif, ExifTags appSegment_1, XmpMetadata metadata) {
        result.setWidth(decoderState.getFrameHeader().getYOffset() & 0xFFFF);
        result.setHeight(decoderState.getFrameHeader().getFrameCount() & 0xFFFF);
        BlockStore jpegState = TypeUtil.cast(state, BlockStore.class);
        int colorType = (jpegState != null) ? mapColorSpace(jpegState.getCount()) : detectColorType(decoderState.getFrameHeader(), commentHeader, jfif, decoderState.getBitmapInfo(), appSegment_1, metadata);

        byte bitsPerSample = decoderState.getFrameHeader().getVersion();
        PixelFormat pixelFormat;
        switch (colorType)
        {
            case 0:
                pixelFormat = PixelFormat.ofGrayscale(bitsPerSample & 0xFF);
                break;
            case 1:
            case 2:
                colorType = 1;
                pixelFormat = PixelFormat.ofRgb(bitsPerSample & 0xFF);
                break;
            case 3:
                pixelFormat = PixelFormat.ofYCbCr(bitsPerSample & 0xFF);
                break;
            case 4:
                pixelFormat = PixelFormat.ofCmyk(bitsPerSample & 0xFF);
                break;
            case 5:
                pixelFormat = PixelFormat.ofYcck(bitsPerSample & 0xFF);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringUtil.concatAll(new String[]{EnumFormatter.toName(ColorMode.class, colorType), " color format is not supported yet."}));
        }

        JpegImageDecoder decoder = new JpegImageDecoder();
        decoder.setState(decoderState);
        decoder.setScanPosition(colorType);
        decoder.setFrame(new RawDataSettings());
        decoder.getFrame().setPalette((Combiner) null);
        decoder.getFrame().setBitsPerSample(0);
        decoder.getFrame().setPixelMap((PatternSource) null);
        // Unlike the baseline builder, this size is not divided by 8: 8 bits, 3 components and
        // width 100 give 2400.
        decoder.getFrame().setLineSize((decoderState.getFrameHeader().getVersion() & 0xFF) * decoderState.getFrameHeader().getSegments().length * (decoderState.getFrameHeader().getYOffset() & 0xFFFF));
        decoder.getFrame().setFormat(pixelFormat);

        result.setFrameData(new BarcodeRenderer(decoder, jpegState));
        result.setColorType(colorType);
        if (decoderState.getBitmapInfo().getLength() > 0L)
        {
            decoderState.getBitmapInfo().seek(0L, 0);
            result.setThumbnail(new ObjectValue(decoderState.getBitmapInfo()));
            result.setExifData(ColorProfiles.getSrgbProfile());
        }
    }

    /**
     * Same flow as addBaselineFrame for -9 frames, using PngPixelDecoder; the row size is bits ×
     * components × width, without the division by 8.
     */
    private static void addIndexedFrame(JpegParseResult result, GraphicsState state, JpegDecoderState decoderState,
        ImageHeader commentHeader, JfifHeader jfif, ExifTags appSegment_1, XmpMetadata metadata) {
        result.setWidth(decoderState.getFrameHeader().getYOffset() & 0xFFFF);
        result.setHeight(decoderState.getFrameHeader().getFrameCount() & 0xFFFF);
        BlockStore jpegState = TypeUtil.cast(state, BlockStore.class);

        int colorType = (jpegState != null) ? mapColorSpace(jpegState.getCount()) : detectColorType(decoderState.getFrameHeader(), commentHeader, jfif, decoderState.getBitmapInfo(), appSegment_1, metadata);

        byte bitsPerSample = decoderState.getFrameHeader().getVersion();
        PixelFormat pixelFormat;
        switch (colorType)
        {
            case 0:
                pixelFormat = PixelFormat.ofGrayscale(bitsPerSample & 0xFF);
                break;
            case 1:
            case 2:
                colorType = 1;
                pixelFormat = PixelFormat.ofRgb(bitsPerSample & 0xFF);
                break;
            case 3:
                pixelFormat = PixelFormat.ofYCbCr(bitsPerSample & 0xFF);
                break;
            case 4:
                pixelFormat = PixelFormat.ofCmyk(bitsPerSample & 0xFF);
                break;
            case 5:
                pixelFormat = PixelFormat.ofYcck(bitsPerSample & 0xFF);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        PngPixelDecoder decoder = new PngPixelDecoder();
        decoder.setState(decoderState);
        decoder.setScanPosition(colorType);
        decoder.setFrame(new RawDataSettings());
        decoder.getFrame().setPalette((Combiner) null);
        decoder.getFrame().setBitsPerSample(0);
        decoder.getFrame().setPixelMap((PatternSource) null);
        decoder.getFrame().setLineSize((decoderState.getFrameHeader().getVersion() & 0xFF) * decoderState.getFrameHeader().getSegments().length * (decoderState.getFrameHeader().getYOffset() & 0xFFFF));
        decoder.getFrame().setFormat(pixelFormat);

        result.setFrameData(new BarcodeRenderer(decoder, jpegState));
        result.setColorType(colorType);
        if (decoderState.getBitmapInfo().getLength() > 0L)
        {
            decoderState.getBitmapInfo().seek(0L, 0);
            result.setThumbnail(new ObjectValue(decoderState.getBitmapInfo()));
            result.setExifData(ColorProfiles.getSrgbProfile());
        }
    }

    /**
     * Reads five consecutive unsigned shorts into the SymbolHeader margins in the order left, top,
     * right, bottom, extra; the caller has already consumed the length and type bytes.
     */
    private static SymbolHeader readFrameInfo(MarkerReader reader)
    {
        SymbolHeader frameHeader = new SymbolHeader();
        int[] tempVar = new int[1];
        reader.readUnsignedShort(tempVar);
        frameHeader.setMarginLeft(tempVar[0]);
        reader.readUnsignedShort(tempVar);
        frameHeader.setMarginTop(tempVar[0]);
        reader.readUnsignedShort(tempVar);
        frameHeader.setMarginRight(tempVar[0]);
        reader.readUnsignedShort(tempVar);
        frameHeader.setMarginBottom(tempVar[0]);
        reader.readUnsignedShort(tempVar);
        frameHeader.setMarginExtra(tempVar[0]);
        return frameHeader;
    }

    /**
     * Turns a caller-supplied count into a color type without looking at the image: 0→0, 1→3, 2→4,
     * 3→5, 4→2, and any other value, negatives included, →1. The frame builders then turn a result
     * of 2 into RGB and store it as 1.
     */
    private static int mapColorSpace(int numComponents)
    {
        int colorType;
        switch (numComponents)
        {
            case 0:
                colorType = 0;
                break;
            case 1:
                colorType = 3;
                break;
            case 2:
                colorType = 4;
                break;
            case 3:
                colorType = 5;
                break;
            case 4:
                colorType = 2;
                break;
            default:
                colorType = 1;
                break;
        }
        return colorType;
    }

    /**
     * Checks the payload's leading text to choose between Exif and XMP parsing; any other payload
     * leaves both outputs as they were. Exif failures are logged through TraceLog and swallowed,
     * while XMP parse failures reach the caller.
     */
    private static void readApp1Metadata(ByteStream stream, ExifDirectory[] exifData, XmpMetadata[] xmpMetadata)
    {
        stream.seek(0L, 0);

        // Parse header
        String jpegExifHeader = "Exif";
        // Exif data starts after the 4-character text plus two more bytes, at 6; XMP text starts
        // one byte after the 28-character namespace prefix, at 29.
        int offset = jpegExifHeader.length() + 2;
        int xmpOffset = "http://ns.adobe.com/xap/1.0/".length() + 1;
        // Reads 29 bytes when the payload is longer than 29, otherwise only 6, so a payload of 29
        // bytes or fewer can only match Exif.
        int prefixLength = (int)stream.getLength() > xmpOffset ? xmpOffset : offset;
        byte[] buf = new byte[prefixLength];
        stream.read(buf, 0, buf.length);
        String headerStr = TextEncoding.getUTF8().getString(buf, 0, buf.length);

        if (StringUtil.startsWith(headerStr, jpegExifHeader))
        {
            try
            {
                ExifSource source = ExifReader.open(stream.getStream(), offset);
                exifData[0] = ExifReader.read(source);

                // The parsed directory also keeps the reader's source, cast to ExifData.
                if (exifData[0] != null)
                {
                    exifData[0].setExifData(TypeUtil.castAs(source, ExifData.class));
                }
            }
            catch (RuntimeException exception)
            {
                TraceLog.writeNote(StringUtil.concatAll(new String[]{"Exception on JpegLoader.GetMetadata: ", exception.toString()}));
            }
        }
        else if (StringUtil.startsWith(headerStr, "http://ns.adobe.com/xap/1.0/"))
        {
            BinaryStreamCodec helper = new BinaryStreamCodec(TextEncoding.getUTF8());
            // Everything after the prefix is decoded as one UTF-8 string and parsed; a 129-byte
            // payload gives 100 bytes of text.
            stream.seek(xmpOffset, 0);
            int count = (int)stream.getLength() - xmpOffset;

            String header = helper.readString(stream, count);
            xmpMetadata[0] = (new XmpMetaParser(header)).getMetadata();
        }
    }

    /**
     * The length field counts its own two bytes, so a value of 16 skips the 14 bytes that follow
     * it.
     */
    private static void skipSegment(MarkerReader reader)
    {
        int[] tempVar = new int[1];
        reader.readUnsignedShort(tempVar);
        int segmentLength = tempVar[0];
        reader.skip(segmentLength - 2);
    }

    /**
     Try to find StartOfScan segment

     @param stream stream with data to search.
     @return true if succeeded.
    */
    public static boolean findStartOfScan(StreamContainer stream)
    {
        boolean result = false;
        // Each pass reads a marker; if it is not -38, it reads a two-byte big-endian length and
        // seeks with origin 1 by that length minus 2, the rest of the segment. On success the
        // stream is left just after the marker; the method returns false when the stream ends
        // exactly at a segment boundary.
        while (stream.getPosition() < stream.getLength())
        {
            byte mark = readMarker(stream);
            if (mark == -38)
            {
                result = true;
                break;
            }

            // If the marker was the last thing in the stream, there is no length to read, so the
            // data is rejected with SystemException.
            if (stream.getPosition() < stream.getLength())
                stream.seek((stream.readByte() << 8 | stream.readByte()) - 2, 1);
            else
                throw new SystemException("Incorrect file format");
        }

        return result;
    }

    /**
     * Converter entry point; it delegates to decodeImage, so every call also replaces the shared
     * marker map.
     */
    @Override
    public final RasterImage convert(StreamContainer stream, GraphicsState state)
    {
        return decodeImage(stream, state);
    }

    /**
     * Returns the positions recorded for mark in the given map, or null when that marker was never
     * recorded.
     */
    public static ObjectList<Integer> lookupTable(byte mark, ActiveSet<Byte, ObjectList<Integer>> buffer)
    {
        ObjectList<Integer>[] tempVar = new ObjectList[1];
        tempVar[0] = null;
        buffer.tryGetValue(mark, tempVar);
        return tempVar[0];
    }

    /**
     * Reads one byte into buffer[0]; at end of stream, when readByte gives -1, it stores 0 and
     * returns false, so callers must check the return value, not the byte.
     */
    private static boolean readByteChecked(StreamContainer stream, byte[] buffer)
    {
        int part = stream.readByte();
        if (part == -1)
        {
            buffer[0] = 0;
            return false;
        }

        buffer[0] = (byte)part;
        return true;
    }

    /**
     * Chooses a color type from the frame's component count and metadata, in priority order: a
     * JFIF header, then the mode of the -18 segment header, then component values and sampling.
     * Results are 0 for one component, 3 or 2 for three, and 4 or 5 for four; unresolved cases
     * throw JpegColorModelException with every input attached. The profile, Exif and XMP arguments
     * are only passed on to that exception.
     */
    public static int detectColorType(SymbolTable jpegFrameHeader, ImageHeader jpegColorProfile, JfifHeader jpegJFIF, ColorProfile jpegPalette, ExifTags appSegment_1, XmpMetadata metadata)
    {
        boolean isSubSampled = false;

        JpegComponent[] components = jpegFrameHeader.getSegments();
        int componentsNumber = jpegFrameHeader.getSegments().length;

        // With JFIF present, one component gives 0 and three give 3; other counts fall through to
        // the later checks.
        if (jpegJFIF != null)
        {
            if (componentsNumber == 1)
            {
                return 0;
            }

            if (componentsNumber == 3)
            {
                return 3;
            }
        }

        // Once this header is present, its mode decides alone: mode 2 with 4 components gives 5,
        // mode 1 with 3 gives 3, and mode 0 gives 0, 2 or 4 for 1, 3 or 4 components. Every other
        // combination throws without trying the heuristics.
        if (jpegColorProfile != null)
        {
            // Mode specified in marker has the highest priority
            if ((jpegColorProfile.getMode() & 0xFF) == 2 && componentsNumber == 4)
            {
                return 5;
            }

            if ((jpegColorProfile.getMode() & 0xFF) == 1 && componentsNumber == 3)
            {
                return 3;
            }

            if ((jpegColorProfile.getMode() & 0xFF) == 0)
            {
                if (componentsNumber == 1)
                {
                    return 0;
                }

                if (componentsNumber == 3)
                {
                    return 2;
                }

                if (componentsNumber == 4)
                {
                    return 4;
                }
            }

            throw new JpegColorModelException(jpegFrameHeader, jpegPalette, jpegColorProfile, jpegJFIF, appSegment_1, metadata);
        }

        // Apply heuristics

        // Single component
        if (componentsNumber == 1)
        {
            return 0;
        }

        // Component getPrecision values 1, 2, 3 select 3, and 82, 71, 66 select 2; other
        // three-component frames go on to the sampling check.
        if (componentsNumber == 3)
        {
            if ((components[0].getPrecision() & 0xFF) == 1 && (components[1].getPrecision() & 0xFF) == 2 && (components[2].getPrecision() & 0xFF) == 3)
            {
                return 3;
            }

            if ((components[0].getPrecision() & 0xFF) == 82 && (components[1].getPrecision() & 0xFF) == 71 && (components[2].getPrecision() & 0xFF) == 66)
            {
                return 2;
            }
        }

        // Check subsampling
        for (int i = 0; i < componentsNumber; i++)
        {
            // Any component with horizontal or vertical sampling above 1 marks the frame as
            // subsampled.
            if ((components[i].getHorizontalSampling() & 0xFF) > 1 || (components[i].getVerticalSampling() & 0xFF) > 1)
            {
                isSubSampled = true;
                break;
            }
        }

        // Both branches give 3 for three components and 4 for four; two components, or more than
        // four, reach the exception.
        if (isSubSampled)
        {
            if (componentsNumber == 3)
            {
                return 3;
            }

            if (componentsNumber == 4)
            {
                return 4;
            }
        }
        else
        {
            if (componentsNumber == 3)
            {
                return 3;
            }

            if (componentsNumber == 4)
            {
                return 4;
            }
        }

        throw new JpegColorModelException(jpegFrameHeader, jpegPalette, jpegColorProfile, jpegJFIF, appSegment_1, metadata);
    }

    /**
     * Appends position to the list for key, creating and inserting an empty list on first use, so
     * a repeated marker keeps every position in reading order.
     */
    private static void addToTable(ActiveSet<Byte, ObjectList<Integer>> huffmnTab, byte key, int position)
    {
        ObjectList<Integer>[] tempVar = new ObjectList[1];
        tempVar[0] = null;
        boolean tempVar2 = !huffmnTab.tryGetValue(key, tempVar);
        ObjectList<Integer> tabPoses = tempVar[0];
        if (tempVar2)
        {
            tabPoses = new ObjectList<Integer>();
            huffmnTab.put(key, tabPoses);
        }

        tabPoses.add(position);
    }

    /**
     * Exposes a JpegImage through ColorSettings; decodeImage attaches it to the frame data so that
     * side can read and change the image. The proof profile reads getBackupColorProfile and writes
     * through serializeExif, the enabled flag maps to the dirty flag, and the output profile reads
     * getColorProfile and writes setSourceInfo. setTarget replaces the wrapped image with the
     * value cast to JpegImage.
     */
    private static class ImageAdapter implements ColorSettings
    {
        private JpegImage image;

        public ImageAdapter(JpegImage image)
        {
            this.image = image;
        }

        @Override
        public final ObjectValue getProofProfile()
        {
            return image.getBackupColorProfile();
        }

        @Override
        public final void setProofProfile(ObjectValue value)
        {
            image.serializeExif(value);
        }

        @Override
        public final boolean isEnabled()
        {
            return image.getDirty();
        }

        @Override
        public final void setEnabled(boolean value)
        {
            image.setDirty(value);
        }

        @Override
        public final ImageObject getTarget()
        {
            return image;
        }

        @Override
        public final void setTarget(ImageObject value)
        {
            image = TypeUtil.cast(value, JpegImage.class);
        }

        @Override
        public final ObjectValue getOutputProfile()
        {
            return image.getColorProfile();
        }

        @Override
        public final void setOutputProfile(ObjectValue value)
        {
            image.setSourceInfo(value);
        }
    }
}
