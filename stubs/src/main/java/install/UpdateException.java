// Stand-in for the Play Core in-app update library: InstallException.
package install;

/**
 * A failed update request; -9 is "Play Store not found", -7 "no downloaded update".
 */
public final class UpdateException extends Exception {
    public UpdateException(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}
