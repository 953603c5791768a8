/*
 * Maps HTML element names to a record of seven flags: empty content, boolean attributes, URI
 * attributes, raw text, block, head and name attributes. The table is built once in static
 * initialization, and lookup returns the stored instance, so all callers share the same records.
 * No setters exist, so each record keeps the values it was created with.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.math.ComparerBase2;

public class ElementFlags {
    private boolean empty;
    private boolean booleanAttributes;
    private boolean uriAttributes;
    private boolean rawText;
    private boolean block;
    private boolean head;
    private boolean nameAttributes;
    /**
     * Filled once at class load with 71 entries; no method in this class changes it afterwards.
     */
    private static Hashtable2 table = createTable();

    /**
     * Arguments are positional: each boolean goes to the field in the same position. A swapped
     * pair still compiles and silently flips two flags, so table rows must follow this exact
     * order.
     */
    public static ElementFlags create(boolean empty, boolean booleanAttributes, boolean uriAttributes, boolean rawText, boolean block, boolean head, boolean nameAttributes) {
        ElementFlags flags = new ElementFlags();
        flags.empty = empty;
        flags.booleanAttributes = booleanAttributes;
        flags.uriAttributes = uriAttributes;
        flags.rawText = rawText;
        flags.block = block;
        flags.head = head;
        flags.nameAttributes = nameAttributes;
        return flags;
    }

    public final boolean isEmpty() {
        return this.empty;
    }

    public final boolean hasBooleanAttributes() {
        return this.booleanAttributes;
    }

    public final boolean hasUriAttributes() {
        return this.uriAttributes;
    }

    public final boolean isRawText() {
        return this.rawText;
    }

    public final boolean isBlock() {
        return this.block;
    }

    public final boolean isHead() {
        return this.head;
    }

    public final boolean hasNameAttributes() {
        return this.nameAttributes;
    }

    /**
     * Returns the shared record stored for the name. A name absent from the table has no stored
     * record, which differs from a record whose flags are all false.
     */
    public static ElementFlags lookup(String name) {
        return (ElementFlags) table.get(name);
    }

    private static Hashtable2 createTable() {
        boolean no = false;
        boolean yes = true;
        // Capacity 71 matches the entries added below. Only script and style set the raw-text
        // flag, only head sets the head flag, and only a sets the name-attributes flag.
        Hashtable2 table = new Hashtable2(71, ComparerBase2.getDefault());
        // Worked reading: a is (no, no, yes, no, no, no, yes), so it has URI and name attributes
        // and is neither empty nor block.
        table.add("a", create(no, no, yes, no, no, no, yes));
        table.add("address", create(no, no, no, no, yes, no, no));
        table.add("applet", create(no, no, no, no, yes, no, no));
        // The elements marked empty are area, base, basefont, br, col, frame, hr, img, input,
        // isindex, link, meta and param; these 13 set the first flag.
        table.add("area", create(yes, yes, yes, no, yes, no, no));
        table.add("base", create(yes, no, yes, no, yes, no, no));
        table.add("basefont", create(yes, no, no, no, yes, no, no));
        table.add("blockquote", create(no, no, yes, no, yes, no, no));
        table.add("body", create(no, no, no, no, yes, no, no));
        table.add("br", create(yes, no, no, no, no, no, no));
        table.add("button", create(no, yes, no, no, no, no, no));
        table.add("caption", create(no, no, no, no, yes, no, no));
        table.add("center", create(no, no, no, no, yes, no, no));
        table.add("col", create(yes, no, no, no, yes, no, no));
        table.add("colgroup", create(no, no, no, no, yes, no, no));
        table.add("dd", create(no, no, no, no, yes, no, no));
        table.add("del", create(no, no, yes, no, yes, no, no));
        table.add("dir", create(no, yes, no, no, yes, no, no));
        table.add("div", create(no, no, no, no, yes, no, no));
        table.add("dl", create(no, yes, no, no, yes, no, no));
        table.add("dt", create(no, no, no, no, yes, no, no));
        table.add("fieldset", create(no, no, no, no, yes, no, no));
        table.add("font", create(no, no, no, no, yes, no, no));
        table.add("form", create(no, no, yes, no, yes, no, no));
        table.add("frame", create(yes, yes, no, no, yes, no, no));
        table.add("frameset", create(no, no, no, no, yes, no, no));
        table.add("h1", create(no, no, no, no, yes, no, no));
        table.add("h2", create(no, no, no, no, yes, no, no));
        table.add("h3", create(no, no, no, no, yes, no, no));
        table.add("h4", create(no, no, no, no, yes, no, no));
        table.add("h5", create(no, no, no, no, yes, no, no));
        table.add("h6", create(no, no, no, no, yes, no, no));
        // head is the only entry with the head flag; it also sets URI attributes and block.
        table.add("head", create(no, no, yes, no, yes, yes, no));
        table.add("hr", create(yes, yes, no, no, yes, no, no));
        table.add("html", create(no, no, no, no, yes, no, no));
        table.add("iframe", create(no, no, no, no, yes, no, no));
        // img and input set empty, boolean and URI attributes but not block, so
        // lookup("img").isBlock() is false.
        table.add("img", create(yes, yes, yes, no, no, no, no));
        table.add("input", create(yes, yes, yes, no, no, no, no));
        table.add("ins", create(no, no, yes, no, yes, no, no));
        table.add("isindex", create(yes, no, no, no, yes, no, no));
        table.add("legend", create(no, no, no, no, yes, no, no));
        table.add("li", create(no, no, no, no, yes, no, no));
        table.add("link", create(yes, no, yes, no, yes, no, no));
        table.add("map", create(no, no, no, no, yes, no, no));
        table.add("menu", create(no, yes, no, no, yes, no, no));
        table.add("meta", create(yes, no, no, no, yes, no, no));
        table.add("noframes", create(no, no, no, no, yes, no, no));
        table.add("noscript", create(no, no, no, no, yes, no, no));
        table.add("object", create(no, yes, yes, no, no, no, no));
        table.add("ol", create(no, yes, no, no, yes, no, no));
        table.add("optgroup", create(no, yes, no, no, yes, no, no));
        table.add("option", create(no, yes, no, no, yes, no, no));
        table.add("p", create(no, no, no, no, yes, no, no));
        table.add("param", create(yes, no, no, no, yes, no, no));
        table.add("pre", create(no, no, no, no, yes, no, no));
        table.add("q", create(no, no, yes, no, no, no, no));
        table.add("s", create(no, no, no, no, yes, no, no));
        // script is the only entry that combines raw text with boolean and URI attributes, and it
        // is not a block element.
        table.add("script", create(no, yes, yes, yes, no, no, no));
        table.add("select", create(no, yes, no, no, no, no, no));
        table.add("strike", create(no, no, no, no, yes, no, no));
        table.add("style", create(no, no, no, yes, yes, no, no));
        table.add("table", create(no, no, yes, no, yes, no, no));
        table.add("tbody", create(no, no, no, no, yes, no, no));
        table.add("td", create(no, yes, no, no, yes, no, no));
        table.add("textarea", create(no, yes, no, no, no, no, no));
        table.add("tfoot", create(no, no, no, no, yes, no, no));
        table.add("th", create(no, yes, no, no, yes, no, no));
        table.add("thead", create(no, no, no, no, yes, no, no));
        table.add("title", create(no, no, no, no, yes, no, no));
        table.add("tr", create(no, no, no, no, yes, no, no));
        table.add("ul", create(no, yes, no, no, yes, no, no));
        // xmp sets no flag at all, so every query on its record is false.
        table.add("xmp", create(no, no, no, no, no, no, no));
        return table;
    }
}
