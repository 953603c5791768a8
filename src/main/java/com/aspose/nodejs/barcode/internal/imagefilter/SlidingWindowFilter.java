/*
 * Blurs a bitmap with a separable integer kernel whose weights fall off as squares from the
 * center. It runs a horizontal pass into intermediate channel arrays, then a vertical pass written
 * straight into a new bitmap. makeKernelMap builds the kernel, its sum and a lookup table of
 * weight times channel value, returned through single-element arrays. readBmp unpacks the source
 * into four planar channel arrays. Both passes repeat edge pixels where the window runs past the
 * image and divide each sum by the kernel sum with integer truncation.
 */
package com.aspose.nodejs.barcode.internal.imagefilter;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exif.BitmapData;
import com.aspose.nodejs.barcode.internal.exif.BitmapLockMode;
import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.interop.MemoryHelper;

public class SlidingWindowFilter {
    public static Bitmap filter(Bitmap src, int sigma) {
		Bitmap bmpDst = new Bitmap(src.getWidth2(), src.getHeight2(), PixelFormat.Format32bppArgb);
		int[] ker = null;
        int kerSum = 0;
		int[][] map = null;
		// Single-element arrays act as out parameters so that makeKernelMap can hand back three
		// values.
		int[][] refParam = { ker };
        int[] refParam2 = { kerSum };
        int[][][] refParam3 = { map };
		SlidingWindowFilter.makeKernelMap(sigma, refParam, refParam2, refParam3);
		ker = refParam[0];
		kerSum = refParam2[0];
		map = refParam3[0];
		Rect srcRect = new Rect(0, 0, src.getWidth2(), src.getHeight2());
		BitmapData bdSrc = src.lockBits(srcRect.copy(), BitmapLockMode.ReadOnly, src.getPixelFormat());

		// Arrays are flat and row-major, one entry per pixel. The lowercase ones hold the source
		// channels; the capitalized ones hold the horizontal-pass result.
		int sz = bdSrc.getWidth() * bdSrc.getHeight();
		int[] var_alpha = new int[sz];
		int[] var_red = new int[sz];
		int[] var_green = new int[sz];
		int[] var_blue = new int[sz];
		int[] var_Alpha = new int[sz];
		int[] var_Red = new int[sz];
		int[] var_Green = new int[sz];
		int[] var_Blue = new int[sz];
		SlidingWindowFilter.readBmp(var_alpha, var_red, var_green, var_blue, bdSrc);
		src.unlockBits(bdSrc);

		// horizontal pass, clamping the window at the row ends
		int loc = 0;
		int i = 0;
		for (int k = 0; (k < bdSrc.getHeight()); k++) {
			for (int l = 0; (l < bdSrc.getWidth()); l++) {
				int sumblue = 0;
				int sumgreen = 0;
				int sumred = 0;
				int sumalpha = 0;
				// i is the flat index of the current pixel and loc is the start of its row, so
				// procC walks the 2*sigma+1 window starting at i-sigma. Indices before loc take
				// the row's first pixel, and indices past the row's end take its last pixel.
				int procC = i - sigma;
				for (int m = 0; (m < ker.length); m++) {
					if (procC < loc) {
						sumalpha += map[m][var_alpha[loc]];
						sumred += map[m][var_red[loc]];
						sumgreen += map[m][var_green[loc]];
						sumblue += map[m][var_blue[loc]];
					} else if (procC > (loc + bdSrc.getWidth()) - 1) {
						int eloc = (loc + bdSrc.getWidth()) - 1;
						sumalpha += map[m][var_alpha[eloc]];
						sumred += map[m][var_red[eloc]];
						sumgreen += map[m][var_green[eloc]];
						sumblue += map[m][var_blue[eloc]];
					} else {
						sumalpha += map[m][var_alpha[procC]];
						sumred += map[m][var_red[procC]];
						sumgreen += map[m][var_green[procC]];
						sumblue += map[m][var_blue[procC]];
					}
					procC++;
				}
				// Example with sigma 1: weights 1,4,1 sum to 6, and source values 0,60,120 give
				// (0+240+120)/6 = 60.
				var_Alpha[i] = sumalpha / kerSum;
				var_Red[i] = sumred / kerSum;
				var_Green[i] = sumgreen / kerSum;
				var_Blue[i] = sumblue / kerSum;
				i++;
			}
			loc += bdSrc.getWidth();
		}

		// vertical pass, clamping the window at the first and last rows
		BitmapData bdDst = bmpDst.lockBits(srcRect.copy(), BitmapLockMode.WriteOnly, src.getPixelFormat());
		LongKey iptrD = bdDst.getScan0();
		int op = 0;
		for (int k = 0; (k < bdSrc.getHeight()); k++) {
			int procC = k - sigma;
			// Window rows start at k-sigma. Rows above 0 reuse row 0 (index l), and rows past the
			// bottom reuse the last row (index sz-(width-l)). pos can fall below 0 or past sz, but
			// it is only read in the in-range case.
			int loc_start = procC * bdSrc.getWidth();
			for (int l = 0; (l < bdSrc.getWidth()); l++) {
				int sumblue = 0;
				int sumgreen = 0;
				int sumred = 0;
				int sumalpha = 0;
				int pos = loc_start + l;
				int y = procC;
				for (int m = 0; (m < ker.length); m++) {
					if (y < 0) {
						sumalpha += map[m][var_Alpha[l]];
						sumred += map[m][var_Red[l]];
						sumgreen += map[m][var_Green[l]];
						sumblue += map[m][var_Blue[l]];
					} else if (y > (bdSrc.getHeight() - 1)) {
						int dl = sz - (bdSrc.getWidth() - l);
						sumalpha += map[m][var_Alpha[dl]];
						sumred += map[m][var_Red[dl]];
						sumgreen += map[m][var_Green[dl]];
						sumblue += map[m][var_Blue[dl]];
					} else {
						sumalpha += map[m][var_Alpha[pos]];
						sumred += map[m][var_Red[pos]];
						sumgreen += map[m][var_Green[pos]];
						sumblue += map[m][var_Blue[pos]];
					}
					pos += bdSrc.getWidth();
					y++;
				}
				// Writes four bytes per pixel at a running offset with no stride step, in the same
				// order readBmp reads them. Each quotient is at most 255.
				MemoryHelper.writeByteAt(iptrD, op++,  (byte) (sumalpha / kerSum));
				MemoryHelper.writeByteAt(iptrD, op++,  (byte) (sumred / kerSum));
				MemoryHelper.writeByteAt(iptrD, op++,  (byte) (sumgreen / kerSum));
				MemoryHelper.writeByteAt(iptrD, op++,  (byte) (sumblue / kerSum));
			}
		}
		bmpDst.unlockBits(bdDst);
		return bmpDst;
	}

    static void makeKernelMap(int sigma, int[][] ker, int[] kerSum, int[][][] map) {
        int len = sigma * 2 + 1;
        ker[0] = new int[len];

		kerSum[0] = 0;
        // map[m][j] holds ker[m]*j for j in 0..255, so each multiply in the passes becomes an
        // array lookup.
        map[0] = new int[len][256];
		for (int k = 1; (k <= sigma); k++) {
			// Weights are symmetric: position sigma±k gets (sigma-k+1)^2. Example with sigma 2:
			// ker is 1,4,9,4,1 and kerSum is 19.
			int y1 = ((sigma - k) + 1);
			ker[0][(sigma - k)] = (y1 * y1);
			ker[0][(sigma + k)] = (y1 * y1);
			kerSum[0] += ker[0][(sigma + k)] + ker[0][(sigma - k)];
			for (int j = 0; (j < 256); j++) {
				map[0][(sigma - k)][j] = ker[0][(sigma + k)] * j;
				map[0][(sigma + k)][j] = ker[0][(sigma + k)] * j;
			}
		}
        ker[0][sigma] = (sigma + 1) * (sigma + 1);
        kerSum[0] += ker[0][sigma];
		for (int j = 0; (j < 256); j++) {
			map[0][sigma][j] = ker[0][sigma] * j;
		}
	}

    static void readBmp(int[] pAlpha, int[] pRed, int[] pGreen, int[] pBlue, BitmapData bd) {
		LongKey ptr = bd.getScan0();
		int i = 0;
		int off = 0;
		for (int j = 0; (j < bd.getHeight()); j++) {
			for (int k = 0; (k < bd.getWidth()); k++) {
				// Bytes are read consecutively, four per pixel with no stride step, and masked to
				// 0..255.
				pAlpha[i] = MemoryHelper.readByteAt(ptr, off++) & 0xff;
				pRed[i] = MemoryHelper.readByteAt(ptr, off++) & 0xff;
				pGreen[i] = MemoryHelper.readByteAt(ptr, off++) & 0xff;
				pBlue[i] = MemoryHelper.readByteAt(ptr, off++) & 0xff;
				i++;
			}
		}
    }
}
