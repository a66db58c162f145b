package com.rendania.module_home.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Function0 producer that returns the fragment as the ViewModel owner.
 */
class ViewModelFragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Returns the same fragment on every call; nothing new is created.
     */
    override fun invoke(): Fragment = fragment
}
