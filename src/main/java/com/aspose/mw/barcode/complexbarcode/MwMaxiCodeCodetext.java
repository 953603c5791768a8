package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MaxiCodeBase;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Base class for MaxiCode wrappers. Subclasses supply the mode and the codetext handling. This
 * class covers encode mode, ECI and barcode type through the shared native base.
 */
public abstract class MwMaxiCodeCodetext<I extends MaxiCodeBase> extends IMwComplexCodetext<I> {

	public MwMaxiCodeCodetext(I complexCodetext)throws MwBarcodeException {
		super(complexCodetext);
	}

	/**
         * Gets mode of this MaxiCode
         */
        public abstract int getMode();

        /**
         *
         * @return Returns mode used to encode input bytes
         */
	public int getMaxiCodeEncodeMode(){
            // Returns getValue(). The setter below uses the integer as an ordinal into
            // MaxiCodeEncodeMode.values(), so an out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            return getNativeObject().getMaxiCodeEncodeMode().getValue();
        }

        /**
         *
         * @param encodeMode Sets mode that is to be used to encode input bytes
         */
        public void setMaxiCodeEncodeMode(int encodeMode){
            getNativeObject().setMaxiCodeEncodeMode(MaxiCodeEncodeMode.values()[encodeMode]);
        }

        /**
         *
         * @return Returns ECI value that will be used for extended character set
         */
        public int getECIEncoding(){
            return getNativeObject().getECIEncoding();
        }

        /**
         *
         * @param eciEncoding Sets ECI value that will be used for extended character set
         */
        public void setECIEncoding(int eciEncoding){
            getNativeObject().setECIEncoding(eciEncoding);
        }
        
        /**
         * Constructs codetext that is used to encode primary message in MaxiCode
         */
        public abstract String getConstructedCodetext();

        /**
         * Initializes this MaxiCode using codetext
	 * @param constructedCodetext
         */
        public abstract void initFromString(String constructedCodetext)throws MwBarcodeException;

	/**
	 * The type is whatever the wrapped native object reports.
	 */
	@Override
	public short getBarcodeType() {
		return getNativeObject().getBarcodeType().getIndex();
	}        
	
}
