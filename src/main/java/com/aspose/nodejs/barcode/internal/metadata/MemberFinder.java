/*
 * Answers reflection lookups for one class from member arrays that MemberTable fills once, walking
 * the class and its superclasses but stopping before Object. Lookups for fields, constructors and
 * methods build a key from scope and name, check that kind's MemberCache, and on a miss filter the
 * arrays through a NameFilter whose mode is the scope itself, then store the resulting list.
 * Nested and inherited types are cached the same way but read straight from Class reflection.
 * Property lookups are derived from the method list: special-name getters and setters are pruned
 * by signature, paired by name suffix, declaring type and parameters, and then deduplicated by
 * name.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.compat.TypeCompat;
import com.aspose.nodejs.barcode.internal.exception.AmbiguousMatchException;
import com.aspose.nodejs.barcode.internal.math.AbstractPredicate;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

/**
 * Reflects over one class once, at construction, and answers lookups by member kind and name. Each
 * kind has its own MemberCache keyed by the requested scope and name and filled on the first miss.
 */
class MemberFinder {
    private Class targetClass;
    private MemberTable members = new MemberTable();
    /**
     * Each cache starts null and is created by the first lookup of its kind, so a kind never
     * queried costs nothing.
     */
    private MemberCache<ConstructorMember> constructorCache;
    private MemberCache<ReflectedMethod> methodCache;
    private MemberCache<FieldMember> fieldCache;
    private MemberCache<ReflectedProperty> overloadCache;
    private MemberCache<Attribute> superTypeCache;
    private MemberCache<Attribute> nestedTypeCache;

    /**
     * Fields and methods come from targetClass and its superclasses, excluding Object, while
     * constructors come only from targetClass, including non-public ones.
     */
    public MemberFinder(Class aClass) {
        targetClass = aClass;
        members.reflectMembers();
    }

    /**
     * The scope also selects how names match, for example findFields(1, "size") keeps only fields
     * named exactly "size", while findFields(0, "size") keeps every field. A cache hit returns the
     * stored list instance itself, so changing the returned list changes what later calls see.
     */
    public ObjectList<FieldMember> findFields(int aScope, String aMemberName) {
        ObjectList<FieldMember> ret;
        if (fieldCache == null) {
            fieldCache = new MemberCache<FieldMember>();
        }
        ret = fieldCache.get(cacheKey(aScope, aMemberName));
        if (ret == null) {
            // A null or empty name becomes a null pattern, which NameFilter mode 1 treats as
            // matching any non-null name. The cache key keeps the name as passed, so null and ""
            // are cached separately.
            NameFilter filter = new NameFilter(StringUtil.isNullOrEmpty(aMemberName) ? null : aMemberName, aScope);
            ret = collectFields(filter);
            fieldCache.put(cacheKey(aScope, aMemberName), ret);
        }
        return ret;
    }

    /**
     * Constructor.getName is the binary name of the declaring class, so an exact-name match here
     * needs the fully qualified class name, not a short name.
     */
    public ObjectList<ConstructorMember> findConstructors(int aScope, String aMemberName) {
        ObjectList<ConstructorMember> ret;
        if (constructorCache == null) {
            constructorCache = new MemberCache<ConstructorMember>();
        }
        ret = constructorCache.get(cacheKey(aScope, aMemberName));
        if (ret == null) {
            NameFilter filter = new NameFilter(StringUtil.isNullOrEmpty(aMemberName) ? null : aMemberName, aScope);
            ret = collectConstructors(filter);
            constructorCache.put(cacheKey(aScope, aMemberName), ret);
        }
        return ret;
    }

    /**
     * resolveOverloads calls this with a null name, so the full method list for a scope is cached
     * under the bare scope key and reused by property lookups.
     */
    public ObjectList<ReflectedMethod> findMethods(int aScope, String aMemberName) {
        ObjectList<ReflectedMethod> ret;
        if (methodCache == null) {
            methodCache = new MemberCache<ReflectedMethod>();
        }
        ret = methodCache.get(cacheKey(aScope, aMemberName));
        if (ret == null) {
            NameFilter filter = new NameFilter(StringUtil.isNullOrEmpty(aMemberName) ? null : aMemberName, aScope);
            ret = collectMethods(filter);
            methodCache.put(cacheKey(aScope, aMemberName), ret);
        }
        return ret;
    }

    /**
     * Null and non-null names never collide: (1, null) gives "1", (1, "foo") gives "1:foo", and
     * (1, "") gives "1:".
     */
    private static String cacheKey(int aScope, String aMemberName) {
        return aMemberName == null ? String.valueOf(aScope) : aScope + ":" + aMemberName;
    }

    /**
     * Every property is resolved once per scope and kept under that scope's null-name key; a named
     * lookup only filters that list.
     */
    public ObjectList<ReflectedProperty> findOverloads(int aScope, String aMemberName) {
        ObjectList<ReflectedProperty> ret;
        if (overloadCache == null) {
            overloadCache = new MemberCache<ReflectedProperty>();
        }
        ret = overloadCache.get(cacheKey(aScope, aMemberName));
        if (ret == null) {
            ObjectList<ReflectedProperty> allOverloads;
            // The all-properties list can be evicted by the ten-key limit, in which case it is
            // rebuilt here from the method list.
            allOverloads = overloadCache.get(cacheKey(aScope, null));
            if (allOverloads == null) {
                allOverloads = resolveOverloads(aScope);
                overloadCache.put(cacheKey(aScope, null), allOverloads);
            }
            NameFilter filter = new NameFilter(StringUtil.isNullOrEmpty(aMemberName) ? null : aMemberName, aScope);
            ret = filterByName(filter, allOverloads);
            overloadCache.put(cacheKey(aScope, aMemberName), ret);
        }
        return ret;
    }

    public ObjectList<PropertyMember> findEvents(int aScope, String aMemberName) {
        return new ObjectList<PropertyMember>();
    }

    /**
     * Methods are first narrowed to special-name getters and to special-name setters, each group
     * is pruned so one method remains per name and parameter list, and the two groups are then
     * paired into properties.
     */
    private ObjectList<ReflectedProperty> resolveOverloads(int aScope) {
        ObjectList<ReflectedProperty> ret;
        ObjectList<ReflectedMethod> methods = findMethods(aScope, null);
        ObjectList<ReflectedMethod> getters = filterMethods(methods,
                new AbstractPredicate<ReflectedMethod>() {
                    @Override
                    public boolean test(ReflectedMethod aMethod) {
                        return aMethod.isSpecialName() && aMethod.isGetter;
                    }
                });
        ObjectList<ReflectedMethod> setters = filterMethods(methods,
                new AbstractPredicate<ReflectedMethod>() {
                    @Override
                    public boolean test(ReflectedMethod aMethod) {
                        return aMethod.isSpecialName() && aMethod.isSetter;
                    }
                });

        getters = pruneRedundantMethods(getters);
        setters = pruneRedundantMethods(setters);
        ret = matchOverloads(getters, setters);
        return ret;
    }

    /**
     * Every pair of distinct methods in the input is compared. When they share a signature, the
     * one whose declaring type isAssignableFrom the other's is offered; otherwise the inner method
     * is offered. A method is never matched with itself, so a lone method is still offered and
     * kept. An empty input gives an empty list. The work grows with the square of the input size.
     */
    private ObjectList<ReflectedMethod> pruneRedundantMethods(ObjectList<ReflectedMethod> overloads) {
        ObjectList<ReflectedMethod> ret = new ObjectList<ReflectedMethod>();
        Iterator<ReflectedMethod> outer = overloads.getEnumerator();
        while (outer.hasNext()) {
            ReflectedMethod overload = outer.next();
            Iterator<ReflectedMethod> inner = overloads.getEnumerator();
            while (inner.hasNext()) {
                ReflectedMethod item = inner.next();
                if (isSameSignature(overload, item)) {
                    ReflectedMethod foundOverload = overload.getDeclaringType().isAssignableFrom(item.getDeclaringType()) ? overload : item;
                    addMostSpecificMethod(ret, foundOverload);
                } else {
                    addMostSpecificMethod(ret, item);
                }
            }
        }
        return ret;
    }

    /**
     * Ignores a candidate already in the list. If an entry with the same signature exists, the
     * candidate replaces it only when the candidate's declaring type isAssignableFrom the entry's
     * declaring type; otherwise the existing entry stays. A candidate with no matching entry is
     * appended.
     */
    private void addMostSpecificMethod(ObjectList<ReflectedMethod> list, ReflectedMethod candidate) {
        if (!list.contains2(candidate)) {
            ReflectedMethod samePrototype = null;
            Iterator<ReflectedMethod> iterator = list.getEnumerator();
            while (iterator.hasNext()) {
                ReflectedMethod entry = iterator.next();
                if (isSameSignature(entry, candidate)) {
                    samePrototype = entry;
                    break;
                }
            }

            if (samePrototype != null) {
                if (candidate.getDeclaringType().isAssignableFrom(samePrototype.getDeclaringType())) {
                    list.remove2(samePrototype);
                    list.add3(candidate);
                }
            } else
                list.add3(candidate);
        }
    }

    /**
     * The reference check means a method never counts as having the same signature as itself,
     * which lets pruneRedundantMethods fall through to adding it.
     */
    private boolean isSameSignature(ReflectedMethod m1, ReflectedMethod m2) {
        return StringUtil.equalsOrdinal(m1.getName(), m2.getName()) && TypeCompat.hasParameterTypes(m1.method, m2.method.getParameterTypes()) && m1 != m2;
    }

    /**
     * Only classes declared directly in targetClass are considered, matched on their simple name;
     * a wrapper that contains2 already finds in the list is not added again.
     */
    public ObjectList<Attribute> findNestedTypes(int aScope, String aMemberName) {
        ObjectList<Attribute> ret;
        if (nestedTypeCache == null) {
            nestedTypeCache = new MemberCache<Attribute>();
        }
        ret = nestedTypeCache.get(cacheKey(aScope, aMemberName));
        if (ret == null) {
            NameFilter filter = new NameFilter(StringUtil.isNullOrEmpty(aMemberName) ? null : aMemberName, aScope);
            ret = new ObjectList<Attribute>();
            collectDeclaredTypes(filter, targetClass, ret);
            nestedTypeCache.put(cacheKey(aScope, aMemberName), ret);
        }
        return ret;
    }

    /**
     * collectInheritedTypes adds only interfaces, so superclasses that are not interfaces never
     * appear in this result.
     */
    public ObjectList<Attribute> findInheritedTypes(int aScope, String aMemberName) {
        ObjectList<Attribute> ret;
        if (superTypeCache == null) {
            superTypeCache = new MemberCache<Attribute>();
        }
        ret = superTypeCache.get(cacheKey(aScope, aMemberName));
        if (ret == null) {
            NameFilter filter = new NameFilter(StringUtil.isNullOrEmpty(aMemberName) ? null : aMemberName, aScope);
            ret = new ObjectList<Attribute>();
            collectInheritedTypes(filter, targetClass, ret);
            superTypeCache.put(cacheKey(aScope, aMemberName), ret);
        }
        return ret;
    }

    /**
     * Resolves two properties with the same name to one. Each side's declaring type comes from its
     * getter, or from its setter when it has no getter. The incoming property replaces the
     * existing one only when its declaring type isAssignableFrom the existing one's; otherwise the
     * existing property is kept.
     */
    private void addOverload(ObjectList<ReflectedProperty> properties, ReflectedProperty object) {
        if (!properties.contains2(object)) {
            ReflectedProperty found = null;
            Iterator<ReflectedProperty> iterator = properties.getEnumerator();
            while (iterator.hasNext()) {
                ReflectedProperty property = iterator.next();
                if (property.getName().equals(object.getName())) {
                    found = property;
                    break;
                }
            }

            if (found != null) {
                TypeBase baseType = null;
                TypeBase baseType2 = null;

                if (found.loadGetter(false) != null)
                    baseType = found.loadGetter(false).getDeclaringType();
                else
                    baseType = found.loadSetter(false).getDeclaringType();

                if (object.loadGetter(false) != null)
                    baseType2 = object.loadGetter(false).getDeclaringType();
                else
                    baseType2 = object.loadSetter(false).getDeclaringType();

                if (baseType2.isAssignableFrom(baseType)) {
                    properties.remove2(found);
                    properties.add3(object);
                }
            } else
                properties.add3(object);
        }
    }

    /**
     * Each getter becomes a property, paired with the single setter that isCompatibleOverload
     * accepts, if there is one. Setters that are never paired become setter-only properties. The
     * property's third argument is the getIndex value of its getter, or of its setter when it has
     * no getter.
     */
    private ObjectList<ReflectedProperty> matchOverloads(ObjectList<ReflectedMethod> getters, ObjectList<ReflectedMethod> setters) {
        ObjectList<ReflectedProperty> ret = new ObjectList<ReflectedProperty>();
        Iterator<ReflectedMethod> getterIterator = getters.getEnumerator();
        while (getterIterator.hasNext()) {
            ReflectedMethod getter = getterIterator.next();
            ObjectList<ReflectedMethod> overloads;
            ReflectedMethod setter;
            ReflectedProperty property;
            int aScope;

            overloads = findMatchingMethods(getter, setters);
            // Two or more compatible setters for one getter cannot be paired, so the whole
            // property resolution for that scope fails.
            if (overloads.size() > 1)
                throw new AmbiguousMatchException();
            setter = overloads.size() == 1 ? overloads.get2(0) : null;
            // Removing the paired setter keeps it out of the setter-only pass below. The setters
            // list is a fresh list built by pruneRedundantMethods, so this does not touch the
            // cached method list.
            if (setter != null)
                setters.remove2(setter);
            aScope = getter.getIndex();
            property = new ReflectedProperty(getter, setter, aScope);
            ret.add3(property);
        }

        Iterator<ReflectedMethod> setterIterator = setters.getEnumerator();
        while (setterIterator.hasNext()) {
            ReflectedMethod s = setterIterator.next();
            int aScope;
            ReflectedProperty property;

            aScope = s.getIndex();
            property = new ReflectedProperty(null, s, aScope);
            ret.add3(property);
        }

        // Getter-based and setter-only properties can share a name, so they are reduced to one per
        // name here.
        return dedupeOverloads(ret);
    }

    private ObjectList<ReflectedProperty> dedupeOverloads(ObjectList<ReflectedProperty> input) {
        ObjectList<ReflectedProperty> ret = new ObjectList<ReflectedProperty>();
        Iterator<ReflectedProperty> iterator = input.getEnumerator();
        while (iterator.hasNext()) {
            ReflectedProperty property = iterator.next();
            if (!ret.contains2(property))
                addOverload(ret, property);
        }
        return ret;
    }

    private ObjectList<ReflectedMethod> findMatchingMethods(ReflectedMethod aMethod, ObjectList<ReflectedMethod> searchArea) {
        ObjectList<ReflectedMethod> ret = new ObjectList<ReflectedMethod>();
        Iterator<ReflectedMethod> iterator = searchArea.getEnumerator();
        while (iterator.hasNext()) {
            ReflectedMethod entry = iterator.next();
            if (isCompatibleOverload(aMethod, entry))
                ret.add3(entry);
        }
        return ret;
    }

    private boolean isCompatibleOverload(ReflectedMethod aGetter, ReflectedMethod aSetter) {
        final String methodName = aGetter.getName();
        final String setterName = aSetter.getName();

        // Only the characters from index 3 onward are compared, so the first three characters are
        // not checked: "getWidth" and "setWidth" both reduce to "Width" and match.
        final String substring = StringUtil.substringFrom(methodName, 3);
        final String setterSubstring = StringUtil.substringFrom(setterName, 3);

        boolean isNameCompatible = StringUtil.equalsOrdinal(substring, setterSubstring);

        if (!isNameCompatible) {
            return false;
        }

        // The declaring types are compared by reference, so a getter and setter declared in
        // different classes are never paired.
        if (aGetter.getDeclaringType() != aSetter.getDeclaringType()) {
            return false;
        }

        // The setter's parameters must be the getter's parameter types followed by its
        // return parameter type. If those are (int) and String, the setter needs (int, String).
        ParameterMetadata returnType = aGetter.getReturnParameter();
        ParameterMetadata[] paramList = aGetter.getParameters();
        ObjectList<TypeBase> types = new ObjectList<TypeBase>();
        for (ParameterMetadata param : paramList) {
            types.add3(param.getParameterType());
        }
        types.add3(returnType.getParameterType());
        return TypeCompat.matchesParameters(aSetter, types.toArray(new TypeBase[0]));
    }

    private ObjectList<ReflectedProperty> filterByName(NameFilter aFiler, ObjectList<ReflectedProperty> aList) {
        ObjectList<ReflectedProperty> ret;

        ret = new ObjectList<ReflectedProperty>();
        Iterator<ReflectedProperty> iterator = aList.getEnumerator();
        while (iterator.hasNext()) {
            ReflectedProperty item = iterator.next();
            if (aFiler.matches(item.getName()))
                ret.add3(item);
        }
        return ret;
    }

    /**
     * The caller passes targetClass; nested classes of superclasses are not visited.
     */
    private void collectDeclaredTypes(NameFilter aFilter, Class aObject, ObjectList<Attribute> aReturn) {
        Class[] objectTypes;
        Attribute nestedAttr;

        objectTypes = aObject.getDeclaredClasses();
        for (Class ty : objectTypes) {
            if (!aFilter.matches(ty.getSimpleName()))
                continue;
            nestedAttr = new Attribute(ty);
            if (!aReturn.contains2(nestedAttr))
                aReturn.add3(nestedAttr);
        }
    }

    /**
     * Visits the superclass chain first, then the class itself, then its interfaces recursively,
     * and adds only interfaces whose simple name matches. For class C extends B implements I,
     * where B implements J, the order is J then I. An interface reached twice is skipped by the
     * contains2 check.
     */
    private void collectInheritedTypes(NameFilter aFilter, Class aObject, ObjectList<Attribute> aReturn) {
        Attribute iface;
        Class[] interfaces;

        if (aObject.getSuperclass() != null)
            collectInheritedTypes(aFilter, aObject.getSuperclass(), aReturn);
        if (aObject.isInterface() && aFilter.matches(aObject.getSimpleName())) {
            iface = new Attribute(aObject);
            if (!aReturn.contains2(iface))
                aReturn.add3(iface);
        }
        interfaces = aObject.getInterfaces();
        for (Class inteface1 : interfaces)
            collectInheritedTypes(aFilter, inteface1, aReturn);
    }

    private ObjectList<ReflectedMethod> filterMethods(ObjectList<ReflectedMethod> methods, AbstractPredicate<ReflectedMethod> aFilteringFunc) {
        ObjectList<ReflectedMethod> ret = new ObjectList<ReflectedMethod>();
        Iterator<ReflectedMethod> iterator = methods.getEnumerator();
        while (iterator.hasNext()) {
            ReflectedMethod entry = iterator.next();
            if (aFilteringFunc.test(entry))
                ret.add3(entry);
        }
        return ret;
    }

    /**
     * Wraps each method whose name passes the filter, with binding flags built from its public and
     * static modifiers.
     */
    private ObjectList<ReflectedMethod> collectMethods(NameFilter aFilter) {
        ObjectList<ReflectedMethod> ret;
        ReflectedMethod reflectedMethod;
        int modifiers;
        boolean isPublic;
        boolean isStatic;
        int accessModifiers;

        ret = new ObjectList<ReflectedMethod>();
        for (Method me : members.getMethods()) {
            if (!aFilter.matches(me.getName()))
                continue;

            modifiers = me.getModifiers();
            isPublic = Modifier.isPublic(modifiers);
            isStatic = Modifier.isStatic(modifiers);
            // The middle argument is always false for methods, unlike fields, where it marks
            // members declared outside targetClass.
            accessModifiers = Attribute.toBindingFlags(isPublic, false, isStatic);
            reflectedMethod = new ReflectedMethod(me, accessModifiers);
            ret.add3(reflectedMethod);
        }
        return ret;
    }

    private ObjectList<ConstructorMember> collectConstructors(NameFilter aFilter) {
        ObjectList<ConstructorMember> ret;
        ConstructorMember rctor;
        int modifiers;
        boolean isPublic;
        boolean isStatic;
        int accessModifiers;

        ret = new ObjectList<ConstructorMember>();
        for (Constructor ctor : members.getConstructors()) {
            if (!aFilter.matches(ctor.getName()))
                continue;
            modifiers = ctor.getModifiers();
            isPublic = Modifier.isPublic(modifiers);
            isStatic = Modifier.isStatic(modifiers);
            accessModifiers = Attribute.toBindingFlags(isPublic, false, isStatic);
            rctor = new ConstructorMember(ctor, accessModifiers);
            ret.add3(rctor);
        }
        return ret;
    }

    private ObjectList<FieldMember> collectFields(NameFilter aFilter) {
        ObjectList<FieldMember> ret;
        FieldMember field;
        int modifiers;
        boolean isPublic;
        boolean isStatic;
        int accessModifiers;

        ret = new ObjectList<FieldMember>();
        for (Field item : members.getFields()) {
            if (!aFilter.matches(item.getName()))
                continue;
            modifiers = item.getModifiers();
            isPublic = Modifier.isPublic(modifiers);
            isStatic = Modifier.isStatic(modifiers);
            // The middle argument is true for fields inherited from a superclass and false for
            // fields that targetClass declares itself.
            accessModifiers = Attribute.toBindingFlags(isPublic, !(item.getDeclaringClass().equals(targetClass)), isStatic);
            field = new FieldMember(item, accessModifiers);
            ret.add3(field);
        }
        return ret;
    }

    /**
     * The mode is the caller's scope value. In mode 1, a null pattern accepts any non-null name;
     * otherwise the name must equal the pattern exactly. Mode 2 delegates to
     * StringUtil.equalsMode. Any other scope value accepts every name, pattern included.
     */
    private static class NameFilter {
        private int mode;
        private String pattern;

        public NameFilter(String aPattern, int aMode) {
            mode = aMode;
            pattern = aPattern;
        }

        public boolean matches(String value) {
            if (mode == 1) {
                return ((pattern == null) && (value != null)) || StringUtil.equalsOrdinal(pattern, value);
            }

            if (mode == 2) {
                return StringUtil.equalsMode(pattern, value, (short) 3);
            }

            return true;
        }
    }

    /**
     * Holds up to ten keyed lists per member kind. One lock guards both the map and the
     * insertion-order key list so that they stay in step. An evicted key is simply rebuilt by the
     * next lookup that misses.
     */
    private class MemberCache<T> {
        private final Object lock = new Object();
        private final ActiveSet<String, ObjectList<T>> entries = new ActiveSet<String, ObjectList<T>>();
        private ObjectList<T> nullKeyValue = null;

        private final ObjectList<String> recentKeys = new ObjectList<String>();

        void put(String key, ObjectList<T> value) {
            if (key == null) {
                synchronized (lock) {
                    nullKeyValue = value;
                }
            } else {
                synchronized (lock) {
                    // A key already present keeps its first value; a later put for the same key is
                    // ignored and does not refresh its position.
                    if (!entries.containsItem(key)) {
                        entries.addItem(key, value);
                        recentKeys.add3(key);
                        // keep at most ten named entries, dropping the oldest
                        if (recentKeys.size() > 10) {
                            // get never touches recentKeys, so eviction follows insertion order,
                            // not use: adding an eleventh key drops the first key inserted.
                            String oldestKey = recentKeys.get2(0);
                            entries.removeItem(oldestKey);
                            recentKeys.removeAt(0);
                        }
                    }
                }
            }
        }

        ObjectList<T> get(String key) {
            if (key == null) {
                synchronized (lock) {
                    return nullKeyValue;
                }
            }

            synchronized (lock) {
                // result starts as null, so a key that tryGetValue leaves unfilled reads as a
                // miss.
                Object[] result = {null};
                entries.tryGetValue(key, result);
                return (ObjectList<T>) result[0];
            }
        }
    }

    /**
     * reflectMembers fills all three arrays when MemberFinder is constructed, and the collect
     * methods read them through the getters.
     */
    private class MemberTable {
        Field[] fields;
        Constructor[] constructors;
        Method[] methods;

        void reflectMembers() {
            ObjectList<Field> fields;
            ObjectList<Method> methods;

            fields = new ObjectList<Field>();
            methods = new ObjectList<Method>();
            collectMembers(targetClass, fields, methods);

            this.fields = fields.toArray(new Field[0]);
            this.constructors = targetClass.getDeclaredConstructors();
            this.methods = methods.toArray(new Method[0]);
        }

        private void collectMembers(Class type, ObjectList<Field> fields, ObjectList<Method> methods) {
            // Recursing before reading the current level puts superclass members first, so a
            // subclass method processed later replaces the base method it overrides. The recursion
            // stops before Object, so Object's own methods appear only where a subclass redeclares
            // them.
            if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
                collectMembers(type.getSuperclass(), fields, methods);
            }

            Field[] currentLevelFields = type.getDeclaredFields();

            for (Field field : currentLevelFields) {
                // Private fields are kept only for targetClass itself. Fields are not
                // deduplicated, so a superclass field hidden by a subclass field of the same name
                // appears twice.
                if (type.equals(targetClass)) {
                    fields.add3(field);
                } else {
                    if (!Modifier.isPrivate(field.getModifiers()))
                        fields.add3(field);
                }
            }

            Method[] currentLevelMethods = type.getDeclaredMethods();

            for (Method method : currentLevelMethods) {
                // Private superclass methods are skipped, since the list should contain only
                // methods that targetClass inherits or declares.
                if (Modifier.isPrivate(method.getModifiers()) && !type.equals(targetClass)) {
                    continue;
                }

                // Bridge methods are skipped so that only the declared form of a method enters the
                // list.
                if (method.isBridge()) {
                    continue;
                }

                Method[] candidate = new Method[1];
                // An earlier method with the same name and parameter types, found by
                // findOverriddenMethod, is removed before this one is appended. The effect is that
                // the most derived declaration wins and moves to the end of the list. Return types
                // are not compared.
                boolean hasOverrider = findOverriddenMethod(method, methods, candidate);
                if (hasOverrider) {
                    // The candidate was just found in this same list, so a failed removal means
                    // the list changed unexpectedly, and the exception stops processing.
                    if (!methods.remove2(candidate[0])) {
                        throw new IllegalStateException();
                    }
                }

                methods.add3(method);
            }
        }

        private boolean findOverriddenMethod(Method aMethod, ObjectList<Method> methods, Method[] outMethod) {
            Iterator<Method> iterator = methods.getEnumerator();
            while (iterator.hasNext()) {
                Method method = iterator.next();
                if (hasSameSignature(method, aMethod)) {
                    outMethod[0] = method;
                    return true;
                }
            }
            return false;
        }

        private boolean hasSameSignature(Method m1, Method m2) {
            if (m1.getName().equals(m2.getName())) {
                return TypeCompat.hasParameterTypes(m1, m2.getParameterTypes());
            }
            return false;
        }

        Field[] getFields() {
            if (fields == null)
                fields = targetClass.getFields();
            return fields;
        }

        Constructor[] getConstructors() {
            if (constructors == null)
                constructors = targetClass.getConstructors();
            return constructors;
        }

        Method[] getMethods() {
            if (methods == null)
                methods = targetClass.getMethods();
            return methods;
        }
    }
}
