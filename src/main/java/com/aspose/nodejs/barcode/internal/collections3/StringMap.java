/*
 * Maps string keys to string values without regard to letter case, by lowercasing each key with
 * the invariant culture before it reaches the backing hash table. Each key-taking method rejects a
 * null key and applies the same lowercasing, so "Name" and "NAME" address one entry. Values are
 * stored and compared as given. Keys, values, copying and enumeration come straight from the
 * table.
 */
package com.aspose.nodejs.barcode.internal.collections3;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerable;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

import java.util.Iterator;

@ApiAnnotation
public class StringMap implements ObjectEnumerable {
    
    /**
     * Holds keys only in their lowercased form, so getKeys returns those forms rather than the
     * spellings callers passed.
     */
    private Hashtable2 map = new Hashtable2();
    
    public int getCount() {
        return this.map.size();
    }
    
    public boolean isFixedSize() {
        return false;
    }
    
    public String get(String key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        
        // Lowercasing with the invariant culture keeps the lookup independent of the current
        // locale.
        return (String)this.map.get(StringUtil.toLowerCulture(key, CultureInfo.getInvariantCulture()));
    }
    
    public void put(String key, String value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        
        // put and add differ only in how the table treats an existing key; both store under the
        // same lowercased form.
        this.map.put(StringUtil.toLowerCulture(key, CultureInfo.getInvariantCulture()), value);
    }
    
    public ObjectCollection getKeys() {
        return this.map.keys();
    }
    
    public ObjectCollection getValues() {
        return this.map.values();
    }
    
    public Object getSyncRoot() {
        return this.map.syncRoot();
    }
    
    public void add(String key, String value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        
        this.map.add(StringUtil.toLowerCulture(key, CultureInfo.getInvariantCulture()), value);
    }
    
    public void clear() {
        this.map.clear();
    }
    
    public boolean containsKey(String key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        
        return this.map.containsKey(StringUtil.toLowerCulture(key, CultureInfo.getInvariantCulture()));
    }
    
    public boolean containsValue(String value) {
        // Values are passed through unchanged, unlike keys.
        return this.map.containsValue(value);
    }
    
    public void copyTo(SystemArray array, int index) {
        this.map.copyTo(array, index);
    }
    
    public ObjectEnumerator getEnumerator() {
        // Hands out the table's entry enumerator, so iteration follows the table's own order, not
        // insertion order.
        return this.map.getEnumerator3();
    }
    
    public void remove(String key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        }
        
        this.map.remove5(StringUtil.toLowerCulture(key, CultureInfo.getInvariantCulture()));
    }
    
    public Iterator iterator() {
        return this.getEnumerator();
    }
}
