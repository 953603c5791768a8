/*
 * Blends source pixels into the destination over the overlap of both raster bounds, reading each
 * pixel as packed ARGB through srcModel or dstModel and writing results through dstModel. The
 * inherited useFlag picks a threshold mode or an alpha-compositing mode; in both, source pixels
 * that fail the alpha test leave dstOut unchanged.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class BlendCompositeContext extends BaseCompositeContext {

  public BlendCompositeContext(ColorModel srcCM, ColorModel dstCM, RenderingHints hints) {
    super(srcCM, dstCM, hints);
  }

  @Override
  public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {

    Rectangle xBounds = src.getBounds().intersection(dstIn.getBounds());

    // Scratch buffers, reused for every pixel read and write.
    Object pixel = srcModel.getDataElements(0, null);
    Object pixel1 = dstModel.getDataElements(0, null);

    int rightBound = xBounds.x + xBounds.width;
    int bottomBound = xBounds.y + xBounds.height;

    if (useFlag) {
      for (int x = xBounds.x; x < rightBound; x++) {
        for (int y = xBounds.y; y < bottomBound; y++) {
          int pt0 = srcModel.getRGB(src.getDataElements(x, y, pixel));
          int aThresh0 = (pt0>>24) & 0xFF;
          if (aThresh0 >= 128) {
            int pt1 = dstModel.getRGB(dstIn.getDataElements(x, y, pixel1));
            int aThresh1 = (pt1>>24) & 0xFF;
            int ptRes;
            if (aThresh1 > 25) {
              // Visible destination (alpha above 25): the destination bits OR the inverted source
              // color, forced fully opaque.
              ptRes = ~pt0 | pt1 | 0xFF000000;
            } else {
              // Nearly transparent destination: white whose alpha is 255 minus the average source
              // channel, so RGB (100,100,100) gives alpha 155.
              ptRes = 0x00FFFFFF |
                  (0x000000FF & ~((((pt0 & 0x00FF0000)>>16)+((pt0 & 0x0000FF00)>>8)+(pt0 & 0x000000FF))/3))<<24;
            }
            dstOut.setDataElements(x, y, dstModel.getDataElements(ptRes, pixel1));
          }
        }
      }
    } else {
      for (int x = xBounds.x; x < rightBound; x++) {
        for (int y = xBounds.y; y < bottomBound; y++) {
          int pt0 = srcModel.getRGB(src.getDataElements(x, y, pixel));
          int aThresh0 = (pt0>>24) & 0xFF;
          if (aThresh0 != 0) {
            int pt1 = dstModel.getRGB(dstIn.getDataElements(x, y, pixel1));
            int aThresh1 = (pt1>>24) & 0xFF;
            if (aThresh1 > 25) {
              // The inverted source OR the destination is the color laid over the destination with
              // the source alpha a0.
              int ptRes = ~pt0 | pt1;
              float a0 = (float)aThresh0/0xFF;
              float r0 = (float)((ptRes & 0x00FF0000)>>16)/0xFF*a0;
              float g0 = (float)((ptRes & 0x0000FF00)>>8)/0xFF*a0;
              float b0 = (float)(ptRes & 0x000000FF)/0xFF*a0;
              float a1 = (float)aThresh1/0xFF;
              float r1 = (float)((pt1 & 0x00FF0000)>>16)/0xFF*a1;
              float g1 = (float)((pt1 & 0x0000FF00)>>8)/0xFF*a1;
              float b1 = (float)(pt1 & 0x000000FF)/0xFF*a1;
              // Source-over: the alpha is a0 + a1*(1-a0), which is never below a1 and so never
              // zero, and the channels are then un-premultiplied; a0 = a1 = 0.5 gives alpha 0.75,
              // stored as 191.
              float a = a0+a1*(1.0f-a0);
              ptRes = (Math.min(0xFF, Math.round(a*0xFF))<<24)+
                      (Math.min(0xFF, Math.round((r0+r1*(1.0f-a0))/a*0xFF))<<16)+
                      (Math.min(0xFF, Math.round((g0+g1*(1.0f-a0))/a*0xFF))<<8)+
                      Math.min(0xFF, Math.round((b0+b1*(1.0f-a0))/a*0xFF));
              dstOut.setDataElements(x, y, dstModel.getDataElements(ptRes, pixel1));
            } else {
              // The same white tint, scaled by the source alpha: an average of 100 with alpha 128
              // gives 155*128/255 = 77.
              int ptRes = 0x00FFFFFF |
                  (0x000000FF & ~((((pt0 & 0x00FF0000)>>16)+((pt0 & 0x0000FF00)>>8)+(pt0 & 0x000000FF))/3))*aThresh0/0xFF<<24;
              dstOut.setDataElements(x, y, dstModel.getDataElements(ptRes, pixel1));
            }
          }
        }
      }
    }
  }

}
