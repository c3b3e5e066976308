package welsara;

class BaseTable {
}
