// Replacement for the Borland JB class of this name: written from the callers in src/main/java.
package com.borland.jb.util;

/** The exception that caused another. */
public class ExceptionChain {
  private final Throwable exception;

  public ExceptionChain(Throwable exception) {
    this.exception = exception;
  }

  public Throwable getException() {
    return exception;
  }
}
