/*
 * Collection of IpAddressEntry objects kept in a private ObjectList and always read-only.
 * Object-typed ICollection methods cast their argument and forward to the entry-typed methods,
 * which delegate to the list. Since isReadOnly returns true, addEntry, clear and removeEntry
 * always throw NotSupportedException, including when reached through add and remove. Only lookups,
 * copying and enumeration reach the list.
 */
package com.aspose.nodejs.barcode.internal.network;

public class IpAddressEntryCollection implements com.aspose.nodejs.barcode.internal.collections2.ICollection, com.aspose.nodejs.barcode.internal.collections2.IEnumerable<com.aspose.nodejs.barcode.internal.network.IpAddressEntry> {
    private com.aspose.nodejs.barcode.internal.collections2.ObjectList<com.aspose.nodejs.barcode.internal.network.IpAddressEntry> entries = new com.aspose.nodejs.barcode.internal.collections2.ObjectList<>();

    /**
     * The read-only check runs first; with isReadOnly fixed at true, the add on the list is never
     * reached.
     */
    public void addEntry(com.aspose.nodejs.barcode.internal.network.IpAddressEntry entry) {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        entries.add3(entry);
    }

    public void clear() {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        entries.clear();
    }

    public boolean containsEntry(com.aspose.nodejs.barcode.internal.network.IpAddressEntry entry) {
        return entries.contains2(entry);
    }

    public void copyTo(com.aspose.nodejs.barcode.internal.network.IpAddressEntry[] array, int index) {
        entries.copyTo(array, index);
    }

    public com.aspose.nodejs.barcode.internal.collections2.IEnumerator<com.aspose.nodejs.barcode.internal.network.IpAddressEntry> getGenericEnumerator() {
        return entries.getGenericEnumerator();
    }

    public boolean removeEntry(com.aspose.nodejs.barcode.internal.network.IpAddressEntry entry) {
        if (isReadOnly()) {
            throw new com.aspose.nodejs.barcode.internal.exception.NotSupportedException("The collection is read-only.");
        }
        return entries.remove2(entry);
    }

    public int size() {
        return entries.size();
    }

    /**
     * This constant true is what gates every mutating method.
     */
    public boolean isReadOnly() {
        return true;
    }

    /**
     * The index is passed straight to the list, so any bounds handling is the list's own in get2.
     */
    public com.aspose.nodejs.barcode.internal.network.IpAddressEntry getEntry(int entry) {
        return entries.get2(entry);
    }

    public boolean remove(Object item) {
        return removeEntry((IpAddressEntry) item);
    }

    /**
     * Throws ClassCastException when the array's runtime type is not IpAddressEntry[] or a
     * subtype.
     */
    public void copyTo(Object[] array, int index) {
        copyTo((IpAddressEntry[]) array, index);
    }

    public boolean contains(Object item) {
        return containsEntry((IpAddressEntry) item);
    }

    public void add(Object item) {
        addEntry((IpAddressEntry) item);
    }

    /**
     * Both getEnumerator and iterator hand back the generic enumerator, so one object serves all
     * three enumeration styles.
     */
    public com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator getEnumerator() {
        return getGenericEnumerator();
    }

    public java.util.Iterator iterator() {
        return getGenericEnumerator();
    }
}
