/*
 * Empty interface with no members, usable only as a type.
 */
package com.rendania.module_home.ui.fragment;

public interface MineDiscoveryComponent {
}
