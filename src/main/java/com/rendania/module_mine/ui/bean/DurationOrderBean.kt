/*
 * Names a list of DurationOrderBeanItem entries as its own type, adding nothing to ArrayList.
 */
package com.rendania.module_mine.ui.bean

import java.util.ArrayList

class DurationOrderBean : ArrayList<DurationOrderBeanItem>()
