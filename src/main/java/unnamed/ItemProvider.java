/*
 * Declares lookups by number and depth, row and size queries, and derivation of providers.
 */
package unnamed;

public interface ItemProvider {
    int resolve(int num, int depth);

    int resolveTriple(int num, int offset, int depth);

    Object[] getRow(int depth);

    int getSize(int position);

    ItemProvider derive(int num, int offset, int depth);

    int getCount(int start);
}
