package welsara;

import java.io.Serializable;
import kotlin.jvm.KotlinReflectionNotSupportedError;

abstract class ReflectiveMemberWrapper implements NamedCallable, Serializable {
    private transient NamedCallable delegate;

    @SinceVersion(version = "1.1")
    protected final Object value;

    @SinceVersion(version = "1.4")
    private final Class type;

    @SinceVersion(version = "1.4")
    private final String name;

    @SinceVersion(version = "1.4")
    private final String descriptor;

    @SinceVersion(version = "1.4")
    private final boolean isStatic;

    @SinceVersion(version = "1.1")
    protected static final Object NO_VALUE = ConstantsBase.noValue();

    @Override
    public String getName() {
        return this.name;
    }

    // Creates the delegate on first use and caches it.
    @SinceVersion(version = "1.1")
    public NamedCallable resolveDelegate() {
        NamedCallable delegate = this.delegate;
        if (delegate == null) {
            delegate = createDelegate();
            this.delegate = delegate;
        }
        return delegate;
    }

    public Resolver getType() {
        Class type = this.type;
        if (type == null) {
            return null;
        }
        return this.isStatic ? ReflectionFactory.getKotlinPackage(this.type) : ReflectionFactory.getKotlinClass(this.type);
    }

    protected abstract NamedCallable createDelegate();

    @SinceVersion(version = "1.4")
    protected ReflectiveMemberWrapper(Object obj, Class type, String name, String descriptor, boolean isStatic) {
        this.value = obj;
        this.type = type;
        this.name = name;
        this.descriptor = descriptor;
        this.isStatic = isStatic;
    }

    public String getDescriptor() {
        return this.descriptor;
    }

    @SinceVersion(version = "1.1")
    public Object getValue() {
        return this.value;
    }

    public ReflectiveMemberWrapper() {
        this(NO_VALUE);
    }

    @Override
    public Object call(Object[] objArr) {
        return getActiveDelegate().call(objArr);
    }

    // A wrapper that resolves to itself has no usable delegate.
    @SinceVersion(version = "1.1")
    protected NamedCallable getActiveDelegate() {
        NamedCallable resolved = resolveDelegate();
        if (resolved != this) {
            return resolved;
        }
        throw new KotlinReflectionNotSupportedError();
    }

    @SinceVersion(version = "1.1")
    protected ReflectiveMemberWrapper(Object obj) {
        this(obj, null, null, null, false);
    }
}
