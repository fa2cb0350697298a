package e.w.a.d.viewbinding

import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.belbeto.store.base.viewbindingdelegate.ViewBindingProperty

/**
 * Makes a ViewBindingProperty for an activity, telling the base class that the activity itself is
 * the lifecycle owner of its binding.
 */
class ActivityViewBindingProperty<A : ComponentActivity, T : ViewBinding>(
    viewBinder: (A) -> T
) : ViewBindingProperty<A, T>(viewBinder) {
    override fun getLifecycleOwner(thisRef: A) = thisRef
}
