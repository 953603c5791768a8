/*
 * Carries a TransformMatrix through getTexture and setTexture, and a Reference through
 * getTransform and setTransform. Both setters store the object they are given by reference,
 * without checks.
 */
package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix;

/**
 Represents fill style.

*/
public final class Paint2  extends Node2  {

	private TransformMatrix privateTexture;
	public final TransformMatrix getTexture()
	{
		return privateTexture;
	}
	public final void setTexture(TransformMatrix value)
	{
		privateTexture = value;
	}

	private Reference privateTransform;
	public final Reference getTransform()
	{
		return privateTransform;
	}
	public final void setTransform(Reference value)
	{
		privateTransform = value;
	}

}
