/*
 * Groups check entries under its parent, with their own menu and the parent's database.
 */
package c8e.cc;

public class d_ extends h_ {

    public d_ (_a parent) {
        super(parent, c8e.e.p_.getTextMessage ("CV_Chec"));
    }
    
    public c8e.ca.PopupMenuBase getMenu () {
	return new c8e.ca.CheckGroupMenu(this);
    }		
    
    public Database getDatabase () {
	return getParent().getDatabase();
    }
}
