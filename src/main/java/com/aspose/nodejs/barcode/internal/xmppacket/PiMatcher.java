package com.aspose.nodejs.barcode.internal.xmppacket;

import com.aspose.nodejs.barcode.internal.xml.ProcessingInstruction;

/**
 * Represents processing instruction matcher contract.
 */
interface PiMatcher {
    /**
     * Match specified processing instruction with attribute requirements.
     *
     * @param processingInstruction Processing instruction
     * @param piAttribute           Processing instruction&apos;s attribute name
     * @return true if the processing instruction has the attribute.
     */
    boolean matchPiAttribute(ProcessingInstruction processingInstruction, String piAttribute, String[] result);

    /**
     * Match processing instruction value with attribute requirements.
     *
     * @param processingInstructionValue Processing instruction value
     * @param piAttribute                Processing instruction&apos;s attribute name
     * @return true if the processing instruction has the attribute.
     */
    boolean matchPiValue(String processingInstructionValue, String piAttribute, String[] result);

    /**
     * Check is processing instruction has attribute.
     * @param processingInstruction Processing instruction
     * @param piAttribute Processing instruction&apos;s attribute name
     * @return true if processing instruction has attribute.
     */
    boolean hasPiAttribute(ProcessingInstruction processingInstruction, String piAttribute);
}
