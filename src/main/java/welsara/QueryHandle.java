package welsara;

interface QueryHandle {
    QueryResult getResult();
}
