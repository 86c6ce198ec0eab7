/*
 * Five difficulty levels, ordered EASY through GRANDMASTER with ordinals 0 to 4.
 */
package com.solsalor;

public enum Difficulty
{
    // 0
    EASY,
    // 1
    MEDIUM,
    // 2
    HARD,
    // 3
    MASTER,
    // 4
    GRANDMASTER,
}
