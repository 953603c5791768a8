/*
 * Holds PNG output settings on top of the base image options: color type, palette use, compression
 * strategy, compression level and bit depth. The defaults are color type 2, bit depth 8,
 * compression level 6 and strategy 0. Compression level is range-checked when it is set. Color
 * type and bit depth are stored freely, and whether they fit together is checked only when
 * validateBitDepth is called. Callers must call it before relying on that combination.
 */
package com.aspose.nodejs.barcode.internal.encoderoptions;

import com.aspose.nodejs.barcode.internal.codec2.BarcodeException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

@SuppressWarnings("serial")
public class PngImageOptions  extends ImageOptionsBase {


    private int colorType = 2;
    private boolean usePalette;
    private int compressionStrategy = 0;
    private int compressionLevel = 6;
    private byte bitDepth = 8;

    public PngImageOptions(){ }


    public PngImageOptions(PngImageOptions options) {
        super(options);
        // compressionLevel is assigned directly, without the range check. Strategy and bit depth
        // go through their setters, and the background is copied through the base accessors.
        compressionLevel = options.compressionLevel;
        colorType = options.getColorType();
        setCompressionStrategy(options.compressionStrategy);
        usePalette = options.usePalette;
        setBackground(options.getBackground());
        setBitDepth(options.getBitDepth());
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }




    public boolean isUsePalette() {
        return usePalette;
    }

    public void setUsePalette(boolean value) {
        usePalette = value;
    }




    public int getCompressionStrategy() {
        return compressionStrategy;
    }

    public void setCompressionStrategy(int value) {
        compressionStrategy = value;
    }




    public int getCompressionLevel() {
        return compressionLevel;
    }

    public void setCompressionLevel(int value) {
        // The level must be 0 to 9 inclusive. Otherwise it throws and the previous level stays.
        if ((value <= 9) && (value >= 0)) {
            compressionLevel = value;
        }
        else {
            throw new ArgumentOutOfRangeException("value", "Compresion must be in 0-9 range.");
        }
    }


    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }


    public void validateBitDepth() {
        // Color types 3 and 0 accept depths 1, 2, 4 or 8. Types 2, 6 and 4 accept only 8. Any
        // other color type falls to the default branch and throws.
        switch (getColorType()) {
            case 3: {
                // The depth is converted with TypeUtil for each comparison. The method throws only
                // if the depth matches none of the four allowed values; for example, a depth of 16
                // fails all four and throws.
                if ((TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 1)
                        && (TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 2)
                        && (TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 4)
                        && (TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 8)) {
                    throw new BarcodeException("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
                }
                break;
            }

            case 2: {
                // The defaults, type 2 with depth 8, pass this check.
                if (TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 8) {
                    throw new BarcodeException("Bit depth of 8 bits are supported for RGB images.");
                }
                break;
            }

            case 6: {
                if (TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 8) {
                    throw new BarcodeException("Bit depth of 8 bits are supported for RGBA images.");
                }
                break;
            }

            case 0: {
                if ((TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 1)
                        && (TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 2)
                        && (TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 4)
                        && (TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 8)) {
                    throw new BarcodeException("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
                }
                break;
            }

            case 4: {
                if (TypeUtil.castToInt32(Byte.valueOf(bitDepth), 6) != 8) {
                    throw new BarcodeException("Bit depth of 8 bits are supported for grayscale images with alpha channel.");
                }
                break;
            }

            // Reached for any color type other than 0, 2, 3, 4 or 6, including values stored
            // unchecked through setColorType.
            default:
                throw new ArgumentOutOfRangeException();

        }
    }


}
