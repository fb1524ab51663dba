/*
 * Reacts to lifecycle events in one of four ways chosen by kind, with target cast to whatever that
 * kind expects. Kind 0 is the one the SavedStateOwner constructor picks. It runs on ON_CREATE and
 * reads the restored Restarter bundle. It re-creates each listed RecreatableComponent by
 * reflection, then hands every view model in the owner's store to S_2.b and schedules recreation
 * when the store is not empty. Kind 2 also demands ON_CREATE and then calls b on its target. Kind
 * 3 gives a BaseComponentActivity a view model store before calling n on its lifecycle registry.
 */
package app.ads2

import android.util.Log
import androidx.lifecycle.S_2
import androidx.lifecycle.T_2
import androidx.lifecycle.Y_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.i_2
import androidx.lifecycle.n_2
import androidx.lifecycle.r_2
import androidx.lifecycle.t_2
import app.ads.AppOpenAdCallback
import app.ads.AppOpenAdManager
import app.component.BaseComponentActivity
import app.component.NonConfigurationState
import app.config.AdFlags
import app.foundation.Strings
import com.google.android.gms.internal.measurement.x1_2
import java.util.Date

// Lifecycle observer shared by several components; kind selects the behaviour.
class ComponentLifecycleObserver(val kind: Int, val target: Any) : r_2 {
    /**
     * Selects kind 0, so the owner becomes target and must also be an f0_2 whenever a restored
     * class list is processed.
     */
    constructor(owner: SavedStateOwner) : this(0, owner)

    override fun n(source: t_2, event: n_2) {
        when (kind) {
            0 -> {
                // Kind 0 handles exactly one event; any other event throws before any state is
                // read.
                if (event != n_2.ON_CREATE) {
                    throw AssertionError("Next event must be ON_CREATE")
                }
                source.h().n(this)
                val owner = target as SavedStateOwner
                // A null bundle means nothing was recorded to restore, and the branch ends without
                // doing anything.
                val bundle = owner.savedStateRegistry().consumeRestoredState("androidx.savedstate.Restarter")
                if (bundle != null) {
                    // A bundle without the list is treated as an error and throws rather than
                    // being skipped.
                    val classNames = bundle.getStringArrayList("classes_to_restore")
                        ?: throw IllegalStateException("Bundle with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\"")
                    for (className in classNames) {
                        val componentClass = try {
                            // Passing false loads the class without running its static
                            // initialisers; asSubclass throws ClassCastException if the name is
                            // not a RecreatableComponent subtype.
                            Class.forName(className, false, ComponentLifecycleObserver::class.java.classLoader)
                                .asSubclass(RecreatableComponent::class.java)
                        } catch (e: ClassNotFoundException) {
                            throw RuntimeException(Strings.concat("Class ", className, " wasn't found"), e)
                        }
                        // Only a no-argument constructor can be used; if it is missing, the
                        // exception names the class.
                        val declaredConstructor = try {
                            componentClass.getDeclaredConstructor()
                        } catch (e: NoSuchMethodException) {
                            throw IllegalStateException(
                                "Class " + componentClass.simpleName +
                                    " must have default constructor in order to be automatically recreated",
                                e,
                            )
                        }
                        // Makes a private no-argument constructor callable as well.
                        declaredConstructor.isAccessible = true
                        try {
                            // Any exception thrown while instantiating is wrapped in a
                            // RuntimeException that names the class.
                            declaredConstructor.newInstance() as RecreatableComponent
                        } catch (e: Exception) {
                            throw RuntimeException(x1_2.j("Failed to instantiate ", className), e)
                        }
                        if (owner !is f0_2) {
                            throw IllegalStateException("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner".toString())
                        }
                        // The view model steps run once per restored class name, each time over
                        // the same store and registry.
                        val viewModelStore = owner.g()
                        val registry = owner.savedStateRegistry()
                        val viewModels = viewModelStore.a
                        // Iterating a HashSet copy of the keys keeps the loop valid if S_2.b
                        // changes the map; a key mapped to null makes the !! throw
                        // NullPointerException.
                        for (key in HashSet(viewModels.keys)) {
                            val viewModel = viewModels[key] as Y_2?
                            S_2.b(viewModel!!, registry, owner.h())
                        }
                        // Recreation is scheduled only when the store holds at least one view
                        // model, checked on a fresh copy of its keys.
                        if (!HashSet(viewModels.keys).isEmpty()) {
                            registry.scheduleRecreation()
                        }
                    }
                }
            }

            1 -> {
                HashMap<Any?, Any?>()
                val observers = target as Array<i_2>
                if (observers.size > 0) {
                    val observer = observers[0]
                    throw NullPointerException()
                }
                if (observers.size > 0) {
                    val observer = observers[0]
                    throw NullPointerException()
                }
            }

            2 -> {
                // As in kind 0, only ON_CREATE is accepted, but here the message includes the
                // event that actually arrived.
                if (event != n_2.ON_CREATE) {
                    throw IllegalStateException("Next event must be ON_CREATE, it was $event".toString())
                }
                source.h().n(this)
                (target as T_2).b()
            }

            3 -> {
                val activity = target as BaseComponentActivity
                // A store that is already set is kept. Otherwise the store carried by the last
                // non-configuration instance is reused, and a new e0_2 is made only when that
                // instance is missing or holds no store.
                if (activity.viewModelStore == null) {
                    val nci = activity.lastNonConfigurationInstance as NonConfigurationState?
                    if (nci != null) {
                        activity.viewModelStore = nci.viewModelStore
                    }
                    if (activity.viewModelStore == null) {
                        activity.viewModelStore = e0_2()
                    }
                }
                // Runs on every event, whether or not the store was just resolved.
                activity.lifecycleRegistry.n(this)
            }

        }
    }
}
