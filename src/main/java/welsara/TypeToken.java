package welsara;

interface TypeToken {
}
