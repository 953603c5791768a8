package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.z;
import com.aspose.mw.barcode.MwBarcodeException;

import java.util.List;

public class MwMaxiCodeStructuredSecondMessage
    extends MwMaxiCodeSecondMessage<z>
{

    public MwMaxiCodeStructuredSecondMessage()
            throws MwBarcodeException {
        this(new z());
    }

    public MwMaxiCodeStructuredSecondMessage(z message)
            throws MwBarcodeException {
        super(message);
    }
    
    /**
     * Gets year
     */
    public int getYear(){
        return getNativeObject().b();
    }
    
    /**
     * Sets year
     */
    public void setYear(int value){
        getNativeObject().a(value);
    }

    /**
     * Joins the identifiers with the three-character separator \/\, so ["A","B"] gives A\/\B. With
     * no identifiers the result is empty and substring(0, -3) throws
     * StringIndexOutOfBoundsException.
     */
    public String getIdentifiers() {
        String separator = "\\/\\";
        String result = "";
        for (String identifier : getNativeObject().c()) {
            result = result + identifier + separator;
        }
        // drop the trailing separator
        return result.substring(0, result.length() - separator.length());
    }

    public List<String> getIdentifiersList()
    {
        // Returns the native object's list as it is handed back.
        return getNativeObject().c();
    }

    /**
     * Adds identifier
     */
    public void add(String identifier) {
        getNativeObject().a(identifier);
    }

    /**
     * Removes all identifiers
     */
    public void clear() {
        getNativeObject().d();
    }

    @Override
    protected void init() throws MwBarcodeException
    {
    }

    @Override
    public String getMessage() {
        return getNativeObject().a();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MwMaxiCodeStructuredSecondMessage)) {
            return false;
        }
        return getNativeObject().equals(((MwMaxiCodeStructuredSecondMessage) obj).getNativeObject());
    }
    
    public int getHashCode(){
        return this.getNativeObject().e();
    }
}
