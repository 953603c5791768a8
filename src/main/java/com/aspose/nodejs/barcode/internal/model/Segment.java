/*
 * Declares no members; it is an abstract Node2 subtype for subclasses to extend.
 */
package com.aspose.nodejs.barcode.internal.model;

public abstract class Segment extends Node2
{
}
