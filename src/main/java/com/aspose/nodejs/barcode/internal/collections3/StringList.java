/*
 * Holds an ordered, growable list of strings on top of a ListStorage and casts each stored item
 * back to String on the way out. Reads, writes, insertion, removal by value and enumeration all go
 * straight to the backing storage. The two copyTo overloads meet in the SystemArray version, which
 * skips copying when the list is empty.
 */
package com.aspose.nodejs.barcode.internal.collections3;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerable;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;

@ApiAnnotation
public class StringList implements ObjectCollection<String>, ObjectEnumerable<String> {
    
    /**
     * Receives values only through String-typed methods or addRange over a String array, which is
     * why getItem can cast.
     */
    private ListStorage items = new ListStorage();
    
    public String getItem(int index) {
        
        return (String)this.items.getItem(index);
    }
    
    public void setItem(int index, String value) {
        
        this.items.setItem(index, value);
    }
    
    public int size() {
        
        return this.items.size();
    }
    
    public int add(String value) {
        
        return this.items.addItem(value);
    }
    
    public void addRange(String[] values) {
        // A null array is rejected before wrapping, and the exception names the parameter "value".
        if (values == null) {
            throw new ArgumentNullException("value");
        }
        
        // The String array is wrapped as a SystemArray and passed as a collection, so the storage
        // can append all of it in one call.
        this.items.addRange((ObjectCollection)SystemArray.wrap((Object)values));
    }
    
    public void clear() {
        
        this.items.clear();
    }
    
    public boolean contains(String value) {
        
        return this.items.contains(value);
    }
    
    public void copyTo(String[] array, int index) {
        // Delegates to the SystemArray overload below and so shares its empty-list shortcut.
        copyTo(SystemArray.wrap((Object)array), index);
    }
    
    public int indexOf(String value) {
        
        return this.items.indexOf(value);
    }
    
    public void insert(int index, String value) {
        
        this.items.insert(index, value);
    }
    
    public boolean isFixedSize() {
        
        return false;
    }
    
    public boolean isSynchronized() {
        
        return false;
    }
    
    public void remove(String value) {
        
        this.items.removeItem(value);
    }
    
    public void removeAt(int index) {
        
        this.items.removeAt(index);
    }
    
    public Object syncRoot() {
        
        // The list itself serves as the lock object, not the backing storage.
        return this;
    }
    
    public void copyTo(SystemArray array, int index) {
        // For an empty list this returns before the storage copy is ever called, so the array is
        // left untouched.
        if (this.items.size() == 0) {
            return;
        }
        
        this.items.copyTo(array, index);
    }
    
    public ObjectEnumerator getEnumerator() {
        return this.items.getEnumerator();
    }
    
    public Iterator iterator() {
        return this.getEnumerator();
    }
}
