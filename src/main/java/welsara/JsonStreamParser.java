/*
 * Builds a Java value tree from JSON text by pulling tokens from a Lexer and running a
 * stack-driven state machine over them. parseReader keeps two stacks that grow and shrink
 * together. statusStack holds the state to resume for each open container or pending key, and
 * valueStack holds that container or key. Objects and arrays come from the optional
 * ContentHandler, with JsonObject and ArrayListImpl as fallbacks. Each parse calls setInput first,
 * which resets the lexer and then this parser's token and state fields, so one instance carries
 * one parse at a time.
 */
package welsara;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class JsonStreamParser {
   private LinkedList pendingStack;
   private static int[] tokenTable;
   /**
    * The parse loop uses the literals 0 to 4 and -1, which match STATE_INITIAL, STATE_VALUE_DONE,
    * STATE_IN_OBJECT, STATE_IN_ARRAY, STATE_KEY_PASSED and STATE_END as set in the static block.
    */
   protected static final int STATE_STRING_VALUE;
   private Lexer lexer;
   protected static final int STATE_INITIAL;
   protected static final int STATE_END;
   /**
    * Holds the current state number, where -1 marks an error that the loop turns into a
    * ParseException.
    */
   private int state;
   protected static final int STATE_KEY_PASSED;
   private Token currentToken;
   protected static final int STATE_IN_VALUE;
   protected static final int STATE_IN_ARRAY;
   protected static final int STATE_VALUE_DONE;
   protected static final int STATE_IN_OBJECT;

   public int getPosition() {
      return this.lexer.getPosition();
   }

   /**
    * A handler that returns null from createObjectContainer still gets a JsonObject, so callers
    * never receive a null map.
    */
   private final Map createMap(ContentHandler handler) {
      if (handler == null) {
         return new JsonObject();
      } else {
         Map map = handler.createObjectContainer();
         return map == null ? new JsonObject() : map;
      }
   }

   public Object parseReader(Reader reader) throws IOException, ParseException {
      return this.parseReader(reader, (ContentHandler)null);
   }

   /**
    * Leaves the lexer alone; setInput resets the lexer before calling this.
    */
   public void reset() {
      this.currentToken = null;
      this.state = 0;
      this.pendingStack = null;
   }

   // Token types: 0 value, 1 '{', 2 '}', 3 '[', 4 ']', 5 ',', 6 ':', -1 end of input.
   public Object parseReader(Reader reader, ContentHandler handler) throws IOException, ParseException {
      // Every parse starts from state 0 with a fresh lexer input and empty local stacks.
      this.setInput(reader);
      // In state 2 or 3 the top of valueStack is the open map or list; in state 4 it is the
      // pending key string with its map just beneath.
      LinkedList statusStack = new LinkedList();
      LinkedList valueStack = new LinkedList();

      try {
         do {
            // After advance, currentToken is never null, because end of input becomes a token of
            // type -1.
            this.advance();
            switch(this.state) {
            case -1:
               throw new ParseException(this.getPosition(), 1, this.currentToken);
            // The first token fixes the root. For "42" a scalar is pushed with state 1, and the
            // end token then returns 42.
            case 0:
               switch(this.currentToken.type) {
               case 0:
                  this.state = 1;
                  statusStack.addFirst(new Integer(this.state));
                  valueStack.addFirst(this.currentToken.value);
                  break;
               case 1:
                  this.state = 2;
                  statusStack.addFirst(new Integer(this.state));
                  valueStack.addFirst(this.createMap(handler));
                  break;
               case 3:
                  this.state = 3;
                  statusStack.addFirst(new Integer(this.state));
                  valueStack.addFirst(this.createList(handler));
                  break;
               default:
                  this.state = -1;
               }
               break;
            // A finished root accepts only end of input, so text such as "{} 5" throws here.
            case 1:
               if (this.currentToken.type == -1) {
                  return valueStack.removeFirst();
               }
               throw new ParseException(this.getPosition(), 1, this.currentToken);
            case 2:
               switch(this.currentToken.type) {
               case 0:
                  // A key must be a String token; a numeric value in key position sets the error
                  // state.
                  if (this.currentToken.value instanceof String) {
                     String key = (String)this.currentToken.value;
                     valueStack.addFirst(key);
                     this.state = 4;
                     statusStack.addFirst(new Integer(this.state));
                  } else {
                     this.state = -1;
                  }
                  break;
               // With more than one entry on valueStack, the closed object is popped and the
               // parent's state resumes. In "{"a":{}}" the inner '}' sees a stack of size 2, pops,
               // and resumes state 2. The root stays on the stack for the return in state 1.
               case 2:
                  if (valueStack.size() > 1) {
                     statusStack.removeFirst();
                     valueStack.removeFirst();
                     this.state = this.stateOf(statusStack);
                  } else {
                     this.state = 1;
                  }
                  break;
               // A comma needs no state change; the same state handles the next key.
               case 5:
                  break;
               default:
                  this.state = -1;
               }
               break;
            case 3:
               switch(this.currentToken.type) {
               // A scalar goes straight into the open list, and the state stays 3.
               case 0:
                  ((List)valueStack.getFirst()).add(this.currentToken.value);
                  break;
               // The new map joins the parent list before it is pushed, so later entries fill a
               // container that is already linked.
               case 1: {
                  List array = (List)valueStack.getFirst();
                  Map object = this.createMap(handler);
                  array.add(object);
                  this.state = 2;
                  statusStack.addFirst(new Integer(this.state));
                  valueStack.addFirst(object);
                  break;
               }
               case 3: {
                  List array = (List)valueStack.getFirst();
                  List nested = this.createList(handler);
                  array.add(nested);
                  this.state = 3;
                  statusStack.addFirst(new Integer(this.state));
                  valueStack.addFirst(nested);
                  break;
               }
               case 4:
                  if (valueStack.size() > 1) {
                     statusStack.removeFirst();
                     valueStack.removeFirst();
                     this.state = this.stateOf(statusStack);
                  } else {
                     this.state = 1;
                  }
                  break;
               // A comma between elements keeps the array state unchanged.
               case 5:
                  break;
               default:
                  this.state = -1;
               }
               break;
            // Reached after a key. The key entry is popped from both stacks before the value is
            // stored, so that the parent map is back on top.
            case 4:
               switch(this.currentToken.type) {
               case 0: {
                  statusStack.removeFirst();
                  String key = (String)valueStack.removeFirst();
                  ((Map)valueStack.getFirst()).put(key, this.currentToken.value);
                  // Resumes the map's own state, normally 2, so further keys can follow.
                  this.state = this.stateOf(statusStack);
                  break;
               }
               case 1: {
                  statusStack.removeFirst();
                  String key = (String)valueStack.removeFirst();
                  Map parent = (Map)valueStack.getFirst();
                  Map object = this.createMap(handler);
                  parent.put(key, object);
                  this.state = 2;
                  statusStack.addFirst(new Integer(this.state));
                  valueStack.addFirst(object);
                  break;
               }
               case 3: {
                  statusStack.removeFirst();
                  String key = (String)valueStack.removeFirst();
                  Map parent = (Map)valueStack.getFirst();
                  List array = this.createList(handler);
                  parent.put(key, array);
                  this.state = 3;
                  statusStack.addFirst(new Integer(this.state));
                  valueStack.addFirst(array);
                  break;
               }
               // The colon after a key is consumed without a change, and state 4 waits for the
               // value.
               case 6:
                  break;
               default:
                  this.state = -1;
               }
               break;
            }

            // Any branch that set -1 fails here, with the lexer's current position and the
            // offending token.
            if (this.state == -1) {
               throw new ParseException(this.getPosition(), 1, this.currentToken);
            }
         } while (this.currentToken.type != -1);
      } catch (IOException e) {
         throw e;
      }

      throw new ParseException(this.getPosition(), 1, this.currentToken);
   }

   /**
    * A failure while reading is rethrown as a ParseException with position -1 and code 2.
    */
   public Object parseString(String text, ContentHandler handler) throws ParseException {
      try {
         StringReader reader = new StringReader(text);
         return this.parseReader(reader, handler);
      } catch (IOException e) {
         throw new ParseException(-1, 2, e);
      }
   }

   public JsonStreamParser() {
      // The lexer starts with no reader; setInput gives it one per parse.
      this.lexer = new Lexer((Reader)null);
      this.currentToken = null;
      this.state = 0;
   }

   public Object parseString(String text) throws ParseException {
      return this.parseString(text, (ContentHandler)null);
   }

   private final List createList(ContentHandler handler) {
      if (handler == null) {
         return new ArrayListImpl();
      } else {
         List list = handler.createArrayContainer();
         return list == null ? new ArrayListImpl() : list;
      }
   }

   /**
    * A null token from the lexer is turned into the end token (-1, null), which the states treat
    * as end of input.
    */
   private final void advance() throws IOException, ParseException {
      this.currentToken = this.lexer.nextToken();
      if (this.currentToken == null) {
         this.currentToken = new Token(-1, (Object)null);
      }

   }

   /**
    * Reads the state saved for the enclosing container, or -1 when the stack is empty.
    */
   private final int stateOf(LinkedList stack) {
      return stack.size() == 0?-1:((Integer)stack.getFirst()).intValue();
   }

   public void setInput(Reader reader) {
      this.lexer.reset(reader);
      this.reset();
   }

   /**
    * The table is static, so replacing it affects every parser instance.
    */
   public static final void setTokenTable(int[] table) {
      tokenTable = table;
   }

   public static final int[] getTokenTable() {
      return tokenTable;
   }

   static {
      STATE_STRING_VALUE = 6;
      STATE_IN_VALUE = 5;
      STATE_KEY_PASSED = 4;
      STATE_IN_ARRAY = 3;
      STATE_IN_OBJECT = 2;
      STATE_VALUE_DONE = 1;
      STATE_END = -1;
      setTokenTable(new int[5]);
      STATE_INITIAL = 0;
   }
}
