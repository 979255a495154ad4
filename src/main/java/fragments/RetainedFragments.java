package fragments;

import java.util.HashSet;

/** The fragments retained across configuration changes. */
public class RetainedFragments {
    public final HashSet<Fragment> fragments = new HashSet<>();

    public boolean remove(Fragment fragment) {
        return fragments.remove(fragment);
    }
}
