package welsara;

public final class DelegatingInvoker extends ReflectiveBinding {
    public DelegatingInvoker(Resolver docs, String name, String descriptor) {
        super(NO_VALUE, ((TypeHolder) docs).getType(), name, descriptor, docs instanceof Handler ? 0 : 1);
    }

    @Override
    public Object transform(Object obj) {
        return getActiveDelegate().call(new Object[]{obj});
    }
}
