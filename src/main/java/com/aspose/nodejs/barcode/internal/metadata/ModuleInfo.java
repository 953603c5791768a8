package com.aspose.nodejs.barcode.internal.metadata;

/**
 * A module of the runtime metadata, the type that RuntimeMetadata.getModules names.
 */
public abstract class ModuleInfo {
}
