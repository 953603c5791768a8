/*
 * Base for int-valued enumeration objects. Each instance built with a value is recorded in an
 * insertion-ordered set for its class. Names come from static fields through assignNames, or are
 * composed from the recorded instances. or, xor and and build new unregistered instances through
 * the class's no-argument constructor via reflection. Equality compares only the int value,
 * against any BaseEnum or Number, and isDefined searches the recorded set by instance, number or
 * name.
 */
package com.aspose.nodejs.barcode.internal.reflection;

import com.aspose.nodejs.barcode.internal.debug.DebugLog;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.EnumFlags;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

@Deprecated
public abstract class BaseEnum<T extends BaseEnum<T>> {

    protected int value;

    protected String name;

    /**
     * Maps each class to a LinkedHashSet of its registered instances; register locks on this map
     * while adding.
     */
    private static transient volatile HashMap<Class, Object> instances =
            new LinkedHashMap<Class, Object>();

    /**
     * Caches, per class, whether EnumFlags is present, which turns on bitwise naming in
     * composeName.
     */
    private static transient volatile HashMap<Class, Boolean> annotated =
            new LinkedHashMap<Class, Boolean>();

    /**
     * Does not register the instance; value stays 0 until something sets it.
     */
    protected BaseEnum() {

    }

    protected BaseEnum(int value) {
        this.value = value;
        register(this);
    }

    protected static boolean isAnnotated(Class key) {
        Boolean bValue = annotated.get(key);
        if (bValue == null) {
            bValue = key.getAnnotation(EnumFlags.class) != null;
            annotated.put(key, bValue);
        }
        return bValue;
    }

    @SuppressWarnings("unchecked")
    private void register(BaseEnum newInst) {
        Class key = newInst.getClass();
        // equals compares only value and every hash is equal, so an instance whose value matches
        // one already recorded for the class is not added.
        synchronized (instances) {
            Object obj = instances.get(key);
            if (obj == null) {
                obj = new LinkedHashSet();

                instances.put(key, obj);
            }
            ((HashSet) obj).add(newInst);
        }
    }

    private static <T extends BaseEnum<T>> T newInstance(Class<T> cls) {
        BaseEnum inst = null;
        // On failure the error is logged and null is returned.
        try {
            inst = (BaseEnum) cls.newInstance();
        } catch (Exception e) {
            DebugLog.debugThrowable(e.toString(), e);
        }

        return (T) inst;
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseEnum<T>> T create(int v, Class<T> cls) {
        BaseEnum inst = newInstance(cls);
        inst.value = v;
        return (T) inst;
    }

    @SuppressWarnings("unchecked")
    private T withValue(int v) {
        return create(v, (Class<T>) getClass());
    }

    public int getValue() {
        return value;
    }

    public static <T extends BaseEnum<T>> T forValue(int v, java.lang.Class<T> cls) {
        return create(v, cls);
    }

    public T or(T o) {
        // Example: or of values 1 and 4 yields a new unregistered instance of the receiver's
        // runtime class with value 5, whose name is composed on the first getName call.
        return withValue(o.value | this.value);
    }

    public T xor(T o) {
        return withValue(o.value ^ this.value);
    }

    public T and(T o) {
        return withValue(o.value & this.value);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (o instanceof Number) {
            // A Number is compared by intValue, so 5L and 5.7 both equal value 5.
            return value == (((Number) o).intValue());
        }

        if (o instanceof BaseEnum) {
            // A BaseEnum of any class is equal when the values match.
            return value == (((BaseEnum) o).value);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // For an int the shift distance is taken modulo 32, so value >>> 32 equals value and the
        // result is always 0.
        return value ^ (value >>> 32);
    }

    protected static void assignNames(Class key) {

        // Each static field whose type is the class or one of its supertypes is read, and the
        // object it holds receives the field's name; access failures are logged and skipped.
        for (Field fld : key.getDeclaredFields()) {
            if (Modifier.isStatic(fld.getModifiers())
                    && fld.getType().isAssignableFrom(key)) {
                fld.setAccessible(true);
                try {
                    BaseEnum tvalue = (BaseEnum) fld.get(null);
                    tvalue.name = fld.getName();
                } catch (IllegalAccessException ex) {
                    DebugLog.debugThrowable(ex.toString(), ex);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public String getName() {
        // name is set to empty first, so a class with nothing registered yields an empty name and
        // later calls skip composing.
        if (name == null) {
            Class key = getClass();
            HashSet allItems = (HashSet) instances.get(key);
            name = "";
            if (allItems != null) {
                this.name = composeName(allItems, isAnnotated(getClass()));
            }
        }
        return this.name;
    }

    @SuppressWarnings("unchecked")
    private String composeName(HashSet<T> allItems,
                               boolean searchByBitwise) {
        HashSet<T> names = new LinkedHashSet<T>();
        int v = this.value;
        for (T item : allItems) {

            // An exact value or identity match wins alone and leaves v at 0.
            if (this == item || v == item.value) {

                names.add(item);
                v = (v ^ item.value);
                break;
            }
        }
        // Only for EnumFlags classes. Example: with registered A=1, B=2, C=4, value 5 collects A
        // then C, giving "A, C"; value 9 collects A and leaves 8.
        if (searchByBitwise && names.size() == 0) {

            for (T item : allItems) {

                if (this == item) continue;
                if (item.value == 0) continue;

                if ((v & item.value) == item.value) {
                    names.add(item);
                    v = (v ^ item.value);
                }
            }
        }
        // Leftover bits become an extra unregistered entry named by the number, such as "A, 8"
        // above, or "5" for an unmatched value in a class without EnumFlags.
        if (v != 0) {
            BaseEnum remainder = withValue(v);
            remainder.name = Long.toString(v);
            names.add((T) remainder);
        }

        StringBuilder sb = new StringBuilder();
        Iterator<T> it = names.iterator();
        while (it.hasNext()) {
            sb.append(it.next().name);
            if (!it.hasNext()) {
                break;
            }
            sb.append(", ");
        }
        return sb.toString();
    }

    public String describe() {
        // Example output: Color{value=5, name='A, C'}.
        return (new StringBuilder()).append(getClass().getSimpleName())
                .append("{value=").append(value)
                .append(", name='").append(getName()).append('\'')
                .append('}').toString();
    }

    @SuppressWarnings("unchecked")
    public static <T extends BaseEnum<T>> Boolean isDefined(Class<T> cls, Object value) {

        // A class with nothing registered gives false. For a registered class, a value of any
        // other type, null included, throws on the first item.
        HashSet<T> itemset = (HashSet<T>) instances.get(cls);
        if (itemset == null) {
            return false;
        }

        for (T item : itemset) {
            if (value instanceof BaseEnum) {
                if (item.equals((BaseEnum) value)) {
                    return true;
                }
            } else if (value instanceof Number) {
                if (item.value == ((Number) value).intValue()) {
                    return true;
                }
            } else if (value instanceof String) {
                if (item.name.equals((String) value)) {
                    return true;
                }
            } else {
                throw new IllegalStateException("value is not type BaseEnum, Integer or String");
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return getName();
    }

    public static <T extends BaseEnum<T>> Iterable<T> values(Class<T> cls) {
        throw new NotImplementedException();
    }
}
