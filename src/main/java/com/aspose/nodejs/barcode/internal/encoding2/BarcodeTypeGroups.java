package com.aspose.nodejs.barcode.internal.encoding2;

import com.aspose.barcode.generation.af;
import com.aspose.barcode.generation.g;

public class BarcodeTypeGroups
{
	/**
	 * Each test checks membership in a fixed set of af constants via equals; the five sets name
	 * distinct constants. A null symbology throws NullPointerException.
	 */
	public static boolean isFirstGroup(g symbology)
	{
		return symbology.equals(af.O) || symbology.equals(af.P);
	}

	public static boolean isSecondGroup(g symbology)
	{
		return symbology.equals(af.M) || symbology.equals(af.L);
	}

	public static boolean isThirdGroup(g symbology)
	{
		return symbology.equals(af.J) || symbology.equals(af.K) 
			|| symbology.equals(af.ay) || symbology.equals(af.aD);
	}

	public static boolean isFourthGroup(g symbology)
	{
		return symbology.equals(af.I) || symbology.equals(af.Q) 
			|| symbology.equals(af.aA) || symbology.equals(af.aF)
			|| symbology.equals(af.V) || symbology.equals(af.W);
	}

	public static boolean isFifthGroup(g symbology)
	{
		return symbology.equals(af.H) || symbology.equals(af.N) 
			|| symbology.equals(af.az) || symbology.equals(af.aE);
	}
}
