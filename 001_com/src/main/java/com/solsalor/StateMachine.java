package com.solsalor;

/**
 * States are plain ints passed to enterState and returned by currentState.
 */
interface StateMachine
{
    void resetState();

    void clearState();

    void enterState(int state);

    int currentState();
}
