/*
 * A BitMatrix that also carries grid dimensions, a PointGrid, a ByteBitmap and candidate Samples.
 * The constructors only pass sizes to BitMatrix, so these extra fields start as null or zero.
 */
package com.aspose.nodejs.barcode.internal.detection2;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.filters.BitMatrix;
import java.util.List;

/**
 * Grid extracted and approved of region
 * */
public class ScanGrid extends BitMatrix {
	public ScanGrid(int x) {
		super(x);
	}

	public ScanGrid(int x, int y) {
		super(x, y);
	}

	public int gridWidth;
	public int gridHeight;

	public PointGrid grid;
	public ByteBitmap bitMatrix;
	public List<Sample> candidates;
}
