package com.solsalor;

/**
 * The account's membership as the login answer gives it (its members flag): LoginExchange keeps it
 * in Client.membership, and the game tick takes typed keys only when it is not FREE.
 */
enum Membership {
    FREE,
    MEMBERS
}
