/*
 * Two-valued outcome flag: failure has ordinal 0, success ordinal 1.
 */
package com.data.constants;

public enum SUCCESS {
    failure,
    success
}
