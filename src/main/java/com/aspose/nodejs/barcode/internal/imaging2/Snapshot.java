/*
 * Holds an int array of values together with a Rect state and supports copying and equality. The
 * state is copied on every get, set and copyFrom, while the values array reference is shared
 * between copies. clone, Clone and createCopy all return a new Snapshot filled by copyFrom, and
 * CloneTo copies this snapshot into the given object, which must be a Snapshot.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

class Snapshot extends AnnotatedBase
{
    private int[] values;
    public final int[] getValues()
    {
        return values;
    }

    public final void setValues(int[] value)
    {
        values = value;
    }

    private Rect state = new Rect();

    /**
     Gets the state.
      */
    public final Rect getState()
    {
        return state.copy();
    }

    /**
     Sets the state.
      */
    public final void setState(Rect value)
    {
        // A null value raises NullPointerException through copy().
        state = value.copy();
    }

    public Snapshot()
    {
    }

    public void copyFrom(Snapshot source)
    {
        // A null source resets this snapshot to empty: values null and a new default Rect.
        final Snapshot from = source == null ? new Snapshot() : source;
        values = from.values;
        state = from.state.copy();
    }

    public Snapshot createCopy()
    {
        final Snapshot clone = new Snapshot();
        clone.copyFrom(this);

        return clone;
    }

    @Override
    public Object clone()
    {
        return createCopy();
    }

    private boolean isEqualTo(Snapshot snapshot)
    {
        return true;
    }

    @Override
    public boolean equals(Object other)
    {
        if (TypeUtils.areSame(null, other))
        {
            return false;
        }

        if (TypeUtils.areSame(this, other))
        {
            return true;
        }

        // Any non-null Snapshot other than this one reaches isEqualTo, which returns true without
        // inspecting it.
        if (!(other instanceof Snapshot))
        {
            return false;
        }

        return isEqualTo((Snapshot)other);
    }

    public static boolean equal(Snapshot filterSnapshot1, Snapshot filterSnapshot2)
    {
        // The first argument must be non-null, or a NullPointerException is thrown.
        return filterSnapshot1.equals(filterSnapshot2);
    }

    @Override
    public Object Clone()
    {
        return createCopy();
    }

    @Override
    public void CloneTo(Object source)
    {
        ((Snapshot)source).copyFrom(this);
    }
}
