// Stand-in for the database engine's index descriptor (SYSCONGLOMERATES.DESCRIPTOR).
package COM.telvarel.types;

public interface IndexDescriptor {
    int[] baseColumnPositions();

    boolean isUnique();
}
