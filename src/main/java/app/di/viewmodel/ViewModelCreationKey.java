/*
 * Marker key type for CreationExtras; it carries no state.
 */
package app.di.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationKey implements CreationExtras.Key {
    public ViewModelCreationKey() {}
}
