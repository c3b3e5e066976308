package welsara;

class BaseStrings {
}
