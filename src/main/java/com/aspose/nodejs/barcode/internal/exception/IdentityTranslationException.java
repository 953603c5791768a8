/*
 * SystemException subclass for identities that could not be translated. It carries a lazily
 * created identity collection.
 */
package com.aspose.nodejs.barcode.internal.exception;

public final class IdentityTranslationException extends SystemException {
    private com.aspose.nodejs.barcode.internal.security2.IdentityReferenceCollection identityMap;

    public IdentityTranslationException() {
        super("Couldn't translate some identities.");
    }

    public IdentityTranslationException(String message) {
        super(message);
    }

    public IdentityTranslationException(String message, Exception innerException) {
        super(message, innerException);
    }

    /**
     * Creates an empty collection on the first call and returns that same instance afterwards, so
     * additions made by one caller are seen by later callers.
     */
    public com.aspose.nodejs.barcode.internal.security2.IdentityReferenceCollection getIdentityMap() {
        if (identityMap == null) {
            identityMap = new com.aspose.nodejs.barcode.internal.security2.IdentityReferenceCollection();
        }
        return identityMap;
    }

    /**
     * Always throws NotImplementedException, whatever arguments it receives.
     */
    public void translate(com.aspose.nodejs.barcode.internal.serialization.SerializationInfo info,
                          com.aspose.nodejs.barcode.internal.serialization.ObjectDescriptor context) {
        throw new NotImplementedException();
    }
}
