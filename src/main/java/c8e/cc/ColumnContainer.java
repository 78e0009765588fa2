/*
 * Keeps an ordered Vector of Column objects for one container, loaded on demand from the inherited
 * database through getColumns, and answers questions about them. The has... methods scan the list
 * and stop at the first column that passes their Column test, while the get...Numbers methods
 * collect every column that passes the same test, in list order. Insertion, naming, numbering and
 * removal keep the list and each column's holder and status in step, and getCreateString turns the
 * list into column DDL. Several mutators read the field directly rather than through getColumns,
 * so they act only on columns already loaded.
 */
package c8e.cc;

import java.util.Enumeration;
import java.util.Vector;

/**
 An AutoText object that can have columns.
 */
public class ColumnContainer extends z {

    /**
     * Starts empty, which getColumns treats as not yet loaded while a database is set.
     */
    Vector columns = new Vector();

    @Override
    public Vector getAutoTextChildren() {
        return getColumns();
    }

    public Vector getColumns() {
        // An empty list is reloaded on every call while a database is set, so a container with no
        // columns asks the database each time; a non-empty list is returned as is.
        if (columns == null || (columns.size() == 0 && database != null)) {
            columns = database.getColumns(this);
        }
        return columns;
    }

    public Vector getChildren() {
        return getColumns();
    }

    public boolean hasTypeClass() {
        // Returns true at the first column whose hasTypeClass is true and false for an empty list;
        // the other has... methods below follow the same pattern with their own Column test.
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            if (((Column) enumeration.nextElement()).hasTypeClass()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasBitVarying() {
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            if (((Column) enumeration.nextElement()).hasBitOrBitVarying()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDate() {
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            if (((Column) enumeration.nextElement()).hasDate()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasTime() {
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            if (((Column) enumeration.nextElement()).hasTime()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasTimestamp() {
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            if (((Column) enumeration.nextElement()).hasTimestamp()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPrecision() {
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            if (((Column) enumeration.nextElement()).hasPrecision()) {
                return true;
            }
        }
        return false;
    }

    public Vector getTypeClassNumbers() {
        // Collects the matching Column objects themselves, not their numbers, in list order, and
        // an empty result means no match; the get...Numbers methods below repeat this with their
        // own test.
        Vector vector = new Vector();
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            Column columnDetail = (Column) enumeration.nextElement();
            if (columnDetail.hasTypeClass()) {
                vector.addElement(columnDetail);
            }
        }
        return vector;
    }

    public Vector getDateNumbers() {
        Vector vector = new Vector();
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            Column columnDetail = (Column) enumeration.nextElement();
            if (columnDetail.hasDate()) {
                vector.addElement(columnDetail);
            }
        }
        return vector;
    }

    public Vector getTimeNumbers() {
        Vector vector = new Vector();
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            Column columnDetail = (Column) enumeration.nextElement();
            if (columnDetail.hasTime()) {
                vector.addElement(columnDetail);
            }
        }
        return vector;
    }

    public Vector getTimestampNumbers() {
        Vector vector = new Vector();
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            Column columnDetail = (Column) enumeration.nextElement();
            if (columnDetail.hasTimestamp()) {
                vector.addElement(columnDetail);
            }
        }
        return vector;
    }

    public Vector getPrecisionNumbers() {
        Vector vector = new Vector();
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            Column columnDetail = (Column) enumeration.nextElement();
            if (columnDetail.hasPrecision()) {
                vector.addElement(columnDetail);
            }
        }
        return vector;
    }

    public Vector getBitVaryingNumbers() {
        Vector vector = new Vector();
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            Column columnDetail = (Column) enumeration.nextElement();
            if (columnDetail.hasBitOrBitVarying()) {
                vector.addElement(columnDetail);
            }
        }
        return vector;
    }

    /**
     Returns Column with number columnNumber in this Table.
     Returns null if no column has that number.
     */
    public Column getColumn(int columnNumber) {
        // Scans in list order and returns the first column with that number, so with duplicate
        // numbers the earlier one wins.
        Column columnDetails = null;
        Enumeration enumeration = getColumns().elements();
        while (enumeration.hasMoreElements()) {
            columnDetails = (Column) enumeration.nextElement();
            if (columnDetails.getColumnNumber() == columnNumber) {
                return columnDetails;
            }
        }
        return null;
    }

    public Vector getColumnObjects(int columnNumbers[]) {
        Vector allColumns = getColumns();
        Vector columnDetails = new Vector();
        // Output follows the order of columnNumbers, not list order; each requested number adds at
        // most the first matching column, unknown numbers add nothing and a repeated number adds
        // that column again. Example: columns numbered 1, 2 and 3 with the request {3, 9, 1, 3}
        // give columns 3, 1, 3.
        for (int index = 0; index < columnNumbers.length; index++) {
            for (int index2 = 0; index2 < allColumns.size(); index2++) {
                if (((Column) (allColumns.elementAt(index2))).getColumnNumber() == columnNumbers[index]) {
                    columnDetails.addElement(allColumns.elementAt(index2));
                    break;
                }
            }
        }
        return columnDetails;
    }

    /**
     Returns the proper position to add a new Column.
     Returns the position after the last saved column at or after
     the insertPosition, if there is one.
     */
    public int findProperAddPosition(int insertPosition) {
        // Uses the field directly, so the list must already be loaded. Example: with five columns,
        // insertPosition 1 and saved columns at indexes 2 and 3 give 4; no saved column at or
        // after index 1 gives 1; insertPosition 7 gives 5.
        if (insertPosition >= columns.size()) {
            return columns.size();
        }
        int lastSavedPosition = -1;
        Column columnDetail = null;
        for (int index2 = insertPosition; index2 < columns.size(); index2++) {
            columnDetail = (Column) columns.elementAt(index2);
            if (columnDetail.isSaved()) {
                lastSavedPosition = index2;
            }
        }
        if (lastSavedPosition >= 0) {
            return lastSavedPosition + 1;
        }
        return insertPosition;
    }

    public void addColumn(Column columnDetail, int insertPosition) {

        /*
         Ensure an identical Column is not already added.
         */
        for (int index = 0; index < columns.size(); index++) {
            // Equality is whatever Column.equals decides. A duplicate returns silently and does not
            // get this container as its holder.
            if (((Column) (columns.elementAt(index))).equals(columnDetail)) {
                return;
            }
        }
        columnDetail.setColumnHolder(this);
        // Appending at the current size uses addElement; any other position goes through
        // insertElementAt, which throws for a position beyond the size.
        if (insertPosition == columns.size()) {
            columns.addElement(columnDetail);
        } else {
            columns.insertElementAt(columnDetail, insertPosition);
        }
    }

    public void addColumn(Column columnDetail) {
        // Appends at the end of the loaded list, still subject to the duplicate check.
        addColumn(columnDetail, columns.size());
    }

    /**
     * Children that are not Column are ignored.
     */
    public void addChild(_a child) {
        if (child instanceof Column) {
            addColumn((Column) child);
        }
    }

    public void addColumns(Vector newColumns) {
        // Replaces the whole list with a shallow copy of the given vector, so later additions to
        // or removals from that vector do not reach this container; no duplicate check or holder
        // assignment is done here.
        columns = (Vector) newColumns.clone();
    }

    public Column getNewColumn() {
        int newColumnNumber = 0;
        boolean foundName = false;
        String newColumnName = "";
        Vector allColumns = getColumns();
        // Tries the prefix plus 1, 2, 3 and so on, and stops at the first name no existing column
        // has; with prefix-plus-1 and prefix-plus-2 taken, the result ends in 3. The new column is
        // only returned, not added to the list.
        while (!foundName) {
            newColumnNumber++;
            newColumnName = newColumnPrefix() + newColumnNumber;
            foundName = true;
            for (int index = 0; index < allColumns.size(); index++) {
                if (((Column) (allColumns.elementAt(index))).getName().equals(newColumnName)) {
                    foundName = false;
                }
            }
        }
        /*
         Create new column using new name, with this as parent and this status.
         */
        Column newColumn = new Column(newColumnName);
        newColumn.setParent(this);
        newColumn.setStatus(getStatus());
        return newColumn;
    }

    private String newColumnPrefix() {
        // The message key depends on the DDL case setting, so the prefix text follows that
        // configuration.
        if (c8e.ce.SysVisualConfig.getDDLCaseInsensitivity()) {
            return c8e.e.p_.getTextMessage("CV_NewColu2");
        } else {
            return c8e.e.p_.getTextMessage("CV_NewColu3");
        }
    }

    public void removeColumn(Column columnDetail) {
        columns.removeElement(columnDetail);
    }

    public void removeDeletedChildren() {
        Column columnDetail;
        for (int index = 0; index < columns.size(); index++) {
            columnDetail = (Column) columns.elementAt(index);
            // Removes every column with a status of 4 or higher; the index steps back after each
            // removal because the following elements shift left, and without it the column after a
            // removed one would be skipped.
            if (columnDetail.getStatus() >= 4) {
                removeColumn(columnDetail);
                index--;
            }
        }
    }

    public String getCreateString() {
        StringBuffer create = new StringBuffer("");
        Column columnDetail;
        Enumeration columnEnum = getColumns().elements();
        if (columnEnum.hasMoreElements()) {
            // An unchanged container emits the full parenthesized list, while a changed one emits
            // only its changed columns, one per line, without parentheses or commas. Example:
            // unchanged with columns A and B gives "   (\n      A,\n      B\n   )", where A and B
            // stand for each column's create string.
            if (!isChanged()) {
                create.append("   (\n");
            }
            while (columnEnum.hasMoreElements()) {
                columnDetail = (Column) columnEnum.nextElement();
                if (!isChanged() || (isChanged() && columnDetail.isChanged())) {
                    /*
                     Add column spacing.
                     */
                    create.append("      " + columnDetail.getCreateString());
                    // The separator depends on whether any column remains in the enumeration, so
                    // none follows the last column.
                    if (columnEnum.hasMoreElements()) {
                        if (!isChanged()) {
                            create.append(',');
                        }
                        create.append('\n');
                    }
                }
            }
            if (!isChanged()) {
                create.append("\n   )");
            }
        }
        return create.toString();
    }

    public Vector getChangedColumns() {
        // Scans the field directly and keeps the changed columns in list order.
        Vector changedColumns = new Vector();
        Column columnDetail;
        for (int index = 0; index < columns.size(); index++) {
            columnDetail = (Column) columns.elementAt(index);
            if (columnDetail.isChanged()) {
                changedColumns.addElement(columnDetail);
            }
        }
        return changedColumns;
    }

    protected void setAllColumnsSaved() {
        // A null or empty list leaves nothing to mark.
        if (columns == null || columns.size() <= 0) {
            return;
        }
        for (int index = 0; index < columns.size(); index++) {
            ((Column) (columns.elementAt(index))).setStatusSaved();
        }
    }

    public boolean hasRoomForNewColumn() {
        // True only when no loaded column reports isChanged; hasChangedColumns is its exact
        // negation.
        return (getChangedColumns().size() == 0);
    }

    public boolean hasChangedColumns() {
        return (!hasRoomForNewColumn());
    }

    /**
     Drops the columns that are not saved.
     */
    protected void ensureSavedColumnsStates() {
        Column columnDetail;
        for (int index = 0; index < columns.size(); index++) {
            columnDetail = (Column) columns.elementAt(index);
            // Same step-back as removeDeletedChildren, here for every column that is not saved.
            if (!columnDetail.isSaved()) {
                removeColumn(columnDetail);
                index--;
            }
        }
    }

    public void updateColumnNumbers() {
        Column columnDetail;
        for (int index = 0; index < columns.size(); index++) {
            columnDetail = (Column) columns.elementAt(index);
            // Renumbers from 1 by list position, so after inserts or removals three columns become
            // 1, 2 and 3 whatever their earlier numbers.
            columnDetail.setColumnNumber(index + 1);
        }
    }
}
