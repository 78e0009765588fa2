/*
 * Holds five volatile applet lifecycle flags, all starting false, readable across threads.
 */
package ice.htmlbrowser;

class AppletStatus
{
    volatile boolean    loaded = false;
    volatile boolean    initialized = false;
    volatile boolean    started = false;
    volatile boolean    destroyed = false;
    volatile boolean    failed = false;

    AppletStatus()
    {
    }
}
