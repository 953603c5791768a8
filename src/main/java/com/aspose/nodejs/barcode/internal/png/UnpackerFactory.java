package com.aspose.nodejs.barcode.internal.png;

/**
 * Фабрика для создания экземпляров классов BitDepthUnpacker, в зависимости от глубины слоя.
 */
class UnpackerFactory
{
	/**
	 * Код для создания классов BitDepthUnpacker, в зависимости от глубины слоя.
	 * @param depth Глубина слоя.
	 * @param samplesPerRow Количество элементов в строке.
	 * @param rowCount Количество строк.
	 * @param indexed Индексированное ли изображение или нет.
	 * @return Класс-распаковщик.
	 */
    public static BitDepthUnpacker createUnpacker(int depth, int samplesPerRow, int rowCount, boolean indexed)
    {
        BitDepthUnpacker unpacker = null;
        switch (depth)
        {
            case 16:
            {
                unpacker = new SixteenBitReducer(samplesPerRow, rowCount);
                break;
            }
            case 4:
            {
                unpacker = new FourBitUnpacker(samplesPerRow, rowCount, indexed);
                break;
            }
            case 2:
            {
                unpacker = new TwoBitUnpacker(samplesPerRow, rowCount, indexed);
                break;
            }
            case 1:
            {
                unpacker = new OneBitUnpacker(samplesPerRow, rowCount, indexed);
                break;
            }
        }

        return unpacker;
    }
}
