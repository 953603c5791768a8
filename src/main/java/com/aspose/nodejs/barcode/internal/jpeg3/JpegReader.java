package com.aspose.nodejs.barcode.internal.jpeg3;

import com.aspose.nodejs.barcode.internal.jpeg.IccProfile;
import com.aspose.nodejs.barcode.internal.decoding.JpegDecoder;
import com.aspose.nodejs.barcode.internal.errors.ImageLoadException;
import com.aspose.nodejs.barcode.internal.errors.StreamDataException;
import com.aspose.nodejs.barcode.internal.exceptions.FileFormatException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exceptions.UnexpectedValueException;
import com.aspose.nodejs.barcode.internal.exif.ExifData;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.jpeg.AdobeSegment;
import com.aspose.nodejs.barcode.internal.jpeg.IccProfileReader;
import com.aspose.nodejs.barcode.internal.jpeg.JfifSegment;
import com.aspose.nodejs.barcode.internal.jpeg.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpeg.JpegFrameHeader;
import com.aspose.nodejs.barcode.internal.jpeg.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg.JpegScan;
import com.aspose.nodejs.barcode.internal.jpeg.JpegStreamReader;
import com.aspose.nodejs.barcode.internal.lang.EnumHelper;
import com.aspose.nodejs.barcode.internal.lang.StringHelper;
import com.aspose.nodejs.barcode.internal.loading.ImageLoader;
import com.aspose.nodejs.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.nodejs.barcode.internal.options.JpegLoadOptions;
import com.aspose.nodejs.barcode.internal.streams.MemoryStream;
import com.aspose.nodejs.barcode.internal.tiff.TiffMetadata;
import com.aspose.nodejs.barcode.internal.tiff.TiffStructure;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Image;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.LoadOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.StreamContainer;

public class JpegReader implements ImageLoader {
    private JfifSegment jfif;

    protected JfifSegment getJfif() {
        return jfif;
    }

    protected void setJfif(JfifSegment value) {
        jfif = value;
    }

    public static byte readMarker(StreamContainer stream) {
        byte b = 0;
        boolean read;
        byte[] value = {0};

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

        if (EnumHelper.isDefined(TypeUtil.typeOf(JpegMarker.class), TypeUtil.box(b))) {
            return TypeUtil.castToByte(Byte.valueOf(b), 6);
        }

        return -1;
    }

    public static ExifData readExif(JpegStreamReader reader) {
        int length = 0;
        int[] lengthOut = {0};
        reader.readUInt16(lengthOut);
        length = lengthOut[0];
        length -= 2;
        MemoryStream stream = new MemoryStream();
        int left = length;
        while (left > 0) {
            byte[] buffer = new byte[length];
            if (!reader.hasData()) {
                throw new ImageLoadException("Cannot parse file.", new StreamDataException("Not enough data in stream."));
            }
            int read = reader.readBytes(buffer, left);
            stream.writeRange(buffer, 0, read);
            left -= read;
        }

        stream.seek(0L, 0);
        byte[] exifBytes = new byte[6];
        stream.readInto(exifBytes, 0, exifBytes.length);

        String exif = TextEncoding.getUTF8().getString(exifBytes, 0, exifBytes.length);

        ExifData dd = null;
        if (StringHelper.startsWith(exif, "Exif")) {
            try {
                TiffStructure md = TiffReader.readMetadata(stream);
                dd = TiffReader.readDirectory(md);

                if (dd != null) {
                    dd.setMetadata(TypeUtil.isInstanceOf(md, TiffMetadata.class));
                }
            } catch (RuntimeException e) {
                return null;
            }
        }

        return dd;
    }

    public static boolean isJpeg(StreamContainer stream) {
        int first = stream.readByte();
        int second = stream.readByte();
        return first == 0xff && second == TypeUtil.castToInt32(Byte.valueOf((byte) 0xD8), 6);
    }

    public static JpegImage readJpeg(StreamContainer stream, LoadOptions options) {
        JpegMetadata md = readMetadata(stream, options);
        JpegImage scan = new JpegImage(md.getHeight(), md.getWidth(), md.getColorSpace(), md.getScan());
        scan.setPreview(md.getEmbeddedProfile());
        scan.setThumbnail(md.getRgbProfile());
        md.getScan().setHandler(scan);
        scan.setJfif(md.getJfif());
        scan.setExif(md.getExif());
        scan.setComment(md.getComment());
        return scan;
    }

    public static JpegMetadata readMetadata(StreamContainer stream, LoadOptions options) {
        JpegMetadata md = new JpegMetadata();
        IccProfileReader iccProfile = new IccProfileReader();
        stream.seek(0L, 0);
        if (!isJpeg(stream)) {
            throw new ImageLoadException("Cannot parse file.", new StreamDataException("Not a jpeg data."));
        }

        JpegDecoder decoder = new JpegDecoder();
        decoder.setState(new JpegDecoderState(stream));
        if (TypeUtil.isInstanceOf(options, JpegLoadOptions.class)) {
            decoder.getState().setImageInfo(TypeUtil.asType(options, JpegLoadOptions.class)); //decoding hint
        }

        decoder.getState().setIccProfile(iccProfile.getProfile());

        decoder.setOffset(stream.getPosition());
        ExifData exif = null;
        JfifSegment jfif = null;
        AdobeSegment adobeApp = null;
        boolean hasExif = false;
        boolean hasJfif = false;
        boolean readAll = false;
        byte[] comment = null;
        while (!readAll) {
            byte marker = decoder.getState().getReader().readMarker();
            switch (marker) {
                case (byte) 0xC0: //Baseline DCT
                case (byte) 0xC1: //Extended DCT Sequential
                case (byte) 0xC2: //Progressive DCT
                {
                    byte offset = -64;
                    if (marker == (byte) 0xC2) {
                        offset = (byte) 0xC2;
                    }

                    //read frame header
                    JpegFrameHeader frameHeader = JpegFrameHeader.readHeader(decoder.getState().getReader(), offset);
                    // color space codes: 0 grayscale, 1 RGB, 2 RGB by component ids, 3 YCbCr, 4 CMYK, 5 YCCK
                    int colorSpace;
                    if (TypeUtil.isInstanceOf(options, JpegLoadOptions.class)) //decoding hint
                    {
                        switch (TypeUtil.asType(options, JpegLoadOptions.class).getCount()) {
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
                        colorSpace = detectColorSpace(frameHeader, adobeApp, jfif);
                    }

                    PixelFormat precision;
                    switch (colorSpace) {
                        case 0:
                            precision = PixelFormat.grayscale();
                            break;
                        case 1:
                        case 2:
                            colorSpace = 1;
                            precision = PixelFormat.rgb24();

                            break;
                        case 3:
                            precision = PixelFormat.yCbCr();
                            break;
                        case 4:
                            precision = PixelFormat.cmyk32();
                            break;
                        case 5:
                            precision = PixelFormat.ycck();

                            break;
                        default:
                            throw new UnexpectedValueException();
                    }

                    md.setColorSpace(colorSpace);

                    decoder.setPrecision(colorSpace);

                    //prepare image source for further image data decoding (source pixel format, size, etc)
                    decoder.setImageSource(new ImageSource());
                    decoder.getImageSource().setDataSource(null);
                    decoder.getImageSource().setBitOffset(0);
                    decoder.getImageSource().setPalette(null);
                    decoder.getImageSource().setRowSize(TypeUtil.castToInt32(Byte.valueOf(frameHeader.getPrecision()), 6)
                            * frameHeader.getComponents().length
                            * TypeUtil.castToInt32(Integer.valueOf(frameHeader.getVerticalSampling()), 8));
                    decoder.getImageSource().setPixelFormat(precision);

                    //init state
                    decoder.getState().setFrameHeader(frameHeader);
                    md.setHeight(TypeUtil.castToInt32(Integer.valueOf(frameHeader.getVerticalSampling()), 8));
                    md.setWidth(TypeUtil.castToInt32(Integer.valueOf(frameHeader.getQuantTableId()), 8));
                    md.setScan(new JpegScan(decoder));
                    if (decoder.getState().getPixelFormat().getPosition() > 0L) {
                        decoder.getState().getPixelFormat().seek(0L, 0);
                        md.setEmbeddedProfile(new IccProfile(decoder.getState().getPixelFormat()));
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
                    throw new ImageLoadException(StringHelper.format("Format {0} is not supported",
                            new Object[]{TypeUtil.box(marker)}), new NotSupportedException());
                case (byte) 0xE0: // APP0 Jfif marker
                    if (!hasJfif) {
                        jfif = JfifSegment.readHeader(decoder.getState().getReader());

                        hasJfif = true;
                        break;
                    }

                    skipSegment(decoder.getState().getReader());
                    break;
                case (byte) 0xFE: // comment segment
                    int[] len = new int[1];
                    decoder.getState().getReader().readUInt16(len);
                    len[0] -= 2; // sub block length
                    if (len[0] < 0) {
                        throw new ImageLoadException("Cannot parse file.", new StreamDataException("Invalid segment length."));
                    }
                    comment = new byte[len[0]];
                    for (int n = 0; n < comment.length; n++) {
                        int[] b = new int[1];
                        decoder.getState().getReader().readByte(b);
                        comment[n] = (byte) b[0];
                    }

                    break;
                case (byte) 0xE1: //Exif marker
                    try {
                        if (!hasExif) {
                            exif = readExif(decoder.getState().getReader());
                        } else {
                            skipSegment(decoder.getState().getReader());
                        }
                    } catch (RuntimeException ex) {
                        // unreadable Exif data is ignored
                    } finally {
                        hasExif = (exif != null);
                    }
                    break;
                case (byte) 0xE2: //ICC profile
                    iccProfile.readProfile(decoder.getState().getReader());
                    break;
                case (byte) 0xEE: //adobeApp APP14 marker
                {
                    adobeApp = AdobeSegment.read(decoder.getState().getReader());
                    break;
                }
                case (byte) 0xDA: //Start of Scan
                    readAll = true;
                    break;
                case (byte) 0xFF: //Marker prefix
                    skipSegment(decoder.getState().getReader());
                    break;
                case (byte) 0xD9: //End of image
                    throw new ImageLoadException("Cannot parse file.", new StreamDataException("Not enough data in stream."));
                default: //Other markers: skip segment
                    skipSegment(decoder.getState().getReader());
                    break;
            }
        }

        md.setJfif(jfif);
        md.setExif(exif);
        if (comment != null) {
            md.setComment(TextEncoding.getUTF8().getString(comment, 0, comment.length));
        }

        return md;
    }

    public static void skipSegment(JpegStreamReader reader) {
        int length = 0;
        int[] lengthOut = {0};
        reader.readUInt16(lengthOut);
        length = lengthOut[0];
        reader.skip(length - 2);
    }

    public static boolean hasEndOfImage(StreamContainer stream) {
        boolean hasEOF = false;
        while (stream.getPosition() < stream.getLength()) {
            byte marker = readMarker(stream);
            if (marker == (byte) 0xDA) // found Start of Scan marker.
            {
                hasEOF = true;
                break;
            } else if (stream.getPosition() < stream.getLength()) {
                // this should always be at the start of a segment length value.
                int segmentLength = ((int) (stream.readByte() << 8 | stream.readByte()));
                stream.seek(segmentLength - 2, 1);
            } else {
                throw new FileFormatException("Incorrect file format");
            }
        }

        return hasEOF;
    }

    @Override
    public Image convert(StreamContainer stream, LoadOptions options) {
        return readJpeg(stream, options);
    }

    private static boolean readByte(StreamContainer stream, byte[] b) {
        int result = stream.readByte();

        if (result == -1) {
            b[0] = 0;
            return false;
        }

        b[0] = (byte) result;
        return true;
    }

    private static int detectColorSpace(JpegFrameHeader frameHeader, AdobeSegment adobeApp, JfifSegment jfifData) {
        int colorSpace;
        switch (frameHeader.getComponents().length) {
            case 1:
                colorSpace = 0;
                break;
            case 3:
                if (jfifData != null) {
                    colorSpace = 3;
                    break;
                } else if (adobeApp != null) {
                    colorSpace = TypeUtil.castToInt32(Byte.valueOf(adobeApp.getTransform()), 6) == 0 ? 1 : 3;
                    break;
                } else if ((TypeUtil.castToInt32(Byte.valueOf(frameHeader.getComponents()[0].getComponentId()),
                        6) == 82) // the ASCII codes for the characters 'R', 'G' and 'B'
                        && TypeUtil.castToInt32(Byte.valueOf(frameHeader.getComponents()[1].getComponentId()), 6) == 71
                        && TypeUtil.castToInt32(Byte.valueOf(frameHeader.getComponents()[2].getComponentId()), 6) == 66) {
                    colorSpace = 2;
                    break;
                }

                colorSpace = 3;
                break;
            case 4:
                if (adobeApp != null) {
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
                throw new ImageLoadException("Following jpeg colorspace is not supported yet.", new NotSupportedException());
        }

        return colorSpace;
    }
}
