package action;

// A one-argument callback, such as a reply handler's target.
public interface Action {
    Object invoke(Object arg);
}
