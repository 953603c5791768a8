/*
 * Wraps one java.lang.Class in the TypeBase reflection model and answers name, namespace,
 * attribute and hierarchy questions straight from that Class object. All member queries go through
 * one MemberFinder, which is built lazily under the instance lock. Each listing fetches every
 * candidate from the finder and keeps those whose flags pass matches, while the find methods
 * choose exact or case-insensitive name lookup through nameScope. Lookups that compare parameter
 * types throw AmbiguousMatchException as soon as a second candidate fits, and annotation queries
 * are handed to AttributeSupport.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.AmbiguousMatchException;
import com.aspose.nodejs.barcode.internal.exception.MissingMethodException;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The runtime type of one Java class, as TypeInfoCache hands it out. Members are found by a
 * MemberFinder made on first use and filtered by binding flags (1 ignore case, 2 declared only,
 * 4 instance, 8 static, 16 public, 32 non-public, 64 flatten hierarchy); custom attributes are
 * the class's annotations, collected by AttributeSupport.
 */
public class Attribute extends TypeBase {

    /**
     * Bit values of the binding flags; toBindingFlags builds a member's flags in this layout and
     * matches compares them with a request's flags in the same layout.
     */
    private static final int IGNORE_CASE = 1;
    private static final int DECLARED_ONLY = 2;
    private static final int INSTANCE = 4;
    private static final int STATIC = 8;
    private static final int PUBLIC = 16;
    private static final int NON_PUBLIC = 32;
    private static final int FLATTEN_HIERARCHY = 64;

    private final Class<?> type;
    /**
     * Null until the first member query; getFinder creates it once and every later query reuses
     * it.
     */
    private MemberFinder finder;

    public Attribute(Class<?> type) {
        this.type = type;
    }

    /**
     * The binding flags under which a member is found: its visibility, static or instance, and
     * DeclaredOnly set for a member that the class inherits rather than declares.
     */
    public static int toBindingFlags(boolean isPublic, boolean isInherited, boolean isStatic) {
        // Example: an inherited public static member gives 16 | 8 | 2 = 26, where the
        // DECLARED_ONLY bit marks the inheritance that matches reads back.
        return (isPublic ? PUBLIC : NON_PUBLIC) | (isStatic ? STATIC : INSTANCE) | (isInherited ? DECLARED_ONLY : 0);
    }

    /**
     * A member passes only if the request shares at least one visibility bit and one
     * static-or-instance bit with it. An inherited member is then refused when the request asks
     * for declared members only, and an inherited static one also needs FLATTEN_HIERARCHY: for
     * member flags 26, a request of 24 fails while 24 | 64 = 88 passes.
     */
    private static boolean matches(int memberFlags, int bindingFlags) {
        if ((memberFlags & bindingFlags & (PUBLIC | NON_PUBLIC)) == 0
                || (memberFlags & bindingFlags & (STATIC | INSTANCE)) == 0) {
            return false;
        }
        if ((memberFlags & DECLARED_ONLY) != 0) {
            return (bindingFlags & DECLARED_ONLY) == 0
                    && ((memberFlags & STATIC) == 0 || (bindingFlags & FLATTEN_HIERARCHY) != 0);
        }
        return true;
    }

    /**
     * Scope 2 gives a case-insensitive name match and 1 an exact one; the listing methods pass 0
     * with a null name instead.
     */
    private static int nameScope(int bindingFlags) {
        return (bindingFlags & IGNORE_CASE) != 0 ? 2 : 1;
    }

    private MemberFinder getFinder() {
        // The lock makes concurrent first calls share one finder instead of each building and
        // storing its own.
        synchronized (this) {
            if (finder == null) {
                finder = new MemberFinder(type);
            }
            return finder;
        }
    }

    /**
     * The member that owns this type, such as the method of a generic parameter; none for a class.
     */
    public MemberInfo getOwner() {
        return getEnclosingMember();
    }

    @Override
    public Class getNativeType() {
        return type;
    }

    @Override
    public RuntimeMetadata getAssembly() {
        return RuntimeMetadata.getInstance();
    }

    @Override
    public String getFullName() {
        return type.getName();
    }

    @Override
    public String getName() {
        return type.getSimpleName();
    }

    @Override
    public String getNamespace() {
        Package p = type.getPackage();
        return p == null ? "" : p.getName();
    }

    /**
     * Kind in the low three bits (0 class, 1 struct, 2 interface, 3 enum, 5 array), 0x20 for a
     * nested type, 0x80 for an abstract one and 0x400 for a final one.
     */
    @Override
    protected int computeAttributes() {
        int kind;
        // The checks run in this order, so an array or an interface is never classed as an enum.
        // EnumBase subclasses count as enums while EnumBase itself stays a class, and primitives
        // take the struct kind.
        if (type.isArray()) {
            kind = 5;
        } else if (type.isInterface()) {
            kind = 2;
        } else if (type.isEnum() || EnumBase.class.isAssignableFrom(type) && type != EnumBase.class) {
            kind = 3;
        } else if (type.isPrimitive()) {
            kind = 1;
        } else {
            kind = 0;
        }
        int modifiers = type.getModifiers();
        // Java marks interfaces abstract in their modifiers, so they are kept out of 0x80.
        // Example: an abstract class nested in another gives 0 | 0x20 | 0x80 = 0xA0.
        return kind
                | (type.getEnclosingClass() != null ? 0x20 : 0)
                | (Modifier.isAbstract(modifiers) && !type.isInterface() ? 0x80 : 0)
                | (Modifier.isFinal(modifiers) ? 0x400 : 0);
    }

    @Override
    public TypeBase getSuperType() {
        // Class.getSuperclass gives null for Object, interfaces and primitive types, and no super
        // type is returned for them.
        return type.getSuperclass() == null ? null : TypeUtil.typeOf(type.getSuperclass());
    }

    @Override
    protected boolean computeResolved() {
        // True exactly when the class declares type parameters, as List does and String does not.
        return type.getTypeParameters().length > 0;
    }

    @Override
    protected boolean computeStructured() {
        return type.isPrimitive();
    }

    @Override
    protected boolean computeReadOnly() {
        return Modifier.isFinal(type.getModifiers());
    }

    @Override
    public TypeBase getUnderlyingType() {
        return this;
    }

    @Override
    public TypeBase getGenericTypeDefinition() {
        return this;
    }

    private static boolean sameParameters(Class<?>[] parameters, TypeBase[] types) {
        // Null types means any parameter list fits. Otherwise each parameter must be the identical
        // Class, so no widening or boxing is accepted.
        if (types == null) {
            return true;
        }
        if (parameters.length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (parameters[i] != types[i].getNativeType()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ConstructorBase[] listConstructors(int bindingFlags) {
        List<ConstructorBase> result = new ArrayList<ConstructorBase>();
        for (ConstructorMember c : getFinder().findConstructors(0, null)) {
            if (matches(c.getPosition(), bindingFlags)) {
                result.add(c);
            }
        }
        return result.toArray(new ConstructorBase[0]);
    }

    @Override
    protected ConstructorBase findConstructorImpl(int bindingFlags, Binder binder, int callingConvention, TypeBase[] types, FlagSet[] modifiers) {
        // The binder, calling convention and modifiers are not used. With types null every listed
        // constructor fits, so a class with two or more constructors under these flags throws.
        ConstructorBase found = null;
        for (ConstructorBase c : listConstructors(bindingFlags)) {
            if (sameParameters(c.getConstructor().getParameterTypes(), types)) {
                if (found != null) {
                    throw new AmbiguousMatchException();
                }
                found = c;
            }
        }
        return found;
    }

    @Override
    public MethodInfo[] getMethods(int bindingFlags) {
        return methods(0, null, bindingFlags).toArray(new MethodInfo[0]);
    }

    private List<ReflectedMethod> methods(int scope, String name, int bindingFlags) {
        List<ReflectedMethod> result = new ArrayList<ReflectedMethod>();
        // The finder returns every member of the name in this scope, and only the flag test
        // narrows the list.
        for (ReflectedMethod m : getFinder().findMethods(scope, name)) {
            if (matches(m.getIndex(), bindingFlags)) {
                result.add(m);
            }
        }
        return result;
    }

    @Override
    protected MethodInfo findMethodImpl(String name, int bindingFlags, Binder binder, int callingConvention, TypeBase[] types, FlagSet[] modifiers) {
        MethodInfo found = null;
        // As with constructors, a null types array matches every overload, so a name with several
        // overloads visible under these flags throws AmbiguousMatchException.
        for (ReflectedMethod m : methods(nameScope(bindingFlags), name, bindingFlags)) {
            if (sameParameters(m.method.getParameterTypes(), types)) {
                if (found != null) {
                    throw new AmbiguousMatchException();
                }
                found = m;
            }
        }
        return found;
    }

    @Override
    public FieldInfo[] getFields(int bindingFlags) {
        return fields(0, null, bindingFlags).toArray(new FieldInfo[0]);
    }

    private List<FieldMember> fields(int scope, String name, int bindingFlags) {
        List<FieldMember> result = new ArrayList<FieldMember>();
        for (FieldMember f : getFinder().findFields(scope, name)) {
            if (matches(f.getPosition(), bindingFlags)) {
                result.add(f);
            }
        }
        return result;
    }

    @Override
    public FieldInfo findField(String name, int bindingFlags) {
        List<FieldMember> found = fields(nameScope(bindingFlags), name, bindingFlags);
        // There is no ambiguity check here: the first field the finder returns under these flags
        // wins.
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public TypeBase findNestedTypeImpl(String name, boolean ignoreCase) {
        ObjectList<Attribute> found = getFinder().findNestedTypes(ignoreCase ? 2 : 1, name);
        return found.size() == 0 ? null : found.get2(0);
    }

    @Override
    public TypeBase[] getNestedTypes() {
        return listNestedTypes(PUBLIC);
    }

    @Override
    public TypeBase[] listNestedTypes(int bindingFlags) {
        List<TypeBase> result = new ArrayList<TypeBase>();
        for (Attribute t : getFinder().findNestedTypes(0, null)) {
            // Only the visibility bits of bindingFlags count for nested types; the static,
            // instance and inheritance bits are ignored.
            if (((Modifier.isPublic(t.type.getModifiers()) ? PUBLIC : NON_PUBLIC) & bindingFlags) != 0) {
                result.add(t);
            }
        }
        return result.toArray(new TypeBase[0]);
    }

    /**
     * An interface that the class implements, directly or through its base types.
     */
    @Override
    public TypeBase findTypeImpl(String name, int bindingFlags) {
        ObjectList<Attribute> found = getFinder().findInheritedTypes(nameScope(bindingFlags), name);
        return found.size() == 0 ? null : found.get2(0);
    }

    @Override
    public EventInfo findPropertyImpl(String name, int bindingFlags) {
        // Here bindingFlags only chooses the name matching, and the first event the finder returns
        // is taken without a flag test.
        ObjectList<PropertyMember> found = getFinder().findEvents(nameScope(bindingFlags), name);
        return found.size() == 0 ? null : found.get2(0);
    }

    @Override
    public EventInfo[] getEventInfos(int bindingFlags) {
        // Every event the finder lists is returned, whatever bindingFlags holds.
        return getFinder().findEvents(0, null).toArray(new EventInfo[0]);
    }

    /**
     * The getter and setter pair of that name whose type and index parameters match those given.
     */
    @Override
    protected ExecutableMember findEventImpl(String name, int bindingFlags, Binder binder, TypeBase returnType, TypeBase[] types, FlagSet[] modifiers) {
        ExecutableMember found = null;
        // Binder and modifiers are unused. A candidate must pass the flag test, have the requested
        // property type when returnType is given, and carry the requested index types.
        for (ReflectedProperty p : getFinder().findOverloads(nameScope(bindingFlags), name)) {
            if (!matches(p.getIndex(), bindingFlags)
                    || returnType != null && !returnType.isSameType(p.getPropertyType())
                    || !sameIndexes(p.getParameterMetadata(), p.loadGetter(false) == null, types)) {
                continue;
            }
            if (found != null) {
                throw new AmbiguousMatchException();
            }
            found = p;
        }
        return found;
    }

    private static boolean sameIndexes(ParameterMetadata[] parameters, boolean setterOnly, TypeBase[] types) {
        if (types == null) {
            return true;
        }
        // A property with no getter is set through a setter whose last parameter is the value, so
        // that parameter is left out of the index count: a setter taking (int, String) matches
        // types {int}.
        int count = setterOnly ? parameters.length - 1 : parameters.length;
        if (count != types.length) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (!types[i].isSameType(parameters[i].getParameterType())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ExecutableMember[] getProperties(int bindingFlags) {
        List<ExecutableMember> result = new ArrayList<ExecutableMember>();
        for (ReflectedProperty p : getFinder().findOverloads(0, null)) {
            if (matches(p.getIndex(), bindingFlags)) {
                result.add(p);
            }
        }
        return result.toArray(new ExecutableMember[0]);
    }

    @Override
    public MemberInfo[] getMembers(int bindingFlags) {
        List<MemberInfo> result = new ArrayList<MemberInfo>();
        // Members are gathered in a fixed order: fields, methods, constructors, properties, then
        // nested types, and the nested types are filtered by visibility only.
        for (FieldInfo f : getFields(bindingFlags)) {
            result.add(f);
        }
        for (MethodInfo m : getMethods(bindingFlags)) {
            result.add(m);
        }
        for (ConstructorBase c : listConstructors(bindingFlags)) {
            result.add(c);
        }
        for (ExecutableMember p : getProperties(bindingFlags)) {
            result.add(p);
        }
        for (TypeBase t : listNestedTypes(bindingFlags)) {
            result.add(t);
        }
        return result.toArray(new MemberInfo[0]);
    }

    /**
     * Calls the method of that name, under the binding flags in invokeAttr, whose parameter count
     * matches the arguments.
     */
    @Override
    public Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args, FlagSet[] modifiers, CultureInfo culture, String[] namedParameters) {
        Object[] arguments = args == null ? new Object[0] : args;
        // If invokeAttr has no visibility or static/instance bit, public, static and instance are
        // all added: invokeAttr 1 becomes 1 | 16 | 8 | 4 = 29. The unchanged invokeAttr is still
        // what reaches invoke.
        int bindingFlags = (invokeAttr & (PUBLIC | NON_PUBLIC | STATIC | INSTANCE)) == 0 ? invokeAttr | PUBLIC | STATIC | INSTANCE : invokeAttr;
        // Only the parameter count is checked, not the types, so the first overload of that count
        // in the finder's order is the one called.
        for (ReflectedMethod m : methods(nameScope(bindingFlags), name, bindingFlags)) {
            if (m.method.getParameterTypes().length == arguments.length) {
                return m.invoke(target, invokeAttr, binder, arguments, culture);
            }
        }
        // The message joins the class's full name and the method name, for example
        // java.lang.String.trim.
        throw new MissingMethodException(type.getName() + "." + name);
    }

    @Override
    public boolean isDefined(TypeBase attributeType, boolean inherit) {
        return AttributeSupport.isDefined(this, attributeType, inherit);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AttributeSupport.getCustomAttributes(this, TypeUtil.typeOf(Object.class), inherit);
    }

    @Override
    public Object[] getCustomAttributes(TypeBase attributeType, boolean inherit) {
        return AttributeSupport.getCustomAttributes(this, attributeType, inherit);
    }

    @Override
    public AttributeProvider getAttributeProvider() {
        return null;
    }

    @Override
    public Annotation[] getAnnotations() {
        return type.getAnnotations();
    }

    @Override
    public int getMemberType() {
        // Gives 128 for a type enclosed in another class and 32 otherwise, following the same test
        // as the nested bit in computeAttributes.
        return type.getEnclosingClass() != null ? 128 : 32;
    }

    @Override
    public int hashCode() {
        // Two wrappers of the same Class get the same hash code.
        return type.hashCode();
    }
}
