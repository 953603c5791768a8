/*
 * Exposes the capture groups of one RegexMatch as a collection, read from the Matcher that the
 * match shares. Group 0 is the whole match, and groups 1 to groupCount follow. Each group's text
 * is paired with the sub-pattern text at the same index in groupNames, so the GroupMatch can later
 * search the whole match for it. The list is built on first use through getGroupList and reused
 * after that.
 */
package com.aspose.nodejs.barcode.internal.regex;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerable;
import com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.Iterator;
import java.util.regex.Matcher;

public class GroupCollection implements ObjectCollection, ObjectEnumerable {
	private ObjectList<String> groupNames;
	private RegexMatch parent;
	private Matcher matcher;
	private ObjectList<GroupMatch> groups;

	GroupCollection(RegexMatch parent, ObjectList<String> groupNames) {
		this.parent = parent;
		this.groupNames = groupNames;
		this.matcher = RegexMatch.getMatcher(this.parent);
	}

	/**
	 * Returns the group with the given number, or an empty group if there is none.
	 */
	public GroupMatch getGroup(int num) {
		// Numbers out of range, negative ones included, give the shared empty group instead of
		// throwing. With two groups the count is 3, so 3 returns EMPTY.
		if (num >= getGroupCount() || num < 0) {
			return GroupMatch.EMPTY;
		}
		return getGroupList().get(num);
	}

	private void buildGroups() {
		int count = getGroupCount();
		groups = new ObjectList<GroupMatch>(count);

		for (int i = 0; i < count; i++) {
			String str = null;

			// A failed match leaves str null, so every group becomes EMPTY. A group that took no
			// part in the match also returns null.
			if (parent.isSuccess()) {
				str = matcher.group(i);
			}

			if (str == null) {
				groups.add(GroupMatch.EMPTY);
			} else if (i >= groupNames.size()) {
				groups.add(new GroupMatch(str, "", true));
			} else {
				String wholeMatch = matcher.group(0);
				String pattern = groupNames.get(i);
				groups.add(new GroupMatch(str, wholeMatch, pattern, true, i));
			}
		}
	}

	private ObjectList<GroupMatch> getGroupList() {
		if (groups == null) {
			buildGroups();
		}
		return groups;
	}

	/**
	 * Returns how many groups are in the collection.
	 */
	public int getGroupCount() {
		// The extra one is group 0, the whole match.
		return matcher.groupCount() + 1;
	}

	public GroupMatch getGroupByName(String name) {
		throw new NotImplementedException();
	}

	////////////////////////////////// Collections API: ///////////////////////////////////////////

	/**
	 * Returns how many groups are in the collection.
	 */
	public int size() {
		return getGroupCount();
	}

	/**
	 * @return always false
	 */
	public boolean isSynchronized() {
		return false;
	}

	/**
	 * @return the underlying group list
	 */
	public Object syncRoot() {
		return getGroupList();
	}

	public void copyTo(SystemArray other, int p) {
		getGroupList().copyTo(other, p);
	}

	public ObjectEnumerator getEnumerator() {
		return getGroupList().getIterator();
	}

	@Override
	public Iterator iterator() {
		return getEnumerator();
	}
}
