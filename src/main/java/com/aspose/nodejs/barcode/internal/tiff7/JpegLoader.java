/*
 * Reads a JPEG stream into a JpegImage. readImageInfo walks the marker segments from the start of
 * the stream up to the first Start of Scan. On the way it gathers JFIF, Exif, XMP, ICC, APP14 and
 * comment data, and at each frame header it builds the matching scan decoder and pixel format.
 * loadImage turns the collected TiffImageInfo into the image and attaches its profiles and
 * metadata. The colour mode comes from the load options when the GraphicsState is a BlockStore,
 * otherwise from detectColorMode. readMarker and hasStartOfScan give a lighter scan used for
 * format detection, and the marker offsets of the latest loadImage call sit in one static map
 * shared by all instances.
 */
package com.aspose.nodejs.barcode.internal.tiff7;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.Dictionary;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.SystemException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.ms.System.Text.Utf8Encoding;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.imaging2.ColorSettings;
import com.aspose.nodejs.barcode.internal.imaging2.ColorProfiles;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.ColorFormatKind;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolTable;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg4.MarkerReader;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.IccProfileSegment;
import com.aspose.nodejs.barcode.internal.jpeg4.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegEncoder;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpeg4.ImageHeader;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolHeader;
import com.aspose.nodejs.barcode.internal.encoding4.Converter;
import com.aspose.nodejs.barcode.internal.encoding4.Combiner;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.xmp.XmpMetadata;
import com.aspose.nodejs.barcode.internal.xmppacket.XmpMetaParser;
import com.aspose.nodejs.barcode.internal.exif3.ExifDirectory;
import com.aspose.nodejs.barcode.internal.exif3.ExifTags;
import com.aspose.nodejs.barcode.internal.exifsource.ExifData;
import com.aspose.nodejs.barcode.internal.exifsource.ExifSource;
import com.aspose.nodejs.barcode.internal.exceptions3.DecodeException;
import com.aspose.nodejs.barcode.internal.exceptions3.JpegColorModelException;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.jpeg5.JpegImageDecoder;
import com.aspose.nodejs.barcode.internal.jpeg5.PngPixelDecoder;
import com.aspose.nodejs.barcode.internal.options.BlockStore;
import com.aspose.nodejs.barcode.internal.values.ObjectValue;
import com.aspose.nodejs.barcode.internal.xmputils.BinaryStreamCodec;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.markers.ImageFormat;

public class JpegLoader implements Converter {
    private JfifHeader jfifHeader;
    /**
     * Shared by every instance and thread; each loadImage replaces it whole with the new image's
     * map, so it holds whichever load stored last.
     */
    private static Dictionary<Byte, ObjectList<Integer>> markerPositions = new Dictionary<>();
    /**
     * Guards only the replacement in loadImage; getMarkerPositions reads the field without taking
     * it.
     */
    private static final Object markerPositionsLock = new Object();

    /**
     * Instance accessor for the static map, so every loader reports the same data.
     */
    public final Dictionary<Byte, ObjectList<Integer>> getMarkerPositions() {
        return markerPositions;
    }

    protected final JfifHeader getJfifHeader() {
        return this.jfifHeader;
    }

    protected final void setJfifHeader(JfifHeader jfifHeader) {
        this.jfifHeader = jfifHeader;
    }

    /**
     * Scans forward for the next marker: bytes before an 0xFF prefix are skipped, then any run of
     * 0xFF fill bytes, and the first other byte is the marker code. That code is returned only if
     * ImageFormat defines it; end of stream or an unknown code gives (byte)-1, which cannot be
     * mistaken for a found code because the fill loop never ends on 0xFF. Example: bytes 00 FF FF
     * DA give 0xDA (-38).
     */
    public static byte readMarker(StreamContainer streamContainer) {
        byte[] buffer = {0};
        boolean firstFailed = !tryReadByte(streamContainer, buffer);
        byte value = buffer[0];
        if (firstFailed) {
            return (byte) -1;
        }
        // skip everything up to the 0xFF marker prefix
        while ((value & 255) != 255) {
            buffer[0] = value;
            boolean failed = !tryReadByte(streamContainer, buffer);
            value = buffer[0];
            if (failed) {
                return (byte) -1;
            }
        }
        // skip 0xFF fill bytes
        do {
            buffer[0] = value;
            boolean failed = !tryReadByte(streamContainer, buffer);
            value = buffer[0];
            if (failed) {
                return (byte) -1;
            }
        } while ((value & 255) == 255);
        if (EnumBase.isDefined(TypeUtil.typeOf(ImageFormat.class), value)) {
            return value;
        }
        return (byte) -1;
    }

    /**
     * Turns readByte's -1 end signal into a boolean plus a one-element holder; at end of stream
     * the holder is set to zero.
     */
    private static boolean tryReadByte(StreamContainer streamContainer, byte[] result) {
        int value = streamContainer.readByte();
        if (value == -1) {
            result[0] = 0;
            return false;
        }
        result[0] = (byte) value;
        return true;
    }

    /**
     * Copies one APP1 body into memory and hands it to parseApp1Data, which fills whichever of the
     * two one-element holders matches the payload and leaves the other as passed in.
     */
    public static void readApp1Segment(MarkerReader markerReader, ExifDirectory[] exifDirectories, XmpMetadata[] xmpMetadata) {
        int[] lengthHolder = {0};
        markerReader.readUInt16(lengthHolder);
        // The 16-bit length counts its own two bytes, so 100 means 98 data bytes; a length under 2
        // gives a zero-size buffer and an empty body, because the loop then stops at once.
        int dataLength = lengthHolder[0] - 2;
        ByteStream byteStream = new ByteStream();
        int totalRead = 0;
        byte[] chunk = new byte[Math.max(dataLength, 0)];
        while (true) {
            int remaining = dataLength - totalRead;
            if (remaining <= 0) {
                break;
            }
            // A read may return fewer bytes than asked, so the loop repeats until the whole body
            // is copied and fails as soon as the reader has nothing left.
            if (!markerReader.canRead()) {
                throw new XmpException("Cannot parse file.", new SchemaException("Not enough data in stream."));
            }
            int bytesRead = markerReader.read(chunk, 0, remaining);
            byteStream.write(chunk, 0, bytesRead);
            totalRead += bytesRead;
        }
        parseApp1Data(byteStream, exifDirectories, xmpMetadata);
    }

    /**
     * Consumes two bytes and checks them against the JPEG SOI marker FF D8; the stream is not
     * rewound, and JpegFormatInfo.accepts relies on that position for hasStartOfScan.
     */
    public static boolean isJpegSignature(StreamContainer streamContainer) {
        int first = streamContainer.readByte();
        int second = streamContainer.readByte();
        return first == 255 && second == 216;
    }

    /**
     * The decoder wrapper stored as the image header gets a ColorSettings adapter that points back
     * to the new image, so profile changes made through the decoder reach the image. The static
     * marker map is then replaced with this image's offsets.
     */
    public static JpegImage loadImage(StreamContainer streamContainer, GraphicsState graphicsState) {
        TiffImageInfo tiffImageInfo = readImageInfo(streamContainer, graphicsState);
        JpegImage fromPixelFormat = JpegImage.fromPixelFormat(tiffImageInfo.getWidth(), tiffImageInfo.getHeight(), tiffImageInfo.getScanState(), tiffImageInfo.getImageHeader());
        tiffImageInfo.getImageHeader().setColorSettings(new JpegImageColorSettings(fromPixelFormat));
        synchronized (markerPositionsLock) {
            markerPositions = tiffImageInfo.getMarkerPositions();
        }
        // The data stream is the embedded ICC profile and the mask stream is sRGB, both set only
        // when an ICC profile came before the frame header; otherwise these setters receive what
        // TiffImageInfo holds by default.
        fromPixelFormat.setProofProfile(tiffImageInfo.getDataStream());
        fromPixelFormat.setJfifHeader(tiffImageInfo.getJfifHeader());
        fromPixelFormat.setOutputProfile(tiffImageInfo.getMaskStream());
        fromPixelFormat.setExifDirectory(tiffImageInfo.getExifDirectory());
        fromPixelFormat.setXmpMetadata(tiffImageInfo.getXmpMetadata());
        fromPixelFormat.setComment(tiffImageInfo.getComment());
        // Extended options are copied only when both the state and its options are present;
        // otherwise none are set here.
        if (!(graphicsState == null || graphicsState.getExtendedOptions() == null)) {
            fromPixelFormat.setExtendedOptions(graphicsState.getExtendedOptions());
        }
        return fromPixelFormat;
    }

    /**
     * Nothing after the SOS marker is read here. Locking on the stream's underlying value
     * serialises walks over the same stream, since each walk moves its position. Headers affect
     * colour detection only if they come before the frame header, because the setup helpers run as
     * soon as an SOF is read and see only what was parsed so far.
     */
    public static TiffImageInfo readImageInfo(StreamContainer streamContainer, GraphicsState graphicsState) {
        TiffImageInfo tiffImageInfo = new TiffImageInfo();
        // Maps each marker code to every offset where it appeared, in stream order; it ends up in
        // TiffImageInfo for loadImage.
        Dictionary<Byte, ObjectList<Integer>> positions = new Dictionary<>();
        // Gathers ICC chunks from APP2 segments into the stream that the decoder state and the
        // setup helpers read.
        IccProfileSegment iccProfileSegment = new IccProfileSegment();
        synchronized (streamContainer.getValue()) {
            streamContainer.seek(0L, 0);
            if (!isJpegSignature(streamContainer)) {
                throw new XmpException("Cannot parse file.", new SchemaException("Not a jpeg data."));
            }
            MarkerReader markerReader = new MarkerReader(streamContainer);
            JpegDecoderState jpegDecoderState = new JpegDecoderState(markerReader);
            // The decoder state carries load options only when the GraphicsState is a BlockStore.
            jpegDecoderState.setOptions(TypeUtil.tryCast(graphicsState, BlockStore.class));
            jpegDecoderState.setIccStream(iccProfileSegment.getStream());
            XmpMetadata xmpMetadata = null;
            ExifDirectory exifDirectory = null;
            JfifHeader jfifHeader = null;
            ImageHeader imageHeader = null;
            boolean scanReached = false;
            byte[] commentBytes = null;
            while (!scanReached) {
                // The offset is taken before the marker code is read, so it points at the marker
                // rather than at its segment body.
                int position = markerReader.getPosition();
                byte marker = markerReader.readMarkerCode();
                addMarkerPosition(positions, marker, position);
                switch (marker) {
                    // SOF0 and SOF1 (baseline and extended sequential DCT) are both read as SOF0
                    // frames and, like SOF2 (progressive), use the DCT scan decoder.
                    case -64:
                    case -63:
                        jpegDecoderState.setFrameHeader(SymbolTable.read(markerReader, (byte) -64));
                        setupDctDecoder(tiffImageInfo, graphicsState, jpegDecoderState, imageHeader, jfifHeader, exifDirectory, xmpMetadata);
                        continue;
                    case -62:
                        jpegDecoderState.setFrameHeader(SymbolTable.read(markerReader, (byte) -62));
                        setupDctDecoder(tiffImageInfo, graphicsState, jpegDecoderState, imageHeader, jfifHeader, exifDirectory, xmpMetadata);
                        continue;
                    // SOF3, lossless Huffman coding, uses the lossless decoder.
                    case -61:
                        jpegDecoderState.setFrameHeader(SymbolTable.read(markerReader, (byte) -61));
                        setupLosslessDecoder(tiffImageInfo, graphicsState, jpegDecoderState, imageHeader, jfifHeader, exifDirectory, xmpMetadata);
                        continue;
                    // The other SOF types (0xC5 to 0xC7, 0xC9 to 0xCB, 0xCD to 0xCF: differential
                    // and arithmetic-coded frames) are rejected, and the error names the marker as
                    // ImageFormat names it.
                    case -59:
                    case -58:
                    case -57:
                    case -55:
                    case -54:
                    case -53:
                    case -51:
                    case -50:
                    case -49:
                        throw new XmpException(StringUtil.format("Format {0} is not supported",
                                new Object[]{EnumFormatter.toName(ImageFormat.class, marker)}), new NotSupportedException());
                    // EOI before any SOS means the stream has no scan data; the frame header's
                    // components are attached to the error as details.
                    case -39: {
                        DecodeException decodeException = new DecodeException("Not enough data in stream.", 1);
                        decodeException.setDetails(jpegDecoderState.getFrameHeader().getSegments());
                        throw new XmpException("Cannot parse file.", decodeException);
                    }
                    // SOS ends the walk. Only a JPEG-LS frame (-9) has its scan header read here;
                    // for other frames the reader is left at the start of the scan header.
                    case -38:
                        if (jpegDecoderState.getFrameHeader().getMarkerCode() == -9) {
                            jpegDecoderState.setScanHeader(ScanHeader.read(markerReader, jpegDecoderState.getFrameHeader()));
                        }
                        scanReached = true;
                        continue;
                    // APP0: the first one is parsed as the JFIF header and later ones are skipped.
                    case -32:
                        if (jfifHeader == null) {
                            jfifHeader = com.aspose.nodejs.barcode.internal.jpegcodec2.JpegDecoder.read(markerReader);
                            continue;
                        }
                        skipSegment(markerReader);
                        continue;
                    // APP1 carries Exif or XMP. Once both are found, further APP1 segments are
                    // skipped. The holders let readApp1Segment fill either value while keeping the
                    // other.
                    case -31:
                        try {
                            if (exifDirectory != null && xmpMetadata != null) {
                                skipSegment(markerReader);
                                continue;
                            }
                            ExifDirectory[] exifDirectoryHolder = {exifDirectory};
                            XmpMetadata[] xmpMetadataHolder = {xmpMetadata};
                            readApp1Segment(markerReader, exifDirectoryHolder, xmpMetadataHolder);
                            exifDirectory = exifDirectoryHolder[0];
                            xmpMetadata = xmpMetadataHolder[0];
                            continue;
                        } catch (RuntimeException e) {
                            // a damaged APP1 segment does not stop loading
                            continue;
                        }
                    // APP2: ICC chunks accumulate across segments.
                    case -30:
                        iccProfileSegment.readSegment(markerReader);
                        continue;
                    // APP14: its transform value feeds detectColorMode, and a later APP14 replaces
                    // an earlier one.
                    case -18:
                        imageHeader = ImageHeader.read(markerReader);
                        continue;
                    case -17:
                        skipSegment(markerReader);
                        continue;
                    // SOF55, the JPEG-LS frame, uses the JPEG-LS decoder.
                    case -9:
                        jpegDecoderState.setFrameHeader(SymbolTable.read(markerReader, (byte) -9));
                        setupJpegLsDecoder(tiffImageInfo, graphicsState, jpegDecoderState, imageHeader, jfifHeader, exifDirectory, xmpMetadata);
                        continue;
                    // LSE segment: the length is skipped and the ID byte read. Only ID 1, whose
                    // five 16-bit values readLseParameters reads, is accepted; any other ID stops
                    // loading.
                    case -8: {
                        markerReader.skip(2);
                        int[] typeHolder = {0};
                        markerReader.readByte(typeHolder);
                        int lseType = typeHolder[0];
                        if (lseType != 1) {
                            String message = StringUtil.concat(new String[]{"Unknown/unsupported LSE type ", IntFormatter.format(lseType),
                                    " encountered. Only X'01' is supported."});
                            throw new XmpException(message);
                        }
                        jpegDecoderState.setLseParameters(readLseParameters(markerReader));
                        continue;
                    }
                    // COM: the body is kept as raw bytes and decoded as UTF-8 after the walk; with
                    // several COM segments the last one wins. Example: a length of 7 gives 5
                    // comment bytes.
                    case -2: {
                        int[] lengthHolder = {0};
                        markerReader.readUInt16(lengthHolder);
                        int length = lengthHolder[0] - 2;
                        if (length < 0) {
                            throw new XmpException("Cannot parse file.", new SchemaException("Invalid segment length."));
                        }
                        commentBytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int[] byteHolder = {0};
                            markerReader.readByte(byteHolder);
                            commentBytes[i] = (byte) byteHolder[0];
                        }
                        continue;
                    }
                    // A code read as -1 (0xFF) is treated as a segment with a length field and
                    // skipped.
                    case -1:
                        skipSegment(markerReader);
                        continue;
                    // Markers not handled above, such as APP3 to APP13, are skipped by their
                    // length field.
                    default:
                        skipSegment(markerReader);
                        continue;
                }
            }
            // Width, height, decoder and ICC data were already stored by the setup helpers at the
            // frame header; only the walk's results are stored here.
            tiffImageInfo.setMarkerPositions(positions);
            tiffImageInfo.setJfifHeader(jfifHeader);
            tiffImageInfo.setExifDirectory(exifDirectory);
            tiffImageInfo.setXmpMetadata(xmpMetadata);
            // Without a COM segment the comment is left unset rather than empty.
            if (commentBytes != null) {
                tiffImageInfo.setComment(Utf8Encoding.getUTF8().getString(commentBytes, 0, commentBytes.length));
            }
        }
        return tiffImageInfo;
    }

    /**
     * Stores the frame size, chooses the colour mode, and builds a JpegScanDecoder with a raw
     * frame description, then wraps it in a JpegEncoder that becomes the image header. It runs at
     * each SOF, so a second frame header overwrites the results of the first.
     */
    private static void setupDctDecoder(TiffImageInfo tiffImageInfo, GraphicsState graphicsState, JpegDecoderState jpegDecoderState, ImageHeader imageHeader, JfifHeader jfifHeader, ExifTags exifTags, XmpMetadata xmpMetadata) {
        int colorMode;
        // Width and height are masked to unsigned 16 bits, so a value stored as -1 reads as 65535.
        tiffImageInfo.setWidth(jpegDecoderState.getFrameHeader().getWidth() & 65535);
        tiffImageInfo.setHeight(jpegDecoderState.getFrameHeader().getHeight() & 65535);
        BlockStore blockStore = TypeUtil.tryCast(graphicsState, BlockStore.class);
        if (blockStore != null) {
            colorMode = mapColorMode(blockStore.getColorType());
        } else {
            colorMode = detectColorMode(jpegDecoderState.getFrameHeader(), imageHeader, jfifHeader, jpegDecoderState.getIccStream(), exifTags, xmpMetadata);
        }
        byte bitsPerSample = jpegDecoderState.getFrameHeader().getBitsPerSample();
        PixelFormat pixelFormat;
        // Modes 1 and 2 both become 1 with an RGB format, so the scan position and scan state get
        // 1 for either; any mode outside 0 to 5 throws.
        switch (colorMode) {
            case 0:
                pixelFormat = PixelFormat.ofGrayscale(bitsPerSample & 255);
                break;
            case 1:
            case 2:
                colorMode = 1;
                pixelFormat = PixelFormat.ofRgb(bitsPerSample & 255);
                break;
            case 3:
                pixelFormat = PixelFormat.ofYCbCr(bitsPerSample & 255);
                break;
            case 4:
                pixelFormat = PixelFormat.ofCmyk(bitsPerSample & 255);
                break;
            case 5:
                pixelFormat = PixelFormat.ofYcck(bitsPerSample & 255);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        JpegScanDecoder jpegScanDecoder = new JpegScanDecoder();
        jpegScanDecoder.setState(jpegDecoderState);
        jpegScanDecoder.setScanPosition(colorMode);
        jpegScanDecoder.setFrame(new RawDataSettings());
        jpegScanDecoder.getFrame().setPalette((PatternSource) null);
        jpegScanDecoder.getFrame().setBitsPerSample(0);
        jpegScanDecoder.getFrame().setPixelMap((Combiner) null);
        // Bytes per row round the bit count up: 8-bit samples, 3 components and width 101 give
        // (8*3*101+7)/8 = 2431/8 = 303.
        jpegScanDecoder.getFrame().setLineSize(((bitsPerSample & 255) * jpegDecoderState.getFrameHeader().getSegments().length * (jpegDecoderState.getFrameHeader().getWidth() & 65535) + 7) / 8);
        jpegScanDecoder.getFrame().setFormat(pixelFormat);
        tiffImageInfo.setImageHeader(new JpegEncoder(jpegScanDecoder, blockStore));
        tiffImageInfo.setScanState(colorMode);
        // The ICC stream is rewound before being wrapped, so later readers start at its first
        // byte.
        if (jpegDecoderState.getIccStream().getLength() > 0L) {
            jpegDecoderState.getIccStream().seek(0L, 0);
            tiffImageInfo.setDataStream(new ObjectValue(jpegDecoderState.getIccStream()));
            tiffImageInfo.setMaskStream(ColorProfiles.getSrgbProfile());
        }
    }

    /**
     * Same steps as setupDctDecoder for a lossless frame, but with a JpegImageDecoder and an error
     * message that names the colour format.
     */
    private static void setupLosslessDecoder(TiffImageInfo tiffImageInfo, GraphicsState graphicsState, JpegDecoderState jpegDecoderState, ImageHeader imageHeader, JfifHeader jfifHeader, ExifTags exifTags, XmpMetadata xmpMetadata) {
        int colorMode;
        tiffImageInfo.setWidth(jpegDecoderState.getFrameHeader().getWidth() & 65535);
        tiffImageInfo.setHeight(jpegDecoderState.getFrameHeader().getHeight() & 65535);
        BlockStore blockStore = TypeUtil.tryCast(graphicsState, BlockStore.class);
        if (blockStore != null) {
            colorMode = mapColorMode(blockStore.getColorType());
        } else {
            colorMode = detectColorMode(jpegDecoderState.getFrameHeader(), imageHeader, jfifHeader, jpegDecoderState.getIccStream(), exifTags, xmpMetadata);
        }
        byte bitsPerSample = jpegDecoderState.getFrameHeader().getBitsPerSample();
        PixelFormat pixelFormat;
        switch (colorMode) {
            case 0:
                pixelFormat = PixelFormat.ofGrayscale(bitsPerSample & 255);
                break;
            case 1:
            case 2:
                colorMode = 1;
                pixelFormat = PixelFormat.ofRgb(bitsPerSample & 255);
                break;
            case 3:
                pixelFormat = PixelFormat.ofYCbCr(bitsPerSample & 255);
                break;
            case 4:
                pixelFormat = PixelFormat.ofCmyk(bitsPerSample & 255);
                break;
            case 5:
                pixelFormat = PixelFormat.ofYcck(bitsPerSample & 255);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringUtil.concat(new String[]{EnumFormatter.toName(ColorFormatKind.class, colorMode),
                        " color format is not supported yet."}));
        }
        JpegImageDecoder jpegImageDecoder = new JpegImageDecoder();
        jpegImageDecoder.setState(jpegDecoderState);
        jpegImageDecoder.setScanPosition(colorMode);
        jpegImageDecoder.setFrame(new RawDataSettings());
        jpegImageDecoder.getFrame().setPalette((PatternSource) null);
        jpegImageDecoder.getFrame().setBitsPerSample(0);
        jpegImageDecoder.getFrame().setPixelMap((Combiner) null);
        // The line size is bits per sample times components times width with no rounding to bytes:
        // 8, 3 and 101 give 2424.
        jpegImageDecoder.getFrame().setLineSize((jpegDecoderState.getFrameHeader().getBitsPerSample() & 255) * jpegDecoderState.getFrameHeader().getSegments().length * (jpegDecoderState.getFrameHeader().getWidth() & 65535));
        jpegImageDecoder.getFrame().setFormat(pixelFormat);
        tiffImageInfo.setImageHeader(new JpegEncoder(jpegImageDecoder, blockStore));
        tiffImageInfo.setScanState(colorMode);
        if (jpegDecoderState.getIccStream().getLength() > 0L) {
            jpegDecoderState.getIccStream().seek(0L, 0);
            tiffImageInfo.setDataStream(new ObjectValue(jpegDecoderState.getIccStream()));
            tiffImageInfo.setMaskStream(ColorProfiles.getSrgbProfile());
        }
    }

    /**
     * Same steps for a JPEG-LS frame, building a PngPixelDecoder, with the same unrounded
     * line-size product as the lossless case.
     */
    private static void setupJpegLsDecoder(TiffImageInfo tiffImageInfo, GraphicsState graphicsState, JpegDecoderState jpegDecoderState, ImageHeader imageHeader, JfifHeader jfifHeader, ExifTags exifTags, XmpMetadata xmpMetadata) {
        int colorMode;
        tiffImageInfo.setWidth(jpegDecoderState.getFrameHeader().getWidth() & 65535);
        tiffImageInfo.setHeight(jpegDecoderState.getFrameHeader().getHeight() & 65535);
        BlockStore blockStore = TypeUtil.tryCast(graphicsState, BlockStore.class);
        if (blockStore != null) {
            colorMode = mapColorMode(blockStore.getColorType());
        } else {
            colorMode = detectColorMode(jpegDecoderState.getFrameHeader(), imageHeader, jfifHeader, jpegDecoderState.getIccStream(), exifTags, xmpMetadata);
        }
        byte bitsPerSample = jpegDecoderState.getFrameHeader().getBitsPerSample();
        PixelFormat pixelFormat;
        switch (colorMode) {
            case 0:
                pixelFormat = PixelFormat.ofGrayscale(bitsPerSample & 255);
                break;
            case 1:
            case 2:
                colorMode = 1;
                pixelFormat = PixelFormat.ofRgb(bitsPerSample & 255);
                break;
            case 3:
                pixelFormat = PixelFormat.ofYCbCr(bitsPerSample & 255);
                break;
            case 4:
                pixelFormat = PixelFormat.ofCmyk(bitsPerSample & 255);
                break;
            case 5:
                pixelFormat = PixelFormat.ofYcck(bitsPerSample & 255);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        PngPixelDecoder pngPixelDecoder = new PngPixelDecoder();
        pngPixelDecoder.setState(jpegDecoderState);
        pngPixelDecoder.setScanPosition(colorMode);
        pngPixelDecoder.setFrame(new RawDataSettings());
        pngPixelDecoder.getFrame().setPalette((PatternSource) null);
        pngPixelDecoder.getFrame().setBitsPerSample(0);
        pngPixelDecoder.getFrame().setPixelMap((Combiner) null);
        pngPixelDecoder.getFrame().setLineSize((jpegDecoderState.getFrameHeader().getBitsPerSample() & 255) * jpegDecoderState.getFrameHeader().getSegments().length * (jpegDecoderState.getFrameHeader().getWidth() & 65535));
        pngPixelDecoder.getFrame().setFormat(pixelFormat);
        tiffImageInfo.setImageHeader(new JpegEncoder(pngPixelDecoder, blockStore));
        tiffImageInfo.setScanState(colorMode);
        if (jpegDecoderState.getIccStream().getLength() > 0L) {
            jpegDecoderState.getIccStream().seek(0L, 0);
            tiffImageInfo.setDataStream(new ObjectValue(jpegDecoderState.getIccStream()));
            tiffImageInfo.setMaskStream(ColorProfiles.getSrgbProfile());
        }
    }

    /**
     * Reads the five 16-bit values of an LSE type 1 segment, in stream order, into the margin
     * fields left, top, right, bottom and extra.
     */
    private static SymbolHeader readLseParameters(MarkerReader markerReader) {
        SymbolHeader symbolHeader = new SymbolHeader();
        int[] valueHolder = {0};
        markerReader.readUInt16(valueHolder);
        symbolHeader.setMarginLeft(valueHolder[0]);
        markerReader.readUInt16(valueHolder);
        symbolHeader.setMarginTop(valueHolder[0]);
        markerReader.readUInt16(valueHolder);
        symbolHeader.setMarginRight(valueHolder[0]);
        markerReader.readUInt16(valueHolder);
        symbolHeader.setMarginBottom(valueHolder[0]);
        markerReader.readUInt16(valueHolder);
        symbolHeader.setMarginExtra(valueHolder[0]);
        return symbolHeader;
    }

    // maps the color type from the load options to the internal color mode
    private static int mapColorMode(int colorType) {
        // Options colour types 0 to 4 map to modes 0, 3, 4, 5 and 2; any other value, negatives
        // included, gives 1 (RGB). The setup helpers later fold mode 2 into 1.
        switch (colorType) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Checks run in this order. A JFIF header makes 1 component grayscale (0) and 3 components
     * YCbCr (3). An APP14 header then decides by its transform and component count and throws for
     * any other pairing. Without either header, 1 component is grayscale, 3 components are judged
     * by their IDs, and sampling factors decide the rest. A component count other than 1, 3 or 4
     * always ends in JpegColorModelException.
     */
    private static int detectColorMode(SymbolTable frameHeader, ImageHeader imageHeader, JfifHeader jfifHeader, ColorProfile iccStream, ExifTags exifTags, XmpMetadata xmpMetadata) {
        JpegComponent[] components = frameHeader.getSegments();
        int length = frameHeader.getSegments().length;
        // A JFIF file with 4 components is not decided here and falls through to the later checks.
        if (jfifHeader != null) {
            if (length == 1) {
                return 0;
            }
            if (length == 3) {
                return 3;
            }
        }
        // Example: transform 2 with 4 components gives YCCK (5); transform 0 with 3 components
        // gives RGB (2); transform 1 with 4 components throws.
        if (imageHeader != null) {
            if ((imageHeader.getTransform() & 255) == 2 && length == 4) {
                return 5;
            }
            if ((imageHeader.getTransform() & 255) == 1 && length == 3) {
                return 3;
            }
            if ((imageHeader.getTransform() & 255) == 0) {
                if (length == 1) {
                    return 0;
                }
                if (length == 3) {
                    return 2;
                }
                if (length == 4) {
                    return 4;
                }
            }
            throw new JpegColorModelException(frameHeader, iccStream, imageHeader, jfifHeader, exifTags, xmpMetadata);
        }
        if (length == 1) {
            return 0;
        }
        if (length == 3) {
            // IDs 1, 2, 3 mean YCbCr (3), the second ID triple means RGB (2), and any other IDs
            // fall through to the sampling test.
            if ((components[0].getId() & 255) == 1 && (components[1].getId() & 255) == 2 && (components[2].getId() & 255) == 3) {
                return 3;
            }
            if ((components[0].getId() & 255) == 82 && (components[1].getId() & 255) == 71 && (components[2].getId() & 255) == 66) {
                return 2;
            }
        }
        // A sampling factor above 1 in either direction makes 3 components YCbCr and 4 YCCK; with
        // all factors at 1, 3 components are RGB and 4 are CMYK. Example: IDs 4, 5, 6 with factors
        // 2x2, 1x1, 1x1 give 3.
        boolean subsampled = false;
        for (int i = 0; i < length; i++) {
            if ((components[i].getHorizontalSampling() & 255) > 1 || (components[i].getVerticalSampling() & 255) > 1) {
                subsampled = true;
                break;
            }
        }
        if (subsampled) {
            if (length == 3) {
                return 3;
            }
            if (length == 4) {
                return 5;
            }
        } else {
            if (length == 3) {
                return 2;
            }
            if (length == 4) {
                return 4;
            }
        }
        throw new JpegColorModelException(frameHeader, iccStream, imageHeader, jfifHeader, exifTags, xmpMetadata);
    }

    /**
     * Tells Exif from XMP by the start of the segment body and fills the matching holder; any
     * other payload is ignored. The header buffer is 29 bytes (the 28-character XMP namespace plus
     * a terminator) when the body is longer than that, else 6 bytes for the Exif prefix and its
     * two pad bytes.
     */
    private static void parseApp1Data(ByteStream byteStream, ExifDirectory[] exifDirectories, XmpMetadata[] xmpMetadata) {
        byteStream.seek(0L, 0);
        String str = "Exif";
        int exifHeaderLength = str.length() + 2;
        String str2 = "http://ns.adobe.com/xap/1.0/";
        int xmpHeaderLength = str2.length() + 1;
        byte[] header = new byte[((int) byteStream.getLength() > xmpHeaderLength ? xmpHeaderLength : exifHeaderLength)];
        byteStream.read(header, 0, header.length);
        String string = TextEncoding.getUTF8().getString(header, 0, header.length);
        // The Exif data is read from offset 6, after the prefix. Failures are logged and
        // swallowed, leaving the holder as it was, so the image still loads.
        if (StringUtil.startsWith(string, str)) {
            try {
                ExifSource exifSource = ExifLoader.readExif(byteStream.toArray(), exifHeaderLength);
                exifDirectories[0] = ExifLoader.createDirectory(exifSource);
                if (exifDirectories[0] != null) {
                    exifDirectories[0].setExifData(TypeUtil.cast(exifSource, ExifData.class));
                }
            } catch (RuntimeException e) {
                TraceLog.writeNote(StringUtil.concat(new String[]{"Exception on JpegLoader.GetMetadata: ", e.toString()}));
            }
        } else if (StringUtil.startsWith(string, str2)) {
            BinaryStreamCodec binaryStreamCodec = new BinaryStreamCodec(TextEncoding.getUTF8());
            byteStream.seek(xmpHeaderLength, 0);
            String xmpText = binaryStreamCodec.readString(byteStream, (int) byteStream.getLength() - xmpHeaderLength);
            xmpMetadata[0] = new XmpMetaParser(xmpText).getMetadata();
        }
    }

    /**
     * The 16-bit length includes its own two bytes, hence the -2.
     */
    private static void skipSegment(MarkerReader markerReader) {
        int[] lengthHolder = {0};
        markerReader.readUInt16(lengthHolder);
        markerReader.skip(lengthHolder[0] - 2);
    }

    /**
     * Reads from the current position and reports whether an SOS marker appears; after each other
     * marker it reads the segment length and skips the body. When SOS is found the stream is left
     * just after its code. Running out of data right after a non-SOS marker throws; if the stream
     * ends exactly at a segment boundary, the loop exits and false is returned.
     */
    public static boolean hasStartOfScan(StreamContainer streamContainer) {
        boolean found = false;
        while (streamContainer.getPosition() < streamContainer.getLength()) {
            if (readMarker(streamContainer) != -38) {
                if (streamContainer.getPosition() < streamContainer.getLength()) {
                    // The high length byte is read first, and seek origin 1 moves from the current
                    // position; e.g. 00 10 gives 16 and skips 14 more bytes.
                    streamContainer.seek((streamContainer.readByte() << 8 | streamContainer.readByte()) - 2, 1);
                    continue;
                }
                throw new SystemException("Incorrect file format");
            }
            found = true;
            break;
        }
        return found;
    }

    @Override
    public final RasterImage convert(StreamContainer streamContainer, GraphicsState graphicsState) {
        return loadImage(streamContainer, graphicsState);
    }

    /**
     * Looks up the offsets recorded for a marker code through tryGetValue's one-element holder,
     * which starts as null and is returned as tryGetValue leaves it.
     */
    public static ObjectList<Integer> findMarkerPositions(byte marker, Dictionary<Byte, ObjectList<Integer>> positions) {
        ObjectList[] listHolder = {null};
        positions.tryGetValue(Byte.valueOf(marker), listHolder);
        return listHolder[0];
    }

    /**
     * Creates a list on a marker's first occurrence and appends each later one, so repeated
     * markers keep all their offsets in order; e.g. APP1 at 20 and 5000 gives [20, 5000].
     */
    private static void addMarkerPosition(Dictionary<Byte, ObjectList<Integer>> positions, byte marker, int position) {
        ObjectList[] listHolder = {null};
        boolean missing = !positions.tryGetValue(Byte.valueOf(marker), listHolder);
        ObjectList list = listHolder[0];
        if (missing) {
            list = new ObjectList<>();
            positions.set(Byte.valueOf(marker), list);
        }
        list.add(Integer.valueOf(position));
    }

    /**
     * Adapter that exposes a JpegImage as ColorSettings by forwarding each call; loadImage
     * installs it on the decoder wrapper so colour-profile reads and writes reach the image.
     */
    private static class JpegImageColorSettings implements ColorSettings {
        private JpegImage image;

        public JpegImageColorSettings(JpegImage jpegImage) {
            this.image = jpegImage;
        }

        @Override
        public final ObjectValue getBackupColorProfile() {
            return this.image.getBackupColorProfile();
        }

        @Override
        public final void setProofProfile(ObjectValue objectValue) {
            this.image.setProofProfile(objectValue);
        }

        @Override
        public final boolean getDirty() {
            return this.image.getDirty();
        }

        /**
         * The image's matching setter is setDirty2.
         */
        @Override
        public final void setDirty(boolean dirty) {
            this.image.setDirty2(dirty);
        }

        @Override
        public final RasterImage2 getImage() {
            return this.image;
        }

        @Override
        public final void setImage(RasterImage2 rasterImage2) {
            this.image = TypeUtil.tryCast(rasterImage2, JpegImage.class);
        }

        @Override
        public final ObjectValue getColorProfile() {
            return this.image.getColorProfile();
        }

        @Override
        public final void setOutputProfile(ObjectValue objectValue) {
            this.image.setOutputProfile(objectValue);
        }
    }
}
