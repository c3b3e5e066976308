package welsara;

interface Describable {
   String describe();
}
