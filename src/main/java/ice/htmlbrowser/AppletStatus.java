package ice.htmlbrowser;

/**
 * Five independent flags, volatile so a write on one thread is seen by others.
 */
class AppletStatus
{
    volatile boolean    flag1 = false;
    volatile boolean    flag2 = false;
    volatile boolean    flag3 = false;
    volatile boolean    flag4 = false;
    volatile boolean    flag5 = false;

    AppletStatus()
    {
    }
}
