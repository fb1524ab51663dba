/*
 * Serves the view model map that Hilt's view model factory reads: one provider per name, built
 * once in the constructor and numbered in the order the set is iterated. The nested Builder is the
 * component builder Hilt calls for each view model; on build it passes the module and names
 * through to a new holder.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

/**
 * The component of one view model: a provider for each view model name, the i-th name built by
 * ViewModelSwitchFactory id i.
 */
public final class SavedStateHolder implements ViewModelComponent, ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * LinkedHashMap keeps insertion order, so iterating the map lists the names in the order their
     * ids were given.
     */
    private final Map<String, Provider<ViewModel>> viewModels = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    SavedStateHolder(ViewModelModule component, Set<String> names) {
        // Ids start at 0 and rise by one per name: for names "a" then "b", "a" gets id 0 and "b"
        // gets id 1.
        int id = 0;
        for (String name : names) {
            // The cast through Provider<?> lets the compiler accept an unchecked cast; no element
            // type is checked at runtime.
            viewModels.put(name, (Provider<ViewModel>) (Provider<?>) new ViewModelSwitchFactory(component, this, id++));
        }
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Returns the map itself, so every caller sees the same instance the constructor filled.
        return viewModels;
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        // No entry here is assisted, so this map is always empty.
        return Collections.emptyMap();
    }

    static final class Builder implements ViewModelComponentBuilder {
        private final ViewModelModule component;
        private final Set<String> names;

        Builder(ViewModelModule component, Set<String> names) {
            this.component = component;
            this.names = names;
        }

        /**
         * The handle is not stored; the component that build returns depends only on the module
         * and the names.
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new SavedStateHolder(component, names);
        }
    }
}
