/*
 * Converts arbitrary values to the serializer's primitive and value types, either generally by
 * target type or through one typed method per result type.
 */
package com.aspose.nodejs.barcode.internal.serialization;

import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.DecimalValue;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.math.Internal;

@Internal(enabled = false)
public interface ValueConverter {
   Object convertTo(Object value, TypeBase newType);

   Object convertToIndexed(Object value, int newType);

   boolean toBoolean(Object value);

   byte toByte(Object value);

   char toChar(Object value);

   /**
    * Returns a DateTime despite its name; ObjectValueConverter implements it with
    * ObjectConverter.toDateTime.
    */
   DateTime toEnum(Object value);

   DecimalValue toDecimal(Object value);

   double toDouble(Object value);

   short toShort(Object value);

   int toInt(Object value);

   long toLong(Object value);

   byte toByteLenient(Object value);

   float toFloat(Object value);

   String toText(Object value);

   /**
    * The lenient and unsigned variants return a wider Java type than their source conversion, so
    * unsigned results keep their values.
    */
   int toIntLenient(Object value);

   long toLongLenient(Object value);

   long toUnsignedLong(Object value);


}
