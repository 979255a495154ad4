package api;

/** Marks a registrable component. */
public interface Component {
}
