/*
 * Subclasses Node2 without adding members, and acts as a distinct node type.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Leaf  extends Node2  {
}
