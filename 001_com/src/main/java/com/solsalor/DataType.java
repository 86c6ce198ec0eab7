/*
 * A fixed set of four value types, each carrying a code, a tag, a Java class and a serializer.
 * decodeValue reads a value from a Buffer through the type's reader.
 */
package com.solsalor;

public class DataType implements Tagged
{
   public static final DataType INTEGER = new DataType(3, 0, Integer.class, new IntegerCodec());
   public static final DataType LONG = new DataType(2, 1, Long.class, new LongCodec());
   public static final DataType STRING = new DataType(0, 2, String.class, new StringCodec());
   static final DataType OBJECT = new DataType(1, 5, ValueArray.class, new StringArrayCodec());
   public final int code;
   public final int tag;
   public final Class javaClass;
   public final SerialType serializer;
   /**
    * Assigned in the static block only for INTEGER, LONG and STRING.
    */
   ValueReader reader;

   static {
      INTEGER.reader = new IntReader2();
      LONG.reader = new LongValueReader();
      STRING.reader = new StringValueReader();
   }

   DataType(int code, int tag, Class javaClass, SerialType serializer) {
      this.code = code;
      this.tag = tag;
      this.javaClass = javaClass;
      this.serializer = serializer;
   }

   @Override
   public int getTag() {
      return this.tag;
   }

   public static DataType[] values() {
      // Builds a new array on each call, in the order LONG, STRING, OBJECT, INTEGER.
      return new DataType[]{LONG, STRING, OBJECT, INTEGER};
   }

  public static DataType forCode(int code) {
    // The code is mapped through the DataTypeCodes.typeOf table, so it must be in range. Table
    // values other than 1 to 3 give null.
    switch(DataTypeCodes.typeOf[code]) {
    case 1 :
      return INTEGER;
    case 2 :
      return STRING;
    case 3 :
      return LONG;
    }
    return null;
  }

  public Object decodeValue(Buffer source) {
    return reader.read(source);
  }
}
