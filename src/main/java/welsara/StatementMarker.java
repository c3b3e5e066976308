package welsara;

interface StatementMarker extends BaseHandle { }
