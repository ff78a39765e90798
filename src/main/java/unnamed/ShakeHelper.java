/*
 * Holds a CShakeView and, on triggerShake, starts the shake detector obtained through
 * CShakeView.getShakeDetector.
 */
package unnamed;

import cn.zhui.client2718895.view.CShakeView;

public class ShakeHelper {

    public final CShakeView shakeView;

    public ShakeHelper(CShakeView cshakeview)
    {
        shakeView = cshakeview;
    }

    public void triggerShake()
    {
        CShakeView.getShakeDetector(shakeView).start();
    }
}
