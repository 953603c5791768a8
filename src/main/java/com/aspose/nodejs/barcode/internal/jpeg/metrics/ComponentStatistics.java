/*
 * Keeps per-colour-component quality data in three ActiveSet maps keyed by component number:
 * coefficient arrays, quantization arrays and error arrays. setComponent fills all three under one
 * key. Each reader checks the number against the size of the set it reads before fetching and
 * throws UnsupportedFeatureException when it is out of range. PSNR is derived from the summed
 * error array and bits per pixel from the summed quantization array. copy delegates to
 * ObjectCloner, while deepClone builds new sets holding fresh copies of every array.
 */
package com.aspose.nodejs.barcode.internal.jpeg.metrics;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.imaging2.ObjectCloner;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;

@ApiAnnotation
public class ComponentStatistics {
    private final ActiveSet<Integer, int[]> coefficients;
    private final ActiveSet<Integer, int[]> quantizations;
    private final ActiveSet<Integer, double[]> errors;

    /**
     * All three sets start empty, so every range-checked getter throws until setComponent has
     * stored a component.
     */
    public ComponentStatistics(int componentsNumber) {
        this.coefficients = new ActiveSet();
        this.quantizations = new ActiveSet();
        this.errors = new ActiveSet();
    }

    private ComponentStatistics(ActiveSet<Integer, int[]> coefficients
            , ActiveSet<Integer, int[]> quantizations
            , ActiveSet<Integer, double[]> errors) {
        this.coefficients = coefficients;
        this.quantizations = quantizations;
        this.errors = errors;
    }

    /**
     * Counts only the coefficients set; this matches the other sets when all three are filled
     * through setComponent.
     */
    public final int getComponentCount() {
        return this.coefficients.size();
    }

    public static ComponentStatistics create(ActiveSet<Integer, int[]> coefficients
            , ActiveSet<Integer, int[]> quantizations
            , ActiveSet<Integer, double[]> errors) {
        return new ComponentStatistics(coefficients, quantizations, errors);
    }

    /**
     * Delegates to ObjectCloner.memberwiseClone; deepClone is the path that gives the result its
     * own sets and arrays.
     */
    public final ComponentStatistics copy() {
        return (ComponentStatistics) ObjectCloner.memberwiseClone(this);
    }

    public final Object deepClone() {
        return ComponentStatistics.create(copyCoefficients(this.coefficients)
                , copyCoefficients(this.quantizations),
                copyErrors(this.errors));
    }

    /**
     * Computes 20·log10(TMax) − 10·log10(sum of error). Example: TMax 255 with errors summing to
     * 65.025 gives 48.13 − 18.13 = 30.0. A TMax or sum that is not positive throws, because the
     * logarithm needs a positive argument.
     */
    public static double calculatePsnr(double[] error, int TMax) {
        if (TMax <= 0) {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Maximum sample coefficient should be positive");
        }

        double totalError = com.aspose.nodejs.barcode.internal.jpegmath.StatisticsMath.sum(error);

        if (totalError <= 0) {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Total error should be positive to calculate PSNR");
        }

        double result = 20.0 * MathHelper.log10((double) TMax) - 10 * MathHelper.log10(totalError);
        return result;
    }

    /**
     * Sums the component's quantization array and divides the sum by Npix, which must be positive.
     */
    public final double calculateBpp(int componentNumber, int Npix) {
        if (Npix <= 0) {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("BPP scale coefficient should be positive");
        }

        if ((componentNumber >= 0) && (componentNumber < this.quantizations.size())) {
            return com.aspose.nodejs.barcode.internal.jpegmath.StatisticsMath.sum(this.quantizations.getItem(componentNumber)) / Npix;
        } else {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Color component number is out of range");
        }
    }

    public final double getTotalError(int componentNumber) {
        if ((componentNumber >= 0) && (componentNumber < this.errors.size())) {
            return com.aspose.nodejs.barcode.internal.jpegmath.StatisticsMath.sum(this.errors.getItem(componentNumber));
        } else {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Color component number is out of range");
        }
    }

    public final int[] getCoefficients(int componentNumber) {
        if ((componentNumber >= 0) && (componentNumber < this.coefficients.size())) {
            return this.coefficients.getItem(componentNumber);
        } else {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Color component number is out of range");
        }
    }

    public final byte[] getCoefficientsAsBytes(byte componentNumber) {
        // Masking with 255 reads the byte as 0..255, so (byte) -1 addresses component 255 and the
        // lower bound always holds. Each int coefficient is narrowed to its low 8 bits: 300
        // becomes 44, and -1 stays -1.
        if (((componentNumber & 255) >= 0) && ((componentNumber & 255) < this.coefficients.size())) {
            byte[] result = new byte[coefficients.getItem((componentNumber & 255)).length];

            for (int i = 0; i < result.length; i++) {
                result[i] = (byte) this.coefficients.getItem((componentNumber & 255))[i];
            }

            return result;
        } else {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Color component number is out of range");
        }
    }

    /**
     * Uses the same formula and checks as calculatePsnr, applied to one component's stored error
     * array; TMax is validated before the component number.
     */
    public final double calculateComponentPsnr(int componentNumber, int TMax) {
        if (TMax <= 0) {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Maximum sample coefficient should be positive");
        }

        if ((componentNumber >= 0) && (componentNumber < this.errors.size())) {
            double totalError = com.aspose.nodejs.barcode.internal.jpegmath.StatisticsMath.sum(this.errors.getItem(componentNumber));
            if (totalError <= 0) {
                throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Total error should be positive to calculate PSNR");
            }

            return 20.0 * MathHelper.log10((double) TMax) - 10 * MathHelper.log10(totalError);
        } else {
            throw new com.aspose.nodejs.barcode.internal.mx.UnsupportedFeatureException("Color component number is out of range");
        }
    }

    /**
     * Writing the same key into all three sets keeps their sizes in step, so the range checks in
     * the different getters agree.
     */
    final void setComponent(int componentNumber, int[] coeffs, int[] quantValues
            , double[] errs) {
        this.coefficients.setItem(componentNumber, coeffs);
        this.quantizations.setItem(componentNumber, quantValues);
        this.errors.setItem(componentNumber, errs);
    }

    /**
     * Copies each entry's array element by element into a new array of valueType and keeps keys
     * unchanged. Null values stay null, and the iterator is disposed in finally when it implements
     * Disposable2.
     */
    private <TKey, TValue> ActiveSet<TKey, TValue[]> copyValues(Class<TKey> keyType, Class<TValue> valueType, ActiveSet<TKey, TValue[]> items) {
        ActiveSet result = new ActiveSet();

        Iterator iterator = items.entryIterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                TValue[] newValuesSet = null;
                if (entry.getValue() != null) {
                    newValuesSet = (TValue[]) com.aspose.nodejs.barcode.internal.reflection.TypeUtil.newArray(valueType, ((Object[]) entry.getValue()).length);
                    SystemArray.copy((Object[]) entry.getValue(), 0, (Object[]) newValuesSet, 0, newValuesSet.length);
                }


                result.setItem(entry.getKey(), newValuesSet);
            }

        } finally {
            if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }

        }
        return result;
    }

    /**
     * Each key gets a new int array of the same length holding the same values, so later writes to
     * the copy do not reach the source; null entries stay null.
     */
    private ActiveSet<Integer, int[]> copyCoefficients(ActiveSet<Integer, int[]> coeffs) {
        ActiveSet result = new ActiveSet();

        Iterator iterator = coeffs.entryIterator();
        while (iterator.hasNext()) {
            KeyValuePair entry = (KeyValuePair) iterator.next();
            int[] newValuesSet = null;
            if (entry.getValue() != null) {
                newValuesSet = new int[((int[]) entry.getValue()).length];
                System.arraycopy(entry.getValue(), 0, newValuesSet, 0, newValuesSet.length);
            }


            result.setItem(entry.getKey(), newValuesSet);
        }
        return result;
    }

    /**
     * Works like copyCoefficients, but for double arrays.
     */
    private ActiveSet<Integer, double[]> copyErrors(ActiveSet<Integer, double[]> errs) {
        ActiveSet result = new ActiveSet();
        Iterator iterator = errs.entryIterator();
        while (iterator.hasNext()) {
            KeyValuePair entry = (KeyValuePair) iterator.next();
            double[] newValuesSet = null;
            if (entry.getValue() != null) {
                newValuesSet = new double[((double[]) entry.getValue()).length];
                System.arraycopy(entry.getValue(), 0, newValuesSet, 0, newValuesSet.length);
            }


            result.setItem(entry.getKey(), newValuesSet);
        }
        return result;
    }
}
