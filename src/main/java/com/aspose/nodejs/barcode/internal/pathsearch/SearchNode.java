package com.aspose.nodejs.barcode.internal.pathsearch;

/**
 * Tree node object definition.
 */
class SearchNode
{
    private int cost;
    private int row;
    /**
     * Root is 0 and each child is parent plus one, so a node covers length times width outline
     * bytes.
     */
    private int length;
    /**
     * Set once, on the first acceptance, so the threshold step is not applied twice.
     */
    private boolean done;
    /**
     * Error metric of the path ending here, compared with the threshold during backtracking.
     */
    private int penalty;

    /**
     * Returns cost
     * 原始轮廓值与编码结果的差
     */
    public int getCost(){ 
        return cost;
    }

    /** 
     * Sets cost
     * 原始轮廓值与编码结果的差
     */
    public void setCost(int value){ 
        cost = value;
    }

    /**
     * Returns row
     * 该节点在编码表中选中的行号
     */
    public int getRow(){
         return row;
    }

    /**
     * Sets row
     * 该节点在编码表中选中的行号
     */
    public void setRow(int value){
         row = value;
    }

    /**
     * Returns length
     * 从根节点到当前节点的深度
     */
    public int getLength(){ 
        return length;
    }

    /**
     * Sets length
     * 从根节点到当前节点的深度
     */
    public void setLength(int value){ 
        length = value;
    }

    /**
     * Returns done
     * 当前分支是否遍历
     */
    public boolean isDone(){
         return done; 
    }

    /**
     * Sets done
     * 当前分支是否遍历
     */
    public void setDone(boolean value){ 
        done = value;
    }

    /**
     * Returns penalty
     * 当前分支的误差值
     */
    public int getPenalty(){ 
        return penalty;
    }

    /**
     * Sets penalty
     * 当前分支的误差值
     */
    public void setPenalty(int value){
         penalty = value;
    }
}
