package com.aspose.nodejs.barcode.internal.png;

import com.aspose.nodejs.barcode.internal.file.ByteStream;

/**
 * Распаковщик элементарных изображений при глубине 1.
 */
class OneBitUnpacker extends  BitDepthUnpacker
{
	/**
     * Инициализирует новый экземпляр класса OneBitUnpacker с размером строки и количеством строк.
     * <param name="samplesPerRow">Количество элементов в строке.</param>
     * <param name="rowCount">Количество строк.</param>
     * <param name="keepRaw">Хранить распакованные данные в виде цветовых индексов.</param>
     */
	public OneBitUnpacker(int samplesPerRow, int rowCount, boolean keepRaw) {
		super(samplesPerRow, rowCount, keepRaw);
	}

	/**
     * Распаковывает массив байт с заданными элементарными изображениями по 1 биту для каждого элементарного изображения.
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
                    if (availableBits == 0)
                    {
                        buffered = data[pos++] & 0xFF;
                        availableBits = 8;
                    }

                    int sampleIndex = (buffered >> (availableBits - 1)) & 1;
                    availableBits--;

                    if (keepRaw)
                    {
                        result.writeByte((byte)sampleIndex);
                    }
                    else
                    {
                    	result.writeByte((byte) (sampleIndex * 255));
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
