package welsara;

interface ResultMarker extends BaseHandle { }
