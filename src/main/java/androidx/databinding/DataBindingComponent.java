package androidx.databinding;

/**
 * The data binding compiler generates this interface in every app; it stays empty because the
 * app's binding adapters are all static.
 */
public interface DataBindingComponent {
}
