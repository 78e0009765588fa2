package ice.htmlbrowser;

/*
 * One form control: its name/value pairs for submission, and reset to the initial value.
 */
interface FormEntry {
    int getNumValues();
    String getName(int valueIndex);
    String getValue(int valueIndex);
    void reset();
}
