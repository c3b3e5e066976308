package welsara;

final class BooleanHolder {
   public boolean value;
}
