// Stands in for the interface that the Android Gradle plugin's data binding generates for each
// app (empty here: the app declares no binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
