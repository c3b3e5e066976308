package welsara;

import java.util.List;
import java.util.Map;

interface MapListConvertible
{

    abstract Map toMap();

    abstract List toList();

}
