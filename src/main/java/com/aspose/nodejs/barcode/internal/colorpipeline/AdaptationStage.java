/*
 * Builds a PrmgGamutMappingContext over a HueGamutMapper once per instance. adapt hands the colour
 * array to the context's mapToGamut with null as the second argument.
 */
package com.aspose.nodejs.barcode.internal.colorpipeline;

import com.aspose.nodejs.barcode.internal.adaptation.GamutMapper;
import com.aspose.nodejs.barcode.internal.adaptation.GamutMappingContext;
import com.aspose.nodejs.barcode.internal.adaptation.HueGamutMapper;
import com.aspose.nodejs.barcode.internal.adaptation.PrmgGamutMappingContext;

class AdaptationStage
{
	private GamutMapper matrixSource;

	private GamutMappingContext adapter;

	public AdaptationStage()
	{
		this.matrixSource = new HueGamutMapper();
		this.adapter = new PrmgGamutMappingContext(matrixSource);
	}

	public final void adapt(float[] colorants)
	{
		adapter.mapToGamut(colorants, null);
	}

}
