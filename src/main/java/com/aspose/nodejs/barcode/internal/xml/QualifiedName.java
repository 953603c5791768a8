package com.aspose.nodejs.barcode.internal.xml;

import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.NonSerialized;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Represents the XML qualified name.  This class provides methods for
 * comparing and assigning XML qualified names.
 *
 */
@ApiAnnotation
public class QualifiedName implements Cloneable {
    /**
     * Created lazily on the first hashCode call and then shared by every instance.
     */
    private static HashComputation hashComputation = null;
    /**
     * Represents the name of the XML element or attribute specified by the
     * System.Xml.XmlQualifiedName
     *
     */
    private String localName;
    /**
     * Represents the qualified namespace of the XML element or attribute
     * specified by the System.Xml.XmlQualifiedName
     *
     */
    private String namespace;
    /** Contains the cached hash code value for a qualified name. */
    @NonSerialized
    private int hashCodeCache;
    /** Represents an empty qualified name. */
    public static final QualifiedName EMPTY = new QualifiedName(StringUtil.EMPTY);

    /**
     * Both parts default to empty, so isEmpty is true for this instance.
     */
    public QualifiedName() {
        this(StringUtil.EMPTY, StringUtil.EMPTY);
    }

    /**
     * Initializes a new instance of System.Xml.XmlQualifiedName with the
     * specified name.
     *
     * @param name
     *            The local name.
     */
    public QualifiedName(String name) {
        this(name, StringUtil.EMPTY);
    }

    /**
     * Initializes a new instance of System.Xml.XmlQualifiedName with the
     * specified name and namespace.
     *
     * @param name
     *            The local name.
     * @param ns
     *            The namespace for the qualified name.
     */
    public QualifiedName(String name, String ns) {
        // A null for either part is stored as the empty string, so names built by the constructors
        // never return null from the getters.
        this.namespace = ns == null ? StringUtil.EMPTY : ns;
        this.localName = name == null ? StringUtil.EMPTY : name;
    }

    /**
     * Gets the namespace for the System.Xml.XmlQualifiedName.
     *
     * @return The namespace.
     */
    public final String getNamespace() {
        return this.namespace;
    }

    ;

    /**
     * Gets the name of the System.Xml.XmlQualifiedName without the namespace.
     *
     * @return The local name.
     */
    public final String getLocalName() {
        return this.localName;
    }

    /**
     * Returns the hash code for this System.Xml.XmlQualifiedName.
     *
     * @return The hash code.
     */
    @Override

    public int hashCode() {
        // Zero means "not yet computed", so a name whose hash is zero is recomputed on every call.
        // An empty local name is one such case, since "".hashCode() is 0.
        if (hashCodeCache == 0) {
            if (hashComputation == null) {
                hashComputation = createHashComputation();
            }

            // Only the local name feeds the hash. Names that differ only by namespace share a hash
            // code, but equals still tells them apart.
            hashCodeCache =
                    hashComputation.computeHash(

                            getLocalName(),
                            (int) getLocalName().length(),
                            0L);
        }

        return hashCodeCache;
    }

    /** Indicates whether System.Xml.XmlQualifiedName is empty. */
    public final boolean isEmpty() {
        // True only when both parts have length zero.
        return (getLocalName().length() == 0) && (getNamespace().length() == 0);
    }

    /**
     * Returns the string representation for this System.Xml.XmlQualifiedName.
     *
     * @return A {@code System.String} containing the local name and qualified namespace of a
     *         System.Xml.XmlQualifiedName
     */
    @Override

    public String toString() {
        // The namespace URI, not a prefix, goes before the colon. Namespace "urn:a" with local
        // name "b" gives "urn:a:b".
        if (getNamespace().length() == 0) {
            return getLocalName();
        } else {
            return StringUtil.concatAll(new String[]{getNamespace(), ":", getLocalName()});
        }
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified
     * object.
     *
     * @param other
     *            The object to compare to this instance.
     * @return true if {@code other} is an instance of
     *         System.Xml.XmlQualifiedName and equals the value of this
     *         instance; otherwise, false.
     */
    @Override

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        QualifiedName that = TypeUtil.safeCast(other, QualifiedName.class);

        if (that != null) {
            // Both parts must match exactly by ordinal character comparison, with no case folding.
            return (StringUtil.equalsOrdinal(this.getLocalName(), that.getLocalName())) &&
                    (StringUtil.equalsOrdinal(this.getNamespace(), that.getNamespace()));
        }

        return false;
    }

    /**
     * Compares two System.Xml.XmlQualifiedName instances for equality.
     *
     * @param a
     *            The first System.Xml.XmlQualifiedName to compare.
     * @param b
     *            The second System.Xml.XmlQualifiedName to compare.
     * @return {@code true} if the value of {@code a} is the same as the value
     *         of {@code b}; otherwise, false.
     */
    public static boolean equal(QualifiedName a, QualifiedName b) {
        // Two nulls are equal, and a single null is unequal to any name.
        if (a == b) {
            return true;
        }

        if ((a == null) || (b == null)) {
            return false;
        }

        return (StringUtil.equalsOrdinal(a.getLocalName(), b.getLocalName())) &&
                (StringUtil.equalsOrdinal(a.getNamespace(), b.getNamespace()));
    }

    /**
     * Compares two System.Xml.XmlQualifiedName instances for inequality.
     *
     * @param a
     * @param b
     * @return true if the values are not equal; otherwise, false.
     */
    public static boolean notEqual(QualifiedName a, QualifiedName b) {
        return !equal(a, b);
    }

    /**
     * Converts the supplied name and prefix into a qualified name.
     *
     * @param name
     *            The local name.
     * @param prefix
     *            The prefix.
     * @return A qualified name.
     */
    public static String qualify(String name, String prefix) {
        // A null or empty prefix returns the name unchanged. Name "item" with prefix "p" gives
        // "p:item".
        if ((prefix == null) || (prefix.length() == 0)) {
            return name;
        } else {
            return StringUtil.concatAll(new String[]{prefix, ":", name});
        }
    }

    /**
     * The returned instance routes computeHash to hashString, and its getTypeName returns fixed
     * text.
     */
    private static HashComputation createHashComputation() {
        return new HashComputation() {
            @Override
            public String getTypeName() {
                return "com." + "aspose." + "nodejs." + "barcode." + "internal." + "ms." + "System" +
                        "." + "Xml" + "." + "XmlQualifiedName.GetHashCodeOfString(System.String,int," +
                        "long)";
            }


            @Override
            public int computeHash(String k, int cch, long hash) {
                return QualifiedName.hashString(k, cch, hash);
            }
        };


    }

    ;

    // Only the string's own hash code is used; the length and seed are ignored.
    private static int hashString(String k, int cch, long hash) {
        return (int) k.hashCode();
    }

    ;

    abstract private static class HashComputation extends AbstractType {
        public HashComputation() {
            super();
        }

        public abstract int computeHash(String k, int cch, long hash);

        /**
         * Runs computeHash in a task and stores the boxed result on this object for endComputeHash
         * to read.
         */
        public final AsyncHandle beginComputeHash(final String k, final int cch, final long hash,
                                                  ResultAction resultAction, Object state) {

            return Tasks.begin(new Task(this, resultAction, state) {
                @Override
                public void execute() {
                    HashComputation.this.setAsyncResult(Integer.valueOf(HashComputation.this.computeHash(k, cch, hash)));
                }
            });

        }


        /**
         * Takes the handle returned by beginComputeHash and unboxes the result stored by that
         * task.
         */
        public final int endComputeHash(AsyncHandle asyncHandle) {
            Tasks.end(this, asyncHandle);
            return TypeUtil.unbox(getAsyncResult(), int.class).intValue();
        }
    }


    /**
     * Clears the cached hash because the local name may change. Unlike the constructors, this
     * stores the values as given.
     */
    public final void setNames(String name, String ns) {
        this.localName = name;
        this.namespace = ns;

        hashCodeCache = 0;
    }

    /**
     * The namespace is not part of the hash, so the cached value stays valid.
     */
    public final void setNamespace(String ns) {
        this.namespace = ns;
    }

    /**
     * The local name is always checked as an NCName. An empty namespace skips the URI check.
     */
    public final void validateNames() {
        XmlConvert.verifyNCName(localName);

        if (namespace.length() != 0) {
            XmlConvert.toUri(namespace);
        }
    }

    /**
     * Both parts are replaced by the values the codec returns.
     */
    public final void atomizeNames(StringCodec stringCodec) {
        localName = stringCodec.encode(localName);
        namespace = stringCodec.encode(namespace);
    }

    /**
     * The prefix is read from prefix[0] after parsing, so the caller must pass an array with at
     * least one element. The same array carries the prefix back to the caller.
     */
    public static QualifiedName resolve(String qname, OutputState resolver, String[] prefix) {
        String[] localNameHolder = new String[1];
        NameValidator.parseQualifiedName(qname, prefix, localNameHolder);
        String localName = localNameHolder[0];
        String ns = resolver.lookupNamespace(prefix[0]);

        // An unresolved non-empty prefix is an error. An unresolved empty prefix means no
        // namespace.
        if (ns == null) {
            if (prefix[0].length() != 0) {
                throw new XmlException("'{0}' is an undeclared prefix.", prefix[0]);
            }

            ns = StringUtil.EMPTY;
        }

        return new QualifiedName(localName, ns);
    }

    /**
     * The copy is shallow: the strings and the cached hash are copied from the source as they are.
     */
    public final QualifiedName copy() {
        return (QualifiedName) cloneObject();
    }

    /**
     * Null sorts before any name. The namespace is compared first and the local name only breaks
     * ties, so namespace "a" with local name "z" sorts before namespace "b" with local name "a".
     */
    public static int compare(QualifiedName lhs, QualifiedName rhs) {
        if (null == lhs) {
            return null == rhs ? 0 : -1;
        }

        if (null == rhs) {
            return 1;
        }
        int compareNs = StringUtil.compareOrdinal(lhs.getNamespace(), rhs.getNamespace());

        if (compareNs == 0) {
            return StringUtil.compareOrdinal(lhs.getLocalName(), rhs.getLocalName());
        } else {
            return compareNs;
        }
    }

    /**
     * The class implements Cloneable, so Object.clone does not throw here. The checked exception
     * is rethrown unchecked.
     */
    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

}
