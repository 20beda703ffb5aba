package listener;

/** Runs once the open (splash) ad is over, or when none was shown. */
public interface OpenAdCompleteListener {
    void onComplete();
}
