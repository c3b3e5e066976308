package welsara;

import java.lang.reflect.Method;

// Throwable's addSuppressed, looked up once for ThrowableHelper (null where the runtime lacks it).
final class ReflectiveMethods {
    static final Method addSuppressed;

    static {
        Method method;
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            method = null;
        }
        addSuppressed = method;
    }
}
