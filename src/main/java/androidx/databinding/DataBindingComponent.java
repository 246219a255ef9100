package androidx.databinding;

/**
 * The app's binding component: none of its bindings need instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
