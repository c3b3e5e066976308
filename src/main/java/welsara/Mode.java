package welsara;

enum Mode {
   FIRST,
   SECOND,
   THIRD,
   FOURTH
}
