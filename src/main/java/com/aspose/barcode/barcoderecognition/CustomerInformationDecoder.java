package com.aspose.barcode.barcoderecognition;

/**
 * Decodes the customer information field of an Australia Post barcode in place of the
 * interpreting table; the library's caller hands one in through ExtendedOptions.
 */
public interface CustomerInformationDecoder
{
    String decode(String customerInformationField);
}
