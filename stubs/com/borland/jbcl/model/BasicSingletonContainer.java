// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** A model holding a single value. */
public class BasicSingletonContainer {
}
