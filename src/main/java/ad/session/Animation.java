package ad.session;

import android.view.View;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

public abstract class Animation {

    /**
     * 새로운 애니메이션 인스턴스를 생성합니다.
     *
     * @param spec    애니메이션 명세
     * @param context 애니메이션 컨텍스트
     * @return 새로운 애니메이션 객체
     */
    public static Animation create(TransitionSpec spec, AdSessionContext context) {
        // 각 인자를 호출 라우터에 전달합니다.
        CallRouter.obfuscate(143, null, null);
        CallRouter.obfuscate(144, null,
                new Object[]{spec, StringDecryptor.decryptString("1c36624e37d5095d3fa41837bb37cc88920d78b9757580cbb75dc64186a48915")});
        CallRouter.obfuscate(145, null,
                new Object[]{context, StringDecryptor.decryptString("3771b97b21aeded987535634109b7283e8a9c53cf6ca1d9087bbdcaee4987605")});
        // Every instance returned here is a WebAdSession, and AnimationHandle.wrap relies on this
        // when it casts its argument.
        return new WebAdSession(spec, context);
    }

    public abstract void start();

    public abstract void bindView(View view);

    public abstract void stop();

    public abstract void unbindView(View view);
}
