/*
 * Holds one GraphicsState reference, set at construction and returned by getState.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

public final class StateHolder
{
	GraphicsState state;

	public StateHolder(GraphicsState state)
	{
		this.state = state;
	}

	public GraphicsState getState() {
		return this.state;
	}
}
