/*
 * Describes one call-stack frame for permission checks: it records the current ComparisonAdapter,
 * resolves the frame's MethodInfo from a StackTraceElement, and holds three Permission objects for
 * assert, deny and permit-only. captureFrames turns the current thread's stack into a ListStorage
 * of such frames. Two notions of sameness exist: equals compares the five fields with
 * TypeUtils.areEqual, while matches and areEqual compare the adapter by identity, the assembly and
 * method by their string forms, and then the permission objects. copy, clone and Clone share field
 * references through copyTo.
 */
package com.aspose.nodejs.barcode.internal.security4;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.math.ComparisonAdapter;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.metadata.MethodInfo;
import com.aspose.nodejs.barcode.internal.metadata.RuntimeMetadata;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class SecurityFrame extends AnnotatedBase  {
    private ComparisonAdapter appDomain;
    private MethodInfo frame;
    private Permission assertPermissions;
    private Permission denyPermissions;
    private Permission permitOnlyPermissions;

    public SecurityFrame() {
        this.appDomain = ComparisonAdapter.getCurrent();
        // With no method set, getAssembly, matches and toString throw NullPointerException on this
        // frame until copyTo fills it.
        this.frame = null;

        this.assertPermissions = new Permission();
        this.denyPermissions = new Permission();
        this.permitOnlyPermissions = new Permission();
    }

    public SecurityFrame(StackTraceElement st) {
        this.appDomain = ComparisonAdapter.getCurrent();

        // The method is looked up by class name and method name only; the file and line data of
        // the element are not used.
        this.frame = TypeBase.getType(st.getClassName()).findMethod(st.getMethodName());

        this.assertPermissions = new Permission();
        this.denyPermissions = new Permission();
        this.permitOnlyPermissions = new Permission();
    }

    public RuntimeMetadata getAssembly() {
        return this.frame.getReflectedType().getAssembly();
    }

    public ComparisonAdapter getAppDomain() {
        return this.appDomain;
    }

    public MethodInfo getFrame() {
        return this.frame;
    }

    public Permission getAssertPermissions() {
        return this.assertPermissions;
    }

    public Permission getDenyPermissions() {
        return this.denyPermissions;
    }

    public Permission getPermitOnlyPermissions() {
        return this.permitOnlyPermissions;
    }

    public boolean hasPermissions() {
        return this.assertPermissions != null || this.denyPermissions != null || this.permitOnlyPermissions != null;
    }

    public boolean matches(SecurityFrame other) {
        // The adapter must be the same object, not just an equal one.
        if (!TypeUtils.areSame(this.appDomain, other.getAppDomain())) {
            return false;
        }
        // Assembly and method are compared by ordinal toString text, so two MethodInfo objects
        // with the same text count as the same frame.
        if (!StringUtil.equalsOrdinal(getAssembly().toString(), other.getAssembly().toString())) {
            return false;
        }
        if (!StringUtil.equalsOrdinal(getFrame().toString(), other.getFrame().toString())) {
            return false;
        }
        // Permission does not override equals, so this is an identity test: frames from separate
        // constructor calls hold distinct Permission objects and do not match, while a frame and
        // its copy() share them and do. Each check runs only when this side's field is non-null.
        if (this.assertPermissions != null && !this.assertPermissions.equals(other.getAssertPermissions())) {
            return false;
        }
        if (this.denyPermissions != null && !this.denyPermissions.equals(other.getDenyPermissions())) {
            return false;
        }
        if (this.permitOnlyPermissions != null && !this.permitOnlyPermissions.equals(other.getPermitOnlyPermissions())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        final MutableStringBuilder sb = new MutableStringBuilder();
        sb.appendFormat("Frame: {0}{1}", new Object[]{this.frame, Environment.newLine});
        sb.appendFormat("\tAppDomain: {0}{1}", new Object[]{this.getAppDomain(), Environment.newLine});
        sb.appendFormat("\tAssembly: {0}{1}", new Object[]{this.getAssembly(), Environment.newLine});
        // Each permission line is written only for a non-null field; both constructors set all
        // three.
        if (this.assertPermissions != null) {
            sb.appendFormat("\tAssert: {0}{1}", new Object[]{this.assertPermissions, Environment.newLine});
        }
        if (this.denyPermissions != null) {
            sb.appendFormat("\tDeny: {0}{1}", new Object[]{this.denyPermissions, Environment.newLine});
        }
        if (this.permitOnlyPermissions != null) {
            sb.appendFormat("\tPermitOnly: {0}{1}", new Object[]{this.permitOnlyPermissions, Environment.newLine});
        }
        return sb.toString();
    }

    public static ListStorage captureFrames(int skip) {
        // With skip 0 the first frame kept is the direct caller of captureFrames; a skip that
        // reaches past the stack length gives an empty list.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        final ListStorage list = new ListStorage();
        // Element 0 is getStackTrace and element 1 this method; skip counts the caller's frames.
        for (int i = skip + 2; i < stackTrace.length; ++i) {
            final StackTraceElement current = stackTrace[i];
            if (current == null) {
                // Stops at the first null element, dropping any later ones.
                break;
            }
            list.addItem(new SecurityFrame(current));
        }
        return list;
    }

    /**
     * References are shared, not copied, so the destination uses the same MethodInfo and
     * Permission objects.
     */
    public void copyTo(SecurityFrame dest) {
        dest.appDomain = this.appDomain;
        dest.frame = this.frame;
        dest.assertPermissions = this.assertPermissions;
        dest.denyPermissions = this.denyPermissions;
        dest.permitOnlyPermissions = this.permitOnlyPermissions;
    }

    public SecurityFrame copy() {
        SecurityFrame value = new SecurityFrame();
        copyTo(value);
        return value;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsFields(SecurityFrame other) {
        // Unlike matches, this compares the MethodInfo and adapter through TypeUtils.areEqual and
        // checks the permission fields of both sides.
        return TypeUtils.areEqual(other.appDomain, this.appDomain) && TypeUtils.areEqual(other.frame, this.frame) && TypeUtils.areEqual(other.assertPermissions, this.assertPermissions) && TypeUtils.areEqual(other.denyPermissions, this.denyPermissions) && TypeUtils.areEqual(other.permitOnlyPermissions, this.permitOnlyPermissions);
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeUtils.areSame(null, obj)) {
            return false;
        }
        if (TypeUtils.areSame(this, obj)) {
            return true;
        }
        if (!(obj instanceof SecurityFrame)) {
            return false;
        }
        return this.equalsFields((SecurityFrame) obj);
    }

    public static boolean areEqual(SecurityFrame a, SecurityFrame b) {
        // Delegates to matches rather than equals, so it can disagree with equals; throws
        // NullPointerException when a is null.
        return a.matches(b);
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0; the five fields are folded with multiplier 31 in the same
        // order as equalsFields.
        int result = this.appDomain != null ? this.appDomain.hashCode() : 0;
        result = 31 * result + (this.frame != null ? this.frame.hashCode() : 0);
        result = 31 * result + (this.assertPermissions != null ? this.assertPermissions.hashCode() : 0);
        result = 31 * result + (this.denyPermissions != null ? this.denyPermissions.hashCode() : 0);
        result = 31 * result + (this.permitOnlyPermissions != null ? this.permitOnlyPermissions.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        this.copyTo((SecurityFrame) obj);
    }
}
