package com.aspose.nodejs.barcode.internal.serialization;

/**
 * The source or destination of a serialization: a set of state flags (255: all) and an optional
 * context object.
 */
public final class ObjectDescriptor {
    private final int state;
    private final Object context;

    public ObjectDescriptor(int state) {
        this(state, null);
    }

    public ObjectDescriptor(int state, Object context) {
        this.state = state;
        this.context = context;
    }

    public int getState() {
        return state;
    }

    public Object getContext() {
        return context;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectDescriptor))
            return false;
        ObjectDescriptor other = (ObjectDescriptor) obj;
        return other.state == state && (context == null ? other.context == null : context.equals(other.context));
    }

    @Override
    public int hashCode() {
        return state;
    }
}
