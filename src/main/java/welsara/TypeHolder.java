package welsara;

interface TypeHolder extends Resolver {
    Class getType();
}
