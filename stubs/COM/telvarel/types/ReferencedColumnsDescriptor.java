// Stand-in for the database engine's referenced-columns descriptor (SYSTRIGGERS/SYSCHECKS.REFERENCEDCOLUMNS).
package COM.telvarel.types;

public interface ReferencedColumnsDescriptor {
    int[] getReferencedColumnPositions();
}
