/*
 * Abstract HashNode carrying an int; subclasses define evaluate against a JingleSequence, and
 * reset.
 */
package com.solsalor;

abstract class PendingNode extends HashNode {
   int value;

   abstract int evaluate(JingleSequence sequence);

   abstract void reset();
}
