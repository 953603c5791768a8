/*
 * Holds one mutable key and value pair that can stand in for a Map.Entry. Equality and hashing
 * both look at key and value together. copy, clone and Clone all build a fresh pair that copyTo
 * fills.
 */
package com.aspose.nodejs.barcode.internal.collections;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

import java.util.Map;

/**
 * Value for key-value association.
 */
@ApiAnnotation
public class KeyValuePair extends AnnotatedBase implements Map.Entry {

    private Object key;
    private Object value;

    public KeyValuePair() {
    }

    public KeyValuePair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /////////////////////////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////////////////////////

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Returns the value being replaced, as Map.Entry requires: setting 5 over a stored 3 returns
     * 3.
     */
    public Object setValue(Object value) {
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    /////////////////////////////////////////////////////////////////////////////
    // Helper methods
    /////////////////////////////////////////////////////////////////////////////
    public void copyTo(KeyValuePair destinationPair) {
        // Only the references are assigned, so the destination shares the same key and value
        // objects with this pair.
        destinationPair.key = this.key;
        destinationPair.value = this.value;
    }

    public KeyValuePair copy() {
        KeyValuePair clonedPair = new KeyValuePair();
        copyTo(clonedPair);
        return clonedPair;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean matches(KeyValuePair destination) {
        return TypeUtils.areEqual(destination.key, this.key) && TypeUtils.areEqual(destination.value, this.value);
    }

    public boolean equals(Object obj) {
        // Rejecting null first means matches is only reached with a pair it can read fields from.
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        if (!(obj instanceof KeyValuePair))
            return false;
        return matches((KeyValuePair) obj);
    }

    static public boolean areEqual(KeyValuePair element1, KeyValuePair element2) {
        // A null element1 throws NullPointerException here, while a null element2 just gives
        // false.
        return element1.equals(element2);
    }

    public int hashCode() {
        // A null key or value counts as 0; a key hash of 2 and a value hash of 3 give 31*2+3 = 65.
        int h = (key != null) ? key.hashCode() : 0;
        h = 31 * h + ((value != null) ? value.hashCode() : 0);
        return h;
    }

    /**
     * Creates a copy of this object.
     *
     * @return Object -
     * A copy of the object.
     */
    public Object Clone() {
        return this.copy();
    }

    /**
     * Copies the content of this object into another object.
     *
     * @param targetObject - Object to copy this object to.
     */
    public void CloneTo(Object targetObject) {
        // The cast throws ClassCastException when targetObject is not a KeyValuePair.
        this.copyTo((KeyValuePair) targetObject);
    }
}
