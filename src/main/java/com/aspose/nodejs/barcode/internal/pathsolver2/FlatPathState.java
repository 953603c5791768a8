/*
 * Solver context with a flag PathStroker sets to choose flat mode.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

class FlatPathState extends SolverContext {
	public boolean flat = false;
}
