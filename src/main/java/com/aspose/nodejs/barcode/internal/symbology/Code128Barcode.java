package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;

/**
 * Code 128 as a string of modules, '1' for a bar and '0' for a space. The code sets are chosen so
 * that the symbol has as few characters as possible. '\u00cf', '\u00ca' and '\u00c9' stand for
 * FNC1, FNC2 and FNC3; other characters from 128 to 255 are written with FNC4.
 */
public class Code128Barcode extends BaseSymbology
{
	/**
	 * A GS1 composite symbol whose 2D part is signalled by a code set character before the check
	 * character.
	 */
	public interface Composite
	{
		int rotateCodeset(int codeset);
	}

	public static final class Codeset extends EnumBase
	{
		public static final int A = 1;
		public static final int B = 2;
		public static final int C = 3;

		static
		{
			register(new SimpleEnumInfo(Codeset.class, Integer.class)
			{
				{
					addValue("A", 1L);
					addValue("B", 2L);
					addValue("C", 3L);
				}
			});
		}
	}

	public static final char FNC1 = '\u00cf';
	public static final char FNC2 = '\u00ca';
	public static final char FNC3 = '\u00c9';

	// bar and space widths of the symbol values 0 to 106; 103 to 105 start A, B and C, 106 stop
	protected static final String[] WIDTHS = { "212222", "222122", "222221", "121223", "121322", "131222", "122213",
			"122312", "132212", "221213", "221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221",
			"223211", "221132", "221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112",
			"322211", "212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
			"231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331", "231131",
			"213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111", "314111", "221411",
			"431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214", "112412", "122114", "122411",
			"142112", "142211", "241211", "221114", "413111", "241112", "134111", "111242", "121142", "121241", "114212",
			"124112", "124211", "411212", "421112", "421211", "212141", "214121", "412121", "111143", "111341", "131141",
			"114113", "114311", "411113", "411311", "113141", "114131", "311141", "411131", "211412", "211214", "211232",
			"2331112" };

	private static final int SHIFT = 98;
	private static final int FNC1_VALUE = 102;
	private static final int START_A = 103;
	private static final int STOP = 106;
	// value of the code set switch to A, B and C
	private static final int[] SWITCH = { 101, 100, 99 };
	private static final int FNC4_A = 101;
	private static final int FNC4_B = 100;
	private static final int INFINITE = Integer.MAX_VALUE / 2;

	public Composite composite;

	public Code128Barcode(Code128Settings settings)
	{
		super(settings);
	}

	@Override
	protected String normalize(String text)
	{
		return dropAbove255(text);
	}

	// Subclasses override normalize for their own input format; encode drops only what Code 128 can't hold.
	private String dropAbove255(String text)
	{
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) < 256)
			{
				result.append(text.charAt(i));
			}
		}
		if (result.length() != text.length() && getOptions().isValidationEnabled())
		{
			throw new BarCodeException(getInvalidMessage());
		}
		return result.toString();
	}

	@Override
	public String encode(String text)
	{
		int[] values = toValues(StringUtil.isNullOrEmpty(text) ? "" : dropAbove255(text));
		int checksum = values[0];
		StringBuilder modules = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			checksum += i == 0 ? 0 : values[i] * i;
			appendModules(modules, values[i]);
		}
		appendModules(modules, checksum % 103);
		appendModules(modules, STOP);
		return modules.toString();
	}

	/**
	 * Start character and data values. Shortest symbol first: for each position and code set the
	 * fewest values that reach it, with code set switches and A/B shifts as the moves.
	 */
	private int[] toValues(String text)
	{
		int n = text.length();
		int[][] cost = new int[n + 1][3];
		int[][] from = new int[n + 1][3];
		int[][] step = new int[n + 1][3];
		for (int[] row : cost)
		{
			java.util.Arrays.fill(row, INFINITE);
		}
		for (int set = 0; set < 3; set++)
		{
			cost[0][set] = 1;
			from[0][set] = -1;
		}
		for (int i = 0; i <= n; i++)
		{
			for (int set = 0; set < 3; set++)
			{
				for (int other = 0; other < 3; other++)
				{
					if (i > 0 && other != set && cost[i][other] + 1 < cost[i][set])
					{
						cost[i][set] = cost[i][other] + 1;
						from[i][set] = other;
						step[i][set] = 0;
					}
				}
			}
			for (int set = 0; i < n && set < 3; set++)
			{
				if (cost[i][set] >= INFINITE)
				{
					continue;
				}
				int[] single = charValues(text, i, set);
				if (single != null)
				{
					int length = set == 2 && text.charAt(i) != FNC1 ? 2 : 1;
					relax(cost, from, step, i + length, set, cost[i][set] + single.length, set, length);
				}
				if (set < 2)
				{
					int[] shifted = charValues(text, i, 1 - set);
					if (shifted != null)
					{
						relax(cost, from, step, i + 1, set, cost[i][set] + 1 + shifted.length, set, -1);
					}
				}
			}
		}
		int set = 0;
		for (int s = 1; s < 3; s++)
		{
			if (cost[n][s] < cost[n][set])
			{
				set = s;
			}
		}
		if (cost[n][set] >= INFINITE)
		{
			throw new BarCodeException(getInvalidMessage());
		}
		java.util.ArrayList<int[]> parts = new java.util.ArrayList<int[]>();
		int last = set;
		for (int i = n; i > 0;)
		{
			int previous = from[i][set];
			int kind = step[i][set];
			if (kind == 0)
			{
				parts.add(0, new int[] { SWITCH[set] });
			}
			else if (kind < 0)
			{
				int[] shifted = charValues(text, i - 1, 1 - set);
				int[] part = new int[shifted.length + 1];
				part[0] = SHIFT;
				System.arraycopy(shifted, 0, part, 1, shifted.length);
				parts.add(0, part);
				i -= 1;
			}
			else
			{
				parts.add(0, charValues(text, i - kind, set));
				i -= kind;
			}
			set = previous;
		}
		int first = set;
		java.util.ArrayList<Integer> values = new java.util.ArrayList<Integer>();
		values.add(START_A + first);
		for (int[] part : parts)
		{
			for (int value : part)
			{
				values.add(value);
			}
		}
		if (composite != null)
		{
			int target = composite.rotateCodeset(last + 1) - 1;
			values.add(SWITCH[target]);
		}
		int[] result = new int[values.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = values.get(i);
		}
		return result;
	}

	private static void relax(int[][] cost, int[][] from, int[][] step, int position, int set, int value, int previous, int kind)
	{
		if (value < cost[position][set])
		{
			cost[position][set] = value;
			from[position][set] = previous;
			step[position][set] = kind;
		}
	}

	/**
	 * The values that write the character at index in code set A (0), B (1) or C (2), or null when
	 * that set cannot write it. Set C takes FNC1 or a pair of digits.
	 */
	private static int[] charValues(String text, int index, int set)
	{
		char c = text.charAt(index);
		if (c == FNC1)
		{
			return new int[] { FNC1_VALUE };
		}
		if (set == 2)
		{
			if (index + 1 < text.length() && isDigit(c) && isDigit(text.charAt(index + 1)))
			{
				return new int[] { (c - '0') * 10 + text.charAt(index + 1) - '0' };
			}
			return null;
		}
		if (c == FNC2)
		{
			return new int[] { 97 };
		}
		if (c == FNC3)
		{
			return new int[] { 96 };
		}
		if (c >= 128)
		{
			int[] low = charValues(String.valueOf((char) (c - 128)), 0, set);
			return low == null ? null : new int[] { set == 0 ? FNC4_A : FNC4_B, low[0] };
		}
		if (set == 0)
		{
			return c < 32 ? new int[] { c + 64 } : c < 96 ? new int[] { c - 32 } : null;
		}
		return c >= 32 ? new int[] { c - 32 } : null;
	}

	private static boolean isDigit(char c)
	{
		return c >= '0' && c <= '9';
	}

	private static void appendModules(StringBuilder modules, int value)
	{
		String widths = WIDTHS[value];
		for (int i = 0; i < widths.length(); i++)
		{
			for (int w = widths.charAt(i) - '0'; w > 0; w--)
			{
				modules.append(i % 2 == 0 ? '1' : '0');
			}
		}
	}
}
