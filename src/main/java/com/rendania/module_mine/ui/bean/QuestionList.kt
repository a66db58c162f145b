/*
 * Wraps a list of QuestionCategory entries in its own named type, usable wherever an ArrayList is
 * expected.
 */
package com.rendania.module_mine.ui.bean

class QuestionList : ArrayList<QuestionCategory>()
