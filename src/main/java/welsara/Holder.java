package welsara;

final class Holder<T> {
   T value;

   Holder() {
   }

   Holder(T value) {
      this.value = value;
   }

   static int[] getFlags() {
      return null;
   }

   static int[] getIds() {
      return null;
   }
}
