/*
 * Keeps a namespace entry's prefix and index together with its qualifiers, which sit in an
 * ActiveSet keyed by qualifier name and built with the default comparer. addQualifier takes only a
 * non-empty name that is not already a key, so each name maps to one qualifier, and
 * removeQualifier looks entries up by that name. getQualifiers copies the set's values into a new
 * array, and qualifierCount counts the keys.
 */
package com.aspose.nodejs.barcode.internal.xmpnodes;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.ComparerBase2;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/**
 * NamespaceNode represents namespace entry in any simple property qualifier or structure field qualifier
 */
class NamespaceNode extends Node2 {
    /**
     * The key is the qualifier's name as read when it is added. Renaming a qualifier afterwards
     * leaves it stored under its old key.
     */
    private final ActiveSet<String, Qualifier> qualifiers = new ActiveSet<>(ComparerBase2.getDefault());

    /**
     * Namespace prefix
     */
    @lombok.Getter @lombok.Setter
    private String prefix;

    /**
     * Namespace index
     */
    @lombok.Getter @lombok.Setter
    private int index;

    public NamespaceNode() {
        // Kind 1 identifies namespace nodes.
        super(1);
    }

    /**
     * Returns the qualifiers.
     */
    public final Qualifier[] getQualifiers() {
        // Presized to the current qualifier count so every value fits.
        ObjectList<Qualifier> result = new ObjectList<Qualifier>(this.qualifierCount());
        Iterator<?> enumerator = this.qualifiers.getValues().iterator();
        try {
            while (enumerator.hasNext())
                result.add3((Qualifier) enumerator.next());
        } finally {
            // The iterator is disposed only when it implements Disposable2, and the finally block
            // runs even if a cast to Qualifier fails.
            if (TypeUtil.is(enumerator, Disposable2.class)) {
                ((Disposable2) enumerator).dispose();
            }
        }
        return result.toArray(new Qualifier[0]);
    }

    public final int qualifierCount() {
        return this.qualifiers.getKeys().size();
    }

    public final void addQualifier(Qualifier element) {
        if (element == null)
            throw new ArgumentNullException("element");
        if (StringUtil.isNullOrEmpty(element.getName()))
            throw new ArgumentException("Element name could not be null or empty", "element");
        // A duplicate name is refused rather than replacing the stored qualifier, so a caller must
        // call removeQualifier before adding a replacement.
        if (this.qualifiers.containsKey(element.getName()))
            throw new ArgumentException(StringUtil.concatAll(new String[]{"Element with the same name already exists: ", element.getName()}), "element");
        this.qualifiers.addEntry(element.getName(), element);
    }

    public final boolean removeQualifier(String elementName) {
        if (StringUtil.isNullOrEmpty(elementName))
            throw new ArgumentException("Element name could not be null or empty", "elementName");
        // An absent name returns false instead of throwing; only a null or empty name throws.
        if (this.qualifiers.containsKey(elementName))
            return this.qualifiers.removeEntry(elementName);
        return false;
    }
}
