/*
 * Declares an empty final class with no fields or methods.
 */
package com.telradex.mall;

public final class Placeholder {
}
