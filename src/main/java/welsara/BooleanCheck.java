package welsara;

interface BooleanCheck {
    boolean isSatisfied();
}
