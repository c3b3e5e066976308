package welsara;

abstract class BaseTarget {
    private final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private Listener3 target;

    protected BaseTarget() {
        this(null, null, null, null, 0);
    }

    protected BaseTarget(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    protected abstract Listener3 buildListener();

    public abstract Object transform(Object value);

    public Listener3 getTarget() {
        if (this.target == null) {
            this.target = buildListener();
        }
        return this.target;
    }

    public String getName() {
        return this.name;
    }
}
