/*
 * Derives a value of type T from a value of type F.
 */
package com.obsavo.operators.extractors;

public interface Extractor<F, T> {
    T from(F from);
}
