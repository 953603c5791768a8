package com.aspose.nodejs.barcode.internal.png2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

class PaethPredictor {
	public static byte predict(byte beside, byte above, byte diagonal) {
		// pa - distance to a
		// pb - distance to b
		// pc - distance to c
		// p - the predictor value
		int p = (beside & 0xFF) + (above & 0xFF) - (diagonal & 0xFF);
		int pa = MathHelper.abs(p - (beside & 0xFF));
		int pb = MathHelper.abs(p - (above & 0xFF));
		int pc = MathHelper.abs(p - (diagonal & 0xFF));

		// Ties go to beside, then above, then diagonal. E.g. beside 10, above 20, diagonal 10
		// gives p=20, pb=0, so above is picked.
		if (pa <= pb && pa <= pc)
			return beside;
		else if (pb <= pc)
			return above;
		else
			return diagonal;
	}
}
