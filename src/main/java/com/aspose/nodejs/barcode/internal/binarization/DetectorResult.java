/*
 * Bundles the output of one detection pass: a direction field, a magnitude field, candidate and
 * confirmed pattern lists, and scan parameters. The fields are only stored and read through
 * accessors, and nothing here ties one to another.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import java.util.ArrayList;
import java.util.List;

class DetectorResult
{
	private DirectionField field;
    private MagnitudeDirectionField matrix;
    private List<PatternCandidate> candidates;
    private List<PatternCandidate> confirmed;
    private List<ScanParams> results;

    /**
     * The three lists start empty rather than null, so callers can add to them at once; field and
     * matrix stay null until set.
     */
    public DetectorResult() {
    	setCandidates(new ArrayList<PatternCandidate>());
    	setConfirmed(new ArrayList<PatternCandidate>());
    	setResults(new ArrayList<ScanParams>());
	}

	public DirectionField getField() {
		return field;
	}

	public void setField(DirectionField field) {
		this.field = field;
	}

	public MagnitudeDirectionField getMatrix() {
		return matrix;
	}

	public void setMatrix(MagnitudeDirectionField matrix) {
		this.matrix = matrix;
	}

	public List<PatternCandidate> getCandidates() {
		return candidates;
	}

	public void setCandidates(List<PatternCandidate> candidates) {
		this.candidates = candidates;
	}

	public List<PatternCandidate> getConfirmed() {
		return confirmed;
	}

	public void setConfirmed(List<PatternCandidate> confirmed) {
		this.confirmed = confirmed;
	}

	public List<ScanParams> getResults() {
		return results;
	}

	public void setResults(List<ScanParams> results) {
		this.results = results;
	}
}
