// Replacement for the Borland DataExpress class of this name: written from the callers in src/main/java.
package com.borland.dx.dataset;

import com.borland.jb.util.ExceptionChain;

/** A data set failure with an error code and an optional cause. */
public class DataSetException extends Exception {
  private final int errorCode;
  private final ExceptionChain chain;

  public DataSetException(int errorCode, String message, ExceptionChain chain) {
    super(message);
    this.errorCode = errorCode;
    this.chain = chain;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public ExceptionChain getExceptionChain() {
    return chain;
  }
}
