/*
 * Single shared entry point for classpath resources and runtime attribute queries. Resources are
 * read either through the current thread's context class loader or through a given type's native
 * class. The stream is converted with ByteStream.fromInputStream, and read failures are logged and
 * returned as null. Attribute lookups check their argument, then delegate to AttributeSupport.
 * Type lookups route through getTypes and getType, so the convenience methods share their
 * behaviour.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;

@ApiAnnotation
public class RuntimeMetadata implements ICustomAttributeProvider {
    /**
     * Created eagerly at class load; with the private constructor, getInstance is the only way to
     * reach an instance.
     */
    private static RuntimeMetadata instance = new RuntimeMetadata();

    private RuntimeMetadata() {
    }

    public static RuntimeMetadata getInstance() {
        return instance;
    }

    public com.aspose.nodejs.barcode.internal.file.ColorProfile loadResource(String resourceName) {
        try {
            // Resolves the name with the calling thread's context class loader rather than this
            // class's loader, so callers must handle a null result after an IOException2.
            return com.aspose.nodejs.barcode.internal.file.ByteStream.fromInputStream(Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName));
        } catch (com.aspose.nodejs.barcode.internal.exception.IOException2 e) {
            com.aspose.nodejs.barcode.internal.debug.DebugLog.debug(e.toString());
            return null;
        }
    }

    public com.aspose.nodejs.barcode.internal.file.ColorProfile loadResourceFromType(TypeBase type, String resourceName) {
        try {
            // Class.getResourceAsStream resolves a name without a leading slash relative to the
            // type's package, e.g. "a.bin" for a type in package p becomes p/a.bin.
            return com.aspose.nodejs.barcode.internal.file.ByteStream.fromInputStream(type.getNativeType().getResourceAsStream(resourceName));
        } catch (com.aspose.nodejs.barcode.internal.exception.IOException2 e) {
            com.aspose.nodejs.barcode.internal.debug.DebugLog.debug(e.toString());
            return null;
        }
    }

    public File getResourceFile(String resourceName) throws URISyntaxException {
        // Uses this class's own loader. File(URI) accepts only file-scheme URIs, so this works
        // only for resources stored as plain files on disk, not inside a jar.
        return new File(new URI(getClass().getClassLoader().getResource(resourceName).toString()));
    }

    public String[] getResourcePaths() {
        // A LinkedHashSet drops repeated paths while keeping the loader's enumeration order.
        LinkedHashSet<String> resources = new LinkedHashSet<String>();

        try {
            // getResources returns one URL for each classpath root that contains this directory.
            Enumeration<URL> resEnum = Thread.currentThread().getContextClassLoader().getResources("com/aspose/metadata/resources/");

            while (resEnum.hasMoreElements()) {
                // The per-entry catch skips a failing entry and continues. The outer catch keeps
                // whatever was gathered, possibly nothing, giving an empty array.
                try {
                    URL url = resEnum.nextElement();

                    // getFile keeps only the path (and any query) of the URL, dropping protocol
                    // and host.
                    resources.add(url.getFile());
                } catch (Exception e) {
                    com.aspose.nodejs.barcode.internal.debug.DebugLog.debug(e.toString());
                }
            }
        } catch (Exception e) {
            com.aspose.nodejs.barcode.internal.debug.DebugLog.debug(e.toString());
        }

        return resources.toArray(new String[resources.size()]);
    }

    public ModuleInfo getModules() {
        throw new NotImplementedException();

    }

    public String getFullName() {
        return "MS";
    }

    public AttributeProvider[] getTypes() {
        throw new NotImplementedException();
    }

    public AttributeProvider getTypeByName(String typeName) {
        // Null and empty names are rejected with different exceptions before the search. The scan
        // uses a case-sensitive exact match, and no match raises FileNotFoundException2.
        if (typeName == null) {
            throw new ArgumentNullException();
        }

        if ("".equals(typeName)) {
            throw new ArgumentException();
        }

        for (AttributeProvider type : getTypes()) {
            if (type.getFullName().equals(typeName)) {
                return type;
            }
        }

        throw new FileNotFoundException2();
    }

    public Object[] getCustomAttributes(boolean inherit) {
        // Passes Object's type as the filter.
        return AttributeSupport.getCustomAttributes(this, TypeUtil.typeOf(Object.class));
    }

    public Object[] getCustomAttributes(TypeBase attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        // A null cast result is rejected, so only types whose underlying type casts to Attribute
        // reach AttributeSupport.
        Attribute attributeClass = TypeUtil.safeCast(attributeType.getUnderlyingType(), Attribute.class);

        if (attributeClass == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return AttributeSupport.getCustomAttributes(this, attributeClass);
    }

    public boolean isDefined(TypeBase attributeType, boolean inherit) {
        throw new NotImplementedException();
    }

    public TypeBase[] getExportedTypes() {
        throw new NotImplementedException();
    }

    public TypeBase[] getNestedTypes() {
        throw new NotImplementedException();
    }

    public TypeBase getType(String typeName, boolean throwOnError, boolean ignoreCase) {
        throw new NotImplementedException();
    }

    public TypeBase getTypeIgnoreCase(String typeName, boolean throwOnError) {
        return getType(typeName, throwOnError, false);
    }

    public TypeBase findType(String typeName) {
        // Passes throwOnError false and ignoreCase false to getType.
        return getType(typeName, false, false);
    }
}
