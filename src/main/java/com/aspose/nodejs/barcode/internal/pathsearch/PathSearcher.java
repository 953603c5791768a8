/*
 * Searches a tree of code-table rows for the sequence whose encoding matches a target outline,
 * within a budget of encode calls. transform goes down one codeword per level, building children
 * lazily through selectBestChild and createChild. It accepts each path whose error metric meets a
 * running threshold; otherwise it climbs back to a parent that has a later-ranked sibling, or
 * lowers the threshold. Siblings are ranked by cost, then row. The evaluation count and lastTree
 * are instance state shared by transform and createChild.
 */
package com.aspose.nodejs.barcode.internal.pathsearch;

import com.aspose.nodejs.barcode.internal.coding.CodewordCodec;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.containers.ListUtils;
import com.aspose.nodejs.barcode.internal.imaging.BitDistance;
import com.aspose.nodejs.barcode.internal.imaging.ByteMetrics;
import com.aspose.nodejs.barcode.internal.structures.TreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathSearcher implements Adjuster
{

    /**
     * Counts encode and encodeContinued calls; transform never resets it, so repeated calls on one
     * instance draw on the budget already spent.
     */
    private int evaluations = 0;
    private CodewordCodec codec;
    /**
     * Node whose full path was last encoded in transform; createChild continues from it when it
     * extends that node.
     */
    private TreeNode<SearchNode> lastTree; 


    /**
     * Construct path searcher
     */
    public PathSearcher(CodewordCodec codec){
        
        this.codec = codec;
        this.lastTree = null;
    }

    /**
     * 截断轮廓值，使其长度为 codeword width 的倍数
     * @param target 原始轮廓值
     */
    @Override
    public void align(List<Byte> target){
        if (target == null)
            return;
        int size = target.size();
        // Shrinks the size to a multiple of the codeword width, e.g. size 10 with width 4 keeps 8
        // and removes 2.
        while (size % codec.getCodewordWidth() != 0)
            size--;
        ListUtils.removeRange(target, size, target.size() - size);
    }

    /**
     * 生成目标轮廓值
     * @param outline 原始轮廓值
     * @param limit 评估次数上限
     * @return 返回目标轮廓值，超出上限时返回 null
     */
    @Override
    public List<Byte> transform(List<Byte> outline, int limit){

        // 编码表（逆序）
        List<List<Byte>> codecTable = codec.getCodeTable();
        // Reverses the table returned by the codec in place, so every row index in the tree refers
        // to the reversed order.
        Collections.reverse(codecTable);

        // 创建一个空的树根节点，作为起点
        TreeNode<SearchNode> root = new TreeNode<>();
        root.setValue(new SearchNode());
        root.getValue().setLength(0);
        root.getValue().setRow(0);

        TreeNode<SearchNode> current = root;
        TreeNode<SearchNode> nextTree = null;
        // Running threshold: a step is accepted when its metric is at least this value.
        int penalty = 0;
        // The budget is checked only here, so child creations and the encode within one pass can
        // push evaluations past the limit.
        search:
        while(evaluations <= limit){
            // 取原始轮廓值的前 (length + 1) * width 个字节
            List<Byte> currentValue = new ArrayList<>();
            // Takes the outline bytes covering one codeword more than current's depth, the span a
            // child of current is compared against.
            for (int i = 0; i < (current.getValue().getLength() + 1) * codec.getCodewordWidth(); i++){
                currentValue.add(outline.get(i));
            }

            // 遍历并比较所有分支，返回当前最佳分支
            TreeNode<SearchNode> best;
            // A sibling picked during backtracking is used once here instead of the lowest-cost
            // child.
            if(nextTree == null)
                best = selectBestChild(current, codecTable, currentValue);
            else{
                best = nextTree; 
                nextTree = null;
            }

            // 当前最佳路径
            List<Byte> eval = collectBytes(codecTable, best);
            List<Byte> errorRaw = codec.encode(eval);
            evaluations++;          // 计数：评估次数
            // If best is accepted, createChild can then use encodeContinued for best's children.
            lastTree = best;
            codec.postProcess(eval, errorRaw);
            // Acceptance uses this metric, not the child's bit-distance cost; it is stored so
            // backtracking can test parents against the threshold.
            int bestError = ByteMetrics.errorMetric(errorRaw, currentValue, codec.getThreshold());
            best.getValue().setPenalty(bestError);

            if(bestError >= penalty){
                current = best;
                // Done once the path covers the outline, e.g. 12 bytes with width 4 finishes at
                // depth 3.
                if(outline.size() <= current.getValue().getLength() * codec.getCodewordWidth()){
                    return collectBytes(codecTable, current);
                }
                // Only the first arrival at a node raises the threshold, so a revisit after
                // backtracking does not raise it again.
                if(! current.getValue().isDone()){
                    current.getValue().setDone(true);
                    penalty += codec.getPenaltyStep();
                }
            }
            else{
                // 回溯到仍有排序在后的兄弟节点的父节点
                do {
                    if(current.getParent() == null)
                        break;
                    // The climb passes only through parents whose stored metric still meets the
                    // threshold.
                    if(current.getParent().getValue().getPenalty() >= penalty){
                        TreeNode<SearchNode> prev = current;
                        current = current.getParent();

                        boolean isLastSibling = true;
                        for(TreeNode<SearchNode> child : current.getChildren()){
                            // True when child ranks strictly after prev: for prev cost 3 row 1,
                            // cost 3 row 2 or any cost above 3 qualifies, cost 3 row 0 does not.
                            if (child.getValue().getCost() >= prev.getValue().getCost() && (child.getValue().getCost() != prev.getValue().getCost() || child.getValue().getRow() > prev.getValue().getRow())){
                                isLastSibling = false;
                                break;
                            }
                        }
                        if(! isLastSibling){
                            nextTree = findSiblingCandidate(current, prev, codecTable, currentValue);
                            // current is now the parent, so the next slice matches the sibling's
                            // depth.
                            continue search;
                        }
                    }
                    else
                        break;
                } while (true);

                // No sibling qualified, so the threshold drops one step and the next pass expands
                // from wherever the climb stopped.
                penalty -= codec.getPenaltyStep();
            }
        }

        // Budget used up before any path covered the outline.
        return null;
    }

    /**
     * 遍历 parent 的所有分支（必要时创建），返回 cost 最小的分支
     * @param parent 父节点
     * @param codecTable 格子编码列表
     * @param currentValue 原始轮廓值的对应片段
     * @return 最佳分支
     */
    private TreeNode<SearchNode> selectBestChild(TreeNode<SearchNode> parent, List<List<Byte>> codecTable, List<Byte> currentValue){

        TreeNode<SearchNode> best = null;
        float bestCost = 0;
        for (int i = 0; i < codecTable.size(); i++){

            TreeNode<SearchNode> child = null;
            // Children are appended only here and in findSiblingCandidate, in row order, so child
            // index i always holds row i.
            if (i == parent.getChildren().size())
                child = createChild(parent, codecTable, currentValue, i);
            else
                child = parent.getChildren().get2(i);

            if (i == 0){
                bestCost = child.getValue().getCost();
                best = child;
            }

            // Strict comparison keeps the lowest row on ties, e.g. costs [2,1,1] pick row 1.
            if (child.getValue().getCost() < bestCost){
                bestCost = child.getValue().getCost();
                best = child;
            }
        }
        return best;
    }

    /**
     * 在树结构中创建子节点并填充相应的属性值
     * @param parent 父节点
     * @param codecTable 格子编码列表
     * @param outline 原始轮廓值的对应片段
     * @param row 当前要创建分支的行号
     * @return 新建的子节点
     */
    private TreeNode<SearchNode> createChild(TreeNode<SearchNode> parent, List<List<Byte>> codecTable, List<Byte> outline, int row){
        
        TreeNode<SearchNode> child = parent.addChild(new SearchNode());
        child.getValue().setLength(parent.getValue().getLength() + 1);
        child.getValue().setRow(row);
        List<Byte> temp = collectBytes(codecTable, child);

        // 将格子编码值用于实际编码
        List<Byte> es;
        // Any parent other than lastTree gets a full encode and clears lastTree, so its later
        // siblings get full encodes too.
        if (lastTree != null && parent == lastTree){
            es = codec.encodeContinued(temp);
            evaluations++;
        }
        else{
            es = codec.encode(temp);
            evaluations++;
            lastTree = null;
        }
        // This cost orders siblings for selection and backtracking.
        int childCost = BitDistance.between(outline, es, es.size());
        child.getValue().setCost(childCost);
        return child;
    }


    /**
     * 在排序位于 child 之后的兄弟节点中查找 cost 最小的节点
     * @param parent 父节点
     * @param child 子结点
     * @param codecTable 格子编码列表
     * @param currentValue 原始轮廓值的对应片段，用于新建分支
     * @return 兄弟节点
     */
    private TreeNode<SearchNode> findSiblingCandidate(TreeNode<SearchNode> parent, TreeNode<SearchNode> child, List<List<Byte>> codecTable, List<Byte> currentValue){

        TreeNode<SearchNode> best = null;
        float bestCost = 0;
        boolean first = true;
        for (int i = 0; i < codecTable.size(); i++){

            TreeNode<SearchNode> sibling = null;
            if (i == parent.getChildren().size())
                sibling = createChild(parent, codecTable, currentValue, i);
            else
                sibling = parent.getChildren().get2(i);

            // 跳过排序在 child 之前的节点及 child 本身
            if(sibling.getValue().getCost() == child.getValue().getCost() && sibling.getValue().getRow() < child.getValue().getRow())
                continue;
            if(sibling.getValue().getCost() < child.getValue().getCost())
                continue;
            if(sibling == child)
                continue;

            if(first){
                bestCost = sibling.getValue().getCost();
                best = sibling;
                first = false;
            }
            if(sibling.getValue().getCost() < bestCost){
                bestCost = sibling.getValue().getCost();
                best = sibling;
            }
        }
        return best;
    }

    /**
     * 按从根到 tree 的路径依次拼接 codecTable 中对应行的字节
     * @param codecTable 格子编码列表
     * @param tree 路径末端节点
     * @return 拼接后的字节列表
     */
    private List<Byte> collectBytes(List<List<Byte>> codecTable, TreeNode<SearchNode> tree) {
        ObjectList<Byte> cur = new ObjectList<Byte>();

        // The root or a null node yields an empty list.
        if (tree == null || tree.getParent() == null)
            return new ArrayList<>(cur);

        cur.setCapacity (codec.getCodewordWidth() * tree.getValue().getRow());
        cur.addRange (ObjectList.wrap(codecTable.get(tree.getValue().getRow())));
        // Prepends each ancestor's row up to the root's child, so path rows 2 then 0 give table[2]
        // followed by table[0].
        while (tree.getParent().getParent() != null)
        {
            cur.insertRange (0, ObjectList.wrap(codecTable.get(tree.getParent().getValue().getRow())));
            tree = tree.getParent();
        }
        return new ArrayList<>(cur);
    }
}
