/*
 * Holds an object softly, so the collector may clear it under memory pressure, after which get
 * returns null.
 */
package com.solsalor;

import java.lang.ref.SoftReference;

final class SoftReferenceHolder
   extends Resource {

   private final SoftReference reference;


   SoftReferenceHolder(Object obj) {
      this.reference = new SoftReference<>(obj);
   }

   @Override
   Object get() {
      return this.reference.get();
   }

   @Override
   boolean isCached() {
      return true;
   }

}
