package welsara;

/**
 * A package-private subclass of GdAdapter that adds nothing and inherits all of its behaviour.
 */
class ExtendedBase extends GdAdapter {}
