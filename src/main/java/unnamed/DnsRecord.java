/*
 * Resolves all addresses of a host once, in the constructor, and keeps them with a timeout and the
 * caller-given fetch time; if the lookup throws, addresses stays null.
 */
package unnamed;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

public final class DnsRecord {
   long timeoutMillis;
   List addresses;
   long fetchedAt;

   public DnsRecord(String host, long timeoutMillis, long fetchedAt) {
      this.timeoutMillis = timeoutMillis;

      try {
         this.addresses = Arrays.asList(InetAddress.getAllByName(host));
      } catch (Exception e) {
      }

      this.fetchedAt = fetchedAt;
   }
}
