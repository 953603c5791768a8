package com.aspose.nodejs.barcode.internal.model;

/** 
 A primitive (which contains the actual content).
*/
public abstract class Unit extends Shape2
{
}
