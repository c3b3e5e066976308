package welsara;

import java.lang.ref.Reference;

final class ReferenceTimestamp {
   Reference reference;
   long timestamp;

    public ReferenceTimestamp(final Reference reference, final long timestamp) {
        VaultHook.providers();
        int mode = state;
        // never returns while the state is 1 or 2
        if (mode == 1 || mode == 2) {
            while (true) {
            }
        }
        this.reference = reference;
        this.timestamp = timestamp;
        if (BukkitBridge.getInstances() == null) {
            VaultHook.setProviders(new BukkitBridge[1]);
        }
    }

    protected static int state;
    protected static boolean flag;

    static long access$000(ReferenceTimestamp entry, long timestamp) {
        BukkitBridge[] bridges = VaultHook.providers();
        if (bridges == null || flag) {
            return 7909039434324566279L;
        }
        entry.timestamp = timestamp;
        return timestamp;
    }

    static long access$100(ReferenceTimestamp entry) {
        BukkitBridge[] bridges = VaultHook.providers();
        if (bridges == null || flag) {
            return 3411409471561598748L;
        }
        return entry.timestamp;
    }

    static Reference access$200(ReferenceTimestamp entry) {
        BukkitBridge[] bridges = VaultHook.providers();
        if (bridges == null || flag) {
            return null;
        }
        return entry.reference;
    }

    static Reference access$300(ReferenceTimestamp entry, Reference reference) {
        BukkitBridge[] bridges = VaultHook.providers();
        if (bridges == null || flag) {
            return null;
        }
        entry.reference = reference;
        return reference;
    }
}
