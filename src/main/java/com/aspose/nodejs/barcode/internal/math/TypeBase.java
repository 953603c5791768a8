/*
 * Describes a runtime type on top of a Java Class and answers reflection-style questions about it.
 * Kind, layout and flag predicates read bit fields of the integer that subclasses return from
 * computeAttributes. Member lookups validate their arguments, fill in default binding flags, a
 * calling convention of 3 and null binders or modifiers, then forward to abstract *Impl methods.
 * Type identity rests on isSameType, which compares native classes and is used by equals,
 * isEqualType, isAssignableFrom and the top-level path of isInstanceOf. Static helpers turn names
 * or objects into TypeBase values through TypeUtil, and a shared default binder is created on
 * first request.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.TypeLoadException;
import com.aspose.nodejs.barcode.internal.metadata.Binder;
import com.aspose.nodejs.barcode.internal.metadata.ConditionEvaluator;
import com.aspose.nodejs.barcode.internal.metadata.DefaultBinder;
import com.aspose.nodejs.barcode.internal.metadata.EventInfo;
import com.aspose.nodejs.barcode.internal.metadata.ExecutableMember;
import com.aspose.nodejs.barcode.internal.metadata.FieldInfo;
import com.aspose.nodejs.barcode.internal.metadata.FlagSet;
import com.aspose.nodejs.barcode.internal.metadata.IMemberLookup;
import com.aspose.nodejs.barcode.internal.metadata.MemberInfo;
import com.aspose.nodejs.barcode.internal.metadata.MemberPredicate;
import com.aspose.nodejs.barcode.internal.metadata.MethodBase;
import com.aspose.nodejs.barcode.internal.metadata.MethodInfo;
import com.aspose.nodejs.barcode.internal.metadata.ConstructorBase;
import com.aspose.nodejs.barcode.internal.metadata.RuntimeMetadata;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.reflection.ValueHolder;

/**
 * The abstract accessors supply the native class, attribute word, supertype chain and member
 * tables that the concrete queries below build on.
 */
@ApiAnnotation
public abstract class TypeBase extends MemberInfo implements IMemberLookup {

    public static Object defaultValue;
    public static char nameSeparator;
    /**
     * Shared zero-length array that getDefaultConstructor passes as an empty parameter-type list.
     */
    public static TypeBase[] emptyTypes;
    public static final Object objectType;
    public static final Object classType;
    /**
     * Reference types for isComplexTypeCore and isDelegateSubtype; Java runs static initializers
     * in textual order, so these are set before the static block below runs.
     */
    private static final TypeBase valueType = TypeUtil.toTypeBase(Struct.class);
    private static final TypeBase delegateType = TypeUtil.toTypeBase(EnumBase.class);
    /**
     * Created on the first getDefaultBinder call, then returned by every later call.
     */
    private static Binder defaultBinder;

    static {
        nameSeparator = '.';
        emptyTypes = new TypeBase[0];
        // objectType is the type that isAnnotated counts as annotated without checking attributes;
        // both fields are typed Object although they hold TypeUtil.toTypeBase results.
        objectType = TypeUtil.toTypeBase(Object.class);
        classType = TypeUtil.toTypeBase(Class.class);
    }

    protected TypeBase() {
    }

    public abstract Class getNativeType();
    public abstract RuntimeMetadata getAssembly();
    public abstract String getFullName();
    public abstract String getNamespace();
    /**
     * Each call recomputes the attribute word, and every kind, layout and flag predicate below
     * re-reads it, so a subclass must return a stable value for those predicates to agree with
     * each other.
     */
    public int getAttributes() {
        return computeAttributes();
    }
    protected abstract int computeAttributes();
    @Override
    public int getMemberType() {
        return 32;
    }
    @Override
    public TypeBase getDeclaringType() {
        // A type reports itself as its own declaring type and, below, as its own reflected type.
        return this;
    }
    public MethodBase getEnclosingMember() {
        return null;
    }
    @Override
    public TypeBase getReflectedType() {
        return this;
    }
    public String getDescription() {
        // Joins the full name and the assembly's full name with a comma and a space: 'A.B' in
        // assembly 'Lib' gives 'A.B, Lib'. getAssembly must not return null here.
        return StringUtil.format("{0}, {1}", new Object[]{this.getFullName(), this.getAssembly().getFullName()});
    }
    public abstract TypeBase getSuperType();
    public ConstructorBase getDefaultConstructor() {
        // Looks up a constructor with no parameters, binding flags 56 and calling convention 3;
        // emptyTypes passes the null-element checks in findConstructorChecked because it has no
        // elements.
        return findConstructorChecked(56, null, 3, emptyTypes, null);
    }
    public boolean hasBaseType() {
        return getSuperType() != null;
    }
    public int getRank() {
        throw new NotImplementedException();
    }
    /**
     * For an interface kind, walks the whole supertype chain and returns false at the first
     * ancestor that is neither a struct nor an interface kind; an interface whose chain passes,
     * including one with no supertype, yields true. Any other type yields whether it is itself a
     * struct kind.
     */
    public boolean isPrimitiveHierarchy() {
        boolean result = this.isStructKind();
        if (this.isInterfaceKind()) {
            for (TypeBase itf = getSuperType(); itf != null; itf = itf.getSuperType()) {
                if (!itf.isStructKind() && !itf.isInterfaceKind()) {
                    return false;
                }
            }
            result = true;
        }
        return result;
    }
    /**
     * The low three bits of the attribute word (mask 7) hold a kind code from 0 to 7. Each of the
     * eight kind predicates tests for one value, so exactly one of them is true for any attribute
     * word.
     */
    public boolean isClassKind() {
        return (this.getAttributes() & 7) == 0;
    }
    public boolean isStructKind() {
        return (this.getAttributes() & 7) == 1;
    }
    public boolean isInterfaceKind() {
        return (this.getAttributes() & 7) == 2;
    }
    public boolean isEnumKind() {
        return (this.getAttributes() & 7) == 3;
    }
    public boolean isDelegateKind() {
        return (this.getAttributes() & 7) == 4;
    }
    public boolean isArrayKind() {
        return (this.getAttributes() & 7) == 5;
    }
    public boolean isPointerKind() {
        return (this.getAttributes() & 7) == 6;
    }
    public boolean isByRefKind() {
        return (this.getAttributes() & 7) == 7;
    }
    /**
     * Bits 0x18 form a two-bit layout field tested for 0, 8 and 16; a field value of 24 makes all
     * three layout predicates false.
     */
    public boolean isAutoLayout() {
        return (this.getAttributes() & 0x18) == 0;
    }
    public boolean isSequentialLayout() {
        return (this.getAttributes() & 0x18) == 8;
    }
    public boolean isExplicitLayout() {
        return (this.getAttributes() & 0x18) == 16;
    }
    public boolean isTopLevel() {
        // True only when the 0x20 bit is clear and the type is not complex. A complex type without
        // the 0x20 bit is therefore neither top level nor nested, and isInstanceOf returns false
        // for it.
        return (this.getAttributes() & 0x20) == 0 && this.isComplexType() == false;
    }
    public boolean isNested() {
        return (this.getAttributes() & 0x20) == 32;
    }
    public boolean isComplexType() {
        return isComplexTypeCore();
    }
    protected boolean isComplexTypeCore() {
        TypeBase type = this;
        boolean result;
        type.getNativeType();
        // True when this is not valueType or delegateType and isAssignableFrom finds one of them
        // in this type's supertype chain; types that computeStructured reports as structured also
        // count. The != tests compare references, not isSameType results.
        result = type != valueType && type != delegateType && (this.isAssignableFrom(valueType) || this.isAssignableFrom(delegateType));
        result = result || this.isStructured();
        return result;
    }
    public boolean isSpecialName() {
        return (this.getAttributes() & 0x80) != 0;
    }
    public boolean isImported() {
        return (this.getAttributes() & 0x100) != 0;
    }
    public boolean isDelegateSubtype() {
        // True when delegateType appears among this type's supertypes as walked by
        // isAssignableFrom.
        return this.isAssignableFrom(delegateType);
    }
    public boolean isContextful() {
        throw new NotImplementedException();
    }
    public boolean isSealed() {
        return (this.getAttributes() & 0x400) != 0;
    }
    public boolean isUnmanaged() {
        return (this.getAttributes() & 0x1000) != 0;
    }
    public boolean isAnnotated() {
        boolean result;
        // The Object type, compared through equals and so by native class, always counts as
        // annotated; any other type needs at least one ApiAnnotation entry from
        // getCustomAttributes.
        if (this.equals(objectType)) {
            result = true;
        } else {
            Object[] attrs = getCustomAttributes(TypeUtil.toTypeBase(ApiAnnotation.class), false);
            result = attrs.length != 0;
        }
        return result;
    }
    public boolean isAnsiClass() {
        // Bits 0x30000 form another two-bit field tested for 0, 0x10000 and 0x20000; the value
        // 0x30000 matches none of the three.
        return (this.getAttributes() & 0x30000) == 0;
    }
    public boolean isUnicodeClass() {
        return (this.getAttributes() & 0x30000) == 65536;
    }
    public boolean isAutoClass() {
        return (this.getAttributes() & 0x30000) == 131072;
    }
    public boolean isResolved() {
        return computeResolved();
    }
    /**
     * isCompatibleWith compares generic definitions only when both types report true here.
     */
    protected abstract boolean computeResolved();
    public boolean isCollectionLike() {
        return false;
    }
    public boolean isComObject() {
        return false;
    }
    public boolean isGenericParameter() {
        return false;
    }
    public int getGenericParameterPosition() {
        throw new NotImplementedException();
    }
    public boolean isCollectionType() {
        return isCollectionLike();
    }
    public boolean isSimpleType() {
        // Defined as the exact negation of isComplexType, so overriding isComplexTypeCore changes
        // both answers.
        return !isComplexType();
    }
    public boolean isNullable() {
        return false;
    }
    public boolean isStructured() {
        return computeStructured();
    }
    /**
     * Feeds isComplexTypeCore, so a structured type is complex even outside the valueType and
     * delegateType hierarchies.
     */
    protected abstract boolean computeStructured();
    public boolean isVariadic() {
        return false;
    }
    public boolean isReadOnlyKind() {
        return computeReadOnly();
    }
    protected abstract boolean computeReadOnly();
    public boolean isUnsafe() {
        throw new NotImplementedException();
    }
    public boolean isSecurityCritical() {
        throw new NotImplementedException();
    }
    /**
     * hashCode compares this result to this by reference, so returning this keeps the inherited
     * hash.
     */
    public abstract TypeBase getUnderlyingType();
    public TypeBase getDeclaringType2() {
        throw new NotSupportedException();
    }
    public TypeBase getReflectedType2() {
        throw new NotSupportedException();
    }
    public TypeBase getNestedDeclaringType() {
        throw new NotSupportedException();
    }
    public TypeBase getGenericArgument(int index) {
        throw new NotSupportedException();
    }
    public int getGenericArgumentCount() {
        throw new InvalidOperationException("Derived classes must provide an implementation.");
    }
    public ConstructorBase findConstructor(TypeBase[] types) {
        // Uses binding flags 20, the same value getConstructors passes to listConstructors.
        return this.findConstructor(20, null, types, null);
    }

    /**
     * Validates the parameter types and looks up a constructor using the standard calling convention.
     */
    public ConstructorBase findConstructor(int bindingFlags, Binder binder, TypeBase[] types, FlagSet[] modifiers) {
        // A null array or any null element is rejected under the same parameter name. An empty
        // array is allowed and asks for a parameterless constructor. The calling convention is
        // fixed at 3 in this overload.
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {

            if ((types[i] == null)) {
                throw new ArgumentNullException("types");
            }
        }
        return findConstructorImpl(bindingFlags, binder, 3, types, modifiers);
    }


    /**
     * Validates the parameter types and looks up a constructor using the given calling convention.
     */
    public ConstructorBase findConstructorChecked(int bindingFlags, Binder binder, int callingConvention, TypeBase[] types, FlagSet[] modifiers) {
        // Same validation as findConstructor, but the caller chooses the calling convention.
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {

            if ((types[i] == null)) {
                throw new ArgumentNullException("types");
            }
        }
        return findConstructorImpl(bindingFlags, binder, callingConvention, types, modifiers);
    }


    protected abstract ConstructorBase findConstructorImpl(int bindingFlags, Binder binder, int callingConvention, TypeBase[] types, FlagSet[] modifiers);
    public ConstructorBase[] getConstructors() {
        return listConstructors(20);
    }
    public abstract ConstructorBase[] listConstructors(int bindingFlags);
    public MethodInfo findMethod(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        // Only the name is checked. types is passed as null rather than an empty array, so the
        // implementation receives no parameter list in this overload; binding flags default to 28.
        return findMethodImpl(name, 28, null, 3, null, null);
    }
    public MethodInfo findMethodByName(String name, int bindingFlags) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        return findMethodImpl(name, bindingFlags, null, 3, null, null);
    }
    public MethodInfo findMethod(String name, TypeBase[] types) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        // Unlike findMethod(name), this overload requires a parameter-type array with no null
        // elements before forwarding with binding flags 28 and calling convention 3.
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {

            if ((types[i] == null)) {
                throw new ArgumentNullException("types");
            }
        }
        return findMethodImpl(name, 28, null, 3, types, null);
    }
    public MethodInfo findMethod(String name, TypeBase[] types, FlagSet[] modifiers) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {

            if ((types[i] == null)) {
                throw new ArgumentNullException("types");
            }
        }
        return findMethodImpl(name, 28, null, 3, types, modifiers);
    }
    public MethodInfo findMethod(String name, int bindingFlags, Binder binder, TypeBase[] types, FlagSet[] modifiers) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {

            if ((types[i] == null)) {
                throw new ArgumentNullException("types");
            }
        }
        return findMethodImpl(name, bindingFlags, binder, 3, types, modifiers);
    }
    /**
     * The only method lookup that lets the caller set the calling convention; every other overload
     * passes 3.
     */
    public MethodInfo findMethodChecked(String name, int bindingFlags, Binder binder, int callingConvention, TypeBase[] types, FlagSet[] modifiers) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {

            if ((types[i] == null)) {
                throw new ArgumentNullException("types");
            }
        }
        return findMethodImpl(name, bindingFlags, binder, callingConvention, types, modifiers);
    }
    protected abstract MethodInfo findMethodImpl(String name, int bindingFlags, Binder binder, int callingConvention, TypeBase[] types, FlagSet[] modifiers);
    public MethodInfo[] getMethods() {
        return getMethods(28);
    }
    public abstract MethodInfo[] getMethods(int bindingFlags);
    public abstract FieldInfo findField(String name, int bindingFlags);
    public FieldInfo findField(String name) {
        // Defaults to binding flags 28, the value shared by the other lookups that take no flags.
        return findField(name, 28);
    }
    public FieldInfo[] getFields() {
        return getFields(28);
    }
    public abstract FieldInfo[] getFields(int bindingFlags);
    public TypeBase findNestedType(String name) {
        // Case-sensitive lookup: ignoreCase is always false.
        return findNestedTypeImpl(name, false);
    }
    public abstract TypeBase findNestedTypeImpl(String name, boolean ignoreCase);
    public abstract TypeBase[] getNestedTypes();
    public EventInfo findProperty(String name) {
        // Forwards to findPropertyImpl, which returns an EventInfo, with binding flags 28; unlike
        // the findEvent overloads, it does not check the name for null.
        return findPropertyImpl(name, 28);
    }
    public abstract EventInfo findPropertyImpl(String name, int bindingFlags);
    public EventInfo[] getEventInfos() {
        return getEventInfos(28);
    }
    public abstract EventInfo[] getEventInfos(int bindingFlags);
    public ExecutableMember findEvent(String name) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        // The findEvent overloads, findProperty(name, flags) and findPropertyWithTypes all route
        // to findEventImpl. They differ only in which of binding flags, binder, return type, types
        // and modifiers they fill in; the rest are null.
        return findEventImpl(name, 28, null, null, null, null);
    }
    public ExecutableMember findProperty(String name, int bindingFlags) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        return findEventImpl(name, bindingFlags, null, null, null, null);
    }
    public ExecutableMember findEvent(String name, TypeBase returnType) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        // This is the only overload that rejects a null return type. The overloads taking a types
        // array check only name and types, pass returnType through even when null, and do not
        // check individual elements of types.
        if ((returnType == null)) {
            throw new ArgumentNullException("returnType");
        }
        return findEventImpl(name, 28, null, returnType, null, null);
    }
    public ExecutableMember findEvent(String name, TypeBase[] types) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        return findEventImpl(name, 28, null, null, types, null);
    }
    public ExecutableMember findEvent(String name, TypeBase returnType, TypeBase[] types) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        return findEventImpl(name, 28, null, returnType, types, null);
    }
    public ExecutableMember findEvent(String name, TypeBase returnType, TypeBase[] types, FlagSet[] modifiers) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        return findEventImpl(name, 28, null, returnType, types, modifiers);
    }
    public ExecutableMember findPropertyWithTypes(String name, int bindingFlags, Binder binder, TypeBase returnType, TypeBase[] types, FlagSet[] modifiers) {
        if ((name == null)) {
            throw new ArgumentNullException("name");
        }
        if ((types == null)) {
            throw new ArgumentNullException("types");
        }
        return findEventImpl(name, bindingFlags, binder, returnType, types, modifiers);
    }
    protected abstract ExecutableMember findEventImpl(String name, int bindingFlags, Binder binder, TypeBase returnType, TypeBase[] types, FlagSet[] modifiers);
    public abstract ExecutableMember[] getProperties(int bindingFlags);
    public ExecutableMember[] getEvents() {
        // Returns the members from getProperties with binding flags 28.
        return getProperties(28);
    }
    public TypeBase[] getDeclaredNestedTypes() {
        return listNestedTypes(28);
    }
    public abstract TypeBase[] listNestedTypes(int bindingFlags);
    public TypeBase findType(String name) {
        return findTypeImpl(name, 28);
    }
    public abstract TypeBase findTypeImpl(String name, int bindingFlags);
    public MemberInfo[] findMembers(String name) {
        return findMembers(name, 28);
    }
    public MemberInfo[] findMembers(String name, int bindingFlags) {
        // Passes member-type mask 191, which sets bits 1, 2, 4, 8, 0x10, 0x20 and 0x80. The base
        // findMembersImpl throws NotSupportedException, so this returns a result only on
        // subclasses that override it.
        return findMembersImpl(name, 191, bindingFlags);
    }
    public MemberInfo[] findMembersImpl(String name, int memberTypes, int bindingFlags) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }
    public MemberInfo[] getMembers() {
        return getMembers(28);
    }
    public abstract MemberInfo[] getMembers(int bindingFlags);
    public Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args) {
        // Both shorter invokeMember overloads fill modifiers and namedParameters with null; only
        // the culture differs between them.
        return invokeMember(name, invokeAttr, binder, target, args, null, null, null);
    }
    public Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args, CultureInfo culture) {
        return invokeMember(name, invokeAttr, binder, target, args, null, culture, null);
    }
    public abstract Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args, FlagSet[] modifiers, CultureInfo culture, String[] namedParameters);
    public MemberInfo[] getDeclaredMembers() {
        throw new NotImplementedException();
    }
    public TypeBase[] getGenericArguments() {
        if ( ! isGenericParameter()) {
            throw new InvalidOperationException("Method may only be called on a Type for which Type.IsGenericParameter is true.");
        }
        throw new InvalidOperationException();
    }
    public TypeBase makeGenericType(TypeBase[] typeArguments) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }
    public abstract TypeBase getGenericTypeDefinition();
    public TypeBase[] getGenericParameterConstraints() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }
    public TypeBase getEnclosingGenericType() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }
    public boolean isAssignableFrom(TypeBase type) {
        if ((type == null)) {
            throw new ArgumentNullException("type");
        }
        // Walks this type's supertypes, not the argument's: the result is true when type equals
        // some ancestor of this. Example: with chain C -> B -> Object, C.isAssignableFrom(B) is
        // true, B.isAssignableFrom(C) is false, and C.isAssignableFrom(C) is false because the
        // walk starts at the supertype.
        TypeBase o = getSuperType();
        while (o != null) {
            if (o.isSameType(type))
                return true;
            o = o.getSuperType();
        }
        // The Object type is accepted for any type other than Object itself, even when the
        // supertype chain ends before reaching it.
        return type.isSameType(TypeUtil.toTypeBase(Object.class)) && type.isSameType(this) == false;
    }
    public boolean isInstanceOf(Object o) {
        // o must not be null, since getClass is called on it first. A top-level type walks the
        // object's class chain looking for this type. A nested type instead asks the object's type
        // for a nested type named by this type's getName, so a match depends only on that name.
        // Any other type returns false.
        TypeBase ot = TypeUtil.toTypeBase(o.getClass());
        if (isTopLevel()) {
            while (ot != null) {
                if (ot.isSameType(this))
                    return true;
                ot = ot.getSuperType();
            }
        }
        else if (isNested()) {
            ot = ot.findNestedType(getName());
            return ot != null ? true : false;
        } 
        return false;
    }
    public boolean isCompatibleWith(TypeBase type) {
        // Checks run in order: null gives false, then same type, then this appearing among type's
        // supertypes, then a nested type of that name in type, then matching generic definitions
        // with equal argument counts. The last check runs only when both types are resolved, and
        // it needs subclasses to override getGenericArgumentCount, whose base version throws.
        if ((type == null))
            return false;
        if (type.isSameType(this))
            return true;
        if (type.isAssignableFrom(this))
            return true;
        if (this.isNested())
            if (type.findNestedType(getName()) != null)
                return true;
        if (type.isResolved() && isResolved())
        {
            if (type.getGenericTypeDefinition().isSameType(getGenericTypeDefinition())) {
                if (type.getGenericArgumentCount() == getGenericArgumentCount()) {
                    return true;
                }
            }
        } 
        return false;
    }
    @Override
    public String toString() {
        return getFullName();
    }
    @Override
    public boolean equals(Object obj) {
        // Two distinct TypeBase objects wrapping the same Class are equal, because isSameType
        // compares native classes.
        return obj instanceof TypeBase && isSameType((TypeBase) obj);
    }
    public boolean isSameType(TypeBase other) {
        // other must be non-null; isEqualType is the form that accepts null.
        return this.getNativeType().equals(other.getNativeType());
    }
    public static boolean isDifferentType(TypeBase t1, TypeBase t2) {
        return !isEqualType(t1, t2);
    }
    public static boolean isEqualType(TypeBase t1, TypeBase t2) {
        boolean result;
        // Reference equality comes first, so two nulls are equal. Exactly one null is unequal;
        // otherwise native classes are compared.
        if (t1 == t2) {
            result = true;
        } else if (t1 == null || t2 == null) {
            result = false;
        } else {
            result = t1.isSameType(t2);
        }
        return result;
    }   
    @Override
    public int hashCode() {
        // A type whose getUnderlyingType is a different object hashes as that object; otherwise it
        // falls back to MemberInfo's hashCode.
        TypeBase type = getUnderlyingType();
        if (type != this) {
            return type.hashCode();
        }
        return super.hashCode();
    }
    public static TypeBase loadTypeStrict(String typeName, boolean throwOnError, boolean ignoreCase) {
        throw new NotImplementedException();
    }
    public static TypeBase resolveType(String typeName, boolean throwOnError) {
        try
        {
            // The name is first tried unchanged with Class.forName, so a Java binary name such as
            // java.lang.String resolves here without any mapping.
            Class type = Class.forName(typeName);
            return TypeUtil.toTypeBase(type);
        }
        catch (ClassNotFoundException ex)
        {
            try
            {
                // Keeps only the first comma-separated part, which drops an assembly-qualified
                // suffix, then maps System.* names. Example: 'System.Int32, SomeLib' becomes
                // 'System.Int32', then 'java.lang.Integer'.
                String className = StringUtil.split(typeName, ',')[0];
                className = mapSystemTypeName(className);

                Class clistType;
                ValueHolder<Class> clistTypeHolder = new ValueHolder<Class>(null);
                // Names containing [] are first matched against the fixed array table. A name
                // outside it, such as 'int[][]' or a prefixed 'System.Int32[]', goes to
                // Class.forName, which does not accept that source-style syntax and throws, ending
                // in the catch below.
                clistType = StringUtil.containsString(className, "[]")
                        ? tryResolveArrayType(className, clistTypeHolder)
                        ? clistTypeHolder.value
                        : Class.forName(className)
                        : Class.forName(className);
                return TypeUtil.toTypeBase(clistType);
            }
            catch (ClassNotFoundException ex2)
            {
                // Only a failure of the second attempt reaches here. throwOnError chooses between
                // a TypeLoadException that quotes the original name and a null result.
                if (throwOnError)
                {
                    throw new TypeLoadException(StringUtil.format("Type '{0}' is not found", new Object[]{typeName}));
                }

                return null;
            }
        }
    }
    private static boolean tryResolveArrayType(String className, ValueHolder<Class> typeHolder) {
        // Exact, case-sensitive matches only: 'int[]' maps to int[].class and 'Integer[]' to
        // Integer[].class. A name such as 'java.lang.Integer[]' returns false and leaves the
        // holder at its initial null.
        if (StringUtil.equalsOrdinal(className, "byte[]")) {
            typeHolder.value = byte[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "Byte[]")) {
            typeHolder.value = Byte[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "boolean[]")) {
            typeHolder.value = boolean[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "Boolean[]")) {
            typeHolder.value = Boolean[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "char[]")) {
            typeHolder.value = char[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "Character[]")) {
            typeHolder.value = Character[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "short[]")) {
            typeHolder.value = short[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "Short[]")) {
            typeHolder.value = Short[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "int[]")) {
            typeHolder.value = int[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "Integer[]")) {
            typeHolder.value = Integer[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "long[]")) {
            typeHolder.value = long[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "Long[]")) {
            typeHolder.value = Long[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "float[]")) {
            typeHolder.value = float[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "Float[]")) {
            typeHolder.value = Float[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "double[]")) {
            typeHolder.value = double[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "Double[]")) {
            typeHolder.value = Double[].class;
        }
        else if (StringUtil.equalsOrdinal(className, "Object[]")) {
            typeHolder.value = Object[].class;
        }
        else {
            return false;
        }
        return true;
    }
    private static String mapSystemTypeName(String name) {
        // A fixed set of exact names maps to java.lang wrappers, with both System.Byte and
        // System.SByte going to java.lang.Byte. Any other name starting with 'System.' keeps its
        // full text behind the package prefix, so 'System.Foo' becomes
        // 'com.aspose.nodejs.barcode.internal.ms.System.Foo'. Everything else is returned
        // unchanged.
        if (name.equals("System.String")) {
            return "java.lang.String";
        }
        else if (name.equals("System.Boolean")) {
            return "java.lang.Boolean";
        }
        else if (name.equals("System.Byte") || name.equals("System.SByte")) {
            return "java.lang.Byte";
        }
        else if (name.equals("System.Char")) {
            return "java.lang.Character";
        }
        else if (name.equals("System.Double")) {
            return "java.lang.Double";
        }
        else if (name.equals("System.Single")) {
            return "java.lang.Float";
        }
        else if (name.equals("System.Int32")) {
            return "java.lang.Integer";
        }
        else if (name.equals("System.Int64")) {
            return "java.lang.Long";
        }
        else if (name.equals("System.Int16")) {
            return "java.lang.Short";
        }
        else if (name.equals("System.Object")) {
            return "java.lang.Object";
        }
        else if (name.startsWith("System.")) {
            return "com.aspose.nodejs.barcode.internal.ms." + name;
        }
        return name;
    }
    public static TypeBase getType(String typeName) {
        // Never throws for a missing type: it passes throwOnError false, so the caller gets null
        // instead.
        return resolveType(typeName, false);
    }
    public static TypeBase resolveTypeStrict(String typeName, boolean throwOnError, boolean ignoreCase) {
        throw new NotImplementedException();
    }
    public static TypeBase loadType(String typeName) {
        throw new NotImplementedException();
    }
    public static TypeBase loadTypeOrThrow(String typeName, boolean throwOnError) {
        throw new NotImplementedException();
    }
    public static TypeBase loadTypeFromAssembly(String typeName, String assemblyName) {
        throw new NotImplementedException();
    }
    public static TypeBase loadTypeFromAssemblyChecked(String typeName, String assemblyName, boolean throwOnError) {
        throw new NotImplementedException();
    }
    public static TypeBase getTypeOfMember(NativeHandle declaringType) {
        throw new NotImplementedException();
    }
    public static TypeBase getTypeOfMember(NativeHandle declaringType, boolean throwOnError) {
        throw new NotImplementedException();
    }
    public static TypeBase getTypeOfMember(NativeHandle declaringType, String memberName) {
        throw new NotImplementedException();
    }
    public static TypeBase getTypeOfMember(NativeHandle declaringType, String memberName, boolean throwOnError) {
        throw new NotImplementedException();
    }
    public static int getTypeCodeOf(TypeBase type) {
        // A null type gives 0, a value computeTypeCode itself never returns.
        if (type == null) {
            return 0;
        }
        return type.computeTypeCode();
    }
    int computeTypeCode() {
        // Matches the exact native class with equals, so boxed and primitive forms share a code
        // (Integer and int both give 9). Subclasses and every class not listed fall through to 1.
        Class ntype = getNativeType();
        if (ntype.equals(Boolean.class) || ntype.equals(boolean.class))
        { // boolean
            return 3;
        }
        else if (ntype.equals(Character.class) || ntype.equals(char.class))
        { // character
            return 4;
        }
        else if (ntype.equals(Byte.class) || ntype.equals(byte.class))
        { // byte
            return 6;
        }
        else if (ntype.equals(Short.class) || ntype.equals(short.class))
        { // short
            return 7;
        }
        else if (ntype.equals(Integer.class) || ntype.equals(int.class))
        { // int
            return 9;
        }
        else if (ntype.equals(UInt64.class))
        { // UInt64
            return 12;
        }
        else if (ntype.equals(Long.class) || ntype.equals(long.class))
        { // long
            return 11;
        }
        else if (ntype.equals(DecimalValue.class))
        { // Decimal
            return 15;
        }
        else if (ntype.equals(Double.class) || ntype.equals(double.class))
        { // double
            return 14;
        }
        else if (ntype.equals(Float.class) || ntype.equals(float.class))
        { // float
            return 13;
        }
        else if (ntype.equals(DateTime.class))
        { // DateTime
            return 16;
        }
        else if (ntype.equals(String.class))
        { // string
            return 18;
        }
        else
        {
            return 1;
        }
    }
    public static TypeBase[] getTypesOf(Object[] args) {
        // Builds one entry per argument through TypeUtils.getTypeOf. A null array or any null
        // element throws ArgumentNullException, the element case without a parameter name, and no
        // partial result is returned.
        if ((args == null)) {
            throw new ArgumentNullException("args");
        }
        TypeBase[] tbs = new TypeBase[args.length];
        for (int i = 0; i < tbs.length; i++)
        {
            if ((args[i] == null)) {
                throw new ArgumentNullException();
            }
            tbs[i] = TypeUtils.getTypeOf(args[i]);
        }
        return tbs;
    }
    public void setEnclosingType(TypeBase type) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }
    public static Binder getDefaultBinder() {
        // The instance is created on the first call and cached in the static field; later calls
        // return the same instance.
        if (defaultBinder == null)
            defaultBinder = new DefaultBinder();
        return defaultBinder;
    }
    public TypeBase[] filterTypes(ConditionEvaluator filter, Object filterCriteria) {
        // Filters the result of getNestedTypes, not listNestedTypes. When every element matches,
        // the original array is returned as-is; otherwise the matches are copied into a new array
        // of exactly that count. Example: 5 nested types with 3 matches give a new array of length
        // 3 in the original order.
        if ((filter == null)) {
            throw new ArgumentNullException("filter");
        }
        TypeBase[] members = getNestedTypes();
        int counter = 0;
        TypeBase[] matches = new TypeBase[members.length];
        for (int i = 0; i < members.length; i++)
        {
            if (filter.matches(members[i], filterCriteria))
            {
                matches[counter++] = members[i];
            }
        }
        if (counter == members.length)
            return members;
        TypeBase[] types = new TypeBase[counter];
        System.arraycopy(matches, 0, types, 0, counter);
        return types;
    }
    public MemberInfo[] getMembersFiltered(int memberType, int bindingAttr, MemberPredicate filter, Object filterCriteria) {
        int counter = 0;
        // Collects matches group by group in a fixed order: methods (bit 8), constructors (1),
        // fields (4), getProperties results (0x10), event infos (2) and nested types from
        // listNestedTypes (0x80). Other bits are ignored, and a null filter keeps every member of
        // the selected groups. Example: memberType 9 yields the matching methods followed by the
        // matching constructors.
        ObjectList<MemberInfo> matches = new ObjectList<MemberInfo>();
        // Method
        if ((memberType & 8) != 0) {
            MethodInfo[] methods = getMethods(bindingAttr);
            for (int i = 0; i < methods.length; i++) {
                if (filter == null || filter.matches(methods[i], filterCriteria)) {
                    matches.add3(methods[i]);
                }
            }
        }
        // Constructor
        if ((memberType & 1) != 0)
        {
            ConstructorBase[] methods = listConstructors(bindingAttr);
            for (int i = 0; i < methods.length; i++)
            {
                if (filter == null || filter.matches(methods[i], filterCriteria))
                {
                    matches.add3(methods[i]);
                }
            }
        }
        // Field
        if ((memberType & 4) != 0)
        {
            FieldInfo[] fields = getFields(bindingAttr);
            for (int i = 0; i < fields.length; i++)
            {
                if (filter == null || filter.matches(fields[i], filterCriteria))
                {
                    matches.add3(fields[i]);
                }
            }
        }
        // Property
        if ((memberType & 0x10) != 0)
        {
            ExecutableMember[] events = getProperties(bindingAttr);
            for (int i = 0; i < events.length; i++)
            {
                if (filter == null || filter.matches(events[i], filterCriteria))
                {
                    matches.add3(events[i]);
                }
            }
        }
        // Event
        if ((memberType & 2) != 0)
        {
            EventInfo[] events = getEventInfos(bindingAttr);
            for (int i = 0; i < events.length; i++)
            {
                if (filter == null || filter.matches(events[i], filterCriteria))
                {
                    matches.add3(events[i]);
                }
            }
        }
        // NestedType
        if ((memberType & 0x80) != 0)
        {
            TypeBase[] types = listNestedTypes(bindingAttr);
            for (int i = 0; i < types.length; i++)
            {
                if (filter == null || filter.matches(types[i], filterCriteria)) {
                    matches.add3(types[i]);
                }
            }
        }
        // The result keeps the group order above, and within each group the order of the array it
        // came from.
        return matches.toArray(new MemberInfo[0]);
    }
}
