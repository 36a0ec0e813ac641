package unnamed;

public interface ItemProvider {
    int resolve(int i, int i2);

    int resolveTriple(int i, int i2, int i3);

    Object[] getRow(int i);

    int getSize(int i);

    ItemProvider derive(int i, int i2, int i3);

    int getCount(int i);
}
