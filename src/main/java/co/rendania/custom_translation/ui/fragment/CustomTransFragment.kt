package co.rendania.custom_translation.ui.fragment

/**
 * Argument key for the edited item.
 */
private const val TYPE_ITEM_KEY = "item_key"
