/*
 * Holds three top-level DurationDetailsBeanItem constants built from literal arguments; they share
 * every argument except the first, second and fifth.
 */
package com.rendania.module_mine.ui.bean

/**
 * Here the varying positions hold 2003, 20030 and 1020; in all three values the second is ten
 * times the first.
 */
val mockData1 = DurationDetailsBeanItem(2003, 20030, 100f, 0f, 1020, null, null, "2024-07-01T00:00:50.000+00:00", "2024-07-01T00:00:50.000+00:00", 23, "Pick Refill Pack Inc.", 1.0, true, false, "2024-07-01T01:44:50.000+00:00", "2024-07-01T01:44:50.000+00:00", false, 1.0, 10.0, false, null, null, null)

/**
 * Varying positions hold 2002, 20020 and 1001.
 */
val mockData2 = DurationDetailsBeanItem(2002, 20020, 100f, 0f, 1001, null, null, "2024-07-01T00:00:50.000+00:00", "2024-07-01T00:00:50.000+00:00", 23, "Pick Refill Pack Inc.", 1.0, true, false, "2024-07-01T01:44:50.000+00:00", "2024-07-01T01:44:50.000+00:00", false, 1.0, 10.0, false, null, null, null)

/**
 * Varying positions hold 2001, 20010 and 1000.
 */
val mockData3 = DurationDetailsBeanItem(2001, 20010, 100f, 0f, 1000, null, null, "2024-07-01T00:00:50.000+00:00", "2024-07-01T00:00:50.000+00:00", 23, "Pick Refill Pack Inc.", 1.0, true, false, "2024-07-01T01:44:50.000+00:00", "2024-07-01T01:44:50.000+00:00", false, 1.0, 10.0, false, null, null, null)
