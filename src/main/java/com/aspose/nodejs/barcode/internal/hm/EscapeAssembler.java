/*
 * Walks a record list and gathers runs of consecutive escape records with code 15 whose data is
 * recognized as an enhanced metafile header. A run closes at the first record that does not
 * qualify, or at the end of the list. Its chunks are then joined in order into one byte buffer and
 * parsed as an EmfMetafile. A malformed run raises RenderException instead of being skipped.
 */
package com.aspose.nodejs.barcode.internal.hm;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.EmfMetafile;
import com.aspose.nodejs.barcode.internal.metafile2.EmfRecord;
import com.aspose.nodejs.barcode.internal.escape.EnhancedMetafileHeader;
import com.aspose.nodejs.barcode.internal.escape.EscapeRecord;

/**
 * Assembles metafiles split across META_ESCAPE_ENHANCED_METAFILE escape records.
 */
public final class EscapeAssembler
{

    public static List<EmfMetafile> assembleMetafiles(Collection<EmfRecord> records)
    {
        int activeSerie = 0;
        List<EnhancedMetafileHeader> records2 = new ArrayList<>();
        List<EmfMetafile> metafiles = new ArrayList<>();
        for (EmfRecord record : records)
        {
            EscapeRecord er = null;
            if (record instanceof EscapeRecord)
                er = (EscapeRecord)record;
            if ((er != null) && (er.getEscapeCode() == 15)
                    && (EnhancedMetafileHeader.isHeader(er.getData())))
            {
                EnhancedMetafileHeader header = new EnhancedMetafileHeader(er.getData());
                if (!header.isValid())
                {
                    throw new RenderException("META_ESCAPE_ENHANCED_METAFILE record "
                            + "contains invalid data.");
                }
                records2.add(header);
                // Marks that a run is open, so the next record that is not a chunk closes it.
                activeSerie = 1;
            }
            else
            {
                if (activeSerie != 0)
                {
                    // The list is cleared after building, so the next run starts empty.
                    metafiles.add(buildMetafile(records2));
                    records2.clear();
                    activeSerie = 0;
                }
            }
        }
        // A run that is still open when the records end is built here.
        if (activeSerie != 0)
        {
            metafiles.add(buildMetafile(records2));
        }
        return metafiles;
    }

    private static EmfMetafile buildMetafile(List<EnhancedMetafileHeader> records)
    {
        EnhancedMetafileHeader rootHeader = records.get(0);
        // The first chunk's recordCount must equal the number of chunks collected, so a run cut
        // short by another record fails.
        if (records.size() != rootHeader.recordCount)
        {
            throw new RenderException("Unexpected end of META_ESCAPE_ENHANCED_METAFILE "
                    + "records sequence.");
        }
        long available = 0;
        for (EnhancedMetafileHeader header : records)
        {
            available += header.data.length;
        }
        // The first chunk's deviceHeight sets the buffer length and must lie between zero and the
        // total chunk data; for example, three chunks of 100 bytes allow up to 300. The int bound
        // keeps the cast below exact.
        if ((rootHeader.deviceHeight < 0) || (rootHeader.deviceHeight > available)
                || (rootHeader.deviceHeight > Integer.MAX_VALUE))
        {
            throw new RenderException("Invalid size of META_ESCAPE_ENHANCED_METAFILE "
                    + "records sequence.");
        }
        byte[] buffer = new byte[(int)rootHeader.deviceHeight];
        int offset = 0;
        for (EnhancedMetafileHeader header : records)
        {
            // Each chunk copies size bytes at the running offset, and that offset must stay inside
            // the buffer.
            if (header.size + offset > buffer.length)
            {
                throw new RenderException("Invalid size of a META_ESCAPE_ENHANCED_METAFILE "
                        + "record in the sequence.");
            }
            System.arraycopy(header.data, 0, buffer, offset, (int)header.size);
            offset += header.size;
        }
        return new EmfMetafile(new ByteArrayInputStream(buffer));
    }

    /**
     * Hidden constructor for utility class.
     */
    private EscapeAssembler()
    {
    }
}
