package welsara;

final class ResultFallback {
    public ResultFallback(welsara.CommandArgs marker) {
        this();
    }

    private ResultFallback() {
        super();
    }
}
