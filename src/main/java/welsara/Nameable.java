package welsara;

interface Nameable {
   String getName();
}
