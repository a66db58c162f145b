/*
 * Names a mutable list of activity entries, inheriting all ArrayList behavior unchanged.
 */
package com.rendania.module_mine.ui.bean

class ActivityInfoBean : ArrayList<ActivityInfoBeanItem>()
