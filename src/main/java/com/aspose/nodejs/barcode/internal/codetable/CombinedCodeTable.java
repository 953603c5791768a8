/*
 * Joins the codes of ModeCodeTable, followed by those of TerminatingCodeTable, into one array that
 * is built once at class load. getCodes returns that same shared array on every call.
 */
package com.aspose.nodejs.barcode.internal.codetable;

import com.aspose.nodejs.barcode.internal.math.SystemArray;

/*package*/class CombinedCodeTable {

    private static final int codes[];

    static {
        int[] first = ModeCodeTable.getCodes();
        int[] second = TerminatingCodeTable.getCodes();

        codes = new int[first.length + second.length];
        SystemArray.wrap(first).copyTo(SystemArray.wrap(codes), 0);
        // The second table starts at offset first.length, right after the last mode code.
        SystemArray.wrap(second).copyTo(SystemArray.wrap(codes), first.length);
    }

    public static int[] getCodes() {
        return codes;
    }
}
