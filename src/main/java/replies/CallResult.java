package replies;

/** The reply to one platform-channel call; the channel's other side hands it in. */
public interface CallResult {
    void success(Object value);

    void error(String code, String message, Object details);

    void notImplemented();
}
