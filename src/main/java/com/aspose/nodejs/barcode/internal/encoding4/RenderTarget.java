/*
 * Combines Painter, RowRenderer and PatternHolder into one type and adds no members of its own.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface RenderTarget extends Painter, RowRenderer, PatternHolder
{ }
