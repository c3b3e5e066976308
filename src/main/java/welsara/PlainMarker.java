package welsara;

interface PlainMarker { }
