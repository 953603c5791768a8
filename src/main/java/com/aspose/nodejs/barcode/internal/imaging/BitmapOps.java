/*
 * Static raster helpers for 8-bit ByteBitmap images kept row-major in a flat array (index y *
 * width + x), with FloatBitmap and short-valued variants for conversion, cropping and copying.
 * They cover type conversion with clamping, padding, trimming and cropping, downsampling,
 * inverse-mapped rotations (nearest and bilinear), 3x3 and cross-shaped neighbour filters,
 * line-profile scanning, and grid resampling for prepareImage. Pixel bytes are read as unsigned
 * through & 0xFF, and many results start filled with 0xFF so unmapped pixels keep that value.
 * findTransitions builds on meanAlongAxis and the clampRow and clampColumn helpers. boxMeanFilter
 * builds a SummedAreaTable and hands it to FilterTask, which splits the pixel range over
 * TaskScheduler work items that all write into one shared output bitmap.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.AttributeBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.FloatBitmap2;
import com.aspose.nodejs.barcode.internal.cancellation.NoStop;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.sampling2.Binarizer;
import com.aspose.nodejs.barcode.internal.sampling2.GridSampler;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.ArrayList;
import java.util.List;

public class BitmapOps
{
  /**
   * Copies each byte as its unsigned value 0..255 into a float bitmap of the same size; a stored
   * byte of -1 becomes 255.0.
   */
  public static FloatBitmap toFloatMatrix(ByteBitmap src) {
    FloatBitmap mat = new FloatBitmap(src.width, src.height);
    float[] matVal = mat.values;
    byte[] inVal = src.data;
    for (int pos = 0; pos < matVal.length; pos++) {
      matVal[pos] = (inVal[pos] & 0xFF);
    }
    return mat;
  }

  /**
   * Converts back to bytes by rounding half up and clamping to 0..255.
   */
  public static ByteBitmap toByteMatrix(FloatBitmap src)
  {
    ByteBitmap mat = new ByteBitmap(src.width, src.height);
    float[] inVal = src.values;
    byte[] matVal = mat.data;
    for (int pos = 0; pos < inVal.length; pos++) {
      // The 0.5 offset followed by truncation rounds: 127.6 gives 128.1 and stores 128, while -3.0
      // gives -2.5 and is clamped to 0.
      float val = inVal[pos] + 0.5F;
      if (val < 0.0F) {
        val = 0.0F;
      }
      if (255.0F < val) {
        val = 255.0F;
      }
      matVal[pos] = ((byte)(int)val);
    }
    return mat;
  }

  /**
   * Same unsigned widening as toFloatMatrix, but into the short-valued FloatBitmap2 storage.
   */
  public static FloatBitmap2 toShortMatrix(ByteBitmap src) {
    FloatBitmap2 mat = new FloatBitmap2(src.width, src.height);
    short[] matVal = mat.getValues();
    byte[] inVal = src.data;
    for (int pos = 0; pos < matVal.length; pos++) {
      matVal[pos] = ((short)(inVal[pos] & 0xFF));
    }
    return mat;
  }

  /**
   * Clamps each short to 0..255 before narrowing, so 300 is stored as 255 and -5 as 0 rather than
   * wrapping.
   */
  public static ByteBitmap toByteMatrixFromShort(FloatBitmap2 src) {
    ByteBitmap mat = new ByteBitmap(src.getWidth(), src.getHeight());
    short[] inVal = src.getValues();
    byte[] matVal = mat.data;
    for (int pos = 0; pos < inVal.length; pos++) {
      int val = inVal[pos];
      if (val < 0) {
        val = 0;
      }
      if (255 < val) {
        val = 255;
      }
      matVal[pos] = ((byte)val);
    }
    return mat;
  }

  /**
   * Pads with the byte -1, which is 0xFF (255) in the unsigned view used throughout.
   */
  public static ByteBitmap padBitmap(ByteBitmap bitmap, int padding) {
    return padBitmapWithFill(bitmap, padding, (byte)-1);
  }

  /**
   * Returns a new bitmap larger by padding on every side, with the original copied into its middle
   * and the rest set to fill. A 10x8 source with padding 2 gives 14x12, and source pixel (0,0)
   * lands at (2,2).
   */
  public static ByteBitmap padBitmapWithFill(ByteBitmap bitmap, int padding, byte fill) {
    ByteBitmap res = new ByteBitmap(bitmap.width + padding * 2, bitmap.height + padding * 2, fill);
    int maxY = bitmap.height;int maxX = bitmap.width;
    byte[] dst = res.data;byte[] src = bitmap.data;
    for (int y = 0; y < maxY; y++) {
      int posSrc = y * bitmap.width;
      // The destination row is shifted down by padding rows and right by padding columns.
      int posDst = (y + padding) * res.width + padding;
      for (int x = 0; x < maxX; x++) {
        dst[(posDst + x)] = src[(posSrc + x)];
      }
    }
    return res;
  }

  /**
   * Inverse of padBitmapWithFill: drops border pixels from every side. The size check guarantees
   * the result is at least 1x1.
   */
  public static ByteBitmap trimBorder(ByteBitmap bitmap, int border) {
    if (MathHelper.min(bitmap.width, bitmap.height) < border * 2 + 1)
      throw new SystemException2("Incorrect bitmap size in ReduceBitmap");
    // Every result pixel is then overwritten by the copy below, so the 0xFF fill is not visible in
    // the output.
    ByteBitmap res = new ByteBitmap(bitmap.width - border * 2, bitmap.height - border * 2, (byte)-1);
    int maxY = res.height;int maxX = res.width;
    byte[] dst = res.data;byte[] src = bitmap.data;
    for (int y = 0; y < maxY; y++) {
      int posDst = y * res.width;
      int posSrc = (y + border) * bitmap.width + border;
      for (int x = 0; x < maxX; x++) {
        dst[(posDst + x)] = src[(posSrc + x)];
      }
    }
    return res;
  }

  /**
   * Integer division rounded up for positive operands: ceilDiv(10, 4) gives 2 with remainder 2, so
   * it returns 3.
   */
  public static int ceilDiv(int a, int b) {
    int res = a / b;
    if (0 < a - res * b) {
      res++;
    }
    return res;
  }

  /**
   * Shrinks by boxSize using the integer mean of each box. The result size is rounded up, so the
   * last row and column may cover a partial box: 10 pixels with boxSize 4 give 3 cells, the last
   * averaging only 2 columns.
   */
  public static ByteBitmap downsampleAverage(ByteBitmap bitmap, int boxSize) {
    int maxY = ceilDiv(bitmap.height, boxSize);
    int maxX = ceilDiv(bitmap.width, boxSize);
    ByteBitmap res = new ByteBitmap(maxX, maxY, (byte)0);
    byte[] pix = bitmap.data;
    // Every box before the last row and column lies fully inside the source, since (maxY - 1) *
    // boxSize is below the height, so no bounds test is needed here.
    for (int y = 0; y < maxY - 1; y++) {
      for (int x = 0; x < maxX - 1; x++) {
        int cntPix = 0;
        int valPix = 0;
        for (int dy = 0; dy < boxSize; dy++) {
          int pos = (y * boxSize + dy) * bitmap.width + x * boxSize;
          for (int dx = 0; dx < boxSize; dx++) {
            valPix += (pix[pos + dx] & 0xFF);
            cntPix++;
          }
        }
        if (cntPix == 0) {
          cntPix = 1;
        }
        res.setValue(x, y, (byte)(valPix / cntPix));
      }
    }
    // last row and last column may be only partly covered by the source
    int y = maxY - 1;int valPix; int cntPix = valPix = 0;
    int x;
    // Bottom row without its last cell: each source coordinate is tested, and cntPix counts only
    // the pixels that exist. The last column, corner included, is handled by the loop below.
    for (x = 0; x < maxX - 1; x++) {
      cntPix = 0; valPix = 0;
      for (int dy = 0; dy < boxSize; dy++) {
        for (int dx = 0; dx < boxSize; dx++) {
          int ix = x * boxSize + dx;int iy = y * boxSize + dy;
          if ((bitmap.width > ix) && (bitmap.height > iy)) {
            cntPix++;
            valPix += (bitmap.getValue(ix, iy) & 0xFF);
          }
        }
      }
      if (cntPix == 0) {
        cntPix = 1;
      }
      res.setValue(x, y, (byte)(valPix / cntPix));
    }
    // Rightmost column for every row, which also fills the bottom-right corner skipped above.
    x = maxX - 1;
    for (y = 0; y < maxY; y++) {
      cntPix = 0; valPix = 0;
      for (int dy = 0; dy < boxSize; dy++) {
        for (int dx = 0; dx < boxSize; dx++) {
          int ix = x * boxSize + dx;int iy = y * boxSize + dy;
          if ((bitmap.width > ix) && (bitmap.height > iy)) {
            cntPix++;
            valPix += (bitmap.getValue(ix, iy) & 0xFF);
          }
        }
      }
      if (cntPix == 0) {
        cntPix = 1;
      }
      res.setValue(x, y, (byte)(valPix / cntPix));
    }
    return res;
  }

  /**
   * Produces a ceilDiv-sized bitmap filled from single source bytes instead of averages.
   */
  public static ByteBitmap downsampleNearest(ByteBitmap bitmap, int boxSize) {
    int maxY = ceilDiv(bitmap.height, boxSize);
    int maxX = ceilDiv(bitmap.width, boxSize);
    int w = bitmap.width;
    ByteBitmap res = new ByteBitmap(maxX, maxY, (byte)-1);
    byte[] pix = bitmap.data;byte[] dst = res.data;
    for (int y = 0; y < maxY; y++) {
      for (int x = 0; x < maxX; x++) {
        dst[(y * maxX + x)] = pix[((y * w + x) * boxSize)];
      }
    }
    return res;
  }

  /**
   * Each output cell is the mean of the box's left column and top row. Index i counts only when
   * both x0 + i and y0 + i are inside the source, so near the edges both strips are shortened
   * equally.
   */
  public static ByteBitmap downsampleEdgeAverage(ByteBitmap bitmap, int boxSize) {
    int maxY = ceilDiv(bitmap.height, boxSize);
    int maxX = ceilDiv(bitmap.width, boxSize);
    int w = bitmap.width;
    ByteBitmap res = new ByteBitmap(maxX, maxY, (byte)-1);
    byte[] dst = res.data;
    for (int y = 0; y < maxY; y++)
      for (int x = 0; x < maxX; x++) {
        int sum1 = 0;int sum2 = 0;
        int x0 = x * boxSize;int y0 = y * boxSize;
        int cnt = 0;
        // averages the left column and the top row of the box
        for (int i = 0; i < boxSize; i++) {
          int x2 = x0 + i;int y2 = y0 + i;
          if ((bitmap.width > x2) && (bitmap.height > y2)) {
            sum1 += (bitmap.getValue(x0, y2) & 0xFF);
            sum2 += (bitmap.getValue(x2, y0) & 0xFF);
            cnt++;
          }
        }
        // When no index fits, the cell keeps the 0xFF fill.
        if (0 < cnt)
          dst[(y * maxX + x)] = ((byte)((sum1 + sum2) / (2 * cnt)));
      }
    return res;
  }

  /**
   * Returns null for a null source. Otherwise each cell takes the medianNeighbor value at the
   * top-left corner of its block.
   */
  public static ByteBitmap sampleBlocks(ByteBitmap src, int blockSize)
  {
    if (src == null) {
      return null;
    }
    int maxY = ceilDiv(src.height, blockSize);
    int maxX = ceilDiv(src.width, blockSize);
    ByteBitmap res = new ByteBitmap(maxX, maxY, (byte)-1);
    for (int y = 0; y < maxY; y++) {
      for (int x = 0; x < maxX; x++) {
        int x0 = x * blockSize;
        int y0 = y * blockSize;
        // Blocks whose corner is in column 0 or row 0 are skipped, so the first output row and
        // column stay at 0xFF.
        if ((0 < x0) && (0 < y0) && (x0 < src.width) && (y0 < src.height)) {
          res.setValue(x, y, medianNeighbor(src, x0, y0));
        }
      }
    }
    return res;
  }

  /**
   * Crops to the bounding box of the pixels equal to 0. For example, zeros at (3,2) and (5,4) give
   * a 3x3 result starting at (3,2).
   */
  public static ByteBitmap cropToContent(ByteBitmap src) {
    int minX = src.width - 1;int minY = src.height - 1;
    int maxX = -1;int maxY = -1;
    for (int y = 0; y < src.height; y++)
      for (int x = 0; x < src.width; x++)
        if (0 == src.getValue(x, y)) {
          minY = MathHelper.min(minY, y);
          maxY = MathHelper.max(maxY, y);
          minX = MathHelper.min(minX, x);
          maxX = MathHelper.max(maxX, x);
        }
    // maxY is still -1 only when no zero pixel was found, and a 1x1 bitmap of 0xFF is returned.
    if (-1 == maxY) {
      return new ByteBitmap(1, 1, (byte)-1);
    }
    // Width and height are inclusive spans, hence the + 1.
    Rect rc = new Rect(minX, minY, maxX - minX + 1, maxY - minY + 1);
    ByteBitmap dst = new ByteBitmap(rc.getWidth(), rc.getHeight());
    byte[] res = dst.data;byte[] orig = src.data;
    int maxRes = dst.width;int maxOrig = src.width;
    for (int y = 0; y < rc.getHeight(); y++)
      for (int x = 0; x < rc.getWidth(); x++) {
        res[(y * maxRes + x)] = orig[((y + minY) * maxOrig + x + minX)];
      }
    return dst;
  }

  /**
   * The summed-area table is built once on the calling thread and only read by the parallel work
   * items. NoStop is passed as the StopCheck.
   */
  public static ByteBitmap boxMeanFilter(ByteBitmap src, int boxSize) {
    SummedAreaTable mat = new SummedAreaTable(src);
    return new FilterTask(src, mat, boxSize, new NoStop()).filter();
  }

  /**
   * Each output pixel combines half the original value, a, with the clamped boxMean(x, y, 1)
   * value, b, as a + b - a * b / 255.
   */
  public static ByteBitmap applyLocalContrast(ByteBitmap src) {
    int maxY = src.height;
    int maxX = src.width;
    ByteBitmap res = new ByteBitmap(maxX, maxY);
    SummedAreaTable mat = new SummedAreaTable(src);
    byte[] dst = res.data;
    for (int y = 0; y < maxY; y++) {
      for (int x = 0; x < maxX; x++) {
        float val3 = mat.boxMean(x, y, 1);
        if (255.0F < val3) val3 = 255.0F;
        if (val3 < 0.0F) val3 = 0.0F;
        float val1 = 0.5F * (src.getValue(x, y) & 0xFF);
        // Example: pixel 200 gives a = 100; with b = 100 this is 100 + 100 - 39.2 = 160.8, stored
        // as 161 after rounding.
        float val2 = val1 + val3 - val1 * val3 / 255.0F;
        if (val2 > 255.0F) val2 = 255.0F;
        dst[(y * maxX + x)] = ((byte)(int)(val2 + 0.5F));
      }
    }
    return res;
  }

  /**
   * Rotates about the origin (0,0) by inverse mapping: each destination pixel looks up its rounded
   * source position, and destinations that map outside the source keep whiteCol. The output has
   * the source's size.
   */
  public static ByteBitmap rotateBitmap(ByteBitmap b, double alpha, byte whiteCol, boolean reversed)
  {
    ByteBitmap result = new ByteBitmap(b.width, b.height, whiteCol);
    float ax;
    float bx;
    float ay;
    float by;
    // The two matrices are transposes of each other, so reversed turns by the same angle in the
    // opposite direction.
    if (reversed)
    {
      ax = (float)Math.cos(alpha);
      bx = (float)Math.sin(alpha);
      ay = (float)-Math.sin(alpha);
      by = (float)Math.cos(alpha);
    }
    else
    {
      ax = (float)Math.cos(alpha);
      bx = (float)-Math.sin(alpha);
      ay = (float)Math.sin(alpha);
      by = (float)Math.cos(alpha);
    }
    for (int y = 0; y < result.height; y++) {
      for (int x = 0; x < result.width; x++) {
        float fx = ax * x + bx * y;
        float fy = ay * x + by * y;
        // Adding 0.5 before truncation picks the nearest source pixel for non-negative
        // coordinates.
        int ix = (int)(fx + 0.5F);
        int iy = (int)(fy + 0.5F);
        if ((iy < 0) | (b.height <= iy) | (ix < 0) | (b.width <= ix)) {
          continue;
        }
        result.setValue(x, y, b.getValue(ix, iy));
      }
    }
    return result;
  }

  /**
   * Delegates with offsIn at the origin, so destination (0,0) maps to the source point loc and the
   * rest of the output is rotated about it.
   */
  public static ByteBitmap rotateAroundCenter(ByteBitmap bitmap, Size size, PointF loc, double alpha, byte color, boolean reversed) {
    return rotateAroundPoint(bitmap, size, new PointF(0.0F, 0.0F), loc, alpha, color, reversed);
  }

  /**
   * Inverse-maps each pixel of a newsize output: it subtracts offsIn, rotates, adds offsOut to get
   * a source position, then samples it bilinearly. Pixels mapping outside the source keep
   * whiteCol.
   */
  public static ByteBitmap rotateAroundPoint(ByteBitmap b, Size newsize, PointF offsIn, PointF offsOut, double alpha, byte whiteCol, boolean reversed)
  {
    ByteBitmap result = new ByteBitmap(newsize.getWidth(), newsize.getHeight(), whiteCol);
    float ax;
    float bx;
    float ay;
    float by;
    if (reversed)
    {
      ax = (float)Math.cos(alpha);
      bx = (float)Math.sin(alpha);
      ay = (float)-Math.sin(alpha);
      by = (float)Math.cos(alpha);
    }
    else
    {
      ax = (float)Math.cos(alpha);
      bx = (float)-Math.sin(alpha);
      ay = (float)Math.sin(alpha);
      by = (float)Math.cos(alpha);
    }

    byte[] dstData = result.data;
    byte[] srcData = b.data;
    int width1 = b.width;
    int width2 = result.width;
    for (int y = 0; y < result.height; y++) {
      for (int x = 0; x < result.width; x++) {
        // offsIn is the pivot in destination coordinates and offsOut the matching point in the
        // source.
        float fx = ax * (x - offsIn.getX()) + bx * (y - offsIn.getY()) + offsOut.getX();
        float fy = ay * (x - offsIn.getX()) + by * (y - offsIn.getY()) + offsOut.getY();
        int ix = (int)fx;
        int iy = (int)fy;
        if ((iy < 0) | (b.height <= iy) | (ix < 0) | (b.width <= ix)) {
          continue;
        }

        // On the source's last row or column the right or lower neighbour does not exist, so the
        // nearest pixel is copied instead of interpolating.
        if ((b.height - 1 <= iy) | (b.width - 1 <= ix)) {
          dstData[(y * width2 + x)] = srcData[(iy * width1 + ix)];
        }
        else {
          // bilinear interpolation between the four surrounding pixels
          int pos = iy * width1 + ix;
          float val1 = (float)(srcData[(pos + 0)] & 0xFF);
          float val2 = (float)(srcData[(pos + 1)] & 0xFF);

          float val3 = (float)(srcData[(pos + width1)] & 0xFF);
          float val4 = (float)(srcData[(pos + width1 + 1)] & 0xFF);

          // Example: fx 2.25 and fy 3.5 give weights 0.375, 0.125, 0.375 and 0.125 for the
          // top-left, top-right, bottom-left and bottom-right pixels.
          float alphaX = fx - ix;
          float alphaY = fy - iy;
          float betaX = 1.0F - alphaX;
          float betaY = 1.0F - alphaY;
          float val = val1 * betaX * betaY + val2 * alphaX * betaY + val3 * alphaY * betaX + val4 * alphaX * alphaY;

          val += 0.5F;
          if (val < 0.0F) val = 0.0F;
          if (255.0F < val) val = 255.0F;
          dstData[(y * width2 + x)] = ((byte)val);
        }
      }
    }
    return result;
  }

  /**
   * Like rotateBitmap, but the result has size newsize and shift is added to the source position.
   */
  public static ByteBitmap rotateWithOffset(ByteBitmap b, Size newsize, PointF shift, double alpha, byte whiteCol, boolean reversed)
  {
    ByteBitmap result = new ByteBitmap(newsize.getWidth(), newsize.getHeight(), whiteCol);
    float ax;
    float bx;
    float ay;
    float by;
    if (reversed)
    {
      ax = (float)Math.cos(alpha);
      bx = (float)Math.sin(alpha);
      ay = (float)-Math.sin(alpha);
      by = (float)Math.cos(alpha);
    }
    else
    {
      ax = (float)Math.cos(alpha);
      bx = (float)-Math.sin(alpha);
      ay = (float)Math.sin(alpha);
      by = (float)Math.cos(alpha);
    }

    for (int y = 0; y < result.height; y++) {
      for (int x = 0; x < result.width; x++) {
        float fx = ax * x + bx * y;
        float fy = ay * x + by * y;
        // The shift is applied after the rounding offset and before truncation, so fractional
        // shifts also move the rounding point.
        int ix = (int)(fx + 0.5F + shift.getX());
        int iy = (int)(fy + 0.5F + shift.getY());
        if ((iy < 0) | (b.height <= iy) | (ix < 0) | (b.width <= ix)) {
          continue;
        }
        result.setValue(x, y, b.getValue(ix, iy));
      }
    }
    return result;
  }

  /**
   * Clamps top and left at 0 and right and bottom at maxX and maxY, then rebuilds the rectangle
   * from its edges. Left -3 and right 7 with maxX 6 give left 0 and width 6.
   */
  public static Rect clipRectangle(Rect rect, int maxX, int maxY)
  {
    int top = rect.getTop();
    int left = rect.getLeft();
    if (top < 0) top = 0;
    if (left < 0) left = 0;
    int right = rect.getRight();
    int bottom = rect.getBottom();
    if (maxX < right) right = maxX;
    if (maxY < bottom) bottom = maxY;
    return new Rect(left, top, right - left, bottom - top);
  }

  /**
   * Clamps all four edges into 0..width and 0..height of the bitmap. Edges are clamped
   * independently and then turned back into a width and height.
   */
  public static Rect clipBytesToRect(ByteBitmap b, Rect rc) {
    int top = rc.getTop();
    if (top < 0) top = 0;
    if (b.height < top) top = b.height;
    int left = rc.getLeft();
    if (left < 0) left = 0;
    if (b.width < left) left = b.width;
    int right = rc.getRight();
    if (right < 0) right = 0;
    if (b.width < right) right = b.width;
    int bottom = rc.getBottom();
    if (bottom < 0) bottom = 0;
    if (b.height < bottom) bottom = b.height;
    return new Rect(left, top, right - left, bottom - top);
  }

  /**
   * Copies src into res with its top-left at (offsX, offsY) and silently drops the part that falls
   * outside res.
   */
  public static void blitFloat(FloatBitmap src, FloatBitmap res, int offsX, int offsY) {
    int bw = src.width;
    int w = res.width;
    float[] pixSrc = src.values;
    float[] pixRes = res.values;
    int sx = 0; int sy = 0;
    // A negative offset skips the source columns or rows that would land before index 0. With
    // offsX -1, a 4-wide src and a 10-wide res, source columns 1..3 go to res columns 0..2.
    if (offsX < 0) sx = -offsX;
    if (offsY < 0) sy = -offsY;
    // The end limit stops at whichever runs out first, the source or the room left in res after
    // the offset.
    int ex = MathHelper.min(src.width, res.width - offsX);
    int ey = MathHelper.min(src.height, res.height - offsY);
    for (int y = sy; y < ey; y++) {
      for (int x = sx; x < ex; x++) {
        pixRes[((y + offsY) * w + (x + offsX))] = pixSrc[(y * bw + x)];
      }
    }
  }

  public static void blitBytes(ByteBitmap src, ByteBitmap res, int offsX, int offsY) {
    int bw = src.width;
    int w = res.width;
    byte[] pixSrc = src.data;
    byte[] pixRes = res.data;
    int sx = 0; int sy = 0;
    if (offsX < 0) sx = -offsX;
    if (offsY < 0) sy = -offsY;
    int ex = MathHelper.min(src.width, res.width - offsX);
    int ey = MathHelper.min(src.height, res.height - offsY);
    for (int y = sy; y < ey; y++) {
      for (int x = sx; x < ex; x++) {
        pixRes[((y + offsY) * w + (x + offsX))] = pixSrc[(y * bw + x)];
      }
    }
  }

  /**
   * Same clipping as blitBytes, but for PointF cells.
   */
  public static void blitPoints(AttributeBitmap src, AttributeBitmap res, int offsX, int offsY) {
    int bw = src.width;
    int w = res.width;
    PointF[] pixSrc = src.cells;
    PointF[] pixRes = res.cells;
    int sx = 0; int sy = 0;
    if (offsX < 0) sx = -offsX;
    if (offsY < 0) sy = -offsY;
    int ex = MathHelper.min(src.width, res.width - offsX);
    int ey = MathHelper.min(src.height, res.height - offsY);
    for (int y = sy; y < ey; y++) {
      for (int x = sx; x < ex; x++) {
        PointF dst = pixRes[((y + offsY) * w + (x + offsX))];
        PointF src1 = pixSrc[(y * bw + x)];
        // Copies into the PointF already stored in res rather than replacing the reference, so
        // every res cell in range must be non-null.
        dst.setFrom(src1);
      }
    }
  }

  /**
   * Copies a rectangle that must lie fully inside the source; otherwise an ArgumentException is
   * thrown and no partial copy is made.
   */
  public static FloatBitmap cropFloat(FloatBitmap src, Rect rect) {
    if ((0 <= rect.getX()) && (0 <= rect.getY()) && (rect.getRight() <= src.width) && (rect.getBottom() <= src.height)) {
      FloatBitmap dst = new FloatBitmap(rect.getWidth(), rect.getHeight());
      float[] pixSrc = src.values;
      float[] pixDst = dst.values;
      for (int y = 0; y < rect.getHeight(); y++) {
        int src_pos = (y + rect.getY()) * src.width + rect.getX();
        int dst_pos = y * dst.width;
        for (int x = 0; x < rect.getWidth(); x++) {
          pixDst[(dst_pos + x)] = pixSrc[(src_pos + x)];
        }
      }
      return dst;
    }
    throw new ArgumentException("Incorrect rectangle.");
  }

  public static ByteBitmap cropBytes(ByteBitmap src, Rect rect) {
    // Byte version of cropFloat with the same bounds rule.
    if ((0 <= rect.getX()) && (0 <= rect.getY()) && (rect.getRight() <= src.width) && (rect.getBottom() <= src.height)) {
      ByteBitmap dst = new ByteBitmap(rect.getWidth(), rect.getHeight());
      byte[] pixSrc = src.data;
      byte[] pixDst = dst.data;
      for (int y = 0; y < rect.getHeight(); y++) {
        int src_pos = (y + rect.getY()) * src.width + rect.getX();
        int dst_pos = y * dst.width;
        for (int x = 0; x < rect.getWidth(); x++) {
          pixDst[(dst_pos + x)] = pixSrc[(src_pos + x)];
        }
      }
      return dst;
    }
    throw new ArgumentException("Incorrect rectangle.");
  }

  /**
   * Clamps the rectangle into the source, then crops and turns the region by 90, 180 or 270; any
   * other angle gives a plain crop. Returns null if the clamped rectangle still fails the bounds
   * test.
   */
  public static ByteBitmap rotateCrop(ByteBitmap src, Rect rect, int angle)
  {
    // setX and setY are called on the caller's rectangle, so a negative origin is changed on that
    // object as well.
    if (rect.getX() < 0) {
      rect.setX(0);
    }
    if (rect.getY() < 0) {
      rect.setY(0);
    }
    if (rect.getRight() > src.width) {
      rect = new Rect(rect.getX(), rect.getY(), src.width - rect.getX(), rect.getHeight());
    }
    if (rect.getBottom() > src.height) {
      rect = new Rect(rect.getX(), rect.getY(), rect.getWidth(), src.height - rect.getY());
    }
    if ((0 <= rect.getX()) && (0 <= rect.getY()) && (rect.getRight() <= src.width) && (rect.getBottom() <= src.height)) {
      if (angle == 90)
        return rotate90Region(src, rect);
      if (angle == 180)
        return rotate180Region(src, rect);
      if (angle == 270) {
        return rotate270Region(src, rect);
      }
      return cropBytes(src, rect);
    }

    return null;
  }

  /**
   * The result swaps width and height. Source (x, y) in the region goes to column y and row height
   * - 1 - x: in a 3x2 region, source (0,0) ends at the bottom-left and (2,0) at the top-left.
   */
  private static ByteBitmap rotate90Region(ByteBitmap src, Rect rect)
  {
    ByteBitmap dst = new ByteBitmap(rect.getHeight(), rect.getWidth());

    byte[] pixSrc = src.data;
    byte[] pixDst = dst.data;
    for (int y = 0; y < rect.getHeight(); y++) {
      int src_pos = (y + rect.getY()) * src.width + rect.getX();
      for (int x = 0; x < rect.getWidth(); x++) {
        pixDst[((dst.height - 1 - x) * dst.width + y)] = pixSrc[(src_pos + x)];
      }
    }
    return dst;
  }

  /**
   * Mirrors both axes: region (0,0) ends at the bottom-right corner of the result.
   */
  private static ByteBitmap rotate180Region(ByteBitmap src, Rect rect) {
    ByteBitmap dst = new ByteBitmap(rect.getWidth(), rect.getHeight());

    byte[] pixSrc = src.data;
    byte[] pixDst = dst.data;
    for (int y = 0; y < rect.getHeight(); y++) {
      int src_pos = (y + rect.getY()) * src.width + rect.getX();
      for (int x = 0; x < rect.getWidth(); x++) {
        pixDst[((dst.height - 1 - y) * dst.width + (dst.width - 1 - x))] = pixSrc[(src_pos + x)];
      }
    }
    return dst;
  }

  /**
   * Source (x, y) goes to row x and column width - 1 - y: in a 3x2 region, source (0,0) ends at
   * the top-right of the 2x3 result.
   */
  private static ByteBitmap rotate270Region(ByteBitmap src, Rect rect) {
    ByteBitmap dst = new ByteBitmap(rect.getHeight(), rect.getWidth());

    byte[] pixSrc = src.data;
    byte[] pixDst = dst.data;
    for (int y = 0; y < rect.getHeight(); y++) {
      int src_pos = (y + rect.getY()) * src.width + rect.getX();
      for (int x = 0; x < rect.getWidth(); x++) {
        pixDst[(x * dst.width + dst.width - 1 - y)] = pixSrc[(src_pos + x)];
      }
    }
    return dst;
  }

  /**
   * Works on a copy. Each pixel equal to 0 adds one to the counts of its 3x3 neighbourhood, itself
   * included. Any pixel whose count then exceeds threshold is set to 0, so with threshold 4 a
   * pixel with five zero pixels around it becomes 0.
   */
  public static ByteBitmap clearNoisyPixels(ByteBitmap src, int threshold) {
    ByteBitmap res = new ByteBitmap(src);
    ByteBitmap counts = new ByteBitmap(src.width, src.height);
    int maxX = src.width;
    int maxY = src.height;
    byte[] cnt = counts.data;
    byte[] dst = res.data;
    // counts the black pixels in each 3x3 neighbourhood
    for (int y = 0; y < maxY; y++) {
      for (int x = 0; x < maxX; x++) {
        if (0 == dst[(y * maxX + x)]) {
          // Interior pixels take the fast path with flat indexing. Pixels on the border test each
          // neighbour's bounds, since part of the 3x3 block is missing there.
          if ((x != 0) && (y != 0) && (x != maxX - 1) && (y != maxY - 1))
          {
            for (int i = -1; i <= 1; i++) {
              int pos = (y + i) * maxX + x;
              for (int j = -1; j <= 1; j++) {
                cnt[(pos + j)] = ((byte)((cnt[(pos + j)] & 0xFF) + 1));
              }
            }
          } else {
            for (int i = -1; i <= 1; i++) {
              for (int j = -1; j <= 1; j++) {
                int ix = x + i;
                int iy = y + j;
                if ((0 <= ix) && (0 <= iy) && 
                  (ix < maxX) && (iy < maxY)) {
                  counts.setValue(ix, iy, (byte)(counts.getValue(ix, iy) + 1));
                }
              }
            }
          }
        }
      }
    }
    // The second pass runs only after all counts are final, so pixels set to 0 here do not feed
    // back into the counts.
    for (int y = 0; y < maxY; y++) {
      for (int x = 0; x < maxX; x++) {
        int pos = y * maxX + x;
        if (threshold < (cnt[pos] & 0xFF)) {
          dst[pos] = 0;
        }
      }
    }
    return res;
  }

  /**
   * Mirrors left to right: column x takes source column width - 1 - x.
   */
  public static ByteBitmap flipHorizontal(ByteBitmap src) {
    ByteBitmap res = new ByteBitmap(src.width, src.height);
    byte[] dst = res.data;byte[] pix = src.data;
    for (int y = 0; y < res.height; y++)
      for (int x = 0; x < res.width; x++)
        dst[(y * res.width + x)] = pix[(y * res.width + (res.width - 1 - x))];
    return res;
  }

  /**
   * Result pixel (x, y) takes source column y, row height - 1 - x, so the source's bottom-left
   * corner becomes the top-left.
   */
  public static ByteBitmap rotateCw90(ByteBitmap src) {
    ByteBitmap res = new ByteBitmap(src.height, src.width);
    byte[] dst = res.data;byte[] pix = src.data;
    for (int y = 0; y < res.height; y++)
      for (int x = 0; x < res.width; x++)
        dst[(y * res.width + x)] = pix[((res.width - 1 - x) * src.width + y)];
    return res;
  }

  /**
   * Same mapping as rotate180Region applied to the whole bitmap, through getValue and setValue.
   */
  public static ByteBitmap rotate180(ByteBitmap src) {
    ByteBitmap res = new ByteBitmap(src.width, src.height);
    for (int y = 0; y < res.height; y++)
      for (int x = 0; x < res.width; x++)
        res.setValue(x, y, src.getValue(res.width - 1 - x, res.height - 1 - y));
    return res;
  }

  /**
   * Result pixel (x, y) takes source row x, column width - 1 - y, so the source's top-right corner
   * becomes the top-left.
   */
  public static ByteBitmap rotateCcw90(ByteBitmap src) {
    ByteBitmap res = new ByteBitmap(src.height, src.width);
    byte[] dst = res.data;byte[] pix = src.data;
    for (int y = 0; y < res.height; y++)
      for (int x = 0; x < res.width; x++)
        dst[(y * res.width + x)] = pix[(x * src.width + (src.width - 1 - y))];
    return res;
  }

  /**
   * Border pixels are returned unchanged because their cross of neighbours is incomplete.
   */
  public static byte averageNeighbors(ByteBitmap src, int x, int y) {
    if ((x == 0) || (y == 0) || (x == src.width - 1) || (y == src.height - 1)) {
      return src.getValue(x, y);
    }
    int pix = 0;
    pix += (src.getValue(x, y) & 0xFF);
    pix += (src.getValue(x + 1, y) & 0xFF);
    pix += (src.getValue(x - 1, y) & 0xFF);
    pix += (src.getValue(x, y + 1) & 0xFF);
    pix += (src.getValue(x, y - 1) & 0xFF);
    // Integer mean of the five-pixel cross: 10, 20, 30, 40 and 50 give 150 / 5 = 30.
    return (byte)(pix / 5);
  }

  // median of the pixel and its four direct neighbours
  public static byte medianNeighbor(ByteBitmap src, int x, int y) {
    if ((x == 0) || (y == 0) || (x == src.width - 1) || (y == src.height - 1)) {
      return src.getValue(x, y);
    }
    byte lo1 = src.getValue(x, y);byte hi1 = src.getValue(x + 1, y);byte lo2 = src.getValue(x - 1, y);
    byte hi2 = src.getValue(x, y + 1);byte extra = src.getValue(x, y - 1);
    byte tmp = 0;byte res = 0;
    // Sorts two pairs. The smaller of the two low values is the minimum of four, so it cannot be
    // the median of five and is replaced by the fifth value, with that pair sorted again.
    if ((lo1 & 0xFF) > (hi1 & 0xFF)) { tmp = lo1; lo1 = hi1; hi1 = tmp; }
    if ((lo2 & 0xFF) > (hi2 & 0xFF)) { tmp = lo2; lo2 = hi2; hi2 = tmp; }
    if ((lo1 & 0xFF) < (lo2 & 0xFF)) { lo1 = extra; if ((lo1 & 0xFF) > (hi1 & 0xFF)) { tmp = lo1; lo1 = hi1; hi1 = tmp; } }
    else { lo2 = extra; if ((lo2 & 0xFF) > (hi2 & 0xFF)) { tmp = lo2; lo2 = hi2; hi2 = tmp; } }
    // After the second elimination, the median is the smaller of the surviving low and the other
    // pair's high. Example: center 5, right 1, left 9, down 3, up 7 returns 5.
    if ((lo1 & 0xFF) < (lo2 & 0xFF)) { res = ((hi1 & 0xFF) < (lo2 & 0xFF) ? hi1 : lo2); } else { res = ((hi2 & 0xFF) < (lo1 & 0xFF) ? hi2 : lo1); }
    return res;
  }

  /**
   * Blows each source pixel up into a scale x scale block: with scale 3, source (1,2) fills x 3..5
   * and y 6..8.
   */
  public static ByteBitmap scaleNearest(ByteBitmap src, int scale) {
    int bw = src.width;
    int bh = src.height;
    ByteBitmap res = new ByteBitmap(bw * scale, bh * scale);
    byte[] dst = res.data;byte[] pix = src.data;int w = res.width;
    for (int x = 0; x < bw; x++) {
      for (int y = 0; y < bh; y++)
        for (int sx = x * scale; sx < (x + 1) * scale; sx++) {
          for (int sy = y * scale; sy < (y + 1) * scale; sy++) {
            dst[(sy * w + sx)] = pix[(y * bw + x)];
          }
        }
    }
    return res;
  }

  /**
   * Returns the sum, not the mean, of the unsigned pixels in the half-open range [x0, x1) along
   * one line. findTransitions divides by the length itself. When vertical, y0 selects the column
   * and x0..x1 are rows.
   */
  public static float meanAlongAxis(ByteBitmap bitmap, int x0, int x1, int y0, boolean vertical) {
    float meanVal = 0.0F;
    // With the ends reversed, x0 is moved to x1, the range becomes empty and the sum is 0.
    if (x1 < x0) x0 = x1;
    if (!vertical) {
      // Endpoints are clamped to the last valid index.
      int y = clampRow(bitmap, y0);
      x0 = clampColumn(bitmap, x0);
      x1 = clampColumn(bitmap, x1);
      meanVal = sumRowSegment(bitmap, x0, x1, y);
    } else {
      int x = clampColumn(bitmap, y0);
      x0 = clampRow(bitmap, x0);
      x1 = clampRow(bitmap, x1);
      meanVal = sumColumnSegment(bitmap, x0, x1, x);
    }
    return meanVal;
  }

  /**
   * Limits row to 0..height - 1.
   */
  public static int clampRow(ByteBitmap bitmap, int row) {
    int y = row;
    if (y < 0) y = 0;
    if (bitmap.height <= y) {
      y = bitmap.height - 1;
    }
    return y;
  }

  /**
   * Limits column to 0..width - 1.
   */
  public static int clampColumn(ByteBitmap bitmap, int column) {
    int x = column;
    if (x < 0) x = 0;
    if (bitmap.width <= x) {
      x = bitmap.width - 1;
    }
    return x;
  }

  /**
   * The x1 end is exclusive.
   */
  private static float sumRowSegment(ByteBitmap bitmap, int x0, int x1, int y) {
    float meanVal = 0.0F;
    for (int x = x0; x < x1; x++) {
      meanVal += (bitmap.getValue(x, y) & 0xFF);
    }
    return meanVal;
  }

  /**
   * The y1 end is exclusive.
   */
  private static float sumColumnSegment(ByteBitmap bitmap, int y0, int y1, int x) {
    float meanVal = 0.0F;
    for (int y = y0; y < y1; y++) {
      meanVal += (bitmap.getValue(x, y) & 0xFF);
    }
    return meanVal;
  }

  // collects the lines whose mean rises above the threshold and stays there for several steps
  public static List<Integer> findTransitions(ByteBitmap b, int p0, int p1, int p2, int p3, int step, boolean vertical, int threshold)
  {
    // Number of extra lines probed after a line above the threshold before it is accepted.
    int maxMiss = 6;
    List retVal = new ArrayList();
    // Checked before clamping, so an empty band returns an empty list instead of dividing by zero.
    if (p2 == p3) {
      return retVal;
    }

    // p0 and p1 are positions along the scan direction; p2..p3 is the band averaged on each line.
    if (!vertical) {
      p0 = clampRow(b, p0);
      p2 = clampColumn(b, p2);
      p3 = clampColumn(b, p3);
    } else {
      p0 = clampColumn(b, p0);
      p2 = clampRow(b, p2);
      p3 = clampRow(b, p3);
    }
    int c = p0;
    // The walk moves from p0 toward p1 in steps of step; a step of 0 never enters the loop.
    while (((p1 < c) && (step < 0)) || ((c < p1) && (0 < step))) {
      int trans = c + step;
      // A line whose mean is at or below the threshold is passed over.
      if (meanAlongAxis(b, p2, p3, trans, vertical) / (p3 - p2) <= threshold) {
        c = trans;
      } else
      {
        // res is the first line above the threshold. If any of the next maxMiss lines falls back
        // to or below it before p1, the candidate is dropped and the walk resumes at that line.
        int res = trans;
        boolean done = true;
        for (int k = 0; k < maxMiss; k++) {
          trans += step;
          if (((step < 0) && (trans <= p1)) || ((0 < step) && (p1 <= trans))) {
            break;
          }
          if (meanAlongAxis(b, p2, p3, trans, vertical) / (p3 - p2) <= threshold) {
            done = false;
            break;
          }
        }
        if (done) {
          while (((step < 0) && (p1 < trans)) || ((0 < step) && (trans < p1))) {
            float m = meanAlongAxis(b, p2, p3, trans, vertical);
            c = trans;
            trans += step; if (m / (p3 - p2) < threshold) {
              break;
            }
          }
        }
        if (done) {
          retVal.add(Integer.valueOf(res));
        }
        // Reaching p1 during the probe still leaves done true, so a run cut off at the end of the
        // range is recorded.
        c = trans;
      }
    }
    return retVal;
  }

  /**
   * Works on a copy. 255 - b keeps the correct low 8 bits without masking: 0xC8 (-56) gives 311,
   * stored as 55, which is 255 - 200.
   */
  public static ByteBitmap invert(ByteBitmap src) {
    ByteBitmap res = new ByteBitmap(src);
    byte[] dst = res.data;
    for (int pos = 0; pos < dst.length; pos++) {
      dst[pos] = ((byte)(255 - dst[pos]));
    }
    return res;
  }

  /**
   * The output is pixPerCell * size1 wide and pixPerCell * size2 high, filled with 0xFF where
   * nothing maps. isInverted selects warpNearestFromCorners instead of warpFromCorners.
   */
  public static ByteBitmap resampleToSize(FloatQuad quad, ByteBitmap src, int size1, int size2, int pixPerCell, boolean isInverted)
  {
    Size newsize = new Size(pixPerCell * size1, pixPerCell * size2);
    ByteBitmap b;
    if (isInverted)
    {
      b = ImageWarp.warpNearestFromCorners(src, newsize.copy(), quad, (byte)-1);
    }
    else
    {
      b = ImageWarp.warpFromCorners(src, newsize.copy(), quad, (byte)-1);
    }

    return b;
  }

  /**
   * Resamples the quad into a grid of pixPerCell cells, then averages windows of side
   * averageRadius * 2 + 1 around the scaledGridPoints positions. When needPrepare is true it
   * finishes with sauvolaBinarize.
   */
  public static ByteBitmap prepareImage(FloatQuad quad, ByteBitmap b, int size1, int size2, int pixPerCell, int averageRadius, int maxLineCount, int maxColumnCount, boolean isInverted, boolean needPrepare)
  {
    ByteBitmap b1 = resampleToSize(quad, b, size1, size2, pixPerCell, isInverted);
    // scaledGridPoints receives size2 before size1, the reverse of resampleToSize. The parameter b
    // is reassigned here, so the caller's bitmap is only used for the resampling step.
    b = Binarizer.averageMap(Binarizer.windowRegions(GridSampler.scaledGridPoints(size2, size1, pixPerCell, maxLineCount, maxColumnCount), averageRadius * 2 + 1, new Size(b1.width, b1.height)), b1, 0);
    if (needPrepare) b = Binarizer2.sauvolaBinarize(b, 0.05F, 8);
    return b;
  }

  /**
   * Parallel body of boxMeanFilter: splits the flat pixel index range into contiguous chunks, one
   * per work item.
   */
  private static class FilterTask
    implements ItemTask
  {
    private ByteBitmap source;
    private SummedAreaTable integral;
    private int boxSize;
    /**
     * Shared by all work items; each one writes a separate index range, so the writes do not
     * overlap.
     */
    private ByteBitmap output;
    private StopCheck cancel;

    public FilterTask(ByteBitmap src, SummedAreaTable mat, int d, StopCheck isStopped)
    {
      source = src;
      integral = mat;
      boxSize = d;
      cancel = isStopped;
    }

    /**
     * Must be called once, before any run: it allocates output and schedules the work items.
     * cancel.check(true) is called before and after the scheduled run.
     */
    public ByteBitmap filter() {
      output = new ByteBitmap(source.width, source.height);
      cancel.check(true);
      // About one work item per 50000 pixels, at least one: a 400x300 image (120000 pixels) gives
      // 2.
      int threads = MathHelper.max(source.data.length / 50000, 1);
      TaskScheduler.instance.runLimited(threads, this);
      cancel.check(true);
      return output;
    }

    @Override // ItemTask
    public void run(WorkItem task) {
      // Each item calls check(false) and leaves its chunk untouched when it returns true.
      if (cancel.check(false)) {
        return;
      }
      // Chunk length is the pixel count divided by task.count, rounded up: 10 pixels over 3 items
      // give chunks [0,4), [4,8) and [8,10).
      int total = source.data.length / task.count;
      if (source.data.length % task.count != 0) total++;
      int p0 = task.index * total;
      // p1 is the length of this chunk, shortened for the last one.
      int p1 = MathHelper.min(p0 + total, source.data.length) - p0;
      for (int pos = 0; pos < p1; pos++) {
        int y = (pos + p0) / source.width;
        int x = pos + p0 - y * source.width;
        float val = integral.boxMean(x, y, boxSize);
        if (255.0F < val) val = 255.0F;
        if (val < 0.0F) val = 0.0F;
        // Clamps the boxMean value to 0..255, adds 0.5 for rounding, and converts it with
        // TypeUtil.changeType into the stored byte.
        output.data[pos + p0] = TypeUtil.changeType(Float.valueOf(val + 0.5F), 13);
      }
    }
  }
}
