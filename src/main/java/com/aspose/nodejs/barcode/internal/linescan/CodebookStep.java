/*
 * Estimator that matches run lists against the shared default Codebook table. It uses the
 * codebook's step and its ratio bounds of 0.5 and 0.82. The class holds no state, so each next
 * estimator is a plain new instance.
 */
package com.aspose.nodejs.barcode.internal.linescan;

import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;
import com.aspose.nodejs.barcode.internal.scan3.Candidate;
import com.aspose.nodejs.barcode.internal.scan3.Estimator;
import com.aspose.nodejs.barcode.internal.scan3.PatternUtils;

import java.util.List;

class CodebookStep implements Estimator
{
    protected Codebook getCodebook()
    {
        return Codebook.DEFAULT;
    }

    @Override
    public List<Candidate> convertEntries(List<MatrixUtil.Run> runs)
    {
        Codebook codebook = this.getCodebook();
        // The last argument is a literal 0.0F; getBias also returns 0.
        return PatternUtils.matchPatterns(runs, codebook.table, codebook.getStep(), codebook.getMinRatio(), codebook.getMaxRatio(), 0.0F);
    }

    @Override
    public double getThreshold()
    {
    	return 4;
    }

    @Override
    public Estimator nextEstimator()
    {
        // The copy constructor copies nothing, because the class has no fields.
        return new CodebookStep(this);
    }
    
    public CodebookStep()
    {
    }

    public CodebookStep(CodebookStep other)
    {
    }
}
