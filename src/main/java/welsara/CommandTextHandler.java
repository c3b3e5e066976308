package welsara;

interface CommandTextHandler {
   boolean handleCommand(CacheKey key, Category category, String text);
}
