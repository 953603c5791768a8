/*
 * Wraps one Bitmap decoded in icon format and, where a size is given, picks a frame in it by size.
 * The stream and file constructors build a new Bitmap and call selectBestFrame, and the resource
 * constructor loads without selecting. The Icon-plus-size constructors reuse the other icon's
 * Bitmap object and run selection on it. deepClone is the only path that duplicates an existing
 * Bitmap.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.background.Threadsafe;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2;
import com.aspose.nodejs.barcode.internal.exif.DefaultHints;
import com.aspose.nodejs.barcode.internal.exif.ImageFormat;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.DeepCloneable;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.streams2.StreamUtil;

@ApiAnnotation
public final class Icon implements Disposable, Disposable2, DeepCloneable
{

    /**
     * The single backing image, which getSource hands out directly and on which selectBestFrame
     * makes its frame calls.
     */
    private Bitmap bitmap;

    // Selects the frame of exactly the requested size, otherwise the best fitting one.
    private void selectBestFrame(int width, int height)
    {
        boolean found = false;
        // The value returned by appendFrame bounds both loops as the frame count; with zero, both
        // loops are skipped and index 0 is still passed at the end.
        int frameCount = bitmap.appendFrame(DefaultHints.getDefault());
        for (int index = 0; (index < frameCount); index++)
        {
            bitmap.removeFrame(DefaultHints.getDefault(), index);
            // An exact width and height match ends the search at the first such frame.
            if (!found && (bitmap.getHeight2() == height) && (bitmap.getWidth2() == width))
            {
                found = true;
                break;
            }
        }
        if (!found)
        {
            // Fallback example: for a 32x32 request among 16x16, 48x48 and 24x24, the target is
            // 32. The largest qualifying frame is 24 at index 2, and the nearest average is also
            // 24, so the sizes tie and largestIndex 2 wins.
            int target = ((width + height) / 2);
            int nearestAverage = Integer.MAX_VALUE;
            int nearestIndex = 0;
            int largestSize = 0;
            int nearestSize = 0;
            int largestIndex = 0;
            for (int index = 0; (index < frameCount); index++)
            {
                bitmap.removeFrame(DefaultHints.getDefault(), index);
                int average = ((bitmap.getHeight2() + bitmap.getWidth2()) / 2);
                int size = Math.min(bitmap.getWidth2(), bitmap.getHeight2());
                // A frame counts toward largest only if its smaller side does not exceed at least
                // one of the requested dimensions.
                if ((size > largestSize) && ((width >= size) || (height >= size)))
                {
                    largestSize = size;
                    largestIndex = index;
                }
                // The nearest average wins, and at equal distance the frame with the larger
                // smaller side replaces the earlier pick.
                if ((Math.abs((target - average)) < Math.abs((target - nearestAverage))) || ((nearestSize < size) && (Math.abs((target - average)) == Math.abs((target - nearestAverage)))))
                {
                    nearestAverage = average;
                    nearestIndex = index;
                    nearestSize = size;
                }
            }
            // With the 0x0 request that the default constructors pass, no frame with a positive
            // side qualifies as largest, so the frame with the smallest average is chosen.
            int selected = nearestSize > largestSize ? nearestIndex : largestIndex;
            bitmap.removeFrame(DefaultHints.getDefault(), selected);
        }
    }

    /**
     * Called inside the this(...) argument because a constructor call must come first; a null name
     * raises ArgumentException before any FileStream is built.
     */
    private static String checkFileName(String fileName)
    {
        if (fileName == null)
            throw new ArgumentException("Value of 'fileName' cannot be null");
        return fileName;
    }

    private Icon()
    {
    }

    Icon(Bitmap b)
    {
        bitmap = b;
    }

    public Icon(Icon original, int width, int height)
    {
        // This is the same Bitmap reference as original, not a copy, so the frame calls below act
        // on the original icon's image too.
        bitmap = original.bitmap;
        selectBestFrame(width, height);
    }

    public Icon(Icon original, Size size)
    {
        this(original, size.getWidth(), size.getHeight());
    }

    public Icon(ColorProfile stream)
    {
        this(stream, 0, 0);
    }

    public Icon(ColorProfile stream, int width, int height)
    {
        bitmap = new Bitmap(stream, false, ImageFormat.getIcon());
        selectBestFrame(width, height);
    }

    public Icon(String fileName, int width, int height)
    {
        this(new FileStream(checkFileName(fileName), false, false), width, height);
    }

    public Icon(String fileName)
    {
        this(fileName, 0, 0);
    }

    public Icon(TypeBase type, String resource)
    {
        if (type == null)
            throw new ArgumentNullException("type");

        // A null result from StreamUtil.fromStream leads to FileNotFoundException2 naming the
        // resource; this constructor performs no frame selection.
        ByteStream stream = StreamUtil.fromStream(type.getNativeType().getResourceAsStream(resource));
        if (stream != null)
        {
            bitmap = new Bitmap(stream, false, ImageFormat.getIcon());
        }
        else
        {
            throw new FileNotFoundException2("Resource name was not found: `" + resource + "'");
        }
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public Object deepClone()
    {
        // The private constructor plus a deep-cloned Bitmap give the copy its own image, unlike
        // the Icon(Icon, ...) constructors.
        Icon icon = new Icon();
        icon.bitmap = (Bitmap)bitmap.deepClone();
        return icon;
    }

    public void addImage(ColorProfile stream)
    {
        // Passes the given stream and the icon format to the bitmap's saveAs.
        bitmap.saveAs(stream, ImageFormat.getIcon());
    }

    public Bitmap getSource()
    {
        // Returns the internal Bitmap itself.
        return bitmap;
    }

    @Override
    public String toString()
    {
        return "(Icon)";
    }

    @Threadsafe(threadsafe = false)
    public int getWidth()
    {
        return bitmap.getWidth2();
    }

    public Size getSize()
    {
        return bitmap.getSizeF();
    }

    @Threadsafe(threadsafe = false)
    public int getHeight()
    {
        return bitmap.getHeight2();
    }
}
