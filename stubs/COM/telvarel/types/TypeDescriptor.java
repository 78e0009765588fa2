// Stand-in for the database engine's column type descriptor (SYSCOLUMNS.COLUMNDATATYPE).
package COM.telvarel.types;

public interface TypeDescriptor {
    String getTypeName();

    int getMaximumWidth();

    int getPrecision();

    int getScale();

    boolean isNullable();
}
