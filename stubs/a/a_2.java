// Stand-in for the messaging plugin's holder of the application context.
package a;

import android.content.Context;

public class a_2 {
    public static Context a;
}
