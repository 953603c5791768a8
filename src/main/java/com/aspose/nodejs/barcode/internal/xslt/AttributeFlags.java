/*
 * Maps attribute names to a fixed record of three flags: boolean-valued, URI-valued and
 * name-valued. The table is built once during class initialization, and lookup only reads it, so
 * every caller receives the same stored instance for a given name.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.math.ComparerBase2;

public class AttributeFlags {
    private boolean boolAttr;
    private boolean uriAttr;
    private boolean nameAttr;
    /**
     * Filled during class initialization with 26 entries; no method in this class adds to or
     * removes from it afterwards.
     */
    private static Hashtable2 table = createTable();

    public static AttributeFlags create(boolean boolAttr, boolean uriAttr, boolean nameAttr) {
        AttributeFlags flags = new AttributeFlags();
        flags.boolAttr = boolAttr;
        flags.uriAttr = uriAttr;
        flags.nameAttr = nameAttr;
        return flags;
    }

    public final boolean isBoolAttr() {
        return this.boolAttr;
    }

    public final boolean isUriAttr() {
        return this.uriAttr;
    }

    public final boolean isNameAttr() {
        return this.nameAttr;
    }

    /**
     * Returns the instance stored for the name rather than a per-call copy; key matching follows
     * the default comparer given to the table when it was built.
     */
    public static AttributeFlags lookup(String name) {
        return (AttributeFlags) table.get(name);
    }

    private static Hashtable2 createTable() {
        boolean no = false;
        boolean yes = true;
        // Initial capacity 26 equals the number of entries added below. Each entry sets exactly
        // one flag, and name is the only name-valued attribute; for example, href gives (false,
        // true, false).
        Hashtable2 table = new Hashtable2(26, ComparerBase2.getDefault());
        table.add("action", create(no, yes, no));
        table.add("checked", create(yes, no, no));
        table.add("cite", create(no, yes, no));
        table.add("classid", create(no, yes, no));
        table.add("codebase", create(no, yes, no));
        table.add("compact", create(yes, no, no));
        table.add("data", create(no, yes, no));
        table.add("datasrc", create(no, yes, no));
        table.add("declare", create(yes, no, no));
        table.add("defer", create(yes, no, no));
        table.add("disabled", create(yes, no, no));
        table.add("for", create(no, yes, no));
        table.add("href", create(no, yes, no));
        table.add("ismap", create(yes, no, no));
        table.add("longdesc", create(no, yes, no));
        table.add("multiple", create(yes, no, no));
        table.add("name", create(no, no, yes));
        table.add("nohref", create(yes, no, no));
        table.add("noresize", create(yes, no, no));
        table.add("noshade", create(yes, no, no));
        table.add("nowrap", create(yes, no, no));
        table.add("profile", create(no, yes, no));
        table.add("readonly", create(yes, no, no));
        table.add("selected", create(yes, no, no));
        table.add("src", create(no, yes, no));
        table.add("usemap", create(no, yes, no));
        return table;
    }
}
