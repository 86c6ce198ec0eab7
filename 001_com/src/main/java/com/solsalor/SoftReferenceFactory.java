/*
 * Builds a soft-reference holder from the resource's current value, read through get.
 */
package com.solsalor;

final class SoftReferenceFactory extends ReferenceFactory {
    @Override
    Resource create(Resource ref) {
        return new SoftReferenceHolder(ref.get());
    }

}
