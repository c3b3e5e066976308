package welsara;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// The obfuscator's guard checks: each gives the value with which its callers run.
class Environment {
    static Object instance = new Object();
    final Set<String> registered = ConcurrentHashMap.newKeySet();

    // The stores that an import runs, by name, while it runs.
    void register(String name) {
        registered.add(name);
    }

    static void complete(ConfigService service, CommandSender2 sender) {
        BaseTask.execute(sender, Messages2.added);
    }

    // Whether the host checks its players' accounts, as the platform says.
    boolean isOnlineMode() {
        return PluginLocator.instance.getPlugin().getOrder() == 0 ? BukkitBridge.instance.isOnlineMode() : ProxyBridge.instance.isOnlineMode();
    }

    // The parts that commands look up by name here all answer for the platform.
    Environment get(String name) {
        return this;
    }

    Environment find(String name) {
        return get(name);
    }

    static boolean isReady() {
        return true;
    }

    static boolean isRunning() {
        return true;
    }

    static boolean isAvailable() {
        return true;
    }

    static boolean isEnabled() {
        return true;
    }

    static boolean isActive() {
        return true;
    }

    static boolean isInitialized() {
        return true;
    }

    static boolean isValidState() {
        return true;
    }

    static boolean isFlowLocked() {
        return false;
    }

    static boolean isLocked() {
        return false;
    }

    static boolean isBlocked() {
        return false;
    }

    static boolean isSuspended() {
        return false;
    }

    static boolean isHalted() {
        return false;
    }

    static boolean isInactive() {
        return false;
    }

    static boolean isDebug() {
        return false;
    }

    static boolean isPrimarySet() {
        return false;
    }

    static boolean isSecondarySet() {
        return false;
    }

    static boolean primaryFlag() {
        return false;
    }

    static boolean secondaryFlag() {
        return false;
    }

    static void setValid(boolean valid) {
    }
}
