// Stand-in for Google Play services common API: the default release hook of RegistrationMethods.
package api;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public void run() {
        // a location registration holds nothing more to release
    }
}
