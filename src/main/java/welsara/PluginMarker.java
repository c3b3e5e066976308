/*
 * Memberless type annotation kept at run time; because it is inherited, subclasses of an annotated
 * class report it too.
 */
package welsara;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE})
@Inherited
@interface PluginMarker {
}
