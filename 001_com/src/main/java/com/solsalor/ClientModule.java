package com.solsalor;

/**
 * The base the client's static helper classes extend (FriendListHandler, ViewHelper); they use
 * nothing of it.
 */
abstract class ClientModule {
}
