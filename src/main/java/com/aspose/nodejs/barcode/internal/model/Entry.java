/*
 * Pairs an integer size with a Table reference; the setters never derive the size from the table,
 * so the two are kept in step by callers.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Entry extends Node2
{
private int privateSize;
	public final int getSize()
	{
		return privateSize;
	}
	public final void setSize(int value)
	{
		privateSize = value;
	}
private Table privateTable;
	public final Table getTable()
	{
		return privateTable;
	}
	public final void setTable(Table value)
	{
		privateTable = value;
	}
}
