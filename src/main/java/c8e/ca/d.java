package c8e.ca;

/**
 * MenuReceiver
 */

public interface d {

}
