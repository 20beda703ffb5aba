package androidx.databinding;

/**
 * The data-binding compiler writes this interface into each app that uses data binding; it holds
 * one getter per binding-adapter class, and this app has none.
 */
public interface DataBindingComponent {
}
