// Stand-in for Google Play services common: Preconditions and the location priority check.
package common;

public final class Checks {
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    /** 100 high accuracy, 102 balanced, 104 low power, 105 passive. */
    public static void checkPriority(int priority) {
        checkArgument("priority " + priority + " must be a Priority.PRIORITY_* constant",
                priority == 100 || priority == 102 || priority == 104 || priority == 105);
    }
}
