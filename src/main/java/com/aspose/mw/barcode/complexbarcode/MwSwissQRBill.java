package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.QrBillStandardVersion;
import com.aspose.barcode.complexbarcode.AlternativeScheme;
import com.aspose.barcode.complexbarcode.SwissQRBill;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a native bill and caches wrappers for creditor, debtor and alternative schemes. init()
 * builds these caches from the native bill, and the setters replace them.
 */
public class MwSwissQRBill extends MwJavaWrapper<SwissQRBill> {

    /**
     * @return version of Swiss QR-Bill standard
     */
    public int getVersion() {
        return getNativeObject().getVersion().getValue();
    }

    /**
     * @param value index of the Swiss QR-Bill standard version
     */
    public void setVersion(int value) {
        // The integer is a position in QrBillStandardVersion.values(); out-of-range values throw
        // ArrayIndexOutOfBoundsException. The getter returns getValue() instead.
        getNativeObject().setVersion(QrBillStandardVersion.values()[value]);
    }

    /**
     * @return the amount
     */
    public double getAmount() {
        return getNativeObject().getAmount();
    }

    /**
     * @param value the amount to set
     */
    public void setAmount(double value) {
        getNativeObject().setAmount(value);
    }

    /**
     * @return the currency
     */
    public String getCurrency() {
        return getNativeObject().getCurrency();
    }

    /**
     * @param value the currency to set
     */
    public void setCurrency(String value) {
        getNativeObject().setCurrency(value);
    }

    /**
     * @return the account
     */
    public String getAccount() {
        return getNativeObject().getAccount();
    }

    /**
     * @param value the account to set
     */
    public void setAccount(String value) {
        getNativeObject().setAccount(value);
    }

    /**
     * @return the creditor
     */
    public MwAddress getCreditor() {
        // Returns the cached wrapper from the last init() or setCreditor; it is not re-read from
        // the native bill.
        return creditor;
    }

    /**
     * @param value the creditor to set
     */
    public void setCreditor(MwAddress value) {
        creditor = value;
        // A null value throws NullPointerException here.
        getNativeObject().setCreditor(value.getNativeObject());
    }

    /**
     * @return the reference
     */
    public String getReference() {
        return getNativeObject().getReference();
    }

    /**
     * @param value the reference to set
     */
    public void setReference(String value) {
        getNativeObject().setReference(value);
    }

    public void createAndSetCreditorReference(String rawReference) 
    {
        getNativeObject().createAndSetCreditorReference(rawReference);
    }

    /**
     * @return the debtor
     */
    public MwAddress getDebtor() {
        // Returns the cached wrapper from the last init() or setDebtor.
        return debtor;
    }

    /**
     * @param value the debtor to set
     */
    public void setDebtor(MwAddress value) {
        debtor = value;
        // A null value throws NullPointerException here.
        getNativeObject().setDebtor(value.getNativeObject());
    }

    /**
     * @return the unstructuredMessage
     */
    public String getUnstructuredMessage() {
        return getNativeObject().getUnstructuredMessage();
    }

    /**
     * @param value the unstructuredMessage to set
     */
    public void setUnstructuredMessage(String value) {
        getNativeObject().setUnstructuredMessage(value);
    }

    /**
     * @return the billInformation
     */
    public String getBillInformation() {
        return getNativeObject().getBillInformation();
    }

    /**
     * @param value the billInformation to set
     */
    public void setBillInformation(String value) {
        getNativeObject().setBillInformation(value);
    }

    /**
     * @return the alternativeSchemes
     */
    public List<MwAlternativeScheme> getAlternativeSchemes() {
        return alternativeSchemes;
    }

    /**
     * @param value the alternativeSchemes to set
     */
    public void setAlternativeSchemes(List<MwAlternativeScheme> value) {
        // Keeps the caller's list as the cache and copies only the native schemes into a new list.
        // Later edits to the caller's list show in getAlternativeSchemes but not in the native
        // bill. A null list throws NullPointerException in the loop.
        alternativeSchemes = value;

        List<AlternativeScheme> nativeSchemes = new ArrayList<>();
        for (MwAlternativeScheme nativeScheme : value) {
            nativeSchemes.add(nativeScheme.getNativeObject());
        }

        getNativeObject().setAlternativeSchemes(nativeSchemes);
    }

    private MwAddress creditor, debtor;
    private List<MwAlternativeScheme> alternativeSchemes;

    /**
     * Takes an existing native bill; init() builds the wrapper caches from it.
     */
    public MwSwissQRBill(SwissQRBill bill) throws MwBarcodeException {
        super(bill);
    }

    /**
     * Determines whether an object is equal to the bill in the
     * parameter
     * @param obj
     */
    public boolean equals(MwSwissQRBill obj) {
        // This overload does not override Object.equals. A null argument throws
        // NullPointerException.
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * Gets current bill hash code
     */
    @Override
    public int hashCode() {
        return getNativeObject().hashCode();
    }

    /**
     * Rebuilds every cache from the native bill, discarding wrappers passed to the setters
     * earlier.
     */
    @Override
    protected void init() throws MwBarcodeException {
        debtor = new MwAddress(getNativeObject().getDebtor());
        creditor = new MwAddress(getNativeObject().getCreditor());

        alternativeSchemes = new ArrayList<>();
        for (AlternativeScheme scheme : getNativeObject().getAlternativeSchemes()) {
            alternativeSchemes.add(new MwAlternativeScheme(scheme));
        }
    }
}
