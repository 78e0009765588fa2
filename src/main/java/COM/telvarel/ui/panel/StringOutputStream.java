package COM.telvarel.ui.panel;

import java.io.ByteArrayOutputStream;

/**
 * Collects what is written to it; toString returns the text.
 */
class StringOutputStream extends ByteArrayOutputStream
{
}
