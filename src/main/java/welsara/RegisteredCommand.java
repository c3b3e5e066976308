package welsara;

@interface RegisteredCommand {
}
