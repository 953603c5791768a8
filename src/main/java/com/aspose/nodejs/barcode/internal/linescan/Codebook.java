/*
 * Builds the lookup table used to match bar and space runs for MICRO_PDF417. The constructor turns
 * each Codeword of two pattern tables into a ChecksumBuffer holding the pattern as bytes and the
 * code plus an offset. Table B keeps its codes and table C is shifted by 1000, and both lists go
 * into one ZebraTable. isSecondRange and toLocalIndex split a combined index back into its table
 * and local code. The getters give the fixed step and ratio bounds that CodebookStep passes to the
 * matcher.
 */
package com.aspose.nodejs.barcode.internal.linescan;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.patterns.Codeword;
import com.aspose.nodejs.barcode.internal.patterns.PatternTables;
import com.aspose.nodejs.barcode.internal.scan3.ChecksumBuffer;
import com.aspose.nodejs.barcode.internal.scan3.ZebraTable;

import java.util.ArrayList;
import java.util.List;

public class Codebook  
{
	public SymbologyIdentifier symbology;
	public ZebraTable table; 
	
	/**
	 * Built once when the class loads, so both pattern tables are read then; CodebookStep shares
	 * this single instance.
	 */
	public static final Codebook DEFAULT = new Codebook();
	public static final int SECOND_OFFSET = 1000;
	
	public float getMinRatio()
    {
    	return 0.5f;
    }

    public float getMaxRatio()
    {
    	return 0.82f;
    }

    public float getBias()
    {
    	return 0;
    }

    public int getStep()
    {
    	return 1;
    }
    
    public Codebook()
    {
    	symbology = BarcodeTypes.NONE;
    	table = null;
        symbology = BarcodeTypes.MICRO_PDF417;
        List<ChecksumBuffer> entries = new ArrayList<ChecksumBuffer>();
        entries.addAll(createEntries(PatternTables.getTableB(), 0));
        // Same value as SECOND_OFFSET: a table C code of 5 is stored as 1005.
        entries.addAll(createEntries(PatternTables.getTableC(), 1000));
        table = new ZebraTable(entries, symbology);
    }
    
    // Entries of the second table are numbered from SECOND_OFFSET on.
    public static boolean isSecondRange(int index)
    {
        return 1000 <= index;
    }

    public static int toLocalIndex(int index)
    {
    	// Example: 1005 gives 5, and 5 stays 5.
    	return index % 1000;
    }
    
    protected ChecksumBuffer createEntry(Codeword codeword, int offset)
    {
        // Each pattern element is narrowed to a byte by the cast below.
        byte[] bytes = new byte[codeword.getPattern().length];
        for(int index = 0; index < bytes.length; ++index)
        {
            bytes[index] = (byte)codeword.getPattern()[index];
        }

        // The offset is added here, so createEntries with offset 0 leaves codes unchanged.
        return new ChecksumBuffer(bytes, codeword.getCode() + offset);
    }

    protected List<ChecksumBuffer> createEntries(List<Codeword> codewords, int offset)
    {
        List<ChecksumBuffer> entries = new ArrayList<ChecksumBuffer>(codewords.size());
        for(int index = 0; index < codewords.size(); ++index)
        {
            entries.add(createEntry(codewords.get(index), offset));
        }

        return entries;
    }
}
