package welsara;

import java.util.List;
import java.util.Map;

interface Registry2
{

    abstract Map toMap();

    abstract List toList();

}
