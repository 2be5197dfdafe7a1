/*
 * Generic one-method contract that maps a given T to a returned T.
 */
package com.altevia.global;

public interface Clone<T> {
	T clone(T object);
}
