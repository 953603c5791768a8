/*
 * Builds a bar pattern string from digits: `normalize` keeps only digit characters, and `encode`
 * appends the start pattern, one table pattern per digit, then the stop pattern. When checksums
 * are enabled and the symbology is not `DATA_LOGIC_2_OF_5`, the calculated checksum characters are
 * appended to the digits and encoded the same way. The per-digit table is static and filled once,
 * at class load, from narrow/wide strings.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.encoding2.NarrowWideConverter;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;

public class PostalBarsEncoder extends BaseSymbology
{
	/**
	 * Indexed by digit value 0 to 9; each entry is the converted form of the matching raw pattern,
	 * so `encode` only does lookups.
	 */
	private final static String[] BarPatterns;

	static
	{
		String[] rawPatterns = {
			"nnwwnn",  // 0
			"wnnnwn",  // 1
			"nwnnwn",  // 2
			"wwnnnn",  // 3
			"nnwnwn",  // 4
			"wnwnnn",  // 5
			"nwwnnn",  // 6
			"nnnwwn",  // 7
			"wnnwnn",  // 8
			"nwnwnn"   // 9
		};

		BarPatterns = new String[10];

		for (int i = 0; i < rawPatterns.length; i++)
		{
			String barPattern = rawPatterns[i];

			BarPatterns[i] = NarrowWideConverter.encodeNarrowWide(barPattern);
		}
	}

	public PostalBarsEncoder (BarcodeSettings settings)
	{
		super (settings);
	}
	
	protected String startPattern ()
	{
		return "201010";
	}
	
	protected String stopPattern ()
	{
		return "20101";
	}

	@Override
	protected String normalize(String src)
	{
		String normalized = CodeTables.filter(src, CodeTables.DIGITS);
			
		// When validation is off, non-digit characters are dropped silently, so "12-34" encodes as
		// "1234"; when it is on, any dropped character throws.
		if ((!StringUtil.equalsOrdinal (normalized, src)) && (getOptions().isValidationEnabled()))
			throw new BarCodeException (getInvalidMessage ());

		return normalized;
	}

	@Override
	public String encode(String srcOrig)
	{
		String src = normalize (srcOrig);
			
		// The code text is stored before the checksum is appended, so it never includes the
		// checksum, which is kept separately through `setChecksum`.
		setCodeText (src);
		
		MutableStringBuilder bar = new MutableStringBuilder ();
		
		bar.append (startPattern ());
				
		boolean isDatalogic = getOptions().getSymbology().equals (BarcodeType.DATA_LOGIC_2_OF_5);

		// The checksum is added only when enabled and the type isn't BarcodeType.DATA_LOGIC_2_OF_5. A null calculator or a
		// null result adds nothing.
		if ((getChecksumMode() == EnableChecksum.YES) && (!isDatalogic))
		{
			Checksum checksum = new ChecksumFactory().createGenerationCalculator (getOptions().getSymbology(), src);
			
      if (checksum != null)
      {
        String checksumText = checksum.calculate ();
        
        if (checksumText != null)
        {
          setChecksum (checksumText);
          // Checksum characters join the data and go through the same digit loop below.
          src = StringUtil.concat (src, checksumText);
        }
      }
		}
		
		char [] data = StringUtil.toCharArray (src);
		for (int i = 0; i < data.length; ++i)
		{
			char c = data [i];
			
			// Each character is parsed on its own, and only results from 0 to 9 add a pattern.
			int number = IntFormatter.parse (CharUtils.charToString (c));
			
			if ((number >= 0) && (number <= 9))
				bar.append (BarPatterns [number]);
		}
		
		bar.append (stopPattern ());
		
		return bar.toString ();
	}
}
