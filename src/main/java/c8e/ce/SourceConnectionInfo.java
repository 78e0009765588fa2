package c8e.ce;

/**
* Interface for gathering information specific to a connection to a source
* database.
*/
public interface SourceConnectionInfo
{
    /**
     * Supplies driver, host and port for a source database; port is text.
     */
    public String getSourceDriver();
    public String getSourceHost();
    public String getSourcePort();
}
