// Stand-in for ARouter (not served / cannot run here): a routed service, made once and init(context)-ed by ARouter.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
