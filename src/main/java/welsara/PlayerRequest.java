package welsara;

interface PlayerRequest {
   String getScope();

   String getUuid();

   String getName();
}
