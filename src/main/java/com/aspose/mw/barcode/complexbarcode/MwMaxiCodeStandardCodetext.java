/*
 * Wraps a native MaxiCodeStandard. The message maps to the native text property, the mode can be
 * both read and set, and codetext building and parsing go straight to the native object. Equality
 * and the hash value are also taken from the native object.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MaxiCodeStandard;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwMaxiCodeStandardCodetext extends MwMaxiCodeCodetext<MaxiCodeStandard> {
	
	public MwMaxiCodeStandardCodetext()
            throws MwBarcodeException {
        this(new MaxiCodeStandard());
    }

    public MwMaxiCodeStandardCodetext(MaxiCodeStandard standard)
            throws MwBarcodeException {
        super(standard);
    }
	
     /**
         * @return Message to be stored in MaxiCode
         */
        public String getMessage(){
		return getNativeObject().getText();
        }
        /**
         *
         * @param value Sets message to be stored in MaxiCode
         */
        public void setMessage(String value){
		getNativeObject().setText(value);
        }
        
        /**
         * Sets mode of this MaxiCode
         * @throws MwBarcodeException 
         */
	public void setMode(int value) throws MwBarcodeException {
		getNativeObject().setMode(value);
	}

	@Override
	public int getMode() {
		return getNativeObject().getMode();
	}

	@Override
	public String getConstructedCodetext() {
		return getNativeObject().getConstructedCodetext();
	}

	@Override
	public void initFromString(String constructedCodetext){
		getNativeObject().initFromString(constructedCodetext);
	}

    /**
     * The wrapper caches nothing, so there is nothing to rebuild.
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Two wrappers are equal when their native objects are equal. Null or any object that is not
     * an MwMaxiCodeStandardCodetext gives false.
     */
    @Override
	public boolean equals(Object obj){
		if(!(obj instanceof MwMaxiCodeStandardCodetext)){
			return false;
		}
		MwMaxiCodeStandardCodetext other=(MwMaxiCodeStandardCodetext)obj;
		return getNativeObject().equals(other.getNativeObject());
	}
    
    /**
     * This is a separate method, not an override of hashCode(), so it yields the native
     * computeHash() only when called by name.
     */
    public int getHashCode(){
        return this.getNativeObject().computeHash();
    }
	
}
