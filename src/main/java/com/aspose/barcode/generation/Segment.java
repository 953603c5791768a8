package com.aspose.barcode.generation;

/**
 * One piece of an extended codetext: plain text, an ECI run or a function character.
 */
abstract class Segment
{
}
