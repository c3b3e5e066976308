package welsara;

final class CacheRegistry {
   private static CacheMap cacheMap;

   static CacheMap getCacheMap() {
      return cacheMap;
   }
}
