package welsara;

interface Resolver {}
