package android.databinding;

/**
 * The component the generated bindings hand on. Every binding adapter in
 * com.app.appdominals.binding.Bindings is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
