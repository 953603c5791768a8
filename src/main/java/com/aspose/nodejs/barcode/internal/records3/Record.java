/*
 * Abstract base for the record types shown, implementing the EmfRecord contract: read a body,
 * report its length, write it and play it. It also supplies the total size and an index-remapping
 * helper. A caller fills a record with readData and may renumber stored indices with remap. It
 * then uses getSize to reserve space and writeData to fill it, or calls play to render the record.
 * Subclasses report their kind through getType, using the constants below.
 */
package com.aspose.nodejs.barcode.internal.records3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.io.IOException;

/**
 * Base for metafile records. Subclasses read their body in readData, report its byte length through
 * getDataLength and serialise it with writeData. play and remap do nothing unless a subclass
 * overrides them.
 */
abstract public class Record implements EmfRecord {
    protected Record() {
    }

    @Override
    abstract public void readData(byte[] data, int pos, final int size) throws RenderException, IOException;

    @Override
    abstract public int getType();

    @Override
    abstract public int getDataLength();

    @Override
    public int getSize() {
        // Example: a ShortRecord body is 2 bytes, so its size is 6 + 2 = 8.
        return HEADER_SIZE + getDataLength();
    }

    @Override
    abstract public int writeData(byte[] dest, int o);

    /**
     * Does nothing here; the drawing records call it after drawBitmap, so anything added here runs
     * after their drawing.
     */
    @Override
    public void play(RenderContext2 context, Metafile metafile, int index) throws RenderException {
    }

    /**
     * No-op by default; ShortRecord overrides it to pass its value through lookupIndex.
     */
    public void remap(final int[] idx) {
    }

    // The table holds 1-based entries; indices outside it are kept as they are.
    protected short lookupIndex(final int[] idx, short n) {
        // Example with idx = {4, 7, 9}: n = 1 gives 7 - 1 = 6, while n = 3 or n = -1 is returned
        // as is.
        if (n < 0 || n >= idx.length)
            return n;

        // A zero entry yields -1, and an entry above 32768 is truncated by the short cast.
        return (short) (idx[n] - 1);
    }

    /**
     * Counted by getSize but not by getDataLength, so writeData covers only the body after these 6
     * bytes.
     */
    public static final int HEADER_SIZE = 6;
    /**
     * Type codes that subclasses return from getType, each named after its own value; ShortRecord
     * returns RECORD_0 and BoundedRecord returns RECORD_2881.
     */
    public static final short RECORD_0 = 0;
    public static final short RECORD_30 = 30;
    public static final short RECORD_53 = 53;
    public static final short RECORD_55 = 55;
    public static final short RECORD_247 = 247;
    public static final short RECORD_258 = 258;
    public static final short RECORD_259 = 259;
    public static final short RECORD_260 = 260;
    public static final short RECORD_261 = 261;
    public static final short RECORD_262 = 262;
    public static final short RECORD_263 = 263;
    public static final short RECORD_264 = 264;
    public static final short RECORD_295 = 295;
    public static final short RECORD_298 = 298;
    public static final short RECORD_299 = 299;
    public static final short RECORD_300 = 300;
    public static final short RECORD_301 = 301;
    public static final short RECORD_302 = 302;
    public static final short RECORD_313 = 313;
    public static final short RECORD_322 = 322;
    public static final short RECORD_329 = 329;
    public static final short RECORD_496 = 496;
    public static final short RECORD_505 = 505;
    public static final short RECORD_513 = 513;
    public static final short RECORD_521 = 521;
    public static final short RECORD_522 = 522;
    public static final short RECORD_523 = 523;
    public static final short RECORD_524 = 524;
    public static final short RECORD_525 = 525;
    public static final short RECORD_526 = 526;
    public static final short RECORD_527 = 527;
    public static final short RECORD_529 = 529;
    public static final short RECORD_531 = 531;
    public static final short RECORD_532 = 532;
    public static final short RECORD_544 = 544;
    public static final short RECORD_552 = 552;
    public static final short RECORD_561 = 561;
    public static final short RECORD_564 = 564;
    public static final short RECORD_762 = 762;
    public static final short RECORD_763 = 763;
    public static final short RECORD_764 = 764;
    public static final short RECORD_804 = 804;
    public static final short RECORD_805 = 805;
    public static final short RECORD_1040 = 1040;
    public static final short RECORD_1042 = 1042;
    public static final short RECORD_1045 = 1045;
    public static final short RECORD_1046 = 1046;
    public static final short RECORD_1048 = 1048;
    public static final short RECORD_1049 = 1049;
    public static final short RECORD_1051 = 1051;
    public static final short RECORD_1055 = 1055;
    public static final short RECORD_1065 = 1065;
    public static final short RECORD_1078 = 1078;
    public static final short RECORD_1313 = 1313;
    public static final short RECORD_1336 = 1336;
    public static final short RECORD_1352 = 1352;
    public static final short RECORD_1564 = 1564;
    public static final short RECORD_1565 = 1565;
    public static final short RECORD_1574 = 1574;
    public static final short RECORD_1791 = 1791;
    public static final short RECORD_2071 = 2071;
    public static final short RECORD_2074 = 2074;
    public static final short RECORD_2096 = 2096;
    public static final short RECORD_2338 = 2338;
    public static final short RECORD_2368 = 2368;
    public static final short RECORD_2610 = 2610;
    public static final short RECORD_2851 = 2851;
    public static final short RECORD_2881 = 2881;
    public static final short RECORD_3379 = 3379;
    public static final short RECORD_3907 = 3907;
}
