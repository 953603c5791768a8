/*
 * Encodes java.awt rendered images as TIFF through the javax.imageio ImageWriter contract, writing
 * into a StreamContainer given to setOutput. Each image passes through toImageData, which gathers
 * image properties and encoder parameters, converts the pixel format if a colour depth is
 * requested, and builds a TiffFrame. The frame's TiffOptions describe compression, photometric
 * interpretation, sample sizes, resolution and strip layout, and
 * BarcodeImageRenderer.encodePipeline then writes the frame. A single write builds a fresh
 * TiffStreamWriter and header on every call. A sequence needs prepareWriteSequence, then
 * writeToSequence for each frame, sharing one writer and header, then endWriteSequence; the fields
 * output, streamAdapter, ifdWriter and nextIfdOffset carry this state between calls.
 */
package com.aspose.nodejs.barcode.internal.imagewriter;

import com.aspose.nodejs.barcode.internal.imageutils.StreamDisposer;
import com.aspose.nodejs.barcode.internal.colormodel.ExtendedColorModel;
import com.aspose.nodejs.barcode.internal.colorspace.CustomColorSpace;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exif.EncoderParamId;
import com.aspose.nodejs.barcode.internal.graphics.BitmapHelper;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.imaging3.PixelConverter;
import com.aspose.nodejs.barcode.internal.tiffcodecs.BarcodeImageRenderer;
import com.aspose.nodejs.barcode.internal.streams.StreamAdapter;
import com.aspose.nodejs.barcode.internal.tiff4.LongRational;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff4.TiffFrame;
import com.aspose.nodejs.barcode.internal.tiff4.TiffHeaderWriter;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriterFactory;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TiffImageWriter extends javax.imageio.ImageWriter {
    /**
     * Target container; set only by setOutput and checked for null before any write starts.
     */
    private StreamContainer output;
    /**
     * Stream view over output that TiffStreamWriterFactory writes through; dispose releases it and
     * sets it back to null.
     */
    private StreamAdapter streamAdapter;

    @Override
    public void setOutput(Object output) {
        // A StreamContainer replaces any earlier output and gets a new adapter; any other object,
        // null included, throws only when an output is already held and is otherwise ignored,
        // leaving output null.
        if (output instanceof StreamContainer) {
            this.output = (StreamContainer) output;
            this.streamAdapter = new StreamAdapter(this.output);
        } else if (this.output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    public void dispose() {
        if (this.streamAdapter != null) {
            StreamDisposer.dispose(this.streamAdapter);
            this.streamAdapter = null;
        }
        // With the writer dropped, a later sequence or write must build a new one with its own
        // header.
        this.ifdWriter = null;
    }

    // whether TiffImageWriter is currently writing into a sequence
    private boolean sequenceActive = false;

    /**
     * Byte budget per strip that computeRowsPerStrip uses when the options carry no RowsPerStrip
     * tag.
     */
    private static final int bufferLimit = 8192;
    /**
     * Holds the value that createWriter receives as its byte order: 0 at sequence start or the
     * preset mark in write, then possibly replaced by toImageData from the frame's metadata or
     * options.
     */
    private int nextIfdOffset = 0;

    /**
     * Writer shared by all frames of a sequence; null until the first writeToSequence and again
     * after endWriteSequence or dispose.
     */
    private TiffStreamWriter ifdWriter = null;

    public TiffImageWriter(javax.imageio.spi.ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * No stream metadata is produced, and both convert methods return null as well, so callers
     * pass none.
     */
    public javax.imageio.metadata.IIOMetadata getDefaultStreamMetadata(javax.imageio.ImageWriteParam param) {
        return null;
    }

    public javax.imageio.metadata.IIOMetadata getDefaultImageMetadata(javax.imageio.ImageTypeSpecifier imageType,
            javax.imageio.ImageWriteParam param) {
        return TiffMetadata.createDefault();
    }

    public javax.imageio.metadata.IIOMetadata convertStreamMetadata(
            javax.imageio.metadata.IIOMetadata inData, javax.imageio.ImageWriteParam param) {
        return null;
    }

    public javax.imageio.metadata.IIOMetadata convertImageMetadata(
            javax.imageio.metadata.IIOMetadata inData, javax.imageio.ImageTypeSpecifier imageType,
            javax.imageio.ImageWriteParam param) {
        return null;
    }

    /**
     * Returning true lets callers use prepareWriteSequence, writeToSequence and endWriteSequence
     * to put several images into one file.
     */
    public boolean canWriteSequence() {
        return true;
    }

    public void prepareWriteSequence(javax.imageio.metadata.IIOMetadata streamMetadata) throws IOException {
        if (output == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException("stream is null");
        }
        // Resetting the value to 0 lets the first frame's toImageData supply the byte order, and
        // clearing ifdWriter makes the first frame write a new header.
        this.sequenceActive = true;
        this.nextIfdOffset = 0;
        this.ifdWriter = null;
    }

    public void writeToSequence(javax.imageio.IIOImage image, javax.imageio.ImageWriteParam param) throws IOException {
        if (!this.sequenceActive) {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException("need to call prepareWriteSequence method");
        }
        if (output == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }
        TiffFrame frame = null;
        // Single-element array used as an out parameter so toImageData can hand back the byte
        // order value.
        int[] ifdOffsetArray = new int[] { this.nextIfdOffset };
        try {
            frame = toImageData(image, ifdOffsetArray);
            // Each frame may update the value, but only the first frame's value reaches
            // createWriter, because the writer is reused after that.
            this.nextIfdOffset = ifdOffsetArray[0];
            if (this.ifdWriter == null) {
                // the writer (and the tiff header) is created once per sequence
                this.ifdWriter = createWriter(this.nextIfdOffset);
            }
            // Passes true, so encodePipeline receives false as its flag, the opposite of a single
            // write.
            writeImage(this.ifdWriter, frame, true);
        } finally {
            // The frame is disposed even when encoding throws.
            if (frame != null) {
                frame.dispose();             }
        }
    }

    /**
     * Resets state only; the stream and adapter stay open until dispose.
     */
    public void endWriteSequence() throws IOException {
        this.sequenceActive = false;
        this.nextIfdOffset = 0;
        this.ifdWriter = null;
    }

    /**
     * Writes one image as a complete file; streamMetadata and param are not read.
     */
    public void write(javax.imageio.metadata.IIOMetadata streamMetadata, javax.imageio.IIOImage image,
            javax.imageio.ImageWriteParam param) throws IOException {
        if (output == null) {
            throw new com.aspose.nodejs.barcode.internal.exception.InvalidOperationException("output == null!");
        }
        if (image == null) {
            throw new IllegalArgumentException("image == null!");
        }
        // 0x4D4D, the "MM" byte order mark
        this.nextIfdOffset = 19789;
        TiffFrame frame = null;
        int[] ifdOffsetArray = new int[] { this.nextIfdOffset };
        try {
            frame = toImageData(image, ifdOffsetArray);
            // The metadata path keeps the preset value because buildFromMetadata replaces only a
            // zero, while the properties path always overwrites it with the options' byte order.
            this.nextIfdOffset = ifdOffsetArray[0];
            // Every call builds a new writer, which seeks to offset 0 and writes the header again,
            // so each write starts over at the beginning of the stream.
            this.ifdWriter = createWriter(this.nextIfdOffset);
            writeImage(this.ifdWriter, frame, false);
        } finally {
            if (frame != null) {
                frame.dispose();             }
        }
    }

    private TiffStreamWriter createWriter(int byteOrder) {
        // The factory picks a writer for the given byte order value; seeking to 0 puts the header
        // at the start of the stream.
        TiffStreamWriter ifdWriter = TiffStreamWriterFactory.create(streamAdapter, byteOrder);
        ifdWriter.getStream().seek(0L, 0);
        TiffHeaderWriter.writeHeader(ifdWriter);
        return ifdWriter;
    }

    private void writeImage(TiffStreamWriter ifdWriter, TiffFrame frame, boolean continuesStream) {
        // The flag passed is the negation of continuesStream; the frame's cached options, planar
        // samples, metadata and height go in alongside it.
        BarcodeImageRenderer.encodePipeline(frame, ifdWriter, !continuesStream,
                frame.releaseCache(), frame.getPlanarSamples(), frame.getMetadata(), frame.getHeight());
    }

    private TiffFrame toImageData(javax.imageio.IIOImage image, int[] outHeaderDescriptor) {
        // Steps: collect properties, convert to a requested colour depth, then build the frame
        // from TiffMetadata when the IIOImage carries it, otherwise from the properties alone.
        RenderedImage bufImage = image.getRenderedImage();
        Map<String, Object> map = collectProperties(bufImage);
        // Conversion comes before building, so the sample and colour models read later describe
        // the converted image.
        bufImage = resampleForDepth(bufImage, map);
        TiffMetadata tiffMetadata = null;
        javax.imageio.metadata.IIOMetadata metadata = image.getMetadata();
        if (metadata != null && metadata instanceof TiffMetadata) {
            tiffMetadata = (TiffMetadata) metadata;
            return buildFromMetadata(bufImage, map, tiffMetadata, outHeaderDescriptor);
        } else {
            return buildFromProperties(bufImage, map, outHeaderDescriptor);
        }
    }

    private TiffFrame buildFromMetadata(RenderedImage bufImage, Map<String, Object> map, TiffMetadata tiffMetadata, int[] outHeaderDescriptor) {
        int width = bufImage.getWidth();
        int height = bufImage.getHeight();
        int[] res;
        TiffFrame frame;
        TiffFrame metaFrame = tiffMetadata.getFrame();
        // Options start as a copy built from the metadata frame's cached options, which
        // populateIfd then adjusts; hasAS true keeps three-sample 16-bit images at 16 bits.
        TiffOptions newOptions = new TiffOptions(metaFrame.releaseCache());
        newOptions = this.populateIfd(bufImage, map, newOptions, true);
        // Photometric 5 (separated) with a CustomColorSpace takes the raw byte raster instead of
        // ARGB pixels; copyBytes throws for non-byte rasters, and the cast needs a BufferedImage.
        if (newOptions.getPhotometric() == 5 && bufImage.getColorModel().getColorSpace() instanceof CustomColorSpace) {
            byte[] metaFrameBytes = copyBytes((BufferedImage) bufImage);
            frame = new BarcodeImageRenderer(newOptions, width, height);
            ((BarcodeImageRenderer) frame).renderBytes(metaFrameBytes);
            // After either raw byte path, compression is limited to the codes fixCompression
            // keeps.
            this.fixCompression(newOptions);             
        } else {
            // 48-bit images with an ExtendedColorModel also go through raw bytes, reordered by
            // rasterToBytes.
            if (newOptions.getBitsPerPixel() == 48 && bufImage.getColorModel() instanceof ExtendedColorModel) {
                byte[] metaFrameBytes = rasterToBytes((BufferedImage) bufImage);
                frame = new BarcodeImageRenderer(newOptions, width, height);
                ((BarcodeImageRenderer) frame).renderBytes(metaFrameBytes);
                this.fixCompression(newOptions);             
            } else {
                frame = new TiffFrame(newOptions, width, height);
                // All other images are converted to ARGB ints and filled over the whole frame
                // rectangle.
                res = PixelConverter.toArgbArray((BufferedImage) bufImage);
                Rect rect = new Rect(0, 0, width, height);
                frame.fill(rect, res);
            }
        }
        // Planar samples come from the metadata frame, not from the newly built frame.
        frame.setPlanarSamples(metaFrame.getPlanarSamples());
        // Only a zero, as at sequence start, is replaced; the value preset by write survives.
        if (outHeaderDescriptor[0] == 0) {
            outHeaderDescriptor[0] = tiffMetadata.getDirectory().getCopyright();
        }
        return frame;
    }

    private TiffFrame buildFromProperties(RenderedImage bufImage, Map<String, Object> map, int[] outHeaderDescriptor) {
        int width = bufImage.getWidth();
        int height = bufImage.getHeight();
        int[] res;
        TiffFrame frame;
        TiffOptions tiffOptions = new TiffOptions(3);
        // The whole image as one strip and horizontal predictor 2 are starting values; populateIfd
        // may reset the predictor through applyFillOrder.
        tiffOptions.setRowsPerStrip((long) height);
        tiffOptions.setPredictor(2);
        Object xdpi = map.get("dpiX");
        if (xdpi != null && xdpi != BufferedImage.UndefinedProperty) {
            // Resolution is stored in hundredths: a dpiX of 96.5 becomes 9650/100. The cast
            // requires the property to be a Float.
            tiffOptions.setXResolution(new LongRational((long) (100F * (Float) xdpi), 100L));
        }
        Object ydpi = map.get("dpiY");
        if (ydpi != null && ydpi != BufferedImage.UndefinedProperty) {
            tiffOptions.setYResolution(new LongRational((long) (100F * (Float) ydpi), 100L));
        }
        // Unit 2 is inch, matching the dpi values read above.
        tiffOptions.setResolutionUnit(2);
        tiffOptions = this.populateIfd(bufImage, map, tiffOptions, false);
        // Unlike the metadata path, this always overwrites the out value.
        outHeaderDescriptor[0] = tiffOptions.getByteOrder();
        frame = new TiffFrame(tiffOptions, width, height);
        res = PixelConverter.toArgbArray((BufferedImage) bufImage);
        Rect rect = new Rect(0, 0, width, height);
        frame.fill(rect, res);
        return frame;
    }

    /**
     * Returns an empty map when the image reports no property names; values may be
     * BufferedImage.UndefinedProperty, which callers test for.
     */
    private Map<String, Object> collectProperties(RenderedImage bufImage) {
        Map<String, Object> map = new HashMap<String, Object>();
        String[] names = bufImage.getPropertyNames();
        if (names != null) {
            for (String name : names) {
                map.put(name, bufImage.getProperty(name));
            }
        }
        return map;
    }
    
    /**
     * Returns a copy of the backing byte array, so later changes to the image do not reach the
     * frame; any other data type throws.
     */
    private byte[] copyBytes(BufferedImage bufImage) {
        java.awt.image.DataBuffer databuffer = bufImage.getRaster().getDataBuffer();
        byte[] dataByte;
        if(databuffer.getDataType() == java.awt.image.DataBuffer.TYPE_BYTE){
            dataByte = ((java.awt.image.DataBufferByte)bufImage.getRaster().getDataBuffer()).getData();
            byte[] result = new byte[dataByte.length];
            System.arraycopy(dataByte, 0, result, 0, dataByte.length);
            return result;
            
        } else {                        
            throw new IllegalArgumentException("Not supported data type: " + databuffer.getDataType());            
        }   
    }
    
    /**
     * Produces the bytes for 48-bit data: unsigned and signed 16-bit buffers go through
     * shortsToBytes, byte buffers have each pair swapped, and other types throw.
     */
    private byte[] rasterToBytes(BufferedImage bufImage) {
        short[] dataShort;
        byte[] dataByte;
        java.awt.image.DataBuffer databuffer = bufImage.getRaster().getDataBuffer();
        if(databuffer.getDataType() == java.awt.image.DataBuffer.TYPE_USHORT){
            dataShort = ((java.awt.image.DataBufferUShort)bufImage.getRaster().getDataBuffer()).getData();
            return shortsToBytes(dataShort);
        } else {
            if(databuffer.getDataType() == java.awt.image.DataBuffer.TYPE_SHORT){
                dataShort = ((java.awt.image.DataBufferShort)bufImage.getRaster().getDataBuffer()).getData();
                return shortsToBytes(dataShort);                 
            } else {
                if(databuffer.getDataType() == java.awt.image.DataBuffer.TYPE_BYTE){
                    dataByte = ((java.awt.image.DataBufferByte)bufImage.getRaster().getDataBuffer()).getData();
                    return swapByteOrder(dataByte);
                } else {                        
                    throw new IllegalArgumentException("Not supported data type: " + databuffer.getDataType());            
                }          
            }                                      
        }     
    }
    
    /**
     * Writes each short low byte first: 0x1234 becomes 0x34 then 0x12, giving an array twice as
     * long.
     */
    private byte[] shortsToBytes(short[] dataShort){
        byte[] result = new byte[dataShort.length * 2];        
        short a;
        for(int i = 0; i < dataShort.length; ++i){
            a = dataShort[i];                    
            byte r1 = (byte)(a >> 8 & 0xff);
            byte r2 = (byte)(a >> 0 & 0xff);            
            result[2 * i] = r2;
            result[2 * i + 1] = r1;            
        }
        return result;
    }
    
    /**
     * Swaps each adjacent pair into a new array, so bytes A B C D become B A D C; the source array
     * is not changed.
     */
    private byte[] swapByteOrder(byte[] dataByte){
        byte[] result = new byte[dataByte.length];
        for(int i = 0; i < dataByte.length; i += 2){
            result[i] = dataByte[i + 1];
            result[i + 1] = dataByte[i];
        }
        return result;
    }

    /**
     * Fills iteratorIfd from the image's colour and sample models and the encoder parameters, and
     * returns the same object. Compression is resolved first because it decides the bilevel
     * shortcut and, later, the predictor and JPEG strip rounding. hasAS is true only on the
     * metadata path.
     */
    private TiffOptions populateIfd(RenderedImage bufImage, Map<String, Object> map, TiffOptions iteratorIfd, boolean hasAS) {
        java.awt.image.ColorModel colorModel = bufImage.getColorModel();
        java.awt.image.SampleModel sampleModel = bufImage.getSampleModel();
        this.applyCompressionParam(map, iteratorIfd);
        // Compressions 2, 3 and 4 force one bit per sample with photometric 0 and skip every later
        // step, including size, resolution and strips.
        if (isDirectColorType(iteratorIfd.getCompression())) {
            iteratorIfd.setBitsPerSample(new int[] { 1 });
            iteratorIfd.setPhotometric(0);
            return iteratorIfd;
        }
        int bandCount = sampleModel.getNumBands();
        boolean hasAlpha = colorModel != null && colorModel.hasAlpha();
        boolean alphaPremultiplied = hasAlpha && colorModel.isAlphaPremultiplied();
        int alphaIndex = 0;
        // alphaIndex counts alpha samples: four bands with alpha become three colour bands plus
        // one, while a single band with alpha stays one band with alphaIndex 0.
        if (bandCount > 1 && hasAlpha) {
            bandCount--;
            alphaIndex = 1;
        }
        SampleLayout layout;
        {
            // Corrects the result related to the specific case of 48bpp and 32bpp images
            Integer colourDepthParam = this.findColorDepthParam(map);
            if (colourDepthParam == null) {
                // The bitspPixel property, or 0 when absent, is the fallback when no colour depth
                // parameter is given.
                colourDepthParam = this.getBitsPerPixel(map);
            }
            // A depth of 48 forces three bands without alpha and 32 forces three bands plus alpha,
            // whatever the sample model reported.
            if (colourDepthParam == 48) {
                bandCount = 3;
                hasAlpha = false;
                alphaIndex = 0;
            } else if (colourDepthParam == 32) {
                bandCount = 3;
                hasAlpha = true;
                alphaIndex = 1;
            }
            int bitsPerSample = this.computeBitsPerSample(bufImage, bandCount, alphaIndex, hasAS);
            int[] bitsArray = this.fillSampleSizes(bandCount, alphaIndex, bitsPerSample);
            layout = new SampleLayout(bandCount, hasAlpha, alphaPremultiplied, alphaIndex, bitsPerSample, bitsArray);
        }
        // setPhotometric runs before setColorMap, which reads the photometric value back, and
        // setStripLayout runs last so it sees the final compression and photometric.
        this.setPlanarDefault(iteratorIfd);
        this.applyFillOrder(bufImage, iteratorIfd);
        this.setPhotometric(bufImage, iteratorIfd, layout);
        this.setBitsPerSample(iteratorIfd, layout);
        this.setSampleFormat(bufImage, iteratorIfd, layout);
        this.setExtraSamples(iteratorIfd, layout);
        this.setColorMap(bufImage, iteratorIfd, layout);
        this.setResolution(bufImage, iteratorIfd, layout);
        this.setImageSize(bufImage, iteratorIfd);
        this.setStripLayout(bufImage, iteratorIfd, layout);
        return iteratorIfd;
    }

    /**
     * Honours an Encoder.ColorDepth parameter: the depth must be 1, 4, 8, 24 or 32, or an
     * ArgumentException is thrown even for non-buffered images; a BufferedImage already in the
     * matching pixel format is returned unchanged, otherwise a converted copy.
     */
    private RenderedImage resampleForDepth(RenderedImage pContainer, Map<String, Object> pEncoderParameters) {
        // Get color depth parameter
        Integer integer = findColorDepthParam(pEncoderParameters);
        if (integer == null) {
            // No color depth requested, just return the original image
            return pContainer;
        }
        int cd = integer.intValue();
        int fDepth = -1;
        // Linear search for the index shared by colorDepths and depthFlags; for example 24 gives
        // index 3.
        for (int i = 0; i < colorDepths.length; i++) {
            if (cd == colorDepths[i]) {
                fDepth = i;
                break;
            }
        }
        int bestDepth = fDepth;
        if (bestDepth == -1) {
            throw new com.aspose.nodejs.barcode.internal.exception.ArgumentException("Encoder.ColorDepth");
        }
        if (!(pContainer instanceof BufferedImage)) {
            return pContainer;
        }
        Bitmap source = Bitmap.fromImage((BufferedImage) pContainer);
        int fDepth0 = depthFlags[bestDepth];
        if (source.getPixelFormat() == fDepth0) {
            // already in the requested pixel format
            return pContainer;
        }
        return BitmapHelper.cloneBitmap(source, fDepth0).toBufferedImage();
    }

    /**
     * Expects the encoderParameters property to be an array of two-element arrays, each a
     * NativeHandle key and an Integer value; the first entry whose key matches the colour depth
     * handle wins, and null means no list or no such entry.
     */
    private Integer findColorDepthParam(Map<String, Object> encoderParameters) {
        NativeHandle key = EncoderParamId.colorDepth.getHandle();
        Object dest = encoderParameters.get("encoderParameters");
        if (dest == null) {
            return null;
        }
        Object[] parmArray = (Object[]) dest;
        for (Object parm : parmArray) {
            Object[] tpl = (Object[]) parm;
            if (((NativeHandle) tpl[0]).equals(key)) {
                return (Integer) tpl[1];
            }
        }
        return null;
    }

    /**
     * Example: a metadata compression of 7 becomes 5, while 8 stays unchanged.
     */
    private void fixCompression(TiffOptions options) {
        // keep Deflate (PKZIP), Deflate, LZW and uncompressed, otherwise use LZW
        if (options.getCompression() != 32946 && options.getCompression() != 8
                && options.getCompression() != 5 && options.getCompression() != 1) {
            options.setCompression(5);
        }
    }

    /**
     * An encoder parameter wins over the compression already in the options; in either case a
     * resulting 6 is stored as 7.
     */
    private void applyCompressionParam(Map<String, Object> encoderParameters, TiffOptions tiffOptions) {
        Integer comp = findCompressionParam(encoderParameters);
        if (comp == null) {
            comp = tiffOptions.getCompression();
        }
        switch (comp) {
        case 6: // old-style JPEG is written as new-style JPEG
            comp = 7;
            break;
        }
        tiffOptions.setCompression(comp);
    }

    /**
     * Translates the encoder's compression values into TIFF compression codes; a matching key with
     * an unlisted value returns null, which leaves the existing compression in place. Every
     * entry's value is unboxed before the key test, so each must be an Integer.
     */
    private Integer findCompressionParam(Map<String, Object> encoderParameters) {
        NativeHandle key = EncoderParamId.compression.getHandle();
        Object dest = encoderParameters.get("encoderParameters");
        if (dest == null) {
            return null;
        }
        Object[] parmArray = (Object[]) dest;
        for (Object parm : parmArray) {
            Object[] tpl = (Object[]) parm;
            NativeHandle tplKey = (NativeHandle) tpl[0];
            int tplVal = (int) tpl[1];
            if (tplKey.equals(key)) {
                switch (tplVal) {
                case 2:
                    return 5; // LZW
                case 3:
                    return 3; // CCITT T.4
                case 4:
                    return 4; // CCITT T.6
                case 5:
                    return 32773; // PackBits
                case 6:
                    return 1; // uncompressed
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Takes the largest size among the first bandCount samples, then rounds up to 1, 2, 4, 8, 16
     * or 32 bits; for example 12 becomes 16 and 20 becomes 32.
     */
    private int computeBitsPerSample(RenderedImage bufImage, int bandCount, int alphaIndex, boolean hasAS) {
        int[] ss = bufImage.getSampleModel().getSampleSize();
        int bitsPerSample = 0;
        for (int s = 0; s < bandCount; ++s) {
            bitsPerSample = Math.max(bitsPerSample, ss[s]);
        }
        if (bitsPerSample == 3) {
            // 3 bit depth has no pre-defined bytes per sample
            bitsPerSample = 4;
        } else if (bitsPerSample > 4 && bitsPerSample < 8) {
            // 5,7 ->> 8
            bitsPerSample = 8;
        } else if (bitsPerSample > 8 && bitsPerSample < 16) {
            // 9,12 ->> 16
            bitsPerSample = 16;
        } else if (bitsPerSample > 16) {
            // 17-31 -->> 32
            bitsPerSample = 32;
        }
        // Example: a three-band 16-bit image on the properties path (hasAS false) drops to 8 bits,
        // but the same image on the metadata path stays at 16; four samples at 16 bits always drop
        // to 8.
        int totalSamplesDepth = bandCount + alphaIndex;
        if (!hasAS && totalSamplesDepth == 3 && (bitsPerSample == 16)) {
            bitsPerSample = 8;
        }
        if (totalSamplesDepth == 4 && (bitsPerSample == 16)) {
            bitsPerSample = 8;
        }
        // A single 2-bit sample becomes 4 bits.
        if (((bandCount + alphaIndex) == 1) && (bitsPerSample == 2)) {
            bitsPerSample = 4;
        }
        return bitsPerSample;
    }

    /**
     * Gives every sample, alpha included, the same size: three bands plus alpha at 8 bits yield
     * {8, 8, 8, 8}.
     */
    private int[] fillSampleSizes(int bandCount, int alphaIndex, int bitsPerSample) {
        int[] sampleSizes = new int[bandCount + alphaIndex];
        Arrays.fill(sampleSizes, bitsPerSample);
        return sampleSizes;
    }

    private void setPlanarDefault(TiffOptions tiffOptions) {
        // chunky (interleaved) planar configuration
        if (tiffOptions.getPlanarConfiguration() != 1) {
            tiffOptions.setPlanarConfiguration(1);
        }
    }

    /**
     * Resets the predictor to 1 when needsFillOrder returns true; otherwise the predictor already
     * in the options stays.
     */
    private void applyFillOrder(RenderedImage bufImage, TiffOptions tiffOptions) {
        if (needsFillOrder(bufImage, tiffOptions)) {
            tiffOptions.setPredictor(1);
        }
    }

    /**
     * Example: 8-bit samples with predictor 2 and LZW (5) return false and keep the predictor; the
     * same with compression 1 return true; a 16-bit first sample always returns true, so the
     * predictor becomes 1.
     */
    private boolean needsFillOrder(RenderedImage bufImage, TiffOptions tiffOptions) {
        // 8-bit samples with predictor 1 or 2 keep the predictor unless the
        // image is uncompressed or PackBits-compressed
        int predictor = tiffOptions.getPredictor();
        int[] ss = bufImage.getSampleModel().getSampleSize();
        if ((ss[0] == 8) && ((predictor == 1
                || predictor == 2))) {
            int compression = tiffOptions.getCompression();
            return (compression == 1 || compression == 32773);
        }
        return true;
    }

    /**
     * 2, 3 and 4 are the bilevel CCITT compression codes of TIFF, so populateIfd treats these
     * images as one bit per sample.
     */
    private boolean isDirectColorType(int compression) {
        return (compression == 3 || compression == 4
                || compression == 2);
    }

    /**
     * Keeps a preset value (dropping palette 3 for non-indexed models), forces RGB for three bands
     * when unset, lets the palette decide for one indexed band, and otherwise falls back to the
     * colour space type.
     */
    private void setPhotometric(RenderedImage bufImage, TiffOptions tiffOptions, SampleLayout sampleLayout) {
        ColorModel colorModel = bufImage.getColorModel();
        int origPhoto = -1;
        if (tiffOptions.getPhotometric() != -1) {
            // if it were set - overwrite. value "-1" means not-set yet
            origPhoto = tiffOptions.getPhotometric();
            if (origPhoto == 3 && !(colorModel instanceof IndexColorModel)) {
                // palette mode is ok for indexed images only
                origPhoto = -1;
            }
        }
        if (sampleLayout.bandCount == 3) {
            if (origPhoto == -1) {
                origPhoto = 2; // RGB
            }
        } else if (sampleLayout.bandCount == 1 && colorModel instanceof IndexColorModel) {
            // For an indexed single band the palette decides even over a preset value: a preset 0
            // or 1 survives only for a black-and-white palette.
            origPhoto = this.resolvePhotometric((IndexColorModel) colorModel, origPhoto);
        }
        else if (origPhoto == -1) {
            origPhoto = this.defaultPhotometric(bufImage);
        }
        // grayscale photometric with four 8-bit samples is written as RGB
        if (origPhoto == 0 || origPhoto == 1) {
            if (sampleLayout.isRgba8()) {
                origPhoto = 2;
            }
        }

        tiffOptions.setPhotometric(origPhoto);
    }

    private void setBitsPerSample(TiffOptions tiffOptions, SampleLayout sampleLayout) {
        // set sample sizes using highest sizes
        tiffOptions.setBitsPerSample(sampleLayout.bitsPerSample);
    }

    private void setSampleFormat(RenderedImage bufImage, TiffOptions tiffOptions, SampleLayout sampleLayout) {
        // 339: SampleFormat tag
        if (tiffOptions.getTag(339) == null
                && (sampleLayout.bitDepth == 16 || sampleLayout.bitDepth == 32)) {
            int sampleFormat;
            // Example: 16-bit TYPE_USHORT gives 1, 32-bit TYPE_FLOAT gives 3, and any other
            // pairing, such as 16-bit TYPE_SHORT or 32-bit TYPE_INT, gives 2.
            int sampleType = bufImage.getSampleModel().getDataType();
            if (sampleLayout.bitDepth == 16 && sampleType == java.awt.image.DataBuffer.TYPE_USHORT) {
                sampleFormat = 1; // unsigned integer
            } else if (sampleLayout.bitDepth == 32 && sampleType == java.awt.image.DataBuffer.TYPE_FLOAT) {
                sampleFormat = 3; // floating point
            } else {
                sampleFormat = 2; // signed integer
            }
            // One entry per sample, as getSamplesPerPixel counts them.
            int[] arr = new int[tiffOptions.getSamplesPerPixel()];
            Arrays.fill(arr, sampleFormat);
            tiffOptions.setSampleFormat(arr);
        }
    }

    private void setExtraSamples(TiffOptions tiffOptions, SampleLayout sampleLayout) {
        // Drops ExtraSamples for images without alpha; otherwise 1 marks premultiplied
        // (associated) alpha and 2 unassociated alpha.
        if (!sampleLayout.hasAlpha) {
            tiffOptions.removeTag(338); // ExtraSamples
        } else {
            tiffOptions.setExtraSample(
                    sampleLayout.alphaPremultiplied ? 1 : 2
            );
        }
    }

    private void setColorMap(RenderedImage bufImage, TiffOptions tiffOptions, SampleLayout sampleLayout) {
        java.awt.image.ColorModel colorModel = bufImage.getColorModel();
        if (tiffOptions.getPhotometric() == 3 && colorModel instanceof java.awt.image.IndexColorModel) {
            java.awt.image.IndexColorModel indexColorModel = (java.awt.image.IndexColorModel) colorModel;
            // The table holds three blocks of 2^bits entries; with 8-bit indices that is 768
            // values, and entries past the palette's map size stay 0.
            int[] colorMap = new int[3 * (1 << sampleLayout.bitsPerSample[0])];
            final int step = 1 << sampleLayout.bitsPerSample[0];
            int cmapLength = Math.min(step, indexColorModel.getMapSize());
            // The loop stops at the smaller of 2^bits and the palette size; a component of 255
            // scales to 65535 and 128 to 32896.
            for (int j = 0; j < cmapLength; j++) {
                // all reds, then all greens, then all blues, scaled to 16 bits
                colorMap[j] = indexColorModel.getRed(j) * 65535 / 255;
                colorMap[step + j] = indexColorModel.getGreen(j) * 65535 / 255;
                colorMap[2 * step + j] = indexColorModel.getBlue(j) * 65535 / 255;
            }
            tiffOptions.setColorMap(colorMap);
        } else {
            // Any other case removes a ColorMap tag already present in the options.
            tiffOptions.removeTag(320); // ColorMap
        }
    }

    /**
     * Fills in missing resolution: when both are absent a default is set, when one is absent it
     * copies the other, and when both are present nothing changes.
     */
    private void setResolution(RenderedImage bufImage, TiffOptions tiffOptions, SampleLayout sampleLayout) {
        TiffDataType value0, value1, value2;
        value0 = tiffOptions.getTag(282); // XResolution
        value1 = tiffOptions.getTag(283); // YResolution

        if (value0 == null && value1 == null) {
            value2 = tiffOptions.getTag(296); // ResolutionUnit
            LongRational resolution[] = new LongRational[1];
            if (value2 == null && tiffOptions.getTag(286) == null
                    && tiffOptions.getTag(287) == null) {
                // no unit and no position tags: unit-less 1:1 resolution
                resolution[0] = new LongRational(1L, 1L);
                tiffOptions.setResolutionUnit(1);
            } else {
                // derive a default from the image size and the resolution unit
                int imageSize = Math.max(bufImage.getWidth(), bufImage.getHeight());
                switch (tiffOptions.getResolutionUnit()) {
                case 2: // inch
                    // Example: a 1000x800 image in inches gets 1000/4 = 250 per inch; in
                    // centimetres it gets 100000/1016, about 98.4.
                    resolution[0] = new LongRational(imageSize, 4L);
                    break;
                case 3: // centimeter
                    resolution[0] = new LongRational((int) (100L * imageSize), 1016L);
                    break;
                default:
                    resolution[0] = new LongRational(1L, 1L);
                }
            }
            tiffOptions.setXResolution(resolution[0]);
            tiffOptions.setYResolution(resolution[0]);
        } else if (value0 == null && value1 != null) {// Y only
            tiffOptions.setXResolution(tiffOptions.getYResolution());
        } else if (value0 != null && value1 == null) {// X only
            tiffOptions.setYResolution(tiffOptions.getXResolution());
        }
    }

    private void setImageSize(RenderedImage bufImage, TiffOptions tiffOptions) {
        tiffOptions.setImageWidth((long) bufImage.getWidth());
        tiffOptions.setImageLength((long) bufImage.getHeight());
    }

    private void setStripLayout(RenderedImage bufImage, TiffOptions tiffOptions, SampleLayout sampleLayout) {
        int imageWidth = bufImage.getWidth();
        int imageHeight = bufImage.getHeight();
        // get "strip-or-tile" size depending of width and height
        long rowsPerStrip = this.computeRowsPerStrip(bufImage, tiffOptions, sampleLayout);
        final int rowsPerTile = 0;
        int segmentWidth, segmentHeight;
        segmentWidth = imageWidth;
        segmentHeight = (int) rowsPerStrip;
        boolean isOldJpeg = this.isOldJpeg(bufImage, tiffOptions, sampleLayout);
        if (tiffOptions.getCompression() == 7) { // JPEG compression
            int mh, mv;
            // One band samples at 1x1 and more bands at 2x2, so JPEG strips round to multiples of
            // 8 or 16 rows.
            if (sampleLayout.bandCount == 1) {
                mh = mv = 1;
            }
            else {
                mh = mv = 2;
            }
            // round to multiples of the sampling unit
            if (rowsPerTile != 0) {
                int mh8 = 8 * mv;
                int mv8 = 8 * mh;
                segmentWidth = Math
                        .max(mh8 * ((segmentWidth + (mh8 / 2)) / mh8), mh8);
                segmentHeight = Math
                        .max(mv8 * ((segmentHeight + (mv8 / 2)) / mv8), mv8);
            } else {
                // Only images split into several strips are rounded: 40 rows with three bands give
                // 16*((40+8)/16) = 48, and 8 rows give 16, which can exceed the image height.
                if (rowsPerStrip < imageHeight) {
                    // 8*ms
                    int ms8 = 8 * Math.max(mh, mv);
                    rowsPerStrip = segmentHeight = Math
                            .max(ms8 * ((segmentHeight + (ms8 / 2)) / ms8), ms8);
                }
            }
        } else if (isOldJpeg) {
            segmentWidth = imageWidth;
            segmentHeight = imageHeight;
        } else if (rowsPerTile != 0) { // for other compressions
            if (segmentWidth % 16 != 0) {
                segmentWidth = Math
                        .max(16 * ((segmentWidth + 16 / 2) / 16), 16);
            }                        
            if (segmentHeight % 16 != 0) {
                segmentHeight = Math
                        .max(16 * ((segmentHeight + 16 / 2) / 16), 16);
            }
        }
        // Ceiling division: a 100-row image with 48-row strips needs 3 strips.
        int hStripCount = (imageWidth + segmentWidth - 1) / segmentWidth;
        int vStripCount = (imageHeight + segmentHeight - 1) / segmentHeight;
        // Tile tags are cleared and the strip offset and byte count arrays are sized to
        // vStripCount zeros.
        if (rowsPerTile == 0) { // stripes layout
            tiffOptions.removeTag(322); // TileWidth
            tiffOptions.removeTag(323); // TileLength
            tiffOptions.removeTag(324); // TileOffsets
            tiffOptions.removeTag(325); // TileByteCounts
            tiffOptions.setRowsPerStrip(rowsPerStrip);
            tiffOptions.setStripOffsets(new long[vStripCount]);
            tiffOptions.setStripByteCounts(new long[vStripCount]);
        }
    }

    /**
     * A RowsPerStrip tag in the options is used as is, with a negative value meaning the whole
     * height; otherwise rows are sized to fit bufferLimit. The result never exceeds the image
     * height.
     */
    private long computeRowsPerStrip(RenderedImage bufImage, TiffOptions tiffOptions, SampleLayout sampleLayout) {
        int width, height;
        width = bufImage.getWidth();
        height = bufImage.getHeight();
        long rowsPerStrip;
        if (tiffOptions.getTag(278) != null) { // RowsPerStrip
            // data rows in a strip
            rowsPerStrip = tiffOptions.getRowsPerStrip();
            if (rowsPerStrip < 0) {
                rowsPerStrip = height; // (stripless organization)
            }
        } else {
            // as many rows as fit into bufferLimit bytes, at least 8
            long rowBytesCount = (((sampleLayout.bitDepth        // bits per sample
                    * (sampleLayout.bandCount + sampleLayout.alphaIndex) // samples
                    * width) + 7) / 8); // row size rounded up to whole bytes
            // Example: 8-bit RGB 1000 pixels wide is 3000 bytes per row, 8192/3000 = 2, raised to
            // the minimum of 8; at 10 pixels wide a row is 30 bytes, giving 273 rows.
            rowsPerStrip = Math.max(bufferLimit / rowBytesCount, 1);
            rowsPerStrip = Math.max(rowsPerStrip, 8);
        }
        rowsPerStrip = Math.min(rowsPerStrip, (long) height);
        return rowsPerStrip;
    }

    private int resolvePhotometric(IndexColorModel indexColorModel, int current) {
        // A preset 0 or 1 is kept; any other preset is replaced by a value chosen from palette
        // entry 0.
        if (isBilevelPalette(indexColorModel)) {
            if (current == 0
                    || current == 1) {
                return current;
            } else {
                int red0 = indexColorModel.getRed(0);
                // black at index 0 means "black is zero", otherwise "white is zero"
                return (red0 == 0 ? 1 : 0);
            }
        }
        return 3; // palette
    }

    /**
     * True only for a two-entry palette whose entries are both gray, each 0 or 255, and different
     * from each other.
     */
    private boolean isBilevelPalette(IndexColorModel indexColorModel) {
        int red0 = indexColorModel.getRed(0);
        int red1 = indexColorModel.getRed(1);
        return (indexColorModel.getMapSize() == 2
                && red0 == indexColorModel.getGreen(0) && red0 == indexColorModel.getBlue(0)        // gray
                && red1 == indexColorModel.getGreen(1) && red1 == indexColorModel.getBlue(1)
                && (red0 == 0 || red0 == 0xFF)
                && (red1 == 0 || red1 == 0xFF)
                && red0 != red1);
    }

    /**
     * Lab, YCbCr and CMYK colour spaces map to their TIFF photometric values; every other type,
     * and a missing colour model, gives 1.
     */
    private int defaultPhotometric(RenderedImage bufImage) {
        int result;
        java.awt.image.ColorModel colorModel = bufImage.getColorModel();
        if (colorModel == null) {
            return 1; // black is zero
        }
        switch (colorModel.getColorSpace().getType()) {
        case ColorSpace.TYPE_Lab:
            result = 8; // CIELab
            break;
        case ColorSpace.TYPE_YCbCr:
            result = 6; // YCbCr
            break;
        case ColorSpace.TYPE_CMYK:
            result = 5; // separated
            break;
        default:
            result = 1; // black is zero
            break;
        }
        return result;
    }

    /**
     * Returns true only when compression is 6, there are three colour bands, the first three
     * samples are 8 bits each and the options hold an Exif IFD tag.
     */
    private boolean isOldJpeg(RenderedImage bufImage, TiffOptions tiffOptions, SampleLayout sampleLayout) {
        int[] ss = bufImage.getSampleModel().getSampleSize();
        boolean isOldJpeg = false;
        
        if (sampleLayout.bandCount == 3 && ss[0] == 8 && ss[1] == 8 && ss[2] == 8) {
           int photometric = tiffOptions.getPhotometric();
           if (tiffOptions.getTag(34665) != null) { // Exif IFD
              if (tiffOptions.getCompression() == 1 && 
                  (photometric == 2 || photometric == 6)) { 
                 isOldJpeg = true;
              }
              else if (tiffOptions.getCompression() == 6) {
                 isOldJpeg = true;
              }
           }
        }
        return (isOldJpeg && tiffOptions.getCompression() == 6);
    }

    /**
     * Reads the bitspPixel property, giving 0 when absent; the cast requires an Integer value.
     */
    private int getBitsPerPixel(Map<String, Object> pEncoderParameters) {
        Object val = pEncoderParameters.get("bitspPixel");
        return val != null ? (int)val : 0;
    }       
    
    /**
     * Immutable record of the sample decisions made in populateIfd, read by the set helpers that
     * follow it.
     */
    private static class SampleLayout {

        final int bandCount;
        final boolean hasAlpha;
        final boolean alphaPremultiplied;
        /**
         * 0 or 1: the number of alpha samples after the colour bands, added to bandCount to get
         * the total sample count.
         */
        final int alphaIndex;
        /**
         * Common size of each sample in bits, as returned by computeBitsPerSample.
         */
        final int bitDepth;
        /**
         * One entry per sample (bandCount + alphaIndex), each equal to bitDepth.
         */
        final int[] bitsPerSample;

        SampleLayout(int bandCount, boolean hasAlpha, boolean alphaPremultiplied, int alphaIndex, int bitDepth,
                int[] bitsPerSample) {
            this.bandCount = bandCount;
            this.hasAlpha = hasAlpha;
            this.alphaPremultiplied = alphaPremultiplied;
            this.alphaIndex = alphaIndex;
            this.bitDepth = bitDepth;
            this.bitsPerSample = bitsPerSample;
        }

        /**
         * True for four 8-bit samples, whether three colour bands plus alpha or four bands without
         * alpha.
         */
        public boolean isRgba8() {
            return bitsPerSample.length == 4
                && bitsPerSample[0] == 8
                && bitsPerSample[1] == 8
                && bitsPerSample[2] == 8
                && bitsPerSample[3] == 8;
        }
    }

    /* Colour depths */
    private static final int[] colorDepths = {
        1,      // Depth1
        4,      // Depth4
        8,      // Depth8
        24,     // Depth24
        32      // Depth32
    };
    
    /**
     * Parallel to colorDepths: the entry at the same index is the pixel format that
     * resampleForDepth converts to.
     */
    private static final int[] depthFlags = {
        196865, // Format1bppIndexed
        197634, // Format4bppIndexed
        198659, // Format8bppIndexed
        137224, // Format24bppRgb
        2498570 // Format32bppArgb
    };    
}
