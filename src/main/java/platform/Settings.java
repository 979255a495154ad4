package platform;

/** Engine settings for the given API level. */
public class Settings {
    public final int apiLevel;

    public Settings(int apiLevel) {
        this.apiLevel = apiLevel;
    }
}
