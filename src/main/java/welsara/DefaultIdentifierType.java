/*
 * Final package-private subclass of AbstractLookup that adds nothing beyond its constructor.
 */
package welsara;

final class DefaultIdentifierType extends AbstractLookup {
    DefaultIdentifierType() {
    }
}
