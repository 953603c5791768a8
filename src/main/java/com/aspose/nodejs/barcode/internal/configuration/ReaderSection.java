package com.aspose.nodejs.barcode.internal.configuration;

/**
 * Reader settings of the application configuration. The library reads no configuration file,
 * so every setting keeps its default.
 */
public final class ReaderSection {
    private ReaderSection() {
    }

    /**
     * Whether a reader without an explicitly set resolver must resolve nothing; by default it
     * may use the default resolver.
     */
    public static boolean isDefaultResolverProhibited() {
        return false;
    }
}
