package welsara;

// The channel a message handed on to the proxy goes out on.
enum Channel {
   DEFAULT
}
