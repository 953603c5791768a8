/*
 * Carries one call's brush and path through the inherited render step to a painter's drawContent.
 */
package com.aspose.nodejs.barcode.internal.render3;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;

class DrawTask
{
	protected DrawTask(Brush2 target, GraphicsPath path)
	{
		this.target = target;
		this.path = path;
	}

	Brush2 target;
	GraphicsPath path;
}
