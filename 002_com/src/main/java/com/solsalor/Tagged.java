package com.solsalor;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
interface Tagged {

}
