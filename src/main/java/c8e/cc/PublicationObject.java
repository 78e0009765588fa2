/*
 * A named publication member whose parent is cast to s.
 */
package c8e.cc;

public class PublicationObject extends h_ {
	
public PublicationObject(_a a, String s) {
	super(a, s);
}

public s getPublication() {
	return (s) getParent();
}

}
