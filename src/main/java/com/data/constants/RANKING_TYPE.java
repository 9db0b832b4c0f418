/*
 * Declares three ranking kinds as constants: T20, OneDay and TestMatch.
 */
package com.data.constants;

public enum RANKING_TYPE {
    T20,
    OneDay,
    TestMatch
}
