/*
 * Exposes one native BarcodeSettings object as a wrapper whose properties each read or write one
 * specific native setting, turning colors into masked RGB integers and enum settings into their
 * integer values. init builds one sub-wrapper per symbology or layout group from a native
 * sub-object and caches it, along with three MwUnit fields. The matching getters return those
 * cached objects, and the unit setters replace the cached object and then push its native object
 * down. The other scalar properties go straight to the native object on every call, except
 * filledBars, which lives only in this wrapper. Inside the try blocks, failures are printed and
 * rethrown as MwBarcodeException carrying only the message.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

public class MwBarcodeParameters extends MwJavaWrapper<BarcodeSettings> {

    public MwBarcodeParameters(BarcodeSettings nativeObject) throws MwBarcodeException {
        // Hands the native object to MwJavaWrapper, which exposes it here both through
        // getNativeObject and through the inherited nativeObject field used by the color setter.
        super(nativeObject);
    }

    /**
     * Works through getNativeObject, so the native object must already be held when this runs. A
     * sub-wrapper constructor that throws MwBarcodeException stops init, and the fields after it
     * are not assigned.
     */
    @Override
    protected void init() throws MwBarcodeException {
        // Until a setter replaces them, the three unit fields hold whatever MwUnit.ctor built from
        // the native caption-above, caption-right and caption-below values when init ran.
        this.xDimension = MwUnit.ctor(getNativeObject().getCaptionAbove());
        this.barWidthReduction = MwUnit.ctor(getNativeObject().getCaptionRight());
        this.barHeight = MwUnit.ctor(getNativeObject().getCaptionBelow());
        // Each remaining sub-wrapper is tied to a different native sub-object. This class replaces
        // only gs1CompositeBar and patchCode afterwards, so the others stay bound to the object
        // they receive here.
        this.padding = new MwPadding(getNativeObject().getBarDimensions());
        this.codeTextParameters = new MwCodetextParameters(getNativeObject().getTextStyle());
        this.postal = new MwPostalParameters(getNativeObject().getBarStyle());
        this.australianPost = new MwAustralianPostParameters(getNativeObject().getFontSettings());
        this.dataBar = new MwDataBarParameters(getNativeObject().getGraphicsStyle());
        this.gs1CompositeBar = new MwGS1CompositeBarParameters(getNativeObject().getExtraSettings());
        this.codablock = new MwCodablockParameters(getNativeObject().getRotationSettings());
        this.dataMatrix = new MwDataMatrixParameters(getNativeObject().getSpacingSettings());
        this.code16K = new MwCode16KParameters(getNativeObject().getAdditionalTextSettings());
        this.dotCode = new MwDotCodeParameters(getNativeObject().getTextPadding());
        this.itf = new MwITFParameters(getNativeObject().getLineSettings());
        this.pdf417 = new MwPdf417Parameters(getNativeObject().getMarkerSettings());
        this.qr = new MwQrParameters(getNativeObject().getMargins());
        this.supplement = new MwSupplementParameters(getNativeObject().getBorderSettings());
        this.maxiCode = new MwMaxiCodeParameters(getNativeObject().getCaptionSettings());
        this.aztec = new MwAztecParameters(getNativeObject().getShapeSettings());
        this.code128 = new MwCode128Parameters(getNativeObject().getResolutionInfo());
        this.codabar = new MwCodabarParameters(getNativeObject().getTextOptions());
        this.coupon = new MwCouponParameters(getNativeObject().getExtensionSettings());
        this.patchCode = new MwPatchCodeParameters(getNativeObject().getSymbolStyle());
        this.hanXin = new MwHanXinParameters(getNativeObject().getGridSettings());
    }

    /**
     * Wrapper over the native symbol style, built in init.
     */
    private MwPatchCodeParameters patchCode;

    public MwPatchCodeParameters getPatchCode() {
        return patchCode;
    }

    /**
     * Changes only the cached wrapper and never calls the native object, so after a call the
     * native symbol style and this field can refer to different objects.
     */
    private void setPatchCode(MwPatchCodeParameters value) {
        patchCode = value;
    }

    /**
     * Bar color as an RGB value.
     */

    public int getBarColor() throws MwBarcodeException {
        try {
            // The value comes from the native back color. getRGB packs alpha into the top byte, so
            // the 0xFFFFFF mask keeps only red, green and blue; for example, opaque red 0xFFFF0000
            // becomes 0xFF0000 (16711680).
            return getNativeObject().getBackColor().getRGB() & 0xFFFFFF;
        } catch (Exception ex) {
            // Only the message survives the rethrow; the original exception type and cause are not
            // attached to the MwBarcodeException.
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setBarColor(int value) throws MwBarcodeException {
        try {
            // java.awt.Color(int) reads only the low 24 bits and makes the color fully opaque, so
            // any alpha bits in value are dropped, and getBarColor then returns value & 0xFFFFFF.
            nativeObject.setBackColor(new Color(value));
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwUnit xDimension;

    /**
     * the expected narrow bar width, units
     */
    public MwUnit getXDimension() throws MwBarcodeException {
        try {
            // Returns the cached wrapper rather than reading the native caption-above value again.
            return this.xDimension;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setXDimension(MwUnit value) throws MwBarcodeException {
        try {
            // The field is assigned before the native call. A null value therefore leaves the
            // field null, then fails on getNativeObject, and the catch turns that failure into
            // MwBarcodeException while the native caption-above value stays unchanged.
            this.xDimension = value;
            getNativeObject().setCaptionAbove(value.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwUnit barWidthReduction;

    /**
     * the reduction of bar width, units
     */
    public MwUnit getBarWidthReduction() {
        return this.barWidthReduction;
    }

    public void setBarWidthReduction(MwUnit value) {
        this.barWidthReduction = value;
        // Unlike setXDimension and setBarHeight, this setter accepts null and passes null to the
        // native caption-right setting. It has no try block, so native failures propagate
        // unwrapped.
        getNativeObject().setCaptionRight((value != null) ? value.getNativeObject() : null);
    }

    private MwUnit barHeight;

    /**
     * the barcode bar height, units
     */
    public MwUnit getBarHeight() throws MwBarcodeException {
        try {
            return this.barHeight;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setBarHeight(MwUnit value) throws MwBarcodeException {
        try {
            this.barHeight = value;
            // Writes the native caption-below value. As in setXDimension, a null value leaves the
            // field null and the native value unchanged before MwBarcodeException is thrown.
            getNativeObject().setCaptionBelow(value.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwPadding padding;

    /**
     * the all padding values (horizontal and vertical).
     */
    public MwPadding getPadding() throws MwBarcodeException {
        try {
            // Read-only: the wrapper made in init over the native bar dimensions is the only
            // padding object this class exposes.
            return this.padding;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Whether the checksum is always shown.
     */

    public boolean getChecksumAlwaysShow() throws MwBarcodeException {
        try {
            // Backed by the native text-enabled flag, which setChecksumAlwaysShow writes.
            return getNativeObject().isTextEnabled();
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setChecksumAlwaysShow(boolean value) throws MwBarcodeException {
        try {
            getNativeObject().setTextEnabled(value);
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Specify what the barcode checksum should be.
     *
     * @see EnableChecksum
     */

    public int isChecksumEnabled() throws MwBarcodeException {
        try {
            // Returns the integer value of the native checksum-mode enum, which is the same number
            // setChecksumEnabled matches against.
            return getNativeObject().getChecksumMode().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setChecksumEnabled(int value) throws MwBarcodeException {
        try {
            // Searches EnableChecksum.values() linearly for the constant whose getValue equals
            // value, applies the first match and returns. If nothing matches, the loop ends and
            // the native mode is left as it was, with no error raised.
            for (EnableChecksum checksum : EnableChecksum.values())
                if (checksum.getValue() == value) {
                    getNativeObject().setChecksumMode(checksum);
                    return;
                }
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Whether escape sequences in the code text are enabled.
     */

    public boolean getEnableEscape() throws MwBarcodeException {
        try {
            // Backed by the native checksum-visible flag, which setEnableEscape writes.
            return getNativeObject().isChecksumVisible();
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setEnableEscape(boolean value) throws MwBarcodeException {
        try {
            getNativeObject().setChecksumVisible(value);
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * If true, then exception will be thrown if invalid text is set. If false, then invalid chars are stripped
     * from text.
     */

    public boolean getThrowExceptionWhenCodeTextIncorrect() throws MwBarcodeException {
        try {
            // Backed by the native wrap-text flag, which setThrowExceptionWhenCodeTextIncorrect
            // writes.
            return getNativeObject().isWrapText();
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) throws MwBarcodeException {
        try {
            getNativeObject().setWrapText(value);
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Ratio of the wide bar to the narrow bar.
     */

    public float getWideNarrowRatio() throws MwBarcodeException {
        try {
            // Passed straight through from the native object; this class performs no range check
            // in either direction.
            return getNativeObject().getWideNarrowRatio();
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setWideNarrowRatio(float value) throws MwBarcodeException {
        try {
            getNativeObject().setWideNarrowRatio(value);
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setWideNarrowRatio(double value) throws MwBarcodeException {
        // The narrowing cast rounds to the nearest float, so 2.1 reads back as 2.0999999046325684
        // when widened to double. Magnitudes beyond float range become infinity before they reach
        // the native setter.
        setWideNarrowRatio((float) value);
    }

    private MwCodetextParameters codeTextParameters;

    public MwCodetextParameters getCodeTextParameters() throws MwBarcodeException {
        try {
            // Cached wrapper over the native text style. No setter exists, so it stays the object
            // built in init.
            return this.codeTextParameters;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    // kept only in this wrapper, not passed to the native object
    private boolean filledBars;

    public boolean getFilledBars() throws MwBarcodeException {
        try {
            // A boolean field, so it defaults to false. Only getFilledBars, setFilledBars and
            // toString use it.
            return filledBars;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setFilledBars(boolean value) throws MwBarcodeException {
        try {
            this.filledBars = value;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwPostalParameters postal;

    public MwPostalParameters getPostal() throws MwBarcodeException {
        try {
            // Wrapper over the native bar style, created in init.
            return this.postal;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwAustralianPostParameters australianPost;

    /**
     * Australian post data.
     */
    public MwAustralianPostParameters getAustralianPost() throws MwBarcodeException {
        try {
            // Wrapper over the native font settings, created in init.
            return this.australianPost;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwDataBarParameters dataBar;

    public MwDataBarParameters getDataBar() throws MwBarcodeException {
        try {
            // Wrapper over the native graphics style, created in init.
            return this.dataBar;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwGS1CompositeBarParameters gs1CompositeBar;

    public MwGS1CompositeBarParameters getGS1CompositeBar() {
        // Returns the current field, which setGS1CompositeBar may have replaced since init.
        return this.gs1CompositeBar;
    }

    public void setGS1CompositeBar(MwGS1CompositeBarParameters value) {
        // The field is assigned first and the native object second. A null value stores null and
        // then throws an uncaught NullPointerException, leaving the native extra settings
        // untouched.
        gs1CompositeBar = value;
        getNativeObject().setExtraSettings(value.getNativeObject());
    }

    private MwCodablockParameters codablock;

    public MwCodablockParameters getCodablock() throws MwBarcodeException {
        try {
            // Wrapper over the native rotation settings, created in init.
            return this.codablock;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwDataMatrixParameters dataMatrix;

    public MwDataMatrixParameters getDataMatrix() throws MwBarcodeException {
        try {
            // Wrapper over the native spacing settings, created in init.
            return this.dataMatrix;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwCode16KParameters code16K;

    public MwCode16KParameters getCode16K() throws MwBarcodeException {
        try {
            // Wrapper over the native additional text settings, created in init.
            return this.code16K;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwDotCodeParameters dotCode;

    public MwDotCodeParameters getDotCode() throws MwBarcodeException {
        try {
            // Wrapper over the native text padding, created in init.
            return this.dotCode;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwITFParameters itf;

    public MwITFParameters getITF() throws MwBarcodeException {
        try {
            // Wrapper over the native line settings, created in init.
            return this.itf;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwPdf417Parameters pdf417;

    public MwPdf417Parameters getPdf417() throws MwBarcodeException {
        try {
            // Wrapper over the native marker settings, created in init.
            return this.pdf417;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwQrParameters qr;

    public MwQrParameters getQR() throws MwBarcodeException {
        try {
            // Wrapper over the native margins, created in init.
            return this.qr;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwSupplementParameters supplement;

    public MwSupplementParameters getSupplement() throws MwBarcodeException {
        try {
            // Wrapper over the native border settings, created in init.
            return this.supplement;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwMaxiCodeParameters maxiCode;

    public MwMaxiCodeParameters getMaxiCode() throws MwBarcodeException {
        try {
            // Wrapper over the native caption settings, created in init.
            return this.maxiCode;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwAztecParameters aztec;

    public MwAztecParameters getAztec() throws MwBarcodeException {
        try {
            // Wrapper over the native shape settings, created in init.
            return this.aztec;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwCode128Parameters code128;

    public MwCode128Parameters getCode128() throws MwBarcodeException {
        try {
            // Wrapper over the native resolution info, created in init.
            return this.code128;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwCodabarParameters codabar;

    public MwCodabarParameters getCodabar() throws MwBarcodeException {
        try {
            // Wrapper over the native text options, created in init.
            return this.codabar;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwCouponParameters coupon;

    public MwCouponParameters getCoupon() throws MwBarcodeException {
        try {
            // Wrapper over the native extension settings, created in init.
            return this.coupon;
        } catch (Exception ex) {
            ex.printStackTrace();

            throw new MwBarcodeException(ex.getMessage());
        }
    }

    private MwHanXinParameters hanXin;

    public MwHanXinParameters getHanXin() {
        // Wrapper over the native grid settings, created in init; no try block wraps it.
        return this.hanXin;
    }

    @Override
    public String toString() {
        try {
            // Builds the text by calling each public getter in turn. barColor goes through %06X,
            // so it is zero-padded to six upper-case hex digits (255 becomes 0000FF). Any nested
            // object that is absent prints as null.
            return "MwBarcodeParameters {" +
                    "barColor=#" + String.format("%06X", getBarColor()) +
                    ", xDimension=" + (getXDimension() != null ? getXDimension().toString() : "null") +
                    ", barWidthReduction=" + (getBarWidthReduction() != null ? getBarWidthReduction().toString() : "null") +
                    ", barHeight=" + (getBarHeight() != null ? getBarHeight().toString() : "null") +
                    ", padding=" + (getPadding() != null ? getPadding().toString() : "null") +
                    ", checksumAlwaysShow=" + getChecksumAlwaysShow() +
                    ", checksumEnabled=" + isChecksumEnabled() +
                    ", enableEscape=" + getEnableEscape() +
                    ", throwExceptionWhenCodeTextIncorrect=" + getThrowExceptionWhenCodeTextIncorrect() +
                    ", wideNarrowRatio=" + getWideNarrowRatio() +
                    ", filledBars=" + getFilledBars() +
                    ", codeTextParameters=" + (getCodeTextParameters() != null ? getCodeTextParameters().toString() : "null") +
                    ", postal=" + (getPostal() != null ? getPostal().toString() : "null") +
                    ", australianPost=" + (getAustralianPost() != null ? getAustralianPost().toString() : "null") +
                    ", dataBar=" + (getDataBar() != null ? getDataBar().toString() : "null") +
                    ", gs1CompositeBar=" + (getGS1CompositeBar() != null ? getGS1CompositeBar().toString() : "null") +
                    ", codablock=" + (getCodablock() != null ? getCodablock().toString() : "null") +
                    ", dataMatrix=" + (getDataMatrix() != null ? getDataMatrix().toString() : "null") +
                    ", code16K=" + (getCode16K() != null ? getCode16K().toString() : "null") +
                    ", dotCode=" + (getDotCode() != null ? getDotCode().toString() : "null") +
                    ", itf=" + (getITF() != null ? getITF().toString() : "null") +
                    ", pdf417=" + (getPdf417() != null ? getPdf417().toString() : "null") +
                    ", qr=" + (getQR() != null ? getQR().toString() : "null") +
                    ", supplement=" + (getSupplement() != null ? getSupplement().toString() : "null") +
                    ", maxiCode=" + (getMaxiCode() != null ? getMaxiCode().toString() : "null") +
                    ", aztec=" + (getAztec() != null ? getAztec().toString() : "null") +
                    ", code128=" + (getCode128() != null ? getCode128().toString() : "null") +
                    ", codabar=" + (getCodabar() != null ? getCodabar().toString() : "null") +
                    ", coupon=" + (getCoupon() != null ? getCoupon().toString() : "null") +
                    ", hanXin=" + (getHanXin() != null ? getHanXin().toString() : "null") +
                    ", patchCode=" + (getPatchCode() != null ? getPatchCode().toString() : "null") +
                    '}';

        } catch (Exception ex) {
            // Any getter failure abandons the whole string and reports only that exception's
            // message. A failing native color read also prints its stack trace first, inside
            // getBarColor.
            return "MwBarcodeParameters {error retrieving values: " + ex.getMessage() + "}";
        }
    }
}
