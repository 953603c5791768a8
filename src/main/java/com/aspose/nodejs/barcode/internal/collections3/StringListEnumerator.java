/*
 * Walks a StringList through its enumerator and casts each item to String; dispose rewinds the
 * enumerator rather than releasing anything.
 */
package com.aspose.nodejs.barcode.internal.collections3;

import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

public class StringListEnumerator {
    
    private ObjectEnumerator enumerator;
    
    /**
     * Package-private, so only code in this package can create one.
     */
    StringListEnumerator(StringList list) {
        this.enumerator = list.getEnumerator();
    }
    
    public String next() {
        return (String)enumerator.next();
    }
    
    public void remove() {
        throw new NotImplementedException();
    }
    
    public boolean hasNext() {
        return this.enumerator.hasNext();
    }
    
    public void dispose() {
        this.enumerator.reset();
    }
}
