package ad.session;

import java.net.URL;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

/**
 * 웹 리소스 항목을 나타냅니다.
 */
public final class WebResource {

    private final String name;
    private final URL url;
    private final String checksum;

    /**
     * The constructor is private so instances come only from create, which runs the routed calls
     * on each argument first.
     */
    private WebResource(String name, URL url, String checksum) {
        this.name = name;
        this.url = url;
        this.checksum = checksum;
    }

    /**
     * 새로운 {@link WebResource}를 생성합니다.
     *
     * @param name     리소스 이름
     * @param url      리소스 URL
     * @param checksum 리소스 체크섬
     * @return 새로운 리소스 항목
     */
    public static WebResource create(String name, URL url, String checksum) {
        // 각 인자를 호출 라우터에 전달합니다.
        CallRouter.obfuscate(156, null,
                new Object[]{name, StringDecryptor.decryptString("7f81f594b1b3407064631db4d5822ec04a1647be4f29306e41e7468fdd1921f7")});
        CallRouter.obfuscate(157, null,
                new Object[]{url, StringDecryptor.decryptString("c23554f72b473b1cc30881d7fd97bab425a6daf6ae0234d16519ac0960dcad58")});
        CallRouter.obfuscate(158, null,
                new Object[]{checksum, StringDecryptor.decryptString("541ccabf4660229e04969ae38bd0e4bc1cc76e822f114de13c83cda216c8ef20b2d70f3da90174a5409ac816b7181272")});

        // The instance is built only after all three routed calls return, so an exception from any
        // of them means no WebResource is created.
        return new WebResource(name, url, checksum);
    }

    /**
     * 리소스 이름을 반환합니다.
     *
     * @return 리소스 이름
     */
    public String getName() {
        return name;
    }

    /**
     * 리소스 URL을 반환합니다.
     *
     * @return 리소스 URL
     */
    public URL getUrl() {
        return url;
    }

    /**
     * 리소스 체크섬을 반환합니다.
     *
     * @return 리소스 체크섬
     */
    public String getChecksum() {
        return checksum;
    }
}
