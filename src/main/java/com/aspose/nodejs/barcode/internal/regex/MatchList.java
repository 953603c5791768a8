/*
 * Holds RegexMatch results in the order they were added. Only code in this package can add to it,
 * and callers read them by index, by count or by iteration.
 */
package com.aspose.nodejs.barcode.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;

public class MatchList implements Iterable<RegexMatch> {

	private ArrayList<RegexMatch> items = new ArrayList<>();

	void add(RegexMatch item) {
		items.add(item);
	}

	/**
	 * Returns the number of matches.
	 */
	public int getCount() {
		return items.size();
	}

	public RegexMatch get(int index) {
		return items.get(index);
	}

	@Override
	public Iterator<RegexMatch> iterator() {
		return items.iterator();
	}
}
