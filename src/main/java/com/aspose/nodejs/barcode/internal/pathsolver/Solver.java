/*
 * Batch contract: solve every row and return each row's value at position.
 */
package com.aspose.nodejs.barcode.internal.pathsolver;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

interface Solver
{
	double[] solveAll(ObjectList<double[]> rows, int position);
}
