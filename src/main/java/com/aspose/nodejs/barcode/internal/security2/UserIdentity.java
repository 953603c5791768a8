package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.NullReferenceException;
import com.aspose.nodejs.barcode.internal.exception.SerializationException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.serialization.ObjectDescriptor;
import com.aspose.nodejs.barcode.internal.serialization.ObjectInitializer;
import com.aspose.nodejs.barcode.internal.serialization.ObjectVisitor;
import com.aspose.nodejs.barcode.internal.serialization.SerializationInfo;

/**
 * Represents an NT User.
 */
public class UserIdentity implements Disposable2, ObjectVisitor, ObjectInitializer, Identity {

    private LongKey token;
    private String authenticationType;
    private int accountType;
    private boolean authenticated;
    private String name;
    private SerializationInfo info;

    /**
     * On Windows, initialize compares a token to this one by reference. It accepts it only when
     * accountType is 3 (Anonymous).
     */
    private static LongKey anonymousToken = LongKey.EMPTY;

    /**
     * Creates a new UserIdentity.
     * A valid Windows Impersonation token is needed.
     *
     * @param token A valid Windows Impersonation token.
     */
    public UserIdentity(LongKey token) {
        this(token, null, 0, false);
    }

    /**
     * Creates a new UserIdentity.
     * A valid Windows Impersonation token is needed.
     *
     * @param token              A valid Windows Impersonation token.
     * @param authenticationType A name for the
     *                           way this identity was authenticated.
     */
    public UserIdentity(LongKey token, String authenticationType) {
        this(token, authenticationType, 0, false);
    }

    /**
     * Creates a new UserIdentity.
     *
     * @param token              A valid Windows Impersonation token.
     * @param authenticationType A name for the
     *                           way this identity was authenticated.
     * @param accountType        Type of user.
     */
    public UserIdentity(LongKey token, String authenticationType, int accountType) {
        this(token, authenticationType, accountType, false);
    }

    /**
     * Creates a new UserIdentity.
     *
     * @param token              A valid Windows Impersonation token.
     * @param authenticationType A name for the
     *                           way this identity was authenticated.
     * @param accountType        Type of user.
     * @param authenticated      Whether the account represents an
     *                           authenticated User.
     */
    public UserIdentity(LongKey token, String authenticationType, int accountType, boolean authenticated) {
        this.authenticationType = authenticationType;
        this.accountType = accountType;
        this.authenticated = authenticated;
        // A null name makes getName look it up from the token on first use.
        this.name = null; // looked up from the token on demand
        // Must run after accountType and authenticationType are set, because initialize reads
        // both.
        initialize(token);
    }

    /**
     * Creates a new UserIdentity.
     *
     * @param userPrincipalName the user name to create an identity for.
     */
    public UserIdentity(String userPrincipalName) {
        this(userPrincipalName, null);
    }

    /**
     * Creates a new UserIdentity.
     *
     * @param userPrincipalName  the user name to create an identity for.
     * @param authenticationType A name for the
     *                           way this identity was authenticated.
     */
    public UserIdentity(String userPrincipalName, String authenticationType) {
        if (userPrincipalName == null) {
            throw new NullReferenceException("sUserPrincipalName");
        }

        // On Windows an EMPTY token is rejected. Elsewhere it passes, and initialize then forces
        // accountType to 2 (System).
        LongKey userToken = lookupToken(userPrincipalName);
        if (Environment.isWindows && userToken == LongKey.EMPTY) {
            throw new ArgumentException("only for Windows Server 2003 +");
        }

        // Set before initialize(userToken), which reads accountType and fills authenticationType
        // only when it is still null.
        authenticated = true;
        accountType = 0; // Normal
        this.authenticationType = authenticationType;

        initialize(userToken);
    }

    /**
     * Every field except info stays at its default until visit() reads the stored values.
     */
    public UserIdentity(SerializationInfo info, ObjectDescriptor descriptor) {
        // the fields are read from the info later, in visit()
        this.info = info;
    }

    /**
     * Clears the token inside this class.
     */
    public void clearToken() {
        token = LongKey.EMPTY;
    }

    protected void dispose(boolean disposing) {
        token = LongKey.EMPTY;
    }

    /**
     * UserIdentity.Anonymous
     */
    public static UserIdentity anonymous() {
        // Outside Windows the "nobody" constructor sets accountType 0 and authenticated true. Both
        // are overwritten just below.
        UserIdentity identity = null;
        if (!Environment.isWindows) {
            // outside Windows the anonymous user is "nobody"
            identity = new UserIdentity("nobody");
            identity.accountType = 3;
            identity.authenticated = false;
            identity.authenticationType = StringUtil.EMPTY;
        } else {
            // An EMPTY token with accountType 3 is the only pairing initialize accepts for the
            // anonymous token. The empty name stops getName from doing a lookup.
            identity = new UserIdentity(LongKey.EMPTY, StringUtil.EMPTY, 3, false);
            identity.name = StringUtil.EMPTY;
        }
        return identity;
    }

    /**
     * UserIdentity.Current
     */
    public static UserIdentity current() {
        return new UserIdentity(getCurrentToken(),
                null /* set to NTLM or POSIX by initialize */,
                0 /*AccountType.NORMAL*/, true);
    }

    public static UserIdentity fromSession(boolean owner) {
        throw new NotImplementedException();
    }

    public static UserIdentity fromHandle(TokenAccessRights handle) {
        throw new NotImplementedException();
    }

    /**
     * Impersonates the current User.
     *
     * @return A TokenImpersonation object to reverse the current
     * impersonation.
     */
    public TokenImpersonation impersonate() {
        // Each call starts a new impersonation. The caller must close or revert the returned
        // object to restore the thread's token.
        return new TokenImpersonation(token);
    }

    /**
     * Static implementation of impersonation function.
     *
     * @param token the Windows Impersonation token.
     * @return A TokenImpersonation object to reverse the current
     * impersonation.
     */
    public static TokenImpersonation impersonateToken(LongKey token) {
        return new TokenImpersonation(token);
    }

    /**
     * Type of authentication used to identify this User.
     */
    public String getType() {
        return authenticationType;
    }

    public boolean isAuthenticatedNameless() {
        return this.accountType == 3; // Anonymous;
    }

    /**
     * Returns the authenticated flag, not whether a name has been set or found.
     */
    public boolean hasName() {
        return authenticated;
    }

    public boolean isGuest() {
        return this.accountType == 1; // Guest;
    }

    public boolean isSystem() {
        return this.accountType == 2; // System;
    }

    /**
     * Caches the looked-up name. A null result is not cached, so the next call looks it up again.
     */
    public String getName() {
        if (this.name == null) {
            this.name = getTokenName(token);
        }
        return this.name;
    }

    public LongKey getToken() {
        return token;
    }

    public IdentityReferenceCollection getGroups() {
        throw new NotImplementedException();
    }

    public ImpersonationLevel getPrivileges() {
        throw new NotImplementedException();
    }

    public SecurityIdentifier getSids() {
        throw new NotImplementedException();
    }

    public SecurityIdentifier getRestrictedSids() {
        throw new NotImplementedException();
    }

    @Override
    public void visit(Object obj) {
        // The token must be read first, because the name check below looks the name up from it.
        token = (LongKey) info.getValue("m_userToken", TypeUtil.typeOf(LongKey.class));
        name = info.getString("m_name");
        if (name != null) {
            // check correctness of the name
            if (!StringUtil.equalsOrdinal(getTokenName(token), name))
                throw new SerializationException("Token-Name mismatch.");
        } else {
            // no name was stored: look it up from the token
            name = getTokenName(token);
            if (name == null) {
                throw new SerializationException("Token doesn't match a user.");
            }
        }

        authenticationType = info.getString("m_type");
        // The stored account type is read as an AccountType value and unboxed to int.
        accountType = (Integer) info.getValue("m_acctType", TypeUtil.typeOf(AccountType.class));
        authenticated = info.getBoolean("m_isAuthenticated");
    }

    /**
     * Keys must match those read in visit(). name is written as it stands, so it is null if
     * getName was never called.
     */
    public void initialize(SerializationInfo info, ObjectDescriptor descriptor) {
        info.addValue("m_userToken", token);
        info.addValue("m_name", name);
        info.addValue("m_type", authenticationType);
        info.addValue("m_acctType", accountType);
        info.addValue("m_isAuthenticated", authenticated);
    }

    /**
     * Initialize members.
     *
     * @param token Current user access token.
     */
    private void initialize(LongKey token) {
        // Outside Windows an EMPTY token overrides any accountType passed in and marks the account
        // as System (2).
        if (!Environment.isWindows) {
            this.token = token;
            if (authenticationType == null) {
                authenticationType = "POSIX";
            }
            // ensure the correct account type
            if (this.token == LongKey.EMPTY) {
                accountType = 2/*System*/;
            }
        } else {
            // Reference comparison. Any other account type paired with the anonymous token fails
            // with ArgumentException.
            if ((token == UserIdentity.anonymousToken) && (accountType != 3/*Anonymous*/)) {
                throw new ArgumentException("Invalid token");
            }
            this.token = token;
            if (authenticationType == null) {
                authenticationType = "NTLM";
            }
        }
    }

    static String[] getGroupNames(LongKey token) {
        throw new NotImplementedException();
    }

    static LongKey getCurrentToken() {
        throw new NotImplementedException();
    }

    private static String getTokenName(LongKey token) {
        throw new NotImplementedException();
    }

    private static LongKey lookupToken(String name) {
        throw new NotImplementedException();
    }
}
