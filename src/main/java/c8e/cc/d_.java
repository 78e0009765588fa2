package c8e.cc;

public class d_ extends h_ {

    public d_ (_a parent) {
        super(parent, c8e.e.p_.getTextMessage ("CV_Chec"));
    }
    
    public c8e.ca.p_ getMenu () {
	return new c8e.ca.a_(this);
    }		
    
    public j_ getDatabase () {
	// The database comes from the parent group.
	return getParent().getDatabase();
    }
}
