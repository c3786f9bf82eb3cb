package androidx.databinding;

/**
 * Normally generated per app to expose instance binding adapters. This app has none, so it is
 * empty.
 */
public interface DataBindingComponent {
}
