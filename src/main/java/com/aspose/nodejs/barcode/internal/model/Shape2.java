package com.aspose.nodejs.barcode.internal.model;

/** 
 Base class for complex objects
*/
public abstract class Shape2
{
}
