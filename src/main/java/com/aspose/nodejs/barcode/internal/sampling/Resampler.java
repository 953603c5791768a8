package com.aspose.nodejs.barcode.internal.sampling;

/**
 Represents an interface for a class that performs resampling of a two-dimensional array of shorts.
*/
public interface Resampler {

    /**
     Resamples an input array of shorts using a specific resampling method.
     @param shorts The input two-dimensional array of shorts.
     @return The resampled output two-dimensional array of shorts.
    */
    short[][] resample(short[][] shorts);
}
