package welsara;

interface CacheMap
{

    abstract Object getValue();

    abstract boolean isReady();

}
