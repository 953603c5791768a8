package com.aspose.nodejs.barcode.internal.png;

/**
 * Распаковщик элементарных изображений при различной глубине цвета
 */
abstract class BitDepthUnpacker
{
    /**
     * Количество элементов в строке
     */
    protected final int samplesPerRow;

    /**
     * Количество строк
     */
    protected final int rowCount;

    /**
     * Хранить распакованные данные в виде цветовых индексов
     */
    protected final boolean keepRaw;

    /**
     * Конструктор. Инициализирует новый экземпляр класса BitDepthUnpacker с размером строки и количеством строк.
     * @param samplesPerRow Количество элементов в строке.
     * @param rowCount Количество строк.
     * @param keepRaw Хранить распакованные данные в виде цветовых индексов.
     */
    protected BitDepthUnpacker(int samplesPerRow, int rowCount, boolean keepRaw)
    {
        this.samplesPerRow = samplesPerRow;
        this.rowCount = rowCount;
        this.keepRaw = keepRaw;
    }

    /**
     * Распаковывает массив байт с заданными элементарными изображениями по байту для каждого элементарного изображения
     * @param data Массив байт с элементарными изображениями
     * @return Возвращает распакованные элементарные изображения по байту для каждого элементарного изображения
     */
    public abstract byte[] unpack(byte[] data);
}
