package com.aspose.nodejs.barcode.internal.regex;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A matched group together with the spans its pattern matches in the matched text.
 */
public class GroupMatch extends TextSpan {
	/**
	 * Built on the first getGroups call and kept from then on.
	 */
	private SpanList groups;

	private boolean success;
	private String input;
	protected String pattern;
	private String wholeMatch;
	protected int groupNumber = 0;
	
    /**
     * Represents an empty match.
     */
    static GroupMatch EMPTY = new GroupMatch("", false);

	public GroupMatch(String input, boolean isSuccess) {
		this(input, "", isSuccess);
	}

	GroupMatch(String match, String pattern, boolean isSuccess) {
		super(match);
		this.input = match;
		this.success = isSuccess;
		this.pattern = pattern;
	}

	GroupMatch(String match, String pattern, boolean isSuccess, int groupNumber) {
		this(match, pattern, isSuccess);
		this.groupNumber = groupNumber;
	}
	
	public GroupMatch(String match, String wholeMatch, String pattern, boolean isSuccess, int groupNumber) {
		super(match);
		this.input = match;
		this.success = isSuccess;
		this.groupNumber = groupNumber;
		this.wholeMatch = wholeMatch;
		this.pattern = pattern;
	}
	
    /**
     * Gets a value indicating whether the group is successfully matched.
     */
	public boolean isSuccess() {
		return success;
	}

	@Override
	public String getValue() {
		// Returns the whole input this group was built from. start stays 0, so the span covers all
		// of it.
		return input;
	}

	@Override
	public int getLength() {
		return input.length();
	}

	/**
	 * Parses input and create internal list of copies of substrings.
	 */
	protected void parseGroups() {
		try {
			// Every find of the sub-pattern in wholeMatch becomes one span, in order of occurrence.
			// Each span covers its own copied string from 0.
			Matcher gm = Pattern.compile(pattern).matcher(wholeMatch);
			ObjectList<String> gm2 = new ObjectList<>();

			while (gm.find()) {
				gm2.add(gm.group());
			}

			groups = new SpanList(gm2.size());

			for (int i = 0; i < gm2.size(); i++) {
				groups.set(new TextSpan(gm2.get(i), 0, gm2.get(i).length()), i);
			}

		} catch (NullPointerException e) {
			// A null pattern or wholeMatch raises NullPointerException here and yields an empty list. A
			// bad pattern's PatternSyntaxException is not caught.
			groups = new SpanList(0);
		}
	}

    /**
     * Returns a reference to the list of subgroups.
     */
	public SpanList getGroups() {
        if (groups == null)
            parseGroups(); // Generate the groups
        return groups;

	}
}
