package c8e.cc;

/**
 *	Tree group that is always saved and has no menu.
 */
public class e_
	extends _a
	{
	public e_()
		{
 		setName( (String)c8e.e.p_.getTextMessage( "CV_Syst_819" ) );
		// Status is set in the constructor, so every instance starts saved.
		setStatusSaved();
		}
	public c8e.ca.PopupMenuBase getMenu()
		{
		return null;
		}
	}
