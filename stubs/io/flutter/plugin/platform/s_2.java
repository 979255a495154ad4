// Stand-in for an obfuscated Flutter platform class (io.flutter.plugin.platform.s): an on/off state.
package io.flutter.plugin.platform;

public class s_2 {
    public boolean enabled;

    public void e(boolean enabled) {
        this.enabled = enabled;
    }
}
