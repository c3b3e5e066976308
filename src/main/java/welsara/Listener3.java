package welsara;

interface Listener3 extends CallableElement
{

    Object call(Object[] args);

    String getName();

}
