/*
 * Describes the three value kinds an entry can hold. Each pairs a numeric tag, an index that getId
 * returns, a Java class and the ValueReader that decodes it. forCode picks one through the
 * DataTypeCodes.typeOf table.
 */
package com.solsalor;

public class DataType implements Coded {

  public static final DataType INTEGER = new DataType(2,0,Integer.class,
                                                      new IntValueReader());
  public static final DataType LONG = new DataType(1,1, Long.class,
                                                   new LongValueReader());
  public static final DataType STRING = new DataType(0,2, String.class,
                                                     new StringValueReader());
  
  public final int index, tag;
  public final Class javaClass;
  final ValueReader reader;
  
  DataType(int tag, int index, Class cls, ValueReader reader) {
    this.tag = tag;
    this.index = index;
    javaClass = cls;
    this.reader = reader;
  }

  /**
   * A typeOf entry of 1 gives INTEGER, 2 gives STRING and 3 gives LONG; any other entry returns
   * null.
   */
  public static DataType forCode(int code) {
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
  
  @Override public int getId() {
    return index;
  }

  public Object read(DataSource source) {
    return reader.read(source);
  }
}
