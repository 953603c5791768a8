package com.aspose.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.nodejs.barcode.internal.dv.cr;

/**
 Class containing attributes for Australian Post barcode.
 
*/
public class AustralianPostParameters {
	private Measurement shortBarHeight; 
	/**
	 * Defaults to C_TABLE; the setter stores any value, null included, without checks.
	 */
	private CustomerInformationInterpretingType encodingTable = CustomerInformationInterpretingType.C_TABLE;

	AustralianPostParameters()
	{
	}

	/**
	 Height of short bar in Australian Post, postal and Intelligent Mail codes

	*/
	public Measurement getAustralianPostShortBarHeight()
	{
		return shortBarHeight;
	}
	public void setAustralianPostShortBarHeight(Measurement value)
	{
		shortBarHeight = value;
	}

	/**
	 Type of the encoding table used to encode data for Australian Post postal barcode

	*/
	public CustomerInformationInterpretingType getAustralianPostEncodingTable()
	{
		return encodingTable;
	}
	public void setAustralianPostEncodingTable(CustomerInformationInterpretingType value)
	{
		encodingTable = value;
	}

	@Override
	public String toString()
	{
		return cr.a("{0}; {1}", new Object[]{getAustralianPostShortBarHeight(), com.aspose.nodejs.barcode.internal.mv.e.a(getAustralianPostEncodingTable())});
	}

	final int computeHashCode()
	{
		// Calls hashCode directly on both values, so a short bar height must be set first; the
		// setter accepts null.
		return (((int)-76234579 * -1521134295 + getAustralianPostShortBarHeight().hashCode()) * -1521134295 + getAustralianPostEncodingTable().hashCode());
	}
	
}
