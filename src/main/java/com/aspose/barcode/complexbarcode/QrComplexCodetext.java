package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;

import java.util.Locale;

/**
 * The codetext of a Swiss QR bill: the bill's fields, one a line, in the order of the Swiss
 * Payment Standards (header "SPC", version 0200, coding 1, account, creditor, an empty ultimate
 * creditor, amount, currency, debtor, reference type and reference, message, trailer "EPD",
 * bill information and up to two alternative schemes).
 */
public class QrComplexCodetext implements ComplexBarcodeData
{
    private SwissQRBill bill;

    public QrComplexCodetext()
    {
        this(new SwissQRBill());
    }

    public QrComplexCodetext(SwissQRBill bill)
    {
        this.bill = bill;
    }

    public SwissQRBill getBill()
    {
        return bill;
    }

    public EncodeType getBarcodeType()
    {
        return BarcodeType.QR;
    }

    public String getConstructedCodetext()
    {
        // Spaces are removed before the IBAN check, and the stripped account is what gets written.
        String account = bill.getAccount() == null ? "" : bill.getAccount().replace(" ", "");
        if (!ReferenceCodes.isValidIban(account))
            throw new BarCodeException("Invalid IBAN: " + account);
        StringBuilder sb = new StringBuilder("SPC\n0200\n1\n");
        sb.append(account).append('\n');
        appendAddress(sb, bill.getCreditor());
        sb.append("\n\n\n\n\n\n\n");
        // A zero or negative amount leaves the line empty, which initFromString reads back as 0;
        // Locale.ROOT keeps a dot separator, so 1000.25 is written "1000.25".
        sb.append(bill.getAmount() > 0 ? String.format(Locale.ROOT, "%.2f", bill.getAmount()) : "").append('\n');
        sb.append(bill.getCurrency()).append('\n');
        appendAddress(sb, bill.getDebtor());
        String reference = bill.getReference() == null ? "" : bill.getReference().replace(" ", "");
        sb.append(referenceType(reference)).append('\n').append(reference).append('\n');
        sb.append(cleanText(bill.getUnstructuredMessage())).append("\nEPD");
        boolean hasSchemes = !bill.getAlternativeSchemes().isEmpty();
        if (!cleanText(bill.getBillInformation()).isEmpty() || hasSchemes)
            sb.append('\n').append(cleanText(bill.getBillInformation()));
        for (AlternativeScheme scheme : bill.getAlternativeSchemes())
            sb.append('\n').append(scheme.getInstruction());
        return sb.toString();
    }

    /**
     * A 27-digit reference with a valid check digit is a QR reference, an "RF" reference with a
     * valid checksum a creditor reference; no reference is NON.
     */
    private static String referenceType(String reference)
    {
        if (reference.isEmpty())
            return "NON";
        // The QR reference is tried first, so a string valid both ways is typed QRR.
        if (ReferenceCodes.isValidNumericReference(reference))
            return "QRR";
        if (ReferenceCodes.isValidCreditorReference(reference))
            return "SCOR";
        throw new BarCodeException("Invalid reference: " + reference);
    }

    private static void appendAddress(StringBuilder sb, AddressFields address)
    {
        // A missing or empty address still takes its seven lines, all empty, which parseAddress
        // reads back as an empty address.
        if (address == null || address.isEmpty())
        {
            sb.append("\n\n\n\n\n\n\n");
            return;
        }
        boolean structured = address.getAddressType() != AddressType.COMBINED_ELEMENTS;
        if (structured && !(cleanText(address.getLine1()) + cleanText(address.getLine2())).isEmpty())
            throw new BarCodeException("Conflicting address: both structured fields and address lines are set.");
        sb.append(structured ? "S" : "K").append('\n');
        sb.append(cleanText(address.getPrimaryLine())).append('\n');
        if (structured)
        {
            sb.append(cleanText(address.getLine3())).append('\n').append(cleanText(address.getLine4())).append('\n');
            sb.append(cleanText(address.getLine5())).append('\n').append(cleanText(address.getLine6())).append('\n');
        }
        else
        {
            // A combined address fills only two of the four middle lines, so three newlines pad
            // the block to seven lines.
            sb.append(cleanText(address.getLine1())).append('\n').append(cleanText(address.getLine2())).append("\n\n\n");
        }
        sb.append(cleanText(address.getNote())).append('\n');
    }

    public void initFromString(String codetext)
    {
        // Accepts \n or \r\n endings; limit -1 keeps trailing empty lines, which a bill ending in
        // empty fields needs to reach 31.
        String[] lines = codetext.split("\r?\n", -1);
        // Only the start of the version is checked, so any version beginning with 02 is accepted.
        if (lines.length < 31 || !"SPC".equals(lines[0]) || !lines[1].startsWith("02") || !"1".equals(lines[2]) || !"EPD".equals(lines[30]))
            throw new BarCodeException("Not a Swiss QR bill codetext.");
        SwissQRBill parsed = new SwissQRBill();
        parsed.setAccount(lines[3]);
        parsed.setCreditor(parseAddress(lines, 4));
        parsed.setAmount(lines[18].isEmpty() ? 0 : Double.parseDouble(lines[18]));
        parsed.setCurrency(lines[19]);
        parsed.setDebtor(parseAddress(lines, 20));
        parsed.setReference(lines[28]);
        parsed.setUnstructuredMessage(lines[29]);
        if (lines.length > 31)
            parsed.setBillInformation(lines[31]);
        for (int i = 32; i < lines.length; i++)
            parsed.getAlternativeSchemes().add(new AlternativeScheme(lines[i]));
        this.bill = parsed;
    }

    private static AddressFields parseAddress(String[] lines, int start)
    {
        AddressFields address = new AddressFields();
        if (lines[start].isEmpty())
            return address;
        address.setPrimaryLine(lines[start + 1]);
        // Any type line other than K, including S, is read as structured.
        if ("K".equals(lines[start]))
        {
            address.setLine1(lines[start + 2]);
            address.setLine2(lines[start + 3]);
        }
        else
        {
            address.setLine3(lines[start + 2]);
            address.setLine4(lines[start + 3]);
            address.setLine5(lines[start + 4]);
            address.setLine6(lines[start + 5]);
        }
        address.setNote(lines[start + 6]);
        return address;
    }

    /**
     * Free text with the characters that a bill does not allow replaced, and null as "".
     */
    private static String cleanText(String text)
    {
        // parse fills the one-element array, and the text of its single segment is the result.
        ReferenceCodes.Segment[] cleaned = new ReferenceCodes.Segment[1];
        ReferenceCodes.parse(text, cleaned);
        return cleaned[0].getText() == null ? "" : cleaned[0].getText();
    }
}
