package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

/**
 * Распаковщик элементарных изображений при глубине 4.
 */
class FourBitUnpacker extends BitDepthUnpacker
{

	/**
     * Инициализирует новый экземпляр класса FourBitUnpacker с размером строки и количеством строк.
     * <param name="samplesPerRow">Количество элементов в строке.</param>
     * <param name="rowCount">Количество строк.</param>
     * <param name="keepRaw">Хранить распакованные данные в виде цветовых индексов.</param>
     */
	public FourBitUnpacker(int samplesPerRow, int rowCount, boolean keepRaw) {
		super(samplesPerRow, rowCount, keepRaw);
	}

	/**
     * Распаковывает массив байт с заданными элементарными изображениями по 4 бита для каждого элементарного изображения.
     * <param name="data">Массив байт с элементарными изображениями.</param>
     * <returns>Возвращает распакованные элементарные изображения по байту для каждого элементарного изображения.</returns>
     */
	@Override
    public byte[] unpack(byte[] data)
    {
        int pos = 0;

        ByteStream result = new ByteStream();
        try
        {
            for (int r = 0; r < rowCount; r++)
            {
                int availableBits = 0;
                int buffered = 0;

                for (int i = 0; i < samplesPerRow; i++)
                {
                    if (availableBits <= 0)
                    {
                        buffered = data[pos++] & 0xFF;
                        availableBits = 5;
                    }

                    int sampleIndex = (buffered >> (availableBits - 1)) & 0xF;
                    availableBits -= 4;

                    if (keepRaw)
                    {
                        result.writeByte((byte) sampleIndex);
                    }
                    else
                    {
                        result.writeByte((byte)MathHelper.floor((sampleIndex * 255 / 15.0) + 0.5));
                    }
                }
            }

            return result.toArray();
        }
        finally
        {
            if (result != null)
                result.close();
        }
    }
}
