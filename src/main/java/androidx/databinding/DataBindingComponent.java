package androidx.databinding;

/**
 * The runtime's component type, which an Android build generates; no layout here uses binding
 * adapters that need instances, so it has no members.
 */
public interface DataBindingComponent {
}
