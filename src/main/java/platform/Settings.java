package platform;

/** Engine settings for the given API level. */
public class Settings {
    public Settings(int apiLevel) {
    }
}
