/*
 * Holds one composite encoding's settings: the mode that picks the linear component, the requested
 * 2D component type (AUTO allows escalation), the GS1 flag passed to the 2D encoding, the symbol
 * settings the linear component is built from, and an options object. These are plain fields with
 * no checks or defaults beyond Java's nulls and false.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.generation.EncodeType;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.nodejs.barcode.internal.settings.BarcodeParams;
import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;

public class EncodeSettings {
    private EncodeType mode;
    private TwoDComponentType componentType;
    private boolean gs1;
    private BarcodeParams options;
    private CodablockSettings symbolData;

    public EncodeType getMode() { return mode; }
    public void setMode(EncodeType value) { mode = value; }

    public TwoDComponentType getComponentType() { return componentType; }
    public void setComponentType(TwoDComponentType value) { componentType = value; }

    public boolean getGs1() { return gs1; }
    public void setGs1(boolean value) { gs1 = value; }

    public BarcodeParams getOptions() { return options; }
    public void setOptions(BarcodeParams value) { options = value; }

    public CodablockSettings getSymbolData() { return symbolData; }
    public void setSymbolData(CodablockSettings value) { symbolData = value; }
}
