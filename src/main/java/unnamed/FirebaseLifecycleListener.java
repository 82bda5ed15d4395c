/*
 * Declares a Firebase app lifecycle listener type that adds no members of its own.
 */
package unnamed;

import com.google.firebase.FirebaseAppLifecycleListener;

public final class FirebaseLifecycleListener implements FirebaseAppLifecycleListener {}
