package unnamed;

/**
 * The log tag under which URL signatures are logged.
 */
public final class SignatureLogger {

    private static final SignatureLogger instance = new SignatureLogger();

    private SignatureLogger() {
    }

    public static SignatureLogger getInstance() {
        return instance;
    }
}
