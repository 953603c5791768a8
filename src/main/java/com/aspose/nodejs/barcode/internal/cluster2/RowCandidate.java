/*
 * Holds one row hypothesis: its standard, RAP number, row count (sequence), up to three
 * neighbouring segment groups, and the bounds that RowBuilder fills in after pairing; getPosition
 * returns those bounds.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.imaging.Candidate;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;

public class RowCandidate  implements Candidate{
    public Standard type = Standard.ISO_24728_Main;
    public int rapNumber;
    public int sequence;
    public RowSegmentGroup leftNeighbor = null;
    public RowSegmentGroup rightNeighbor = null;
    public RowSegmentGroup centralNeighbor = null;
    public IntQuad bounds = null;

    public RowCandidate(Standard standard, int rapNumber,int sequence){
        type = standard;
        this.rapNumber = rapNumber;
        this.sequence = sequence;    

    }
    /**
     * Deep copy. Each neighbour field of other must be non-null, because it is handed to the
     * RowSegmentGroup copy constructor, which reads its fields.
     */
    public RowCandidate(final RowCandidate other){        
        type = other.type;
        rapNumber = other.rapNumber;
        sequence = other.sequence;
        bounds = new IntQuad(other.bounds);
        leftNeighbor = new RowSegmentGroup(other.leftNeighbor);
        rightNeighbor = new RowSegmentGroup(other.rightNeighbor);
        centralNeighbor = new RowSegmentGroup(other.centralNeighbor);        

    }
    @Override
    public IntQuad getPosition(){
        return this.bounds;
    }
}
