package com.aspose.barcode.complexbarcode;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Data type and id of data contained in additional information string
 *  
 */
public class HibcPasDataRecord 
{
    //#region Fields
	private int type;
	private String data;
    //#endregion

    //#region [properties]
    /**
     * ID of Data type
     *  
     */
	public int getType() {
		return type;
	}

	public void setType(int value) {
		type = value;
	}
	
    /**
     * Data string which corresponds to Data type.
     *  
     */
	public String getData() {
		return data;
	}

	public void setData(String value) {
		data = value;
	}
	
	//#endregion
	
	//#region Ctor
	public HibcPasDataRecord(int type, String data)
	{
		// No validation happens here. Length and character checks live in
		// HibcPasCodetext.addRecord.
		setType(type);
		setData(data);
	}

	/**
	 * Leaves type at 0 and data at null until the setters are called, as the PAS parser does.
	 */
	public HibcPasDataRecord()
	{
	}
	//#endregion
	
	//#region System methods
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
        if (!TypeUtil.isInstanceOf(obj, HibcPasDataRecord.class ))
        {
            return false;
        }

		HibcPasDataRecord data = (HibcPasDataRecord)obj;

		// Data is compared ordinally, so case and every character must match.
		return getType() == data.getType() && StringUtil.equalsOrdinal(getData(), data.getData());
	}

	@Override
	public int hashCode() {
		return (464128058 * -1521134295 + IntFormatter.hash(getType())) * -1521134295 + (getData() == null ? 0 : getData().hashCode());
	}
    //#endregion
}
