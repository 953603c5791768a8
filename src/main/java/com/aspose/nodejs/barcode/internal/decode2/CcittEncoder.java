/*
 * Turns int pixels into two-colour runs and writes them as CCITT fax codes through a BitWriter
 * created on the first call. A pixel starts a new run when its weighted luminance 30R+59G+11B
 * differs from the current colour's weight by more than 12750, half of the 25500 maximum.
 * getCompression picks the scheme: 2 codes every row one-dimensionally, 3 follows the T4Options
 * bits using groups of getRowsPerStrip rows, and 4 codes rows against a reference row. Counters
 * and run arrays live in fields, so a row may span several decode calls.
 */
package com.aspose.nodejs.barcode.internal.decode2;

import com.aspose.nodejs.barcode.internal.bitio.BitWriter;
import com.aspose.nodejs.barcode.internal.bitio.CodeTable;
import com.aspose.nodejs.barcode.internal.bitio.TwoStateBase;
import com.aspose.nodejs.barcode.internal.tiff4.TiffImageDecoder;

public class CcittEncoder extends TiffImageDecoder
{
	/**
	 * Field initialisers run after the super constructor, so getWidth and getOptions already hold
	 * the constructor's values here.
	 */
	private final TwoStateBase tables = new TwoStateBase(getWidth(), getOptions().getPhotometric() == 0);

	/**
	 * prevRun holds the run lengths of the reference row; curRun collects the runs of the row
	 * being coded so it can become the next reference.
	 */
	private int[] prevRun;
	private int[] curRun;
	/**
	 * curIndex walks prevRun and refIndex is the write position in curRun. pixelCount counts
	 * pixels coded by schemes 3 and 4, colCount is the column in the current row, runLength is an
	 * unfinished run carried into the next call, and lastRun is the reference position reached in
	 * this row.
	 */
	private int curIndex, refIndex, pixelCount, colCount, runLength, lastRun;
	private BitWriter rowHandler;

	public CcittEncoder(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions options, int width, int height)
	{
		super(options, width, height);
	}

	@Override
	public void decode(int[] pixels, com.aspose.nodejs.barcode.internal.drawing2.Rect rect, com.aspose.nodejs.barcode.internal.encoding4.BufferWriter output)
	{
		if (rowHandler == null)
		{
			rowHandler = new BitWriter(output, getWidth());
		}
		switch (getCompression())
		{
			case 2:
			{
				encodeRunsSimple(pixels, 0, pixels.length, getWidth(), rowHandler, null, 0);
				break;
			}
			case 3:
			{
				int groups4 = 1;
				long t4Options = getOptions().getT4Options();
				// Bit 0 selects grouped two-dimensional coding, bit 1 is rejected, and bit 2 adds
				// a fill code before each row.
				boolean fillBits = (t4Options & 4) == 4;
				if ((t4Options & 1) == 1)
				{
					groups4 = getRowsPerStrip();
				}
				if ((t4Options & 2) == 2)
				{
					throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");
				}
				for (int i = 0; i < pixels.length; i += getWidth())
				{
					int length = com.aspose.nodejs.barcode.internal.math.MathHelper.min(pixels.length, i + getWidth());
					if (pixelCount % getWidth() == 0)
					{
						if (fillBits)
						{
							// The bit position within the byte minus 4, wrapped into 0..7:
							// position 2 gives 6 and position 5 gives 1.
							int bits = rowHandler.getBitPosition() % 8 - 4;
							if (bits < 0) bits += 8;
							CodeTable t2 = new CodeTable();
							t2.setBitCount(0);
							t2.setValue(bits);
							rowHandler.write(t2);
						}
						writeRowStart(rowHandler, t4Options, groups4, pixelCount / getWidth());
						curIndex = 0;
					}
					// In each group of groups4 rows, the first row is coded one-dimensionally and
					// becomes the reference. Middle rows are coded against it and recorded, and
					// the last row is coded without recording. With groups4 = 1 every row takes
					// this first branch.
					if (pixelCount % (getWidth() * groups4) < getWidth())
					{
						if (pixelCount % getWidth() == 0) prevRun = new int[getWidth() + 1];
						pixelCount += encodeRunsSimple(pixels, i, length, getWidth(), rowHandler, prevRun, curIndex);
					}
					else if (pixelCount % (getWidth() * groups4) < getWidth() * (groups4 - 1))
					{
						if (pixelCount % getWidth() == 0)
						{
							curRun = new int[getWidth() + 1];
							refIndex = 0;
						}
						int[] tempIndex = new int[] { curIndex };
						int[] tempRefIndex = new int[] { refIndex };
						pixelCount += encodeRuns(pixels, i, length, getWidth(), rowHandler, prevRun, tempIndex, curRun, tempRefIndex, true);
						curIndex = tempIndex[0];
						refIndex = tempRefIndex[0];
						if (pixelCount % getWidth() == 0) prevRun = curRun;
					}
					else
					{
						int[] tempIndex = new int[] { curIndex };
						int[] tempRefIndex = new int[] { refIndex };
						pixelCount += encodeRuns(pixels, i, length, getWidth(), rowHandler, prevRun, tempIndex, null, tempRefIndex, true);
						curIndex = tempIndex[0];
						refIndex = tempRefIndex[0];
					}
				}
				break;
			}
			case 4:
			{
				int groups2 = getRowsPerStrip();
				for (int i = 0; i < pixels.length; i += getWidth())
				{
					if (pixelCount % getWidth() == 0)
					{
						curIndex = 0;
					}
					int length = com.aspose.nodejs.barcode.internal.math.MathHelper.min(pixels.length, i + getWidth());
					if (pixelCount % (getWidth() * groups2) == 0)
					{
						// Each group of groups2 rows starts from a reference made of one run that
						// spans the whole width.
						prevRun = new int[1];
						prevRun[0] = getWidth();
					}
					// Rows are recorded and left unaligned, except the image's last row and each
					// group's last row. Those are coded against the reference without recording
					// and are byte-aligned.
					if (pixelCount < (getHeight() - 1) * getWidth() && pixelCount % (getWidth() * groups2) < getWidth() * (groups2 - 1))
					{
						if (pixelCount % getWidth() == 0)
						{
							curRun = new int[getWidth() + 1];
							refIndex = 0;
						}
						int[] tempIndex = new int[] { curIndex };
						int[] tempRefIndex = new int[] { refIndex };
						pixelCount += encodeRuns(pixels, i, length, getWidth(), rowHandler, prevRun, tempIndex, curRun, tempRefIndex, false);
						curIndex = tempIndex[0];
						refIndex = tempRefIndex[0];
						if (pixelCount % getWidth() == 0) prevRun = curRun;
					}
					else
					{
						int[] tempIndex = new int[] { curIndex };
						int[] tempRefIndex = new int[] { refIndex };
						pixelCount += encodeRuns(pixels, i, length, getWidth(), rowHandler, prevRun, tempIndex, null, tempRefIndex, true);
						curIndex = tempIndex[0];
						refIndex = tempRefIndex[0];
					}
				}
				break;
			}
			default:
			{
				throw new com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException(com.aspose.nodejs.barcode.internal.math.StringUtil.format("Compression {0} is not supported", com.aspose.nodejs.barcode.internal.math.EnumFormatter.toName(com.aspose.nodejs.barcode.internal.compression.CompressionType.class, getCompression())));
			}
		}
	}

	@Override
	public void decode(byte[] pixels, com.aspose.nodejs.barcode.internal.drawing2.Rect rect, com.aspose.nodejs.barcode.internal.encoding4.BufferWriter output, com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings settings)
	{
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	/**
	 * Codes the run starting at pos with length b1 against the reference runs in run, beginning at
	 * index refIndex and position b2; all three are updated in place. While the reference's next
	 * change ends before this run does, createStop is written and that stretch is consumed. A
	 * distance b2 - pos2 within -3..3 becomes one lookup code, so an end of 10 against a change at
	 * 12 gives lookup(2). Otherwise b2 steps back one run and true is returned.
	 */
	private static boolean encodeRunPair(int pos, int[] b1, int[] b2, int[] run, int[] refIndex, BitWriter rowHandler)
	{
		boolean over = false;
		int pos2 = pos + b1[0];
		for (boolean done = true; done;)
		{
			done = false;
			if (refIndex[0] < run.length) b2[0] += run[refIndex[0]++];
			// Moving b2 by pairs of runs keeps its parity in the run list while bringing it to the
			// first change after pos.
			while (b2[0] > pos && refIndex[0] > 2 && b2[0] - run[refIndex[0] - 1] - run[refIndex[0] - 2] > pos)
			{
				b2[0] -= run[refIndex[0] - 1] + run[refIndex[0] - 2];
				refIndex[0] -= 2;
			}
			while (pos > 0 && b2[0] <= pos && refIndex[0] < run.length - 1)
			{
				b2[0] += run[refIndex[0]++];
				b2[0] += run[refIndex[0]++];
			}
			int tmplength2 = b2[0];
			if (refIndex[0] < run.length) tmplength2 += run[refIndex[0]];
			if (tmplength2 < pos2)
			{
				rowHandler.write(CodeTable.createStop());
				b1[0] -= tmplength2 - pos;
				pos = tmplength2;
				b2[0] = pos;
				refIndex[0]++;
				done = true;
			}
		}
		int delta = b2[0] - pos2;
		if (delta >= -3 && delta <= 3)
		{
			rowHandler.write(CodeTable.lookup(delta));
		}
		else
		{
			b2[0] -= run[--refIndex[0]];
			over = true;
		}
		return over;
	}

	/**
	 * The createStart code is followed by both lengths: the first in nextState's colour and the
	 * second in getState's.
	 */
	private static void writeRowRuns(BitWriter rowHandler, TwoStateBase runEncoderState, int b1, int b2)
	{
		rowHandler.write(CodeTable.createStart());
		writeRun(rowHandler, runEncoderState.nextState(), b1);
		writeRun(rowHandler, runEncoderState.getState(), b2);
	}

	/**
	 * At each colour change or row end, the finished run is stored in curRun if one is given, then
	 * coded by encodeRunPair. A run that encodeRunPair rejects is kept in oldLen and written with
	 * the following run through writeRowRuns; at row end it is paired with a zero length. Returns
	 * the number of pixels consumed.
	 */
	private int encodeRuns(int[] pixels, int startIndex, int endIndex, int width, BitWriter rowHandler, int[] prevRun, int[] curIndex, int[] curRun, int[] refIndex, boolean eolByte)
	{
		boolean flag = false;
		int realWeight = tables.getStateWeight();
		int cnt = runLength, oldLen = 0;
		for (int i = startIndex; i < endIndex; i++)
		{
			// a weighted luminance far from the current colour starts a new run
			int tmp = pixels[i], w = (tmp >> 16 & 0xff) * 30 + (tmp >> 8 & 0xff) * 59 + (tmp & 0xff) * 11;
			if (com.aspose.nodejs.barcode.internal.math.MathHelper.abs(w - realWeight) > 12750)
			{
				if (curRun != null) curRun[refIndex[0]++] = cnt;
				if (flag)
				{
					writeRowRuns(rowHandler, tables, oldLen, cnt);
					flag = false;
				}
				else
				{
					int[] tmp1 = new int[] { cnt };
					int[] tmp2 = new int[] { lastRun };
					// colCount has not yet counted pixel i, so colCount - cnt is the column where
					// the finished run started.
					flag = encodeRunPair(colCount - tmp1[0], tmp1, tmp2, prevRun, curIndex, rowHandler);
					int newLen = tmp1[0];
					lastRun = tmp2[0];
					if (flag)
					{
						oldLen = newLen;
					}
				}
				tables.advance();
				realWeight = tables.getStateWeight();
				cnt = 0;
			}
			cnt++;
			colCount++;
			if (colCount == width)
			{
				if (curRun != null) curRun[refIndex[0]++] = cnt;
				if (flag)
				{
					writeRowRuns(rowHandler, tables, oldLen, cnt);
					flag = false;
				}
				else
				{
					int[] tmp1 = new int[] { cnt };
					int[] tmp2 = new int[] { lastRun };
					flag = encodeRunPair(colCount - tmp1[0], tmp1, tmp2, prevRun, curIndex, rowHandler);
					int newLen = tmp1[0];
					lastRun = tmp2[0];
					if (flag)
					{
						tables.advance();
						writeRowRuns(rowHandler, tables, newLen, 0);
					}
				}
				// Each row restarts from the initial colour and a zero reference position.
				tables.reset();
				realWeight = tables.getStateWeight();
				if (eolByte)
				{
					rowHandler.alignToByte();
				}
				rowHandler.endRow();
				cnt = 0;
				colCount = 0;
				lastRun = 0;
			}
		}
		runLength = cnt;
		return endIndex - startIndex;
	}

	/**
	 * Writes each run with writeRun in the current colour and byte-aligns every row. When prevRun
	 * is given, run lengths are stored in it and the next free index is kept in curIndex. A row
	 * whose first pixel is not the initial colour stores a leading zero run, so width alternating
	 * pixels need width + 1 entries.
	 */
	private int encodeRunsSimple(int[] pixels, int startIndex, int endIndex, int width, BitWriter rowHandler, int[] prevRun, int curIndex)
	{
		int realWeight = tables.getStateWeight();
		int cnt = runLength;
		for (int i = startIndex; i < endIndex; i++)
		{
			int tmp = pixels[i];
			int w = (tmp >> 16 & 0xff) * 30 + (tmp >> 8 & 0xff) * 59 + (tmp & 0xff) * 11 - realWeight;
			if (w < 0) w = -w;
			if (w > 12750)
			{
				if (prevRun != null) prevRun[curIndex++] = cnt;
				writeRun(rowHandler, tables.getState(), cnt);
				tables.advance();
				realWeight = tables.getStateWeight();
				cnt = 0;
			}
			cnt++;
			colCount++;
			if (colCount == width)
			{
				if (prevRun != null) prevRun[curIndex++] = cnt;
				writeRun(rowHandler, tables.getState(), cnt);
				rowHandler.alignToByte();
				rowHandler.endRow();
				tables.reset();
				realWeight = tables.getStateWeight();
				cnt = 0;
				colCount = 0;
			}
		}
		if (prevRun != null) this.curIndex = curIndex;
		runLength = cnt;
		return endIndex - startIndex;
	}

	/**
	 * With 2D coding, bitCount is 3 on each group's first row and 2 on the other rows, with value
	 * 13. For example, groups4 = 4 gives 3 on row 8 and 2 on row 9.
	 */
	private void writeRowStart(BitWriter rowHandler, long options, int groups4, int row)
	{
		CodeTable b1 = new CodeTable();
		b1.setBitCount(2 - 1);
		b1.setValue(12);
		if ((options & 1) == 1)
		{
			b1.setBitCount(b1.getBitCount() * 2);
			if (row % groups4 == 0)
			{
				b1.setBitCount(b1.getBitCount() + 1);
			}
			b1.setValue(b1.getValue() + 1);
		}
		rowHandler.write(b1);
	}

	/**
	 * Colour 0 selects the white table and any other colour the black one. Extended entry 12
	 * repeats while it fits, then one extended entry at (b2 >> 6) - 28 may follow, then a table
	 * entry at (b2 >> 6) + 63 (66 for b2 = 200). The remainder indexes the table directly.
	 */
	private static void writeRun(BitWriter rowHandler, int b1, int b2)
	{
		int[] table = b1 == 0 ? com.aspose.nodejs.barcode.internal.faxcodes.FaxCodeTables.whiteRunCodes() : com.aspose.nodejs.barcode.internal.faxcodes.FaxCodeTables.blackRunCodes();
		for (CodeTable first = CodeTable.fromTable(com.aspose.nodejs.barcode.internal.faxcodes.FaxCodeTables.extendedMakeupCodes(), 12); b2 >= first.getLength(); b2 -= first.getLength())
		{
			rowHandler.write(first);
		}
		if (b2 >= CodeTable.fromTable(com.aspose.nodejs.barcode.internal.faxcodes.FaxCodeTables.extendedMakeupCodes(), 0).getLength())
		{
			CodeTable second13 = CodeTable.fromTable(com.aspose.nodejs.barcode.internal.faxcodes.FaxCodeTables.extendedMakeupCodes(), (b2 >> 6) - (64 - 36));
			rowHandler.write(second13);
			b2 -= second13.getLength();
		}
		if (b2 >= CodeTable.fromTable(table, 64).getLength())
		{
			CodeTable second13 = CodeTable.fromTable(table, (b2 >> 6) + (64 - 1));
			rowHandler.write(second13);
			b2 -= second13.getLength();
		}
		rowHandler.write(CodeTable.fromTable(table, b2));
	}
}
