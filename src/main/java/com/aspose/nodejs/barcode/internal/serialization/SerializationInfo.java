package com.aspose.nodejs.barcode.internal.serialization;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named values that an object stores when it is serialized, and reads back when it is
 * rebuilt.
 */
public final class SerializationInfo {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void addValue(String name, Object value) {
        if (name == null)
            throw new ArgumentNullException("name");
        if (values.containsKey(name))
            throw new com.aspose.nodejs.barcode.internal.exception.SerializationException("Cannot add the same member twice to a SerializationInfo object.");
        values.put(name, value);
    }

    /**
     * The stored value; the type is the one the caller expects it to have.
     */
    public Object getValue(String name, TypeBase type) {
        if (name == null)
            throw new ArgumentNullException("name");
        if (!values.containsKey(name))
            throw new com.aspose.nodejs.barcode.internal.exception.SerializationException("Member '" + name + "' was not found.");
        return values.get(name);
    }

    public String getString(String name) {
        Object value = getValue(name, null);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String name) {
        Object value = getValue(name, null);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.parseBoolean(String.valueOf(value));
    }
}
