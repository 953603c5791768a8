/*
 * Holds a mode's name, import precedence and position, plus an ordered list of template entries
 * keyed by name table. addTemplate appends to the list and findTemplate scans it in insertion
 * order, so the first matching key wins.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.dom.NameTable;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.QualifiedName;

public class Mode {
    private QualifiedName name;
    private int importPrecedence;
    private int position;
    /**
     * Stays null until the first addTemplate, so a mode with no templates allocates no list.
     */
    private ListStorage templates;

    public Mode(QualifiedName name, int importPrecedence, int position) {
        this.name = name;
        this.importPrecedence = importPrecedence;
        this.position = position;
        this.templates = null;
    }

    public final QualifiedName getName() {
        return this.name;
    }

    public final int getImportPrecedence() {
        return this.importPrecedence;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void addTemplate(NameTable key, Hashtable2 value) {
        if (this.templates == null) {
            this.templates = new ListStorage();
        }

        this.templates.add(new TemplateEntry(key, value));
    }

    /**
     * Linear scan: if entries were added as K1 then K2 and both match, K1's table is returned.
     * Returns null when nothing matches or no template was ever added.
     */
    public final Hashtable2 findTemplate(NameTable key) {
        if (this.templates != null) {
            for (int i = 0; i < this.templates.size(); ++i) {
                if (TypeUtil.as(this.templates.get(i), TemplateEntry.class).getKey().matches(key)) {
                    return TypeUtil.as(this.templates.get(i), TemplateEntry.class).getValue();
                }
            }
        }

        return null;
    }

    /**
     * Copies only the name, precedence and position; the new mode starts with no templates.
     */
    public final Mode copy() {
        return new Mode(this.name, this.importPrecedence, this.position);
    }
}
