/*
 * Marker annotation with no members, kept in class files but not at run time, for types, methods
 * and constructors, documented and itself tagged with ApiVersion.
 */
package welsara;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@ApiVersion(
   value = "1.1"
)
@Documented
@interface InternalApi
{
}
