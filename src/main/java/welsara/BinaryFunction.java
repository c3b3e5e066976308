package welsara;

interface BinaryFunction {
   Object apply(Object p1, Object p2);
}
