package welsara;

@interface TargetKind {
}
