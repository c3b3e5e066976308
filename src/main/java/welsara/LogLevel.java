package welsara;

enum LogLevel {
   INFO
}
