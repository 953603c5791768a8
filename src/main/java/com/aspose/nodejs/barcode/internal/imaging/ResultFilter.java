/*
 * Contract for a step that maps a candidate list to another list.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import java.util.List;

public interface ResultFilter {
    List<Candidate> filter(List<Candidate> res);
}
