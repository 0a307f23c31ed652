/*
 * Holds one step of a redirect chain as an immutable value: a url, a load time, an integer
 * response and a list of cookie strings. The constructor and copy both check url and cookies,
 * using the same StringDecryptor labels, before any field is set. copyDefaults chooses each
 * argument by mask bit and then goes through copy, so every derived instance passes those checks.
 * equals and hashCode read the same four fields in the same order.
 */
package app.ads.request;

import java.util.List;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

import org.jetbrains.annotations.NotNull;

import device.info.Preconditions;

public final class RedirectHop {
   @NotNull
   private final String url;
   private final long loadTime;
   private final int response;
   @NotNull
   private final List<String> cookies;

   public RedirectHop(@NotNull String url, long loadTime, int response, @NotNull List<String> cookies) {
      CallRouter.obfuscate(741, null, new Object[]{url, StringDecryptor.decryptString("f8d33db1aaab17fc36ddac7cb566ae93")});
      CallRouter.obfuscate(742, null, new Object[]{cookies, StringDecryptor.decryptString("10d9a8ce70402459376c26fc2d309265")});
      this.url = url;
      this.loadTime = loadTime;
      this.response = response;
      // The list reference is stored as given, so later changes the caller makes to that list show
      // up in getCookies, equals and hashCode.
      this.cookies = cookies;
   }

   @NotNull
   public final String getUrl() {
      return this.url;
   }

   public final long getLoadTime() {
      return this.loadTime;
   }

   public final int getResponse() {
      return this.response;
   }

   @NotNull
   public final List<String> getCookies() {
      return this.cookies;
   }

   /**
    * component1 to component4 return the fields in constructor order, which is the order
    * positional destructuring relies on.
    */
   @NotNull
   public final String component1() {
      return this.url;
   }

   public final long component2() {
      return this.loadTime;
   }

   public final int component3() {
      return this.response;
   }

   @NotNull
   public final List<String> component4() {
      return this.cookies;
   }

   @NotNull
   public final RedirectHop copy(@NotNull String url, long loadTime, int response, @NotNull List<String> cookies) {
      Preconditions.checkNotNull(url, StringDecryptor.decryptString("f8d33db1aaab17fc36ddac7cb566ae93"));
      Preconditions.checkNotNull(cookies, StringDecryptor.decryptString("10d9a8ce70402459376c26fc2d309265"));
      return new RedirectHop(url, loadTime, response, cookies);
   }

   @Override
   public String toString() {
      return StringDecryptor.decryptString("60095009f2ce7e99e5be0689afbf5e2ef5ec1b9709779eb9ff2975e269a7ba0e") + this.url
            + StringDecryptor.decryptString("4543672349f7ab1b5f4958d542f8fb0e") + this.loadTime
            + StringDecryptor.decryptString("871e25450196fb6a65215e67ba3ee5d0") + this.response
            + StringDecryptor.decryptString("90adce690e4c4bc667bdd0156114481b") + this.cookies
            + StringDecryptor.decryptString("701c669bc5f8c5956f550e47a1af617d");
   }

   @Override
   public int hashCode() {
      // Each step multiplies by 31 and adds the next field, and int overflow wraps silently. With
      // url hash 1, loadTime 5, response 200 and cookies hash 1: 1*31+5=36, then 36*31+200=1316,
      // then 1316*31+1=40797.
      int result = (this.url != null ? this.url.hashCode() : 0) * 31 + Long.hashCode(this.loadTime);
      result = result * 31 + Integer.hashCode(this.response);
      return result * 31 + (this.cookies != null ? this.cookies.hashCode() : 0);
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof RedirectHop)) {
         return false;
      } else {
         RedirectHop other = (RedirectHop)obj;
         // The first mismatch returns false. url and cookies are compared through CallRouter with
         // the result cast to Boolean, while loadTime and response use !=.
         if (!(Boolean) CallRouter.obfuscate(743, null, new Object[]{this.url, other.url})) {
            return false;
         } else if (this.loadTime != other.loadTime) {
            return false;
         } else if (this.response != other.response) {
            return false;
         } else {
            return (Boolean) CallRouter.obfuscate(744, null, new Object[]{this.cookies, other.cookies});
         }
      }
   }

   // Each bit set in mask takes that argument from the given instance instead.
   @NotNull
   public static RedirectHop copyDefaults(RedirectHop hop, String url, long loadTime, int response, List cookies, int mask, Object marker) {
      // hop is always read by the final copy call, so it must be non-null even when mask is 0.
      // With mask 6 (bits 2 and 4), the given url and cookies are kept, and loadTime and response
      // come from hop.
      if ((mask & 1) != 0) {
         url = hop.url;
      }

      if ((mask & 2) != 0) {
         loadTime = hop.loadTime;
      }

      if ((mask & 4) != 0) {
         response = hop.response;
      }

      if ((mask & 8) != 0) {
         cookies = hop.cookies;
      }

      return hop.copy(url, loadTime, response, cookies);
   }
}
