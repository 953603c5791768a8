/*
 * Holds reader tuning values on top of DecodeSettings: window and step sizes, length bounds,
 * thresholds and ratio limits. It also exposes three pattern tables that subclasses supply through
 * abstract getters. concatSegments builds new segments by placing fixed leading and trailing bytes
 * around each middle segment.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.patterns2.ZebraSegment;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraCollection;

import java.util.ArrayList;
import java.util.List;

abstract class ReaderSettings2 extends DecodeSettings
{	
	/**
	 * Backing fields for the abstract getters, null until a subclass fills them.
	 */
	protected ZebraCollection primary = null, secondary = null, fallback = null;
	
	public int windowSize = 8;

	public int stepSize = 8;

	public boolean checkChecksum = true;
	
	public int minLength = 6;
	/**
	 * Field initializers run in order, so this starts at 6; later changes to minLength do not
	 * follow.
	 */
	public int maxLength = minLength;
	public int startOffset = 0;
	
	public abstract ZebraCollection getPrimary();
	public abstract ZebraCollection getSecondary();
	public abstract ZebraCollection getFallback();
	
	public float threshold = 0.75F;
	
	public int rowStep = 0;

	public int columnStep = 0;

	public int borderWidth = 0;
	
	public float ratioLimit = 1.5F;
	public float widthLimit = 8.0F;
	public float ratioMin = 2.0F;
	
	
	/**
	 * Surrounds each middle row with line1 and line2, shifting its position by offset
	 */
	protected static List<ZebraSegment> concatSegments(ZebraSegment line1, ZebraSegment line2, 
			List<ZebraSegment> middle, int offset)
	{
		// Returns a new segment per middle item and an empty list for empty middle. With line1 of
		// 2 bytes, a middle row of 3 at position 10, line2 of 1 and offset -2, it gives 6 bytes
		// ordered line1, middle, line2 at position 8.
		List<ZebraSegment> output = new ArrayList<ZebraSegment>();
    	for(int i = 0; i < middle.size(); i++)
    	{
    		ZebraSegment line0 = middle.get(i);
    		int position = line0.position + offset;

        	byte[] currentRow = new byte[line0.values.length + line1.values.length + line2.values.length];
        	int index = 0;
    		System.arraycopy(line1.values, 0, currentRow, index, line1.values.length);
    		
    		index += line1.values.length;
    		System.arraycopy(line0.values, 0, currentRow, index, line0.values.length);
    		
    		index += line0.values.length;
    		System.arraycopy(line2.values, 0, currentRow, index, line2.values.length);

    		output.add(new ZebraSegment(currentRow, position));
    	}
    	
    	return output;
	}
	
	protected ReaderSettings2()
	{
		super();
	}
	
	public ReaderSettings2(DecodeOptions settings)
	{
		super(settings);
		// Overrides minXDimension to 0.5 after the base copies the options; the no-argument
		// constructor keeps the inherited value.
		this.minXDimension = 0.5f;
	}

}
