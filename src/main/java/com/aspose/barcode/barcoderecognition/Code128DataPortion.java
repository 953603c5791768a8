package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.dv.bs;
import com.aspose.nodejs.barcode.internal.dv.cr;

/**
* Contains information of data portion on Code128 barcode image.
*/
public class Code128DataPortion
{
	private String data;
	/**
	* Specifies data.
	* 
	* @return String value.
	*/
	public String getData()
	{
		return data;
	}
	public void setData(String value)
	{
		data = value;
	}

	private int code128SubType;
	public int getCode128SubType()
	{
		return code128SubType;
	}
	/**
	 * Package-private, so outside code sets the subtype only through the constructor.
	 */
	void setCode128SubType(int code128SubType)
	{
		this.code128SubType = code128SubType;
	}

	/**
	* The method to check for equality.
	* @param obj Comparation object.
	* @return Boolean value of comparation result.
	*/
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Code128DataPortion))
		{
			return false;
		}
		Code128DataPortion portion = (Code128DataPortion)obj;
		// Two portions are equal only when their subtypes match and cr.e accepts the pair of data
		// strings.
		return getCode128SubType() == portion.getCode128SubType() && cr.e(getData(), portion.getData());
	}

	@Override
	public int hashCode()
	{
		// getData() must be non-null here, because its hashCode() is called directly.
		return 31 + bs.a(getCode128SubType()) + getData().hashCode();
	}

	/**
	* Provides a string representation.
	* @return Returns a string representation.
	*/
	@Override
	public String toString()
	{
		return cr.a("SubType = {0}, Codetext = \"{1}\"", new Object[] { com.aspose.nodejs.barcode.internal.mv.e.a(Integer.valueOf(getCode128SubType())), getData() });
	}

	public Code128DataPortion(int subType, String text)
	{
		setCode128SubType(subType);
		setData(text);
	}
}
