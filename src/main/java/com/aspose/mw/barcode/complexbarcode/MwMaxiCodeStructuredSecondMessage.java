/*
 * Wraps a native StructuredSecondMessage and exposes its year, its text and its list of identifier
 * segments. Identifiers are added and cleared through the native object, and getIdentifiers()
 * flattens the native segment list into one string. Equality and the hash value come from the
 * native object.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.StructuredSecondMessage;
import com.aspose.mw.barcode.MwBarcodeException;

import java.util.List;

public class MwMaxiCodeStructuredSecondMessage
    extends MwMaxiCodeSecondMessage<StructuredSecondMessage>
{

    public MwMaxiCodeStructuredSecondMessage()
            throws MwBarcodeException {
        this(new StructuredSecondMessage());
    }

    public MwMaxiCodeStructuredSecondMessage(StructuredSecondMessage message)
            throws MwBarcodeException {
        super(message);
    }
    
    /**
     * Gets year
     */
    public int getYear(){
        return getNativeObject().getYear();
    }
    
    /**
     * Sets year
     */
    public void setYear(int value){
        getNativeObject().setYear(value);
    }

    /**
     * Joins the identifiers with the three-character separator \/\, so ["A","B"] gives A\/\B. With
     * no identifiers the result is an empty string.
     */
    public String getIdentifiers() {
        String separator = "\\/\\";
        String result = "";
        // The separator is appended after every identifier, including the last one; the trailing
        // copy is cut off below.
        for (String identifier : getNativeObject().getSegments()) {
            result = result + identifier + separator;
        }
        // An empty result means there were no segments, so there is no separator to strip. A
        // single empty identifier still adds one separator: [""] first builds \/\, which stripping
        // turns into an empty string.
        if (result.isEmpty()) {
            return result;
        }
        // drop the trailing separator
        return result.substring(0, result.length() - separator.length());
    }

    /**
     * Returns the native segment list exactly as the native getter provides it.
     */
    public List<String> getIdentifiersList()
    {
        return getNativeObject().getSegments();
    }

    /**
     * Adds identifier
     */
    public void add(String identifier) {
        getNativeObject().addSegment(identifier);
    }

    /**
     * Removes all identifiers
     */
    public void clear() {
        getNativeObject().clearSegments();
    }

    @Override
    protected void init() throws MwBarcodeException
    {
    }

    @Override
    public String getMessage() {
        return getNativeObject().getText();
    }

    @Override
    public boolean equals(Object obj) {
        // Null or any other type compares unequal.
        if (!(obj instanceof MwMaxiCodeStructuredSecondMessage)) {
            return false;
        }
        return getNativeObject().equals(((MwMaxiCodeStructuredSecondMessage) obj).getNativeObject());
    }
    
    /**
     * This is a separate method from hashCode(); it returns the native computeHash().
     */
    public int getHashCode(){
        return this.getNativeObject().computeHash();
    }
}
