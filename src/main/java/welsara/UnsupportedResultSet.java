/*
 * Implements the JDBC ResultSet interface with methods that read no column data and store nothing;
 * each either returns a fixed value or ends in an exception. Most methods open with one of two
 * guards. One combines ControlFlags.isActive with the static enabled field, the other combines
 * ControlFlags.isPassive with it. When a guard fires, the method calls throwUnsupported and then
 * throws HaltException. throwUnsupported raises UnsupportedOperationException while ControlFlags
 * is active and enabled is false, so the HaltException line is reached only when that check lets
 * the call through. A few cursor and state queries skip the guards and return a boolean picked by
 * a ternary on the same flags.
 */
package welsara;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * ResultSet stub whose operations are unsupported; each call is gated by the ControlFlags checks.
 */
public final class UnsupportedResultSet implements ResultSet {
   /**
    * Static, so one value is shared by every instance; with no initializer it starts false. While
    * it is true, every guard below is skipped, throwUnsupported returns without throwing, and the
    * ternary-based queries take their first branch.
    */
   protected static boolean enabled;

   /**
    * Neither the stream nor any length is read or closed here or in the other stream setters, so
    * the caller keeps ownership of the InputStream on every path.
    */
   @Override
   public void updateAsciiStream(int columnIndex, InputStream x) {
      // Guard keyed on isPassive: entered when ControlFlags is not passive and enabled is false.
      // throwUnsupported then tests isActive instead, so which exception escapes depends on that
      // second flag, not on the one tested here.
      if (!ControlFlags.isPassive() && !enabled) {
         // The Void result is ignored; the call matters only for whether it throws
         // UnsupportedOperationException.
         this.throwUnsupported();
         // enabled was false at the guard, so unless it changes between the two reads this branch
         // is taken. HaltException is what escapes when throwUnsupported returned normally because
         // ControlFlags was not active.
         if (!enabled) {
            // No throws clause is declared on this or any other method, so HaltException must be
            // an unchecked exception for this to compile, like UnsupportedOperationException.
            throw new HaltException();
         }
      }
   }

   @Override
   public boolean wasNull() {
      // Guard keyed on isActive: entered only in the state where throwUnsupported throws. While
      // the flags hold steady, callers see UnsupportedOperationException and the HaltException
      // line below is not reached.
      if (ControlFlags.isActive() && !enabled) {
         // Throws here in the normal case, because isActive was just seen true and enabled false.
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      // No value is ever read, so the null status is fixed at true rather than reflecting any
      // earlier getter.
      return true;
   }

   /**
    * The short value is discarded; with the isActive guard skipped, the method returns with no
    * effect.
    */
   @Override
   public void updateShort(int columnIndex, short x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Example: with isActive false, isPassive false and enabled false, this label overload skips
    * its isActive guard and returns silently. updateInt(int) uses the isPassive guard and ends in
    * HaltException, so the two overloads behave differently under those flags.
    */
   @Override
   public void updateInt(String columnLabel, int x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Length is not checked, so a negative or overflowing value is accepted when the guard is
    * skipped.
    */
   @Override
   public void updateBlob(int columnIndex, InputStream inputStream, long length) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Uses the isPassive guard, unlike updateTimestamp, so in a state that is neither active nor
    * passive it throws HaltException rather than returning.
    */
   @Override
   public void updateTime(int columnIndex, Time x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Returns null, not an empty stream, once past the guard; callers must handle null before
    * reading.
    */
   @Override
   public InputStream getUnicodeStream(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * The int length and the Reader are both ignored; nothing is consumed from the reader.
    */
   @Override
   public void updateCharacterStream(String columnLabel, Reader reader, int length) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Reports true for any label, including null or a label no column has, because the label is
    * never looked up.
    */
   @Override
   public boolean getBoolean(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return true;
   }

   /**
    * Moves no cursor; apart from the guard it has no effect, and isAfterLast still returns false
    * afterwards.
    */
   @Override
   public void afterLast() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Timestamp and label are discarded after the isActive guard.
    */
   @Override
   public void updateTimestamp(String columnLabel, Timestamp x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   @Override
   public boolean isClosed() {
      // Both ternary branches give true, so the answer is true whatever the flags.
      // ControlFlags.isActive is still called on each invocation, and the method contains no
      // throw.
      return !ControlFlags.isActive() || enabled ? true : true;
   }

   /**
    * Stores nothing. The index is not range-checked, so 0 or negative values pass when the guard
    * is skipped.
    */
   @Override
   public void updateNull(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Same isActive guard as the index overload of updateNClob; the NClob is not read.
    */
   @Override
   public void updateNClob(String columnLabel, NClob nClob) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * After the guard, returns a fixed negative constant for every call. It matches neither
    * HOLD_CURSORS_OVER_COMMIT nor CLOSE_CURSORS_AT_COMMIT, whose values are positive.
    */
   @Override
   public int getHoldability() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -1828455305;
   }

   /**
    * The Calendar argument is ignored, so no time-zone adjustment happens; null is returned after
    * the isPassive guard.
    */
   @Override
   public Time getTime(String columnLabel, Calendar calendar) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Gives 0.0F for every label once past the guard. getFloat(int) returns the same value but is
    * guarded on isActive instead.
    */
   @Override
   public float getFloat(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return 0.0F;
   }

   /**
    * Null stream for any label once the isActive guard is skipped.
    */
   @Override
   public InputStream getBinaryStream(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Null for any index; the Calendar overloads of getTime return null as well.
    */
   @Override
   public Time getTime(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   @Override
   public void updateNClob(int columnIndex, NClob nClob) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Reports the current row as updated even though no update method here stores anything.
    */
   @Override
   public boolean rowUpdated() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return true;
   }

   @Override
   public void beforeFirst() {
      // Both paths of this test simply return, so the method has no effect in any flag state and
      // contains no throw. The isActive call still runs each time.
      if (!ControlFlags.isActive() || enabled) {
         return;
      }
   }

   /**
    * Removes nothing, since there are no rows; only the guard can make it throw.
    */
   @Override
   public void deleteRow() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null reader for any label after the isActive guard.
    */
   @Override
   public Reader getCharacterStream(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * After the isPassive guard, returns a fixed negative int for every index. getInt(String)
    * returns a different constant, so the two overloads never agree.
    */
   @Override
   public int getInt(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -434391453;
   }

   /**
    * The direction is neither validated nor stored; getFetchDirection later returns its own
    * constant regardless of what was passed.
    */
   @Override
   public void setFetchDirection(int direction) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Example: with isActive false, isPassive false and enabled false, this label overload skips
    * its guard and returns 111. getByte(int) enters its isPassive guard under the same flags and
    * throws HaltException.
    */
   @Override
   public byte getByte(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return 111;
   }

   /**
    * Null reader for any index after the isPassive guard.
    */
   @Override
   public Reader getNCharacterStream(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * The type map is neither read nor kept; null is returned for every index.
    */
   @Override
   public Object getObject(int columnIndex, Map map) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Gives the same true result as the label overload, but is guarded on isPassive rather than
    * isActive.
    */
   @Override
   public boolean getBoolean(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return true;
   }

   /**
    * Returns the same negative number for any label, null included. The index-based methods here
    * never check their argument, so passing this value on raises no error when their guards are
    * skipped.
    */
   @Override
   public int findColumn(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -173866248;
   }

   /**
    * The SQLXML object is not read or freed here.
    */
   @Override
   public void updateSQLXML(String columnLabel, SQLXML xmlObject) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   @Override
   public RowId getRowId(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Both RowId overloads share the isActive guard and return null.
    */
   @Override
   public RowId getRowId(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Reader-only overload; no characters are consumed.
    */
   @Override
   public void updateCharacterStream(String columnLabel, Reader reader) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Returns null for every index rather than an empty string, so callers that dereference the
    * result need a null check.
    */
   @Override
   public String getString(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Returns 22 for any index, while getByte(String) returns 111, so the result depends on which
    * overload is called.
    */
   @Override
   public byte getByte(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return 22;
   }

   /**
    * The string is discarded; a later getString still returns null.
    */
   @Override
   public void updateString(String columnLabel, String x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Map and label are both ignored after the isActive guard.
    */
   @Override
   public Object getObject(String columnLabel, Map map) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * The byte array is not copied or kept, so the caller may reuse it freely after the call.
    */
   @Override
   public void updateBytes(String columnLabel, byte[] x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Array argument unused; guarded on isActive, unlike the index overload, which tests isPassive.
    */
   @Override
   public void updateArray(String columnLabel, Array x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for any label; guarded on isPassive, like getTime(String, Calendar).
    */
   @Override
   public Time getTime(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Null Blob after the isPassive guard; getBlob(int) returns null too but tests isActive.
    */
   @Override
   public Blob getBlob(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Fixed negative constant, which equals none of TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE or
    * TYPE_SCROLL_SENSITIVE.
    */
   @Override
   public int getType() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -138316960;
   }

   /**
    * No insert row exists; rowInserted afterwards still depends only on the flags and enabled, not
    * on this call.
    */
   @Override
   public void moveToInsertRow() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Long-length index overload guarded on isPassive; the int-length index overload tests
    * isActive.
    */
   @Override
   public void updateBinaryStream(int columnIndex, InputStream x, long length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null reader for any index after the isActive guard.
    */
   @Override
   public Reader getCharacterStream(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Null stream; the label overload uses the same isPassive guard.
    */
   @Override
   public InputStream getAsciiStream(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Gives 0.0 for any label. getDouble(int) returns the same value but is guarded on isPassive.
    */
   @Override
   public double getDouble(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return 0.0;
   }

   @Override
   public boolean isFirst() {
      // True exactly when ControlFlags is passive or enabled is set, otherwise false, with no
      // throw path. Example: passive false and enabled true gives true.
      return ControlFlags.isPassive() || enabled ? true : false;
   }

   @Override
   public boolean isWrapperFor(Class iface) {
      // The iface argument is ignored; the answer depends only on the flags, so the same result
      // comes back for any interface, null included.
      return ControlFlags.isPassive() || enabled ? true : false;
   }

   /**
    * Fixed negative constant for every label, distinct from the one getInt(int) returns.
    */
   @Override
   public int getInt(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -224230407;
   }

   /**
    * Null for any label after the isActive guard.
    */
   @Override
   public Object getObject(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Reader and length ignored; a negative length is accepted when the guard is skipped.
    */
   @Override
   public void updateClob(int columnIndex, Reader reader, long length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Guarded on isActive; the label overload with a long length tests isPassive instead.
    */
   @Override
   public void updateNClob(int columnIndex, Reader reader, long length) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Fixed negative constant, so it matches neither CONCUR_READ_ONLY nor CONCUR_UPDATABLE.
    */
   @Override
   public int getConcurrency() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -609889837;
   }

   @Override
   public boolean rowInserted() {
      // Same flag test as isFirst and next: true when passive or enabled, false otherwise, and
      // there is no throw path.
      return ControlFlags.isPassive() || enabled ? true : false;
   }

   /**
    * Int-length index overload on the isActive guard; the long-length index overload tests
    * isPassive.
    */
   @Override
   public void updateCharacterStream(int columnIndex, Reader reader, int length) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null NClob after the isPassive guard, matching getNClob(int).
    */
   @Override
   public NClob getNClob(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * x is neither stored nor inspected; a null object is accepted like any other value.
    */
   @Override
   public void updateObject(int columnIndex, Object x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Clob argument unused after the isActive guard.
    */
   @Override
   public void updateClob(int columnIndex, Clob x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Date discarded after the isPassive guard; updateDate(int) uses the same guard.
    */
   @Override
   public void updateDate(String columnLabel, Date x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for every index; the scale overload also returns null.
    */
   @Override
   public BigDecimal getBigDecimal(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Ref discarded; both updateRef overloads use the isPassive guard.
    */
   @Override
   public void updateRef(String columnLabel, Ref x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   @Override
   public void updateClob(String columnLabel, Reader reader, long length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Index overload on the isActive guard, while updateByte(String) tests isPassive.
    */
   @Override
   public void updateByte(int columnIndex, byte x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for any index once past the isActive guard.
    */
   @Override
   public Object getObject(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   @Override
   public boolean isAfterLast() {
      // Both branches give false, so the result is constant and only the isActive call varies with
      // state.
      return !ControlFlags.isActive() || enabled ? false : false;
   }

   /**
    * Null for any label; getString(int) also returns null but uses the isPassive guard.
    */
   @Override
   public String getString(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Label overload on the isPassive guard; the index overload tests isActive.
    */
   @Override
   public void updateBigDecimal(String columnLabel, BigDecimal x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   @Override
   public void updateBigDecimal(int columnIndex, BigDecimal x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Gives 0.0 for every index after the isPassive guard.
    */
   @Override
   public double getDouble(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return 0.0;
   }

   /**
    * The Class argument is ignored, so no conversion to the requested type takes place and null is
    * returned.
    */
   @Override
   public Object getObject(String columnLabel, Class type) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Float discarded after the isPassive guard, like updateFloat(int).
    */
   @Override
   public void updateFloat(String columnLabel, float x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * The Calendar is ignored; null is returned for any index.
    */
   @Override
   public Timestamp getTimestamp(int columnIndex, Calendar calendar) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   @Override
   public boolean first() {
      // Returns false whatever the flags, so callers see no first row. Unlike most positioning
      // methods it has no guard and no throw path.
      return ControlFlags.isPassive() || enabled ? false : false;
   }

   /**
    * Index overload guarded on isPassive; see updateInt(String) for how the two diverge.
    */
   @Override
   public void updateInt(int columnIndex, int x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Reports a fixed negative row number rather than 0, the value ResultSet uses to mean there is
    * no current row.
    */
   @Override
   public int getRow() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -850572311;
   }

   /**
    * Label overload on the isActive guard, while updateNull(int) tests isPassive.
    */
   @Override
   public void updateNull(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null Date for any index after the isActive guard.
    */
   @Override
   public Date getDate(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Long-length label overload on the isPassive guard; nothing is read from the stream.
    */
   @Override
   public void updateAsciiStream(String columnLabel, InputStream x, long length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null URL for any index; both getURL overloads test isPassive.
    */
   @Override
   public URL getURL(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * No warnings are kept, so there is nothing to clear; getWarnings returns null after its own
    * guard.
    */
   @Override
   public void clearWarnings() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null array for any label, not an empty one.
    */
   @Override
   public byte[] getBytes(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Int-length index overload; like the other asciiStream setters with a length, it tests
    * isPassive.
    */
   @Override
   public void updateAsciiStream(int columnIndex, InputStream x, int length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   @Override
   public void updateNClob(String columnLabel, Reader reader) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Fixed positive long for any label, while getLong(int) returns a different, negative constant,
    * so the overloads disagree.
    */
   @Override
   public long getLong(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return 3901140845674593396L;
   }

   /**
    * Null metadata after the guard, so callers cannot obtain column counts or names from this
    * object.
    */
   @Override
   public ResultSetMetaData getMetaData() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Null stream for any label after the isPassive guard.
    */
   @Override
   public InputStream getAsciiStream(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Calendar ignored; null is returned for any label.
    */
   @Override
   public Timestamp getTimestamp(String columnLabel, Calendar calendar) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Null Date for any label after the isActive guard.
    */
   @Override
   public Date getDate(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Reader-only label overload; no characters are consumed.
    */
   @Override
   public void updateClob(String columnLabel, Reader reader) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Returns 20971 for any index, while getShort(String) returns 29942; both use the isPassive
    * guard.
    */
   @Override
   public short getShort(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return 20971;
   }

   @Override
   public void updateRef(int columnIndex, Ref x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null stream; the index overload returns null as well but is guarded on isActive.
    */
   @Override
   public InputStream getUnicodeStream(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Null Ref for any index after the isPassive guard.
    */
   @Override
   public Ref getRef(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Class argument unused; null is returned instead of an instance of that type.
    */
   @Override
   public Object getObject(int columnIndex, Class type) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Null Blob for any index after the isActive guard.
    */
   @Override
   public Blob getBlob(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   @Override
   public void close() {
      // Like beforeFirst, both outcomes of the test return, so closing releases nothing and
      // contains no throw. isClosed reports true whether or not close was called.
      if (!ControlFlags.isActive() || enabled) {
         return;
      }
   }

   /**
    * The scale-or-length argument is ignored, with no range check on it.
    */
   @Override
   public void updateObject(int columnIndex, Object x, int scaleOrLength) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for any label after the isActive guard.
    */
   @Override
   public Ref getRef(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Calendar ignored; null for any index.
    */
   @Override
   public Date getDate(int columnIndex, Calendar calendar) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Long-length index overload on the isPassive guard.
    */
   @Override
   public void updateAsciiStream(int columnIndex, InputStream x, long length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Fixed 29942 for any label; see getShort(int) for the other overload's constant.
    */
   @Override
   public short getShort(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return 29942;
   }

   /**
    * Null SQLXML after the isPassive guard; the index overload tests isActive.
    */
   @Override
   public SQLXML getSQLXML(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Null for any index; getNString(String) tests isPassive instead.
    */
   @Override
   public String getNString(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Blob argument unused after the isActive guard.
    */
   @Override
   public void updateBlob(String columnLabel, Blob x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Double discarded after the isPassive guard; updateDouble(int) tests isActive.
    */
   @Override
   public void updateDouble(String columnLabel, double x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Byte array ignored, so a null or empty array is treated the same as any other.
    */
   @Override
   public void updateBytes(int columnIndex, byte[] x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Label overload on the isPassive guard, like updateTime(int).
    */
   @Override
   public void updateTime(String columnLabel, Time x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for any index after the isActive guard.
    */
   @Override
   public SQLXML getSQLXML(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Writes nothing back; only the guard can make it throw.
    */
   @Override
   public void updateRow() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Reports the current row as deleted, matching rowUpdated, although deleteRow itself removes
    * nothing.
    */
   @Override
   public boolean rowDeleted() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return true;
   }

   /**
    * Stream-only label overload on the isActive guard.
    */
   @Override
   public void updateBinaryStream(String columnLabel, InputStream x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * The iface argument is unused; past the guard the result is null, so a cast of the result
    * yields null.
    */
   @Override
   public Object unwrap(Class iface) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Shared gate for the guarded methods: it returns null with no side effect when ControlFlags is
    * not active or enabled is set, and throws UnsupportedOperationException otherwise. The Void
    * return type carries no data; callers use it only for the throw.
    */
   public final Void throwUnsupported() {
      // Example: isActive true with enabled false fails this test and reaches the throw, while
      // isActive true with enabled true returns null.
      if (!ControlFlags.isActive() || enabled) {
         return null;
      }
      // Thrown with no message, so the stack trace is the only clue to which ResultSet method was
      // called.
      throw new UnsupportedOperationException();
   }

   /**
    * Stream-only index overload on the isPassive guard.
    */
   @Override
   public void updateBinaryStream(int columnIndex, InputStream x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Long-length label overload guarded on isPassive, unlike the index overload.
    */
   @Override
   public void updateNClob(String columnLabel, Reader reader, long length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   @Override
   public boolean isLast() {
      // Both branches give false, so no row is reported as last in any flag state; the ternary
      // only adds an isPassive call.
      return ControlFlags.isPassive() || enabled ? false : false;
   }

   /**
    * No row is inserted, since no insert row or storage exists.
    */
   @Override
   public void insertRow() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   @Override
   public boolean isBeforeFirst() {
      // Same condition as next and isFirst: true when passive or enabled, false otherwise.
      return ControlFlags.isPassive() || enabled ? true : false;
   }

   /**
    * Long value discarded after the isActive guard.
    */
   @Override
   public void updateLong(String columnLabel, long x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Stream-only label overload on the isPassive guard.
    */
   @Override
   public void updateBlob(String columnLabel, InputStream inputStream) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Reader-only index overload on the isActive guard.
    */
   @Override
   public void updateCharacterStream(int columnIndex, Reader reader) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Object discarded; guarded on isActive, whereas updateObject(int, Object) tests isPassive.
    */
   @Override
   public void updateObject(String columnLabel, Object x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * No cursor name exists; null is returned after the isPassive guard.
    */
   @Override
   public String getCursorName() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Reader-only index overload; nothing is consumed.
    */
   @Override
   public void updateNCharacterStream(int columnIndex, Reader reader) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * RowId discarded; both updateRowId overloads test isActive.
    */
   @Override
   public void updateRowId(int columnIndex, RowId id) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Calendar ignored; guarded on isPassive, unlike the index overload with a Calendar.
    */
   @Override
   public Date getDate(String columnLabel, Calendar calendar) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   @Override
   public boolean last() {
      // Constant false, matching first; neither method moves a cursor.
      return ControlFlags.isPassive() || enabled ? false : false;
   }

   @Override
   public void updateRowId(String columnLabel, RowId id) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Reader-only index overload on the isActive guard.
    */
   @Override
   public void updateClob(int columnIndex, Reader reader) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Index overload on the isActive guard; the label overload tests isPassive.
    */
   @Override
   public void updateSQLXML(int columnIndex, SQLXML xmlObject) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for any index after the isActive guard.
    */
   @Override
   public Timestamp getTimestamp(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Scale-or-length ignored, as in the index overload.
    */
   @Override
   public void updateObject(String columnLabel, Object x, int scaleOrLength) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Index overload on the isPassive guard; the string is not kept.
    */
   @Override
   public void updateNString(int columnIndex, String nString) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Label overload on the isPassive guard, the opposite of updateByte(int).
    */
   @Override
   public void updateByte(String columnLabel, byte x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Boolean discarded after the isActive guard, like updateBoolean(String).
    */
   @Override
   public void updateBoolean(int columnIndex, boolean x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Fixed negative constant regardless of any setFetchDirection call, so it equals none of
    * FETCH_FORWARD, FETCH_REVERSE or FETCH_UNKNOWN.
    */
   @Override
   public int getFetchDirection() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -1898540137;
   }

   /**
    * Int-length label overload on the isPassive guard.
    */
   @Override
   public void updateBinaryStream(String columnLabel, InputStream x, int length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Long-length index overload on the isPassive guard.
    */
   @Override
   public void updateCharacterStream(int columnIndex, Reader reader, long length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * There is no insert row to leave, so only the guard has an effect.
    */
   @Override
   public void moveToCurrentRow() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   @Override
   public boolean next() {
      // The answer depends only on the flags: true when passive or enabled, else false. No row
      // counter exists, so repeated calls give the same answer while the flags stay unchanged.
      return ControlFlags.isPassive() || enabled ? true : false;
   }

   /**
    * Null for any index after the isPassive guard.
    */
   @Override
   public Array getArray(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Nothing is cached, so there is nothing to refresh.
    */
   @Override
   public void refreshRow() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Float discarded after the isPassive guard.
    */
   @Override
   public void updateFloat(int columnIndex, float x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Blob argument unused; guarded on isPassive, unlike the label overload with a Blob.
    */
   @Override
   public void updateBlob(int columnIndex, Blob x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for any label after the isActive guard.
    */
   @Override
   public Timestamp getTimestamp(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Reader-only label overload; no characters are consumed.
    */
   @Override
   public void updateNCharacterStream(String columnLabel, Reader reader) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Stream-only label overload on the isActive guard.
    */
   @Override
   public void updateAsciiStream(String columnLabel, InputStream x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Clob argument unused after the isActive guard.
    */
   @Override
   public void updateClob(String columnLabel, Clob x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Index overload on the isPassive guard; the label overload tests isActive.
    */
   @Override
   public void updateArray(int columnIndex, Array x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Double discarded after the isActive guard.
    */
   @Override
   public void updateDouble(int columnIndex, double x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null Clob for any index; both getClob overloads test isPassive.
    */
   @Override
   public Clob getClob(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Date discarded after the isPassive guard.
    */
   @Override
   public void updateDate(int columnIndex, Date x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * No pending updates exist, so nothing is rolled back.
    */
   @Override
   public void cancelRowUpdates() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null array for any index, not an empty one.
    */
   @Override
   public byte[] getBytes(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Int-length index overload on the isActive guard.
    */
   @Override
   public void updateBinaryStream(int columnIndex, InputStream x, int length) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for any label after the isPassive guard.
    */
   @Override
   public Clob getClob(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * The scale argument is ignored; null is returned for any index and scale, including negative
    * scales.
    */
   @Override
   public BigDecimal getBigDecimal(int columnIndex, int scale) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   @Override
   public boolean absolute(int row) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      // Reports success for any target row, including 0 or negative positions, since the row
      // number is never checked.
      return true;
   }

   /**
    * Null URL for any label after the isPassive guard.
    */
   @Override
   public URL getURL(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Long-length index overload on the isActive guard.
    */
   @Override
   public void updateNCharacterStream(int columnIndex, Reader reader, long length) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for any label after the isPassive guard.
    */
   @Override
   public Array getArray(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * The rows hint is not stored; getFetchSize keeps returning its own constant.
    */
   @Override
   public void setFetchSize(int rows) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Long-length label overload on the isPassive guard.
    */
   @Override
   public void updateBinaryStream(String columnLabel, InputStream x, long length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null rather than an empty warning chain once past the guard.
    */
   @Override
   public SQLWarning getWarnings() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Index overload on the isPassive guard; updateString(String) tests isActive.
    */
   @Override
   public void updateString(int columnIndex, String x) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Long-length label overload on the isActive guard.
    */
   @Override
   public void updateCharacterStream(String columnLabel, Reader reader, long length) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null NClob for any index.
    */
   @Override
   public NClob getNClob(int columnIndex) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Null reader for any label after the isActive guard.
    */
   @Override
   public Reader getNCharacterStream(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Timestamp discarded after the isActive guard.
    */
   @Override
   public void updateTimestamp(int columnIndex, Timestamp x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Long-length label overload on the isPassive guard.
    */
   @Override
   public void updateNCharacterStream(String columnLabel, Reader reader, long length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Fixed negative long for every index, distinct from the positive value that getLong(String)
    * returns.
    */
   @Override
   public long getLong(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -5329757167776191178L;
   }

   /**
    * Null for any label after the isActive guard.
    */
   @Override
   public BigDecimal getBigDecimal(String columnLabel) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Long value discarded after the isActive guard.
    */
   @Override
   public void updateLong(int columnIndex, long x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Stream-only index overload on the isActive guard.
    */
   @Override
   public void updateBlob(int columnIndex, InputStream inputStream) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Long-length label overload on the isActive guard.
    */
   @Override
   public void updateBlob(String columnLabel, InputStream inputStream, long length) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   @Override
   public boolean relative(int rows) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      // Reports success for any offset, 0 included, without moving anything; the isPassive guard
      // is the only path that can throw.
      return true;
   }

   /**
    * Gives 0.0F for every index after the isActive guard.
    */
   @Override
   public float getFloat(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return 0.0F;
   }

   @Override
   public boolean previous() {
      // Both branches give false, so backward movement always reports no row, and there is no
      // throw path.
      return !ControlFlags.isActive() || enabled ? false : false;
   }

   /**
    * Label overload on the isPassive guard; the string is not kept.
    */
   @Override
   public void updateNString(String columnLabel, String nString) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null for any label after the isPassive guard.
    */
   @Override
   public String getNString(String columnLabel) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Calendar ignored; null for any index.
    */
   @Override
   public Time getTime(int columnIndex, Calendar calendar) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Short discarded after the isActive guard, like updateShort(int).
    */
   @Override
   public void updateShort(String columnLabel, short x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Scale is unused, as in getBigDecimal(int, int).
    */
   @Override
   public BigDecimal getBigDecimal(String columnLabel, int scale) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Reader-only index overload on the isActive guard.
    */
   @Override
   public void updateNClob(int columnIndex, Reader reader) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Null stream for any index.
    */
   @Override
   public InputStream getBinaryStream(int columnIndex) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * No owning Statement is tracked, so null is returned after the guard.
    */
   @Override
   public Statement getStatement() {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return null;
   }

   /**
    * Boolean discarded after the isActive guard.
    */
   @Override
   public void updateBoolean(String columnLabel, boolean x) {
      if (ControlFlags.isActive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }

   /**
    * Fixed negative constant, unaffected by setFetchSize.
    */
   @Override
   public int getFetchSize() {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
      return -701873188;
   }

   /**
    * Int-length label overload on the isPassive guard; nothing is read from the stream.
    */
   @Override
   public void updateAsciiStream(String columnLabel, InputStream x, int length) {
      if (!ControlFlags.isPassive() && !enabled) {
         this.throwUnsupported();
         if (!enabled) {
            throw new HaltException();
         }
      }
   }
}
