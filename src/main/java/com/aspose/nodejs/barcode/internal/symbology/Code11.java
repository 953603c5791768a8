/*
 * Encodes Code 11 codetext into a string of module digits. normalize checks the input against the
 * digits and '-'. encode stores the codetext, optionally appends a checksum from ChecksumFactory,
 * and then maps each character through charToIndex to one barPatterns entry between two start/stop
 * patterns. The codetext is stored before the checksum is added, so getCodetext returns it without
 * check characters, while getPlainText returns only the checksum.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

public class Code11 extends BaseSymbology {

    /**
     * Indexed by charToIndex: entries 0 to 9 are the digits and 10 is '-'. The entries are 7 or 8
     * characters long, so the output length depends on which characters are encoded.
     */
    private static final String[] barPatterns = {"1010110", "11010110", "10010110", "11001010", "10110110", "11011010", "10011010", "10100110", "11010010", "1101010", "1011010", "10110010"};

    public Code11(BarcodeSettings settings){
		super(settings);
	}
    
    @Override
    protected String normalize(String text)  {
        String res = CodeTables.filter(text, StringUtil.concatAll(CodeTables.DIGITS, "-"));
        // With validation disabled, a filtered result that differs from the input is encoded as
        // is, so the bars may not match the caller's text.
        if (!StringUtil.equalsOrdinal(res, text) && getOptions().isValidationEnabled()) {
        	throw new BarCodeException(getInvalidMessage());
        }
        return res;
    }

   
    
    
    @Override
    public String encode(String text)  {
       text = this.normalize(text);
       setCodeText(text);
       //generate checksum
			if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.usesDoubleChecksum(this.getOptions().getSymbology()))
			{
				throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", this.getOptions().getSymbology().toString()));
			}
			// Only DEFAULT and YES compute a checksum. With NO and a symbology that does not need
			// the double checksum, encode goes straight to the bars.
			if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES)
			{
				Checksum checksum = new ChecksumFactory().createGenerationCalculator(this.getOptions().getSymbology(), text);
				if (checksum != null)
				{
					String check = checksum.calculate();
					if (check != null)
					{
						setChecksum(check);
						// The check characters also go through charToIndex, so they must be digits
						// or '-', or charToIndex throws.
						text = StringUtil.concat2(text, check);
					}
				}
			}
       
       MutableStringBuilder ret = new MutableStringBuilder();
    
       // pattern 11 is the start/stop character
        ret.append(Code11.barPatterns[11]);
       for(char c:StringUtil.toCharArray(text))
            { 
            	ret.append(Code11.barPatterns[this.charToIndex(c)]);
            }
       ret.append(Code11.barPatterns[11]);
       
        return ret.toString();
    }
    
    private int charToIndex(char c) {
		int ret = -1;
		if (CharUtils.isDecimalDigit(c)) {
			// '0' is 48, so '7' maps to 55 - 48 = 7.
			ret = (short)c - 48;
		} else {
			if (c == '-') {
				ret = 10;
			}
		}
		if (ret == -1) {
			throw new BarCodeException("Encoder error: code not correct (not code11)");
		}
		return ret;
	}
}
