package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.SecondMessage;
import com.aspose.barcode.complexbarcode.StandardSecondMessage;
import com.aspose.barcode.complexbarcode.PostalMaxiCode;
import com.aspose.barcode.complexbarcode.StructuredSecondMessage;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Base class for postal MaxiCode modes. It keeps a wrapper for the native second message so
 * getSecondMessage can return it without re-wrapping.
 */
public abstract class MwMaxiCodeStructuredCodetext<T extends PostalMaxiCode>
	extends MwMaxiCodeCodetext<T>
{

	public MwMaxiCodeStructuredCodetext(T postalMaxiCode)throws MwBarcodeException {
		super(postalMaxiCode);
	}

    @Override
	protected void init() throws MwBarcodeException {
		// Chooses the wrapper by the runtime type of the native second message: StandardSecondMessage gets
		// MwMaxiCodeStandartSecondMessage and StructuredSecondMessage gets MwMaxiCodeStructuredSecondMessage. If it is
		// neither, or null, the field keeps its previous value.
		SecondMessage nativeMessage = getNativeObject().getSecondMessage();
		StandardSecondMessage standardSecondMessage
			= nativeMessage instanceof StandardSecondMessage ? (StandardSecondMessage) nativeMessage : null;
		if(standardSecondMessage!=null)
		{
			secondMessage = new MwMaxiCodeStandartSecondMessage(standardSecondMessage);
		}
		else
		{
			StructuredSecondMessage structuredSecondMessage
				= nativeMessage instanceof StructuredSecondMessage ? (StructuredSecondMessage) nativeMessage : null;
			if(structuredSecondMessage!=null)
			{
				secondMessage =new MwMaxiCodeStructuredSecondMessage(structuredSecondMessage);
			}
		}
	}

	/**
         * Gets post code (like ZIP code)
         */
        public String getPostalCode(){
		return getNativeObject().getPostalCode();
        }
        
        /**
         * Sets post code (like ZIP code)
         */
	public void setPostalCode(String value){
		getNativeObject().setPostalCode(value);
        }
        
        /**
         * Gets country code for this MaxiCode
         */
	public int getCountryCode(){
		return getNativeObject().getCountryCode();
        }

        /**
         * Sets country code for this MaxiCode
         */
	public void setCountryCode(int value){
		getNativeObject().setCountryCode(value);
        }

       /**
        *
        * @return Service category of destination
        */
	public int getServiceCategory(){
		return getNativeObject().getServiceCategory();
        }
        
        /**
         *
         * @param value Sets service category for this MaxiCode
         */
	public void setServiceCategory(int value){
		getNativeObject().setServiceCategory(value);
        }

       /**
        *
        * @return Carrier message: "Structured Second Message" or "Standart Second Message"
        */
        private MwMaxiCodeSecondMessage  secondMessage;
	/**
	 * Returns the cached wrapper. It stays null until init() or setSecondMessage has assigned it.
	 */
	public MwMaxiCodeSecondMessage<SecondMessage> getSecondMessage(){
		return secondMessage;
        }
        
        /**
         *
         * @param value Sets Second Message
         */
	public void setSecondMessage(MwMaxiCodeSecondMessage value){
            // The cached wrapper and the native second message are both replaced. A null value
            // throws NullPointerException on the next line.
            secondMessage=value;
            getNativeObject().setSecondMessage((SecondMessage) secondMessage.getNativeObject());
		
	}

	public String getConstructedCodetext(){
		return getNativeObject().getConstructedCodetext();
	}

	/**
	 * Parses into the native object first, then wraps whatever second message parsing produced.
	 * The structured type is checked before the standard one. If neither is found,
	 * IllegalArgumentException is thrown after the native object has already been changed by
	 * parsing.
	 */
	public void initFromString(String constructedCodetext)throws MwBarcodeException {
		getNativeObject().initFromString(constructedCodetext);
		SecondMessage nativeMessage = getNativeObject().getSecondMessage();
		StructuredSecondMessage structuredSecondMessage
			= nativeMessage instanceof StructuredSecondMessage ? (StructuredSecondMessage) nativeMessage : null;
		if(structuredSecondMessage!=null)
		{
			setSecondMessage(new MwMaxiCodeStructuredSecondMessage(structuredSecondMessage));
		}
		else
		{
			StandardSecondMessage standardSecondMessage
				= nativeMessage instanceof StandardSecondMessage ? (StandardSecondMessage) nativeMessage : null;
			if(standardSecondMessage!=null)
			{
				setSecondMessage(new MwMaxiCodeStandartSecondMessage(standardSecondMessage));
			}
			else
			{
				throw new IllegalArgumentException();
			}
		}
		// Runs init() again, which replaces the wrapper set above with a new one of the same kind
		// around the same native message.
		init();
	}

	/**
	 * Compares native objects, so codetexts of either structured mode can be equal.
	 */
	public boolean equals(Object obj){
		if(!(obj instanceof MwMaxiCodeStructuredCodetext)){
			return false;
		}
		MwMaxiCodeStructuredCodetext other=(MwMaxiCodeStructuredCodetext)obj;
		return getNativeObject().equals(other.getNativeObject());
	}
        
        public int getHashCode(){
            return getNativeObject().getHashCode();
        }
}
