package precondition;

// common.Checks under the name SwitchHolder uses.
public final class Checks extends common.Checks {
    private Checks() {
    }
}
