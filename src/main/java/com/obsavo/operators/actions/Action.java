/*
 * A single-method callback taking no argument, usable as a lambda.
 */
package com.obsavo.operators.actions;

public interface Action {
    void execute();
}
