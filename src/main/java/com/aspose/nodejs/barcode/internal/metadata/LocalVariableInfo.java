package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

public class LocalVariableInfo
{
    /**
     * Package-private, so the fields are filled directly inside this package.
     */
    LocalVariableInfo()
    {
    }

    TypeBase localType;

    boolean pinned;

    /**
     * Only the low 16 bits form the local index; higher bits are kept but not part of it.
     */
    int indexBits;

    /**
     Gets a value that indicates whether the object referred to by the local variable is pinned in memory.
     
     <see langword="true" /> if the object referred to by the local variable is pinned in memory; otherwise, <see
             langword="false" />.
    */
    public boolean isPinned()
    {
        return pinned;
    }

    /**
     Gets the position of the local variable within the method body. The returned index
     includes all local variables of the method, regardless of scope.
     
     An integer indicating the position of the local variable within the method body.
    */
    public int getLocalIndex()
    {
        // & 65535 keeps bits 0 to 15. Example: indexBits 65539 (0x10003) gives index 3.
        return indexBits & 65535;
    }

    /**
     Gets the type of the local variable.
     
     A <see cref="T:System.Type" /> object that represents the type of the local variable.
    */
    public TypeBase getLocalType()
    {
        return localType;
    }

    @Override
    public String toString()
    {
        if (pinned)
        {
            return StringUtil.format("{0} ({1}) (pinned)", localType, getLocalIndex());
        }

        return StringUtil.format("{0} ({1})", localType, getLocalIndex());
    }
}
