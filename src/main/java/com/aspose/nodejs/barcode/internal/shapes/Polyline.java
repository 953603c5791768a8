/*
 * Record with type code 85 that passes its points to the recorder's polyBezier on playback.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

public final class Polyline extends PointListShape {
	@Override
	public int getType() {
		return 85;
	}

	@Override
	protected void processRecord(final EmfRecorder emf, final Metafile mf, final int recnum) throws RenderException {
		emf.polyBezier(this.points);
	}
}
