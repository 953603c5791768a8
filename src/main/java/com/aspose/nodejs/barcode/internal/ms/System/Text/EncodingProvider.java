/*
 * A static registry of providers, which the package-level lookups walk in list order, returning
 * the first non-null answer, or null when no provider knows the code page or name. providers()
 * appends the CodePageEncodingProvider instance on a lookup when it is missing, so it comes after
 * providers registered before the first lookup and before those registered later. The fallback
 * variants set the fallbacks on the deepClone of the encoding found, leaving the provider's own
 * object as it was.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import java.util.concurrent.CopyOnWriteArrayList;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

/**
 * Supplies encodings by code page or name beyond the built-in Unicode ones. TextEncoding asks
 * the registered providers in order; the code page provider is registered from the start.
 */
public abstract class EncodingProvider {

    /**
     * A copy-on-write list lets lookups iterate over a snapshot while register adds to it from
     * another thread.
     */
    private static final CopyOnWriteArrayList<EncodingProvider> PROVIDERS = new CopyOnWriteArrayList<EncodingProvider>();

    public abstract TextEncoding getEncoding(int codePage);

    public abstract TextEncoding getEncoding(String name);

    /**
     * The encoding with these fallbacks, or null where this provider has none.
     */
    public TextEncoding getEncoding(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        return withFallbacks(getEncoding(codePage), encoderFallback, decoderFallback);
    }

    public TextEncoding getEncoding(String name, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        return withFallbacks(getEncoding(name), encoderFallback, decoderFallback);
    }

    private static TextEncoding withFallbacks(TextEncoding encoding, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        // A null from the base lookup stays null, so the static walk moves on to the next
        // provider.
        if (encoding == null) {
            return null;
        }
        TextEncoding copy = (TextEncoding) encoding.deepClone();
        copy.setEncoderFallback(encoderFallback);
        copy.setDecoderFallback(decoderFallback);
        return copy;
    }

    public static void register(EncodingProvider provider) {
        if (provider == null) {
            throw new ArgumentNullException("provider");
        }
        // addIfAbsent compares with equals, so registering the same provider again leaves the list
        // and its order unchanged.
        PROVIDERS.addIfAbsent(provider);
    }

    private static Iterable<EncodingProvider> providers() {
        // Runs on every lookup; after the first time it finds the instance present and adds
        // nothing.
        PROVIDERS.addIfAbsent(CodePageEncodingProvider.getInstance());
        return PROVIDERS;
    }

    static TextEncoding getEncodingFromProvider(int codePage) {
        for (EncodingProvider p : providers()) {
            TextEncoding e = p.getEncoding(codePage);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    static TextEncoding getEncodingFromProvider(String name) {
        for (EncodingProvider p : providers()) {
            TextEncoding e = p.getEncoding(name);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    static TextEncoding getEncodingFromProvider(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        for (EncodingProvider p : providers()) {
            TextEncoding e = p.getEncoding(codePage, encoderFallback, decoderFallback);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    static TextEncoding getEncodingFromProvider(String name, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        for (EncodingProvider p : providers()) {
            TextEncoding e = p.getEncoding(name, encoderFallback, decoderFallback);
            if (e != null) {
                return e;
            }
        }
        return null;
    }
}
