// Stand-in for Google Play services common API: ListenerHolder.ListenerKey.
package api;

/** Equal for the same listener object and type name. */
public final class ListenerKey {
    public final Object listener;
    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListenerKey && ((ListenerKey) o).listener == listener && ((ListenerKey) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
