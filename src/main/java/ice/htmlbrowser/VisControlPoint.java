/*
 * Pairs a Box with an int offset, both fixed at construction.
 */
package ice.htmlbrowser;

class VisControlPoint {
  private Box box;
  private int offset;

  VisControlPoint(Box box, int offset) {
    this.box = box;
    this.offset = offset;
  }

  Box getBox() {
    return box;
  }

  int getOffset() {
    return offset;
  }
}
