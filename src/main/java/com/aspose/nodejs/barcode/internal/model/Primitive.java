package com.aspose.nodejs.barcode.internal.model;

/** 
 A Primitive (which contains the actual content).
*/
public abstract class Primitive extends Node2
{
}
