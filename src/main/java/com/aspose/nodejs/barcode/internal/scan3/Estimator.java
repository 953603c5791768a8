package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.nodejs.barcode.internal.imaging.MatrixUtil;

import java.util.List;

/// <summary>Represents a function to evaluate a binarized entry.</summary>
public interface Estimator
{
	/// <summary>Evaluate each run in <paramref name="list" />.</summary>
	/// <param name="list">The binarized entries to evaluate.</param>
	/// <returns>List representing evaluated entries.</returns>
	List<Candidate> convertEntries(List<MatrixUtil.Run> list);

	/// <summary>Acceptance level.</summary>
	double getThreshold();

	/// <summary>Returns the next <see cref="Estimator" />.</summary>
	/// <returns>Next state <see cref="Estimator" />.</returns>
	Estimator nextEstimator();
}
