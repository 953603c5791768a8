/*
 * Base node type whose package-private visit method does nothing unless it is overridden.
 */
package com.aspose.nodejs.barcode.internal.model;

public abstract class Node2  extends Shape2 {

	void visit(Object visitor)
	{
	}
}
