package welsara;

interface ConnectionMarker extends BaseHandle { }
