/*
 * Five fixed names: valueOf("not_out") matches, but valueOf("Not_out") throws
 * IllegalArgumentException.
 */
package com.data;

public enum  ScoreCardConstants {
    Did_not_bat,
    Total,
    Extras,
    To_bat,
    not_out
}
