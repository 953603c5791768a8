package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 * Кэшированные префиксные суммы для массива.
 */
public class PrefixSums {
    /**
     * Кэшированные префиксные суммы.
     */
    protected float[] sums;

    /**
     * Создание префиксных сумм из целочисленного массива.
     */
    protected void buildSums(int[] array) {
        // sums[0] stays 0 and sums[i] holds the total of the first i elements, so any range sum is
        // one subtraction. Example: {3, 1, 4} gives {0, 3, 4, 8}.
        sums = new float[array.length + 1];
        float sum = 0;

        for (int i = 1; i < sums.length; i++) {
            sum += array[i - 1];
            sums[i] = sum;
        }
    }

    /**
     * Создание префиксных сумм из массива float значений.
     */
    protected void buildSums(float[] array) {
        sums = new float[array.length + 1];
        float sum = 0;

        for (int i = 1; i < sums.length; i++) {
            sum += array[i - 1];
            sums[i] = sum;
        }
    }

    /**
     * Создание префиксных сумм из массива unsigned байтовых значений.
     */
    protected void buildSums(byte[] array) {
        sums = new float[array.length + 1];
        float sum = 0;

        for (int i = 1; i < sums.length; i++) {
            sum += (array[i - 1] & 0xFF);
            sums[i] = sum;
        }
    }

    /**
     * Вычисление префиксных сумм в диапазоне.
     */
    public PrefixSums(int[] array) {
        buildSums(array);
    }

    /**
     * Вычисление префиксных сумм в диапазоне.
     */
    public PrefixSums(float[] array) {
        buildSums(array);
    }

    /**
     * Вычисление префиксных сумм в диапазоне.
     */
    public PrefixSums(byte[] array) {
        buildSums(array);
    }

    /**
     * Возвращает среднее значение, рассчитанное на основе текущего окна с центром в border ± dif.
     *
     * @return Среднее значение.
     */
    public float mean(int border, int dif) {
        // The window includes both border - dif and border + dif, turned into half-open prefix
        // indices and clipped to the array, so near an edge it averages fewer elements. Example:
        // length 10, border 1, dif 3 covers elements 0..4, count 5.
        int left = border - dif, right = border + dif + 1;

        if (left < 0)
            left = 0;
        if (sums.length - 1 < right)
            right = sums.length - 1;

        return (sums[right] - sums[left])
                / (right - left);
    }

    /**
     * Возвращает сумму окна.
     *
     * @return Сумма окна.
     */
    public WindowSum windowSum(int border, int dif) {
        WindowSum result = new WindowSum();

        int left = border - dif, right = border + dif + 1;
        if (left < 0)
            left = 0;
        if (sums.length - 1 < right)
            right = sums.length - 1;

        // count is the number of elements left after clipping, not 2 * dif + 1.
        result.count = right - left;
        result.sum = sums[right] - sums[left];
        return result;
    }

    /**
     * Возвращает среднее значение в диапазоне [left,  right].
     *
     * @return Среднее значение в диапазоне [left,  right].
     */
    public float rangeMean(int left, int right) {
        // right is inclusive and nothing is clipped here, so callers must keep 0 <= left <= right
        // < length().
        right += 1;
        return (sums[right] - sums[left]) / (right - left);
    }

    /**
     * Length in elements of the input array.
     */
    public int length() {
        // sums carries one extra leading zero.
        return sums.length - 1;
    }

    /**
     * Sum and element count of a window clipped to the array.
     */
    public static class WindowSum extends AnnotatedBase {
        public float sum;

        public float count;

        public WindowSum() {
        }

        public void copyTo(PrefixSums.WindowSum __dst) {
            __dst.sum = this.sum;
            __dst.count = this.count;
        }

        public WindowSum copy() {
            WindowSum __dst = new WindowSum();
            this.copyTo(__dst);

            return __dst;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean sameValues(PrefixSums.WindowSum a) {
            return ((a.sum == this.sum) && (a.count == this.count));
        }

        @Override
        public boolean equals(Object a) {
            if (TypeUtils.areSame(null, a)) {
                return false;
            }

            if (TypeUtils.areSame(this, a)) {
                return true;
            }

            if (!(a instanceof PrefixSums.WindowSum)) {
                return false;
            }

            return this.<PrefixSums.WindowSum>sameValues((PrefixSums.WindowSum) a);
        }

        public static boolean areEqual(PrefixSums.WindowSum a1, PrefixSums.WindowSum a2) {
            return a1.equals(a2);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object __dst) {
            this.copyTo((PrefixSums.WindowSum) __dst);
        }
    }

}
