/*
 * Immutable holder of an integer icon value and two title strings.
 */
package com.fenvodex.seek.me.entity

class MainModel(val icon: Int, val title: String, val enTitle: String)
