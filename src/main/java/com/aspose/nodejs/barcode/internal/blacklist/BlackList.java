/*
 * Holds an embedded XML document with a list of SN entries and a Signature element, and exposes it
 * only as an in-memory byte stream. Nothing here parses the document or checks the signature;
 * callers read the stream themselves.
 */
package com.aspose.nodejs.barcode.internal.blacklist;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class BlackList
{
    private static String blackListXml = "<?xml version=\"1.0\"?>"
            + "<BlackList>"
            + "  <Data>"
            + "    <SN>6f9b942c-8848-4647-867b-0b9ec413743c</SN>"
            + "    <SN>9d38e159-82fd-416d-bc5b-033bcdad8d36</SN>"
            + "    <SN>4eab1138-5022-4671-b95e-d0e1ad4b66b5</SN>"
            + "    <SN>40a8139c-be97-4e4d-a54f-1eb1e7a5f911</SN>"
            + "    <SN>525f3dd9-1416-423c-b9a5-5f84f270a23e</SN>"
            + "    <SN>65aa0f40-8b52-4ab7-8135-c740a4720b72</SN>"
            + "    <SN>b78a0f5f-255f-4dc1-8d96-cc6fbce207c1</SN>"
            + "    <SN>8096ff73-8f28-47cb-ac93-65a49cdcded3</SN>"
            + "    <SN>b6ed44b2-ba6a-4459-bbdd-1386edaff3c6</SN>"
            + "  </Data>"
            + "  <Signature>Fp5LnpHabtcjcZ88NPUaECTJYN1qxtG02ZlcYfTxDWjUF2LwFYlZYcpvvxlS7SK7AUCemyWjf/Z1nv2OWg6DKeV2/8N42hzqx1sLksX17w4IZvj7DvJiSKYI4fLs2Mv2AGT3iOuXY4uQmJxSOOUXNs7/Ph8L/AVC6GLRHE3OT/w=</Signature>"
            + "</BlackList>";

    public static InputStream openStream()
    {
        // A new stream is built on every call, so each caller reads from the start and closing one
        // stream leaves the others untouched; the bytes are UTF-8.
        return new ByteArrayInputStream(blackListXml.getBytes(StandardCharsets.UTF_8));
    }
}
