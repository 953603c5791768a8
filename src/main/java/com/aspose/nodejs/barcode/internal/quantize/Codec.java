/*
 * Converts between two types in both directions, with each call given a StopCheck.
 */
package com.aspose.nodejs.barcode.internal.quantize;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

interface Codec<T1, T2>
{
    T2 encode(T1 fromObject, StopCheck stop);
    T1 decode(T2 from, StopCheck stop);
}
