package welsara;

interface Function2 {
   Object apply(Object p1, Object p2);
}
