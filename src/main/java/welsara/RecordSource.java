package welsara;

import java.util.List;

interface RecordSource {
   boolean isValid();

   List getRecords();
}
