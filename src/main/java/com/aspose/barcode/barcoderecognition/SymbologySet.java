/*
 * Collects eleven extended-info objects, one per field below, each built from the same
 * BarcodeResult or copied from another set. Both constructors assign every field a new object and
 * nothing else writes them, so equals, hashCode and toString call into each member without null
 * checks. Equality requires every member to be equal, and the hash XORs all member hashes with 19.
 * toString names the members whose isEnabled returns false.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

public final class SymbologySet {

    private ValueChecksumInfo oneDimensional;
    private CodetextResultList code128;
    private QrStructuredAppendInfo qr;
    private PdfSegmentInfo pdf417;
    private TwoDComponentInfo dataBar;
    private MaxiCodeInfo maxiCode;
    private ReaderInitializationInfo dotCode;
    private BarcodeProgrammingInfo dataMatrix;
    private BarcodeResultInfo aztec;
    private BarcodeTypePairResult gs1Composite;
    private CodabarSettings codabar;

    public ValueChecksumInfo getOneDimensional() {
        return oneDimensional;
    }

    public CodetextResultList getCode128() {
        return code128;
    }

    public QrStructuredAppendInfo getQr() {
        return qr;
    }

    public PdfSegmentInfo getPdf417() {
        return pdf417;
    }

    public TwoDComponentInfo getDataBar() {
        return dataBar;
    }

    public MaxiCodeInfo getMaxiCode() {
        return maxiCode;
    }

    public ReaderInitializationInfo getDotCode() {
        return dotCode;
    }

    public BarcodeProgrammingInfo getDataMatrix() {
        return dataMatrix;
    }

    public BarcodeResultInfo getAztec() {
        return aztec;
    }

    public BarcodeTypePairResult getGs1Composite() {
        return gs1Composite;
    }

    public CodabarSettings getCodabar() {
        return codabar;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SymbologySet)) {
            return false;
        }

        SymbologySet other = (SymbologySet) obj;
        // Members are compared pairwise in declaration order, and the first unequal pair ends the
        // check.
        return (this.oneDimensional.equals(other.oneDimensional)) &&
                (this.code128.equals(other.code128)) &&
                (this.qr.equals(other.qr)) &&
                (this.pdf417.equals(other.pdf417)) &&
                (this.dataBar.equals(other.dataBar)) &&
                (this.maxiCode.equals(other.maxiCode)) &&
                (this.dotCode.equals(other.dotCode)) &&
                (this.dataMatrix.equals(other.dataMatrix)) &&
                (this.aztec.equals(other.aztec)) &&
                (this.gs1Composite.equals(other.gs1Composite)) &&
                (this.codabar.equals(other.codabar));
    }

    @Override
    public int hashCode() {
        // Equal sets get equal hashes because each member's hash enters exactly once, and the XOR
        // order does not change the result.
        return 19 ^ this.oneDimensional.hashCode() ^ this.code128.hashCode() ^ this.qr.hashCode() ^ this.pdf417.hashCode()
                ^ this.dataBar.hashCode() ^ this.maxiCode.hashCode() ^ this.dotCode.hashCode() ^ this.dataMatrix.hashCode()
                ^ this.aztec.hashCode() ^ this.gs1Composite.hashCode() ^ this.codabar.hashCode();
    }

    @Override
    public String toString() {
        // If only qr and aztec report isEnabled as false, the builder holds " QR Aztec" and the
        // method returns "Extended: QR Aztec"; if no member does, it returns the empty string.
        MutableStringBuilder sb = new MutableStringBuilder();

        if (!this.oneDimensional.isEnabled())
            sb.append(" 1D");
        if (!this.code128.isEnabled())
            sb.append(" Code128");
        if (!this.qr.isEnabled())
            sb.append(" QR");
        if (!this.pdf417.isEnabled())
            sb.append(" Pdf417");
        if (!this.dataBar.isEnabled())
            sb.append(" DataBar");
        if (!this.maxiCode.isEnabled())
            sb.append(" MaxiCode");
        if (!this.dotCode.isEnabled())
            sb.append(" DotCode");
        if (!this.dataMatrix.isEnabled())
            sb.append(" DataMatrix");
        if (!this.aztec.isEnabled())
            sb.append(" Aztec");
        if (!this.gs1Composite.isEnabled())
            sb.append(" GS1CompositeBar");
        if (!this.codabar.isEnabled())
            sb.append(" Codabar");

        String d = sb.toString();
        // A nonempty builder always starts with a space, which separates the "Extended:" prefix
        // from the first name.
        if (!StringUtil.isNullOrEmpty(d)) {
            return StringUtil.concatAll(new String[]{"Extended:", d});
        } else {
            return StringUtil.EMPTY;
        }
    }

    /**
     * Each member is built from the same result; for aztec the constructor reads values only when
     * the result is a CodewordResult.
     */
    SymbologySet(BarcodeResult result) {
        oneDimensional = new ValueChecksumInfo(result);
        code128 = new CodetextResultList(result);
        qr = new QrStructuredAppendInfo(result);
        pdf417 = new PdfSegmentInfo(result);
        dataBar = new TwoDComponentInfo(result);
        maxiCode = new MaxiCodeInfo(result);
        dotCode = new ReaderInitializationInfo(result);
        dataMatrix = new BarcodeProgrammingInfo(result);
        aztec = new BarcodeResultInfo(result);
        gs1Composite = new BarcodeTypePairResult(result);
        codabar = new CodabarSettings(result);
    }

    /**
     * Copies each member through its copy constructor, so the new set shares no member object with
     * src; a null src throws NullPointerException.
     */
    SymbologySet(SymbologySet src) {
        oneDimensional = new ValueChecksumInfo(src.oneDimensional);
        code128 = new CodetextResultList(src.code128);
        qr = new QrStructuredAppendInfo(src.qr);
        pdf417 = new PdfSegmentInfo(src.pdf417);
        dataBar = new TwoDComponentInfo(src.dataBar);
        maxiCode = new MaxiCodeInfo(src.maxiCode);
        dotCode = new ReaderInitializationInfo(src.dotCode);
        dataMatrix = new BarcodeProgrammingInfo(src.dataMatrix);
        aztec = new BarcodeResultInfo(src.aztec);
        gs1Composite = new BarcodeTypePairResult(src.gs1Composite);
        codabar = new CodabarSettings(src.codabar);
    }
}
