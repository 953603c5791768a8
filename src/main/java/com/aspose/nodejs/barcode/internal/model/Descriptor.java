/*
 * Pairs a Table reference with an integer id; the table starts null and the setter stores the
 * reference as given.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Descriptor extends Node2
{
private Table privateTable;
	public final Table getTable()
	{
		return privateTable;
	}
	public final void setTable(Table value)
	{
		privateTable = value;
	}
private int privateId;
	public final int getId()
	{
		return privateId;
	}
	public final void setId(int value)
	{
		privateId = value;
	}
}
