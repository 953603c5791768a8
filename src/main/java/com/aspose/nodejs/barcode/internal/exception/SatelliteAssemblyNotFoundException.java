package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public class SatelliteAssemblyNotFoundException extends SystemException {
    /**
     * Only the (message, assemblyName) constructor sets this field; otherwise it stays null.
     * getAssemblyName returns it unchanged, so the getter can return null.
     */
    private String assemblyName;


    // Initializes a new instance using the default message.
    public SatelliteAssemblyNotFoundException() {
        super("The satellite assembly was not found for the required culture.");
    }

    // Initializes a new instance using the given error message.
    public SatelliteAssemblyNotFoundException(String message) {
        super(message);
    }

    /**
     * The assembly name is kept separately and is not added to the message text.
     */
    public SatelliteAssemblyNotFoundException(String message, String assemblyName) {
        super(message);
        this.assemblyName = assemblyName;
    }

    // Initializes a new instance using the given error message and inner exception.
    public SatelliteAssemblyNotFoundException(String message, SystemException2 innerException) {
        super(message, innerException);
    }

    // The name of the satellite assembly.
    public String getAssemblyName() {
        return assemblyName;
    }
}
