/*
 * Holds the key graph and extras factory that HiltViewModelFactory takes as its first and third
 * arguments.
 */
package app.di.viewmodel;

import common.AlertDialogBuilder;
import keys.ViewModelKeys;

public final class ViewModelDependencies {
    public ViewModelDependencies(
        ViewModelKeys dependencyGraph,
        AlertDialogBuilder extrasFactory) {
        this.dependencyGraph = dependencyGraph;
        this.extrasFactory = extrasFactory;
    }

    public final ViewModelKeys dependencyGraph;
    public final AlertDialogBuilder extrasFactory;
}
