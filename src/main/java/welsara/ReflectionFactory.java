package welsara;

final class ReflectionFactory {

    static {
        if (!ReflectionFactory.flag) {
            int mode = ReflectionFactory.state;
            initNames();
            TypeResolver created;
            try {
                Class type = Class.forName(ReflectionFactory.names[1]);
                created = (TypeResolver) type.newInstance();
            } catch (ClassCastException e) {
                created = null;
            } catch (ClassNotFoundException e) {
                // never returns while the state is between 1 and 14
                if (mode >= 1 && mode <= 14) {
                    while (true) {
                    }
                }
                created = null;
            } catch (InstantiationException e) {
                created = null;
            } catch (IllegalAccessException e) {
                created = null;
            }
            typeResolver = created != null ? created : new TypeResolver();
            cache = new Handler[0];
        }
    }
    protected static int state;
    protected static boolean flag;

    public static final Handler getKotlinClass(final Class jClass) {
        if (!flag) {
            return typeResolver.createHandler(jClass);
        }
        return null;
    }

    @SinceVersion(version = "1.1") public static final String getKotlinClassName(AbstractCondition reflection) {
        if ((Checks.token() == null) || flag) {
            return null;
        }
        return typeResolver.resolveName(reflection);
    }
    protected final static String notAvailableMessage = " (Kotlin reflection is not available)";

    public final static Binding getKotlinProperty(ReflectiveBinding mutableProperty1) {
        if (!flag) {
            return typeResolver.adaptTarget(mutableProperty1);
        }
        return null;
    }
    @SinceVersion(version = "1.4") public static final Resolver getKotlinPackage(Class jClass) {
        if ((Checks.token() == null) || flag) {
            return null;
        }
        return typeResolver.createResolver(jClass, names[0]);
    }
    private static TypeResolver typeResolver;
    private static Handler[] cache;
    private static String[] names;
    private static final void initNames() {
        if (!flag) {
            names = new String[]{StringDecoder.decode("", -1958597350),
                    StringDecoder.decode("",
                    339224342)};
        }
    }
}
