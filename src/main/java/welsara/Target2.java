package welsara;

interface Target2 {
   boolean handleCommand(CacheKey key, Category category, String text);
}
