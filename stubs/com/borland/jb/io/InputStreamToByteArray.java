// Replacement for the Borland JB class of this name: written from the callers in src/main/java.
package com.borland.jb.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** A stream over a byte array, and reading a whole stream into one. */
public class InputStreamToByteArray extends ByteArrayInputStream {
  public InputStreamToByteArray(byte[] bytes) {
    super(bytes);
  }

  public static byte[] getBytes(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) > 0;)
      out.write(buffer, 0, n);
    return out.toByteArray();
  }
}
