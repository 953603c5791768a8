/*
 * Serializes an object graph by giving objects ids and queueing each one for writing, while
 * subclasses supply the output format. assignId gives each new non-null object an id from the
 * registry and queues it once. popObject later dequeues it and looks up that same id, so a shared
 * or cyclic reference is queued only on its first sighting. writeField picks a type-specific
 * abstract write method from each value's runtime type.
 */
package com.aspose.nodejs.barcode.internal.serialization;

import com.aspose.nodejs.barcode.internal.collections.ObjectQueue;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.Internal;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

@Internal(enabled = false)
@ApiAnnotation
public abstract class AbstractObjectWriter implements WriterContext {
    /**
     * Id table shared by assignId and popObject: assignId registers objects and popObject only
     * looks their ids up.
     */
    protected ObjectIdRegistry ids = new ObjectIdRegistry();
    /**
     * Objects that received a new id in assignId and still wait to be written; assignId adds an
     * object only on its first assignment.
     */
    protected ObjectQueue pending = new ObjectQueue();

    protected AbstractObjectWriter() {
    }

    public abstract SerializerOptions getOptions();

    public abstract void setOptions(SerializerOptions options);

    public abstract ObjectDescriptor getScope();

    public abstract void setScope(ObjectDescriptor scope);

    public abstract TypeNode getNode();

    public abstract void setNode(TypeNode node);

    public abstract Object readMember(ColorProfile member);

    /**
     * Dequeues the next pending object and stores its id in id[0], so id must have at least one
     * element; on an empty queue it returns null and sets id[0] to 0. getId does not assign, so an
     * object queued by assignId comes back with the id it got there.
     */
    protected Object popObject(long[] id) {
        if (this.pending.size() == 0) {
            id[0] = 0;
            return null;
        }

        Object result = this.pending.dequeue();
        boolean[] newIdArehad = {false};
        id[0] = this.ids.getId(result, newIdArehad);
        boolean isNew = newIdArehad[0];

        return result;
    }

    /**
     * Returns 0 for null, otherwise the object's id, registering and queueing the object only on
     * first sight; with a fresh registry and no allocateId calls, two distinct objects get 1 and
     * 2, and passing the first again returns 1 without queueing it again.
     */
    protected long assignId(Object obj) {
        if (obj == null)
            return 0;

        boolean[] newIdArehad = {false};
        long id = this.ids.getOrAssignId(obj, newIdArehad);

        if (newIdArehad[0])
            this.pending.enqueue(obj);

        return id;
    }

    public abstract void writeMember(ColorProfile member, Object value);

    protected abstract void writeObject(Object value, String itemKey, TypeBase itemType);

    protected abstract void writeBoolean(boolean value, String verName);

    protected abstract void writeByte(byte value, String verName);

    protected abstract void writeChar(char value, String verName);

    protected abstract void writeEnum(DateTime value, String verName);

    protected abstract void writeRef(DecimalValue value, String verName);

    protected abstract void writeDouble(double value, String verName);

    protected abstract void writeShort(short value, String verName);

    protected abstract void writeInt(int value, String verName);

    protected abstract void writeLong(long value, String verName);

    /**
     * Routes one keyed value to a writer by its runtime type: null goes to writeObjectBody typed
     * as Object, resolved types to writeObject, each matched primitive or value type to its own
     * method with the value unboxed, and complex types to writeCollection.
     */
    protected void writeField(String key, Object value) {
        if (value == null) {
            writeObjectBody(value, key, TypeUtil.fromClass(Object.class));
            return;
        }

        TypeBase itemType = TypeUtils.getTypeOf(value);

        // Tested before the primitive checks, so a value of resolved type is always written
        // through writeObject.
        if (itemType.isResolved())
            writeObject(value, key, itemType);
        else if (itemType == TypeUtil.fromClass(boolean.class))
            writeBoolean(((Boolean) value), key);
        else if (itemType == TypeUtil.fromClass(byte.class))
            writeByte(((Byte) value), key);
        else if (itemType == TypeUtil.fromClass(char.class))
            writeChar(((java.lang.Character) value), key);
        else if (itemType == TypeUtil.fromClass(DateTime.class))
            writeEnum(((DateTime) value).cloneValue(), key);
        else if (itemType == TypeUtil.fromClass(DecimalValue.class))
            writeRef(((DecimalValue) value), key);
        else if (itemType == TypeUtil.fromClass(double.class))
            writeDouble(((Double) value), key);
        else if (itemType == TypeUtil.fromClass(short.class))
            writeShort(((Short) value), key);
        else if (itemType == TypeUtil.fromClass(int.class))
            writeInt(((Integer) value), key);
        else if (itemType == TypeUtil.fromClass(long.class))
            writeLong(((Long) value), key);
        else if (itemType == TypeUtil.fromClass(byte.class))
            writeByteRaw(((Byte) value), key);
        else if (itemType == TypeUtil.fromClass(float.class))
            writeFloat(((Float) value), key);
        else if (itemType == TypeUtil.fromClass(TimeZoneInfo.class))
            writeWrapper(((TimeZoneInfo) value).cloneValue(), key);
        else if (itemType == TypeUtil.fromClass(int.class))
            writeIntRaw(((Integer) value), key);
        else if (itemType == TypeUtil.fromClass(long.class))
            writeLongRaw(((Long) value), key);
        else if (itemType == TypeUtil.fromClass(long.class))
            writeLongDirect(((Long) value), key);
        else if (itemType.isComplexType()) writeCollection(value, key, itemType);

        // Runs only for values that none of the branches above has written.
        else writeObjectBody(value, key, itemType);
    }

    /**
     * Receives null values, typed as Object, as well as non-null values that no other branch of
     * writeField matched, so implementations must accept a null value.
     */
    protected abstract void writeObjectBody(Object value, String itemKey, TypeBase itemType);

    @Internal(enabled = false)
    protected abstract void writeByteRaw(byte value, String verName);

    protected abstract void writeFloat(float value, String verName);

    protected abstract void writeWrapper(TimeZoneInfo value, String verName);

    @Internal(enabled = false)
    protected abstract void writeIntRaw(int value, String verName);

    @Internal(enabled = false)
    protected abstract void writeLongRaw(long value, String verName);

    @Internal(enabled = false)
    protected abstract void writeLongDirect(long value, String verName);

    /**
     * Receives values whose type is complex but neither resolved nor one of the primitive or value
     * types tested before it.
     */
    protected abstract void writeCollection(Object x, String key, TypeBase itemType);


}
