/*
 * Mutable holder for a boolean flag and a long offset, starting at false and 0, that
 * ObjectTaskAction.apply receives alongside its value.
 */
package com.aspose.nodejs.barcode.internal.math;

public class ExecutionState extends Sentinel2 {
    private boolean flag = false;
    private long offset = 0L;
    
    public boolean getFlag() {
        return flag;
    }
    
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    
    public long getOffset() {
        return offset;
    }
    
    public void setOffset(long offset) {
        this.offset = offset;
    }
}
