package ad.session;

import org.json.JSONObject;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

public class TransitionSpec {

    private final Mode startState;
    private final Mode endState;
    private final boolean repeat;

    private TransitionSpec(
            Mode startState,
            Mode endState,
            boolean repeat) {

        this.startState = startState;

        // A null end state falls back to Mode.DEFAULT, so endState is never null. startState is
        // stored exactly as passed.
        if (endState == null) {
            this.endState = Mode.DEFAULT;
        } else {
            this.endState = endState;
        }

        this.repeat = repeat;
    }

    /**
     * 새로운 전환 명세를 생성합니다.
     *
     * @param startState 시작 상태
     * @param endState   종료 상태
     * @param repeat     반복 여부
     * @return 새로운 전환 명세
     */
    public static TransitionSpec create(Mode startState, Mode endState, boolean repeat) {
        // 시작 상태를 호출 라우터에 전달합니다.
        CallRouter.obfuscate(146, null,
                new Object[]{startState, StringDecryptor.decryptString("00654f59e0249304d77605beacd6ec12e8a9c53cf6ca1d9087bbdcaee4987605")});
        CallRouter.obfuscate(147, null, new Object[]{startState});

        // The spec is constructed only after both routed calls on startState return.
        return new TransitionSpec(startState, endState, repeat);
    }

    /**
     * 시작 상태가 {@link Mode#NONE}인지 확인합니다.
     *
     * @return 시작 상태가 {@link Mode#NONE}이면 true
     */
    public boolean isAtStart() {
        // The comparison uses ==, so a null startState gives false rather than throwing.
        return Mode.NONE == startState;
    }

    /**
     * 종료 상태가 {@link Mode#NONE}인지 확인합니다.
     *
     * @return 종료 상태가 {@link Mode#NONE}이면 true
     */
    public boolean isAtEnd() {
        return Mode.NONE == endState;
    }

    /**
     * 현재 명세를 JSON 객체로 변환합니다.
     *
     * @return JSON 객체
     */
    public JSONObject toJson() {
        // Three entries are added to obj through routed calls, each with its own key and one of
        // the three fields.
        final JSONObject obj = new JSONObject();
        CallRouter.obfuscate(148, null,
                new Object[]{obj, StringDecryptor.decryptString("3f7300f1c1e6182202461ee2680f4014"), startState});
        CallRouter.obfuscate(149, null,
                new Object[]{obj, StringDecryptor.decryptString("a49b7149653c8f0ae201948deb6894175df3b76088924b5ec6932200b80b8b68"), endState});
        CallRouter.obfuscate(150, null,
                new Object[]{obj, StringDecryptor.decryptString("ee5a854ae443b149a873d9a8aaa2b60c8a1026d5dce14063ae28f5812ab42e99"), repeat});
        return obj;
    }
}
