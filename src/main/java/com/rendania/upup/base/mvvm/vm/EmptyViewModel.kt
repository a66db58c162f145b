package com.rendania.upup.base.mvvm.vm

/**
 * For pages that need no view model of their own.
 */
class EmptyViewModel : BaseViewModel()
