package listener;

/** An application that shows the open (splash) ad and tells a listener when it is over. */
public interface OpenAdHost {
    void addAdCompleteListener(OpenAdCompleteListener listener);
}
