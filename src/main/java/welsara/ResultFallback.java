/*
 * Holds no state; the public constructor ignores its marker argument and delegates to the private
 * no-argument constructor.
 */
package welsara;

final class ResultFallback {
    public ResultFallback(CommandArgs marker) {
        this();
    }

    private ResultFallback() {
        super();
    }
}
