package welsara;

import java.util.List;
import java.util.Map;

/**
 * Creates the containers that JsonStreamParser fills.
 */
interface ContentHandler {
   Map createObjectContainer();

   List createArrayContainer();
}
