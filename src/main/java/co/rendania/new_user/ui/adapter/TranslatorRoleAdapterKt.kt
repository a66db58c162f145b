/*
 * Declares a top-level TAG constant, which Java reaches as TranslatorRoleAdapterKt.TAG.
 */
@file:JvmName("TranslatorRoleAdapterKt")

package co.rendania.new_user.ui.adapter

const val TAG = "TranslatorRoleAdapter"
