/*
 * Declares six fixed menu entries as enum constants, with no behaviour.
 */
package com.data.constants;

public enum MENU {
    Main_Menu,
    Ranking,
    LiveMatchesActivity,
    SeriesActivity,
    NewsActivity,
    SettingsActivity,
}
