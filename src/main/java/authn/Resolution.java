package authn;

// The second-factor resolution of a sign-in; a kind-5 SwitchHolder carries it.
public final class Resolution {
}
