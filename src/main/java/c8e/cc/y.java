package c8e.cc;

import java.util.Vector;

public class y extends h_{

  /**
   * The parent must be a CheckConstraint. Its table columns are the auto text children.
   */
  public y(_a parent) {
    super(parent, c8e.e.p_.getTextMessage("CV_Colu"));
  }

  public Vector getAutoTextChildren() {
    return((CheckConstraint)parent).getTableColumns();
  }

}
