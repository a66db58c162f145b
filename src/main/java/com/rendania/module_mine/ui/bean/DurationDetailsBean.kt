/*
 * Named list type that lets Gson parse a JSON array of detail items.
 */
package com.rendania.module_mine.ui.bean

class DurationDetailsBean : ArrayList<DurationDetailsBeanItem>()
