/*
 * Holds one-dimensional integer convolution over sample rows, with a set of shared preset kernels
 * for edge enhancement and smoothing. Each convolve method reads a Kernel's integer weights and
 * float scale, applies them in fixed-point arithmetic, and writes a new array the same length as
 * its input. Edge samples are filled by mirroring neighbours across the row end. The byte variants
 * treat samples as unsigned and clamp results to 0..255, while the int variants keep negative and
 * large sums.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import java.util.Arrays;

public class Convolution {
	/**
	 * The presets are public, static and mutable through setWeight and setScale, so a change to
	 * one is seen by every caller that uses it.
	 */
	public static Kernel LAPLACIAN3 = new Kernel(new int[]{-1, 4, -1},
		0.5f);
	public static Kernel SHARPEN3 = new Kernel(new int[]{-1, 3, -1},
		1.0f);
	public static Kernel LAPLACIAN5 = new Kernel(new int[]{-1, -2, 7, -2, -1},
		1.0f);
	public static Kernel SHARPEN5 = new Kernel(new int[]{-1, -2, 8, -2, -1},
		0.5f);
	// smoothing kernels
	public static Kernel BOX3 = new Kernel(new int[]{1, 1, 1},
		0.33333334f);
	public static Kernel TRIANGLE3 = new Kernel(new int[]{1, 2, 1},
		0.25f);
	public static Kernel GAUSSIAN5 = new Kernel(new int[]{1, 4, 6, 4, 1},
		0.0625f);
	/**
	 * Returns a signed byte, so 200 comes back as -56; callers recover the unsigned value by
	 * masking with 0xFF.
	 */
	protected static byte clamp(int x) {
		if (0 > x) {
			x = 0;
		}
		if (255 < x) {
			x = 255;
		}
		return (byte) x;
	}
	/**
	 * A kernel whose size is not 3, or a row shorter than 3, yields an unchanged copy rather than
	 * an error.
	 */
	public static byte[] convolve3(byte[] values, Kernel k) {
		if (k.size() != 3) {
			return Arrays.copyOf(values, values.length);
		}
		if (values.length < 3) {
			return Arrays.copyOf(values, values.length);
		}
		byte[] result = new byte[values.length];
		int precision = 50000;
		// The float scale becomes a fixed-point factor over 50000; for BOX3, 50000*0.33333334+0.5
		// truncates to 16667, so three samples of 255 give 765*16667/50000 = 255.
		int scale = (int) (precision * k.getScale() + 0.5f);
		int w0 = k.weight(0), w1 = k.weight(1), w2 = k.weight(2);
		int end = values.length - 1;
		// For LAPLACIAN3 (scale 25000) and samples 10,20,30, index 1 gives (-10+80-30)*25000/50000
		// = 20; negative sums clamp to 0 before the byte cast.
		for (int i = 1; i < end; i++) {
			int s = ((w0 * (values[i - 1] & 0xFF)
				+ w1 * (values[i] & 0xFF)
				+ w2 * (values[i + 1] & 0xFF)) * scale / precision);

			if (s < 0) {
				s = 0;
			}

			if (255 < s) {
				s = 255;
			}
			result[i] = (byte) s;
		}
		// begin/end edge conditions
		int s = (w0 * (values[1] & 0xFF)
			+ w1 * (values[0] & 0xFF)
			+ w2 * (values[1] & 0xFF)) * scale / precision;
		if (s < 0) {
			s = 0;
		}

		if (255 < s) {
			s = 255;
		}
		// Index 0 has no left neighbour, so the sum reflects values[1] into both outer taps; the
		// last index reflects values[end-1] the same way.
		result[0] = (byte) s;
		s = (w0 * (values[end - 1] & 0xFF)
			+ w1 * (values[end] & 0xFF)
			+ w2 * (values[end - 1] & 0xFF)) * scale / precision;
		if (s < 0) {
			s = 0;
		}

		if (255 < s) {
			s = 255;
		}
		result[end] = (byte) s;
		return result;
	}
	/**
	 * Mirrors the byte version but neither masks nor clamps, so results may be negative or exceed
	 * 255; integer division truncates toward zero.
	 */
	static int[] convolve3(int[] values, Kernel k) {
		if (k.size() != 3) {
			return Arrays.copyOf(values, values.length);
		}
		if (values.length < 3) {
			return Arrays.copyOf(values, values.length);
		}
		int[] result = new int[values.length];
		int precision = 50000;
		int scale = (int) (precision * k.getScale() + 0.5f);
		int w0 = k.weight(0), w1 = k.weight(1), w2 = k.weight(2);
		int end = values.length - 1;
		for (int i = 1; i < end; i++) {
			result[i] = (w0 * values[i - 1]
				+ w1 * values[i]
				+ w2 * values[i + 1])
				* scale / precision;
		}
		// begin/end edge conditions
		result[0] = (w0 * values[1]
			+ w1 * values[0]
			+ w2 * values[1])
			* scale / precision;
		result[end] = (w0 * values[end - 1]
			+ w1 * values[end]
			+ w2 * values[end - 1])
			* scale / precision;
		return result;
	}
	/// <summary>
	/// 1D convolution with a five-weight kernel
	/// </summary>
	public static byte[] convolve5(byte[] values, Kernel k) {
		// Kernels other than five weights, or rows shorter than 5, return an unchanged copy.
		if (k.size() != 5) {
			return Arrays.copyOf(values, values.length);
		}
		if (values.length < 5) {
			return Arrays.copyOf(values, values.length);
		}
		byte[] result = new byte[values.length];
		int precision = 50000;
		int scale = (int) (precision * k.getScale() + 0.5f);
		int w0 = k.weight(0), w1 = k.weight(1), w2 = k.weight(2),
			w3 = k.weight(3), w4 = k.weight(4);
		int s;
		// Only indices 2 through length-3 have two neighbours on each side; the two samples at
		// each end are handled after the loop.
		for (int i = 2, end = values.length - 2; i < end; i++) {
			s = (w0 * (values[i - 2] & 0xFF)
				+ w1 * (values[i - 1] & 0xFF)
				+ w2 * (values[i] & 0xFF)
				+ w3 * (values[i + 1] & 0xFF)
				+ w4 * (values[i + 2] & 0xFF)) * scale / precision;
			if (s < 0) {
				s = 0;
			}

			if (255 < s) {
				s = 255;
			}
			result[i] = (byte) s;
		}
		// begin/end edge conditions
		result[0] = clamp((w0 * (values[2] & 0xFF)
			+ w1 * (values[1] & 0xFF)
			+ w2 * (values[0] & 0xFF)
			+ w3 * (values[1] & 0xFF)
			+ w4 * (values[2] & 0xFF)) * scale / precision);
		// Index 1 lacks values[-1]; the sum uses values[3] for w0, the same sample that w4 reads.
		result[1] = clamp((w0 * (values[3] & 0xFF)
			+ w1 * (values[0] & 0xFF)
			+ w2 * (values[1] & 0xFF)
			+ w3 * (values[2] & 0xFF)
			+ w4 * (values[3] & 0xFF)) * scale / precision);
		result[values.length - 1] = clamp((w0 * (values[values.length - 3] & 0xFF)
			+ w1 * (values[values.length - 2] & 0xFF)
			+ w2 * (values[values.length - 1] & 0xFF)
			+ w3 * (values[values.length - 2] & 0xFF)
			+ w4 * (values[values.length - 3] & 0xFF)) * scale / precision);
		// Index length-2 lacks values[length]; w4 reads values[length-4], the same sample w0 uses.
		result[values.length - 2] = clamp((w0 * (values[values.length - 4] & 0xFF)
			+ w1 * (values[values.length - 3] & 0xFF)
			+ w2 * (values[values.length - 2] & 0xFF)
			+ w3 * (values[values.length - 1] & 0xFF)
			+ w4 * (values[values.length - 4] & 0xFF)) * scale / precision);
		return result;
	}
	static int[] convolve5(int[] values, Kernel k) {
		if (k.size() != 5) {
			return Arrays.copyOf(values, values.length);
		}
		if (values.length < 5) {
			return Arrays.copyOf(values, values.length);
		}
		int[] result = new int[values.length];
		int precision = 50000;
		int scale = (int) (precision * k.getScale() + 0.5f);
		int w0 = k.weight(0), w1 = k.weight(1), w2 = k.weight(2),
			w3 = k.weight(3), w4 = k.weight(4);
		for (int i = 2, end = values.length - 2; i < end; i++) {
			result[i] = (w0 * values[i - 2]
				+ w1 * values[i - 1]
				+ w2 * values[i]
				+ w3 * values[i + 1]
				+ w4 * values[i + 2]) * scale / precision;
		}
		// begin/end edge conditions
		result[0] = (w0 * values[2]
			+ w1 * values[1]
			+ w2 * values[0]
			+ w3 * values[1]
			+ w4 * values[2]) * scale / precision;
		result[1] = (w0 * values[3]
			+ w1 * values[0]
			+ w2 * values[1]
			+ w3 * values[2]
			+ w4 * values[3]) * scale / precision;
		result[values.length - 1] = (w0 * values[values.length - 3]
			+ w1 * values[values.length - 2]
			+ w2 * values[values.length - 1]
			+ w3 * values[values.length - 2]
			+ w4 * values[values.length - 3])
			* scale / precision;
		result[values.length - 2] = (w0 * values[values.length - 4]
			+ w1 * values[values.length - 3]
			+ w2 * values[values.length - 2]
			+ w3 * values[values.length - 1]
			+ w4 * values[values.length - 4])
			* scale / precision;
		return result;
	}
	/**
	 * Pairs integer weights with a float multiplier that the convolve methods turn into a
	 * fixed-point factor.
	 */
	public static class Kernel {
		protected int[] weights;
		protected float scale = 1.0f;
		public int weight(int i) {
			return this.weights[i];
		}
		public void setWeight(int i, int val) {
			this.weights[i] = val;
		}
		public int size() {
			return this.weights.length;
		}
		public int[] getWeights() {
			// Hands out the internal array, so writes to it change this kernel.
			return this.weights;
		}
		public float getScale() {
			return this.scale;
		}
		public void setScale(float scale) {
			this.scale = scale;
		}
		/**
		 * Builds an array of length radius with every weight equal to center.
		 */
		public Kernel(int radius, int center, float scaling) {
			this.weights = new int[radius];
			this.scale = scaling;
			for (int i = 0; i < radius; ++i) {
				weights[i] = center;
			}
		}
		public Kernel(int[] weights, float multiplier) {
			// Copying keeps later changes to the caller's array from reaching this kernel.
			this.weights = Arrays.copyOf(weights, weights.length);
			this.scale = multiplier;
		}
	}
}
