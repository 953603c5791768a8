/*
 * Parses a JPEG stream's marker segments up to Start of Scan and collects frame size, color space,
 * ICC, JFIF, Exif and comment data into a JpegMetadata, from which a JpegImage is built.
 * readMetadata needs the stream to begin with the start-of-image bytes. It loops over markers from
 * a JpegScanDecoder's reader and configures that decoder when the frame header arrives, so pixels
 * can be decoded later. The color space comes from a decoding hint in the options when one is
 * given, otherwise from detectColorSpace using the JFIF and Adobe segments seen before the frame.
 * readMarker and hasEndOfImage work directly on an OffsetStream rather than on the decoder's
 * reader.
 */
package com.aspose.nodejs.barcode.internal.jpeg3;

import com.aspose.nodejs.barcode.internal.jpeg.IccProfile;
import com.aspose.nodejs.barcode.internal.dispatch.JpegScanDecoder;
import com.aspose.nodejs.barcode.internal.codec2.CodecException;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.exception.InvalidDataException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.jpeg.AdobeMarker;
import com.aspose.nodejs.barcode.internal.jpeg.EntropyReader;
import com.aspose.nodejs.barcode.internal.jpeg.FrameContext;
import com.aspose.nodejs.barcode.internal.jpeg.FrameHeader;
import com.aspose.nodejs.barcode.internal.jpeg.JfifHeader;
import com.aspose.nodejs.barcode.internal.jpeg.JpegEncoder;
import com.aspose.nodejs.barcode.internal.jpeg.JpegImage;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.codecs.ImageConverter;
import com.aspose.nodejs.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.nodejs.barcode.internal.pixeldata.ImageLayerData;
import com.aspose.nodejs.barcode.internal.stream.StreamSource;
import com.aspose.nodejs.barcode.internal.tiff.TiffDirectory;
import com.aspose.nodejs.barcode.internal.tiffio.TiffBigEndianStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;

public class JpegReader implements ImageConverter {
    private JfifHeader jfif;

    protected JfifHeader getJfif() {
        return jfif;
    }

    protected void setJfif(JfifHeader value) {
        jfif = value;
    }

    /**
     * Skips bytes up to the first 0xFF, skips any further 0xFF fill bytes, and returns the byte
     * after them if JpegMarker defines it. End of stream or an undefined code gives -1, and the
     * bytes skipped before the first 0xFF are lost.
     */
    public static byte readMarker(OffsetStream stream) {
        byte b = 0;
        boolean read;
        byte[] value = {0};

        // readByte returns false at end of stream, so read is true exactly when nothing could be
        // read.
        read = !readByte(stream, value);
        b = value[0];
        if (read) {
            return -1;
        }
        while (TypeUtil.castToInt32(Byte.valueOf(b), 6) != 0xFF) {
            value[0] = b;
            read = !readByte(stream, value);
            b = value[0];
            if (read) {
                return -1;
            }
        }

        // Repeated 0xFF bytes are padding before a marker code; for example FF FF DA yields DA.
        while (true) {
            value[0] = b;
            read = !readByte(stream, value);
            b = value[0];
            if (read) {
                return -1;
            }
            if (TypeUtil.castToInt32(Byte.valueOf(b), 6) != 0xFF) {
                break;
            }
        }

        if (EnumBase.isDefined(TypeUtil.typeOf(JpegMarker.class), TypeUtil.box(b))) {
            return TypeUtil.castToByte(Byte.valueOf(b), 6);
        }

        return -1;
    }

    /**
     * Copies one APP1 payload into memory and parses a TIFF directory from it when the payload
     * starts with "Exif". It returns null when that prefix is absent or when TIFF parsing throws.
     */
    public static TiffDirectory readExif(EntropyReader reader) {
        int length = 0;
        int[] lengthOut = {0};
        reader.readUInt16(lengthOut);
        length = lengthOut[0];
        // The stored length counts its own two bytes, so a value of 100 leaves 98 payload bytes.
        length -= 2;
        ByteStream stream = new ByteStream();
        int left = length;
        while (left > 0) {
            byte[] buffer = new byte[length];
            // If the reader runs dry before the whole payload is copied, a CodecException is
            // thrown instead of null being returned.
            if (!reader.hasData()) {
                throw new CodecException("Cannot parse file.", new InvalidDataException("Not enough data in stream."));
            }
            // A read may return fewer bytes than asked for; the loop keeps going until left
            // reaches zero.
            int read = reader.readBytes(buffer, left);
            stream.write(buffer, 0, read);
            left -= read;
        }

        stream.seek(0L, 0);
        byte[] exifBytes = new byte[6];
        // This leaves the memory stream just past the six-byte header, which is where TiffReader
        // starts.
        stream.read(exifBytes, 0, exifBytes.length);

        String exif = TextEncoding.getUTF8().getString(exifBytes, 0, exifBytes.length);

        TiffDirectory dd = null;
        if (StringUtil.startsWith(exif, "Exif")) {
            try {
                TiffStreamReader md = TiffReader.readExif(stream);
                dd = TiffReader.readMetadata(md);

                if (dd != null) {
                    // The enabled flag is true only when TiffReader chose the big-endian stream
                    // reader.
                    dd.setEnabled(TypeUtil.isInstanceOf(md, TiffBigEndianStreamReader.class));
                }
            } catch (RuntimeException e) {
                return null;
            }
        }

        return dd;
    }

    /**
     * Consumes two bytes and checks them against the start-of-image pair FF D8; the stream is left
     * two bytes further on.
     */
    public static boolean isJpeg(OffsetStream stream) {
        int first = stream.readByte();
        int second = stream.readByte();
        return first == 0xff && second == TypeUtil.castToInt32(Byte.valueOf((byte) 0xD8), 6);
    }

    /**
     * Wraps the header data from readMetadata in a JpegImage whose pixels are decoded through the
     * metadata's scan object.
     */
    public static JpegImage readJpeg(OffsetStream stream, ColorOptions options) {
        JpegMetadata md = readMetadata(stream, options);
        JpegImage scan = new JpegImage(md.getWidth(), md.getHeight(), md.getColorSpace(), md.getScan());
        scan.setEmbeddedProfile(md.getEmbeddedProfile());
        scan.setRgbProfile(md.getRgbProfile());
        // The encoder gets a back-reference to the image it serves.
        md.getScan().setImage(scan);
        scan.setJfif(md.getJfif());
        scan.setExifData(md.getExif());
        scan.setComment(md.getComment());
        return scan;
    }

    public static JpegMetadata readMetadata(OffsetStream stream, ColorOptions options) {
        JpegMetadata md = new JpegMetadata();
        IccProfile iccProfile = new IccProfile();
        // Parsing always restarts at the beginning of the stream, whatever its current position.
        stream.seek(0L, 0);
        if (!isJpeg(stream)) {
            throw new CodecException("Cannot parse file.", new InvalidDataException("Not a jpeg data."));
        }

        JpegScanDecoder decoder = new JpegScanDecoder();
        // The FrameContext reads the same stream, so marker reading continues right after the two
        // start bytes.
        decoder.setState(new FrameContext(stream));
        if (TypeUtil.isInstanceOf(options, ImageLayerData.class)) {
            decoder.getState().setImageInfo(TypeUtil.asType(options, ImageLayerData.class)); //decoding hint
        }

        // The frame case later tests this stream's position to decide whether any profile bytes
        // were collected.
        decoder.getState().setIccProfile(iccProfile.getProfile());

        // Right after isJpeg this offset is 2, the first byte after the start-of-image pair.
        decoder.setOffset(stream.getPosition());
        TiffDirectory exif = null;
        JfifHeader jfif = null;
        AdobeMarker adobeApp = null;
        boolean hasExif = false;
        boolean hasJfif = false;
        boolean readAll = false;
        byte[] comment = null;
        // Segments are handled in file order until Start of Scan, and data after that marker is
        // not read here.
        while (!readAll) {
            byte marker = decoder.getState().getReader().readMarker();
            switch (marker) {
                case (byte) 0xC0: //Baseline DCT
                case (byte) 0xC1: //Extended DCT Sequential
                case (byte) 0xC2: //Progressive DCT
                {
                    // -64 is the byte value 0xC0, so baseline and extended frames pass 0xC0 to
                    // readHeader and progressive frames pass 0xC2.
                    byte offset = -64;
                    if (marker == (byte) 0xC2) {
                        offset = (byte) 0xC2;
                    }

                    //read frame header
                    FrameHeader frameHeader = FrameHeader.readHeader(decoder.getState().getReader(), offset);
                    // color space codes: 0 grayscale, 1 RGB, 2 RGB by component ids, 3 YCbCr, 4 CMYK, 5 YCCK
                    int colorSpace;
                    if (TypeUtil.isInstanceOf(options, ImageLayerData.class)) //decoding hint
                    {
                        // The hint's count replaces detection: 0 grayscale, 1 YCbCr, 2 CMYK, 3
                        // YCCK, 4 the component-id RGB code, and any other count plain RGB.
                        switch (TypeUtil.asType(options, ImageLayerData.class).getCount()) {
                            case 0:
                                colorSpace = 0;
                                break;
                            case 1:
                                colorSpace = 3;
                                break;
                            case 2:
                                colorSpace = 4;
                                break;
                            case 3:
                                colorSpace = 5;
                                break;
                            case 4:
                                colorSpace = 2;
                                break;
                            default:
                                colorSpace = 1;
                                break;
                        }
                    } else {
                        // Only the JFIF and Adobe segments that appeared before this frame header
                        // can affect detection.
                        colorSpace = detectColorSpace(frameHeader, adobeApp, jfif);
                    }

                    PixelFormat pixelFormat;
                    switch (colorSpace) {
                        case 0:
                            pixelFormat = PixelFormat.grayscale();
                            break;
                        case 1:
                        case 2:
                            // Code 2 is folded into 1, so both RGB variants are stored and decoded
                            // as plain RGB.
                            colorSpace = 1;
                            pixelFormat = PixelFormat.rgb24();

                            break;
                        case 3:
                            pixelFormat = PixelFormat.yCbCr();
                            break;
                        case 4:
                            pixelFormat = PixelFormat.cmyk32();
                            break;
                        case 5:
                            pixelFormat = PixelFormat.ycck();

                            break;
                        default:
                            throw new InvalidDataException();
                    }

                    md.setColorSpace(colorSpace);

                    decoder.setColorSpace(colorSpace);

                    //prepare image source for further image data decoding (source pixel format, size, etc)
                    decoder.setImageSource(new RawDataSettings());
                    decoder.getImageSource().setDataSource(null);
                    decoder.getImageSource().setBitOffset(0);
                    decoder.getImageSource().setPalette(null);
                    // The row size is precision times component count times width; for example
                    // 8-bit precision, 3 components and width 100 give 8 * 3 * 100 = 2400.
                    decoder.getImageSource().setRowSize(TypeUtil.castToInt32(Byte.valueOf(frameHeader.getPrecision()), 6)
                            * frameHeader.getComponents().length
                            * TypeUtil.castToInt32(Integer.valueOf(frameHeader.getWidth()), 8));
                    decoder.getImageSource().setPixelFormat(pixelFormat);

                    //init state
                    decoder.getState().setFrameHeader(frameHeader);
                    md.setHeight(TypeUtil.castToInt32(Integer.valueOf(frameHeader.getHeight()), 8));
                    md.setWidth(TypeUtil.castToInt32(Integer.valueOf(frameHeader.getWidth()), 8));
                    // The JpegEncoder wraps the decoder configured above, so that setup must come
                    // first.
                    md.setScan(new JpegEncoder(decoder));
                    // A nonzero position means profile bytes were written; rewinding lets the
                    // StreamSource read them from the start. Only APP2 data seen before this frame
                    // header is attached.
                    if (decoder.getState().getIccProfile().getPosition() > 0L) {
                        decoder.getState().getIccProfile().seek(0L, 0);
                        md.setEmbeddedProfile(new StreamSource(decoder.getState().getIccProfile()));
                        md.setRgbProfile(IccProfileHelper.getDefaultRGBProfile());
                    }
                }
                break;
                case (byte) 0xC3:
                case (byte) 0xC5:
                case (byte) 0xC6:
                case (byte) 0xC7:
                case (byte) 0xC9:
                case (byte) 0xCA:
                case (byte) 0xCB:
                case (byte) 0xCD:
                case (byte) 0xCE:
                case (byte) 0xCF:
                    // Every other start-of-frame type is refused, and the marker value appears in
                    // the message.
                    throw new CodecException(StringUtil.format("Format {0} is not supported",
                            new Object[]{TypeUtil.box(marker)}), new NotSupportedException());
                case (byte) 0xE0: // APP0 Jfif marker
                    // Only the first APP0 segment is parsed; later ones are skipped by their
                    // length.
                    if (!hasJfif) {
                        jfif = JfifHeader.readHeader(decoder.getState().getReader());

                        hasJfif = true;
                        break;
                    }

                    skipSegment(decoder.getState().getReader());
                    break;
                case (byte) 0xFE: // comment segment
                    int[] len = new int[1];
                    decoder.getState().getReader().readUInt16(len);
                    // The length counts its own two bytes, so a stored value below 2 is rejected
                    // and a value of exactly 2 gives an empty comment.
                    len[0] -= 2; // sub block length
                    if (len[0] < 0) {
                        throw new CodecException("Cannot parse file.", new InvalidDataException("Invalid segment length."));
                    }
                    // A later comment segment replaces an earlier one.
                    comment = new byte[len[0]];
                    for (int n = 0; n < comment.length; n++) {
                        int[] b = new int[1];
                        decoder.getState().getReader().readByte(b);
                        comment[n] = (byte) b[0];
                    }

                    break;
                case (byte) 0xE1: //Exif marker
                    try {
                        // Once an Exif segment has parsed, later APP1 segments are skipped.
                        if (!hasExif) {
                            exif = readExif(decoder.getState().getReader());
                        } else {
                            skipSegment(decoder.getState().getReader());
                        }
                    } catch (RuntimeException ex) {
                        // unreadable Exif data is ignored
                    } finally {
                        // If readExif returned null or threw, hasExif stays false, so the next
                        // APP1 segment is tried.
                        hasExif = (exif != null);
                    }
                    break;
                case (byte) 0xE2: //ICC profile
                    // Every APP2 segment is passed to iccProfile, not only the first.
                    iccProfile.readProfile(decoder.getState().getReader());
                    break;
                case (byte) 0xEE: //adobeApp APP14 marker
                {
                    // A later APP14 segment replaces an earlier one.
                    adobeApp = AdobeMarker.read(decoder.getState().getReader());
                    break;
                }
                case (byte) 0xDA: //Start of Scan
                    // Reading stops right after the Start of Scan marker, and the decoder carries
                    // on from there.
                    readAll = true;
                    break;
                case (byte) 0xFF: //Marker prefix
                    skipSegment(decoder.getState().getReader());
                    break;
                case (byte) 0xD9: //End of image
                    // Reaching End of image before Start of Scan means the file has no scan data.
                    throw new CodecException("Cannot parse file.", new InvalidDataException("Not enough data in stream."));
                default: //Other markers: skip segment
                    skipSegment(decoder.getState().getReader());
                    break;
            }
        }

        md.setJfif(jfif);
        md.setExif(exif);
        if (comment != null) {
            // The comment bytes are decoded as UTF-8.
            md.setComment(TextEncoding.getUTF8().getString(comment, 0, comment.length));
        }

        return md;
    }

    /**
     * The stored length includes its own two bytes, so a value of 16 skips the remaining 14.
     */
    public static void skipSegment(EntropyReader reader) {
        int length = 0;
        int[] lengthOut = {0};
        reader.readUInt16(lengthOut);
        length = lengthOut[0];
        reader.skip(length - 2);
    }

    /**
     * Walks marker segments from the current position and returns true once Start of Scan is
     * found, skipping each other segment by its big-endian two-byte length. It returns false if
     * the stream ends exactly after a segment, and throws when a marker is the last thing in the
     * stream.
     */
    public static boolean hasEndOfImage(OffsetStream stream) {
        boolean hasEOF = false;
        while (stream.getPosition() < stream.getLength()) {
            byte marker = readMarker(stream);
            if (marker == (byte) 0xDA) // found Start of Scan marker.
            {
                hasEOF = true;
                break;
            } else if (stream.getPosition() < stream.getLength()) {
                // this should always be at the start of a segment length value.
                int segmentLength = ((stream.readByte() << 8 | stream.readByte()));
                // For example, bytes 00 10 give 16, and the seek moves 14 bytes forward from the
                // current position.
                stream.seek(segmentLength - 2, 1);
            } else {
                throw new FormatException("Incorrect file format");
            }
        }

        return hasEOF;
    }

    @Override
    public Canvas convert(OffsetStream stream, ColorOptions options) {
        return readJpeg(stream, options);
    }

    /**
     * End of stream (-1) becomes false with b[0] set to 0, so callers never treat it as a data
     * byte.
     */
    private static boolean readByte(OffsetStream stream, byte[] b) {
        int result = stream.readByte();

        if (result == -1) {
            b[0] = 0;
            return false;
        }

        b[0] = (byte) result;
        return true;
    }

    private static int detectColorSpace(FrameHeader frameHeader, AdobeMarker adobeApp, JfifHeader jfifData) {
        int colorSpace;
        // The component count picks the family: 1 grayscale, 3 an RGB or YCbCr variant, 4 CMYK or
        // YCCK.
        switch (frameHeader.getComponents().length) {
            case 1:
                colorSpace = 0;
                break;
            case 3:
                // With three components, a JFIF segment takes priority over the Adobe marker and
                // the component ids.
                if (jfifData != null) {
                    colorSpace = 3;
                    break;
                } else if (adobeApp != null) {
                    // Adobe transform 0 means untransformed RGB, and any other value means YCbCr.
                    colorSpace = TypeUtil.castToInt32(Byte.valueOf(adobeApp.getTransform()), 6) == 0 ? 1 : 3;
                    break;
                } else if ((TypeUtil.castToInt32(Byte.valueOf(frameHeader.getComponents()[0].getComponentId()),
                        6) == 82) // the ASCII codes for the characters 'R', 'G' and 'B'
                        && TypeUtil.castToInt32(Byte.valueOf(frameHeader.getComponents()[1].getComponentId()), 6) == 71
                        && TypeUtil.castToInt32(Byte.valueOf(frameHeader.getComponents()[2].getComponentId()), 6) == 66) {
                    colorSpace = 2;
                    break;
                }

                // Three components with no other clue default to YCbCr.
                colorSpace = 3;
                break;
            case 4:
                if (adobeApp != null) {
                    // Transform 0 gives CMYK, and every other transform value gives YCCK.
                    switch (adobeApp.getTransform()) {
                        case 0:
                            colorSpace = 4;
                            break;
                        case 1:
                        case 2:
                            colorSpace = 5;
                            break;
                        default:
                            colorSpace = 5;
                            break;
                    }
                } else {
                    colorSpace = 4;
                }

                break;
            default:
                // Two components, or more than four, are rejected.
                throw new CodecException("Following jpeg colorspace is not supported yet.", new NotSupportedException());
        }

        return colorSpace;
    }
}
