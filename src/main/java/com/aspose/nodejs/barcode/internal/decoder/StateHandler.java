/*
 * Contract for the per-mode handlers. cwCount and count are one-element in/out arrays that the
 * handler advances, and it returns the next mode.
 */
package com.aspose.nodejs.barcode.internal.decoder;

public interface StateHandler
{
	EncodingMode Handle(int[] cwSpan, int[] cwCount, int[] count, DecodeState state, EncodingMode previousMode);
}
