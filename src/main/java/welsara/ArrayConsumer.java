package welsara;

final class ArrayConsumer {
   private static String[] values;

   static void accept(String[] values) {
      ArrayConsumer.values = values;
   }
}
