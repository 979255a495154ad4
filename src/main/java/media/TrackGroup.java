package media;

/** A group of tracks of the same content; {@code length} is the number of tracks. */
public class TrackGroup {
    public final int length;

    public TrackGroup(Object... formats) {
        length = formats.length;
    }
}
