/*
 * Resolver that also reports a Class through type().
 */
package welsara;

interface TypedProvider extends Resolver {

    Class type();

}
