/*
 * Pairs an identity with a fixed list of member names and answers case-insensitive name lookups
 * against that list. The constructor rejects a null identity and copies the given names element by
 * element into its own array, so later writes to the caller's array do not change lookups.
 * contains scans that copy linearly and stops at the first match.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class IdentityMembership implements Membership {
    private Identity identity;
    private String[] members;

    public IdentityMembership(Identity identity, String[] members) {
        if (identity == null) {
            throw new ArgumentNullException("identity");
        } else {
            this.identity = identity;
            // A null member array stays null, and contains then reports false for every name.
            if (members != null) {
                this.members = new String[members.length];

                for (int i = 0; i < members.length; ++i) {
                    this.members[i] = members[i];
                }
            }

        }
    }

    String[] getMembers() {
        return this.members;
    }

    public Identity getIdentity() {
        return this.identity;
    }

    public boolean contains(String name) {
        if (this.members == null) {
            return false;
        } else {
            // Null entries in the copied array are skipped rather than matched.
            int length = name.length();
            String[] items = this.members;
            int count = items.length;

            for(int i = 0; i < count; ++i) {
                String member = items[i];
                // case-insensitive comparison of equal-length names
                if (member != null && length == member.length() && StringUtil.compareRangeCase(name, 0, member, 0, length, true) == 0) {
                    return true;
                }
            }

            return false;
        }
    }
}
