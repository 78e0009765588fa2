package COM.telvarel.ui.panel;

import java.util.Hashtable;

/**
 * Hashtable keyed by the domain objects of the publication items tree.
 */
class SimplerHashtable extends Hashtable
{
}
