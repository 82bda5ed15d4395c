/*
 * Static helper whose authenticate ignores its route and response and returns null. Under OkHttp's
 * Authenticator contract, null means a challenge is declined.
 */
package unnamed;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public abstract class AuthenticatorHelper {
    // Reads Authenticator.NONE when this class is initialized.
    static {
        Authenticator authenticator = Authenticator.NONE;
    }

    public static Request authenticate(Route route, Response response) {
        return null;
    }
}
