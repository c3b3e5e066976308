package welsara;

final class ValueRef {
   public Object value;
}
