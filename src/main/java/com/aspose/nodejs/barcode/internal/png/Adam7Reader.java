package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.png2.PngFilter;
import com.aspose.nodejs.barcode.internal.bitmap3.PngOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Size;
import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.deflate2.DeflateStreamWriter;

/**
 * Раскладывает данные изображения по проходам Adam7 и передаёт каждый проход фильтру.
 */
class Adam7Reader implements PixelRowProcessor
{
	private final DeflateStreamWriter context;
	private final PngOptions imageHeader;

	/**
	 * Конструктор
	 * @param context получатель отфильтрованных данных проходов
	 * @param imageHeader заголовок изображения
	 */
	public Adam7Reader(DeflateStreamWriter context, PngOptions imageHeader)
	{
		this.context = context;
		this.imageHeader = imageHeader;
	}

	@Override
    public void process(ImageCodec srcRect, byte[] scanlineData, IntPoint dstPoint, IntPoint dstSize)
    {
        for (int pass = 0; pass < 7; pass++)
        {
            int passWidth = passWidth((int)(imageHeader.getImageWidth() & 0xFFFFFFFFL), pass);
            int passHeight = passHeight((int)(imageHeader.getImageHeight() & 0xFFFFFFFFL), pass);
            int rowStep = passRowStride(pass);
            int colStep = passColumnStride(pass);
            byte[] buffer = new byte[passHeight * imageHeader.getChannels() * passWidth];
            int position = 0;

            for (int y = passRowOffset(pass); y < (imageHeader.getImageHeight() & 0xFFFFFFFFL); y += rowStep)
            {
                for (int x = passColumnOffset(pass); x < (imageHeader.getImageWidth() & 0xFFFFFFFFL); x += colStep)
                {
                    System.arraycopy(scanlineData, (y * (int)(imageHeader.getImageWidth() & 0xFFFFFFFFL) + x) * imageHeader.getChannels(), buffer, position,
                            imageHeader.getChannels());
                    position += imageHeader.getChannels();
                }
            }

            PngFilter context2 = new PngFilter(context, imageHeader.rowBytesFor(passWidth), passHeight,
                    imageHeader.getBytesPerPixel(), imageHeader.getFilterType()
            );

            if ((imageHeader.getBitDepth() & 0xFF) < 8)
            {
                new BitDepthRowWriter(imageHeader, context2).process(new ImageCodec(new IntPoint(), new Size(passWidth, passHeight)), buffer, new IntPoint(), new IntPoint(passWidth, passHeight));
            }
            else
            {
                context2.process(new ImageCodec(new IntPoint(), new Size(passWidth, passHeight)), buffer, new IntPoint(), new IntPoint(passWidth, passHeight));
            }
        }
    }

    @Override
    public void processWithContext(ImageCodec c, byte[] src, IntPoint startPoint, IntPoint endPoint, ColorOptions colorContext)
    {
        throw new NotImplementedException();
    }

    /**
     * Получает ширину прохода
     * @param width ширина изображения
     * @param pass номер прохода
     * @return ширина прохода
     */
    private static int passWidth(int width, int pass)
    {
        return (width + ((1 << passRowShift(pass)) - 1) - passColumnOffset(pass)) >> passRowShift(pass);
    }

    /**
     * Получает высоту прохода
     * @param height высота изображения
     * @param pass номер прохода
     * @return высота прохода
     */
    private static int passHeight(int height, int pass)
    {
        return (height + ((1 << passColumnShift(pass)) - 1) - passRowOffset(pass)) >> passColumnShift(pass);
    }

    /**
     * Получает смещение по ширине прохода
     * @param pass номер прохода
     * @return смещение по ширине прохода
     */
    private static int passColumnOffset(int pass)
    {
        return (1 & pass) << 3 - ((pass + 1) >> 1) & 7;
    }

    /**
     * Получает смещение по высоте прохода
     * @param pass номер прохода
     * @return смещение по высоте прохода
     */
    private static int passRowOffset(int pass)
    {
        return (1 & ~pass) << 3 - (pass >> 1) & 7;
    }

    /**
     * Получает шаг по столбцам прохода
     * @param pass номер прохода
     * @return шаг по столбцам прохода
     */
    private static int passColumnStride(int pass)
    {
        return 1 << ((7 - pass) >> 1);
    }

    /**
     * Получает шаг по строкам прохода
     * @param pass номер прохода
     * @return шаг по строкам прохода
     */
    private static int passRowStride(int pass)
    {
        return (pass > 2) ? (8 >> ((pass - 1) >> 1)) : 8;
    }

    /**
     * Получает сдвиг для вычисления высоты прохода
     * @param pass номер прохода
     * @return сдвиг для вычисления высоты прохода
     */
    private static int passColumnShift(int pass)
    {
        return (pass > 2) ? ((8 - pass) >> 1) : 3;
    }

    /**
     * Получает сдвиг для вычисления ширины прохода
     * @param pass номер прохода
     * @return сдвиг для вычисления ширины прохода
     */
    private static int passRowShift(int pass)
    {
        return (pass > 1) ? ((7 - pass) >> 1) : 3;
    }
}
