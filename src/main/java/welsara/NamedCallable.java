package welsara;

interface NamedCallable extends CallableElement
{

    Object call(Object[] args);

    String getName();

}
