package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil.Run;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads Pharmacode (one track) whole from each scan line: narrow bars count 2^i and wide bars
 * 2^(i+1), i counted from the rightmost bar, with spaces of one width between them. A symbol is
 * reported when at least three lines agree on the value.
 */
class RowPatternDecoder extends BarcodeDecoder
{
	private static final int MIN_ROWS = 3;

	public RowPatternDecoder(DecodeOptions options)
	{
		super(options);
	}

	public RowPatternDecoder(RowPatternDecoder other)
	{
		super(other);
	}

	public static List<BarcodeDecoder> createDecoders(DecodeHint hints, DecodeOptions options)
	{
		List<BarcodeDecoder> decoders = new ArrayList<BarcodeDecoder>();
		BarcodeDecoder decoder = new RowPatternDecoder(options);
		if (decoder.canDecode(hints))
			decoders.add(decoder);
		return decoders;
	}

	@Override
	public List<Symbol> extractSegments(List<Run> row)
	{
		List<Symbol> symbols = new ArrayList<Symbol>();
		int start = 0;
		while (start < row.size())
		{
			int end = findEnd(row, start);
			if (end > start)
			{
				Symbol symbol = readSymbol(row, start, end);
				if (null != symbol)
					symbols.add(symbol);
				start = end + 1;
			}
			else
			{
				start++;
			}
		}
		return symbols;
	}

	@Override
	public List<Symbol> extractPatterns(List<Run> row)
	{
		return extractSegments(row);
	}

	private static boolean isDark(Run run)
	{
		return 0 == (run.value & 0xFF);
	}

	/**
	 * The last bar of the run of bars that starts at start, behind a quiet zone wider than the
	 * first space (or the row's start): the symbol ends where a space is more than twice as wide
	 * as the first one, or under half of it.
	 */
	private static int findEnd(List<Run> row, int start)
	{
		if (!isDark(row.get(start)) || start + 2 >= row.size())
			return -1;
		if (0 < start && row.get(start - 1).length <= row.get(start + 1).length)
			return -1;
		float space = row.get(start + 1).length;
		int end = start;
		for (int i = start + 1; i + 1 < row.size(); i += 2)
		{
			float gap = row.get(i).length;
			if (gap > 2.0f * space || gap < 0.5f * space)
				break;
			end = i + 1;
		}
		return end;
	}

	private static Symbol readSymbol(List<Run> row, int start, int end)
	{
		int bars = (end - start) / 2 + 1;
		if (bars < 2 || bars > 16)
			return null;
		float space = 0;
		for (int i = start + 1; i < end; i += 2)
			space += row.get(i).length;
		space /= bars - 1;

		int value = 0;
		float error = 0;
		int modules = 2 * (bars - 1);
		for (int k = 0; k < bars; k++)
		{
			float ratio = row.get(end - 2 * k).length / space;
			boolean wide = ratio >= 1.0f;
			if (ratio < 0.2f || ratio > 2.5f)
				return null;
			value += (wide ? 2 : 1) << k;
			error += Math.abs(ratio - (wide ? 1.5f : 0.5f));
			modules += wide ? 3 : 1;
		}
		// Beyond 0.4 per bar the widths fit neither class well (text and noise give such rows).
		if (value < 3 || value > 131070 || error / bars > 0.4f)
			return null;

		Symbol symbol = new Symbol();
		symbol.format = BarcodeTypes.PHARMACODE;
		symbol.group = value;
		symbol.row = start;
		symbol.segments = end - start + 1;
		symbol.sections = modules;
		symbol.start.setX(row.get(start).start);
		symbol.end.setX(row.get(end).start + row.get(end).length - 1);
		symbol.score = error / bars;
		symbol.margin = Math.max(0.0f, 1.0f - symbol.score);
		return symbol;
	}

	/**
	 * Symbols read against the line direction (start right of or below end) are left out, so
	 * the value is read from the left or top bar. Symbols with the same value form one result.
	 */
	@Override
	public List<ExtendedBarcodeResult> decodeSegments(List<Symbol> segments, ByteBitmap bmp, DecodeHint hints, DecodeOptions options)
	{
		ActiveSet<Integer, List<Symbol>> byValue = new ActiveSet<Integer, List<Symbol>>();
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < segments.size(); i++)
		{
			Symbol s = segments.get(i);
			int dx = s.end.getX() - s.start.getX();
			int dy = s.end.getY() - s.start.getY();
			if (Math.abs(dx) >= Math.abs(dy) ? dx < 0 : dy < 0)
				continue;
			Object[] found = { null };
			if (!byValue.tryGetValue(s.group, found))
			{
				found[0] = new ArrayList<Symbol>();
				byValue.put(s.group, (List<Symbol>) found[0]);
				order.add(s.group);
			}
			((List<Symbol>) found[0]).add(s);
		}

		List<ExtendedBarcodeResult> results = new ArrayList<ExtendedBarcodeResult>();
		for (int i = 0; i < order.size(); i++)
		{
			options.stopCheck.check(true);
			List<Symbol> rows = byValue.get(order.get(i));
			if (rows.size() < MIN_ROWS)
				continue;
			results.add(buildResult(order.get(i), rows));
		}

		// Partial reads (a few bars of a symbol) overlap the full one: the result read on more
		// lines wins. Reads on under a quarter of the best result's lines (caption text) are dropped.
		int best = 0;
		for (int i = 0; i < results.size(); i++)
			best = Math.max(best, results.get(i).count);
		List<ExtendedBarcodeResult> kept = new ArrayList<ExtendedBarcodeResult>();
		for (int i = 0; i < results.size(); i++)
		{
			boolean covered = 4 * results.get(i).count < best;
			for (int j = 0; j < results.size() && !covered; j++)
				covered = j != i && results.get(j).count > results.get(i).count && overlaps(results.get(i), results.get(j));
			if (!covered)
				kept.add(results.get(i));
		}
		return kept;
	}

	private static boolean overlaps(ExtendedBarcodeResult a, ExtendedBarcodeResult b)
	{
		return a.points.topLeft.getX() <= b.points.bottomRight.getX() && b.points.topLeft.getX() <= a.points.bottomRight.getX()
				&& a.points.topLeft.getY() <= b.points.bottomRight.getY() && b.points.topLeft.getY() <= a.points.bottomRight.getY();
	}

	private static ExtendedBarcodeResult buildResult(int value, List<Symbol> rows)
	{
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
		float quality = 0;
		float score = 0;
		for (int i = 0; i < rows.size(); i++)
		{
			Symbol s = rows.get(i);
			minX = Math.min(minX, Math.min(s.start.getX(), s.end.getX()));
			maxX = Math.max(maxX, Math.max(s.start.getX(), s.end.getX()));
			minY = Math.min(minY, Math.min(s.start.getY(), s.end.getY()));
			maxY = Math.max(maxY, Math.max(s.start.getY(), s.end.getY()));
			quality += s.margin;
			score += s.score;
		}
		Symbol first = rows.get(0);
		ExtendedBarcodeResult result = new ExtendedBarcodeResult(BarcodeTypes.PHARMACODE, String.valueOf(value));
		result.points.topLeft = new Point2(minX, minY);
		result.points.topRight = new Point2(maxX, minY);
		result.points.bottomRight = new Point2(maxX, maxY);
		result.points.bottomLeft = new Point2(minX, maxY);
		result.skewAngle = Math.atan2(first.end.getY() - first.start.getY(), first.end.getX() - first.start.getX());
		result.quality = quality / rows.size();
		result.minScore = score / rows.size();
		result.scale = 1.0f;
		result.count = rows.size();
		result.values = new Integer[] { value };
		return result;
	}

	@Override
	public boolean canDecode(DecodeHint hints)
	{
		return hints.matches(new DecodeHint[]{BarcodeTypes.PHARMACODE});
	}

	@Override
	protected SymbologyIdentifier createSymbology()
	{
		return BarcodeTypes.PHARMACODE;
	}

	@Override
	public BarcodeDecoder copy()
	{
		return new RowPatternDecoder(this);
	}

	/**
	 * A Pharmacode line is read whole, so there is no per-value pattern table to select.
	 */
	@Override
	public void setMode(int value)
	{
	}
}
