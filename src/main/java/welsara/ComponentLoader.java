package welsara;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

// Finds this code's own classes of a kind, for the host it runs on (@Order), and constructs them.
final class ComponentLoader {
    private final PluginContext plugin;

    ComponentLoader(PluginContext plugin) {
        this.plugin = plugin;
    }

    List loadAll(Class type, Class[] parameterTypes, Object[] args) {
        List found = new ArrayList();
        for (String name : classNames()) {
            try {
                Class c = Class.forName(name, false, ComponentLoader.class.getClassLoader());
                Order order = (Order) c.getAnnotation(Order.class);
                if (type.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())
                        && (order == null || order.value() == plugin.getOrder())) {
                    found.add(c.getDeclaredConstructor(parameterTypes).newInstance(args));
                }
            } catch (NoSuchMethodException | ClassNotFoundException | LinkageError e) {
                // not a component of this kind, or of another host
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    List loadServices(Class type, Class[] parameterTypes, Object[] args) {
        return loadAll(type, parameterTypes, args);
    }

    private static List<String> classNames() {
        List<String> names = new ArrayList<>();
        try {
            File source = new File(ComponentLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (source.isDirectory()) {
                try (Stream<Path> files = Files.walk(source.toPath())) {
                    files.map(path -> source.toPath().relativize(path).toString().replace(File.separatorChar, '/'))
                            .forEach(names::add);
                }
            } else {
                try (JarFile jar = new JarFile(source)) {
                    for (Enumeration e = jar.entries(); e.hasMoreElements(); ) {
                        names.add(e.nextElement().toString());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        names.removeIf(name -> !name.startsWith("welsara/") || !name.endsWith(".class") || name.contains("$"));
        names.replaceAll(name -> name.substring(0, name.length() - 6).replace('/', '.'));
        return names;
    }
}
