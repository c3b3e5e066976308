package welsara;

interface Function1 {
   Object handle(Object p1);
}
