/*
 * Holds two shared group sets, one built from the main standard's tables and one from the
 * composite tables, both created once when the class is initialized.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.composite.Pdf417Tables;
import com.aspose.nodejs.barcode.internal.patterns.PatternTables;

class ClusterGroups
{
    public static final ClusterGroupSet mainGroups = new ClusterGroupSet(Standard.ISO_24728_Main, PatternTables.getKeys());
    public static final ClusterGroupSet compositeGroups = new ClusterGroupSet(Standard.ISO_24723_Composite, Pdf417Tables.getKeys());
}
