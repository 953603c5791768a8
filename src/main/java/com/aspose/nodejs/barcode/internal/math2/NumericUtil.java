package com.aspose.nodejs.barcode.internal.math2;

public final class NumericUtil {
}
