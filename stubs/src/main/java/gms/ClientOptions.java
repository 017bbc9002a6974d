// Stand-in for Google Play services common API: Api.ApiOptions.NoOptions.
package gms;

/** The location APIs take no options. */
public final class ClientOptions {
    public static final ClientOptions NONE = new ClientOptions();
}
