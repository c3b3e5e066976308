package welsara;

final class ProviderImpl extends MessageTable {
}
