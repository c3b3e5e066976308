package welsara;

public final class DelegatingInvoker extends Target3 {
    public DelegatingInvoker(Resolver docs, String name, String descriptor) {
        super(NO_VALUE, ((TypedProvider) docs).getJavaClass(), name, descriptor, docs instanceof Handler ? 0 : 1);
    }

    @Override
    public Object invoke(Object obj) {
        return getDescriptorDelegate().invoke(new Object[]{obj});
    }
}
