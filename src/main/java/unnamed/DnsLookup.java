package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * DNS lookup through {@link InetAddress#getAllByName}.
 */
public abstract class DnsLookup {
    // Touches Dns.SYSTEM so that the Dns class is initialized.
    static {
        Dns dns = Dns.SYSTEM;
    }

    /**
     * Returns every address for the host; failures surface as UnknownHostException even though
     * none is declared.
     */
    public static List lookupHostAddresses(String str) {
        try {
            // Null is rejected up front with an explicit message instead of passing it to the
            // resolver.
            if (str == null) {
                throw new UnknownHostException("hostname == null");
            }
            try {
                // A NullPointerException from the system resolver is converted into
                // UnknownHostException, keeping the original as cause.
                return Arrays.asList(InetAddress.getAllByName(str));
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + str);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable th) {
            // Rethrows unchanged, so checked exceptions escape without a throws clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
