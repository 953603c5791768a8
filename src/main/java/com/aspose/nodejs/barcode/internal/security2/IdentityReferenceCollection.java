package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.ICollection;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.IEnumerator;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

import java.util.Iterator;

/**
 * Growable list of references; it is never read-only. Enumerating it always throws, because every
 * enumerator path goes through getEncoding.
 */
public class IdentityReferenceCollection implements ICollection {

    private ListStorage items;

    /**
     * Creates a new collection.
     */
    public IdentityReferenceCollection()
    {
        items = new ListStorage();
    }

    /**
     * Creates new instance with initial specific capacity.
     *
     * @param capacity Initial capacity
     */
    public IdentityReferenceCollection(int capacity)
    {
        items = new ListStorage(capacity);
    }
    /**
     * @return Size of this collection.
     */
    public int size()
    {
        return items.size();
    }

    /**
     * @return Is collection is read only. (Always false).
     */
    public boolean isReadOnly()
    {
        return false;
    }

    /**
     * Getter. Returns null when the index is past the end.
     *
     * @param index Index
     * @return {@link IdentityReference}
     */
    public IdentityReference getItem( int index)
    {
        if ( index >= items.size() )
            return null;

        return (IdentityReference)items.getItem( index);
    }

    public void setItem( int index, IdentityReference value)
    {
        items.setItem( index, value);
    }

    /**
     * Add new element.
     *
     * @param item SIngle element to append.
     */
    public void add( IdentityReference item)
    {
        items.addItem( item);
    }

    /**
     * Clears collection.
     */
    public void clear()
    {
        items.clear();
    }

    /**
     * Checks if collection contains element.
     *
     * @param item Item
     * @return Value
     */
    public boolean contains( IdentityReference item)
    {
        for (IdentityReference reference : (Iterable<IdentityReference>) items) {
            if (reference.equals(item))
                return true;
        }
        return false;
    }

    /**
     * Not supported; always throws.
     *
     * @param array Array
     * @param index Index
     */
    public void copyTo( IdentityReference[] array, int index)
    {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    /**
     * Not supported; always throws.
     */
    public IEnumerator<IdentityReference> getTypedEnumerator()
    {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    /**
     * Removes item from list.
     *
     * @param item Item
     * @return Value
     */
    public boolean remove( IdentityReference item)
    {
        for (IdentityReference reference : (Iterable<IdentityReference>) items) {
            if (reference.equals(item)) {
                items.removeItem(reference);
                return true;
            }
        }
        return false;
    }

    /**
     * Not supported; always throws.
     *
     * @param targetType        Target type to convert to
     * @return Converted collection.
     */
    public IdentityReferenceCollection convertTo( TypeBase targetType)
    {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    /**
     * Not supported; always throws.
     *
     * @param targetType        Target type to convert to
     * @param ignoreUnknown     Ignore unknow types or throw an error
     * @return Converted collection.
     */
    public IdentityReferenceCollection convertTo( TypeBase targetType, boolean ignoreUnknown)
    {
        throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
    }

    /**
     * The Object-typed overloads below cast and delegate to the typed methods. A wrong element
     * type fails with a ClassCastException.
     */
    @Override
    public boolean remove2(Object item) {
        return this.remove((IdentityReference)item);
    }

    @Override
    public void copyTo(Object[] array, int index) {
        this.copyTo((IdentityReference[])array, index);
    }

    @Override
    public boolean contains2(Object item) {
        return this.contains((IdentityReference)item);
    }

    @Override
    public void add3(Object item) {
        this.add((IdentityReference)item);
    }

    /**
     * Always throws, since getEncoding is not supported.
     */
    @Override
    public ObjectEnumerator getEnumerator() {
        return this.getTypedEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getTypedEnumerator();
    }
}
