package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.bs;
import com.aspose.nodejs.barcode.internal.dv.cr;
import com.aspose.nodejs.barcode.internal.mv.e;

/**
 * Delinates the parameters for codabar.
 */
public class CodabarParameters {
    /**
     * Gets or sets the checksum mode to calculate the Codabar check digit.
     */
    public f getCodabarChecksumMode() {
        return this.checksumMode;
    }

    public void setCodabarChecksumMode(f value) {
        this.checksumMode = value;
    }

    /**
     * Checksum mode defaults to f.MOD_10; start and stop symbols default to 0.
     */
    private f checksumMode = f.MOD_10;

    /**
     * Gets or sets the Codabar start symbol.
     */
    public short getCodabarStartSymbol() {
        return this.startSymbol;
    }

    public void setCodabarStartSymbol(short value) {
        // No range check: any short is stored.
        this.startSymbol = value;
    }

    private short startSymbol;

    /**
     * Gets or sets the Codabar stop symbol.
     */
    public short getCodabarStopSymbol() {
        return this.stopSymbol;
    }

    public void setCodabarStopSymbol(short value) {
        this.stopSymbol = value;
    }

    private short stopSymbol;

    CodabarParameters() {
    }

    public String toString() {
        return cr.a("{0}; {1}; {2}", new Object[]{e.a(this.getCodabarChecksumMode()), e.a(Short.valueOf(this.getCodabarStartSymbol())), e.a(Short.valueOf(this.getCodabarStopSymbol()))});
    }

    // hash of the codabar settings
    int computeHash() {
        // Checksum mode must be non-null. Terms fold in the order mode, start, stop; swapping them
        // changes the hash.
        return ((1849084593 * -1521134295 + getCodabarChecksumMode().hashCode()) * -1521134295 + bs.a(getCodabarStartSymbol())) * -1521134295 + bs.a(getCodabarStopSymbol());
    }
}
