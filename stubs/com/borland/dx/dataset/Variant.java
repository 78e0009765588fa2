// Replacement for the Borland DataExpress class of this name: written from the callers in src/main/java.
package com.borland.dx.dataset;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** A cell value; only its binary form is read. */
public class Variant {
  private final byte[] bytes;

  public Variant(byte[] bytes) {
    this.bytes = bytes;
  }

  public InputStream getInputStream() {
    return new ByteArrayInputStream(bytes);
  }
}
