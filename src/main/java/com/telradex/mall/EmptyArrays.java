/*
 * Holds one shared zero-length int array constant for reuse.
 */
package com.telradex.mall;

public final class EmptyArrays {
    public static final int[] EMPTY_INTS = new int[0];
}
