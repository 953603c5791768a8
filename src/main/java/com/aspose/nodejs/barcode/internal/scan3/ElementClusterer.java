package com.aspose.nodejs.barcode.internal.scan3;

public class ElementClusterer {
}
