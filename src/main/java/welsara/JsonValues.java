package welsara;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes JSON text.
 */
final class JsonValues {
   private JsonValues() {
   }

   /**
    * Gives null when the text is not JSON.
    */
   public static Object parse(String text) {
      try {
         return new JsonStreamParser().parseString(text);
      } catch (ParseException e) {
         return null;
      }
   }

   public static String writeValue(Object value) {
      if (value == null) {
         return "null";
      } else if (value instanceof String) {
         StringBuffer sb = new StringBuffer("\"");
         writeString((String) value, sb);
         return sb.append('"').toString();
      } else if (value instanceof JsonAware) {
         return ((JsonAware) value).get();
      } else if (value instanceof Map) {
         return JsonObject.mapToJson((Map) value);
      } else if (value instanceof List) {
         StringBuilder sb = new StringBuilder("[");
         for (Iterator it = ((List) value).iterator(); it.hasNext(); ) {
            sb.append(writeValue(it.next())).append(it.hasNext() ? "," : "");
         }
         return sb.append(']').toString();
      }
      return String.valueOf(value);
   }

   public static void writeString(String text, StringBuffer sb) {
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         switch (c) {
            case '"': sb.append("\\\""); break;
            case '\\': sb.append("\\\\"); break;
            case '\b': sb.append("\\b"); break;
            case '\f': sb.append("\\f"); break;
            case '\n': sb.append("\\n"); break;
            case '\r': sb.append("\\r"); break;
            case '\t': sb.append("\\t"); break;
            default:
               if (c < ' ') {
                  sb.append(String.format("\\u%04x", (int) c));
               } else {
                  sb.append(c);
               }
         }
      }
   }
}
