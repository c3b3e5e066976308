package welsara;

enum LogTargets implements LogTarget {
   DEFAULT
}
