/*
 * Memberless method annotation, recorded in class files but not visible at run time.
 */
package welsara;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({
    ElementType.METHOD
})
@Retention(RetentionPolicy.CLASS)
@interface MethodMarker2
{
}
