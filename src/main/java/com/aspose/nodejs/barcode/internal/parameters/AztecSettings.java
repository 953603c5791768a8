package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;

/**
 * Settings of the Australia Post encoder: how the customer information field is interpreted.
 */
public class AztecSettings extends com.aspose.nodejs.barcode.internal.settings.BarcodeSettings
{
	private CustomerInformationInterpretingType interpretingType = CustomerInformationInterpretingType.C_TABLE;

	public CustomerInformationInterpretingType getInterpretingType()
	{
		return interpretingType;
	}

	public void setInterpretingType(CustomerInformationInterpretingType value)
	{
		interpretingType = value;
	}
}
