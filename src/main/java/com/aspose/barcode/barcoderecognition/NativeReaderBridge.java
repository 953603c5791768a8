/*
 * Static helpers that hand an internal Bitmap to the native object of an MwBarCodeReader. The area
 * form first converts AWT rectangles to Rect in the same order.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public class NativeReaderBridge {

  public static void decode(MwBarCodeReader reader, com.aspose.nodejs.barcode.internal.drawing2.Bitmap image){

      reader.getNativeObject().decode(image);
  }

    public static void decode(MwBarCodeReader reader, com.aspose.nodejs.barcode.internal.drawing2.Bitmap image, java.awt.Rectangle[] areasToOcr){
        Rect[] areas = new Rect[areasToOcr.length];
        for (int i = 0; i < areasToOcr.length; i++) {
            areas[i] = Rect.fromRectangle(areasToOcr[i]);
        }


        reader.getNativeObject().decode(image, areas);
    }
}
