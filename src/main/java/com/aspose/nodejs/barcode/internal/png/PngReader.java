/*
 * Decodes PNG pixel data for a requested rectangle. The image data chunks picked out at
 * construction are joined and inflated into a buffer sized from the header. Non-interlaced data is
 * then unfiltered, unpacked where the bit depth calls for it and cropped. Interlaced data (method
 * 1) goes to an Adam7 deinterlacer instead. write chooses a reader for the color type as the final
 * consumer, and process may place a pixel format converter in front of it.
 */
package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.png3.ImageDataChunk;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;
import com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.pixelconvert.PixelConverterFactory;
import com.aspose.nodejs.barcode.internal.pixelconvert.PixelLineConverter;
import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.png2.PngUnfilter;
import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.nodejs.barcode.internal.codecs.BitmapWriter;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.codecs.PixelTransformer;
import com.aspose.nodejs.barcode.internal.codecs.RowFilter;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.pixelio.GrayAlphaReader;
import com.aspose.nodejs.barcode.internal.pixelio.GrayReader;
import com.aspose.nodejs.barcode.internal.pixelio.PaletteReader;
import com.aspose.nodejs.barcode.internal.pixelio.PixelReaderBase;
import com.aspose.nodejs.barcode.internal.pixelio.RgbReader;
import com.aspose.nodejs.barcode.internal.pixelio.RgbaReader;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.deflate.ZlibDecoder;

/**
 * Загружает и обрабатывает данные растрового изображения в формате PNG.
 */
public class PngReader implements BitmapWriter
{
	/**
	 * Заголовок изображения.
	 */
    private final PngOptions imageHeader;
    
    /**
     * Информация о цветовом пространстве.
     */
    private final ColorOptions colorContext;
    
    /**
     * Признак того, что требуются дополнительные данные для загрузки.
     */
    private boolean needsMoreData;
    
    /**
     * Блоки данных.
     */
    private final ObjectList<ImageDataChunk> dataChunks;

    /**
     * Конструктор.
     * @param imageHeader заголовок изображения.
     * @param colorTag блоки данных изображения.
     * @param colorOptions опции цвета изображения.
     */
    public PngReader(PngOptions imageHeader, PngChunk[] colorTag, ColorOptions colorOptions)
    {
        this.imageHeader = imageHeader;
        this.colorContext = colorOptions;
        this.dataChunks = new ObjectList<ImageDataChunk>();
        for (PngChunk t : colorTag)
        {
            // Only image data chunks are kept, in array order; inflateData joins their bytes in
            // this same order to form one compressed stream.
            if (TypeUtil.isInstanceOf(t, ImageDataChunk.class))
                this.dataChunks.addItem(TypeUtil.castTo(t, ImageDataChunk.class));
        }
    }

    /**
     * Получает значение, показывающее, можно ли считывать растровое изображение.
     * @return {@code true}, если изображение можно прочитать; в противном случае — {@code false}.
     */
    @Override
    public boolean isSupported()
    {
        return false;
    }

    /**
     * Получает заголовок растрового изображения.
     * @return информация заголовка изображения.
     */
    public PngOptions getHeader()
    {
        return this.imageHeader;
    }

    /**
     * Получает значения для создания нового байтового массива, представляющего растровое изображение.
     * @return объект RawDataSettings, содержащий информацию об изображении.
     */
    @Override
    public RawDataSettings getDefaults()
    {
        // Fresh settings are built on each call: the header palette becomes the data source, and
        // color space, pixel depth and palette are cleared.
        RawDataSettings result = new RawDataSettings();
        result.setDataSource(this.getHeader().getPalette());
        result.setColorSpace((PixelTransformer) null);
        result.setPixelDepth(0);
        result.setPalette((RowFilter) null);
        // Row size counts only pixel bytes for a full-width row; the filter byte per row is added
        // separately in computeExpectedSize.
        result.setRowSize(this.getHeader().rowBytesFor(TypeUtil.unboxToInt( Long.valueOf(this.imageHeader.getImageWidth()), 10 )));
        // Color types follow the PNG header codes: 0 gray, 2 RGB, 3 palette, 4 gray with alpha, 6
        // RGBA; any other code throws here, which also stops process and write.
        switch (this.getHeader().getColorType())
        {
            case 0:
                result.setPixelFormat( PixelFormat.grayscale());

                break;
            case 2:
                result.setPixelFormat( PixelFormat.rgb24());
                break;
            case 3:
                result.setPixelFormat( PixelFormat.rgbIndexed8());
                break;
            case 4:
                result.setPixelFormat(PixelFormat.grayscaleAlpha16());

                break;
            case 6:
                result.setPixelFormat(PixelFormat.rgba32());

                break;
            default:
            {
                throw new UnsupportedException(
                		"Unsupported color mode.", 
                		new ArgumentOutOfRangeException("Unsupported color mode."));
            }
        }

        return result;
    }

    /**
     * Записывает данные растрового изображения.
     * @param rect прямоугольник изображения.
     * @param writer обработчик геометрии растрового изображения.
     */
    @Override
    public void write(ImageCodec rect, ScanlineWriter writer)
    {
    	PixelReaderBase reader;

        // Uses the same color type mapping as getDefaults; each reader is built with the writer
        // and the header, and the palette reader also gets the palette.
        switch (this.getHeader().getColorType())
        {
            case 0:
            {
                reader = new GrayReader(writer, imageHeader);
                break;
            }
            case 2:
            {
                reader = new RgbReader(writer, imageHeader);
                break;
            }
            case 3:
            {
                reader = new PaletteReader(writer, this.getHeader().getPalette(), imageHeader);
                break;
            }
            case 4:
            {
                reader = new GrayAlphaReader(writer, imageHeader);
                break;
            }
            case 6:
            {
                reader = new RgbaReader(writer, imageHeader);
                break;
            }
            default:
                {
                    throw new UnsupportedException(
                    		"Unsupported color mode.", 
                    		new ArgumentOutOfRangeException("Unsupported color mode."));
                }
        }

        // Passing getDefaults() as the source settings gives the same values process builds for
        // its target, so the reader gets decoded rows without a format converter.
        this.process(rect.deepClone(), this.getDefaults(), reader);
    }

    /**
     * Обрабатывает паказатели растрового изображения.
     * @param rect прямоугольник изображения.
     * @param sourceSettings исходные данные растрового изображения.
     * @param next следующий обработчик.
     */
    @Override
    public void process(ImageCodec rect, RawDataSettings sourceSettings, PixelRowProcessor next)
    {
        PixelRowProcessor context;
        // The target always comes from this image's header, while sourceSettings describe what the
        // caller wants delivered.
        RawDataSettings targetSettings = this.getDefaults();

        //conversion between same pixel formats will use one-to-one converter
        boolean sameColorModel = targetSettings.getPixelFormat().getColorSpace() == sourceSettings.getPixelFormat().getColorSpace()
                && targetSettings.getPixelFormat().getBitsPerPixel() == sourceSettings.getPixelFormat().getBitsPerPixel()
                && targetSettings.getPixelFormat().getChannelCount() == sourceSettings.getPixelFormat().getChannelCount();

        // The converter is skipped only if color space, bits per pixel and channel count all
        // match; an RGB24 image delivered as RGBA32 differs in bits and channels, so a converter
        // is inserted.
        if (!sameColorModel)
        {
        	// The converter gets the full image geometry, row size, palette and format, plus the
        	// caller's data source, format, bit offset, palette, color space and depth; caller row
        	// size is rect width times bits per pixel over 8, so 5 pixels at 24 bits give 15
        	// bytes.
        	PixelLineConverter pixelConverter = PixelConverterFactory.createConverter(
                    TypeUtil.castToInt( this.getHeader().getImageWidth(), 10 ), //width
                    TypeUtil.castToInt( this.getHeader().getImageHeight(), 10 ), //height
                    this.imageHeader.rowBytesFor(TypeUtil.unboxToInt( Long.valueOf(this.imageHeader.getImageWidth()), 10 )), //source row size
                    this.getHeader().getPalette(), //source palette
                    targetSettings.getPixelFormat(), //source pixel format
                    rect.deepClone(), //source pixel location
                    sourceSettings.getDataSource(), //target data source
                    sourceSettings.getPixelFormat(), //target pixel format
                    (rect.getWidth() * sourceSettings.getPixelFormat().getBitsPerPixel()) / 8, //target row size
                    sourceSettings.getBitOffset(), //target bit offset
                    sourceSettings.getPalette(), //target palette
                    sourceSettings.getColorSpace(), //target color space
                    sourceSettings.getPixelDepth());

            context = new PixelFormatConverter(pixelConverter, next);
        }
        else
        {
            context = next;
        }

        // inflateData may throw for an unsupported interlace method or an oversized image before
        // any pixel reaches the consumer.
        ByteStream inflated = new ByteStream(this.inflateData());
        byte[] rawData;

        switch (this.getHeader().getInterlaceMethod())
        {
            case 0:
            {
                PngUnfilter unfilter = new PngUnfilter(
                    this.imageHeader.rowBytesFor(TypeUtil.unboxToInt( Long.valueOf(this.getHeader().getImageWidth()), 10 )), 
                    TypeUtil.castToInt( this.getHeader().getBitDepth(), 6 ),
                    this.imageHeader.getChannels());

                // The unfilter input is the inflated data, which still holds one filter byte at
                // the start of each row.
                rawData = unfilter.unfilter(inflated.toArray());

                // The factory returns an unpacker only for depths 1, 2, 4 and 16; for depth 8 it
                // gives null and the unfiltered bytes pass unchanged. For palette images (color
                // type 3) samples stay as indices instead of being scaled to 0..255, so a 4-bit
                // sample of 15 stays 15 rather than becoming 255.
                BitDepthUnpacker unpacker = UnpackerFactory.createUnpacker(
                		TypeUtil.castToInt( this.imageHeader.getBitDepth(), 6 ), //depth
                		TypeUtil.castToInt( this.imageHeader.getImageWidth(), 10 ),
                        TypeUtil.castToInt( this.imageHeader.getImageHeight(), 10 ),
                        this.imageHeader.getColorType() == 3);

                if (unpacker != null)
                    rawData = unpacker.unpack(rawData);

                // A rectangle covering the whole image from the origin is sent without copying and
                // with the color context attached; any other rectangle is cropped below and sent
                // without it.
                if (rect.getHeight() == TypeUtil.unboxToLong( Long.valueOf(this.imageHeader.getImageHeight()), 10 ) &&
                	rect.getWidth() == TypeUtil.unboxToLong( Long.valueOf(this.imageHeader.getImageWidth()), 10 ) &&
                	rect.getLeft() == 0 &&
                	rect.getTop() == 0)
                {
                    context.processWithContext(rect.deepClone(), rawData, new IntPoint(rect.getLeft(), rect.getTop()), new IntPoint(rect.getRight(), rect.getBottom()), this.colorContext);

                    break;
                }

                //cut data to rectangle
                byte[] cutData = MemoryUtils.allocateBytes(rect.getHeight() * rect.getWidth() * this.imageHeader.getChannels());

                // Crop offsets count one byte per channel per pixel: with width 100, 3 channels
                // and a rect at left 10, top 2, the first copy starts at 30 + 2*100*3 = 630.
                int imagePos = TypeUtil.castToInt( this.imageHeader.getChannels() * rect.getLeft() +
                		   				   rect.getTop() * TypeUtil.castToUnsignedLong( this.imageHeader.getImageWidth(), 10 ) * this.imageHeader.getChannels(), 11 );
                
                int rectPos = 0;

                for (int y = 0; y < rect.getHeight(); y++)
                {
                    // Each step copies one rect row, then imagePos moves one full image row and
                    // rectPos one rect row; for a rect 5 wide in the example above, 15 bytes are
                    // copied and the next row starts at 930.
                    System.arraycopy(rawData, imagePos, cutData, rectPos, this.imageHeader.getChannels() * rect.getWidth());

                    imagePos += (TypeUtil.castToInt( this.imageHeader.getImageWidth(), 10 ) * this.imageHeader.getChannels());
                    rectPos += this.imageHeader.getChannels() * rect.getWidth();
                }

                context.process(rect.deepClone(), cutData, new IntPoint(rect.getLeft(), rect.getTop()), new IntPoint(rect.getRight(), rect.getBottom()));

                break;
            }
            //Прогрессивный рендеринг
            case 1:
            {
                // Interlaced data is passed as inflated, still filtered, together with the rect's
                // top-left and bottom-right corners.
                new Adam7Deinterlacer(context, this.getHeader()).process(rect.deepClone(), inflated.toArray(), rect.getLocation().copy(), new IntPoint(rect.getRight(), rect.getBottom()));
                break;
            }
            default:
            {
                // Interlace methods other than 0 and 1 are rejected here as not supported.
                throw new BarcodeException(
                		StringUtil.format(
                				"This interlace {0} method is not supported yet.", 
                				new Object[]{TypeUtil.boxByte( this.imageHeader.getInterlaceMethod() )}), 
                		new NotSupportedException());
            }
        }
    }

    /**
     * Вычисляет, сколько байт будет занимать итоговое изображение.
     * @return количество байт.
     */
    private int computeExpectedSize()
    {
        // Non-interlaced rows take their pixel bytes plus one filter byte; if rowBytesFor gives
        // 30, each row needs 31 bytes and 20 rows need 620.
        if (TypeUtil.unboxToInt(Byte.valueOf(this.getHeader().getInterlaceMethod()), 6) == 0) //No интерлейс flag
        {
            long rowSize = this.imageHeader.rowBytesFor(TypeUtil.unboxToInt( Long.valueOf(this.imageHeader.getImageWidth()), 10 )) + 1L;
            long height = TypeUtil.castToUnsignedLong( this.getHeader().getImageHeight(), 10 );
            // Comparing height with Integer.MAX_VALUE / rowSize rejects a product that would not
            // fit in an int before it is formed.
            if (rowSize <= 0 || height < 0 || height > Integer.MAX_VALUE / rowSize)
            {
                throw new BarcodeException(
                		"Image is too large.",
                		new ArgumentOutOfRangeException("Image is too large."));
            }

            return (int) (height * rowSize);
        }
        else if (TypeUtil.unboxToInt( Byte.valueOf(this.getHeader().getInterlaceMethod()), 6 ) == 1)
        {
            // Interlaced data is the sum of seven reduced images, each row again with a filter
            // byte; the total is checked after every pass so it cannot exceed Integer.MAX_VALUE
            // unnoticed.
            long result = 0;

            for (int pass = 0; pass < 7; pass++)
            {
                int passWidth = Adam7Deinterlacer.passWidth(TypeUtil.unboxToInt( Long.valueOf(this.getHeader().getImageWidth()), 10 ), pass);
                int passHeight = Adam7Deinterlacer.passHeight(TypeUtil.unboxToInt( Long.valueOf(this.getHeader().getImageHeight()), 10 ), pass);
                long passRowSize = this.imageHeader.rowBytesFor(passWidth) + 1L;
                if (passHeight < 0 || passRowSize <= 0)
                {
                    throw new BarcodeException(
                    		"Image is too large.",
                    		new ArgumentOutOfRangeException("Image is too large."));
                }
                result += passHeight * passRowSize;
                if (result > Integer.MAX_VALUE)
                {
                    throw new BarcodeException(
                    		"Image is too large.",
                    		new ArgumentOutOfRangeException("Image is too large."));
                }
            }

            return (int) result;
        }
        else
        {
            // Any other interlace value is rejected with a BarcodeException wrapping an
            // UnsupportedException.
            throw new BarcodeException(
            		"Interlace not supported.", 
            		new UnsupportedException(
            				StringUtil.format(
            						"Interlace {0} method is not supported.", 
            						new Object[]{TypeUtil.boxByte( this.getHeader().getInterlaceMethod() )})));
        }
    }

    /**
     * Собирает данные блоков изображения и распаковывает их.
     * @return массив байт, представляющих данные изображения.
     */
    private byte[] inflateData()
    {
        // Each chunk's stream is positioned at the chunk's offset and read up to its segment size;
        // only the count actually returned by the read is appended.
        ByteStream input = new ByteStream();

        for (int i = 0; i < this.dataChunks.size(); i++)
        {
            ImageDataChunk chunk = this.dataChunks.getItem(i);
            ColorProfile s = chunk.getStream();
            s.seek(chunk.getOffset(), 0);

            byte[] dataChunk = new byte[chunk.getSegmentSize()];

            input.write(dataChunk, 0, s.read(dataChunk, 0, chunk.getSegmentSize()));
        }

        input.seek(0L, 0);

        ByteStream output = new ByteStream();

        // The joined compressed bytes are decompressed through a byte array source.
        ZlibDecoder zlib = new ZlibDecoder(new ByteArraySource(input.toArray()), true);
        // The size is computed before allocation, so an oversized header fails with a
        // BarcodeException instead of a huge array request.
        int expectedImageSize = this.computeExpectedSize();

        byte[] inflatedData;
        try
        {
            // An OutOfMemoryError here is rethrown as a BarcodeException.
            inflatedData = new byte[expectedImageSize];
        }
        catch (OutOfMemoryError e)
        {
            throw new BarcodeException("Not enough memory to process image.", e);
        }
        // Decompression fills at most expectedImageSize bytes of the buffer.
        ColorSetting result = zlib.decompress(inflatedData, 0, inflatedData.length);

        // When the result is enabled, its level gives the byte count kept; otherwise needsMoreData
        // is set and the whole expected-size buffer is returned.
        this.needsMoreData = !result.enabled;

        output.write(inflatedData, 0, result.enabled ? result.level : expectedImageSize);

        return output.toArray();
    }
}
