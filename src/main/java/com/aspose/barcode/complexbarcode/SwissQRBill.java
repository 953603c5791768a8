/*
 * Holds the payment data of a Swiss QR bill as mutable fields with defaults: standard version 2.0,
 * currency CHF, empty strings, empty addresses and an empty list of alternative schemes.
 * createAndSetCreditorReference hands raw text to ReferenceCodes and stores what comes back as the
 * reference. Two bills are equal when all ten fields match by value, and hashCode mixes the same
 * ten fields.
 */
package com.aspose.barcode.complexbarcode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The payment data of a Swiss QR bill: account, creditor, amount, debtor, reference and
 * messages. Addresses use AddressFields: the primary line is the name, lines 1 and 2 the combined
 * address lines, lines 3 to 6 street, house number, postal code and town, the note the country
 * code.
 */
public class SwissQRBill
{
    /**
     * An enum, so equals compares it by identity.
     */
    private QrBillStandardVersion version = QrBillStandardVersion.V2_0;
    private double amount;
    private String currency = "CHF";
    private String account = "";
    /**
     * The getters return this object itself, not a copy. Changing it through getCreditor changes
     * the bill's equality and hash code. The same holds for debtor and the alternative schemes
     * list.
     */
    private AddressFields creditor = new AddressFields();
    private String reference = "";
    private AddressFields debtor = new AddressFields();
    private String unstructuredMessage = "";
    private String billInformation = "";
    private List<AlternativeScheme> alternativeSchemes = new ArrayList<AlternativeScheme>();

    public QrBillStandardVersion getVersion()
    {
        return version;
    }

    public void setVersion(QrBillStandardVersion value)
    {
        version = value;
    }

    /**
     * Zero means that the bill leaves the amount open.
     */
    public double getAmount()
    {
        return amount;
    }

    public void setAmount(double value)
    {
        amount = value;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String value)
    {
        currency = value;
    }

    public String getAccount()
    {
        return account;
    }

    public void setAccount(String value)
    {
        account = value;
    }

    public AddressFields getCreditor()
    {
        return creditor;
    }

    public void setCreditor(AddressFields value)
    {
        creditor = value;
    }

    public String getReference()
    {
        return reference;
    }

    public void setReference(String value)
    {
        reference = value;
    }

    /**
     * Sets the reference to the creditor reference (ISO 11649) made from the given text.
     */
    public void createAndSetCreditorReference(String rawReference)
    {
        // Replaces any reference set before with the value that ReferenceCodes builds.
        reference = ReferenceCodes.createCreditorReference(rawReference);
    }

    public AddressFields getDebtor()
    {
        return debtor;
    }

    public void setDebtor(AddressFields value)
    {
        debtor = value;
    }

    public String getUnstructuredMessage()
    {
        return unstructuredMessage;
    }

    public void setUnstructuredMessage(String value)
    {
        unstructuredMessage = value;
    }

    public String getBillInformation()
    {
        return billInformation;
    }

    public void setBillInformation(String value)
    {
        billInformation = value;
    }

    public List<AlternativeScheme> getAlternativeSchemes()
    {
        return alternativeSchemes;
    }

    public void setAlternativeSchemes(List<AlternativeScheme> value)
    {
        alternativeSchemes = value;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Also false for null, since instanceof is false for a null reference.
        if (!(obj instanceof SwissQRBill))
        {
            return false;
        }
        SwissQRBill other = (SwissQRBill) obj;
        // Amounts compare with ==, so 10.0 and 10.00 are equal because they are the same double.
        // Strings, addresses and the list go through Objects.equals, so two null fields count as
        // equal and never throw here.
        return version == other.version && amount == other.amount
            && Objects.equals(currency, other.currency) && Objects.equals(account, other.account)
            && Objects.equals(creditor, other.creditor) && Objects.equals(reference, other.reference)
            && Objects.equals(debtor, other.debtor)
            && Objects.equals(unstructuredMessage, other.unstructuredMessage)
            && Objects.equals(billInformation, other.billInformation)
            && Objects.equals(alternativeSchemes, other.alternativeSchemes);
    }

    @Override
    public int hashCode()
    {
        // A change to any compared field alters the hash, including one inside the creditor,
        // debtor or schemes list, which matters for bills kept in hash-based collections.
        return Objects.hash(version, amount, currency, account, creditor, reference, debtor,
            unstructuredMessage, billInformation, alternativeSchemes);
    }
}
