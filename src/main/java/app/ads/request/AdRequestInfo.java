/*
 * Holds twenty final string values describing location, user agent, locale, operating system,
 * device, app package, carrier and cell network and SDK, plus a publisherId that a setter can
 * replace. The constructor and copy pass every value to Preconditions.checkNotNull with a decoded
 * message string before storing it. copyWithDefaults builds on copy: a bit mask chooses, per
 * parameter, between a caller value and the value an existing instance holds. The componentN
 * accessors and the getters return the same fields. equals, hashCode and toString each walk all 21
 * values in the constructor's parameter order.
 */
package app.ads.request;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

import org.jetbrains.annotations.NotNull;

import device.info.Preconditions;

/**
 * The class is final, so equals can rely on instanceof: no subclass can add state that would make
 * comparisons asymmetric.
 */
public final class AdRequestInfo {

    /**
     * The twenty final fields are assigned once, in the constructor, and never change afterwards.
     * Any difference between two instances created from the same arguments can therefore only come
     * from publisherId.
     */
    private final String latitude;
    private final String longitude;
    private final String userAgent;
    private final String locale;
    private final String advertisingId;
    private final String osId;
    private final String osVer;
    private final String deviceModel;
    private final String deviceManufacturer;
    private final String deviceVersion;
    private final String packageName;
    private final String networkOperName;
    private final String isp;
    private final String ispName;
    private final String cellId;
    private final String locationAreaCode;
    private final String networkType;
    private final String signalLevel;
    private final String deviceType;
    private final String sdkVersion;

    /**
     * This is the only request value that is not final, and setPublisherId replaces it. That
     * changes what hashCode and equals return, so an instance must not be changed while it is a
     * key in a hash-based map or set.
     */
    private String publisherId;

    /**
     * The twenty final values and the initial publisherId come in one fixed order. componentN,
     * copy, copyWithDefaults, hashCode, equals and toString all repeat that order, so adding or
     * reordering a parameter means updating each of them together.
     */
    public AdRequestInfo(
            @NotNull String latitude,
            @NotNull String longitude,
            @NotNull String userAgent,
            @NotNull String locale,
            @NotNull String advertisingId,
            @NotNull String osId,
            @NotNull String osVer,
            @NotNull String deviceModel,
            @NotNull String deviceManufacturer,
            @NotNull String deviceVersion,
            @NotNull String packageName,
            @NotNull String networkOperName,
            @NotNull String isp,
            @NotNull String ispName,
            @NotNull String cellId,
            @NotNull String locationAreaCode,
            @NotNull String networkType,
            @NotNull String signalLevel,
            @NotNull String deviceType,
            @NotNull String sdkVersion,
            @NotNull String publisherId
    ) {
        // Every argument goes through Preconditions.checkNotNull with its own string before any field is
        // assigned. If a call throws, no instance is produced.
        Preconditions.checkNotNull(latitude, StringDecryptor.decryptString("066143b6828ce6061423b69910b91afb"));
        Preconditions.checkNotNull(longitude, StringDecryptor.decryptString("ade1adc08618e50d6466f9b8ccaf5541"));
        Preconditions.checkNotNull(userAgent, StringDecryptor.decryptString("a469df9021c06af5b17485743f1ba349"));
        Preconditions.checkNotNull(locale, StringDecryptor.decryptString("f6a9ff465f5b582de85752f722912e76"));
        Preconditions.checkNotNull(advertisingId, StringDecryptor.decryptString("49b204a08b3dbe08038e09c0b84d1898"));
        Preconditions.checkNotNull(osId, StringDecryptor.decryptString("448ebcfc89d2e7491e4c2d3b475db254"));
        Preconditions.checkNotNull(osVer, StringDecryptor.decryptString("ae0dac00cc3eab5d95589ae000d931fb"));
        Preconditions.checkNotNull(deviceModel, StringDecryptor.decryptString("375e1d661a9da3f3d11df293be84ecb4"));
        Preconditions.checkNotNull(deviceManufacturer, StringDecryptor.decryptString("d80b5e6d0ff66588f88e5384f06baf86898c614fdc16185486094878239f1607"));
        Preconditions.checkNotNull(deviceVersion, StringDecryptor.decryptString("470bf0b7a1e41c108f67f3f30381f216"));
        Preconditions.checkNotNull(packageName, StringDecryptor.decryptString("5e782815a6f5535be187e91f8d247bc7"));
        Preconditions.checkNotNull(networkOperName, StringDecryptor.decryptString("ee2fd392dd3780f9e14d938e2cce9d74"));
        Preconditions.checkNotNull(isp, StringDecryptor.decryptString("e52f2bd49f66bf5209640a05b1d0444c"));
        Preconditions.checkNotNull(ispName, StringDecryptor.decryptString("39621e676878049c7954a3f896b32091"));
        Preconditions.checkNotNull(cellId, StringDecryptor.decryptString("22668077114d5ee2801adc4b425c6a53"));
        Preconditions.checkNotNull(locationAreaCode, StringDecryptor.decryptString("4a87964af3185b38bad738bbc009b3f35df3b76088924b5ec6932200b80b8b68"));
        Preconditions.checkNotNull(networkType, StringDecryptor.decryptString("73e3f6511cfc717bdda1f1376b964f17"));
        Preconditions.checkNotNull(signalLevel, StringDecryptor.decryptString("872943553d9846b27f533967e010efdd"));
        Preconditions.checkNotNull(deviceType, StringDecryptor.decryptString("1fd0afca9b8c74e0b3d8582bd8df281e"));
        Preconditions.checkNotNull(sdkVersion, StringDecryptor.decryptString("9f36c71850e36f62832860943e4ad355"));
        Preconditions.checkNotNull(publisherId, StringDecryptor.decryptString("0f8ec6618afbd81336df2b4319a7025e"));

        this.latitude = latitude;
        this.longitude = longitude;
        this.userAgent = userAgent;
        this.locale = locale;
        this.advertisingId = advertisingId;
        this.osId = osId;
        this.osVer = osVer;
        this.deviceModel = deviceModel;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceVersion = deviceVersion;
        this.packageName = packageName;
        this.networkOperName = networkOperName;
        this.isp = isp;
        this.ispName = ispName;
        this.cellId = cellId;
        this.locationAreaCode = locationAreaCode;
        this.networkType = networkType;
        this.signalLevel = signalLevel;
        this.deviceType = deviceType;
        this.sdkVersion = sdkVersion;
        // publisherId is stored like the others. A later setPublisherId call replaces it on this
        // instance only, not on instances already made from it by copy.
        this.publisherId = publisherId;
    }

    /**
     * The componentN accessors follow the constructor parameter order: component k returns the
     * k-th constructor argument. For example, component1 is latitude, component8 is deviceModel
     * and component21 is publisherId.
     */
    @NotNull
    public final String component1() {
        return this.latitude;
    }

    @NotNull
    public final String component2() {
        return this.longitude;
    }

    @NotNull
    public final String component3() {
        return this.userAgent;
    }

    @NotNull
    public final String component4() {
        return this.locale;
    }

    @NotNull
    public final String component5() {
        return this.advertisingId;
    }

    @NotNull
    public final String component6() {
        return this.osId;
    }

    @NotNull
    public final String component7() {
        return this.osVer;
    }

    @NotNull
    public final String component8() {
        return this.deviceModel;
    }

    @NotNull
    public final String component9() {
        return this.deviceManufacturer;
    }

    @NotNull
    public final String component10() {
        return this.deviceVersion;
    }

    @NotNull
    public final String component11() {
        return this.packageName;
    }

    @NotNull
    public final String component12() {
        return this.networkOperName;
    }

    @NotNull
    public final String component13() {
        return this.isp;
    }

    @NotNull
    public final String component14() {
        return this.ispName;
    }

    @NotNull
    public final String component15() {
        return this.cellId;
    }

    @NotNull
    public final String component16() {
        return this.locationAreaCode;
    }

    @NotNull
    public final String component17() {
        return this.networkType;
    }

    @NotNull
    public final String component18() {
        return this.signalLevel;
    }

    @NotNull
    public final String component19() {
        return this.deviceType;
    }

    @NotNull
    public final String component20() {
        return this.sdkVersion;
    }

    /**
     * Reads the mutable publisherId, so unlike component1 to component20 its result can differ
     * between two calls on the same instance if setPublisherId runs in between.
     */
    @NotNull
    public final String component21() {
        return this.publisherId;
    }


    /**
     * Builds a new instance and leaves this one unchanged. Each argument is checked here and again
     * in the constructor, so every value passes through Preconditions.checkNotNull twice.
     */
    @NotNull
    public final AdRequestInfo copy(
            @NotNull String latitude,
            @NotNull String longitude,
            @NotNull String userAgent,
            @NotNull String locale,
            @NotNull String advertisingId,
            @NotNull String osId,
            @NotNull String osVer,
            @NotNull String deviceModel,
            @NotNull String deviceManufacturer,
            @NotNull String deviceVersion,
            @NotNull String packageName,
            @NotNull String networkOperName,
            @NotNull String isp,
            @NotNull String ispName,
            @NotNull String cellId,
            @NotNull String locationAreaCode,
            @NotNull String networkType,
            @NotNull String signalLevel,
            @NotNull String deviceType,
            @NotNull String sdkVersion,
            @NotNull String publisherId
    ) {
        // These use the same message strings, in the same order, as the constructor, so a given
        // argument is paired with the same message whether it arrives through copy or directly.
        Preconditions.checkNotNull(latitude, StringDecryptor.decryptString("066143b6828ce6061423b69910b91afb"));
        Preconditions.checkNotNull(longitude, StringDecryptor.decryptString("ade1adc08618e50d6466f9b8ccaf5541"));
        Preconditions.checkNotNull(userAgent, StringDecryptor.decryptString("a469df9021c06af5b17485743f1ba349"));
        Preconditions.checkNotNull(locale, StringDecryptor.decryptString("f6a9ff465f5b582de85752f722912e76"));
        Preconditions.checkNotNull(advertisingId, StringDecryptor.decryptString("49b204a08b3dbe08038e09c0b84d1898"));
        Preconditions.checkNotNull(osId, StringDecryptor.decryptString("448ebcfc89d2e7491e4c2d3b475db254"));
        Preconditions.checkNotNull(osVer, StringDecryptor.decryptString("ae0dac00cc3eab5d95589ae000d931fb"));
        Preconditions.checkNotNull(deviceModel, StringDecryptor.decryptString("375e1d661a9da3f3d11df293be84ecb4"));
        Preconditions.checkNotNull(deviceManufacturer, StringDecryptor.decryptString("d80b5e6d0ff66588f88e5384f06baf86898c614fdc16185486094878239f1607"));
        Preconditions.checkNotNull(deviceVersion, StringDecryptor.decryptString("470bf0b7a1e41c108f67f3f30381f216"));
        Preconditions.checkNotNull(packageName, StringDecryptor.decryptString("5e782815a6f5535be187e91f8d247bc7"));
        Preconditions.checkNotNull(networkOperName, StringDecryptor.decryptString("ee2fd392dd3780f9e14d938e2cce9d74"));
        Preconditions.checkNotNull(isp, StringDecryptor.decryptString("e52f2bd49f66bf5209640a05b1d0444c"));
        Preconditions.checkNotNull(ispName, StringDecryptor.decryptString("39621e676878049c7954a3f896b32091"));
        Preconditions.checkNotNull(cellId, StringDecryptor.decryptString("22668077114d5ee2801adc4b425c6a53"));
        Preconditions.checkNotNull(locationAreaCode, StringDecryptor.decryptString("4a87964af3185b38bad738bbc009b3f35df3b76088924b5ec6932200b80b8b68"));
        Preconditions.checkNotNull(networkType, StringDecryptor.decryptString("73e3f6511cfc717bdda1f1376b964f17"));
        Preconditions.checkNotNull(signalLevel, StringDecryptor.decryptString("872943553d9846b27f533967e010efdd"));
        Preconditions.checkNotNull(deviceType, StringDecryptor.decryptString("1fd0afca9b8c74e0b3d8582bd8df281e"));
        Preconditions.checkNotNull(sdkVersion, StringDecryptor.decryptString("9f36c71850e36f62832860943e4ad355"));
        Preconditions.checkNotNull(publisherId, StringDecryptor.decryptString("0f8ec6618afbd81336df2b4319a7025e"));

        // Arguments are passed by position and all 21 are String. Swapping two of them here would
        // still compile and would silently put values into the wrong fields.
        return new AdRequestInfo(latitude, longitude, userAgent, locale, advertisingId, osId, osVer, deviceModel, deviceManufacturer, deviceVersion, packageName, networkOperName, isp, ispName, cellId, locationAreaCode, networkType, signalLevel, deviceType, sdkVersion, publisherId);
    }

    /**
     * Each set bit in {@code defaultValueMask} keeps the value of {@code requestInfo} for that parameter.
     */
    @NotNull
    public static AdRequestInfo copyWithDefaults(AdRequestInfo requestInfo, String latitude, String longitude, String userAgent, String locale, String advertisingId, String osId, String osVer, String deviceModel, String deviceManufacturer, String deviceVersion, String packageName, String networkOperName, String isp, String ispName, String cellId, String locationAreaCode, String networkType, String signalLevel, String deviceType, String sdkVersion, String publisherId, int defaultValueMask, Object unused) {
        // Bit k, value 1 << k, selects the k-th parameter, with latitude as bit 0 and publisherId
        // as bit 20 (0x100000). With mask 0x3, latitude and longitude come from requestInfo and
        // the other 19 come from the arguments. Mask 0 takes every argument; mask 0x1FFFFF takes
        // every field of requestInfo. Higher bits have no effect, the last parameter is never
        // read, and a null requestInfo ends in a NullPointerException.
        return requestInfo.copy((defaultValueMask & 0x1) != 0 ? requestInfo.latitude : latitude,
                (defaultValueMask & 0x2) != 0 ? requestInfo.longitude : longitude,
                (defaultValueMask & 0x4) != 0 ? requestInfo.userAgent : userAgent,
                (defaultValueMask & 0x8) != 0 ? requestInfo.locale : locale,
                (defaultValueMask & 0x10) != 0 ? requestInfo.advertisingId : advertisingId,
                (defaultValueMask & 0x20) != 0 ? requestInfo.osId : osId,
                (defaultValueMask & 0x40) != 0 ? requestInfo.osVer : osVer,
                (defaultValueMask & 0x80) != 0 ? requestInfo.deviceModel : deviceModel,
                (defaultValueMask & 0x100) != 0 ? requestInfo.deviceManufacturer : deviceManufacturer,
                (defaultValueMask & 0x200) != 0 ? requestInfo.deviceVersion : deviceVersion,
                (defaultValueMask & 0x400) != 0 ? requestInfo.packageName : packageName,
                (defaultValueMask & 0x800) != 0 ? requestInfo.networkOperName : networkOperName,
                (defaultValueMask & 0x1000) != 0 ? requestInfo.isp : isp,
                (defaultValueMask & 0x2000) != 0 ? requestInfo.ispName : ispName,
                (defaultValueMask & 0x4000) != 0 ? requestInfo.cellId : cellId,
                (defaultValueMask & 0x8000) != 0 ? requestInfo.locationAreaCode : locationAreaCode,
                (defaultValueMask & 0x10000) != 0 ? requestInfo.networkType : networkType,
                (defaultValueMask & 0x20000) != 0 ? requestInfo.signalLevel : signalLevel,
                (defaultValueMask & 0x40000) != 0 ? requestInfo.deviceType : deviceType,
                (defaultValueMask & 0x80000) != 0 ? requestInfo.sdkVersion : sdkVersion,
                (defaultValueMask & 0x100000) != 0 ? requestInfo.publisherId : publisherId);
    }

    // never read

    private String latitudeCached;
    private String latitudeAlt;
    @NotNull
    private String latitudeBackup;

    private String longitudeCached;
    @NotNull
    private String longitudeAlt;
    private String longitudeBackup;

    private String userAgentCached;
    @NotNull
    private String userAgentAlt;

    private String localeCached;
    @NotNull
    private String localeAlt;

    @NotNull
    private String advertisingIdCached;
    private String advertisingIdAlt;

    private String osIdCached;
    private String osIdAlt;
    @NotNull
    private String osIdBackup;

    @NotNull
    private String osVerCached;
    private String osVerExtra;
    private String osVerSecondary;
    private String osVerTertiary;

    private String deviceModelCached;
    @NotNull
    private String deviceModelAlt;

    @NotNull
    private String deviceManufacturerCached;

    @NotNull
    private String deviceVersionCached;

    private String packageNameCached;
    private String packageNameAlt;
    @NotNull
    private String packageNameBackup;

    private String networkOperNameCached;
    private String networkOperNameBackup;
    @NotNull
    private String networkOperNameAlt;

    @NotNull
    private String ispCached;

    @NotNull
    private String ispNameCached;
    private String ispNameAlt;

    @NotNull
    private String cellIdCached;
    private String cellIdAlt;

    private String locationAreaCodeCached;
    private String locationAreaCodeAlt;
    private String locationAreaCodeBackup;
    @NotNull
    private String locationAreaCodeFallback;

    @NotNull
    private String deviceTypeCached;
    private String deviceTypeAlt;
    private String deviceTypeBackup;
    private String deviceTypeFallback;

    private String networkTypeCached;
    @NotNull
    private String networkTypeAlt;

    @NotNull
    private String signalLevelCached;
    private String signalLevelAlt;

    @NotNull
    private String sdkVersionCached;
    private String sdkVersionAlt;
    private String sdkVersionBackup;

    @NotNull
    private String publisherIdCached;

    /**
     * The getters return the same fields as componentN, in the same order: getLatitude matches
     * component1 and getPublisherId matches component21. Both sets return the stored references
     * directly.
     */
    @NotNull
    public final String getLatitude() {
        return this.latitude;
    }

    @NotNull
    public final String getLongitude() {
        return this.longitude;
    }

    @NotNull
    public final String getUserAgent() {
        return this.userAgent;
    }

    @NotNull
    public final String getLocale() {
        return this.locale;
    }

    @NotNull
    public final String getAdvertisingId() {
        return this.advertisingId;
    }

    @NotNull
    public final String getOsId() {
        return this.osId;
    }

    @NotNull
    public final String getOsVer() {
        return this.osVer;
    }

    @NotNull
    public final String getDeviceModel() {
        return this.deviceModel;
    }

    @NotNull
    public final String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    @NotNull
    public final String getDeviceVersion() {
        return this.deviceVersion;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    @NotNull
    public final String getNetworkOperName() {
        return this.networkOperName;
    }

    @NotNull
    public final String getIsp() {
        return this.isp;
    }

    @NotNull
    public final String getIspName() {
        return this.ispName;
    }

    @NotNull
    public final String getCellId() {
        return this.cellId;
    }

    @NotNull
    public final String getLocationAreaCode() {
        return this.locationAreaCode;
    }

    @NotNull
    public final String getNetworkType() {
        return this.networkType;
    }

    @NotNull
    public final String getSignalLevel() {
        return this.signalLevel;
    }

    @NotNull
    public final String getDeviceType() {
        return this.deviceType;
    }

    @NotNull
    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    /**
     * Returns the value from the most recent setPublisherId call on this instance, or the
     * constructor argument if the setter was never called.
     */
    @NotNull
    public final String getPublisherId() {
        return this.publisherId;
    }

    /**
     * Replaces only publisherId, leaving the twenty device and network values untouched. From then
     * on, hashCode, equals, toString and component21 reflect the new id.
     */
    public final void setPublisherId(@NotNull String publisherId) {
        // null check of the new value, routed through the call router
        CallRouter.obfuscate(728, null, new Object[]{publisherId, StringDecryptor.decryptString("578fae1c08a37b68c130407a4db287ff")});
        // The assignment comes after the router call. If that call throws for the new value, the
        // previous publisherId stays in place.
        this.publisherId = publisherId;
    }

    @Override
    public String toString() {
        // Builds the text by placing a decoded label before each of the 21 field values, in
        // constructor order, and appending one more decoded string at the end. Every call to
        // toString makes 22 decryptString calls. A null field, such as one replaced through
        // setPublisherId, would appear as the text null through string concatenation.
        return StringDecryptor.decryptString("1de32e2f8a15a2736370963a41f44785bcc283d1b15602825501ace12df73add") + latitude
                + StringDecryptor.decryptString("6d7b6c03921276c57c8758a98977457b") + longitude
                + StringDecryptor.decryptString("9bd12d09224d7398a88528a4d7b11d1a") + userAgent
                + StringDecryptor.decryptString("1daf598283001935708597d0f382e645") + locale
                + StringDecryptor.decryptString("d28c7bac9147f97fbccd041c2b6824e15df3b76088924b5ec6932200b80b8b68") + advertisingId
                + StringDecryptor.decryptString("7c286ccea49017eadc4ac9e57f2e0b90") + osId
                + StringDecryptor.decryptString("4524463b0ff62bab7f53e3c5ea0e72fc") + osVer
                + StringDecryptor.decryptString("5f39375bbaa27d11240ec607f5590931") + deviceModel
                + StringDecryptor.decryptString("1aed4da6af6d7c757315bb2e87f13fec2da5b9a7bb28032b8e88939cb8f102c0") + deviceManufacturer
                + StringDecryptor.decryptString("6f856391067c516710c1a816a94936905df3b76088924b5ec6932200b80b8b68") + deviceVersion
                + StringDecryptor.decryptString("7e2665dc799b23d327c893b1273463b7") + packageName
                + StringDecryptor.decryptString("1262d57e8c4fbbcfadff65cf50242fca67680fe34ecc07c0db2a3cf05db091d0") + networkOperName
                + StringDecryptor.decryptString("83e5be876fb7269f5b24f7948028a735") + isp
                + StringDecryptor.decryptString("acbf304b48aef5874b5c6e70b92dff23") + ispName
                + StringDecryptor.decryptString("a323b09f719d6e1361c307d24849eba7") + cellId
                + StringDecryptor.decryptString("513e3f720a986cfbd2af608fbe49f7aacb5d7ca993cc18e57aff9efb7db36198") + locationAreaCode
                + StringDecryptor.decryptString("3185676472582ad1c3d9ac6753cc16c8") + networkType
                + StringDecryptor.decryptString("51df64e5a80bd152c8189ab265fa4f42") + signalLevel
                + StringDecryptor.decryptString("8594d860376e4a42abe7a42217fd65ea") + deviceType
                + StringDecryptor.decryptString("efcf103b8083ad9691606c5cbfde6a20") + sdkVersion
                + StringDecryptor.decryptString("d6975d052f233bc52e34ea144c3a732c") + publisherId
                + StringDecryptor.decryptString("701c669bc5f8c5956f550e47a1af617d");
    }

    @Override
    public int hashCode() {
        // Combines the fields in constructor order with the multiply-by-31 scheme, counting a null
        // field as 0. If only publisherId had a nonzero hash p, the result would be p, because it
        // is folded in last. If only sdkVersion had a nonzero hash s, the result would be 31 * s.
        // Products overflow int and wrap around without error.
        int result = latitude != null ? latitude.hashCode() : 0;
        result = result * 31 + (longitude != null ? longitude.hashCode() : 0);
        result = result * 31 + (userAgent != null ? userAgent.hashCode() : 0);
        result = result * 31 + (locale != null ? locale.hashCode() : 0);
        result = result * 31 + (advertisingId != null ? advertisingId.hashCode() : 0);
        result = result * 31 + (osId != null ? osId.hashCode() : 0);
        result = result * 31 + (osVer != null ? osVer.hashCode() : 0);
        result = result * 31 + (deviceModel != null ? deviceModel.hashCode() : 0);
        result = result * 31 + (deviceManufacturer != null ? deviceManufacturer.hashCode() : 0);
        result = result * 31 + (deviceVersion != null ? deviceVersion.hashCode() : 0);
        result = result * 31 + (packageName != null ? packageName.hashCode() : 0);
        result = result * 31 + (networkOperName != null ? networkOperName.hashCode() : 0);
        result = result * 31 + (isp != null ? isp.hashCode() : 0);
        result = result * 31 + (ispName != null ? ispName.hashCode() : 0);
        result = result * 31 + (cellId != null ? cellId.hashCode() : 0);
        result = result * 31 + (locationAreaCode != null ? locationAreaCode.hashCode() : 0);
        result = result * 31 + (networkType != null ? networkType.hashCode() : 0);
        result = result * 31 + (signalLevel != null ? signalLevel.hashCode() : 0);
        result = result * 31 + (deviceType != null ? deviceType.hashCode() : 0);
        result = result * 31 + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        // publisherId is the only mutable input, so setPublisherId changes the hash of an existing
        // instance. An instance already stored in a hash-based collection would then sit in a
        // bucket that no longer matches its hash.
        result = result * 31 + (publisherId != null ? publisherId.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // When other is this same reference, equals returns true without running any field
        // comparison.
        if (this != other) {
            // instanceof is false for null, so equals(null) returns false. Because the class is
            // final, only exact AdRequestInfo instances get past this test.
            if (other instanceof AdRequestInfo) {
                // The 21 router calls use consecutive codes 707 to 727 in constructor order. Each
                // gets one field of this instance and the matching field of other, and its result
                // is unboxed as a Boolean. The && chain stops at the first false, so later pairs
                // are not passed to the router.
                AdRequestInfo that = (AdRequestInfo) other;
                // each field pair is compared through the call router
                if ((Boolean) CallRouter.obfuscate(707, null, new Object[]{latitude, that.latitude})
                        && (Boolean) CallRouter.obfuscate(708, null, new Object[]{longitude, that.longitude})
                        && (Boolean) CallRouter.obfuscate(709, null, new Object[]{userAgent, that.userAgent})
                        && (Boolean) CallRouter.obfuscate(710, null, new Object[]{locale, that.locale})
                        && (Boolean) CallRouter.obfuscate(711, null, new Object[]{advertisingId, that.advertisingId})
                        && (Boolean) CallRouter.obfuscate(712, null, new Object[]{osId, that.osId})
                        && (Boolean) CallRouter.obfuscate(713, null, new Object[]{osVer, that.osVer})
                        && (Boolean) CallRouter.obfuscate(714, null, new Object[]{deviceModel, that.deviceModel})
                        && (Boolean) CallRouter.obfuscate(715, null, new Object[]{deviceManufacturer, that.deviceManufacturer})
                        && (Boolean) CallRouter.obfuscate(716, null, new Object[]{deviceVersion, that.deviceVersion})
                        && (Boolean) CallRouter.obfuscate(717, null, new Object[]{packageName, that.packageName})
                        && (Boolean) CallRouter.obfuscate(718, null, new Object[]{networkOperName, that.networkOperName})
                        && (Boolean) CallRouter.obfuscate(719, null, new Object[]{isp, that.isp})
                        && (Boolean) CallRouter.obfuscate(720, null, new Object[]{ispName, that.ispName})
                        && (Boolean) CallRouter.obfuscate(721, null, new Object[]{cellId, that.cellId})
                        && (Boolean) CallRouter.obfuscate(722, null, new Object[]{locationAreaCode, that.locationAreaCode})
                        && (Boolean) CallRouter.obfuscate(723, null, new Object[]{networkType, that.networkType})
                        && (Boolean) CallRouter.obfuscate(724, null, new Object[]{signalLevel, that.signalLevel})
                        && (Boolean) CallRouter.obfuscate(725, null, new Object[]{deviceType, that.deviceType})
                        && (Boolean) CallRouter.obfuscate(726, null, new Object[]{sdkVersion, that.sdkVersion})
                        && (Boolean) CallRouter.obfuscate(727, null, new Object[]{publisherId, that.publisherId})) {
                    // Reached only when all 21 router calls returned true.
                    return true;
                }
            }
            // Reached when other is not an AdRequestInfo, or when a router call returned false for
            // some field pair.
            return false;
        }
        // Reached only by the identity case, when other is this same object.
        return true;
    }


}
