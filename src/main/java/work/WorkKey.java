/*
 * A value key around a string id: equals and hashCode follow the id alone, so keys built from the
 * same id match in maps and sets, and toString shows WorkKey(id).
 */
package work;

/** Identifies one piece of work, e.g. for its timeout. */
public final class WorkKey {
    public final String id;

    public WorkKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkKey && id.equals(((WorkKey) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "WorkKey(" + id + ")";
    }
}
