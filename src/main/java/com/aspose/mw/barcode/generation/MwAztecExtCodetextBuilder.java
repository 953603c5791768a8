/*
 * Adapts a CodeTextBuilder to the MwExtCodetextBuilder base, so extended codetext comes from the
 * native builder's build call; the no-argument constructor starts from a fresh builder.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CodeTextBuilder;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwExtCodetextBuilder;

public class MwAztecExtCodetextBuilder extends MwExtCodetextBuilder<CodeTextBuilder>  {

    public MwAztecExtCodetextBuilder(CodeTextBuilder nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    public MwAztecExtCodetextBuilder() throws MwBarcodeException {
        super(new CodeTextBuilder());
    }


    /**
     * Nothing is cached from the builder, so init has no work.
     */
    @Override
    protected void init()throws MwBarcodeException {

    }

    @Override
    public String getExtendedCodetext()  {
        return nativeObject.build();
    }



}
