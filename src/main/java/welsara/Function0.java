package welsara;

interface Function0 {
   Object get();
}
