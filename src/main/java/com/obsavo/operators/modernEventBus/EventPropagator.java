/*
 * Takes one event of type T to pass on, as SimpleEventBus does.
 */
package com.obsavo.operators.modernEventBus;

public interface EventPropagator<T> {
    void propagate(T event);
}
