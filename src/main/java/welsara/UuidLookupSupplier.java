package welsara;

import java.util.UUID;

final class UuidLookupSupplier extends AbstractCondition implements Supplier {
    protected final UUID uuid;

    @Override
    public final Object initLabels() {
        return VaultHook.INSTANCE.getPrefix(this.uuid);
    }

    UuidLookupSupplier(UUID uuid) {
        super(0);
        this.uuid = uuid;
    }
}
