/*
 * Empty abstract type that declares no fields or methods.
 */
package com.valnero.ads;

public abstract class AdSlot {
}
