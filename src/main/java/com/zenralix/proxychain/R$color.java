/*
 * Declares an empty final class; it holds no fields or methods.
 */
package com.zenralix.proxychain;

public final class R$color {
}
