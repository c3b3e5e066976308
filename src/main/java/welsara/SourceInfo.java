package welsara;

interface SourceInfo {
}
