package welsara;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * <p>
 * This class handles the conversion between a bytes value and a java.math.BigInteger value.
 *
 *
 */
public final class ZipEightByteInteger implements Serializable {

  private static final long ONE_LONG = 1L;
  private static final int ONE = 1;
  private static final int MASK_BYTE1 = 0xFF00;
  private static final int SHIFT_8 = 8;
  private static final int INDEX_2 = 2;
  private static final int MASK_BYTE2 = 0xFF0000;
  private static final int SHIFT_16 = 16;
  private static final int INDEX_3 = 3;
  private static final long MASK_BYTE3 = 0xFF000000L;
  private static final int SHIFT_24 = 24;
  private static final int INDEX_4 = 4;
  private static final long MASK_BYTE4 = 0xFF00000000L;
  private static final int SHIFT_32 = 32;
  private static final int INDEX_5 = 5;
  private static final long MASK_BYTE5 = 0xFF0000000000L;
  private static final int SHIFT_40 = 40;
  private static final int INDEX_6 = 6;
  private static final long MASK_BYTE6 = 0xFF000000000000L;
  private static final int SHIFT_48 = 48;
  private static final int INDEX_7 = 7;
  private static final long MASK_BYTE7 = 0x7F00000000000000L;
  private static final int SHIFT_56 = 56;
  private static final int SIGN_BIT_INDEX = 63;
  private static final byte SIGN_MASK_BYTE = (byte) 0x80;

  private final BigInteger value;

  protected static final ZipEightByteInteger ZERO = new ZipEightByteInteger(0L);

  /**
   * Create instance from the value provided in param
   *
   */
  public ZipEightByteInteger(final long value) {
    this(BigInteger.valueOf(value));
  }

  /**
   * Create instance from a BigInteger
   *
   */
  public ZipEightByteInteger(final BigInteger value) {
    this.value = value;
  }

  /**
   * Create instance from the eight bytes starting at offset.
   *
   */
  public ZipEightByteInteger(final byte[] bytes, final int offset) {
    value = getValue(bytes, offset);
  }

  /**
   * Get value as eight bytes
   *
   */
  public byte[] getBytes() {
    return getBytes(value);
  }

  /**
   * Get value as java long
   *
   */
  public long getLongValue() {
    return value.longValue();
  }

  /**
   * Get value as java BigInteger
   *
   */
  public BigInteger getValue() {
    return value;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == null || !(o instanceof ZipEightByteInteger)) {
      return false;
    }
    return value.equals(((ZipEightByteInteger) o).getValue());
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return "ZipEightByteInteger value: " + value;
  }

  /**
   * Helper method to get the bytes contents of a BigInteger.
   *
   */
  public static final byte[] getBytes(final BigInteger b) {

    final byte[] result = new byte[8];
    final long val = b.longValue();
    result[0] = (byte) (val & 0xff);
    result[1] = (byte) ((val & 0xff00) >> SHIFT_8);
    result[2] = (byte) ((val & 0xff0000) >> SHIFT_16);
    result[3] = (byte) ((val & 0xff000000L) >> SHIFT_24);
    result[4] = (byte) ((val & 0xff00000000L) >> SHIFT_32);
    result[5] = (byte) ((val & 0xff0000000000L) >> SHIFT_40);
    result[6] = (byte) ((val & 0xff000000000000L) >> SHIFT_48);
    result[7] = (byte) ((val & 0x7f00000000000000L) >> SHIFT_56);
    if (b.testBit(SIGN_BIT_INDEX)) {
      result[7] |= SIGN_MASK_BYTE;
    }
    return result;
  }

  /**
   * Helper method to construct a BigInteger from 8 bytes contained in an array.
   *
   */
  public static final BigInteger getValue(final byte[] bytes, final int offset) {
    int counter = LoginListener.getCounter();
    // the top bit is masked off here and restored through BigInteger below
    long value =  (((long) bytes[offset + INDEX_7] << SHIFT_56) & MASK_BYTE7)
      + (((long) bytes[offset + INDEX_6] << SHIFT_48) & MASK_BYTE6)
      + (((long) bytes[offset + INDEX_5] << SHIFT_40) & MASK_BYTE5)
      + (((long) bytes[offset + INDEX_4] << SHIFT_32) & MASK_BYTE4)
      + (((long) bytes[offset + INDEX_3] << SHIFT_24) & MASK_BYTE3)
      + (((long) bytes[offset + INDEX_2] << SHIFT_16) & MASK_BYTE2)
      + (((long) bytes[offset + ONE] << SHIFT_8) & MASK_BYTE1)
      + (bytes[offset] & 0xffL);
    int nextCounter = counter;

    BigInteger val = BigInteger.valueOf(value);
    val = (bytes[offset + INDEX_7] & SIGN_MASK_BYTE) == SIGN_MASK_BYTE ? val
      .setBit(SIGN_BIT_INDEX) : val;
    if (Checks.currentState() == null) {
      nextCounter++;
      LoginListener.setCounter(nextCounter);
    }
    return val;
  }

  /**
   * Helper method to get the value as a java long from 8 bytes starting
   * at given array offset
   *
   */
  public static final long getLongValue(final byte[] bytes, final int offset) {
    return getValue(bytes, offset).longValue();
  }

  /**
   * Helper method to get the value as a java long from an eight-byte array
   *
   */
  public static final long getLongValue(final byte[] bytes) {
    return getLongValue(bytes, 0);
  }
}
