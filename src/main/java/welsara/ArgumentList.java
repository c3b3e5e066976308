package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class ArgumentList {
   private ArgumentList() {
   }

   static String[] getArguments() {
      return null;
   }

   static String[] getLabels() {
      return null;
   }

   static List emptyList() {
      return Collections.emptyList();
   }

   static void execute(Iterable items, Event action) {
      for (Object item : items) {
         action.invoke(item);
      }
   }

   static boolean removeAll(Iterable items, Event predicate) {
      boolean removed = false;
      for (Iterator it = items.iterator(); it.hasNext(); ) {
         if (Boolean.TRUE.equals(predicate.invoke(it.next()))) {
            it.remove();
            removed = true;
         }
      }
      return removed;
   }

   static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
         CharSequence truncated, Event transform, int mask, Object marker) {
      StringBuilder out = new StringBuilder(prefix == null ? "" : prefix);
      int count = 0;
      for (Object item : items) {
         if (count++ > 0) {
            out.append(separator == null ? ", " : separator);
         }
         out.append(transform == null ? item : transform.invoke(item));
      }
      return out.append(postfix == null ? "" : postfix).toString();
   }

   static int collectionSizeOrDefault(Iterable items, int fallback) {
      return items instanceof Collection ? ((Collection) items).size() : fallback;
   }

   static boolean addAll(Collection target, Iterable items) {
      boolean changed = false;
      for (Object item : items) {
         changed |= target.add(item);
      }
      return changed;
   }

   static <T> List<T> toList(Iterable<T> items) {
      List<T> list = new ArrayList<>();
      items.forEach(list::add);
      return list;
   }

   static <T> ArrayList<T> toArrayList(T[] items) {
      return new ArrayList<>(Arrays.asList(items));
   }

   static <T> ArrayList<T> fromArray(T[] items) {
      return toArrayList(items);
   }

   static Object[] copyOf(Object[] items, boolean sameType) {
      return sameType && items.getClass() == Object[].class ? items : Arrays.copyOf(items, items.length, Object[].class);
   }

   static <T> List<T> skip(Iterable<T> items, int count) {
      List<T> list = toList(items);
      return list.subList(0, Math.min(count, list.size()));
   }
}
