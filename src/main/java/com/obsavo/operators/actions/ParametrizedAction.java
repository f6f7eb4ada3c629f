/*
 * A single-method callback that consumes one value of type T.
 */
package com.obsavo.operators.actions;

public interface ParametrizedAction<T> {
    void execute(T param);
}
