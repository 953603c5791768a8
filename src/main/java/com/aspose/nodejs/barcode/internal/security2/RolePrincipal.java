package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RolePrincipal implements Membership {

    private UserIdentity identity;
    private String[] groupNames;

    /**
     * Creates a new RolePrincipal for the given identity.
     *
     * @param identity the identity whose roles are checked.
     */
    public RolePrincipal(UserIdentity identity) {
        // Fails at construction so that getToken's cast and calls never see a null identity.
        if (identity == null) {
            throw new ArgumentNullException("ntIdentity");
        }
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    /**
     * Checks for Wellknown security ids, like the Administrators group
     *
     * @param rid the rid to identify a role
     * @return true if the rid is member of the principal
     */
    public boolean isBuiltinRole(int rid) {
        // Outside Windows, isLegacyBuiltinRole is the path to use: it maps only the administrator
        // rid.
        if (!Environment.isWindows)
            throw new NotImplementedException();

        // Unknown rids return false without reading the group list. The names are matched
        // case-insensitively by contains.
        String name = null;
        switch (rid) {
            case WellKnownRid.ACCOUNT_OPERATOR:
                name = "BUILTIN\\Account Operators";
                break;
            case WellKnownRid.ADMINISTRATOR:
                name = "BUILTIN\\Administrators";
                break;
            case WellKnownRid.BACKUP_OPERATOR:
                name = "BUILTIN\\Backup Operators";
                break;
            case WellKnownRid.GUEST:
                name = "BUILTIN\\Guests";
                break;
            case WellKnownRid.POWER_USER:
                name = "BUILTIN\\Power Users";
                break;
            case WellKnownRid.PRINT_OPERATOR:
                name = "BUILTIN\\Print Operators";
                break;
            case WellKnownRid.REPLICATOR:
                name = "BUILTIN\\Replicator";
                break;
            case WellKnownRid.SYSTEM_OPERATOR:
                name = "BUILTIN\\System Operators";
                break;
            case WellKnownRid.USER:
                name = "BUILTIN\\Users";
                break;
            default:
                return false;
        }
        return contains(name);
    }

    /**
     * Checks for a single group membership;
     *
     * @param role name of the role to check for
     * @return true if the user is member of the requested role
     */
    public boolean contains(String role) {
        // A null role is never a member.
        if (role == null)
            return false;

        // Outside Windows each call asks by name and never fills or uses the groupNames cache.
        if (!Environment.isWindows)
            return isNamedMember(getToken(), role);

        // initialize groupNames only on the first request
        if (groupNames == null)
            groupNames = UserIdentity.getGroupNames(getToken());

        // Search all groups
        String needle = StringUtil.toUpperInvariant(role);
        for (int i = 0; i < groupNames.length; i++)
            if (groupNames[i] != null)
                if (StringUtil.equalsOrdinal(needle, StringUtil.toUpperInvariant(groupNames[i])))
                    return true;

        return false;
    }

    /*
     * Outside Windows only the administrator rid is mapped, to the "root" role.
     */
    public boolean isLegacyBuiltinRole(int wbuiltinType) {
        // Only ADMINISTRATOR maps to anything here, the "root" role. Every other rid returns
        // false.
        if (!Environment.isWindows) {
            String name = null;
            switch (wbuiltinType) {
                case WellKnownRid.ADMINISTRATOR:
                    return contains("root");
                default:
                    return false;
            }
        }
        return isBuiltinRole(wbuiltinType);
    }

    public boolean isInRole(SecurityIdentifier sid) {
        throw new NotImplementedException();
    }

    /**
     * Get the token of the linked identity.
     *
     * @return the token
     */
    private LongKey getToken() {
        // The constructor only accepts a UserIdentity, so this cast holds for the principal's
        // lifetime.
        return TypeUtil.castTo(identity, UserIdentity.class).getToken();
    }

    /**
     * Check for equality for two tokens.
     *
     * @param token1 a token
     * @param token2 a token
     * @return true if all token are referencing the same account
     */
    private static boolean isSameToken(LongKey token1, LongKey token2) {
        throw new NotImplementedException();
    }

    /**
     * Check for membership in a group while only knowing the tokens name.
     *
     * @param currentToken user's token
     * @param groupName    a group name
     * @return true if the user is member of this group
     */
    private static boolean isNamedMember(LongKey currentToken, String groupName) {
        throw new NotImplementedException();
    }
}
