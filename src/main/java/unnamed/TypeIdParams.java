/*
 * Builds type and id request parameters in fixed shapes: empty, type 1 only, type 10 with an id,
 * the caller's type with a long id, type 10 with id and treeId, or type 3 with a long id and
 * treeId.
 */
package unnamed;

public class TypeIdParams extends AbstractCallback
{
    /**
     * Subclasses call this with '\0' to start from no parameters, as the no-argument form does.
     */
    TypeIdParams(char c) {
        this();
    }

    public TypeIdParams() {
        super();
    }

    public TypeIdParams(byte value) {
        super();
        this.addParam("type", 1);
    }

    TypeIdParams(int id) {
        super();
        this.addParam("type", 10);
        this.addParam("id", id);
    }

    public TypeIdParams(int type, long id) {
        super();
        this.addParam("type", type);
        this.addParam("id", id);
    }

    TypeIdParams(int id, int treeId) {
        super();
        this.addParam("type", 10);
        this.addParam("id", id);
        this.addParam("treeId", treeId);
    }

    TypeIdParams(long id, int treeId) {
        super();
        this.addParam("type", 3);
        this.addParam("id", id);
        this.addParam("treeId", treeId);
    }
}
