package androidx.databinding;

/**
 * Stand-in for the per-app interface the data binding compiler writes (databinding-runtime leaves it
 * out; ViewDataBinding and DataBindingUtil name it). The app has no instance binding adapters, so it
 * is empty.
 */
public interface DataBindingComponent {
}
