package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.w;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * MaxiCode codetext without postal fields. Here the mode can be set, while the structured modes
 * only report theirs.
 */
public class MwMaxiCodeStandardCodetext extends MwMaxiCodeCodetext<w> {
	
	public MwMaxiCodeStandardCodetext()
            throws MwBarcodeException {
        this(new w());
    }

    public MwMaxiCodeStandardCodetext(w standard)
            throws MwBarcodeException {
        super(standard);
    }
	
     /**
         * @return Message to be stored in MaxiCode
         */
        public String getMessage(){
		return getNativeObject().a();
        }
        /**
         *
         * @param value Sets message to be stored in MaxiCode
         */
        public void setMessage(String value){
		getNativeObject().a(value);
        }
        
        /**
         * Sets mode of this MaxiCode
         * @throws MwBarcodeException 
         */
	public void setMode(int value) throws MwBarcodeException {
		// setMessage and setMode call different a(...) overloads; the String or int argument
		// decides which one runs.
		getNativeObject().a(value);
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

    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Compares the wrapped native objects, so two wrappers around equal native codetexts are
     * equal.
     */
    @Override
	public boolean equals(Object obj){
		if(!(obj instanceof MwMaxiCodeStandardCodetext)){
			return false;
		}
		MwMaxiCodeStandardCodetext other=(MwMaxiCodeStandardCodetext)obj;
		return getNativeObject().equals(other.getNativeObject());
	}
    
    public int getHashCode(){
        // Exposes the native object's hash value.
        return this.getNativeObject().b();
    }
	
}
