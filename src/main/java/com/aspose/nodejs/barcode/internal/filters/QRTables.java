/*
 * Holds read-only lookup data for QR Code, Micro QR Code and RectMicroQR symbols. Capacity, block
 * and alignment tables are written out as literals; format and version code tables are built once
 * by the static blocks. Each code is formed by shifting the data bits left by the generator's
 * degree and dividing by the generator; the remainder fills the freed low bits as check bits.
 * Format codes are then XOR-ed with a fixed mask. Each format table row stores the code together
 * with its data value.
 */
package com.aspose.nodejs.barcode.internal.filters;

/**
 * QR Code and Micro QR Code tables of ISO/IEC 18004. Version-indexed tables take version - 1;
 * level-indexed ones take the error correction level as L = 0, M = 1, Q = 2, H = 3. Rows of
 * alignmentPositions end at their first negative entry.
 */
public class QRTables
{
	/**
	 * Each character's index is its alphanumeric-mode value, e.g. '0' is 0, 'A' is 10 and ' ' is
	 * 36; there are 45 characters in all.
	 */
	public static final char[] alphanumericChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();

	/**
	 * Row version - 1 lists the alignment centre coordinates, used for both rows and columns.
	 * Version 1 has none, and the last entry is symbolSizes - 7, e.g. 25 - 7 = 18 for version 2.
	 */
	public static final int[][] alignmentPositions = new int[][] {
		{ -1, -1, -1, -1, -1, -1, -1 },
		{ 6, 18, -1, -1, -1, -1, -1 },
		{ 6, 22, -1, -1, -1, -1, -1 },
		{ 6, 26, -1, -1, -1, -1, -1 },
		{ 6, 30, -1, -1, -1, -1, -1 },
		{ 6, 34, -1, -1, -1, -1, -1 },
		{ 6, 22, 38, -1, -1, -1, -1 },
		{ 6, 24, 42, -1, -1, -1, -1 },
		{ 6, 26, 46, -1, -1, -1, -1 },
		{ 6, 28, 50, -1, -1, -1, -1 },
		{ 6, 30, 54, -1, -1, -1, -1 },
		{ 6, 32, 58, -1, -1, -1, -1 },
		{ 6, 34, 62, -1, -1, -1, -1 },
		{ 6, 26, 46, 66, -1, -1, -1 },
		{ 6, 26, 48, 70, -1, -1, -1 },
		{ 6, 26, 50, 74, -1, -1, -1 },
		{ 6, 30, 54, 78, -1, -1, -1 },
		{ 6, 30, 56, 82, -1, -1, -1 },
		{ 6, 30, 58, 86, -1, -1, -1 },
		{ 6, 34, 62, 90, -1, -1, -1 },
		{ 6, 28, 50, 72, 94, -1, -1 },
		{ 6, 26, 50, 74, 98, -1, -1 },
		{ 6, 30, 54, 78, 102, -1, -1 },
		{ 6, 28, 54, 80, 106, -1, -1 },
		{ 6, 32, 58, 84, 110, -1, -1 },
		{ 6, 30, 58, 86, 114, -1, -1 },
		{ 6, 34, 62, 90, 118, -1, -1 },
		{ 6, 26, 50, 74, 98, 122, -1 },
		{ 6, 30, 54, 78, 102, 126, -1 },
		{ 6, 26, 52, 78, 104, 130, -1 },
		{ 6, 30, 56, 82, 108, 134, -1 },
		{ 6, 34, 60, 86, 112, 138, -1 },
		{ 6, 30, 58, 86, 114, 142, -1 },
		{ 6, 34, 62, 90, 118, 146, -1 },
		{ 6, 30, 54, 78, 102, 126, 150 },
		{ 6, 24, 50, 76, 102, 128, 154 },
		{ 6, 28, 54, 80, 106, 132, 158 },
		{ 6, 32, 58, 84, 110, 136, 162 },
		{ 6, 26, 54, 82, 110, 138, 166 },
		{ 6, 30, 58, 86, 114, 142, 170 }
	};

	/**
	 * Size is 4 × version + 17 modules per side, so version 1 is 21 and version 40 is 177.
	 */
	public static final int[] symbolSizes = new int[] {
		21, 25, 29, 33, 37, 41, 45, 49, 53, 57,
		61, 65, 69, 73, 77, 81, 85, 89, 93, 97,
		101, 105, 109, 113, 117, 121, 125, 129, 133, 137,
		141, 145, 149, 153, 157, 161, 165, 169, 173, 177
	};

	/**
	 * Codewords of the whole symbol, counting data and error correction together.
	 */
	public static final int[] totalCodewords = new int[] {
		26, 44, 70, 100, 134, 172, 196, 242, 292, 346,
		404, 466, 532, 581, 655, 733, 815, 901, 991, 1085,
		1156, 1258, 1364, 1474, 1588, 1706, 1828, 1921, 2051, 2185,
		2323, 2465, 2611, 2761, 2876, 3034, 3196, 3362, 3532, 3706
	};

	/**
	 * Error correction codewords of the whole symbol. Subtracting them from totalCodewords leaves
	 * the data codewords, e.g. version 1 at L: 26 - 7 = 19.
	 */
	public static final int[][] ecCodewords = new int[][] {
		{ 7, 10, 13, 17 },
		{ 10, 16, 22, 28 },
		{ 15, 26, 36, 44 },
		{ 20, 36, 52, 64 },
		{ 26, 48, 72, 88 },
		{ 36, 64, 96, 112 },
		{ 40, 72, 108, 130 },
		{ 48, 88, 132, 156 },
		{ 60, 110, 160, 192 },
		{ 72, 130, 192, 224 },
		{ 80, 150, 224, 264 },
		{ 96, 176, 260, 308 },
		{ 104, 198, 288, 352 },
		{ 120, 216, 320, 384 },
		{ 132, 240, 360, 432 },
		{ 144, 280, 408, 480 },
		{ 168, 308, 448, 532 },
		{ 180, 338, 504, 588 },
		{ 196, 364, 546, 650 },
		{ 224, 416, 600, 700 },
		{ 224, 442, 644, 750 },
		{ 252, 476, 690, 816 },
		{ 270, 504, 750, 900 },
		{ 300, 560, 810, 960 },
		{ 312, 588, 870, 1050 },
		{ 336, 644, 952, 1110 },
		{ 360, 700, 1020, 1200 },
		{ 390, 728, 1050, 1260 },
		{ 420, 784, 1140, 1350 },
		{ 450, 812, 1200, 1440 },
		{ 480, 868, 1290, 1530 },
		{ 510, 924, 1350, 1620 },
		{ 540, 980, 1440, 1710 },
		{ 570, 1036, 1530, 1800 },
		{ 570, 1064, 1590, 1890 },
		{ 600, 1120, 1680, 1980 },
		{ 630, 1204, 1770, 2100 },
		{ 660, 1260, 1860, 2220 },
		{ 720, 1316, 1950, 2310 },
		{ 750, 1372, 2040, 2430 }
	};

	/**
	 * group1Blocks plus group2Blocks gives the number of blocks, which share the error correction
	 * codewords equally. For example, version 5 at Q: 72 / (2 + 2) = 18 per block.
	 */
	public static final int[][] group1Blocks = new int[][] {
		{ 1, 1, 1, 1 },
		{ 1, 1, 1, 1 },
		{ 1, 1, 2, 2 },
		{ 1, 2, 2, 4 },
		{ 1, 2, 2, 2 },
		{ 2, 4, 4, 4 },
		{ 2, 4, 2, 4 },
		{ 2, 2, 4, 4 },
		{ 2, 3, 4, 4 },
		{ 2, 4, 6, 6 },
		{ 4, 1, 4, 3 },
		{ 2, 6, 4, 7 },
		{ 4, 8, 8, 12 },
		{ 3, 4, 11, 11 },
		{ 5, 5, 5, 11 },
		{ 5, 7, 15, 3 },
		{ 1, 10, 1, 2 },
		{ 5, 9, 17, 2 },
		{ 3, 3, 17, 9 },
		{ 3, 3, 15, 15 },
		{ 4, 17, 17, 19 },
		{ 2, 17, 7, 34 },
		{ 4, 4, 11, 16 },
		{ 6, 6, 11, 30 },
		{ 8, 8, 7, 22 },
		{ 10, 19, 28, 33 },
		{ 8, 22, 8, 12 },
		{ 3, 3, 4, 11 },
		{ 7, 21, 1, 19 },
		{ 5, 19, 15, 23 },
		{ 13, 2, 42, 23 },
		{ 17, 10, 10, 19 },
		{ 17, 14, 29, 11 },
		{ 13, 14, 44, 59 },
		{ 12, 12, 39, 22 },
		{ 6, 6, 46, 2 },
		{ 17, 29, 49, 24 },
		{ 4, 13, 48, 42 },
		{ 20, 40, 43, 10 },
		{ 19, 18, 34, 20 }
	};

	/**
	 * Version 5 at Q has 134 - 72 = 62 data codewords over 4 blocks: 15 in each group1 block and
	 * 16 in each group2 block, so a group2 block holds one more. A 0 means only one group is used.
	 */
	public static final int[][] group2Blocks = new int[][] {
		{ 0, 0, 0, 0 },
		{ 0, 0, 0, 0 },
		{ 0, 0, 0, 0 },
		{ 0, 0, 0, 0 },
		{ 0, 0, 2, 2 },
		{ 0, 0, 0, 0 },
		{ 0, 0, 4, 1 },
		{ 0, 2, 2, 2 },
		{ 0, 2, 4, 4 },
		{ 2, 1, 2, 2 },
		{ 0, 4, 4, 8 },
		{ 2, 2, 6, 4 },
		{ 0, 1, 4, 4 },
		{ 1, 5, 5, 5 },
		{ 1, 5, 7, 7 },
		{ 1, 3, 2, 13 },
		{ 5, 1, 15, 17 },
		{ 1, 4, 1, 19 },
		{ 4, 11, 4, 16 },
		{ 5, 13, 5, 10 },
		{ 4, 0, 6, 6 },
		{ 7, 0, 16, 0 },
		{ 5, 14, 14, 14 },
		{ 4, 14, 16, 2 },
		{ 4, 13, 22, 13 },
		{ 2, 4, 6, 4 },
		{ 4, 3, 26, 28 },
		{ 10, 23, 31, 31 },
		{ 7, 7, 37, 26 },
		{ 10, 10, 25, 25 },
		{ 3, 29, 1, 28 },
		{ 0, 23, 35, 35 },
		{ 1, 21, 19, 46 },
		{ 6, 23, 7, 1 },
		{ 7, 26, 14, 41 },
		{ 14, 34, 10, 64 },
		{ 4, 14, 10, 46 },
		{ 18, 32, 14, 32 },
		{ 4, 7, 22, 67 },
		{ 6, 31, 34, 61 }
	};

	/**
	 * 11 + 2 × (M - 1) modules per side, for M1 to M4.
	 */
	public static final int[] microSymbolSizes = new int[] { 11, 13, 15, 17 };

	/** Modules of M1 to M4 that carry codewords, data and error correction: one bit each. */
	public static final int[] microTotalCodewords = new int[] { 36, 80, 132, 192 };

	/** Data bits of M1 to M4 by level; M1 and M3 end in a 4-bit codeword. */
	public static final int[][] microDataCodewords = new int[][] { { 20 }, { 40, 32 }, { 84, 68 }, { 128, 112, 80 } };

	/** M1 only detects errors. */
	public static final int[][] microMaxCorrectableErrors = new int[][] { { 0 }, { 2, 3 }, { 3, 4 }, { 4, 5, 7 } };

	/** Pairs of the masked 15-bit format code and its 5 data bits (symbol number, mask). */
	public static final int[][] microFormatInfoCodes = new int[32][];

	/**
	 * Builds the 32 Micro QR format codes by the same division that bchRemainder performs, with
	 * the generator 0x537 over bits 14 down to 10.
	 */
	static
	{
		for (int data = 0; data < 32; data++)
		{
			// Places the 5 data bits above 10 bits kept for the check bits.
			int bits = data << 10;
			// Each set bit, from the top down, is cleared by an XOR with the generator shifted
			// under it, which leaves the 10-bit remainder.
			for (int i = 14; i >= 10; i--)
			{
				if ((bits & (1 << i)) != 0)
				{
					bits ^= 0x537 << (i - 10);
				}
			}
			// Data and remainder together form the 15-bit code, and the XOR then applies the mask.
			microFormatInfoCodes[data] = new int[] { ((data << 10) | bits) ^ 0x4445, data };
		}
	}

	/** RectMicroQR (ISO/IEC 23941) module widths and heights, by version - 1 (R7x43 first). */
	public static final int[] WIDTHS = new int[] { 43, 59, 77, 99, 139, 43, 59, 77, 99, 139, 27, 43, 59, 77, 99, 139, 27, 43, 59, 77, 99, 139, 43, 59, 77, 99, 139, 43, 59, 77, 99, 139 };

	public static final int[] HEIGHTS = new int[] { 7, 7, 7, 7, 7, 9, 9, 9, 9, 9, 11, 11, 11, 11, 11, 11, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 17, 17, 17, 17, 17 };

	/** Alignment pattern columns for the widths 27, 43, 59, 77, 99 and 139. */
	public static final int[][] ALIGNMENT = new int[][] { { }, { 21 }, { 19, 39 }, { 25, 51 }, { 23, 49, 75 }, { 27, 55, 83, 111 } };

	/**
	 * Codewords per RectMicroQR version, data and error correction together, in the same order as
	 * WIDTHS and HEIGHTS.
	 */
	public static final int[] TOTAL_CODEWORDS = new int[] { 13, 21, 32, 44, 68, 21, 33, 49, 66, 99, 15, 31, 47, 67, 89, 132, 21, 41, 60, 85, 113, 166, 51, 74, 103, 136, 199, 61, 88, 122, 160, 232 };

	/** By version - 1, then level M = 0, H = 1: error correction codewords per block. */
	public static final int[][] CODEWORDS_PER_BLOCK = new int[][] { { 7, 10 }, { 9, 14 }, { 12, 22 }, { 16, 30 }, { 24, 22 }, { 9, 14 }, { 12, 22 }, { 18, 16 }, { 24, 22 }, { 18, 22 }, { 8, 10 }, { 12, 20 }, { 16, 16 }, { 24, 22 }, { 16, 30 }, { 24, 30 }, { 9, 14 }, { 14, 28 }, { 22, 20 }, { 16, 28 }, { 20, 26 }, { 20, 28 }, { 18, 18 }, { 26, 24 }, { 18, 24 }, { 24, 22 }, { 24, 26 }, { 22, 20 }, { 16, 30 }, { 22, 28 }, { 20, 26 }, { 20, 26 } };

	/**
	 * Uses the same layout as CODEWORDS_PER_BLOCK but gives block counts. For example, index 4 at
	 * H has 2 blocks × 22 = 44 of its 68 codewords for error correction.
	 */
	public static final int[][] BLOCKS_GROUP1 = new int[][] { { 1, 1 }, { 1, 1 }, { 1, 1 }, { 1, 1 }, { 1, 2 }, { 1, 1 }, { 1, 1 }, { 1, 1 }, { 1, 2 }, { 1, 3 }, { 1, 1 }, { 1, 1 }, { 1, 1 }, { 1, 1 }, { 1, 1 }, { 2, 3 }, { 1, 1 }, { 1, 1 }, { 1, 2 }, { 1, 1 }, { 1, 1 }, { 2, 2 }, { 1, 1 }, { 1, 2 }, { 1, 2 }, { 2, 4 }, { 2, 1 }, { 1, 1 }, { 2, 2 }, { 2, 1 }, { 2, 4 }, { 4, 2 } };

	/**
	 * Second-group block counts; 0 where a version and level use only one group.
	 */
	public static final int[][] BLOCKS_GROUP2 = new int[][] { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 1 }, { 0, 0 }, { 1, 0 }, { 0, 0 }, { 0, 0 }, { 0, 1 }, { 0, 1 }, { 1, 1 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 1, 1 }, { 1, 2 }, { 1, 2 }, { 0, 1 }, { 0, 0 }, { 1, 1 }, { 0, 0 }, { 1, 4 }, { 0, 1 }, { 0, 0 }, { 0, 2 }, { 1, 0 }, { 0, 4 } };

	/** Pairs of the RectMicroQR 18-bit format code, masked for the finder side, and its 6 data bits (level, version - 1). */
	public static final int[][] formatInfoCodes = new int[64][];

	/** Pairs of the masked 15-bit QR format code and its 5 data bits (level, mask). */
	public static final int[][] primaryScoreTable = new int[32][];

	/** The 18-bit version codes of QR versions 7 to 40. */
	public static final int[] secondaryScoreTable = new int[34];

	static
	{
		for (int data = 0; data < 64; data++)
		{
			// 6 data bits over 12 check bits give an 18-bit code, which the XOR then masks.
			formatInfoCodes[data] = new int[] { ((data << 12) | bchRemainder(data << 12, 0x1F25, 17, 12)) ^ 0x1FAB2, data };
		}
		for (int data = 0; data < 32; data++)
		{
			// Built the same way as microFormatInfoCodes, but with its own mask.
			primaryScoreTable[data] = new int[] { ((data << 10) | bchRemainder(data << 10, 0x537, 14, 10)) ^ 0x5412, data };
		}
		for (int version = 7; version <= 40; version++)
		{
			// Version codes carry no mask. For version 7, 7 << 12 = 0x7000; a single XOR with
			// 0x1F25 << 2 at bit 14 leaves 0xC94, so the code is 0x7C94.
			secondaryScoreTable[version - 7] = (version << 12) | bchRemainder(version << 12, 0x1F25, 17, 12);
		}
	}

	/**
	 * Long division over GF(2). top is the highest bit that can be set, and degree is the
	 * generator's degree, so the generator's top bit is 1 << degree. Each set bit i, from top
	 * down, is cancelled by an XOR with the generator shifted by i - degree. Only bits below
	 * degree remain, and the callers append this remainder as check bits.
	 */
	private static int bchRemainder(int bits, int generator, int top, int degree)
	{
		for (int i = top; i >= degree; i--)
		{
			if ((bits & (1 << i)) != 0)
			{
				bits ^= generator << (i - degree);
			}
		}
		return bits;
	}
}
