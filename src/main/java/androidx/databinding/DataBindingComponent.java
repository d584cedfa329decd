package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler writes it: the app declares no
 * instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
