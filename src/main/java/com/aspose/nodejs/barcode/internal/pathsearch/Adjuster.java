package com.aspose.nodejs.barcode.internal.pathsearch;

import java.util.List;

/**
 * 编码基类，以定义任何编码算法的接口
 */
public interface Adjuster
{
    /**
     * 用于转换
     * @param outline 原始轮廓值
     * @param budget 评估次数上限
     * @return 转换后的轮廓值
     */
    List<Byte> transform(List<Byte> outline, int budget);
    /**
     * May shorten code in place so its length suits transform.
     */
    void align(List<Byte> code);
}
