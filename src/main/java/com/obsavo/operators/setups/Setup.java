/*
 * Prepares one content value of type V, such as a provider's view.
 */
package com.obsavo.operators.setups;

public interface Setup<V> {
    void setup(V content);
}
