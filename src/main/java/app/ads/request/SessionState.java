/*
 * Holds one session's state as an immutable value: an instance id, a redirect count, a session
 * time, a list of RedirectHop steps, the last url, html and image strings, a publisher id and
 * metadata. The constructor passes each of the seven reference fields to CallRouter with its own
 * StringDecryptor label before assigning anything. copy applies Preconditions.checkNotNull to the
 * same seven fields, with matching labels, and then calls the constructor. copyDefaults merges the
 * given arguments with an existing instance, one mask bit per field, and then calls copy. equals,
 * hashCode and toString all walk the nine fields in constructor order.
 */
package app.ads.request;

import com.startapp.common.c.f;

import java.util.ArrayList;
import java.util.List;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

import org.jetbrains.annotations.NotNull;

import device.info.Preconditions;

/**
 * Instances have no setters, so a changed session is expressed as a new object built through copy
 * or copyDefaults.
 */
public final class SessionState {
   @NotNull
   private final String instanceId;
   private final int numOfRedirect;
   private final long sessionTime;
   /**
    * The annotation names ArrayList and RedirectHop, which matches the declared element type of
    * this list.
    */
   @f(
      b = ArrayList.class,
      c = RedirectHop.class
   )
   @NotNull
   private final List<RedirectHop> redirectUrls;
   @NotNull
   private final String lastUrl;
   @NotNull
   private final String lastHtml;
   @NotNull
   private final String lastImage;
   @NotNull
   private final String publisherId;
   @NotNull
   private final String metaData;

   /**
    * This parameter order is also the positional order of copy, component1 to component9 and the
    * mask bits in copyDefaults. When adding or reordering a field, keep all of them
    * aligned.
    */
   public SessionState(@NotNull String instanceId, int numOfRedirect, long sessionTime, @NotNull List<RedirectHop> redirectUrls, @NotNull String lastUrl, @NotNull String lastHtml, @NotNull String lastImage, @NotNull String publisherId, @NotNull String metaData) {
      // The two primitive parameters, numOfRedirect and sessionTime, get no such call. They are
      // stored as given, and nothing here ties numOfRedirect to redirectUrls.size().
      CallRouter.obfuscate(801, null, new Object[]{instanceId, StringDecryptor.decryptString("db49ac583a22b293412d1cfea99f1bf9")});
      CallRouter.obfuscate(802, null, new Object[]{redirectUrls, StringDecryptor.decryptString("9559c7db7e4ac6b71dd8659dba56c290")});
      CallRouter.obfuscate(803, null, new Object[]{lastUrl, StringDecryptor.decryptString("f94f01348a9178eaf0b6335e80136397")});
      CallRouter.obfuscate(804, null, new Object[]{lastHtml, StringDecryptor.decryptString("a7be45480867e841a7ad7dc85892329c")});
      CallRouter.obfuscate(805, null, new Object[]{lastImage, StringDecryptor.decryptString("ae54062630eff7fd0009973f69b89776")});
      CallRouter.obfuscate(806, null, new Object[]{publisherId, StringDecryptor.decryptString("0f8ec6618afbd81336df2b4319a7025e")});
      CallRouter.obfuscate(807, null, new Object[]{metaData, StringDecryptor.decryptString("4d109bdedc3f90b6127d7d6c41310027")});
      this.instanceId = instanceId;
      this.numOfRedirect = numOfRedirect;
      this.sessionTime = sessionTime;
      // The list reference is kept, not rebuilt, so changes the caller later makes to it affect
      // getRedirectUrls, equals and hashCode of this instance.
      this.redirectUrls = redirectUrls;
      this.lastUrl = lastUrl;
      this.lastHtml = lastHtml;
      this.lastImage = lastImage;
      this.publisherId = publisherId;
      this.metaData = metaData;
   }

   @NotNull
   public final String getInstanceId() {
      return this.instanceId;
   }

   public final int getNumOfRedirect() {
      return this.numOfRedirect;
   }

   public final long getSessionTime() {
      return this.sessionTime;
   }

   @NotNull
   public final List<RedirectHop> getRedirectUrls() {
      return this.redirectUrls;
   }

   @NotNull
   public final String getLastUrl() {
      return this.lastUrl;
   }

   @NotNull
   public final String getLastHtml() {
      return this.lastHtml;
   }

   @NotNull
   public final String getLastImage() {
      return this.lastImage;
   }

   @NotNull
   public final String getPublisherId() {
      return this.publisherId;
   }

   @NotNull
   public final String getMetaData() {
      return this.metaData;
   }

   /**
    * component1 to component9 follow constructor order, so a new field must get the next component
    * number and the next mask bit in copyDefaults.
    */
   @NotNull
   public final String component1() {
      return this.instanceId;
   }

   public final int component2() {
      return this.numOfRedirect;
   }

   public final long component3() {
      return this.sessionTime;
   }

   @NotNull
   public final List<RedirectHop> component4() {
      return this.redirectUrls;
   }

   @NotNull
   public final String component5() {
      return this.lastUrl;
   }

   @NotNull
   public final String component6() {
      return this.lastHtml;
   }

   @NotNull
   public final String component7() {
      return this.lastImage;
   }

   @NotNull
   public final String component8() {
      return this.publisherId;
   }

   @NotNull
   public final String component9() {
      return this.metaData;
   }

   @NotNull
   public final SessionState copy(@NotNull String instanceId, int numOfRedirect, long sessionTime, @NotNull List<RedirectHop> redirectUrls, @NotNull String lastUrl, @NotNull String lastHtml, @NotNull String lastImage, @NotNull String publisherId, @NotNull String metaData) {
      // The labels here are the same strings the constructor uses for the same fields, so the two
      // check sites identify each field the same way.
      Preconditions.checkNotNull(instanceId, StringDecryptor.decryptString("db49ac583a22b293412d1cfea99f1bf9"));
      Preconditions.checkNotNull(redirectUrls, StringDecryptor.decryptString("9559c7db7e4ac6b71dd8659dba56c290"));
      Preconditions.checkNotNull(lastUrl, StringDecryptor.decryptString("f94f01348a9178eaf0b6335e80136397"));
      Preconditions.checkNotNull(lastHtml, StringDecryptor.decryptString("a7be45480867e841a7ad7dc85892329c"));
      Preconditions.checkNotNull(lastImage, StringDecryptor.decryptString("ae54062630eff7fd0009973f69b89776"));
      Preconditions.checkNotNull(publisherId, StringDecryptor.decryptString("0f8ec6618afbd81336df2b4319a7025e"));
      Preconditions.checkNotNull(metaData, StringDecryptor.decryptString("4d109bdedc3f90b6127d7d6c41310027"));
      return new SessionState(instanceId, numOfRedirect, sessionTime, redirectUrls, lastUrl, lastHtml, lastImage, publisherId, metaData);
   }

   @Override
   public String toString() {
      // Joins a StringDecryptor label before each field, in constructor order. The closing label
      // has the same encrypted form as the one ending RedirectHop.toString. redirectUrls is
      // printed through the list's own toString.
      return StringDecryptor.decryptString("cc9a5fef01a8d53c3bc05f6f106e42fa03447a0fa6cb393b4f20ca42edfb46df") + this.instanceId
            + StringDecryptor.decryptString("21117d480d52ee9dfddeae850bd522075df3b76088924b5ec6932200b80b8b68") + this.numOfRedirect
            + StringDecryptor.decryptString("762f594bdda2fae9d055e4501a9c781f") + this.sessionTime
            + StringDecryptor.decryptString("801ae83d39790294e96d06da3004b2ca") + this.redirectUrls
            + StringDecryptor.decryptString("07279b9b5f9bc456c088763f62deb660") + this.lastUrl
            + StringDecryptor.decryptString("2101bd834d8cbcae2899986258949343") + this.lastHtml
            + StringDecryptor.decryptString("60c2d5cd638de1ea56cb3d71b8f97b8c") + this.lastImage
            + StringDecryptor.decryptString("d6975d052f233bc52e34ea144c3a732c") + this.publisherId
            + StringDecryptor.decryptString("00aabc213eee3959782164cfced54592") + this.metaData
            + StringDecryptor.decryptString("701c669bc5f8c5956f550e47a1af617d");
   }

   @Override
   public int hashCode() {
      // Nine fields are combined by repeated multiply-by-31-and-add in constructor order, with int
      // overflow wrapping. Two instances that differ only in field order, such as swapped lastUrl
      // and lastHtml values, usually hash differently because each field is weighted by a
      // different power of 31.
      int result = (this.instanceId != null ? this.instanceId.hashCode() : 0) * 31 + Integer.hashCode(this.numOfRedirect);
      result = result * 31 + Long.hashCode(this.sessionTime);
      result = result * 31 + (this.redirectUrls != null ? this.redirectUrls.hashCode() : 0);
      result = result * 31 + (this.lastUrl != null ? this.lastUrl.hashCode() : 0);
      result = result * 31 + (this.lastHtml != null ? this.lastHtml.hashCode() : 0);
      result = result * 31 + (this.lastImage != null ? this.lastImage.hashCode() : 0);
      result = result * 31 + (this.publisherId != null ? this.publisherId.hashCode() : 0);
      return result * 31 + (this.metaData != null ? this.metaData.hashCode() : 0);
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof SessionState)) {
         return false;
      } else {
         SessionState other = (SessionState)obj;
         // Checks run in constructor order and stop at the first mismatch. The seven reference
         // fields are compared through CallRouter, each with its own id, and the two primitives
         // use !=. Any field added to hashCode must also be added here so equal instances keep
         // equal hashes.
         if (!(Boolean) CallRouter.obfuscate(808, null, new Object[]{this.instanceId, other.instanceId})) {
            return false;
         } else if (this.numOfRedirect != other.numOfRedirect) {
            return false;
         } else if (this.sessionTime != other.sessionTime) {
            return false;
         } else if (!(Boolean) CallRouter.obfuscate(809, null, new Object[]{this.redirectUrls, other.redirectUrls})) {
            return false;
         } else if (!(Boolean) CallRouter.obfuscate(810, null, new Object[]{this.lastUrl, other.lastUrl})) {
            return false;
         } else if (!(Boolean) CallRouter.obfuscate(811, null, new Object[]{this.lastHtml, other.lastHtml})) {
            return false;
         } else if (!(Boolean) CallRouter.obfuscate(812, null, new Object[]{this.lastImage, other.lastImage})) {
            return false;
         } else if (!(Boolean) CallRouter.obfuscate(813, null, new Object[]{this.publisherId, other.publisherId})) {
            return false;
         } else {
            // Reaching this branch means the first eight fields matched, so metaData alone decides
            // the result.
            return (Boolean) CallRouter.obfuscate(814, null, new Object[]{this.metaData, other.metaData});
         }
      }
   }

   // Each bit set in mask takes that argument from the given instance instead.
   @NotNull
   public static SessionState copyDefaults(SessionState state, String instanceId, int numOfRedirect, long sessionTime, List redirectUrls, String lastUrl, String lastHtml, String lastImage, String publisherId, String metaData, int mask, Object marker) {
      // Bits map to fields in constructor order: 1 instanceId, 2 numOfRedirect, 4 sessionTime, 8
      // redirectUrls, 16 lastUrl, 32 lastHtml, 64 lastImage, 128 publisherId, 256 metaData. Bits
      // above 256 are ignored. Example: mask 48 takes lastUrl and lastHtml from state and keeps
      // the other seven arguments as passed, while mask 511 reproduces state field for field.
      if ((mask & 1) != 0) {
         instanceId = state.instanceId;
      }

      if ((mask & 2) != 0) {
         numOfRedirect = state.numOfRedirect;
      }

      if ((mask & 4) != 0) {
         sessionTime = state.sessionTime;
      }

      if ((mask & 8) != 0) {
         // The raw List parameter accepts any list here. The element type is not checked before
         // copy, where it is treated as List<RedirectHop>.
         redirectUrls = state.redirectUrls;
      }

      if ((mask & 16) != 0) {
         lastUrl = state.lastUrl;
      }

      if ((mask & 32) != 0) {
         lastHtml = state.lastHtml;
      }

      if ((mask & 64) != 0) {
         lastImage = state.lastImage;
      }

      if ((mask & 128) != 0) {
         publisherId = state.publisherId;
      }

      if ((mask & 256) != 0) {
         metaData = state.metaData;
      }

      // state is always read by this call, so it must be non-null for every mask, including 0. Any
      // reference argument still null after masking reaches the checkNotNull calls in copy.
      return state.copy(instanceId, numOfRedirect, sessionTime, redirectUrls, lastUrl, lastHtml, lastImage, publisherId, metaData);
   }
}
