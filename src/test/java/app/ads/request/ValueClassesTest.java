/*
 * Checks the request and response value classes: equality, hash codes, toString, null refusal and
 * the mask-driven copyDefaults methods. In every copyDefaults call, bit i of the mask keeps the
 * source's i-th field and a clear bit takes the matching argument. A field whose bit is set can
 * therefore be passed as null or 0 without effect. Setters, copy and constructors throw
 * IllegalArgumentException when a non-null field gets null, and a failed setter leaves the old
 * value in place.
 */
package app.ads.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ValueClassesTest {

    /**
     * Fills all 21 fields with the prefix followed by the field's position, "a0" through "a20", so
     * every getter shows which position its value came from.
     */
    private static AdRequestInfo request(String prefix) {
        String[] v = new String[21];
        for (int i = 0; i < v.length; i++) {
            v[i] = prefix + i;
        }
        return new AdRequestInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11],
                v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]);
    }

    /**
     * Passes every field of a fresh request with the given prefix, so each bit of the mask decides
     * whether the value comes from the source or from that request.
     */
    private static AdRequestInfo copyWithMask(AdRequestInfo from, String prefix, int mask) {
        AdRequestInfo args = request(prefix);
        return AdRequestInfo.copyWithDefaults(from, args.getLatitude(), args.getLongitude(), args.getUserAgent(),
                args.getLocale(), args.getAdvertisingId(), args.getOsId(), args.getOsVer(), args.getDeviceModel(),
                args.getDeviceManufacturer(), args.getDeviceVersion(), args.getPackageName(), args.getNetworkOperName(),
                args.getIsp(), args.getIspName(), args.getCellId(), args.getLocationAreaCode(), args.getNetworkType(),
                args.getSignalLevel(), args.getDeviceType(), args.getSdkVersion(), args.getPublisherId(), mask, null);
    }

    @Test
    public void adRequestInfoCopiesComparesAndRefusesNull() {
        AdRequestInfo info = request("a");
        assertEquals(info, request("a"));
        assertEquals(info.hashCode(), request("a").hashCode());
        assertTrue(info.toString().contains("a0") && info.toString().contains("a20"));

        // 0x3 sets bits 0 and 1, which keep latitude and longitude, and 0x100000 sets bit 20,
        // which keeps the 21st field, the publisher id. Bit 2 is clear, so the user agent becomes
        // "b2".
        AdRequestInfo mixed = copyWithMask(info, "b", 0x3 | 0x100000);
        assertEquals("a0", mixed.getLatitude());
        assertEquals("a1", mixed.getLongitude());
        assertEquals("b2", mixed.getUserAgent());
        assertEquals("a20", mixed.getPublisherId());
        // With mask 0 every field comes from the arguments, so the copy equals a plain "b"
        // request.
        assertEquals(request("b"), copyWithMask(info, "b", 0));

        AdRequestInfo changed = request("a");
        changed.setPublisherId("other");
        assertNotEquals(info, changed);
        assertNotEquals(info.hashCode(), changed.hashCode());
        // The null is refused and the earlier value "other" is still in place.
        assertThrows(IllegalArgumentException.class, () -> changed.setPublisherId(null));
        assertEquals("other", changed.getPublisherId());
        // The 20th argument is null, and the constructor refuses it.
        assertThrows(IllegalArgumentException.class, () -> new AdRequestInfo("1", "2", "3", "4", "5", "6", "7",
                "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", null, "21"));
    }

    @Test
    public void sessionStateAndRedirectHopCopyWithMasks() {
        RedirectHop hop = new RedirectHop("https://a.test", 5L, 200, Arrays.asList("c=1"));
        RedirectHop kept = RedirectHop.copyDefaults(hop, "https://b.test", 9L, 302, Collections.emptyList(), 12, null);
        assertEquals(new RedirectHop("https://b.test", 9L, 200, Arrays.asList("c=1")), kept);
        // Mask 15 keeps all four fields, so null and zero arguments leave a copy that hashes the
        // same as the source.
        assertEquals(hop.hashCode(), RedirectHop.copyDefaults(hop, null, 0L, 0, null, 15, null).hashCode());
        assertThrows(IllegalArgumentException.class, () -> hop.copy("u", 1L, 1, null));
        assertTrue(hop.toString().contains("https://a.test") && hop.toString().contains("c=1"));

        SessionState state = new SessionState("id", 1, 10L, Arrays.asList(hop), "url", "html", "img", "pub", "meta");
        SessionState copy = SessionState.copyDefaults(state, "id2", 2, 20L, new ArrayList<>(), "u", "h", "i",
                "p", "m", 6, null);
        assertEquals(new SessionState("id2", 1, 10L, new ArrayList<>(), "u", "h", "i", "p", "m"), copy);
        // Mask 511 sets all nine bits, so every null and zero argument is ignored and the copy
        // equals the source.
        assertEquals(state, SessionState.copyDefaults(state, null, 0, 0L, null, null, null, null, null, null, 511, null));
        assertNotEquals(state, copy);
        // copy has no mask and refuses the null hop list.
        assertThrows(IllegalArgumentException.class, () -> state.copy("id", 1, 1L, null, "u", "h", "i", "p", "m"));
        assertThrows(IllegalArgumentException.class,
                () -> new SessionState("id", 1, 1L, new ArrayList<>(), "u", "h", "i", "p", null));
        assertTrue(state.toString().contains("meta") && state.toString().contains("https://a.test"));
    }

    @Test
    public void validationConfigAndResponseCopyWithMasks() {
        ValidationConfig defaults = new ValidationConfig();
        // The no-argument constructor gives zeros, false and an empty server list.
        assertEquals(new ValidationConfig(0L, 0, false, 0, 0L, new ArrayList<>()), defaults);
        assertTrue(defaults.getValidation().isEmpty());

        List<ServerConfig> servers = Arrays.asList(new ServerConfig());
        ValidationConfig config = new ValidationConfig(100L, 2, true, 3, 500L, servers);
        // Mask 33 sets bits 0 and 5 and keeps 100 and the server list, so the null list argument
        // is ignored; the other four fields take 9, false, 9 and 9.
        ValidationConfig copy = ValidationConfig.copyDefaults(config, 1L, 9, false, 9, 9L, null, 33, null);
        assertEquals(new ValidationConfig(100L, 9, false, 9, 9L, servers), copy);
        assertEquals(config.hashCode(), ValidationConfig.copyDefaults(config, 0L, 0, false, 0, 0L, null, 63, null).hashCode());
        // With mask 0 the null list argument would be taken, so the call throws.
        assertThrows(IllegalArgumentException.class, () -> ValidationConfig.copyDefaults(config, 1L, 1, true, 1, 1L, null, 0, null));
        assertThrows(IllegalArgumentException.class, () -> new ValidationConfig(1L, 1, true, 1, 1L, null));
        assertTrue(config.toString().contains("100") && config.toString().contains("500"));

        SessionState state = new SessionState("id", 1, 10L, new ArrayList<>(), "url", "html", "img", "pub", "meta");
        ValidationResponse response = new ValidationResponse(Arrays.asList(state));
        // Mask 1 keeps the results, so the null argument has no effect.
        assertEquals(response, ValidationResponse.copyDefaults(response, null, 1, null));
        // With mask 0 the empty list replaces the results.
        ValidationResponse other = ValidationResponse.copyDefaults(response, new ArrayList<>(), 0, null);
        assertTrue(other.getResults().isEmpty());
        assertNotEquals(response, other);
        assertEquals(response.hashCode(), new ValidationResponse(Arrays.asList(state)).hashCode());
        assertThrows(IllegalArgumentException.class, () -> response.copy(null));
        assertTrue(response.toString().contains("meta"));
    }
}
